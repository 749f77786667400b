/*
 * Drives the photo settings screen of the album "Trip" under Robolectric, playing the gallery,
 * camera and crop apps by feeding results back to the activity. Each test seeds the album with
 * open, taps grid cells and dialog buttons, then checks the photo files, the image rows in the
 * database and the grid's cell count, which is the photo count plus one add cell. Request codes 1,
 * 2 and 3 mark pick, capture and crop. Started intents are taken from next in the order the
 * activity made them, so each helper consumes the starts in the order it expects. tearDown removes
 * the album's photos after each test.
 */
package com.galdavio.project.dynamicalbum;

import static com.galdavio.project.dynamicalbum.Albums.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;

import com.galdavio.project.dynamicalbum.db.MyDataBaseAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import dalvik.system.CloseGuard;

import java.io.File;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PhotoSettingsActivityTest {
	private PhotoSettingsActivity activity;
	private GridView grid;

	@After
	public void tearDown() {
		// Runs after every test, including a failed one, so one test's photo files don't leak into
		// the next.
		deletePhotos("Trip");
	}

	/**
	 * Seeds "Trip" with the given number of photos and starts the screen for it through the
	 * AlbumName extra; the grid then has photos + 1 cells, so open(0) gives 1.
	 */
	private void open(int photos) throws Exception {
		store("Trip", photos, 3, 10, 0);
		activity = start(new Intent(app(), PhotoSettingsActivity.class).putExtra("AlbumName", "Trip"));
		grid = (GridView) activity.findViewById(R.id.photosettings_gridview);
	}

	/**
	 * Clicks a button of the most recent alert dialog, so the dialog opened by the previous step
	 * must already be showing.
	 */
	private static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle(0);
	}

	// Logs every start in order, for a result or not.
	private IntentForResult next() {
		// Returns null once no further start is queued, which saveWithoutPhotoOnlyWarns relies on.
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	/** Plays the gallery: a picture is picked, then goes to the crop app. */
	private void gallery(int width) {
		press(AlertDialog.BUTTON_POSITIVE);
		IntentForResult pick = next();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(1, pick.requestCode);
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// The picked Uri goes back as the result data of request 1; the activity must answer with
		// the crop start that crop takes next.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		crop(picked, width);
	}

	/** Plays the crop app started on this picture: it returns a bitmap of this width. */
	private void crop(Uri picture, int width) {
		IntentForResult crop = next();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(3, crop.requestCode);
		assertEquals(picture, crop.intent.getData());
		// Only the width varies between tests, so the stored file's width tells which crop result
		// was written; 200 is a fixed height.
		Bitmap data = Bitmap.createBitmap(width, 200, Bitmap.Config.ARGB_8888);
		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", data));
	}

	/**
	 * Reads only the image header; BitmapFactory leaves outWidth at -1 when the file can't be
	 * decoded, so a missing photo fails a width check instead of throwing.
	 */
	private static int width(String path) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, o);
		return o.outWidth;
	}

	@Test
	public void addFromGalleryStoresCroppedPhotoAndSaveCountsIt() throws Exception {
		open(0);
		// With no photos the grid holds only the add cell.
		assertEquals(1, grid.getCount());
		clickRow(grid, 0);
		gallery(120);
		assertTrue(new File(photoPath("Trip", 0)).exists());
		assertEquals(2, grid.getCount());
		MyDataBaseAdapter db = db();
		Cursor row = db.selectImageByAlbum("Trip");
		assertEquals(1, row.getCount());
		row.moveToFirst();
		// Column 2 holds the file path and column 3 the photo's position, 0 for the first photo.
		assertEquals(photoPath("Trip", 0), row.getString(2));
		assertEquals(0, row.getInt(3));

		// Saving writes the photo count (1 here) into column 2 of the album row and starts
		// MainActivity for this album.
		activity.findViewById(R.id.photosettings_save).performClick();
		row = db.selectAlbumInfo("Trip");
		row.moveToFirst();
		assertEquals(1, row.getInt(2));
		db.close();
		Intent main = next().intent;
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("Trip", main.getStringExtra("AlbumName"));
	}

	@Test
	public void saveWithoutPhotoOnlyWarns() throws Exception {
		open(0);
		activity.findViewById(R.id.photosettings_save).performClick();
		assertEquals(app().getString(R.string.photo_photo_tip_back), ShadowToast.getTextOfLatestToast());
		assertNull(next());
	}

	@Test
	public void cameraShotIsCroppedFromTempFileAndStored() throws Exception {
		// Registers the fake media store under the authority "media" before the activity starts,
		// so the scan requested during the camera start reaches it.
		MediaStoreHost media = Robolectric.setupContentProvider(MediaStoreHost.class, "media");
		open(0);
		clickRow(grid, 0);
		press(AlertDialog.BUTTON_NEUTRAL);
		IntentForResult shot = next();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
		assertEquals(2, shot.requestCode);
		// Below targetSdk 30 the platform swaps the file Uri for the media store's.
		assertTrue(media.scanned.endsWith("/temp.jpg"));
		assertEquals(MediaStoreHost.STORED, shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// A capture returns no data: the shot is read from the temp file, so the crop must be
		// started on that file's Uri.
		shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);
		crop(Uri.fromFile(new File(media.scanned)), 140);
		assertEquals(140, width(photoPath("Trip", 0)));
	}

	@Test
	public void replaceOverwritesPhotoWithoutNewRowAndAGivenUpReplaceLeavesAddsAlone() throws Exception {
		// One stored photo, so cell 0 is a photo and cell 1 the add cell.
		open(1);
		clickRow(grid, 0);
		// The first positive button chooses replace on the photo's dialog; gallery then presses
		// positive again on the source dialog.
		press(AlertDialog.BUTTON_POSITIVE);
		gallery(130);
		assertEquals(130, width(photoPath("Trip", 0)));
		// Still one row: the replace overwrote position 0 in place.
		assertEquals(1, rows());

		// A replace given up at the picker leaves the next add a new photo.
		clickRow(grid, 0);
		press(AlertDialog.BUTTON_POSITIVE);
		// Closing the source dialog without a choice abandons the replace; the following add must
		// not still target position 0.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		clickRow(grid, 1);
		gallery(150);
		assertEquals(2, rows());
	}

	@Test
	public void addWhoseFileCannotBeWrittenStoresNoPhoto() throws Exception {
		open(0);
		// A folder stands where the photo's file would be written.
		new File(photoPath("Trip", 0)).mkdirs();
		clickRow(grid, 0);
		gallery(120);
		// No row and no new cell: the failed write leaves the album as it was.
		assertEquals(0, rows());
		assertEquals(1, grid.getCount());
	}

	@Test
	public void gridClosesTheCursorsItDrawsFrom() throws Exception {
		// Each opened resource's creation site stays in the set until it is closed; the set is
		// synchronized because the tracker is process-wide.
		Set<Throwable> unclosed = Collections.synchronizedSet(new HashSet<Throwable>());
		CloseGuard.Tracker tracker = CloseGuard.getTracker();
		CloseGuard.setTracker(new CloseGuard.Tracker() {
			@Override public void open(Throwable site) { unclosed.add(site); }
			@Override public void close(Throwable site) { unclosed.remove(site); }
		});
		try {
			open(2);
			for (int i = 0; i < grid.getCount(); i++) {
				grid.getAdapter().getView(i, null, grid);
			}
		} finally {
			// Restored in finally so the swapped tracker can't outlive this test.
			CloseGuard.setTracker(tracker);
		}
		// The database stays open while the screen shows; its cursors must not.
		for (Throwable site : unclosed) {
			// Only cursors count; any creation frame in PhotoSettingsActivity or a nested class of
			// it (names start with its name) fails, with that frame as message.
			if (site.getMessage().contains("Cursor")) {
				for (StackTraceElement frame : site.getStackTrace()) {
					assertFalse(frame.toString(), frame.getClassName().startsWith(PhotoSettingsActivity.class.getName()));
				}
			}
		}
	}

	/**
	 * Opens its own adapter so the count comes from the database, not from the screen.
	 */
	private static int rows() {
		MyDataBaseAdapter db = db();
		int rows = db.selectImageByAlbum("Trip").getCount();
		db.close();
		return rows;
	}

	@Test
	public void deleteShiftsLaterPhotosDownIncludingTwoDigitPositions() throws Exception {
		// Eleven photos so positions reach 10, the first two-digit one.
		open(11);
		clickRow(grid, 0);
		press(AlertDialog.BUTTON_NEUTRAL);
		// Deleting cell 0 leaves 10 photos plus the add cell.
		assertEquals(11, grid.getCount());
		MyDataBaseAdapter db = db();
		Cursor row = db.selectImageByAlbum("Trip");
		assertEquals(10, row.getCount());
		BitSet seen = new BitSet();
		while (row.moveToNext()) {
			int p = row.getInt(3);
			seen.set(p);
			assertEquals(photoPath("Trip", p), row.getString(2));
			// The width tells which picture now sits at each position, so a shift that misplaces
			// files fails here even when the rows look right.
			assertEquals("position " + p, 101 + p, width(photoPath("Trip", p)));
		}
		db.close();
		// Ten rows and a first clear bit of 10 mean positions 0 to 9 each appear exactly once,
		// with no gap.
		assertEquals(10, seen.nextClearBit(0));
	}

	/** Plays the system media store, which scans a file into a content Uri. */
	public static class MediaStoreHost extends ContentProvider {
		/**
		 * Returned by every call, so the test can compare it with the EXTRA_OUTPUT the activity
		 * puts on the capture intent.
		 */
		static final Uri STORED = Uri.parse("content://media/external/images/media/42");
		/**
		 * The arg of the most recent call, taken as the scanned file's path.
		 */
		String scanned;
		@Override public Bundle call(String method, String arg, Bundle extras) {
			scanned = arg;
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, STORED);
			return out;
		}
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}
}
