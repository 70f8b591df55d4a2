/*
 * Callback for camera preview frames and captured JPEG picture data.
 */
package com.selveren.camera;

import android.hardware.Camera;

public interface CameraCallback
{
	public void onPreviewFrame(byte[] data, Camera cam);
	public void onJpegPictureTaken(byte[] data, Camera cam);
}
