/*
 * Declares one abstract lookup from an album name to a storage directory.
 */
package com.sylalix.ui;

import java.io.File;

abstract class AlbumStorageDirFactory {
	public abstract File getAlbumStorageDir(String albumName);
}
