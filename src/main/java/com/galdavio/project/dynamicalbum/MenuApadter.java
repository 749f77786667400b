/*
 * Feeds MainActivity's four-row summary list from an album info cursor and a style flag array. The
 * constructor moves the cursor to its first row once, and every getView reads that same row:
 * column 2 is the photo count, and columns 3 and 4 are the seconds for rows 2 and 3. Row 1 counts
 * the true entries in styleChecked; flags true at 0, 5 and 9 show 3. The cursor needs at least one
 * row and is not closed here.
 */
package com.galdavio.project.dynamicalbum;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class MenuApadter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Cursor cursor;
	private Context context;
	private boolean[] styleChecked;

	public MenuApadter(Context context, Cursor cursor, boolean[] styleChecked) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.cursor = cursor;
		this.styleChecked = styleChecked;
		cursor.moveToFirst();
	}

	public int getCount() {
		// Fixed at four rows, matching the positions MainActivity handles in onListItemClick.
		return 4;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh row on each call and ignores convertView.
		convertView = mInflater.inflate(R.layout.menulist, null);
		TextView textView = (TextView) convertView
				.findViewById(R.id.menu_list_text);
		TextView contentText = (TextView) convertView
				.findViewById(R.id.menu_list_content);
		switch (position) {
		case 0:
			textView.setText(context.getResources().getString(
					R.string.menu_list_photo));
			contentText.setText(cursor.getInt(2)
					+ context.getResources().getString(
							R.string.menu_photocount));
			break;
		case 1:
			textView.setText(context.getResources().getString(
					R.string.menu_list_changetype));
			int count = 0;
			for (int i = 0; i < styleChecked.length; i++) {
				if (styleChecked[i])
					count++;
			}
			contentText.setText(count
					+ context.getResources().getString(R.string.menu_typecount));
			break;
		case 2:
			textView.setText(context.getResources().getString(
					R.string.menu_list_locktime));
			contentText.setText(cursor.getInt(3)
					+ context.getResources().getString(R.string.menu_second));
			break;
		case 3:
			textView.setText(context.getResources().getString(
					R.string.menu_list_wallpapertime));
			contentText.setText(cursor.getInt(4)
					+ context.getResources().getString(R.string.menu_second));
			break;
		}
		return convertView;
	}

}
