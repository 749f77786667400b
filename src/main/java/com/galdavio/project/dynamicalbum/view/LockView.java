/*
 * Draws a draggable circle on a surface and finishes the hosting lock activity when the circle is
 * released high enough. Touch events on the UI thread move the circle's position fields. A drawing
 * thread, started when the surface is created and stopped when it is destroyed, repaints the
 * circle about every 22 ms. Releasing the circle without unlocking snaps it back to its start.
 */
package com.galdavio.project.dynamicalbum.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galdavio.project.dynamicalbum.LockActivity;
import com.galdavio.project.dynamicalbum.R;
import com.galdavio.project.dynamicalbum.utils.MyDisplay;

public class LockView extends SurfaceView implements
		SurfaceHolder.Callback, Runnable {
	private SurfaceHolder holder;
	private volatile boolean isRun;
	private LockActivity context;
	private Bitmap circleBitmap;
	private float circleX, circleY;
	private float circleInitX, circleInitY;
	private float circleOffsetX, circleOffsetY;
	/**
	 * Margin trimmed from the circle's left, right and top edges for hit testing; a 100 px wide
	 * bitmap gives 20 px.
	 */
	private float circleInvalid;
	private boolean isTouchCircle;

	public LockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The view only works inside a LockActivity; any other context makes this cast throw.
		this.context = (LockActivity) context;
		init();
		holder = getHolder();
		holder.addCallback(this);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		isRun = true;
		// Each surface creation starts a fresh drawing thread; the old one ends once it sees isRun
		// false.
		new Thread(this).start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		isRun = false;
	}

	protected void init() {
		circleBitmap = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.honeycomb_halo)).getBitmap();
		circleInitX = MyDisplay.getDisplay(context).getWidth() / 2
				- circleBitmap.getWidth() / 2;
		// The circle starts horizontally centred with half of it below the screen: on an 800 px
		// screen with a 200 px bitmap, circleInitY is 700.
		circleInitY = MyDisplay.getDisplay(context).getHeight()
				- circleBitmap.getHeight() / 2;
		circleX = circleInitX;
		circleY = circleInitY;
		circleOffsetX = 0;
		circleOffsetY = 0;
		circleInvalid = 0.2f * circleBitmap.getWidth();
		isTouchCircle = false;
	}

	public void onUpdate() {

	}

	public void onDraw() {
		Canvas canvas = holder.lockCanvas();
		if (holder != null && canvas != null) {
			// CLEAR wipes the last frame's circle; a transparent fill drawn over it would leave it.
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			canvas.drawBitmap(circleBitmap, circleX, circleY, null);
			holder.unlockCanvasAndPost(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// hit test against the circle, shrunk by the invalid margin
			if (x > (circleX + circleInvalid)
					&& x < (circleX + circleBitmap.getWidth() - circleInvalid)
					&& y > (circleY + circleInvalid)) {
				isTouchCircle = true;
				// Keeps the finger's distance from the circle's top-left, so the circle does not
				// jump to the finger while dragged.
				circleOffsetX = x - circleInitX;
				circleOffsetY = y - circleInitY;
			}
			break;
		// With an 800 px screen and a 200 px bitmap, the finger must be lifted above y = 600 to
		// unlock.
		case MotionEvent.ACTION_UP:
			// unlock when the circle is released high enough
			if (isTouchCircle
					&& y < (MyDisplay.getDisplay(context).getHeight() - circleBitmap
							.getHeight()))
				context.finish();
			isTouchCircle = false;
			circleOffsetX = 0;
			circleOffsetY = 0;
			// A circle let go below the unlock height goes back to its start.
			circleX = circleInitX;
			circleY = circleInitY;
			break;
		case MotionEvent.ACTION_MOVE:
			if (isTouchCircle) {
				circleX = x - circleOffsetX;
				circleY = y - circleOffsetY;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void run() {
		// Reads the volatile flag each frame, so clearing it in surfaceDestroyed ends the loop
		// after the current frame.
		while (isRun) {
			long startTime = System.currentTimeMillis();
			synchronized (holder) {
				onUpdate();
				onDraw();
			}
			long endTime = System.currentTimeMillis();
			// keep each frame at least 22 ms long
			if (endTime - startTime < 22)
				try {
					// A frame that took 5 ms sleeps for 17 ms.
					Thread.sleep(22 - endTime + startTime);
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
	}

}
