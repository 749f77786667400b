/*
 * Checks the album list screen opened by the app's launcher intent: the listing, the create
 * dialog, the album dialog's settings and delete items, and the upgrade of old style tables. Tests
 * act through the UI and read back through the database adapter, taking album fields from columns
 * 2 to 4 and the 26 style flags from column 2 on. The upgrade test writes raw SQLite files of
 * versions 1 to 3, then launches the screen and reads the upgraded rows. tearDown removes the
 * album's photos after each test.
 */
package com.galdavio.project.dynamicalbum;

import static com.galdavio.project.dynamicalbum.Albums.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdavio.project.dynamicalbum.db.MyDataBaseAdapter;
import com.galdavio.project.dynamicalbum.utils.Perfers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectAlbumActivityTest {
	@After
	public void tearDown() {
		deletePhotos("Trip");
	}

	private SelectAlbumActivity launch() throws Exception {
		// The launcher intent must open SelectAlbumActivity for the returned activity to have that
		// type.
		return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
	}

	private static String rowText(ListView list, int position) {
		// A fresh row view is built on each call (no convertView), so the text is what the adapter
		// binds for that position.
		return ((TextView) list.getAdapter().getView(position, null, list)
				.findViewById(R.id.menu_list_text)).getText().toString();
	}

	@Test
	public void launcherListsAlbumsThenCreateRow() throws Exception {
		store("Trip", 0, 3, 10, 0);
		ListView list = launch().getListView();
		// One album plus the create row, which comes after the albums.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Trip", rowText(list, 0));
		assertEquals(app().getString(R.string.select_create), rowText(list, 1));
	}

	@Test
	public void createDialogRefusesBlankNameAndStoresNewAlbum() throws Exception {
		SelectAlbumActivity activity = launch();
		// With no albums stored, row 0 is the create row.
		clickRow(activity.getListView(), 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText name = (EditText) dialog.findViewById(R.id.select_dialog_edit);
		// A name of only spaces counts as blank: the save is refused with a toast and nothing
		// starts.
		name.setText("  ");
		dialog.findViewById(R.id.select_dialog_save).performClick();
		assertEquals(app().getString(R.string.select_dialog_toast), ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());

		name.setText("Trip");
		dialog.findViewById(R.id.select_dialog_save).performClick();
		Intent next = nextStarted();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Trip", next.getStringExtra("AlbumName"));
		MyDataBaseAdapter db = db();
		Cursor album = db.selectAlbumInfo("Trip");
		assertTrue(album.moveToFirst());
		// Columns 2 to 4 are image_count, image_lock_duration and image_wallpaper_duration in the
		// album_info layout the upgrade test writes: a new album has 0 photos, 3 and 10.
		assertEquals(0, album.getInt(2));
		assertEquals(3, album.getInt(3));
		assertEquals(10, album.getInt(4));
		Cursor style = db.selectStyle("Trip");
		assertTrue(style.moveToFirst());
		for (int i = 0; i < 26; i++) {
			// Flag i sits in column i + 2; only the first, crossFade in STYLES order, is on for a
			// new album.
			assertEquals("style " + i, i == 0 ? 1 : 0, style.getInt(i + 2));
		}
		db.close();
	}

	@Test
	public void albumDialogSettingsOpensAlbumAndBackLeavesWithoutAsking() throws Exception {
		store("Trip", 1, 3, 10, 0);
		clickRow(launch().getListView(), 0);
		// Item 3 of the album dialog is settings: it sets the setting flag and starts MainActivity
		// for the album.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertTrue(Perfers.isSetting(app()));
		MainActivity main = startNext();
		assertEquals("Trip", ((TextView) main.findViewById(R.id.menu_title)).getText().toString());
		main.findViewById(R.id.menu_back).performClick();
		assertTrue(main.isFinishing());
		// Back in settings mode finishes MainActivity and reopens the album list without a confirm
		// dialog.
		assertEquals(SelectAlbumActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void albumDialogDeleteRemovesAlbumPhotosAndStyles() throws Exception {
		store("Trip", 2, 3, 10, 0);
		SelectAlbumActivity activity = launch();
		clickRow(activity.getListView(), 0);
		// Item 4 deletes the album together with its image and style rows.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
		MyDataBaseAdapter db = db();
		assertEquals(0, db.selectAlbumInfo("Trip").getCount());
		assertEquals(0, db.selectImageByAlbum("Trip").getCount());
		assertEquals(0, db.selectStyle("Trip").getCount());
		db.close();
		// Only the create row remains, so the list was reloaded after the delete.
		assertEquals(1, activity.getListView().getAdapter().getCount());
	}

	/** The 26 styles in the order of the current style table's flags. */
	private static final List<String> STYLES = Arrays.asList("crossFade", "flipX", "flipY",
			"flipAngular", "jumpZoom", "pageTurn", "pushLeft", "pushRight", "pushTop", "pushBottom",
			"radialCCW", "radialCW", "rotateZoom", "shrinkGrow", "shrinkOutTilesTopRight",
			"shrinkOutTilesBottomLeft", "shrinkOutTilesBottom", "shrinkOutTilesTop", "slideLeft",
			"slideRight", "slideTop", "slideBottom", "splitCols", "splitRows", "suck", "trunOffTiles");

	/** The style tables of database versions 1, 2 and 3, with their columns in order. */
	private static final String[][] OLD_TABLES = {
			{ "album_style", "crossFade", "flipX", "flipY", "pageTurn", "pushLeft", "pushRight",
					"radialCCW", "radialCW", "shrinkOutTilesBottom", "shrinkOutTilesTop", "slideLeft",
					"slideRight", "splitCols", "splitRows" },
			{ "album_style_temp", "crossFade", "flipX", "flipY", "flipAngular", "jumpZoom", "pageTurn",
					"pushLeft", "pushRight", "pushTop", "pushBottom", "radialCCW", "radialCW",
					"shrinkOutTilesBottom", "shrinkOutTilesTop", "slideLeft", "slideRight", "splitCols",
					"splitRows" },
			{ "album_style_temp2", "crossFade", "flipX", "flipY", "flipAngular", "jumpZoom", "pageTurn",
					"pushLeft", "pushRight", "pushTop", "pushBottom", "radialCCW", "radialCW", "rotateZoom",
					"shrinkGrow", "shrinkOutTilesTopRight", "shrinkOutTilesBottomLeft",
					"shrinkOutTilesBottom", "shrinkOutTilesTop", "slideLeft", "slideRight", "splitCols",
					"splitRows" } };

	@Test
	public void startAfterUpgradeCopiesEachOldStyleRowOnce() throws Exception {
		// Each pass builds a database file as that version left it, lets the app upgrade it, and
		// deletes the file at the end so passes share no state.
		for (int version = 1; version <= 3; version++) {
			String[] table = OLD_TABLES[version - 1];
			File file = app().getDatabasePath("DynamicAlbum.db");
			// The databases folder may not exist before the app first opens a database.
			file.getParentFile().mkdirs();
			SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
			old.execSQL("CREATE TABLE album_image (_id INTEGER PRIMARY KEY, album_name TEXT,"
					+ " image_url TEXT, image_index INTEGER)");
			old.execSQL("CREATE TABLE album_info (_id INTEGER PRIMARY KEY, album_name TEXT,"
					+ " image_count INTEGER, image_lock_duration INTEGER,"
					+ " image_wallpaper_duration INTEGER, animations_type INTEGER)");
			// String.join gives "a INTEGER, b INTEGER, ..., last" and the trailing " INTEGER"
			// types the last column; version 1 thus gets 14 style columns.
			old.execSQL("CREATE TABLE " + table[0] + " (_id INTEGER PRIMARY KEY, album_name TEXT, "
					+ String.join(" INTEGER, ", Arrays.copyOfRange(table, 1, table.length)) + " INTEGER)");
			// Every other old style is ticked, so a shifted column shows up.
			ContentValues row = new ContentValues();
			row.put("album_name", "Old");
			boolean[] expected = new boolean[26];
			for (int i = 1; i < table.length; i++) {
				// Odd i are on: in version 1, i = 3 is flipY, so STYLES index 2 is expected on,
				// while pageTurn at i = 4 stays off; styles the old table lacks stay off.
				row.put(table[i], i % 2);
				expected[STYLES.indexOf(table[i])] = i % 2 == 1;
			}
			old.insert(table[0], null, row);
			// The stamped version makes the helper treat the file as old and run its upgrade.
			old.setVersion(version);
			old.close();

			launch();
			// A second start must not copy the old row again, so the count below stays 1.
			launch();
			MyDataBaseAdapter db = db();
			Cursor style = db.selectStyle("Old");
			assertEquals("version " + version, 1, style.getCount());
			style.moveToFirst();
			for (int i = 0; i < 26; i++) {
				assertEquals("version " + version + " style " + i, expected[i] ? 1 : 0, style.getInt(i + 2));
			}
			db.close();
			app().deleteDatabase("DynamicAlbum.db");
		}
	}
}
