// Stand-in for the phone's camera device, which cannot be had here: a Robolectric shadow of
// android.hardware.Camera (registered in src/test/resources/robolectric.properties) for a phone
// with a back and a front camera. Focusing succeeds at once, and a picture is the image file that
// the system property camera.picture names (any format BitmapFactory reads), handed to the JPEG
// callback as JPEG bytes; so a run chooses what the camera sees. Without the property the camera
// sees nothing and hands an empty picture, as Robolectric's own camera does.
package camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

@Implements(Camera.class)
public class DeviceCamera extends ShadowCamera {

	@RealObject
	private Camera camera;

	@Implementation
	protected static int getNumberOfCameras() {
		return 2;
	}

	/** Camera 0 faces back, camera 1 front, each mounted as on a phone held upright. */
	@Implementation
	protected static void getCameraInfo(int cameraId, Camera.CameraInfo info) {
		info.facing = cameraId == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
		info.orientation = cameraId == 0 ? 90 : 270;
	}

	@Implementation
	protected void autoFocus(final Camera.AutoFocusCallback callback) {
		super.autoFocus(callback);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onAutoFocus(true, camera);
			}
		});
	}

	@Implementation
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
		if (shutter != null)
			shutter.onShutter();
		if (jpeg != null)
			jpeg.onPictureTaken(picture(), camera);
	}

	private static byte[] picture() {
		String file = System.getProperty("camera.picture");
		Bitmap seen = file == null ? null : BitmapFactory.decodeFile(file);
		if (seen == null)
			return new byte[0];
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		seen.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
		return jpeg.toByteArray();
	}
}
