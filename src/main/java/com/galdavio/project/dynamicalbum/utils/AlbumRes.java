package com.galdavio.project.dynamicalbum.utils;

import android.content.Context;
import android.database.Cursor;

import com.galdavio.project.dynamicalbum.db.MyDataBaseAdapter;
import com.wiyun.engine.opengl.Texture2D;

/**
 * One album as the lock screen and the live wallpaper show it: its photos as textures in their
 * order, its two intervals and its ticked transition styles. The layers move the two indexes.
 */
public class AlbumRes {
	public Texture2D[] texture2ds;
	public int texture2dLength;
	public int showtexture2dIndex;
	public int lockDuration;
	public int wallpaperDuration;
	/** 1 for each of the 26 styles the album has ticked, else 0. */
	public int[] transitionChecked = new int[26];
	public int transitionIndex;

	public AlbumRes(Context context, String albumName) {
		MyDataBaseAdapter dbAdapter = new MyDataBaseAdapter(context);
		dbAdapter.open();

		Cursor cursor = dbAdapter.selectAlbumInfo(albumName);
		if (cursor.moveToFirst()) {
			lockDuration = cursor.getInt(3);
			wallpaperDuration = cursor.getInt(4);
		}
		cursor.close();

		// Rows come back in no order, so each photo goes to its stored image_index.
		cursor = dbAdapter.selectImageByAlbum(albumName);
		texture2dLength = cursor.getCount();
		texture2ds = new Texture2D[texture2dLength];
		while (cursor.moveToNext()) {
			texture2ds[cursor.getInt(3)] = Texture2D.makeFileJPG(cursor.getString(2));
		}
		cursor.close();

		// The first change already uses a ticked style: start on the first one.
		cursor = dbAdapter.selectStyle(albumName);
		if (cursor.moveToFirst()) {
			for (int i = 25; i >= 0; i--) {
				transitionChecked[i] = cursor.getInt(i + 2);
				if (transitionChecked[i] == 1) {
					transitionIndex = i;
				}
			}
		}
		cursor.close();
		dbAdapter.close();
		showtexture2dIndex = 0;
	}
}
