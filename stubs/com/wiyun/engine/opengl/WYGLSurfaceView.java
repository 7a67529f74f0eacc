/*
 * Stand-in for the 2D engine's GL surface (see stubs/com/wiyun/engine/BaseObject.java): a plain
 * View. It tells the Director its first size; a touch on the topmost shown Button presses it and
 * a release inside it clicks it, other touches go to the shown touch-enabled nodes, topmost
 * first, until one returns true; keys go to the running scene's wyKeyDown; onDraw paints the
 * running scene.
 */
package com.wiyun.engine.opengl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WYGLSurfaceView extends View {
	private final Paint mPaint = new Paint();
	private boolean mSized;
	private Button mPressed;

	public WYGLSurfaceView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		Director.getInstance().attach(this);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (!mSized && w > 0 && h > 0) {
			mSized = true;
			Director.getInstance().surfaceChanged(w, h);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Scene scene = Director.getInstance().getRunningScene();
		if (scene == null) {
			return true;
		}
		List<Node> nodes = new ArrayList<>();
		scene.collect(nodes, true);
		Collections.reverse(nodes);
		float x = event.getX(), y = getHeight() - event.getY();
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			for (Node node : nodes) {
				if (node instanceof Button && node.getBoundingBox().containsPoint(x, y)) {
					mPressed = (Button) node;
					mPressed.setPressed(true);
					return true;
				}
			}
		} else if (mPressed != null) {
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				Button button = mPressed;
				mPressed = null;
				button.setPressed(false);
				if (action == MotionEvent.ACTION_UP && button.isShown() && button.getBoundingBox().containsPoint(x, y)) {
					button.click();
				}
			}
			return true;
		}
		for (Node node : nodes) {
			if (node.isTouchEnabled() && deliver(node, event, action)) {
				break;
			}
		}
		return true;
	}

	private static boolean deliver(Node node, MotionEvent event, int action) {
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			return node.wyTouchesBegan(event);
		case MotionEvent.ACTION_MOVE:
			return node.wyTouchesMoved(event);
		case MotionEvent.ACTION_UP:
			return node.wyTouchesEnded(event);
		case MotionEvent.ACTION_CANCEL:
			return node.wyTouchesCancelled(event);
		default:
			return false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Scene scene = Director.getInstance().getRunningScene();
		if (scene != null && scene.isKeyEnabled() && scene.wyKeyDown(event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Scene scene = Director.getInstance().getRunningScene();
		if (scene != null) {
			canvas.save();
			canvas.translate(0, getHeight());
			canvas.scale(1, -1);
			scene.visit(canvas, mPaint);
			canvas.restore();
		}
	}
}
