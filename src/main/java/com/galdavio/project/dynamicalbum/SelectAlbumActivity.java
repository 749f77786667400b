/*
 * Lists the saved albums from the database with one trailing "create" row, and sends a chosen
 * album to the lock-screen service, the live wallpaper picker, a preview, its settings or
 * deletion. onCreate opens one database adapter that every handler shares, runs up to three
 * one-time style migrations guarded by preference flags, then builds the list adapter whose query
 * the activity closes on delete and on destroy. Handlers that leave the screen close the database
 * and finish before starting the next activity. Analytics and an ad view are set up last in
 * onCreate.
 */
package com.galdavio.project.dynamicalbum;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdavio.project.dynamicalbum.db.MyDataBaseAdapter;
import com.galdavio.project.dynamicalbum.utils.Perfers;
import com.umeng.analytics.MobclickAgent;

public class SelectAlbumActivity extends ListActivity {
	/**
	 * Holds the most recently created instance; assigned in onCreate.
	 */
	public static SelectAlbumActivity activity;
	/**
	 * Opened in onCreate and used by every handler and by each SelectAlbumAdapter for its query,
	 * so it must be open before an adapter is built.
	 */
	private MyDataBaseAdapter dbAdapter;
	private SelectAlbumAdapter adapter;
	private Button btn_Options;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectalbum);
		activity = this;
		dbAdapter = new MyDataBaseAdapter(this);
		dbAdapter.open();	
		
		// Migrate styles stored in older table layouts into the 26-flag style format
		if(Perfers.isUpdateSQL(this)){
			Cursor cursor;
	        // Columns 0 and 1 are skipped as flags; column 1 is the album name. Columns 2–4 map to
	        // flags 0–2, 5–7 to 5–7, 8–9 to 10–11, 10–13 to 16–19 and 14 on to 22 on (column 14
	        // goes to flag 22), leaving flags 3–4, 8–9, 12–15 and 20–21 false. Column 17 reaches
	        // flag 25, so this table may have at most 18 columns.
	        cursor = dbAdapter.selectStyleOldAll();      
	        if(cursor.moveToFirst()){
	        	// moveToFirst fails on an empty table, so nothing is inserted, but the flag below
	        	// is still cleared.
	        	for(int i = 0; i < cursor.getCount(); i++){
		        	boolean[] styleChecked = new boolean[26];
		        	for(int j = 2; j < cursor.getColumnCount(); j++){
		        		if(j < 5){
		        			styleChecked[j - 2] = cursor.getInt(j) == 1;
		        		}
		        		else if(j >= 5 && j < 8){
		        			styleChecked[j - 2 + 2] = cursor.getInt(j) == 1;
		        		}
		        		else if(j >= 8 && j < 10){
		        			styleChecked[j - 2 + 4] = cursor.getInt(j) == 1;
		        		}
		        		else if(j >= 10 && j < 14){
		        			styleChecked[j - 2 + 8] = cursor.getInt(j) == 1;
		        		}
		        		else if(j >= 14){
		        			styleChecked[j - 2 + 10] = cursor.getInt(j) == 1;
		        		}
		        	}
		        	dbAdapter.insertNewStyle(cursor.getString(1), styleChecked);
		        	cursor.moveToNext();
	        	}
	        }
	        cursor.close();
			// Clearing the flag makes this migration run only once.
			Perfers.setUpdateSQL(this, false);
		}
		if(Perfers.isUpdateSQL2(this)){
			Cursor cursor;
	        // Columns 2–13 map to flags 0–11, 14–17 to 16–19 and 18 on to 22 on (column 21 goes to
	        // flag 25), leaving flags 12–15 and 20–21 false.
	        cursor = dbAdapter.selectStyleOldAll2();    
	        if(cursor.moveToFirst()){
	        	for(int i = 0; i < cursor.getCount(); i++){
		        	boolean[] styleChecked = new boolean[26];
		        	for(int j = 2; j < cursor.getColumnCount(); j++){
		        		if(j < 14){
		        			styleChecked[j - 2] = cursor.getInt(j) == 1;
		        		}
		        		else if(j >= 14 && j < 18){
		        			styleChecked[j - 2 + 4] = cursor.getInt(j) == 1;
		        		}
		        		else if(j >= 18){
		        			styleChecked[j - 2 + 6] = cursor.getInt(j) == 1;
		        		}
		        	}
		        	dbAdapter.insertNewStyle(cursor.getString(1), styleChecked);
		        	cursor.moveToNext();
	        	}
	        }
	        cursor.close();
			Perfers.setUpdateSQL2(this, false);
		}
		if(Perfers.isUpdateSQL3(this)){
			Cursor cursor;
	        // Columns 2–21 map to flags 0–19 and columns 22 on keep their own number as the flag
	        // index, leaving flags 20–21 false.
	        cursor = dbAdapter.selectStyleOldAll3();      
	        if(cursor.moveToFirst()){
	        	for(int i = 0; i < cursor.getCount(); i++){
		        	boolean[] styleChecked = new boolean[26];
		        	for(int j = 2; j < cursor.getColumnCount(); j++){
		        		if(j >= 22){
		        			styleChecked[j - 2 + 2] = cursor.getInt(j) == 1;
		        		}
		        		else{
		        			styleChecked[j - 2] = cursor.getInt(j) == 1;
		        		}
		        	}
		        	dbAdapter.insertNewStyle(cursor.getString(1), styleChecked);
		        	cursor.moveToNext();
	        	}
	        }
	        cursor.close();
			Perfers.setUpdateSQL3(this, false);
		}
		   
		// Built after the database is open, because its constructor runs the album query.
		adapter = new SelectAlbumAdapter(this);
		findView();
		setListener();
		init();
		
		
		MobclickAgent.onError(this);
		MobclickAgent.setAutoLocation(true);
		MobclickAgent.updateOnlineConfig(this);
		
		AdManager adManager = new AdManager(this);
		LinearLayout ads = (LinearLayout) findViewById(R.id.ads);
		adManager.showAdView(ads);
	}
	
	/**
	 * Must run before setListener, which attaches a listener to this button.
	 */
	protected void findView(){
		btn_Options = (Button) findViewById(R.id.selectalbum_options);
	}

	protected void setListener(){
		btn_Options.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The same intent is first broadcast with the custom action and then used to open
				// OptionsActivity, after the database is closed and this screen finished.
				Intent intent = new Intent(SelectAlbumActivity.this,OptionsActivity.class);
				intent.setAction("com.galdavio.project.Intent");
				sendBroadcast(intent);
				dbAdapter.close();
				finish();
				startActivity(intent);
			}
		});
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The last row is the "create album" entry
				if(position == getListAdapter().getCount() - 1){
					showCreateDialog();
				}
				else{
					// The album name is read back from the row's text view rather than from the
					// cursor; a row whose root view is not a RelativeLayout is ignored.
					if(view instanceof RelativeLayout){
						TextView textView = (TextView)view.findViewById(R.id.menu_list_text);
						showStartDialog(textView.getText().toString());
					}
				}
			}
		});
	}
	
	protected void init(){
		setListAdapter(adapter);
		// Clears the setting flag that the settings choice in showStartDialog sets to true before
		// opening MainActivity.
		Perfers.setSetting(this, false);
	}
		
	private void showStartDialog(final String albumName){
		// The order of these labels fixes the indices 0–4 handled by the switch below.
		final CharSequence[] item = {getString(R.string.select_item_dialog_start),getString(R.string.select_item_dialog_livewallpaper),getString(R.string.select_item_dialog_preview),getString(R.string.select_item_dialog_setting),getString(R.string.select_item_dialog_delete)};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.select_item_dialog_title);
		builder.setItems(item, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				Intent intent = new Intent();
				switch(which){
					case 0:
						// The album name and the lock-screen flag are stored before MainService
						// starts.
						Intent intentService = new Intent(SelectAlbumActivity.this,MainService.class);
						Perfers.setLockAlbumName(SelectAlbumActivity.this, albumName);
						Perfers.setLockScreen(SelectAlbumActivity.this, true);
						startService(intentService);
						break;
					case 1:
				        // The album name is stored for the wallpaper, then the picker package is
				        // launched; the toast shows whatever startApp returns.
				        Perfers.setLivewallPaperAlbumName(SelectAlbumActivity.this, albumName);
				        startApp(SelectAlbumActivity.this, "com.android.wallpaper.livepicker");
				        Toast.makeText(SelectAlbumActivity.this, getString(R.string.run_wallpaper), Toast.LENGTH_SHORT).show();
						break;
					case 2:
                        // The preview reads the album from the stored lock album name, since the
                        // intent carries no extra.
                        intent = new Intent(SelectAlbumActivity.this,LockActivity.class);
                        Perfers.setLockAlbumName(SelectAlbumActivity.this, albumName);
                        dbAdapter.close();
                        finish();
						startActivity(intent);
						break;
					case 3:
                        intent = new Intent(SelectAlbumActivity.this,MainActivity.class);
						intent.putExtra("AlbumName", albumName);
                        Perfers.setSetting(SelectAlbumActivity.this, true);
                        dbAdapter.close();
                        finish();
                        startActivity(intent);
						break;
					case 4:
						// Images, album row and style row are all removed by name, then the list
						// is rebuilt from a new query so the deleted album disappears; the old
						// list's query is closed.
						dbAdapter.deleteAlbumImage(albumName);
						dbAdapter.deleteAlbum(albumName);
						dbAdapter.deleteStyle(albumName);
						((SelectAlbumAdapter) getListAdapter()).cursor.close();
						setListAdapter(new SelectAlbumAdapter(SelectAlbumActivity.this));
						break;
				}
			}
		});
		
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	/**
	 * Looks up the package's declared activities and launches the first one with ACTION_VIEW.
	 * Returns false when the package is not installed or declares no activities, and true once the
	 * launch call returns.
	 */
	public boolean startApp(Context context, String packageName){
	    PackageManager packageManager = context.getPackageManager();
	    boolean started = true;
	    boolean isSuccess = false;
	    try{
	      ActivityInfo[] ai = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).activities;
	      if(ai!=null){
	        Intent launcherIntent = new Intent();
	        launcherIntent.setAction(Intent.ACTION_VIEW);
	        launcherIntent.setComponent(new ComponentName(packageName, ai[0].name));
	        context.startActivity(launcherIntent);
	        isSuccess = true;
	      }
	      started = isSuccess;
	    }catch(PackageManager.NameNotFoundException nameNotFoundException){
	      started = false;
	    }
	    return started;
	
	}
	
	
	
	private void showCreateDialog(){
		Dialog dialog = new Dialog(this);
		// The dialog is shown before its content view and background are set.
		dialog.show();
		// A transparent window lets only the layout's own background show.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		dialog.setContentView(R.layout.select_dialog_editname);
		
		final EditText edit_Name = (EditText) dialog.findViewById(R.id.select_dialog_edit);
		Button btn_Save = (Button) dialog.findViewById(R.id.select_dialog_save);
		btn_Save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A name that is blank after trimming only shows a toast; otherwise the untrimmed
				// text is stored, so " Trip " is saved with its spaces.
				if(!edit_Name.getText().toString().trim().equals("")){
					Intent intent = new Intent(SelectAlbumActivity.this,MainActivity.class);
					intent.putExtra("AlbumName", edit_Name.getText().toString());
					
					dbAdapter.insertNewAlbum(edit_Name.getText().toString(), 0, 3, 10,1);
					// A new album starts with only the first transition style enabled
					boolean[] styleChecked = new boolean[26];
					for(int i = 0; i < 26; i++){	
						if(i == 0){
							styleChecked[i] = true;
						}
						else{
							styleChecked[i] = false;
						}
					}
					dbAdapter.insertNewStyle(edit_Name.getText().toString(), styleChecked);
					// The database is closed and this screen finished before MainActivity opens
					// with the new album name.
					dbAdapter.close();
					finish();
					startActivity(intent);
				}
				else{
					Toast.makeText(SelectAlbumActivity.this, getString(R.string.select_dialog_toast), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * Shows one row per album from its query plus a final create row. The activity, not the
	 * adapter, closes the query.
	 */
	private class SelectAlbumAdapter extends BaseAdapter{
		private Context context;
		private LayoutInflater mInflater;
		private Cursor cursor;
		public SelectAlbumAdapter(Context context) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
			cursor = dbAdapter.selectAllAlbum();
			
		}

		@Override
		public int getCount() {
			// Adds one for the create row: three albums give 4 rows, positions 0–2 for albums and
			// 3 for create; an empty table gives 1.
			if(cursor.moveToFirst()){				
				return cursor.getCount() + 1;
			}
			else{
				return 1;
			}
		}

		@Override
		public Object getItem(int position) {
			// The position serves as both item and id.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call; convertView is not reused.
			convertView = mInflater.inflate(R.layout.menulist, null);
			final TextView textView = (TextView)convertView.findViewById(R.id.menu_list_text);
			
			if(position == getCount() - 1){
				textView.setText(context.getString(R.string.select_create));
			}
			else{
				// Column 1 holds the album name shown here and later passed to showStartDialog.
				if(cursor.moveToPosition(position)){
					textView.setText(cursor.getString(1));
				}
			}
			return convertView;
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The list's query and the database are released however the screen is left.
		((SelectAlbumAdapter) getListAdapter()).cursor.close();
		dbAdapter.close();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Analytics pause and resume are paired with the activity lifecycle.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
}
