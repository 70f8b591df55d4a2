package com.sylalix.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.Toast;

import com.sylalix.ui.CameraUI;

/**
 * Holds the camera for as long as the surface lives: it opens in surfaceCreated and is released in
 * surfaceDestroyed. mCamera is static, so all instances share one camera.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback,
Camera.PreviewCallback {
	private String TAG = "Camera Preview";
	private SurfaceHolder mHolder;
	public static Camera mCamera;
	private Context context;
	private CameraCallback callback = null;
	public CameraPreview(Context context,int numberOfCameras) {
		super(context);
		this.context = context;
		mHolder = getHolder();
		mHolder.addCallback(this);
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		this.numberOfCameras=numberOfCameras;

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getRotation();

	}

	/**
	 * Returns null instead of throwing when Camera.open fails, Errors included.
	 */
	public static Camera getCameraInstance(){
		Camera c = null;
		try {
			c = Camera.open(); // attempt to get a Camera instance
		}
		catch (Exception | Error e){
			//Camera is not available (in use or does not exist)
		}
		return c; // returns null if camera is unavailable
	}
	public static int w,h;
	Camera.Size optimalSize=null;

	private Camera.PictureCallback mPicture = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera mCamera) {
			// setCallback must have run before a capture completes, because this path has no null
			// check.
			CameraPreview.this.callback.onJpegPictureTaken(data, mCamera);
		}
	};
	private int numberOfCameras;
	public void setCamera(Camera c){
		mCamera = c;
		try {
			mCamera.setPreviewDisplay(mHolder);
		}
		catch (Exception | Error e){
			//Camera is not available (in use or does not exist)
		}
		// Frames that arrive before setCallback are dropped.
		mCamera.setPreviewCallback(new Camera.PreviewCallback() {
			
			@Override
			public void onPreviewFrame(byte[] data, Camera camera) {
				if(callback!=null){
					callback.onPreviewFrame(data, camera);
				}
			}
		});
	}
	private int cameraCurrentlyLocked;
	public void switchCamera(){
		
		
		// This is only a warning. With one camera, (0 + 1) % 1 = 0, so the same camera is
		// reopened.
		if(numberOfCameras == 1){
			Toast.makeText(context, "Device has only one camera!", Toast.LENGTH_SHORT).show();
		}

		
		if(mCamera!=null){
			// The old instance is stopped, detached and released before Camera.open runs on the
			// next id.
			mCamera.stopPreview();
			
			try {
				mCamera.setPreviewDisplay(null);
			}
			catch (Exception | Error e){
				//Camera is not available (in use or does not exist)
			}
			mCamera.setPreviewCallback(null);
			mCamera.release();
		}

		// Ids cycle through the cameras, so with two cameras the sequence is 0, 1, 0. A count of 0
		// throws ArithmeticException.
		mCamera =Camera.open((cameraCurrentlyLocked + 1) % numberOfCameras);
		cameraCurrentlyLocked = (cameraCurrentlyLocked + 1) % numberOfCameras;
		
		setCamera(mCamera);
		if(cameraCurrentlyLocked==0){
			Camera.Parameters parameters = mCamera.getParameters();
			try {
				mCamera.setParameters(parameters);}
			catch (Exception | Error e){
				//Camera is not available (in use or does not exist)
			}

			// Rotates the preview 90 degrees to suit portrait display.
			mCamera.setDisplayOrientation(90);
			mCamera.startPreview();
		}
		else{
			Camera.Parameters parameters = mCamera.getParameters();
			try {
				mCamera.setParameters(parameters);}

			catch (Exception | Error e){
				//Camera is not available (in use or does not exist)
			}
			mCamera.setDisplayOrientation(90);
			mCamera.startPreview();
		}

	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// The camera last switched to opens again, so a recreated surface keeps it.
			mCamera = Camera.open(cameraCurrentlyLocked);
			mCamera.setPreviewDisplay(holder);
			mCamera.setPreviewCallback(new Camera.PreviewCallback() {

				@Override
				public void onPreviewFrame(byte[] data, Camera camera) {
					if(callback!=null){
						callback.onPreviewFrame(data, camera);
					}
				}
			});

			Camera.Parameters parameters = mCamera.getParameters();
			try {
				mCamera.setParameters(parameters);}
			catch (Exception | Error e){
				//Camera is not available (in use or does not exist)
			}
			mCamera.setDisplayOrientation(90);
			mCamera.startPreview();
		} catch (Exception e) {
			Log.d(TAG, "Error setting camera preview: " + e.getMessage());
		} catch (Error e) {
		}
	}
	

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {

	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Afterwards mCamera stays null until surfaceCreated opens the camera again. It is null
		// already when surfaceCreated could not open it.
		if(mCamera==null)
			return;
		mCamera.stopPreview();
		mCamera.setPreviewCallback(null);
		mCamera.release();
		mCamera = null;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// If your preview can change or rotate, take care of those events here.
		// Make sure to stop the preview before resizing or reformatting it.
		mHolder.getSurface();

		try {
			// The preview has to stop before its parameters or display change. A failure here only
			// means no preview was running.
			mCamera.stopPreview();
		} catch (Exception e) {
			//ignore: tried to stop a non-existent preview
		}
		try {

			Camera.Parameters parameters = mCamera.getParameters();
			mCamera.setParameters(parameters);
			mCamera.setDisplayOrientation(90); // This line will rotate your preview;

			// Sizes the surface from the layout before the preview restarts on it.
			CameraPreview.this.mHolder.setSizeFromLayout();
			mCamera.setPreviewDisplay(mHolder);
			mCamera.startPreview();

		} catch (Exception e) {
			Log.d(TAG, "Error starting camera preview: " + e.getMessage());

		} catch (Error e) {
		}


	}

	public void takePicture() {


		try {
			android.hardware.Camera.CameraInfo info =
					new android.hardware.Camera.CameraInfo();
			// Passes the sensor orientation of the active camera to CameraUI.orientation before
			// capture, so it can be read when the JPEG arrives.
			android.hardware.Camera.getCameraInfo(cameraCurrentlyLocked, info);
			CameraUI.orientation = info.orientation;
			Log.e("info",""+info.orientation);
		}
		catch (Exception | Error e){
		}

		try{
			mCamera.autoFocus(new Camera.AutoFocusCallback() {

				@Override
				public void onAutoFocus(boolean success, Camera camera) {


					// The picture is taken whether focusing succeeded or not.
					mCamera.takePicture(null, null, mPicture);


				}
			});
		}
		catch (Exception | Error e){
			// autofocus unavailable: take the picture directly
			mCamera.takePicture(null, null, mPicture);
		}

	}

	public void startPreview(){
		mCamera.startPreview();
	}

	public void setCallback(CameraCallback callback){
		this.callback = callback;
	}
}
