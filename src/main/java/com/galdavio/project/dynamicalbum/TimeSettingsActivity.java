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

/**
 * A class that reading dynamic photo album interval time
 * 
 */
public class TimeSettingsActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Only the text box value is kept between the load in init() and the save; the album name
	 * comes from the launching intent.
	 */
	private Button btn_Back;// return to button
	private Button btn_Save;// save button
	private EditText edit_Time;// Text box, enter the interval time
	private MyDataBaseAdapter dbAdapter;// database operation Object

	private String albumName;// album name

	/**
	 * Callback when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timesettings);

		// Open the database
		dbAdapter = new MyDataBaseAdapter(this);
		// The database must be open before init() runs, because init() queries it; every exit path
		// below closes it again, and so does onDestroy.
		dbAdapter.open();

		findView();
		setListener();
		// init() runs after findView() because it writes the stored value into edit_Time.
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
	 * Set the listener
	 */
	protected void setListener() {
		btn_Back.setOnClickListener(this);
		btn_Save.setOnClickListener(this);
	}

	/**
	 * Get the album name
	 */
	protected void init() {
		// The album name arrives under the "AlbumName" extra and is handed back to MainActivity
		// under the same key on every exit.
		albumName = getIntent().getStringExtra("AlbumName");
		Cursor c = dbAdapter.selectAlbumInfo(albumName);

		// If no row matches the album, the text box is left empty.
		if (c.moveToFirst()) {
			// Column 3 is shown here while saving goes through updateAlbumLockDuration, so both
			// must refer to the same field.
			edit_Time.setText(String.valueOf(c.getInt(3)));
		}
		c.close();
	}

	/**
	 * Button Event
	 */
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		// Return to the main screen
		case R.id.timesettings_back:
			intent = new Intent(TimeSettingsActivity.this,
					MainActivity.class);
			intent.putExtra("AlbumName", albumName);
			dbAdapter.close();
			// finish() keeps this screen from staying behind the main screen, which is then
			// reopened for the same album.
			finish();
			startActivity(intent);
			break;
		// save data
		case R.id.timesettings_save:
			// The empty check comes first so that parseInt is never reached for an empty box;
			// negative values are rejected, zero is accepted.
			if (edit_Time.getText().toString().equals("")
					|| Integer.parseInt(edit_Time.getText().toString()) < 0) {
				Toast.makeText(TimeSettingsActivity.this,
						getString(R.string.photo_time_tip), Toast.LENGTH_SHORT)
						.show();
				return;
			}

			dbAdapter.updateAlbumLockDuration(albumName, Integer.parseInt(edit_Time.getText().toString()));

			intent = new Intent(TimeSettingsActivity.this,
					MainActivity.class);
			intent.putExtra("AlbumName", albumName);
			dbAdapter.close();
			finish();
			startActivity(intent);
			break;
		}
	}

	/**
	 * Button Event
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Intent intent;
		boolean flag = false;

		// The back key acts like the back button and returns true, so the default back handling
		// does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			intent = new Intent(TimeSettingsActivity.this,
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
