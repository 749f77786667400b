/*
 * Keeps a photo album's data in a local SQLite database: image paths for each album, per-album
 * settings (count, lock-screen and wallpaper intervals, animation type), and one on/off flag per
 * transition effect for each album. A caller builds the adapter, calls open() to create the nested
 * helper and obtain a writable database, then uses the insert, select, update and delete methods,
 * which all share that single mSQLiteDatabase handle, and finally calls close(). The helper
 * creates the image, info and widest style tables on a fresh install, and when upgrading to
 * version 4 it adds the widest style table and sets a flag through Perfers. The select methods
 * return Cursors, and three of them read rows from the narrower style tables.
 */
package com.galdavio.project.dynamicalbum.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galdavio.project.dynamicalbum.utils.Perfers;

/**
 * 数据库存储类
 */
public class MyDataBaseAdapter {

	/* 数据库存放数据字段 */
	private static final String ID = "_id";// ID
	private static final String ALBUM_NAME = "album_name";// 名称
	private static final String IMAGE_URL = "image_url";// 图片路径
	private static final String IMAGE_INDEX = "image_index";// 下标
	private static final String IMAGE_COUNT = "image_count";// 数量
	private static final String IMAGE_LOCK_DURATION = "image_lock_duration";// 锁屏显示间隔时间
	private static final String IMAGE_WALLPAPER_DURATION = "image_wallpaper_duration";// 桌面显示间隔时间
	/**
	 * Stored as an INTEGER code, not as text, so it must be read back with getInt.
	 */
	private static final String ANIMATIONS_TYPE = "animations_type";// 当图片大于1时，动画切换时效果类型

	/* 动画style DB 定义 */
	private static final String Style_CrossFade = "crossFade";
	/**
	 * These style names are used directly as column names in the style tables. Reads go by name,
	 * so the column order inside each CREATE statement does not matter, but a renamed constant no
	 * longer matches columns already on disk.
	 */
	private static final String Style_FlipX = "flipX";
	private static final String Style_FlipY = "flipY";
	private static final String Style_FlipAngular = "flipAngular";
	private static final String Style_JumpZoom = "jumpZoom";
	private static final String Style_PageTurn = "pageTurn";
	private static final String Style_PushLeft = "pushLeft";
	private static final String Style_PushRight = "pushRight";
	private static final String Style_PushTop = "pushTop";
	private static final String Style_PushBottom = "pushBottom";
	private static final String Style_RadialCCW = "radialCCW";
	private static final String Style_RadialCW = "radialCW";
	private static final String Style_ShrinkOutTilesBottom = "shrinkOutTilesBottom";
	private static final String Style_ShrinkOutTilesTop = "shrinkOutTilesTop";
	private static final String Style_SlideLeft = "slideLeft";
	private static final String Style_SlideRight = "slideRight";
	private static final String Style_SplitCols = "splitCols";
	private static final String Style_SplitRows = "splitRows";
	private static final String Style_RotateZoom = "rotateZoom";
	private static final String Style_ShrinkGrow = "shrinkGrow";
	private static final String Style_ShrinkOutTilesTopRight = "shrinkOutTilesTopRight";
	private static final String Style_ShrinkOutTilesBottomLeft = "shrinkOutTilesBottomLeft";
	private static final String Style_SlideTop = "slideTop";
	private static final String Style_SlideBottom = "slideBottom";
	private static final String Style_TrunOffTiles = "trunOffTiles";
	private static final String Style_Suck = "suck";

	/* 当前数据库名和版本号 */
	private static final String DB_NAME = "DynamicAlbum.db";
	/**
	 * SQLiteOpenHelper compares this with the version stored in the database file. A higher value
	 * makes it call onUpgrade with the stored version as oldVersion.
	 */
	private static final int DB_VERSION = 4;

	/* 数据库表，一个为存储专辑路径列表数据，一个为存储专辑基本信息，其余为动画style */
	private static final String ALBUM_IMAGE_TABLE = "album_image";
	private static final String ALBUM_INFO_TABLE = "album_info";
	/**
	 * Only the select method for old styles reads this 16-column table. No method here creates it.
	 */
	private static final String ALBUM_STYLE_TABLE = "album_style";// (14+2)
	private static final String ALBUM_STYLE_TABLE_TEMP3 = "album_style_temp3";// (26+2)

	/**
	 * Only selectStyleOldAll2 reads this table and only selectStyleOldAll3 reads the next one.
	 * Neither is created by the helper, so their CREATE strings are not executed anywhere in this
	 * class.
	 */
	private static final String ALBUM_STYLE_TABLE_TEMP = "album_style_temp";// (18+2) 临时数据库（用于数据库升级）
	private static final String ALBUM_STYLE_TABLE_TEMP2 = "album_style_temp2";// (22+2) 临时数据库（用于数据库升级）

	/**
	 * mSQLiteDatabase and mDatabaseHelper stay null until open() runs. Any data method or close()
	 * called before that throws NullPointerException.
	 */
	private Context mContext = null;
	private SQLiteDatabase mSQLiteDatabase = null;
	private DatabaseHelper mDatabaseHelper = null;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public MyDataBaseAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * 打开数据库
	 * 
	 * @throws SQLException
	 */
	public void open() throws SQLException {
		// A new helper is built on every call. getWritableDatabase is the point where onCreate or
		// onUpgrade runs, so schema errors surface here as SQLException.
		mDatabaseHelper = new DatabaseHelper(mContext);
		mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();
	}

	/* 1：定义 CREATE DB */
	private static final String ALBUM_IMAGE_CREATE = "CREATE TABLE "
			+ ALBUM_IMAGE_TABLE + " (" + ID + " INTEGER PRIMARY KEY," + ALBUM_NAME
			+ " TEXT," + IMAGE_URL + " TEXT," + IMAGE_INDEX + " INTEGER);";
	/**
	 * ID is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid alias. The row id returned
	 * by insert is therefore the new _id. album_name has no UNIQUE constraint, so two rows can
	 * share a name.
	 */
	private static final String ALBUM_INFO_CREATE = "CREATE TABLE "
			+ ALBUM_INFO_TABLE + " (" + ID + " INTEGER PRIMARY KEY," + ALBUM_NAME
			+ " TEXT," + IMAGE_COUNT + " INTEGER," + IMAGE_LOCK_DURATION
			+ " INTEGER," + IMAGE_WALLPAPER_DURATION + " INTEGER,"
			+ ANIMATIONS_TYPE + " INTEGER);";

	/**
	 * 2 + 14 columns. This is the narrowest style layout, and selectStyleOldAll reads exactly
	 * these 16 columns.
	 */
	private static final String ALBUM_STYLE_CREATE = "CREATE TABLE "
			+ ALBUM_STYLE_TABLE + " (" + ID + " INTEGER PRIMARY KEY,"
			+ ALBUM_NAME + " TEXT," 
			+ Style_CrossFade + " INTEGER," + Style_FlipX + " INTEGER," 
			+ Style_FlipY + " INTEGER," + Style_PageTurn + " INTEGER," 
			+ Style_PushLeft + " INTEGER," + Style_PushRight + " INTEGER," 
			+ Style_RadialCCW + " INTEGER," + Style_RadialCW + " INTEGER,"
			+ Style_ShrinkOutTilesBottom + " INTEGER," + Style_ShrinkOutTilesTop
			+ " INTEGER," + Style_SlideLeft + " INTEGER," 
			+ Style_SlideRight + " INTEGER," + Style_SplitCols
			+ " INTEGER," + Style_SplitRows + " INTEGER"+ ");";
	/**
	 * 2 + 18 columns: the 14 above plus flipAngular, jumpZoom, pushTop and pushBottom.
	 */
	private static final String ALBUM_STYLE_CREATE_TEMP = "CREATE TABLE "
			+ ALBUM_STYLE_TABLE_TEMP + " (" + ID + " INTEGER PRIMARY KEY,"
			+ ALBUM_NAME + " TEXT," 
			+ Style_CrossFade + " INTEGER," + Style_FlipX + " INTEGER," 
			+ Style_FlipY + " INTEGER," + Style_FlipAngular + " INTEGER," 
			+ Style_JumpZoom + " INTEGER," + Style_PageTurn + " INTEGER," 
			+ Style_PushLeft + " INTEGER," + Style_PushRight + " INTEGER,"
			+ Style_PushTop + " INTEGER," + Style_PushBottom + " INTEGER," 
			+ Style_RadialCCW + " INTEGER," + Style_RadialCW + " INTEGER,"
			+ Style_ShrinkOutTilesBottom + " INTEGER," + Style_ShrinkOutTilesTop
			+ " INTEGER," + Style_SlideLeft + " INTEGER," 
			+ Style_SlideRight + " INTEGER," + Style_SplitCols
			+ " INTEGER," + Style_SplitRows + " INTEGER"+ ");";
	/**
	 * 2 + 22 columns: adds rotateZoom, shrinkGrow, shrinkOutTilesTopRight and
	 * shrinkOutTilesBottomLeft to the previous set.
	 */
	private static final String ALBUM_STYLE_CREATE_TEMP2 = "CREATE TABLE "
			+ ALBUM_STYLE_TABLE_TEMP2 + " (" + ID + " INTEGER PRIMARY KEY,"
			+ ALBUM_NAME + " TEXT,"
			+ Style_CrossFade + " INTEGER," + Style_FlipX + " INTEGER,"
			+ Style_FlipY + " INTEGER," + Style_FlipAngular + " INTEGER,"
			+ Style_JumpZoom + " INTEGER," + Style_PageTurn + " INTEGER,"
			+ Style_PushLeft + " INTEGER," + Style_PushRight + " INTEGER,"
			+ Style_PushTop + " INTEGER," + Style_PushBottom + " INTEGER,"
			+ Style_RadialCCW + " INTEGER," + Style_RadialCW + " INTEGER,"
			+ Style_RotateZoom + " INTEGER," + Style_ShrinkGrow + " INTEGER,"
			+ Style_ShrinkOutTilesTopRight + " INTEGER,"
			+ Style_ShrinkOutTilesBottomLeft + " INTEGER,"
			+ Style_ShrinkOutTilesBottom + " INTEGER," + Style_ShrinkOutTilesTop
			+ " INTEGER," + Style_SlideLeft + " INTEGER," + Style_SlideRight
			+ " INTEGER," + Style_SplitCols + " INTEGER," + Style_SplitRows
			+ " INTEGER" + ");";
	/**
	 * 2 + 26 columns: adds slideTop, slideBottom, suck and trunOffTiles. Every current style
	 * method uses this table, and its 26 flag columns match indices 0 to 25 of the boolean arrays.
	 */
	private static final String ALBUM_STYLE_CREATE_TEMP3 = "CREATE TABLE "
			+ ALBUM_STYLE_TABLE_TEMP3 + " (" + ID + " INTEGER PRIMARY KEY,"
			+ ALBUM_NAME + " TEXT,"
			+ Style_CrossFade + " INTEGER," + Style_FlipX + " INTEGER,"
			+ Style_FlipY + " INTEGER," + Style_FlipAngular + " INTEGER,"
			+ Style_JumpZoom + " INTEGER," + Style_PageTurn + " INTEGER,"
			+ Style_PushLeft + " INTEGER," + Style_PushRight + " INTEGER,"
			+ Style_PushTop + " INTEGER," + Style_PushBottom + " INTEGER,"
			+ Style_RadialCCW + " INTEGER," + Style_RadialCW + " INTEGER,"
			+ Style_RotateZoom + " INTEGER," + Style_ShrinkGrow + " INTEGER,"
			+ Style_ShrinkOutTilesTopRight + " INTEGER,"
			+ Style_ShrinkOutTilesBottomLeft + " INTEGER,"
			+ Style_ShrinkOutTilesBottom + " INTEGER,"
			+ Style_ShrinkOutTilesTop + " INTEGER," + Style_SlideLeft
			+ " INTEGER," + Style_SlideRight + " INTEGER,"
			+ Style_SlideTop + " INTEGER," + Style_SlideBottom + " INTEGER,"
			+ Style_SplitCols + " INTEGER," + Style_SplitRows + " INTEGER,"
			+ Style_Suck + " INTEGER," + Style_TrunOffTiles + " INTEGER" + ");";
	/* 2：定义 INSTANCE INNER CLASS(DatabaseHelper) */
	private static class DatabaseHelper extends SQLiteOpenHelper {

		// 数据库Context对象
		private Context context;
		/**
		 * The null argument selects the default cursor factory. The context is kept so onUpgrade
		 * can pass it to Perfers.
		 */
		DatabaseHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
			this.context = context;
		}
		/**
		 * Runs only when the database file does not exist yet. It builds album_style_temp3
		 * directly, so a fresh install never has the narrower style tables.
		 */
		@Override
		public void onCreate(SQLiteDatabase _db) {
			/* 创建数据库表 */
			_db.execSQL(ALBUM_IMAGE_CREATE);
			_db.execSQL(ALBUM_INFO_CREATE);
			_db.execSQL(ALBUM_STYLE_CREATE_TEMP3);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Each branch requires newVersion to equal DB_VERSION exactly. An upgrade from any
			// other version, or to any other target, runs none of them. Old tables are left in
			// place.
			if (oldVersion == 1 && newVersion == DB_VERSION) {
				db.execSQL(ALBUM_STYLE_CREATE_TEMP3);
				Perfers.setUpdateSQL(context, true);
			}
			// Same table creation as the branch above; only the preference flag set afterwards
			// differs. For example, upgrading from 2 to 4 sets setUpdateSQL2 alone.
			if (oldVersion == 2 && newVersion == DB_VERSION) {
				db.execSQL(ALBUM_STYLE_CREATE_TEMP3);
				Perfers.setUpdateSQL2(context, true);
			}
			// If album_style_temp3 already existed when upgrading, execSQL would throw because the
			// statement has no IF NOT EXISTS. The failed upgrade then surfaces from
			// getWritableDatabase in open().
			if (oldVersion == 3 && newVersion == DB_VERSION) {// 3到最新的4
				db.execSQL(ALBUM_STYLE_CREATE_TEMP3);
				Perfers.setUpdateSQL3(context, true);
			}
		}
	}
	
	// 数据库存储关闭==
	public void close(){
		 // Closes the helper, which closes the database handle obtained in open(). The adapter has
		 // no state check, so open() must be called again before any further use.
		 mDatabaseHelper.close();
	}

	// 说明：
	// SQLiteDatabase类具有下列增（insert）删（delete）改（update）查（query）操作
	// 底层实现类似于预编译处理

	// ===================== ALBUM_IMAGE_TABLE ======================//

	// 插入一条新的图片路径
	public long insertNewImageUrl(String album_Name, String image_url,
			int image_index) {

		// The image index is stored as a plain integer. No uniqueness is enforced, so the same
		// album can hold two rows with the same index or the same URL.
		ContentValues _initialValues = new ContentValues();
		_initialValues.put(ALBUM_NAME, album_Name);
		_initialValues.put(IMAGE_URL, image_url);
		_initialValues.put(IMAGE_INDEX, image_index);
		// 执行插入语句，返回新插入行的ID
		return mSQLiteDatabase.insert(ALBUM_IMAGE_TABLE, ID, _initialValues);
	}

	// 从数据库取出所有图片路径
	public Cursor selectAllImageUrl() {
		// All groupBy, having and orderBy arguments are null, so rows come back in no guaranteed
		// order. Callers that need display order should sort by image_index. The caller owns the
		// Cursor and must close it.
		Cursor mCursor = mSQLiteDatabase.query(ALBUM_IMAGE_TABLE, new String[] {
				ID, ALBUM_NAME, IMAGE_URL, IMAGE_INDEX }, null, null, null, null,
				null);
		return mCursor;
	}

	// 从数据库取出某一专辑下所有图片路径
	public Cursor selectImageByAlbum(String albumName) {
		// The album name is bound as a ? argument, so quotes in the name need no escaping. An
		// unknown name gives an empty Cursor, not null.
		Cursor mCursor = mSQLiteDatabase.query(ALBUM_IMAGE_TABLE, new String[] {
				ID, ALBUM_NAME, IMAGE_URL, IMAGE_INDEX }, ALBUM_NAME + " = ?",
				new String[] { albumName }, null, null, null);
		return mCursor;
	}

	// 通过图片路径url查找此图片
	public Cursor selectImageByUrl(String imageUrl) {
		// Matches the stored path exactly as text. If the same path was inserted twice, the Cursor
		// holds every copy.
		Cursor mCursor = mSQLiteDatabase.query(ALBUM_IMAGE_TABLE, new String[] {
				ID, ALBUM_NAME, IMAGE_URL, IMAGE_INDEX }, IMAGE_URL + " = ?",
				new String[] { imageUrl }, null, null, null);
		return mCursor;
	}

	// 根据传入的参数imageUrl,更新数据库信息
	public void updateImageUrl(String imageUrl) {
		// The where value and the new value are the same string, so matching rows keep the same
		// image_url after the update.
		String where = IMAGE_URL + " = ? ";
		String[] whereValue = { imageUrl };
		ContentValues cv = new ContentValues();
		cv.put(IMAGE_URL, imageUrl);
		mSQLiteDatabase.update(ALBUM_IMAGE_TABLE, cv, where, whereValue);
	}

	// 根据传入的参数iD,更新数据库信息
	public void updateImageUrl(String iD, String imageUrl) {
		// The id is passed as a string and bound as a text argument. SQLite applies the column's
		// integer affinity in the comparison, so "7" matches _id 7.
		String where = ID + " = ? ";
		String[] whereValue = { iD };
		ContentValues cv = new ContentValues();
		cv.put(IMAGE_URL, imageUrl);
		mSQLiteDatabase.update(ALBUM_IMAGE_TABLE, cv, where, whereValue);
	}

	// ID,更新imageIndex
	public void updateImagePosition(String iD, int imageIndex) {
		// Only changes image_index for one row. The other rows' indices are not shifted, so
		// reordering requires one call per moved image.
		String where = ID + " = ? ";
		String[] whereValue = new String[] { iD };
		ContentValues cv = new ContentValues();
		cv.put(IMAGE_INDEX, imageIndex);
		mSQLiteDatabase.update(ALBUM_IMAGE_TABLE, cv, where, whereValue);
	}

	// 删除某一个Album的所有图片路径
	public void deleteAlbumImage(String album_name) {
		// Removes only the image rows. The album_info row and the style row for the same name are
		// deleted separately, through deleteAlbum and deleteStyle.
		String where = ALBUM_NAME + " = ? ";
		String[] whereValue = { album_name };
		mSQLiteDatabase.delete(ALBUM_IMAGE_TABLE, where, whereValue);
	}

	// 从ImageURL表中删除某一个路径
	public void deleteImageUrlByID(String iD) {
		// Deletes at most one row, because _id is the primary key. An id that matches nothing
		// deletes nothing and reports no error.
		String where = ID + " = ? ";
		String[] whereValue = { iD };
		mSQLiteDatabase.delete(ALBUM_IMAGE_TABLE, where, whereValue);
	}

	// 删除一个imgeUrl
	public void deleteImageUrlByIndex(String album_name, int imageIndex) {
		// Both conditions must hold. For example, album "A" with index 3 binds {"A", "3"}, and
		// integer affinity makes "3" compare equal to image_index 3. Rows of other albums with
		// index 3 stay untouched.
		String where = ALBUM_NAME + " = "
				+ "? " + " AND " + IMAGE_INDEX + " = ?";// 删除条件
		String[] whereValue = { album_name, String.valueOf(imageIndex) };
		mSQLiteDatabase.delete(ALBUM_IMAGE_TABLE, where, whereValue);
	}

	/**
	 * Removes every row with this path, across all albums, because the condition does not include
	 * the album name.
	 */
	public void deleteImageUrlByURL(String imageUrl) {
		String where = IMAGE_URL + " = ? ";
		String[] whereValue = { imageUrl };
		mSQLiteDatabase.delete(ALBUM_IMAGE_TABLE, where, whereValue);
	}

	// 清空所有专辑图片信息
	public void clearAlbumImage() {
		// Null where arguments delete every row of the image table. The info and style tables are
		// not touched.
		mSQLiteDatabase.delete(ALBUM_IMAGE_TABLE, null, null);
	}

	// ===================== ALBUM_INFO_TABLE ======================//

	// 将新专辑信息插入数据库 --> 返回这个专辑本身创造的ID
	public long insertNewAlbum(String albumName, int imageCount,
			int imageLockDuration, int imageWallpaperDuration, int animationstype) {

		// The five values fill every non-id column of album_info. insert returns -1 instead of
		// throwing if the row cannot be written.
		ContentValues _initialValues = new ContentValues();
		_initialValues.put(ALBUM_NAME, albumName);
		_initialValues.put(IMAGE_COUNT, imageCount);
		_initialValues.put(IMAGE_LOCK_DURATION, imageLockDuration);
		_initialValues.put(IMAGE_WALLPAPER_DURATION, imageWallpaperDuration);
		_initialValues.put(ANIMATIONS_TYPE, animationstype);
		// 执行插入语句，返回新插入行的ID
		return mSQLiteDatabase.insert(ALBUM_INFO_TABLE, ID, _initialValues);
	}

	// 从数据库取出某一个album_info
	public Cursor selectAlbumInfo(String albumName) {
		// Returns every row whose name matches, because names are not unique. Callers usually read
		// the first row.
		Cursor mCursor = mSQLiteDatabase.query(ALBUM_INFO_TABLE, new String[] {
				ID, ALBUM_NAME, IMAGE_COUNT, IMAGE_LOCK_DURATION,
				IMAGE_WALLPAPER_DURATION, ANIMATIONS_TYPE }, ALBUM_NAME
				+ " = ?", new String[] { albumName }, null, null, null);
		return mCursor;
	}

	// 从数据库取出所有的album_info
	public Cursor selectAllAlbum() {
		// Reads the whole info table with the same six columns as selectAlbumInfo, so column
		// indexes are the same in both Cursors.
		Cursor mCursor = mSQLiteDatabase.query(ALBUM_INFO_TABLE, new String[] {
				ID, ALBUM_NAME, IMAGE_COUNT, IMAGE_LOCK_DURATION,
				IMAGE_WALLPAPER_DURATION, ANIMATIONS_TYPE }, null, null, null,
				null, null);
		return mCursor;
	}

	// =========================更新操作==================================
	/**
	 * 根据传入的参数albumName来更新专辑信息
	 */
	public void updateAlbumInfo(String albumName, int imageCount,
			int imageLockDuration, int imageWallpaperDuration, int animationsType) {
		// Overwrites all four settings on every row with this album name. The name itself is only
		// matched here, never changed.
		String where = ALBUM_NAME + " = ? ";
		String[] whereValue = { albumName };
		ContentValues cv = new ContentValues();
		cv.put(IMAGE_COUNT, imageCount);
		cv.put(IMAGE_LOCK_DURATION, imageLockDuration);
		cv.put(IMAGE_WALLPAPER_DURATION, imageWallpaperDuration);
		cv.put(ANIMATIONS_TYPE, animationsType);
		mSQLiteDatabase.update(ALBUM_INFO_TABLE, cv, where, whereValue);
	}

	/**
	 * The stored count is set independently of the image table. Nothing here keeps it equal to the
	 * number of image rows for the album.
	 */
	public void updateAlbumCount(String albumName, int imageCount) {
		String where = ALBUM_NAME + " = ? ";
		String[] whereValue = { albumName };
		ContentValues cv = new ContentValues();
		cv.put(IMAGE_COUNT, imageCount);
		mSQLiteDatabase.update(ALBUM_INFO_TABLE, cv, where, whereValue);
	}

	/**
	 * Each single-field update below writes only its own column, leaving the album's other
	 * settings as they were.
	 */
	public void updateAlbumLockDuration(String albumName, int imageLockDuration) {
		String where = ALBUM_NAME + " = ? ";
		String[] whereValue = { albumName };
		ContentValues cv = new ContentValues();
		cv.put(IMAGE_LOCK_DURATION, imageLockDuration);
		mSQLiteDatabase.update(ALBUM_INFO_TABLE, cv, where, whereValue);
	}

	/**
	 * Matching is by exact name. A name with no info row updates zero rows silently.
	 */
	public void updateAlbumWallpaperDuration(String albumName,
			int imageWallpaperDuration) {
		String where = ALBUM_NAME + " = ? ";
		String[] whereValue = { albumName };
		ContentValues cv = new ContentValues();
		cv.put(IMAGE_WALLPAPER_DURATION, imageWallpaperDuration);
		mSQLiteDatabase.update(ALBUM_INFO_TABLE, cv, where, whereValue);
	}

	/**
	 * Writes the same integer code that insertNewAlbum stores in animations_type.
	 */
	public void updateAlbumType(String albumName, int animationsType) {
		String where = ALBUM_NAME + " = ? ";
		String[] whereValue = { albumName };
		ContentValues cv = new ContentValues();
		cv.put(ANIMATIONS_TYPE, animationsType);
		mSQLiteDatabase.update(ALBUM_INFO_TABLE, cv, where, whereValue);
	}

	// =================== 删除操作 =========================//

	// 删除一个指定的Album
	public void deleteAlbum(String albumName) {
		// Deletes only from album_info. Image paths and style flags for the album remain until
		// their own delete methods are called.
		String where = ALBUM_NAME + " = ? ";
		String[] whereValue = { albumName };
		mSQLiteDatabase.delete(ALBUM_INFO_TABLE, where, whereValue);
	}

	// =======================================//
	// 插入一条新的style设置
	public long insertNewStyle(String albumName, boolean[] styleArray) {

		// styleArray must hold at least 26 entries, or an ArrayIndexOutOfBoundsException is
		// thrown. Entries past index 25 are ignored.
		ContentValues _initialValues = new ContentValues();
		
		_initialValues.put(ALBUM_NAME, albumName);
		
		// Booleans are passed to ContentValues and land in the INTEGER flag columns.
		_initialValues.put(Style_CrossFade, styleArray[0]);
		_initialValues.put(Style_FlipX, styleArray[1]);
		_initialValues.put(Style_FlipY, styleArray[2]);
		_initialValues.put(Style_FlipAngular, styleArray[3]);
		_initialValues.put(Style_JumpZoom, styleArray[4]);
		_initialValues.put(Style_PageTurn, styleArray[5]);
		
		_initialValues.put(Style_PushLeft, styleArray[6]);
		_initialValues.put(Style_PushRight, styleArray[7]);
		_initialValues.put(Style_PushTop, styleArray[8]);
		_initialValues.put(Style_PushBottom, styleArray[9]);
		
		_initialValues.put(Style_RadialCCW, styleArray[10]);
		_initialValues.put(Style_RadialCW, styleArray[11]);
		_initialValues.put(Style_RotateZoom, styleArray[12]);
		_initialValues.put(Style_ShrinkGrow, styleArray[13]);
		
		_initialValues.put(Style_ShrinkOutTilesTopRight, styleArray[14]);
		_initialValues.put(Style_ShrinkOutTilesBottomLeft, styleArray[15]);
		_initialValues.put(Style_ShrinkOutTilesBottom, styleArray[16]);
		_initialValues.put(Style_ShrinkOutTilesTop, styleArray[17]);
		
		_initialValues.put(Style_SlideLeft, styleArray[18]);
		_initialValues.put(Style_SlideRight, styleArray[19]);
		_initialValues.put(Style_SlideTop, styleArray[20]);
		_initialValues.put(Style_SlideBottom, styleArray[21]);
		
		_initialValues.put(Style_SplitCols, styleArray[22]);
		_initialValues.put(Style_SplitRows, styleArray[23]);
		_initialValues.put(Style_Suck, styleArray[24]);
		_initialValues.put(Style_TrunOffTiles, styleArray[25]);

		// 执行插入语句，返回新插入行的ID
		return mSQLiteDatabase.insert(ALBUM_STYLE_TABLE_TEMP3, ID, _initialValues);
	}
	
	// 更新一条style
	public void updateStyle(String albumName, boolean[] styleArray){
		// Updates zero rows if the album has no style row yet, so a new album needs insertNewStyle
		// first.
		String where = ALBUM_NAME + " = ? ";
		String[] whereValue = { albumName };
		ContentValues cv = new ContentValues();
		
		// This uses the same index-to-column mapping as insertNewStyle, so keep the two in step or
		// flags get swapped. Every style row with this album name is updated.
		cv.put(Style_CrossFade, styleArray[0]);
		cv.put(Style_FlipX, styleArray[1]);
		cv.put(Style_FlipY, styleArray[2]);
		cv.put(Style_FlipAngular, styleArray[3]);
		cv.put(Style_JumpZoom, styleArray[4]);
		cv.put(Style_PageTurn, styleArray[5]);
		
		cv.put(Style_PushLeft, styleArray[6]);
		cv.put(Style_PushRight, styleArray[7]);
		cv.put(Style_PushTop, styleArray[8]);
		cv.put(Style_PushBottom, styleArray[9]);
		
		cv.put(Style_RadialCCW, styleArray[10]);
		cv.put(Style_RadialCW, styleArray[11]);
		cv.put(Style_RotateZoom, styleArray[12]);
		cv.put(Style_ShrinkGrow, styleArray[13]);
		
		cv.put(Style_ShrinkOutTilesTopRight, styleArray[14]);
		cv.put(Style_ShrinkOutTilesBottomLeft, styleArray[15]);
		cv.put(Style_ShrinkOutTilesBottom, styleArray[16]);
		cv.put(Style_ShrinkOutTilesTop, styleArray[17]);
		
		cv.put(Style_SlideLeft, styleArray[18]);
		cv.put(Style_SlideRight, styleArray[19]);
		cv.put(Style_SlideTop, styleArray[20]);
		cv.put(Style_SlideBottom, styleArray[21]);
		
		cv.put(Style_SplitCols, styleArray[22]);
		cv.put(Style_SplitRows, styleArray[23]);
		cv.put(Style_Suck, styleArray[24]);
		cv.put(Style_TrunOffTiles, styleArray[25]);
		
		mSQLiteDatabase.update(ALBUM_STYLE_TABLE_TEMP3, cv, where, whereValue);
	}
	
	// 从数据库取出某一个专辑的style
	public Cursor selectStyle(String albumName) {
		// The Cursor columns run _id, album_name, then the 26 flags in array order. Flag i is
		// therefore at Cursor column i + 2, for example suck at index 26.
		Cursor mCursor = mSQLiteDatabase.query(ALBUM_STYLE_TABLE_TEMP3, new String[] {
				ID, ALBUM_NAME, 
				Style_CrossFade, Style_FlipX,
				Style_FlipY, Style_FlipAngular, 
				Style_JumpZoom, Style_PageTurn,
				Style_PushLeft, Style_PushRight,
				Style_PushTop, Style_PushBottom,
				Style_RadialCCW, Style_RadialCW,
				Style_RotateZoom, Style_ShrinkGrow,
				Style_ShrinkOutTilesTopRight, Style_ShrinkOutTilesBottomLeft, 
				Style_ShrinkOutTilesBottom, Style_ShrinkOutTilesTop,
				Style_SlideLeft, Style_SlideRight,
				Style_SlideTop, Style_SlideBottom,
				Style_SplitCols, Style_SplitRows, 
				Style_Suck, Style_TrunOffTiles }, ALBUM_NAME
				+ " = ?", new String[] { albumName }, null, null, null);
		return mCursor;
	}
	
	// 删除一个专辑的style
	public void deleteStyle(String albumName) {
		String where = ALBUM_NAME + " = ? ";
		String[] whereValue = { albumName };
		// Deletes only from album_style_temp3. Rows in the narrower style tables stay as they are.
		mSQLiteDatabase.delete(ALBUM_STYLE_TABLE_TEMP3, where, whereValue);
	}
	
	// 从数据库取出所有旧s style
	public Cursor selectStyleOldAll() {
		// Returns every row with 14 flags at Cursor columns 2 to 15. The order differs from the
		// newest layout; for example pageTurn sits at index 5 here but at 7 in selectStyle.
		Cursor mCursor = mSQLiteDatabase.query(ALBUM_STYLE_TABLE, new String[] {
				ID, ALBUM_NAME, 
				Style_CrossFade, Style_FlipX,
				Style_FlipY, Style_PageTurn,
				Style_PushLeft, Style_PushRight,
				Style_RadialCCW, Style_RadialCW,
				Style_ShrinkOutTilesBottom, Style_ShrinkOutTilesTop,
				Style_SlideLeft, Style_SlideRight,
				Style_SplitCols, Style_SplitRows
				}, null, null, null, null,
				null);
		return mCursor;
	}
	
	// 从数据库取出所有旧s style2
	public Cursor selectStyleOldAll2() {
		// Reads the 18-flag table. Because new columns appear between existing ones, indexes do
		// not carry over: pushLeft is column 8 here and in selectStyle, but radialCCW is 12 in
		// both while shrinkOutTilesBottom is 14 here and 18 there.
		Cursor mCursor = mSQLiteDatabase.query(ALBUM_STYLE_TABLE_TEMP, new String[] {
				ID, ALBUM_NAME, 
				Style_CrossFade, Style_FlipX,
				Style_FlipY, Style_FlipAngular,
				Style_JumpZoom, Style_PageTurn,
				Style_PushLeft, Style_PushRight,
				Style_PushTop, Style_PushBottom,
				Style_RadialCCW, Style_RadialCW,
				Style_ShrinkOutTilesBottom, Style_ShrinkOutTilesTop,
				Style_SlideLeft, Style_SlideRight,
				Style_SplitCols, Style_SplitRows
				}, null, null, null, null,
				null);
		return mCursor;
	}
	
	// 从数据库取出所有旧s style3
	public Cursor selectStyleOldAll3() {
		// Reads the 22-flag table. It lacks slideTop, slideBottom, suck and trunOffTiles, so a
		// copied row has no values for those four flags.
		Cursor mCursor = mSQLiteDatabase.query(ALBUM_STYLE_TABLE_TEMP2, new String[] {
				ID, ALBUM_NAME, 
				Style_CrossFade, Style_FlipX,
				Style_FlipY, Style_FlipAngular,
				Style_JumpZoom, Style_PageTurn,
				Style_PushLeft, Style_PushRight,
				Style_PushTop, Style_PushBottom,
				Style_RadialCCW, Style_RadialCW,
				Style_RotateZoom, Style_ShrinkGrow,
				Style_ShrinkOutTilesTopRight, Style_ShrinkOutTilesBottomLeft,
				Style_ShrinkOutTilesBottom, Style_ShrinkOutTilesTop,
				Style_SlideLeft, Style_SlideRight,
				Style_SplitCols, Style_SplitRows
				}, null, null, null, null,
				null);
		return mCursor;
	}
}
