/*
 * Tests for the album editor's summary and its two interval screens. Each test uses album Trip,
 * stored with no photos, a 3-second lock interval, a 10-second wallpaper interval and style 0.
 * Summary rows are read through the list adapter. albumColumn reads the stored album row straight
 * from the database.
 */
package com.galdavio.project.dynamicalbum;

import static com.galdavio.project.dynamicalbum.Albums.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdavio.project.dynamicalbum.db.MyDataBaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static Intent open(Class<?> screen) {
		return new Intent(app(), screen).putExtra("AlbumName", "Trip");
	}

	private static String rowContent(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list)
				.findViewById(R.id.menu_list_content)).getText().toString();
	}

	/**
	 * Returns -1 when the album row is gone, which the delete test relies on.
	 */
	private static int albumColumn(int column) {
		MyDataBaseAdapter db = db();
		Cursor album = db.selectAlbumInfo("Trip");
		int value = album.moveToFirst() ? album.getInt(column) : -1;
		db.close();
		return value;
	}

	@Test
	public void summaryShowsNewAlbumAndSaveNeedsPhotos() throws Exception {
		store("Trip", 0, 3, 10, 0);
		MainActivity main = start(open(MainActivity.class));
		ListView list = main.getListView();
		// The summary rows are, in order, photo count, style count, lock interval and wallpaper
		// interval.
		assertEquals("0" + app().getString(R.string.menu_photocount), rowContent(list, 0));
		assertEquals("1" + app().getString(R.string.menu_typecount), rowContent(list, 1));
		assertEquals("3" + app().getString(R.string.menu_second), rowContent(list, 2));
		assertEquals("10" + app().getString(R.string.menu_second), rowContent(list, 3));

		// Save with no photos shows the photo tip and keeps the editor open.
		main.findViewById(R.id.menu_save).performClick();
		assertEquals(app().getString(R.string.menu_tip_photo), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	@Test
	public void backOnNewAlbumAsksAndOnYesDeletesIt() throws Exception {
		store("Trip", 0, 3, 10, 0);
		MainActivity main = start(open(MainActivity.class));
		// Back asks first. The neutral button keeps both the screen and the album row, whose lock
		// interval is still 3.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle(0);
		assertFalse(main.isFinishing());
		assertEquals(3, albumColumn(3));

		main.findViewById(R.id.menu_back).performClick();
		// The positive button finishes the screen and deletes both the album row and its style
		// row.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(main.isFinishing());
		assertEquals(-1, albumColumn(3));
		MyDataBaseAdapter db = db();
		assertEquals(0, db.selectStyle("Trip").getCount());
		db.close();
	}

	@Test
	public void intervalScreensRefuseEmptyAndNegativeAndStoreSeconds() throws Exception {
		store("Trip", 0, 3, 10, 0);
		// The lock screen's interval is stored in column 3 and shown in summary row 2. The
		// wallpaper interval uses column 4 and row 3.
		checkInterval(TimeSettingsActivity.class, 3, "3", 2);
		checkInterval(TimeSettingsWallpaper.class, 4, "10", 3);
	}

	private void checkInterval(Class<? extends Activity> screen, int column, String shown, int row)
			throws Exception {
		Activity activity = start(open(screen));
		EditText edit = (EditText) activity.findViewById(R.id.timesettings_edit);
		assertEquals(shown, edit.getText().toString());
		// An empty entry and "-1" are each refused with the tip, and the stored value stays what
		// the screen first showed.
		for (String refused : new String[] { "", "-1" }) {
			edit.setText(refused);
			activity.findViewById(R.id.timesettings_save).performClick();
			assertEquals(app().getString(R.string.photo_time_tip), ShadowToast.getTextOfLatestToast());
			assertEquals(shown, String.valueOf(albumColumn(column)));
		}
		// A valid value is stored, and the editor reopens with the new interval plus the seconds
		// suffix in that row.
		edit.setText("7");
		activity.findViewById(R.id.timesettings_save).performClick();
		assertEquals(7, albumColumn(column));
		MainActivity main = startNext();
		assertEquals("7" + app().getString(R.string.menu_second), rowContent(main.getListView(), row));
	}
}
