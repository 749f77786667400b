package com.galdavio.project.dynamicalbum.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file. Booleans read false until set.
 */
public class Perfers {
	private static final String PREFS_NAME = "DynamicAlbum";
	private static final String SETTING = "setting";
	private static final String LOCK_SCREEN = "lock_screen";
	private static final String LOCK_ALBUM_NAME = "lock_album_name";
	private static final String LIVEWALLPAPER_ALBUM_NAME = "livewallpaper_album_name";
	private static final String UPDATE_SQL = "update_sql";
	private static final String UPDATE_SQL2 = "update_sql2";
	private static final String UPDATE_SQL3 = "update_sql3";

	private static SharedPreferences get(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static void put(Context context, String key, boolean value) {
		get(context).edit().putBoolean(key, value).commit();
	}

	private static void put(Context context, String key, String value) {
		get(context).edit().putString(key, value).commit();
	}

	/** True while MainActivity edits an album picked through the album dialog's settings entry. */
	public static boolean isSetting(Context context) {
		return get(context).getBoolean(SETTING, false);
	}

	public static void setSetting(Context context, boolean setting) {
		put(context, SETTING, setting);
	}

	public static void setLockScreen(Context context, boolean lockScreen) {
		put(context, LOCK_SCREEN, lockScreen);
	}

	public static String getLockAlbumName(Context context) {
		return get(context).getString(LOCK_ALBUM_NAME, null);
	}

	public static void setLockAlbumName(Context context, String albumName) {
		put(context, LOCK_ALBUM_NAME, albumName);
	}

	public static String getLivewallPaperAlbumName(Context context) {
		return get(context).getString(LIVEWALLPAPER_ALBUM_NAME, null);
	}

	public static void setLivewallPaperAlbumName(Context context, String albumName) {
		put(context, LIVEWALLPAPER_ALBUM_NAME, albumName);
	}

	/** Set by the database upgrade from version 1; the album list copies the old styles once. */
	public static boolean isUpdateSQL(Context context) {
		return get(context).getBoolean(UPDATE_SQL, false);
	}

	public static void setUpdateSQL(Context context, boolean update) {
		put(context, UPDATE_SQL, update);
	}

	/** Set by the database upgrade from version 2. */
	public static boolean isUpdateSQL2(Context context) {
		return get(context).getBoolean(UPDATE_SQL2, false);
	}

	public static void setUpdateSQL2(Context context, boolean update) {
		put(context, UPDATE_SQL2, update);
	}

	/** Set by the database upgrade from version 3. */
	public static boolean isUpdateSQL3(Context context) {
		return get(context).getBoolean(UPDATE_SQL3, false);
	}

	public static void setUpdateSQL3(Context context, boolean update) {
		put(context, UPDATE_SQL3, update);
	}
}
