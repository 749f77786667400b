/*
 * Covers the lock screen from end to end. The album dialog's first item stores the lock album and
 * starts MainService. The service's screen-off receiver then opens LockActivity, and the options
 * list's first row stops the service again. The slideshow test checks that the photo and
 * transition indexes step in turn through ticked styles 3 and 7, and that they hold still while
 * the screen is paused. The drag test checks that only a long upward drag finishes the screen.
 */
package com.galdavio.project.dynamicalbum;

import static com.galdavio.project.dynamicalbum.Albums.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.galdavio.project.dynamicalbum.layers.LockLayer;
import com.galdavio.project.dynamicalbum.utils.MyDisplay;
import com.galdavio.project.dynamicalbum.utils.Perfers;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {
	@After
	public void tearDown() {
		deletePhotos("Trip");
	}

	/**
	 * Reaches the dialog as a user would: start the launcher screen, tap its first album row, then
	 * pick the item.
	 */
	private static void chooseInAlbumDialog(int item) throws Exception {
		clickRow(((SelectAlbumActivity) start(app().getPackageManager()
				.getLaunchIntentForPackage(app().getPackageName()))).getListView(), 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		idle(0);
	}

	@Test
	public void startEntryLocksOnScreenOffUntilOptionsCloseIt() throws Exception {
		store("Trip", 2, 3, 10, 0);
		chooseInAlbumDialog(0);
		assertEquals("Trip", Perfers.getLockAlbumName(app()));
		// Choosing the lock entry must have started MainService.
		Intent service = shadowOf(app()).getNextStartedService();
		assertEquals(MainService.class.getName(), service.getComponent().getClassName());

		// Creating the service registers its receiver, so the screen-off broadcast below reaches
		// it.
		Robolectric.buildService(MainService.class, service).create();
		app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle(0);
		assertEquals(LockActivity.class.getName(), nextStarted().getComponent().getClassName());

		OptionsActivity options = start(new Intent(app(), OptionsActivity.class));
		// Row 0 of the options list turns the lock screen off: it stops MainService and shows the
		// close toast.
		clickRow(options.getListView(), 0);
		assertEquals(MainService.class.getName(),
				shadowOf(app()).getNextStoppedService().getComponent().getClassName());
		assertEquals(app().getString(R.string.lockscreen_close), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lockScreenShowsPhotosInTurnWithTickedTransitionsWhileInFront() throws Exception {
		// The album has two photos, a 1-second lock interval, and styles 3 and 7 ticked.
		store("Trip", 2, 1, 10, 3, 7);
		chooseInAlbumDialog(2);
		LockActivity lock = startNext();
		assertEquals(0, lock.mRes.showtexture2dIndex);
		// AlbumRes scans the styles from 25 down to 0, which leaves the lowest ticked style, 3, as
		// the starting transition.
		assertEquals(3, lock.mRes.transitionIndex);
		assertShows(lock, 0);

		idle(3);
		assertEquals(1, lock.mRes.showtexture2dIndex);
		// Each step moves the photo index on and moves to the next ticked style, wrapping at the
		// end. Photos go 0, 1, 0 and styles go 3, 7, 3.
		assertEquals(7, lock.mRes.transitionIndex);
		assertShows(lock, 1);

		idle(3);
		assertEquals(0, lock.mRes.showtexture2dIndex);
		assertEquals(3, lock.mRes.transitionIndex);
		assertShows(lock, 0);

		// A paused lock screen holds its photo until it is resumed.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(lock);
		// After three seconds while paused, the index is still 0.
		idle(3);
		assertEquals(0, lock.mRes.showtexture2dIndex);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(lock);
		idle(3);
		assertEquals(1, lock.mRes.showtexture2dIndex);
	}

	private static void assertShows(LockActivity lock, int photo) {
		LockLayer layer = (LockLayer) Director.getInstance().getRunningScene().getChildren().get(0);
		// The layer's first child is the photo sprite, and store made photo n 100 + n pixels wide,
		// so the width tells which photo is shown.
		assertEquals(100 + photo, (int) ((Sprite) layer.getChildren().get(0)).getTexture().getWidth());
	}

	@Test
	public void draggingTheCircleUpUnlocksAndAShortDragDoesNot() throws Exception {
		store("Trip", 1, 3, 10, 0);
		Perfers.setLockAlbumName(app(), "Trip");
		LockActivity lock = start(new Intent(app(), LockActivity.class));
		View circle = lock.findViewById(R.id.lock_view);
		// The drag runs along the screen's horizontal middle and starts 10 pixels above its
		// bottom.
		int x = MyDisplay.getDisplay(lock).getWidth() / 2;
		int bottom = MyDisplay.getDisplay(lock).getHeight();

		// A 70-pixel drag upward leaves the screen locked. A drag up to 10 pixels from the top
		// unlocks it.
		drag(circle, x, bottom - 10, bottom - 80);
		assertFalse(lock.isFinishing());
		drag(circle, x, bottom - 10, 10);
		assertTrue(lock.isFinishing());
	}

	private static void drag(View view, int x, int fromY, int toY) {
		// Down, move and up all share one timestamp and go straight to the view's onTouchEvent,
		// without any dispatch through the window.
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, fromY, 0));
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, toY, 0));
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, toY, 0));
	}
}
