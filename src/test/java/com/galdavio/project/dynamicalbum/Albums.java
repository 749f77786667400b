/*
 * Test helpers that store albums through the app's own adapter and drive screens the way the
 * system would. store writes the album row, its style ticks, real JPEG files and their image rows.
 * start runs an activity through its lifecycle and then drains the main looper. nextStarted and
 * startNext follow whatever intent the last screen launched. deletePhotos removes store's files
 * and ends the shared Director, so the next test does not inherit a running scene. Photo widths of
 * 100 + position let tests tell which photo a sprite shows.
 */
package com.galdavio.project.dynamicalbum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;

import com.galdavio.project.dynamicalbum.db.MyDataBaseAdapter;
import com.wiyun.engine.nodes.Director;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Test support: albums stored through the app's own adapter, screens started as the system does. */
final class Albums {
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * The adapter comes back already opened, and every caller must close it.
	 */
	static MyDataBaseAdapter db() {
		MyDataBaseAdapter db = new MyDataBaseAdapter(app());
		db.open();
		return db;
	}

	/**
	 * For example, photoPath("Trip", 1) gives "/sdcard/DynamicAlbum/Trip/Trip1.jpg".
	 */
	static String photoPath(String album, int position) {
		return "/sdcard/DynamicAlbum/" + album + "/" + album + position + ".jpg";
	}

	/** Stores an album with solid photos of width 100 + position under the app's photo folder. */
	static void store(String album, int photos, int lock, int wallpaper, int... styles) throws Exception {
		MyDataBaseAdapter db = db();
		db.insertNewAlbum(album, photos, lock, wallpaper, 1);
		// Each number in styles ticks that index out of 26, and a duplicate ticks it only once. A
		// number outside 0 to 25 throws.
		boolean[] ticks = new boolean[26];
		for (int style : styles) {
			ticks[style] = true;
		}
		db.insertNewStyle(album, ticks);
		// FileOutputStream does not create missing folders, so the album's folder is made first.
		new File(photoPath(album, 0)).getParentFile().mkdirs();
		for (int i = 0; i < photos; i++) {
			try (FileOutputStream out = new FileOutputStream(photoPath(album, i))) {
				Bitmap.createBitmap(100 + i, 150, Bitmap.Config.ARGB_8888)
						.compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			// The position is stored as the image index, so AlbumRes puts this photo at
			// texture2ds[i].
			db.insertNewImageUrl(album, photoPath(album, i), i);
		}
		db.close();
	}

	static void deletePhotos(String album) {
		File dir = new File("/sdcard/DynamicAlbum/" + album);
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
		dir.delete();
		// The Director is one shared instance, so ending it here clears the running scene before
		// the next test starts.
		Director.getInstance().end();
	}

	/** Starts the intent's activity as the system would, with the manifest's screen orientation. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) throws Exception {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
		T activity = controller.get();
		// The orientation comes from the activity's manifest entry and is set before start, so the
		// screen runs in the orientation the system would give it.
		activity.setRequestedOrientation(app().getPackageManager()
				.getActivityInfo(intent.getComponent(), 0).screenOrientation);
		controller.start().postCreate(null).resume().visible();
		idle(0);
		return activity;
	}

	static Intent nextStarted() {
		// Each call takes the next recorded intent off the shadow's list. Tests also call it just
		// to drop an intent they do not need.
		return shadowOf(app()).getNextStartedActivity();
	}

	static <T extends Activity> T startNext() throws Exception {
		return start(nextStarted());
	}

	/**
	 * Advances the main looper's clock by this many seconds and runs the tasks that fall due in
	 * that time. idle(0) runs only the tasks already due.
	 */
	static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Taps a row of a list or grid as a finger would. */
	static void clickRow(AdapterView<?> list, int position) {
		// The row view is built fresh from the adapter, and the position is passed as both the
		// position and the id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle(0);
	}
}
