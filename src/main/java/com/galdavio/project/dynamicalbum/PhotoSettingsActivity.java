/*
 * Edits the list of photos for one album, named by the "AlbumName" extra. The grid shows one cell
 * per stored image row plus a trailing add cell, and its adapter re-reads the database on every
 * getCount and getView. Tapping the add cell, or choosing replace on a photo, opens a source
 * dialog: the gallery returns request 1 and the camera returns request 2. Both go on to the crop
 * activity as request 3, whose bitmap is written to a file named after the album and position,
 * with a new row inserted unless replacing. touchPosition and isReplace carry the tapped cell and
 * mode across dialogs and activity results. Save writes the photo count to the album record.
 */
package com.galdavio.project.dynamicalbum;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdavio.project.dynamicalbum.db.MyDataBaseAdapter;
import com.galdavio.project.dynamicalbum.utils.MyDisplay;
import com.galdavio.project.dynamicalbum.utils.Perfers;
import com.galdavio.project.dynamicalbum.utils.SaveBitmapUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片设置Activity
 * @category Activity
 */
public class PhotoSettingsActivity extends Activity implements View.OnClickListener{
	/**				当前相册名称			*/
	private String albumName;
	/**				选中要编辑的图片号码		*/
	private int touchPosition;	
	/**				是否替换标志			*/
	private boolean isReplace;
	
	/**				相册名称				*/
	private TextView text_AlbumName;
	/**				返回按钮				*/
	private Button btn_Back;
	/**				保存按钮				*/
	private Button btn_Save;
	/**				显示的网格视图		*/
	private GridView gridview;
	/**				数据库适配器			*/
	private MyDataBaseAdapter dbAdapter;
	
	/**				图片长宽比例			*/
	private float screenPercentage;
	/**				屏幕宽度				*/
	private float screenWidth;
	/**				屏幕高度				*/
	private float screenHeight;
	/**				屏幕比例判断标志		*/
	private boolean wOrH;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.photosettings);
        
        //打开数据库
        dbAdapter = new MyDataBaseAdapter(this);
        // The database must be open before init, because the grid adapter set there queries it in
        // getCount and getView.
        dbAdapter.open();
        
		findView();
		setListener();
		init();
		//通过友盟SDK捕获运行中发生的错误
        MobclickAgent.onError(this);
        //开启自动定位
        MobclickAgent.setAutoLocation(true);
        //更新在线参数
        MobclickAgent.updateOnlineConfig(this);
        
        //添加广告
        AdManager adManager=new AdManager(PhotoSettingsActivity.this);
		LinearLayout layout = (LinearLayout)findViewById(R.id.ads);
		adManager.showAdView(layout);
	}
	
    protected void findView() {
    	text_AlbumName = (TextView)findViewById(R.id.photosettings_phototitle);
		btn_Back = (Button)findViewById(R.id.photosettings_back);
		btn_Save = (Button)findViewById(R.id.photosettings_save);
		gridview = (GridView)findViewById(R.id.photosettings_gridview);

	}

    protected void setListener() {
		btn_Back.setOnClickListener(this);
		btn_Save.setOnClickListener(this);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// The position is kept for the dialogs and for onActivityResult. For the add cell
				// it equals the number of stored photos: with 3 photos the count is 4, the add
				// cell is 3, and the new photo gets position 3.
				touchPosition = position;
				if (position == (gridview.getCount() - 1)) { //新添加按钮被按
					// A replace given up before its crop result must not turn this add into one.
					isReplace = false;
					showSelectPhotoDialog();
				} else {
					showSettingPhotoDialog();
				}
			}
		});
	}
    
    protected void init() {
    	// Every query and every file path below is keyed by this album name.
    	albumName = getIntent().getStringExtra("AlbumName");
    	text_AlbumName.setText(albumName);
    	gridview.setAdapter(new PhotoSettingsAdapter(this));
    	
    	//判断屏幕宽高比例，动态壁纸需求
    	screenWidth = MyDisplay.getDisplay(PhotoSettingsActivity.this).getWidth();
    	screenHeight = MyDisplay.getDisplay(PhotoSettingsActivity.this).getHeight();
    	// screenPercentage is the short side over the long side. For an 800x480 landscape screen,
    	// wOrH is true and the ratio is 480/800 = 0.6.
    	if (screenWidth > screenHeight) { //高小于宽
    		wOrH = true;
    		screenPercentage = screenHeight / screenWidth;
    	} else {	//宽小于高
    		wOrH = false;
    		screenPercentage = screenWidth / screenHeight;
    	}
    	
    	// Start in add mode; only the replace choice in the settings dialog sets this true.
    	isReplace = false;
    }
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dbAdapter != null) {
			dbAdapter.close();
		}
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
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)){
			Intent intent = new Intent(PhotoSettingsActivity.this,MainActivity.class );
			intent.putExtra("AlbumName", albumName);
			
			// A confirmation is asked only when at least one photo exists (a count above 1, since
			// the add cell is counted) and Perfers.isSetting is false. Otherwise the screen
			// returns straight to MainActivity with the album name.
			if (gridview.getCount() > 1 && !Perfers.isSetting(PhotoSettingsActivity.this)) {
				showBackDialog();
			} else {
				try {
					// Closing and nulling here lets onDestroy's null check skip a second close.
					// Any exception from close is ignored so that leaving still happens.
					dbAdapter.close();
					dbAdapter = null;
				} catch (Exception e) {
				}
				finish();
				startActivity(intent);
			}
            return true;
        } else{
            return super.onKeyDown(keyCode, event);
        }
	}
    
	
	/************************************************************************************/
	// Button Click
	/************************************************************************************/

	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(PhotoSettingsActivity.this, MainActivity.class);
		intent.putExtra("AlbumName", albumName);
		switch (v.getId()) {
		case R.id.photosettings_back:
			if (gridview.getCount() > 1 && !Perfers.isSetting(PhotoSettingsActivity.this)) {
				showBackDialog();
			} else {
				try {
					dbAdapter.close();
					dbAdapter = null;
				} catch (Exception e) {
				}
				finish();
				startActivity(intent);
			}
			break;
			
		case R.id.photosettings_save:
			// The count minus the add cell is the number of photos. With 3 photos the count is 4
			// and the album count is set to 3. With none, the save is refused with a toast and the
			// screen stays.
			if ((gridview.getAdapter().getCount() - 1) > 0) {
				dbAdapter.updateAlbumCount(albumName, (gridview.getAdapter().getCount() - 1));
				try {
					dbAdapter.close();
					dbAdapter = null;
				} catch (Exception e) {
				}
				finish();
				startActivity(intent);
			} else {
				Toast.makeText(PhotoSettingsActivity.this, getString(R.string.photo_photo_tip_back), Toast.LENGTH_SHORT).show();
			}
			
		default:
			break;
		}
	}
	
	/************************************************************************************/
	// Picked, captured and cropped photo results
	/************************************************************************************/
	
   @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		// The camera wrote its picture to the temp.jpg named by EXTRA_OUTPUT, so this branch reads
		// that file and runs before the null check on data.
		if (requestCode == 2) {
			File temp = new File(Environment.getExternalStorageDirectory()
					+ "/temp.jpg");
			startPhotoZoom(Uri.fromFile(temp));
		}
		if (data == null)
			return;
		if (requestCode == 1) {
			// The gallery pick returns the chosen image's content Uri in data, and that Uri is
			// handed on to the crop activity.
			startPhotoZoom(data.getData());
		}
		Log.d("tag", "request: " + requestCode + " result: " + resultCode);
		if (requestCode == 3) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				// The cropped bitmap arrives in the extras because startPhotoZoom asked for
				// return-data.
				Bitmap photo = extras.getParcelable("data");
				//将图片存入数据库和SDCard中
				String filePathTemp = "/sdcard/DynamicAlbum/" + albumName + "/";
				File mPictureDir = new File(filePathTemp);
				if (!mPictureDir.exists()) {
					mPictureDir.mkdirs();
				}
				// For album "Trip" at position 2 this gives /sdcard/DynamicAlbum/Trip/Trip2.jpg. A
				// replace keeps the position, so it overwrites the same file and the existing row
				// still points to it.
				filePathTemp += albumName + touchPosition + ".jpg";
				File myCaptureFile = new File(filePathTemp);
				FileOutputStream fOut = null;
				try {
					fOut = new FileOutputStream(myCaptureFile);
				} catch (FileNotFoundException e) {
					// Nothing was written, so no row is stored and the grid stays as it was.
					e.printStackTrace();
					isReplace = false;
					return;
				}
				photo.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
				try {
					fOut.flush();
					fOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				//不是替换图片时才插入新记录
				if (!isReplace) {
					// The row stores the full file path and the position, and getView later
					// matches a cell to its row by that position.
					dbAdapter.insertNewImageUrl(albumName, filePathTemp, touchPosition);
				}
				isReplace = false;
				// A new adapter makes the grid query the database again and show the saved photo.
				gridview.setAdapter(new PhotoSettingsAdapter(this)); 

			}
		}

	}
   
   /**
    * 开启系统自带剪切工具
    * @category preview图片，使大小不大于设定的屏幕大小
    * uri		需要处理的图片地址
    */
   public void startPhotoZoom(Uri uri) {
		// The crop box keeps the screen's ratio. The crop app reads the aspect as ints, so for
		// 480x800 portrait it is aspectX 480, aspectY 800, with output 480x800. return-data puts the
		// bitmap in the "data" extra read for request 3.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");
		// aspectX,aspectY是宽高的比例
		intent.putExtra("aspectX", (int)screenWidth);
		intent.putExtra("aspectY", (int)screenHeight);
		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", (int)screenWidth);
		intent.putExtra("outputY", (int)screenHeight);
		intent.putExtra("return-data", true);
		// Request code 3 is the branch in onActivityResult that saves the cropped bitmap.
		startActivityForResult(intent, 3);

	}
   
   
   /************************************************************************************/
	// Photo source dialogs
	/************************************************************************************/
   
   /**
    * 显示选取图片对话框
    */
   private void showSelectPhotoDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(PhotoSettingsActivity.this);
		builder.setMessage(getString(R.string.photo_selectphoto_dialog_title))
		.setPositiveButton(getString(R.string.photo_selectphoto_dialog_photo),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(
						Intent.ACTION_PICK, null);
				intent.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				// Request code 1 is answered in onActivityResult by cropping the returned Uri.
				startActivityForResult(intent, 1);
			}

		})
		.setNeutralButton(getString(R.string.photo_selectphoto_dialog_camera),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
								"temp.jpg")));
				// Request code 2 is answered by cropping the temp.jpg file written here on
				// external storage.
				startActivityForResult(intent, 2);
			}
		}).create().show();
	}
	
	/**
	 * 显示图片设置（替换/删除）对话框
	 */
	private void showSettingPhotoDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(PhotoSettingsActivity.this);
		builder.setMessage(getString(R.string.photo_selectphoto_dialog_title))
		.setPositiveButton(getString(R.string.photo_selectphoto_dialog_replace),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showSelectPhotoDialog();
				// The flag is set after the source dialog is shown. It is read only when the crop
				// result arrives later, so this order is enough.
				isReplace = true;
				dialog.dismiss();
			}

		})
		.setNeutralButton(getString(R.string.photo_selectphoto_dialog_delete),new DialogInterface.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Column 0 is read as the row id, column 2 as the file path and column 3 as the
				// position. The tapped row is deleted, and every row after it moves down by one
				// with its file renamed, which keeps positions contiguous from 0 to match grid
				// indices. For example, deleting 1 from 0, 1, 2 turns row 2 into row 1.
				Cursor cursor = dbAdapter.selectImageByAlbum(albumName);
				if (cursor.moveToFirst()) {
					for (int i = 0; i < cursor.getCount(); i++) {
						if (touchPosition == cursor.getInt(3)) {
							dbAdapter.deleteImageUrlByID(cursor.getInt(0) + "");
						} else if (touchPosition < cursor.getInt(3)) { //删除项后面的项目依次前移
							dbAdapter.updateImagePosition(cursor.getInt(0) + "", cursor.getInt(3) - 1);
							String url = cursor.getString(2);
							// The file name ends in the photo's position, e.g. Trip12.jpg at
							// position 12 becomes Trip11.jpg.
							String namePrefix = url.substring(0, url.length() - (cursor.getInt(3) + ".jpg").length());
							int newPosition = cursor.getInt(3) - 1;
							url = namePrefix + newPosition + ".jpg";
							dbAdapter.updateImageUrl(cursor.getInt(0) + "", url);
							// The cursor still holds the old path, so the file is renamed from
							// that path to the new one just stored.
							SaveBitmapUtil.renameSDFile(cursor.getString(2), url);
						}
     					cursor.moveToNext();
					
					}
				}
				cursor.close();
				// The grid is rebuilt so it shows the shortened, renumbered list.
				gridview.setAdapter(new PhotoSettingsAdapter(PhotoSettingsActivity.this)); 
				dialog.dismiss();
			}
		}).create().show();
	}
	
	/**
	 * 显示返回提醒对话框
	 */
	private void showBackDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(PhotoSettingsActivity.this);
		builder.setMessage(getString(R.string.photo_photo_tip))
		.setPositiveButton(getString(R.string.tip_back_sure),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(PhotoSettingsActivity.this,MainActivity.class );
				intent.putExtra("AlbumName", albumName);
				
				try {
					// Confirming leaves without calling updateAlbumCount. Image rows and files
					// already written are kept.
					dbAdapter.close();
					dbAdapter = null;
				} catch (Exception e) {
				}
				dialog.dismiss();
				finish();
				startActivity(intent);
			}

		})
		.setNeutralButton(getString(R.string.tip_back_no),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create().show();
	}
	
    /**
     * 图片设置适配器
     * @category 数据集是当前相册中所有的图片,可编辑,可添加
     */
	private class PhotoSettingsAdapter extends BaseAdapter{
		
		private LayoutInflater mInflater;
		
		public PhotoSettingsAdapter(Context mContext) {
			mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			// Each call queries the database: the result is the number of rows plus one for the
			// add cell, or 1 when there are none. The finally block closes the cursor on both
			// return paths.
			Cursor cursor = dbAdapter.selectImageByAlbum(albumName);
			try {
				if (cursor.moveToFirst()) {
					return (cursor.getCount() + 1);
				} else {
					return 1;
				}
			} finally {
				cursor.close();
			}
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
	
			convertView = mInflater.inflate(R.layout.photosettings_gridview,null);
			ImageView image = (ImageView)convertView.findViewById(R.id.photo_grid_image);
		
			// The last index is always the add cell.
			if (getCount() - 1 == position) {
				image.setBackgroundResource(R.drawable.photo_gridview_add);
			} else {
				String pathTemp = "";
				Cursor cursor = dbAdapter.selectImageByAlbum(albumName);
				if (cursor.moveToFirst()) {
					do {
						// A row is used only if its album name and position both match; if several
						// match, the last one wins.
						if (albumName.equals(cursor.getString(1))) {
							if (position == cursor.getInt(3)) {
								pathTemp = cursor.getString(2);
							}
						}
					} while (cursor.moveToNext());
					
					// Each bitmap is decoded and copied as a mutable ARGB_4444 bitmap. A cell whose
					// file is gone, or whose position has no row, stays blank.
					Bitmap m_Bitmap = BitmapFactory.decodeFile(pathTemp);
					if (m_Bitmap != null) {
						image.setImageBitmap(m_Bitmap.copy(Bitmap.Config.ARGB_4444, true));
					}
				}
				cursor.close();
			}
			return convertView;
		}
		
	}

}
