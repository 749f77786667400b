/*
 * Shows one album's summary menu: photo count, number of chosen transition styles, lock time and
 * wallpaper time. onCreate opens the database adapter and reads the album name from the Intent. It
 * then copies the album's style flags into a 26-entry array and hands that array and the album
 * info cursor to MenuApadter. Tapping rows 0 to 3 opens the matching settings screen with the
 * album name, after closing the adapter and finishing this screen. Back goes to
 * SelectAlbumActivity directly when Perfers.isSetting is true; otherwise it asks first, and
 * confirming may delete the album.
 */
package com.galdavio.project.dynamicalbum;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdavio.project.dynamicalbum.db.MyDataBaseAdapter;
import com.galdavio.project.dynamicalbum.utils.Perfers;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends ListActivity implements View.OnClickListener {
	private TextView text_AlbumName;
	private Button btn_Back;
	private Button btn_Save;

	private String albumName;

	private MyDataBaseAdapter dbAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		dbAdapter = new MyDataBaseAdapter(this);
		dbAdapter.open();

		findView();
		setListener();
		init();

		MobclickAgent.onError(this);
		MobclickAgent.setAutoLocation(true);
		MobclickAgent.updateOnlineConfig(this);

		// Stays all false when the album has no style row, so the menu then shows a count of 0.
		boolean[] styleChecked = new boolean[26];
		Cursor cursor = dbAdapter.selectStyle(albumName);
		if (cursor.moveToFirst()) {
			for (int i = 0; i < styleChecked.length; i++) {
				// Column i+2 holds style i, matching ChangeStyleActivity; only the value 1 counts
				// as chosen.
				styleChecked[i] = cursor.getInt(i + 2) == 1;
			}
		}
		cursor.close();

		cursor = dbAdapter.selectAlbumInfo(albumName);
		// This cursor stays open because MenuApadter reads it on every getView.
		setListAdapter(new MenuApadter(this, cursor, styleChecked));

		AdManager manager = new AdManager(this);
		LinearLayout layout = (LinearLayout) findViewById(R.id.ads);
		manager.showAdView(layout);
	}

	protected void findView() {
		text_AlbumName = (TextView) findViewById(R.id.menu_title);
		btn_Back = (Button) findViewById(R.id.menu_back);
		btn_Save = (Button) findViewById(R.id.menu_save);
	}

	protected void setListener() {
		btn_Back.setOnClickListener(this);
		btn_Save.setOnClickListener(this);
	}

	protected void init() {
		albumName = getIntent().getStringExtra("AlbumName");
		text_AlbumName.setText(albumName);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Positions follow MenuApadter's rows: 0 photos, 1 styles, 2 lock time, 3 wallpaper time.
		switch (position) {
		case 0:
			Intent intent = new Intent(this, PhotoSettingsActivity.class);
			intent.putExtra("AlbumName", albumName);
			dbAdapter.close();
			finish();
			startActivity(intent);
			break;
		case 1:
			intent = new Intent(this, ChangeStyleActivity.class);
			intent.putExtra("AlbumName", albumName);
			dbAdapter.close();
			finish();
			startActivity(intent);
			break;
		case 2:
			intent = new Intent(this, TimeSettingsActivity.class);
			intent.putExtra("AlbumName", albumName);
			dbAdapter.close();
			finish();
			startActivity(intent);
			break;
		case 3:
			intent = new Intent(this, TimeSettingsWallpaper.class);
			intent.putExtra("AlbumName", albumName);
			dbAdapter.close();
			finish();
			startActivity(intent);
			break;
		}
	}

	public void onClick(View v) {
		Intent intent = new Intent(this, SelectAlbumActivity.class);
		switch (v.getId()) {
		case R.id.menu_back:
			// When isSetting is false the user must confirm in a dialog; when true the screen
			// leaves at once.
			if (!Perfers.isSetting(this)) {
				showBackDialog();
			} else {
				dbAdapter.close();
				finish();
				startActivity(intent);
			}
			break;
		case R.id.menu_save:
			Cursor cursor = dbAdapter.selectAlbumInfo(albumName);
			if (cursor.moveToFirst()) {
				// Column 2 is the photo count; at 0 the toast shows and the screen stays open, and
				// with no album row nothing happens.
				if (cursor.getInt(2) <= 0) {
					Toast.makeText(this, getString(R.string.menu_tip_photo),
							Toast.LENGTH_SHORT).show();
				} else {
					dbAdapter.close();
					finish();
					startActivity(intent);
				}
			}
			cursor.close();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, SelectAlbumActivity.class);
			if (!Perfers.isSetting(this)) {
				showBackDialog();
			} else {
				dbAdapter.close();
				finish();
				startActivity(intent);
			}
			// Returns true even while the dialog is open, so the default Back handling never
			// finishes this screen.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showBackDialog() {
		new AlertDialog.Builder(this)
				.setMessage(getString(R.string.menu_tip_back))
				.setPositiveButton(getString(R.string.tip_back_sure),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent(MainActivity.this,
										SelectAlbumActivity.class);

								String settingAlbum = getIntent()
										.getStringExtra("SettingAlbum");
								// Without a SettingAlbum extra, confirming removes the album's
								// images, its record and its styles before leaving; with it, the
								// album is kept.
								if (settingAlbum == null) {
									dbAdapter.deleteAlbumImage(albumName);
									dbAdapter.deleteAlbum(albumName);
									dbAdapter.deleteStyle(albumName);
								}
								dbAdapter.close();
								dialog.dismiss();
								finish();
								startActivity(intent);
							}
						})
				.setNeutralButton(getString(R.string.tip_back_no),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								// Only closes the dialog; the screen and its open adapter stay as
								// they were.
								dialog.dismiss();
							}
						}).create().show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving by Home lets the system destroy this screen without any exit path above.
		dbAdapter.close();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
