package com.galdavio.project.dynamicalbum.utils;

import java.io.File;

/**
 * File helpers for the album's photos on the SD card.
 */
public class SaveBitmapUtil {
	/** Renames the photo file at oldPath to newPath; false when the rename failed. */
	public static boolean renameSDFile(String oldPath, String newPath) {
		return new File(oldPath).renameTo(new File(newPath));
	}
}
