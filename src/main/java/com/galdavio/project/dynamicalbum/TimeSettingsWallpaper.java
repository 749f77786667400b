/*
 * Lets the user set how long an album's live wallpaper shows each picture, a value stored per
 * album in the database. onCreate opens the adapter, then runs findView, setListener and init in
 * that order, because init fills the edit box that findView looks up. Save accepts only a
 * non-empty, non-negative number and writes it with updateAlbumWallpaperDuration. Back, Save and
 * the Back key each close the adapter, finish, and reopen MainActivity with the same AlbumName
 * extra. It mirrors TimeSettingsActivity but reads column 4 and writes the wallpaper duration,
 * where that class reads column 3 and writes the lock duration.
 */
package com.galdavio.project.dynamicalbum;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galdavio.project.dynamicalbum.db.MyDataBaseAdapter;
import com.umeng.analytics.MobclickAgent;

public class TimeSettingsWallpaper extends Activity implements
		View.OnClickListener {
	private Button btn_Back;
	private Button btn_Save;
	private EditText edit_Time;
	private MyDataBaseAdapter dbAdapter;

	private String albumName;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timesettingswallpaper);

		dbAdapter = new MyDataBaseAdapter(this);
		// Opened before init() queries it; each exit path closes it again, and so does onDestroy.
		dbAdapter.open();

		findView();
		setListener();
		init();
		
		// To collect Umeng
		MobclickAgent.onError(this);
		MobclickAgent.setAutoLocation(true);
		MobclickAgent.updateOnlineConfig(this);
		
		AdManager ad = new AdManager(this);
		
		LinearLayout adsLayout = (LinearLayout)findViewById(R.id.ads);
		ad.showAdView(adsLayout);
	}

	/**
	 * Init View
	 */
	protected void findView() {
		btn_Back = (Button) findViewById(R.id.timesettings_back);
		btn_Save = (Button) findViewById(R.id.timesettings_save);
		edit_Time = (EditText) findViewById(R.id.timesettings_edit);
	}

	/**
	 * Set Listener
	 */
	protected void setListener() {
		btn_Back.setOnClickListener(this);
		btn_Save.setOnClickListener(this);
	}

	/**
	 * Album name
	 */
	protected void init() {
		// The album name comes from the AlbumName extra and is handed back unchanged to
		// MainActivity on each of the three exits below.
		albumName = getIntent().getStringExtra("AlbumName");
		Cursor c = dbAdapter.selectAlbumInfo(albumName);

		if (c.moveToFirst()) {
			// Column 4 of the album row holds the wallpaper interval; when no row matches, the box
			// keeps its layout text.
			edit_Time.setText(String.valueOf(c.getInt(4)));
		}
		c.close();
	}

	/**
	 * Button Event
	 */
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.timesettings_back:
			intent = new Intent(TimeSettingsWallpaper.this,
					MainActivity.class);
			intent.putExtra("AlbumName", albumName);
			dbAdapter.close();
			finish();
			startActivity(intent);
			break;
		case R.id.timesettings_save:
			// The empty check runs first, so parseInt never sees an empty string; an entry such as
			// -1 shows the photo_time_tip toast and stays here without saving.
			if (edit_Time.getText().toString().equals("")
					|| Integer.parseInt(edit_Time.getText().toString()) < 0) {
				Toast.makeText(TimeSettingsWallpaper.this,
						getString(R.string.photo_time_tip), Toast.LENGTH_SHORT)
						.show();
				return;
			}

			// The text is parsed again here; having passed the check above, the value is 0 or
			// more.
			dbAdapter.updateAlbumWallpaperDuration(albumName, Integer.parseInt(edit_Time.getText().toString()));

			intent = new Intent(TimeSettingsWallpaper.this,
					MainActivity.class);
			intent.putExtra("AlbumName", albumName);
			dbAdapter.close();
			finish();
			startActivity(intent);
			break;
		}
	}

	/**
	 * onKeydown
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Intent intent;
		boolean flag = false;

		// Only the Back key is handled, and returning true marks it consumed; other keys keep the
		// default behaviour.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			intent = new Intent(TimeSettingsWallpaper.this,
					MainActivity.class);
			intent.putExtra("AlbumName", albumName);
			dbAdapter.close();
			finish();
			startActivity(intent);
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving by Home lets the system destroy this screen without any exit path above.
		dbAdapter.close();
	}
	
	/**
	 * To collect Umeng
	 */
	@Override
	protected void onPause() {
	super.onPause();
	MobclickAgent.onPause(this);
	}
	
	/**
	 * To collect Umeng
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
}
