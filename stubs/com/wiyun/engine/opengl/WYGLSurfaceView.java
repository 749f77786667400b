// Stand-in for the 2D engine's GL view (no registry serves the engine): a plain View that reports its size to the Director and hands it the back key; nothing renders.
package com.wiyun.engine.opengl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;

public class WYGLSurfaceView extends View {
	public WYGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Director.getInstance().setContext(context);
		setFocusableInTouchMode(true);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		requestFocus();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w > 0 && h > 0) {
			Director.getInstance().surfaceChanged(w, h);
		}
	}

	/** The back key goes to the running scene's layers; when none handles it, on to the activity. */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && Director.getInstance().onBackButton()) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
