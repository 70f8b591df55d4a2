package com.selveren.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.Toast;

import com.selveren.ui.CameraUI;

/**
 * Surface that owns the open Camera. mCamera is static, so only one preview should hold the device
 * at a time.
 */
public class CameraPreview extends SurfaceView implements
		SurfaceHolder.Callback, Camera.PreviewCallback {
	private Context context;
	private String TAG = "Camera Preview";
	private SurfaceHolder mHolder;
	public static Camera mCamera;
	public static int w, h;
	private int cameraCurrentlyLocked;
	private int numberOfCameras;
	private CameraCallback callback = null;

	public CameraPreview(Context context, int numberOfCameras) {
		super(context);
		this.context = context;
		mHolder = getHolder();
		mHolder.addCallback(this);
		// Push buffers are needed on older platforms for camera preview surfaces.
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		this.numberOfCameras = numberOfCameras;
		WindowManager localWindowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		localWindowManager.getDefaultDisplay().getRotation();
	}

	@SuppressLint("NewApi")
	public static Camera getCameraInstance() { // this function creates
												// instance of device's camera
		Camera camera = null;
		try {
			camera = Camera.open();

		} catch (Exception | Error e) {
			// cannot get camera or does not exist
		}
		return camera;
	}

	public void setCamera(Camera camera) { // attaches the given camera to
											// this preview surface

		mCamera = camera;
		try {
			mCamera.setPreviewDisplay(mHolder);
		} catch (Exception | Error e) {
			// Something went wrong
		}
		mCamera.setPreviewCallback(new Camera.PreviewCallback() {

			@Override
			public void onPreviewFrame(byte[] data, Camera camera) {
				if (callback != null) {
					callback.onPreviewFrame(data, camera);
				}
			}
		});

	}

	public void switchCamera() {

		if (numberOfCameras == 1) {

			// The camera is still reopened below; with one camera the index wraps back to 0.
			Toast.makeText(context, "Device has only one camera!", Toast.LENGTH_SHORT).show();

		}
		// The held camera must be released first, because Camera.open fails while another client
		// still holds the device.
		if (mCamera != null) {
			mCamera.stopPreview();
			try {

				mCamera.setPreviewDisplay(null);
			} catch (Exception | Error e) {
				// Something went wrong
			}

			mCamera.setPreviewCallback(null);
			mCamera.release();

		}
		// The index cycles through all cameras. With two cameras it goes 0, 1, 0. numberOfCameras
		// must be at least 1, since it is the modulus.
		mCamera = Camera
				.open((cameraCurrentlyLocked + 1) % numberOfCameras);
		cameraCurrentlyLocked = (cameraCurrentlyLocked + 1)
				% numberOfCameras;
		setCamera(mCamera);
		if (cameraCurrentlyLocked == 0) {
			Camera.Parameters parameters = mCamera.getParameters();

			try {
				mCamera.setParameters(parameters);
			} catch (Exception | Error e) {
				// Something went wrong
			}

			mCamera.setDisplayOrientation(90); // this function makes a image
												// orientation to 90 degree
			mCamera.startPreview(); // starts preview of device's camera
		} else {

			Camera.Parameters param = mCamera.getParameters();

			try {
				mCamera.setParameters(param);
			} catch (Exception | Error e) {
				// Something went wrong
			}

			mCamera.setDisplayOrientation(90); // this function makes a image
												// orientation to 90 degree
			mCamera.startPreview(); // starts preview of device's camera
		}

	}

	public void surfaceCreated(SurfaceHolder holder) { // holder comtains
														// instance of surface

		try {

			// The camera last switched to opens again, so a recreated surface keeps it.
			mCamera = Camera.open(cameraCurrentlyLocked);
			mCamera.setPreviewDisplay(holder); // sets device's camera preview
												// on
			mCamera.setPreviewCallback(new Camera.PreviewCallback() {

				@Override
				public void onPreviewFrame(byte[] data, Camera camera) {
					if (callback != null) {
						callback.onPreviewFrame(data, camera);
					}
				}
			});
			Camera.Parameters parameters = mCamera.getParameters();

			try {
				mCamera.setParameters(parameters);
			} catch (Exception | Error e) {
				// Something went wrong
			}

			mCamera.setDisplayOrientation(90); // this function makes a image
												// orientation to 90 degree
			mCamera.startPreview(); // starts preview of device's camera

		} catch (Exception e) { // catch block catches the exception

			Log.d(TAG, "Error setting camera preview: " + e.getMessage());

		} catch (Error e) {

			// Something went wrong
		}

	}

	/**
	 * The preview callback is cleared before release so no frame reaches a released camera.
	 * mCamera ends null; it is null already when surfaceCreated could not open it.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mCamera == null)
			return;
		mCamera.stopPreview();

		mCamera.setPreviewCallback(null);

		mCamera.release();
		mCamera = null;

	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// Make sure to stop the preview before resizing or reformatting it.

		mHolder.getSurface();
		try {
			// A preview that is running must be stopped before the surface is reconfigured.
			mCamera.stopPreview();
		} catch (Exception e) {
			// ignore: tried to stop a non-existent preview
		}

		// start preview with new settings
		try {
			Camera.Parameters parameters = mCamera.getParameters();

			mCamera.setParameters(parameters);

			mCamera.setDisplayOrientation(90);
			mHolder.setSizeFromLayout();
			mCamera.setPreviewDisplay(mHolder);

			mCamera.startPreview(); // start preview of device's camera

		} catch (Exception e) {

			Log.d(TAG, "Error starting camera preview: " + e.getMessage());
		} catch (Error e) {
			// Something went wrong
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {

	}

	public void takePicture() {
		try {

			Camera.CameraInfo camerainfo = new Camera.CameraInfo();
			// The sensor orientation of the current camera is stored for CameraUI to rotate the
			// result.
			Camera.getCameraInfo(cameraCurrentlyLocked, camerainfo);
			CameraUI.orientation = camerainfo.orientation;
			Log.e("info", camerainfo.orientation + "");
		} catch (Exception | Error e) {

		}

		try {
			// The picture is taken after autofocus whether or not focus succeeded. If autofocus
			// throws, the picture is taken directly.
			mCamera.autoFocus(new Camera.AutoFocusCallback() {
				// takes picture using device's camera
				@Override
				public void onAutoFocus(boolean success, Camera camera) {
					mCamera.takePicture(null, null, mPicture);

				}
			});
		} catch (Exception | Error e) {
			mCamera.takePicture(null, null, mPicture);
		}

	}

	public void startPreview() {
		mCamera.startPreview();

	}

	public void setCallback(CameraCallback callback) {
		this.callback = callback;
	}

	@SuppressLint("NewApi")
	Camera.Size optimalSize = null;

	private Camera.PictureCallback mPicture = new Camera.PictureCallback() {
		// this is the callback for taking picture of device's camera

		@Override
		public void onPictureTaken(byte[] bytes, Camera cam) {

			// setCallback must have been called before takePicture, because this is not
			// null-checked.
			callback.onJpegPictureTaken(bytes, cam);

		}
	};

}
