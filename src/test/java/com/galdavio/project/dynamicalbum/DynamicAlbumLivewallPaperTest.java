/*
 * Follows the live wallpaper from choice to end. The album dialog's second item stores Trip as the
 * wallpaper album and shows a toast. The service's engine then starts the slideshow on its first
 * surface change, and it moves on to the next photo. A second engine is created and destroyed
 * while the first runs, to check that only the last onDestroy ends the shared Director.
 */
package com.galdavio.project.dynamicalbum;

import static com.galdavio.project.dynamicalbum.Albums.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.service.wallpaper.WallpaperService;

import com.galdavio.project.dynamicalbum.layers.LivewallPaperLayer;
import com.galdavio.project.dynamicalbum.livewallpaper.DynamicAlbumLivewallPaper;
import com.galdavio.project.dynamicalbum.utils.Perfers;
import com.wiyun.engine.nodes.Director;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DynamicAlbumLivewallPaperTest {
	@After
	public void tearDown() {
		deletePhotos("Trip");
	}

	private static LivewallPaperLayer shownLayer() {
		return (LivewallPaperLayer) Director.getInstance().getRunningScene().getChildren().get(0);
	}

	@Test
	public void chosenAlbumPlaysAsWallpaperUntilDestroyed() throws Exception {
		// The album has two photos, a 3-second lock interval and a 1-second wallpaper interval,
		// with style 0 ticked.
		store("Trip", 2, 3, 1, 0);
		SelectAlbumActivity list = start(app().getPackageManager()
				.getLaunchIntentForPackage(app().getPackageName()));
		clickRow(list.getListView(), 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("Trip", Perfers.getLivewallPaperAlbumName(app()));
		assertEquals(app().getString(R.string.run_wallpaper), ShadowToast.getTextOfLatestToast());

		DynamicAlbumLivewallPaper service =
				Robolectric.buildService(DynamicAlbumLivewallPaper.class).create().get();
		WallpaperService.Engine engine = service.onCreateEngine();
		// The slideshow starts on the surface change, not when the engine is created, and the
		// holder is not needed here, so null is passed.
		engine.onSurfaceChanged(null, 0, 320, 470);
		assertEquals(0, service.mRes.showtexture2dIndex);
		LivewallPaperLayer first = shownLayer();

		idle(3);
		// After three seconds the index reads 1 and a different layer is running, so a change of
		// photo puts a new layer in the scene.
		assertEquals(1, service.mRes.showtexture2dIndex);
		assertNotSame(first, shownLayer());

		// The picker's preview engine going away leaves the wallpaper playing.
		service.onCreateEngine().onDestroy();
		assertNotNull(Director.getInstance().getRunningScene());
		// The engine count drops from 1 to 0, so this onDestroy ends the Director and no scene is
		// left running.
		engine.onDestroy();
		assertNull(Director.getInstance().getRunningScene());
	}
}
