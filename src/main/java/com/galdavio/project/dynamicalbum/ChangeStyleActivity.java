/*
 * Lets the user pick which of 26 transition styles an album uses, and preview each one. onCreate
 * opens the database adapter and reads the album name from the launching Intent. It then builds a
 * list adapter that loads the album's stored flags into styleChecked; ticking a row updates both
 * that row's map and the array. Save writes styleChecked through updateStyle. Back, the back
 * button and Save each close the adapter, finish this screen and start MainActivity with the album
 * name. Row i is shown with one effect label and previews PreviewEffect i.
 */
package com.galdavio.project.dynamicalbum;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdavio.project.dynamicalbum.db.MyDataBaseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeStyleActivity extends ListActivity implements
		View.OnClickListener {
	private Button btn_Back;
	private Button btn_Save;
	private String albumName;

	/**
	 * One flag per style row: index i is list row i, database column i+2 and PreviewEffect i; the
	 * adapter fills it and Save writes all 26 entries.
	 */
	private boolean[] styleChecked = new boolean[26];

	/**
	 * Opened in onCreate and closed on each exit path and again in onDestroy, so nothing may use
	 * it after finish().
	 */
	private MyDataBaseAdapter dbAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changestyle);

		dbAdapter = new MyDataBaseAdapter(this);
		dbAdapter.open();

		findView();
		setListener();
		// Must run before setListAdapter, because the adapter's constructor queries selectStyle
		// with albumName.
		init();

		MobclickAgent.onError(this);
		MobclickAgent.setAutoLocation(true);
		MobclickAgent.updateOnlineConfig(this);

		setListAdapter(new ChangeStyleAdapter(this));

		// Builds its own AdManager, so each onCreate adds a new banner view to the ads layout.
		AdManager manager = new AdManager(this);
		LinearLayout layout = (LinearLayout) findViewById(R.id.ads);
		manager.showAdView(layout);
	}

	protected void findView() {
		btn_Back = (Button) findViewById(R.id.photo_change_back);
		btn_Save = (Button) findViewById(R.id.photo_change_save);
	}

	protected void setListener() {
		btn_Back.setOnClickListener(this);
		btn_Save.setOnClickListener(this);
	}

	protected void init() {
		albumName = getIntent().getStringExtra("AlbumName");
		Toast.makeText(this, getString(R.string.photo_change_toast),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Leaves without writing styleChecked, so ticks made since onCreate are dropped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("AlbumName", albumName);
			dbAdapter.close();
			// Finishing first keeps this screen off the back stack behind the new MainActivity.
			finish();
			startActivity(intent);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// One intent serves both buttons; a click from any other id falls through and does
		// nothing.
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("AlbumName", albumName);
		switch (v.getId()) {
		case R.id.photo_change_back:
			dbAdapter.close();
			finish();
			startActivity(intent);
			break;
		case R.id.photo_change_save:
			// Writes all 26 flags, including rows the user never touched, which still hold the
			// values loaded in the adapter.
			dbAdapter.updateStyle(albumName, styleChecked);
			dbAdapter.close();
			finish();
			startActivity(intent);
			break;
		}
	}

	/**
	 * Fixed 26-row list; listMap holds each row's "isCheck" so a re-inflated row shows its current
	 * state.
	 */
	private class ChangeStyleAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private List<Map<String, Boolean>> listMap = new ArrayList<Map<String, Boolean>>();
		private Context context;

		public ChangeStyleAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			this.context = context;

			listMap.clear();
			// Columns 2 to 27 hold the flags: column 2 is style 0 and column 27 is style 25, and
			// any value other than 1 counts as unchecked.
			Cursor cursor = dbAdapter.selectStyle(albumName);
			if (cursor.moveToFirst()) {
				for (int i = 0; i < 26; i++) {
					Map<String, Boolean> mp = new HashMap<String, Boolean>();
					mp.put("isCheck", cursor.getInt(i + 2) == 1);
					listMap.add(mp);
					styleChecked[i] = cursor.getInt(i + 2) == 1;
				}
			} else {
				// No stored row for this album, so every style starts unchecked and Save would
				// write all 26 as false.
				for (int i = 0; i < 26; i++) {
					Map<String, Boolean> mp = new HashMap<String, Boolean>();
					mp.put("isCheck", false);
					listMap.add(mp);
					styleChecked[i] = false;
				}
			}
			// Values are copied into listMap and styleChecked, so the cursor can close here.
			cursor.close();
		}

		public int getCount() {
			return 26;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A fresh row is inflated on each call and convertView is ignored, so each listener is
			// bound to this position only.
			convertView = mInflater.inflate(R.layout.changestylesettings, null);
			CheckBox checkBox = (CheckBox) convertView
					.findViewById(R.id.change_checkbox);
			// Set before the listener is attached, so restoring the state does not fire
			// onCheckedChanged.
			checkBox.setChecked(listMap.get(position).get("isCheck"));
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// listMap drives redraws and styleChecked is what Save writes, so both must
					// change together.
					listMap.get(position).put("isCheck", isChecked);
					styleChecked[position] = isChecked;
				}
			});

			TextView textView = (TextView) convertView
					.findViewById(R.id.change_text);
			Button btn_Show = (Button) convertView
					.findViewById(R.id.change_show);
			btn_Show.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent(ChangeStyleActivity.this,
							PreviewActivity.class);
					// Position p sends PreviewEffect p for 0 to 25; any other position leaves the
					// extra unset.
					switch (position) {
					case 0:
						intent.putExtra("PreviewEffect", 0);
						break;
					case 1:
						intent.putExtra("PreviewEffect", 1);
						break;
					case 2:
						intent.putExtra("PreviewEffect", 2);
						break;
					case 3:
						intent.putExtra("PreviewEffect", 3);
						break;
					case 4:
						intent.putExtra("PreviewEffect", 4);
						break;
					case 5:
						intent.putExtra("PreviewEffect", 5);
						break;
					case 6:
						intent.putExtra("PreviewEffect", 6);
						break;
					case 7:
						intent.putExtra("PreviewEffect", 7);
						break;
					case 8:
						intent.putExtra("PreviewEffect", 8);
						break;
					case 9:
						intent.putExtra("PreviewEffect", 9);
						break;
					case 10:
						intent.putExtra("PreviewEffect", 10);
						break;
					case 11:
						intent.putExtra("PreviewEffect", 11);
						break;
					case 12:
						intent.putExtra("PreviewEffect", 12);
						break;
					case 13:
						intent.putExtra("PreviewEffect", 13);
						break;
					case 14:
						intent.putExtra("PreviewEffect", 14);
						break;
					case 15:
						intent.putExtra("PreviewEffect", 15);
						break;
					case 16:
						intent.putExtra("PreviewEffect", 16);
						break;
					case 17:
						intent.putExtra("PreviewEffect", 17);
						break;
					case 18:
						intent.putExtra("PreviewEffect", 18);
						break;
					case 19:
						intent.putExtra("PreviewEffect", 19);
						break;
					case 20:
						intent.putExtra("PreviewEffect", 20);
						break;
					case 21:
						intent.putExtra("PreviewEffect", 21);
						break;
					case 22:
						intent.putExtra("PreviewEffect", 22);
						break;
					case 23:
						intent.putExtra("PreviewEffect", 23);
						break;
					case 24:
						intent.putExtra("PreviewEffect", 24);
						break;
					case 25:
						intent.putExtra("PreviewEffect", 25);
						break;
					}

					startActivity(intent);
				}
			});

			// The same position picks this label, the preview effect above and
			// styleChecked[position].
			switch (position) {
			case 0:
				textView.setText(context.getString(R.string.photo_change_crossFade));
				break;
			case 1:
				textView.setText(context.getString(R.string.photo_change_flipX));
				break;
			case 2:
				textView.setText(context.getString(R.string.photo_change_flipY));
				break;
			case 3:
				textView.setText(context.getString(R.string.photo_change_flipAngular));
				break;
			case 4:
				textView.setText(context.getString(R.string.photo_change_jumpZoom));
				break;
			case 5:
				textView.setText(context.getString(R.string.photo_change_pageTurn));
				break;
			case 6:
				textView.setText(context.getString(R.string.photo_change_pushLeft));
				break;
			case 7:
				textView.setText(context.getString(R.string.photo_change_pushRight));
				break;
			case 8:
				textView.setText(context.getString(R.string.photo_change_pushTop));
				break;
			case 9:
				textView.setText(context.getString(R.string.photo_change_pushBottom));
				break;
			case 10:
				textView.setText(context.getString(R.string.photo_change_radialCW));
				break;
			case 11:
				textView.setText(context.getString(R.string.photo_change_radialCCW));
				break;
			case 12:
				textView.setText(context.getString(R.string.photo_change_rotateZoom));
				break;
			case 13:
				textView.setText(context.getString(R.string.photo_change_shrinkGrow));
				break;
			case 14:
				textView.setText(context.getString(R.string.photo_change_shrinkOutTilesTopRight));
				break;
			case 15:
				textView.setText(context.getString(R.string.photo_change_shrinkOutTilesBottomLeft));
				break;
			case 16:
				textView.setText(context.getString(R.string.photo_change_shrinkOutTilesTop));
				break;
			case 17:
				textView.setText(context.getString(R.string.photo_change_shrinkOutTilesBottom));
				break;
			case 18:
				textView.setText(context.getString(R.string.photo_change_slideLeft));
				break;
			case 19:
				textView.setText(context.getString(R.string.photo_change_slideRight));
				break;
			case 20:
				textView.setText(context.getString(R.string.photo_change_slideTop));
				break;
			case 21:
				textView.setText(context.getString(R.string.photo_change_slideBottom));
				break;
			case 22:
				textView.setText(context.getString(R.string.photo_change_splitRows));
				break;
			case 23:
				textView.setText(context.getString(R.string.photo_change_splitCols));
				break;
			case 24:
				textView.setText(context.getString(R.string.photo_change_suck));
				break;
			case 25:
				textView.setText(context.getString(R.string.photo_change_trunOffTiles));
				break;
			}
			return convertView;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving by Home lets the system destroy this screen without Back or Save closing it.
		dbAdapter.close();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the onResume call so the analytics agent can time this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
