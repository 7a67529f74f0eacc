/*
 * Stand-in for the 2D engine's director (see stubs/com/wiyun/engine/BaseObject.java): the running
 * scene and a frame loop on the main looper every 1000/maxFrameRate ms that runs the
 * runOnGLThread jobs, then the scheduled selectors and actions of every node of the running
 * scene, then redraws the view.
 */
package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Director {
	public interface IDirectorLifecycleListener {
		void onSurfaceCreated();

		void onSurfaceChanged(int width, int height);

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorEnded();
	}

	private static Director sInstance;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrame = this::frame;
	private final List<IDirectorLifecycleListener> mListeners = new ArrayList<>();
	private final Queue<Runnable> mGLJobs = new ConcurrentLinkedQueue<>();
	private View mView;
	private WYSize mWindowSize = WYSize.make(0, 0);
	private Scene mRunningScene;
	private int mMaxFrameRate = 60;
	private boolean mRunning;
	private boolean mPaused;
	private long mLastFrameTime;

	public static synchronized Director getInstance() {
		if (sInstance == null) {
			sInstance = new Director();
		}
		return sInstance;
	}

	/** Called by a new surface view: it becomes the context and the window, and the loop starts. */
	public void attach(View view) {
		mView = view;
		mWindowSize = WYSize.make(0, 0);
		mPaused = false;
		startLoop();
	}

	/** The view's first size: the window size, told to the listeners. */
	public void surfaceChanged(int width, int height) {
		mWindowSize = WYSize.make(width, height);
		for (IDirectorLifecycleListener l : new ArrayList<>(mListeners)) {
			l.onSurfaceCreated();
			l.onSurfaceChanged(width, height);
		}
	}

	public Context getContext() {
		return mView == null ? null : mView.getContext();
	}

	public WYSize getWindowSize() {
		return mWindowSize;
	}

	/** The stand-in draws at window size: there is no scaling to choose. */
	public void setScaleMode(int mode) {
	}

	public void setMaxFrameRate(int fps) {
		mMaxFrameRate = fps;
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		mListeners.add(listener);
	}

	public void runWithScene(Scene scene) {
		replaceScene(scene);
	}

	public void replaceScene(Scene scene) {
		mRunningScene = scene;
	}

	public Scene getRunningScene() {
		return mRunningScene;
	}

	public boolean isPaused() {
		return mPaused;
	}

	public void runThread(Runnable job) {
		new Thread(job).start();
	}

	public void runOnGLThread(Runnable job) {
		mGLJobs.add(job);
	}

	public void pause() {
		mPaused = true;
		stopLoop();
		for (IDirectorLifecycleListener l : new ArrayList<>(mListeners)) {
			l.onDirectorPaused();
		}
	}

	public void resume() {
		mPaused = false;
		startLoop();
		for (IDirectorLifecycleListener l : new ArrayList<>(mListeners)) {
			l.onDirectorResumed();
		}
	}

	/** Stops the loop and drops the scene, the jobs, the view and the listeners. */
	public void end() {
		stopLoop();
		mRunningScene = null;
		mGLJobs.clear();
		for (IDirectorLifecycleListener l : new ArrayList<>(mListeners)) {
			l.onDirectorEnded();
		}
		mListeners.clear();
		mView = null;
	}

	private void startLoop() {
		stopLoop();
		mRunning = true;
		mLastFrameTime = SystemClock.uptimeMillis();
		mHandler.postDelayed(mFrame, 1000 / mMaxFrameRate);
	}

	private void stopLoop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	private void frame() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - mLastFrameTime) / 1000f;
		mLastFrameTime = now;
		Runnable job;
		while ((job = mGLJobs.poll()) != null) {
			job.run();
		}
		if (mRunningScene != null) {
			List<Node> nodes = new ArrayList<>();
			mRunningScene.collect(nodes, false);
			for (Node node : nodes) {
				node.step(dt);
			}
		}
		if (mView != null) {
			mView.invalidate();
		}
		if (mRunning) {
			mHandler.postDelayed(mFrame, 1000 / mMaxFrameRate);
		}
	}
}
