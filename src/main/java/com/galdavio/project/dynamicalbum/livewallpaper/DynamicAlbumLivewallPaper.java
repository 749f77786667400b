package com.galdavio.project.dynamicalbum.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.galdavio.project.dynamicalbum.layers.LivewallPaperLayer;
import com.galdavio.project.dynamicalbum.utils.AlbumRes;
import com.galdavio.project.dynamicalbum.utils.Perfers;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

/**
 * The live wallpaper: the album chosen for it plays on the engine at its wallpaper interval.
 */
public class DynamicAlbumLivewallPaper extends WallpaperService {
	static {
		System.loadLibrary("wiskia");
		System.loadLibrary("xml2");
		System.loadLibrary("wiengine");
		System.loadLibrary("wiengine_binding");
		System.loadLibrary("wisound");
	}
	/** The album the LivewallPaperLayers show; they move its indexes. */
	public AlbumRes mRes;
	/** Engines alive; the picker's preview and the wallpaper itself can run at once. */
	private int engines;

	@Override
	public Engine onCreateEngine() {
		engines++;
		mRes = new AlbumRes(this, Perfers.getLivewallPaperAlbumName(this));
		return new AlbumEngine();
	}

	private class AlbumEngine extends Engine {
		private boolean mStarted;

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			// Surface changes repeat; the slideshow starts once.
			if (!mStarted) {
				mStarted = true;
				Scene scene = Scene.make();
				scene.addChild(new LivewallPaperLayer(DynamicAlbumLivewallPaper.this));
				scene.autoRelease(true);
				Director.getInstance().runWithScene(scene);
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// The Director is shared: the last engine to go ends it.
			if (--engines == 0) {
				Director.getInstance().end();
			}
		}
	}
}
