/*
 * Stand-in for the 2D engine's node tree (see stubs/com/wiyun/engine/BaseObject.java).
 * Origin bottom-left, y up; position is the anchor point in the parent's content; children are
 * kept in z-order (equal z in insertion order). A hidden ancestor hides and disables children.
 */
package com.wiyun.engine.nodes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class Node extends BaseObject {
	Node mParent;
	final List<Node> mChildren = new ArrayList<>();
	int mZOrder;
	float mX, mY, mWidth, mHeight;
	float mAnchorX = 0.5f, mAnchorY = 0.5f;
	float mScaleX = 1, mScaleY = 1, mRotation;
	int mAlpha = 255;
	boolean mVisible = true;
	boolean mTouchEnabled, mKeyEnabled;
	WYRect mClipRect;
	final List<Action> mActions = new ArrayList<>();
	final List<TargetSelector> mSelectors = new ArrayList<>();

	/** Layers, scenes and tiled backgrounds: window-sized, placed by their bottom-left corner. */
	protected void fillWindow() {
		WYSize size = Director.getInstance().getWindowSize();
		mWidth = size.width;
		mHeight = size.height;
		setAnchor(0, 0);
	}

	public void addChild(Node child) {
		addChild(child, 0);
	}

	public void addChild(Node child, int z) {
		child.mParent = this;
		child.mZOrder = z;
		int i = 0;
		while (i < mChildren.size() && mChildren.get(i).mZOrder <= z) {
			i++;
		}
		mChildren.add(i, child);
	}

	public void setPosition(float x, float y) {
		mX = x;
		mY = y;
	}

	public void setPosition(WYPoint p) {
		setPosition(p.x, p.y);
	}

	public float getPositionX() {
		return mX;
	}

	public float getPositionY() {
		return mY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setAnchor(float x, float y) {
		mAnchorX = x;
		mAnchorY = y;
	}

	public void setAnchorX(float x) {
		mAnchorX = x;
	}

	public void setAnchorY(float y) {
		mAnchorY = y;
	}

	public void setScale(float scale) {
		setScale(scale, scale);
	}

	public void setScale(float scaleX, float scaleY) {
		mScaleX = scaleX;
		mScaleY = scaleY;
	}

	public void setScaleX(float scaleX) {
		mScaleX = scaleX;
	}

	public void setRotation(float degrees) {
		mRotation = degrees;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setAlpha(int alpha) {
		mAlpha = alpha;
	}

	public void setVisible(boolean visible) {
		mVisible = visible;
	}

	public boolean isVisible() {
		return mVisible;
	}

	/** Visible, and so are all its ancestors. */
	public boolean isShown() {
		return mVisible && (mParent == null || mParent.isShown());
	}

	public List<Node> getChildren() {
		return mChildren;
	}

	public void setTouchEnabled(boolean enabled) {
		mTouchEnabled = enabled;
	}

	public void setKeyEnabled(boolean enabled) {
		mKeyEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return mTouchEnabled;
	}

	public boolean isKeyEnabled() {
		return mKeyEnabled;
	}

	/** Touches are delivered one finger at a time here, so there is nothing to set. */
	public void setMultiTouchClickable(boolean clickable) {
	}

	/** Limits drawing to the rect's width, measured in screen units from the node's left edge. */
	public void setClipRect(WYRect rect, boolean clip) {
		mClipRect = clip ? rect : null;
	}

	public WYRect getClipRect() {
		return mClipRect;
	}

	public void runAction(Action action) {
		mActions.add(action);
		action.start(this);
	}

	public void stopAllActions() {
		mActions.clear();
	}

	public void schedule(TargetSelector selector) {
		mSelectors.add(selector);
	}

	/** The scaled box in world coordinates. */
	public WYRect getBoundingBox() {
		float[] a = toWorld(0, 0);
		float[] b = toWorld(mWidth, mHeight);
		return WYRect.make(WYPoint.make(Math.min(a[0], b[0]), Math.min(a[1], b[1])),
				WYSize.make(Math.abs(b[0] - a[0]), Math.abs(b[1] - a[1])));
	}

	/** A point of this node's content in world coordinates (rotation aside). */
	float[] toWorld(float x, float y) {
		float px = mX + mScaleX * (x - mAnchorX * mWidth);
		float py = mY + mScaleY * (y - mAnchorY * mHeight);
		return mParent == null ? new float[] { px, py } : mParent.toWorld(px, py);
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesCancelled(MotionEvent event) {
		return false;
	}

	public boolean wyKeyDown(KeyEvent event) {
		return false;
	}

	/** This node and its descendants in drawing order; shownOnly skips hidden branches. */
	public void collect(List<Node> out, boolean shownOnly) {
		if (shownOnly && !mVisible) {
			return;
		}
		out.add(this);
		for (Node child : new ArrayList<>(mChildren)) {
			child.collect(out, shownOnly);
		}
	}

	/** One frame of this node's scheduled selectors and actions. */
	void step(float dt) {
		for (TargetSelector selector : new ArrayList<>(mSelectors)) {
			selector.invoke(dt);
		}
		for (Action action : new ArrayList<>(mActions)) {
			if (mActions.contains(action) && action.step(dt)) {
				mActions.remove(action);
				action.stop();
			}
		}
	}

	/** Paints this node and its children; the canvas is in engine coordinates (y up). */
	public void visit(Canvas canvas, Paint paint) {
		if (!mVisible) {
			return;
		}
		canvas.save();
		canvas.translate(mX, mY);
		canvas.rotate(-mRotation);
		canvas.scale(mScaleX, mScaleY);
		canvas.translate(-mAnchorX * mWidth, -mAnchorY * mHeight);
		if (mClipRect != null) {
			canvas.clipRect(0, 0, mClipRect.size.width / mScaleX, mHeight);
		}
		paint.setAlpha(mAlpha);
		draw(canvas, paint);
		for (Node child : mChildren) {
			child.visit(canvas, paint);
		}
		canvas.restore();
	}

	protected void draw(Canvas canvas, Paint paint) {
	}
}
