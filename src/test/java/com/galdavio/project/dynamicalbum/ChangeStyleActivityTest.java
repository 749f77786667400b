/*
 * Tests for the transition style list. Ticks made and then abandoned with back must leave the
 * stored ticks untouched. Save stores the ticks and reopens MainActivity with the new count. Each
 * row's show button previews that row's transition. ticked() reads the stored style row back as
 * the ticked indexes separated by spaces, for example "0 3 7". Each test stores album Trip with
 * only style 0 ticked, and tearDown removes its photos and ends the Director.
 */
package com.galdavio.project.dynamicalbum;

import static com.galdavio.project.dynamicalbum.Albums.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.galdavio.project.dynamicalbum.db.MyDataBaseAdapter;
import com.galdavio.project.dynamicalbum.layers.PreviewLayer;
import com.galdavio.project.dynamicalbum.layers.PreviewLayer2;
import com.wiyun.engine.nodes.Director;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangeStyleActivityTest {
	@After
	public void tearDown() {
		deletePhotos("Trip");
	}

	private static ChangeStyleActivity open() throws Exception {
		return start(new Intent(app(), ChangeStyleActivity.class).putExtra("AlbumName", "Trip"));
	}

	/**
	 * Ticks a row by checking the box in a row view that the adapter builds. The assertions then
	 * show whether that state reaches the database.
	 */
	private static void tick(ListView list, int... rows) {
		for (int row : rows) {
			((CheckBox) list.getAdapter().getView(row, null, list).findViewById(R.id.change_checkbox))
					.setChecked(true);
		}
	}

	private static String ticked() {
		MyDataBaseAdapter db = db();
		Cursor style = db.selectStyle("Trip");
		style.moveToFirst();
		String ticked = "";
		// Columns 2 to 27 hold styles 0 to 25, the same layout AlbumRes reads.
		for (int i = 0; i < 26; i++) {
			ticked += style.getInt(i + 2) == 1 ? i + " " : "";
		}
		db.close();
		return ticked.trim();
	}

	@Test
	public void saveStoresTicksAndBackDiscardsThem() throws Exception {
		store("Trip", 1, 3, 10, 0);
		ChangeStyleActivity styles = open();
		tick(styles.getListView(), 3, 7);
		styles.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("0", ticked());
		// Drops the intent that the back key started, so startNext further down reads the one
		// started by Save.
		nextStarted();

		styles = open();
		tick(styles.getListView(), 3, 7);
		styles.findViewById(R.id.photo_change_save).performClick();
		assertEquals("0 3 7", ticked());
		MainActivity main = startNext();
		// Row 1 of the summary shows the style count: ticks 0, 3 and 7 give "3".
		TextView count = (TextView) main.getListView().getAdapter().getView(1, null, main.getListView())
				.findViewById(R.id.menu_list_content);
		assertEquals("3" + app().getString(R.string.menu_typecount), count.getText().toString());
	}

	@Test
	public void showButtonPreviewsThatRowsTransitionThenFinishesOrEndsOnBack() throws Exception {
		store("Trip", 1, 3, 10, 0);
		ListView list = open().getListView();
		list.getAdapter().getView(6, null, list).findViewById(R.id.change_show).performClick();
		Intent preview = nextStarted();
		// The row's position is the transition number: row 6 sends PreviewEffect 6.
		assertEquals(6, preview.getIntExtra("PreviewEffect", -1));

		PreviewActivity activity = start(preview);
		assertTrue(Director.getInstance().getRunningScene().getChildren().get(0) instanceof PreviewLayer);
		// After 2 seconds the first layer has given way to PreviewLayer2. Four seconds later the
		// activity is finishing.
		idle(2);
		assertTrue(Director.getInstance().getRunningScene().getChildren().get(0) instanceof PreviewLayer2);
		assertFalse(activity.isFinishing());
		idle(4);
		assertTrue(activity.isFinishing());

		activity = start(preview);
		PreviewLayer layer = (PreviewLayer) Director.getInstance().getRunningScene().getChildren().get(0);
		// The back key is sent both down and up, like a real press. It empties the running layer
		// and finishes the screen.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(layer.getChildren().isEmpty());
		assertTrue(activity.isFinishing());
	}
}
