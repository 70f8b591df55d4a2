/*
 * Full-screen camera activity: a CameraPreview fills a FrameLayout, with an overlay ImageView
 * whose image is a chosen frame bitmap and whose background is a chosen filter drawable, plus a
 * hidden gallery of filter choices. Capture disables the controls and asks the preview for a
 * picture; the JPEG callback decodes it on a worker thread, scales it to the screen and draws
 * filter then frame over it into the static cs. Meanwhile a handler waits at least 4000 ms and for
 * the thread to end before handing cs to AfterCamera. Static fields carry images between screens,
 * and onResume clears them and rebuilds the preview.
 */
package com.selveren.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sylalix.R;
import com.sylalix.ui.AfterCamera;
import com.selveren.adapter.BlurFilterImageAdapter;
import com.selveren.adapter.FrameIconAdapter;
import com.selveren.adapter.GeneralFramesAdapter;
import com.selveren.adapter.ImageAdapter;
import com.selveren.camera.CameraCallback;
import com.selveren.camera.CameraPreview;
import com.selveren.camera.Camera_Utils;
import com.selveren.service.FrameUrlDownloaderService;
import com.selveren.support.ConnectionAnalyzer;

import java.io.File;

public class CameraUI extends Activity implements CameraCallback {

	private CameraPreview mPreview;
	private ImageView captureButton;
	private FrameLayout preview;
	private ImageView photo_frame;
	private ImageView photo_frame_close;
	private Gallery filter_blur_gallery;
	/**
	 * Filter overlay shown as photo_frame's background and layered over the capture; static, so
	 * the capture thread reads it and it survives this screen being hidden.
	 */
	public static Drawable filter_drawable = null;
	/**
	 * Frame bitmap shown in photo_frame and drawn last over the capture; onResume shows it with
	 * its close button whenever it is non-null.
	 */
	public static Bitmap frame_drawable = null;
	/**
	 * Composed result handed to AfterCamera; written by the capture thread and cleared on resume
	 * and when the gallery is opened.
	 */
	public static Bitmap cs;
	private ImageView switchcamera;
	/**
	 * Degrees passed to preRotate for landscape decodes; the worker reads it when a picture
	 * arrives, so it must be set before capture.
	 */
	public static int orientation = 0;
	private ImageView frames;
	private ImageView effect;
	private ImageView gallery;
	private ImageView close;
	/**
	 * Screen-sized capture, rotated and scaled, which every composition draws first.
	 */
	private Bitmap csresizedBitmap;
	private boolean filter_scroll_effects = false;
	/**
	 * Stays 0 when Camera.getNumberOfCameras is missing at runtime.
	 */
	private int numberOfCameras = 0;
	/**
	 * Display size read once in onCreate; every scaled layer and cs itself are made this size.
	 */
	private int widthd;
	private int heightd;
	/**
	 * When true, the next onResume resets it and finishes this activity.
	 */
	public static boolean finishactivity = false;
	/**
	 * Within this class it is only written to the log.
	 */
	public static int handlertime = 3000;
	private LinearLayout top;
	private LinearLayout bottom;

	private File[] filelist;
	private File[] tmpFilelist;
	private File dir;
	private File tmpDir;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera);
		// The frame downloader service is started each time this activity is created.
		Intent FrameUrlDownloaderService = new Intent(this,
				FrameUrlDownloaderService.class);
		startService(FrameUrlDownloaderService);

		Display display = getWindowManager().getDefaultDisplay();
		widthd = display.getWidth();
		heightd = display.getHeight();

		dynamicFrames.finish = false;

		// getNumberOfCameras does not exist on old platform releases; the NoSuchMethodError then
		// leaves numberOfCameras at 0, which hides the switch button below.
		try {
			numberOfCameras = Camera.getNumberOfCameras();
		} catch (NoSuchMethodError e) {
		}

		top = (LinearLayout) findViewById(R.id.camer_top);
		bottom = (LinearLayout) findViewById(R.id.camer_bottom);
		// This preview is replaced in onResume, which always follows onCreate, so the instance
		// created there is the one that takes pictures.
		mPreview = new CameraPreview(this, numberOfCameras);
		mPreview.setCallback(this);
		preview = (FrameLayout) findViewById(R.id.camera_preview);
		preview.addView(mPreview);
		preview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The gallery also goes back to item 4, the same starting selection set further
				// down.
				filter_blur_gallery.setVisibility(View.INVISIBLE);
				filter_blur_gallery.setSelection(4);
				filter_scroll_effects = false;
			}
		});

		filter_blur_gallery = (Gallery) findViewById(R.id.blurfilter_gallery);
		filter_blur_gallery.setAdapter(new BlurFilterImageAdapter(this));
		// setSelection only positions the gallery and fires no item click, so no filter is applied
		// until the user taps an item.
		filter_blur_gallery.setSelection(4);

		photo_frame = (ImageView) findViewById(R.id.camera_imageview_photo_frame);
		photo_frame.setVisibility(View.VISIBLE);
		photo_frame_close = (ImageView) findViewById(R.id.camera_imageview_photo_frame_close);
		photo_frame_close.setVisibility(View.INVISIBLE);
		// Removes only the frame overlay; any filter background stays in place.
		photo_frame_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				frame_drawable = null;
				photo_frame_close.setVisibility(View.INVISIBLE);
				photo_frame.setImageDrawable(null);

			}
		});

		photo_frame.setImageDrawable(null);
		photo_frame.setBackgroundDrawable(null);

		switchcamera = (ImageView) findViewById(R.id.switchcamera);
		switchcamera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				filter_blur_gallery.setVisibility(View.INVISIBLE);
				filter_blur_gallery.setSelection(4);
				filter_scroll_effects = false;
				mPreview.switchCamera();
			}
		});
		// Switching is hidden when there is nothing to switch to, including the 0 left by the
		// missing API.
		if (numberOfCameras == 1 || numberOfCameras == 0) {
			switchcamera.setVisibility(View.INVISIBLE);
		}

		captureButton = (ImageView) findViewById(R.id.camera_capture);
		captureButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The controls stay disabled until onResume re-enables them, so a second
				// takePicture cannot start while one is being processed.
				photo_frame_close.setVisibility(View.GONE);

				captureButton.setEnabled(false);
				filter_blur_gallery.setVisibility(View.INVISIBLE);
				filter_blur_gallery.setSelection(4);
				filter_scroll_effects = false;
				Camera_Utils.showSpinnerDialog(CameraUI.this, false);
				frames.setEnabled(false);

				effect.setEnabled(false);
				gallery.setEnabled(false);
				switchcamera.setEnabled(false);
				// The result comes back through the callback registered with setCallback.
				mPreview.takePicture();
			}
		});

		// listFiles returns null when a directory does not exist, so both arrays may be null.
		dir = new File(Environment.getExternalStorageDirectory(),
				".VintageShot/Frames/general/");
		tmpDir = new File(Environment.getExternalStorageDirectory(),
				".Frames/tmp/general");
		filelist = dir.listFiles();
		tmpFilelist = tmpDir.listFiles();

		frames = (ImageView) findViewById(R.id.camera_frames);
		frames.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// f is 44 divided by the top bar height, e.g. 88 px gives 0.5; a bar not yet laid
				// out has height 0, and float division then gives Infinity instead of throwing.
				int s = top.getHeight();
				float f = (float) 44 / s;
				Log.i("f", "" + f);
				BlurFilterImageAdapter.height = f;
				ImageAdapter.height = f;
				filter_blur_gallery.setSelection(4);
				filter_blur_gallery.setVisibility(View.INVISIBLE);
				filter_scroll_effects = false;
				// The frame is cleared before dynamicFrames opens, so after returning a frame
				// shows only if frame_drawable has been set again, which onResume checks.
				frame_drawable = null;
				GeneralFramesAdapter.cameraframe = true;
				GeneralFramesAdapter.edit = false;
				photo_frame.setImageDrawable(null);

				dynamicFrames.finish = false;
				Intent frames = new Intent(CameraUI.this, dynamicFrames.class);
				startActivity(frames);

			}
		});

		close = (ImageView) findViewById(R.id.camera_close);
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int s = top.getHeight();
				float f = (float) 44 / s;
				BlurFilterImageAdapter.height = f;
				ImageAdapter.height = f;
				// Both overlays are cleared so the next camera screen starts without them.
				frame_drawable = null;
				filter_drawable = null;
				finish();
			}
		});

		effect = (ImageView) findViewById(R.id.camera_effects);
		effect.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int s = top.getHeight();
				float f = (float) 44 / s;
				Log.i("f", "" + f);
				BlurFilterImageAdapter.height = f;
				ImageAdapter.height = f;
				// Toggles the filter gallery, resetting its position to item 4 either way.
				if (!filter_scroll_effects) {
					filter_blur_gallery.setVisibility(View.VISIBLE);
					filter_blur_gallery.setSelection(4);
					filter_scroll_effects = true;
				} else {
					if (filter_scroll_effects) {
						filter_blur_gallery.setVisibility(View.INVISIBLE);
						filter_blur_gallery.setSelection(4);
						filter_scroll_effects = false;
					}
				}

			}
		});

		gallery = (ImageView) findViewById(R.id.camera_gallery);
		gallery.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				int s = top.getHeight();
				float f = (float) 44 / s;
				// nh is the screen height left between the two bars, e.g. 1280 - (88 + 120) =
				// 1072, passed to AfterCamera as its height.
				int nh = heightd - (top.getHeight() + bottom.getHeight());
				AfterCamera.h = nh;
				BlurFilterImageAdapter.height = f;
				ImageAdapter.height = f;
				frame_drawable = null;
				filter_drawable = null;
				AfterCamera.mainorgcamera = false;

				// The capture launch sets gallery_camera to false, so this flag is what differs
				// between the two ways of opening AfterCamera.
				AfterCamera.gallery_camera = true;
				photo_frame.setBackgroundDrawable(null);
				photo_frame.setImageBitmap(null);
				// Clearing cs stops an earlier capture from being handed on.
				cs = null;

				Intent galleryIntent = new Intent(CameraUI.this,AfterCamera.class);
				startActivity(galleryIntent);
			}
		});

		filter_blur_gallery.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// Positions 0 to 15 pick drawables tfv1 to tfv16 as the overlay background, 16
				// removes the filter, and any other position changes nothing.
				switch (position) {
				case 0:
					filter_drawable = getResources().getDrawable(
							R.drawable.tfv1);
					photo_frame.setBackgroundDrawable(filter_drawable);

					break;
				case 1:
					filter_drawable = getResources().getDrawable(
							R.drawable.tfv2);
					photo_frame.setBackgroundDrawable(filter_drawable);

					break;
				case 2:
					filter_drawable = getResources().getDrawable(
							R.drawable.tfv3);
					photo_frame.setBackgroundDrawable(filter_drawable);

					break;
				case 3:
					filter_drawable = getResources().getDrawable(
							R.drawable.tfv4);
					photo_frame.setBackgroundDrawable(filter_drawable);

					break;
				case 4:
					filter_drawable = getResources().getDrawable(
							R.drawable.tfv5);
					photo_frame.setBackgroundDrawable(filter_drawable);

					break;
				case 5:
					filter_drawable = getResources().getDrawable(
							R.drawable.tfv6);
					photo_frame.setBackgroundDrawable(filter_drawable);

					break;
				case 6:
					filter_drawable = getResources().getDrawable(
							R.drawable.tfv7);
					photo_frame.setBackgroundDrawable(filter_drawable);

					break;
				case 7:
					filter_drawable = getResources().getDrawable(
							R.drawable.tfv8);
					photo_frame.setBackgroundDrawable(filter_drawable);

					break;
				case 8:
					filter_drawable = getResources().getDrawable(
							R.drawable.tfv9);
					photo_frame.setBackgroundDrawable(filter_drawable);

					break;
				case 9:
					filter_drawable = getResources().getDrawable(
							R.drawable.tfv10);
					photo_frame.setBackgroundDrawable(filter_drawable);

					break;
				case 10:
					filter_drawable = getResources().getDrawable(
							R.drawable.tfv11);
					photo_frame.setBackgroundDrawable(filter_drawable);

					break;
				case 11:
					filter_drawable = getResources().getDrawable(
							R.drawable.tfv12);
					photo_frame.setBackgroundDrawable(filter_drawable);

					break;
				case 12:
					filter_drawable = getResources().getDrawable(
							R.drawable.tfv13);
					photo_frame.setBackgroundDrawable(filter_drawable);

					break;
				case 13:
					filter_drawable = getResources().getDrawable(
							R.drawable.tfv14);
					photo_frame.setBackgroundDrawable(filter_drawable);

					break;
				case 14:
					filter_drawable = getResources().getDrawable(
							R.drawable.tfv15);
					photo_frame.setBackgroundDrawable(filter_drawable);

					break;
				case 15:
					filter_drawable = getResources().getDrawable(
							R.drawable.tfv16);
					photo_frame.setBackgroundDrawable(filter_drawable);

					break;
				case 16:
					filter_drawable = null;
					photo_frame.setBackgroundDrawable(null);

					break;

				}
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		csresizedBitmap = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Statics used by other screens are cleared so bitmaps from an earlier visit are not
		// reused.
		FrameIconAdapter.savedDir = null;
		FrameIconAdapter.tmpDir = null;
		FrameIconAdapter.key = null;
		FrameIconAdapter.value = null;
		SocialNetwork.bitmap = null;
		// finish() does not end this method, so the rest of onResume still runs.
		if (finishactivity) {
			finishactivity = false;
			finish();
		}
		AfterCamera.cs = null;
		AfterCamera.frame_drawable = null;
		AfterCamera.filter_drawable = null;
		GeneralFramesAdapter.edit = false;
		// Re-enables the controls that the capture click disabled.
		frames.setEnabled(true);
		effect.setEnabled(true);
		gallery.setEnabled(true);
		switchcamera.setEnabled(true);
		// The preview is rebuilt on each resume: removeAllViews drops every child, a new
		// CameraPreview is added first and photo_frame and the gallery after it, and since later
		// FrameLayout children draw on top they appear over the camera image.
		preview.removeAllViews();
		filter_blur_gallery.setVisibility(View.INVISIBLE);
		mPreview = new CameraPreview(this, numberOfCameras);
		preview.addView(mPreview);
		mPreview.setCallback(this);
		captureButton.setVisibility(View.VISIBLE);
		captureButton.setEnabled(true);
		preview.setVisibility(View.VISIBLE);
		preview.addView(photo_frame);
		preview.addView(filter_blur_gallery);
		photo_frame.setVisibility(View.VISIBLE);
		photo_frame_close.setVisibility(View.INVISIBLE);
		// A frame chosen while this screen was hidden is shown along with its close button.
		if (frame_drawable != null) {
			photo_frame.setImageBitmap(frame_drawable);
			photo_frame_close.setVisibility(View.VISIBLE);
		}
		if (filter_drawable != null)
			photo_frame.setBackgroundDrawable(filter_drawable);
		GeneralFramesAdapter.bitmap = null;
		cs = null;
		ClipartActivity.cs = null;
		preview.invalidate();

		AfterCamera.cs = null;
		AfterCamera.frame_drawable = null;
		AfterCamera.filter_drawable = null;
		SocialNetwork.bitmap = null;

		Edit.cs = null;
		Edit.photodrawable = null;
		Edit.filter_drawable = null;
		Edit.frame_drawable = null;
		EditShareDelete.bitmap = null;

	}

	public void onpause() {
		super.onPause();
		preview.removeAllViews();
		preview.setForeground(null);
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {

	}

	@Override
	public void onJpegPictureTaken(final byte[] data, final Camera camera) {
		final Thread worker = new Thread(new Runnable() {

			public void run() {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// This first pass reads only the JPEG's dimensions without allocating pixels.
				opts.inJustDecodeBounds = true;
				opts.inSampleSize = 1;
				BitmapFactory.decodeByteArray(data, 0, data.length, opts);
				Log.e("options height", "" + opts.outHeight);
				Log.e("options width", "" + opts.outWidth);

				int n = 1;

				// downsample the JPEG roughly to the screen size
				if (opts.outWidth > opts.outHeight) {
					// The longer side is divided by the screen height, e.g. 3264x2448 on a
					// 720x1280 screen gives n = 3264 / 1280 = 2; an image smaller than the screen
					// gives n = 0, which the decoder treats like 1.
					n = opts.outWidth / heightd;
				} else
					n = opts.outWidth / widthd;

				BitmapFactory.Options opts1 = new BitmapFactory.Options();
				opts1.inSampleSize = n;

				Bitmap cam_img = BitmapFactory.decodeByteArray(data, 0,
						data.length, opts1);

				int newWidth = cam_img.getWidth();
				int newHeight = cam_img.getHeight();
				Log.e("newWidth", "" + newWidth);
				Log.e("newHeight", "" + newHeight);

				// Only landscape decodes are rotated; e.g. 1632x1224 rotated by 90 becomes
				// 1224x1632 and then scales by 720/1224 and 1280/1632 to exactly 720x1280,
				// stretching whenever the aspect ratios differ.
				if (newWidth >= newHeight) {
					Matrix csmatrix = new Matrix();
					csmatrix.preRotate(orientation);

					Bitmap csrotatedBitmap = Bitmap.createBitmap(cam_img, 0, 0,
							newWidth, newHeight, csmatrix, true);
					float csWidth = ((float) widthd) / csrotatedBitmap.getWidth();
					float csHeight = ((float) heightd) / csrotatedBitmap.getHeight();
					Matrix csscalematrix = new Matrix();
					csscalematrix.postScale(csWidth, csHeight);
					csresizedBitmap = Bitmap.createBitmap(csrotatedBitmap, 0, 0,
							csrotatedBitmap.getWidth(),
							csrotatedBitmap.getHeight(), csscalematrix, true);

				} else {
					// Portrait decodes are stretched straight to the screen size without rotation.
					float csWidth = ((float) widthd) / newWidth;
					float csHeight = ((float) heightd) / newHeight;
					Matrix csmatrix = new Matrix();
					csmatrix.postScale(csWidth, csHeight);
					csresizedBitmap = Bitmap.createBitmap(cam_img, 0, 0,
							newWidth, newHeight, csmatrix, true);
				}

				// Layers are drawn in the order capture, filter, frame, each scaled to the screen,
				// so later ones cover earlier ones; an OutOfMemoryError leaves cs unchanged and
				// the handler passes on whatever it holds.
				if (frame_drawable != null && filter_drawable != null) {
					try {
						Bitmap fra_img = frame_drawable;
						int width = fra_img.getWidth();
						int height = fra_img.getHeight();
						float scaleWidth = ((float) widthd) / width;
						float scaleHeight = ((float) heightd) / height;
						Matrix matrix = new Matrix();
						matrix.postScale(scaleWidth, scaleHeight);
						Bitmap resizedBitmap = Bitmap.createBitmap(fra_img, 0,
								0, width, height, matrix, true);

						// The cast requires filter_drawable to be a BitmapDrawable.
						Bitmap fifra_img = ((BitmapDrawable) filter_drawable)
								.getBitmap();
						int fiwidth = fifra_img.getWidth();
						int fiheight = fifra_img.getHeight();
						float fiscaleWidth = ((float) widthd) / fiwidth;
						float fiscaleHeight = ((float) heightd) / fiheight;
						Matrix fimatrix = new Matrix();
						fimatrix.postScale(fiscaleWidth, fiscaleHeight);
						Bitmap firesizedBitmap = Bitmap.createBitmap(fifra_img,
								0, 0, fiwidth, fiheight, fimatrix, true);

						// RGB_565 has no alpha channel, so cs is opaque; transparent parts of the
						// overlays let the capture show through.
						cs = Bitmap.createBitmap(widthd, heightd,
								Bitmap.Config.RGB_565);
						Canvas comboImage = new Canvas(cs);

						comboImage.drawBitmap(csresizedBitmap, new Matrix(),
								null);
						comboImage
								.drawBitmap(firesizedBitmap, new Matrix(), null);
						comboImage.drawBitmap(resizedBitmap, new Matrix(), null);
						comboImage.save();

						Log.i("handlertime 2", "" + handlertime);
					} catch (OutOfMemoryError e) {

					}

				} else if (filter_drawable != null) {
					try {

						Bitmap fra_img = ((BitmapDrawable) filter_drawable).getBitmap();
						int width = fra_img.getWidth();
						int height = fra_img.getHeight();
						float scaleWidth = ((float) widthd) / width;
						float scaleHeight = ((float) heightd) / height;
						Matrix matrix = new Matrix();
						matrix.postScale(scaleWidth, scaleHeight);
						Bitmap resizedBitmap = Bitmap.createBitmap(fra_img, 0,
								0, width, height, matrix, true);

						cs = Bitmap.createBitmap(widthd, heightd,
								Bitmap.Config.RGB_565);
						Canvas comboImage = new Canvas(cs);

						comboImage.drawBitmap(csresizedBitmap, new Matrix(),
								null);
						comboImage.drawBitmap(resizedBitmap, new Matrix(), null);

						comboImage.save();

						Log.i("handlertime 1", "" + handlertime);
					} catch (OutOfMemoryError e) {

					}
				} else if (frame_drawable != null) {
					try {
						Bitmap fra_img = frame_drawable;
						int width = fra_img.getWidth();
						int height = fra_img.getHeight();
						float scaleWidth = ((float) widthd) / width;
						float scaleHeight = ((float) heightd) / height;
						Matrix matrix = new Matrix();
						matrix.postScale(scaleWidth, scaleHeight);
						Bitmap resizedBitmap = Bitmap.createBitmap(fra_img, 0,
								0, width, height, matrix, true);

						cs = Bitmap.createBitmap(widthd, heightd,
								Bitmap.Config.RGB_565);
						Canvas comboImage = new Canvas(cs);

						comboImage.drawBitmap(csresizedBitmap, new Matrix(),
								null);
						comboImage.drawBitmap(resizedBitmap, new Matrix(), null);

						comboImage.save();
					} catch (OutOfMemoryError e) {

					}
				} else
					cs = csresizedBitmap;

				// Dismisses the spinner shown by the capture click once composition ends,
				// including after an OutOfMemoryError.
				Camera_Utils.dismissSpinnerDialog();
			}

		});
		worker.start();

		// open the result screen after a fixed delay, while the image is composed in the background
		final Handler handler = new Handler();
		// The result screen reads the static cs when this runs, 4000 ms after capture or once the
		// thread above has finished, whichever is later.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Polling every 500 ms until the worker ends means AfterCamera never receives cs
				// before composition finishes.
				if (worker.isAlive()) {
					handler.postDelayed(this, 500);
					return;
				}
				int nh = heightd - (top.getHeight() + bottom.getHeight());

				// The overlay is cleared and hidden because cs already contains it; onResume makes
				// it visible again and reapplies frame_drawable and filter_drawable.
				photo_frame.setImageDrawable(null);
				photo_frame.setBackgroundDrawable(null);
				photo_frame.setVisibility(View.GONE);

				AfterCamera.h = nh;
				AfterCamera.gallery_camera = false;
				AfterCamera.mainorgcamera = false;
				AfterCamera.cs = cs;
				// AfterCamera gets no separate overlays since they are already drawn into cs.
				AfterCamera.filter_drawable = null;
				AfterCamera.frame_drawable = null;
				
				Intent galleryIntent = new Intent(CameraUI.this,AfterCamera.class);
				startActivity(galleryIntent);

			}
		}, 4000);

		Toast.makeText(this, "Processing Please Wait", Toast.LENGTH_LONG).show();

	}

	public final boolean isInternetOn() {
		// Stays false unless the first check sees CONNECTED; the else-if branch leaves it false.
		boolean isInternetOn = false;
		ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// The method returns true when the mobile or the Wi-Fi network is connected.
		if (ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED
				|| ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED)

		{
			return isInternetOn = true;
		} else if (ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_MOBILE) != NetworkInfo.State.DISCONNECTED
				&& ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {

		}
		return isInternetOn;
	}
}
