// Stand-in for the 2D engine's Texture2D (no registry serves the engine): reads only a picture's pixel size; nothing is uploaded.
package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

public class Texture2D {
	private final float width;
	private final float height;

	private Texture2D(BitmapFactory.Options options) {
		width = options.outWidth;
		height = options.outHeight;
	}

	/** Size of a drawable, read through the Director's context. */
	public static Texture2D makeJPG(int resId) {
		BitmapFactory.Options options = boundsOnly();
		BitmapFactory.decodeResource(Director.getInstance().getContext().getResources(), resId, options);
		return new Texture2D(options);
	}

	/** Size of a picture file. */
	public static Texture2D makeFileJPG(String path) {
		BitmapFactory.Options options = boundsOnly();
		BitmapFactory.decodeFile(path, options);
		return new Texture2D(options);
	}

	private static BitmapFactory.Options boundsOnly() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		return options;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
