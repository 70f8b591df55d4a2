/*
 * Abstract factory whose subclasses turn an album name into the File for that album's storage
 * directory.
 */
package com.selveren.ui;

import java.io.File;

abstract class AlbumStorageDirFactory {
	public abstract File getAlbumStorageDir(String albumName);
}
