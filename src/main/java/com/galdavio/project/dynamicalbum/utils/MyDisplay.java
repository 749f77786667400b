package com.galdavio.project.dynamicalbum.utils;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen size for the crop box and the lock screen's circle.
 */
public class MyDisplay {
	/** The default display of the window manager. */
	public static Display getDisplay(Context context) {
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		return windowManager.getDefaultDisplay();
	}
}
