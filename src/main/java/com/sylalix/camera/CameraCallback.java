/*
 * Receives the JPEG data of a taken picture and each raw preview frame.
 */
package com.sylalix.camera;

import android.hardware.Camera;

public interface CameraCallback {
    public void onJpegPictureTaken(byte[] data, Camera camera);
    public void onPreviewFrame(byte[] data, Camera camera);
}
