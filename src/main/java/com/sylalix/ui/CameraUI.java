/*
 * Runs the camera screen: a live preview with an optional frame overlay and a filter layer picked
 * from a gallery strip, plus buttons that open other screens. A capture disables the controls,
 * shows a spinner and asks the preview to take a picture. The JPEG callback then decodes and
 * scales the photo on a worker thread and draws filter and frame over it into cs. After a delay,
 * cs is handed to AfterCamera. Overlay choices and results pass between screens through public
 * static fields on this and other classes, which onResume clears or reapplies each time the screen
 * returns.
 */
package com.sylalix.ui;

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
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sylalix.R;
import com.sylalix.adapter.BlurFilterImageAdapter;
import com.sylalix.adapter.FrameIconAdapter;
import com.sylalix.adapter.GeneralFramesAdapter;
import com.sylalix.adapter.ImageAdapter;
import com.sylalix.camera.CameraCallback;
import com.sylalix.camera.CameraPreview;
import com.sylalix.camera.Camera_Utils;
import com.sylalix.service.FrameUrlDownloaderService;
import com.sylalix.support.ConnectionAnalyzer;

import java.io.File;

/**
 * Set as the preview's CameraCallback, so onJpegPictureTaken receives each capture.
 */
public class CameraUI extends Activity implements CameraCallback {
	private CameraPreview mPreview;
	/**
	 * Frame overlay bitmap shown in photo_frame and drawn topmost on captures; null means no
	 * frame.
	 */
	public static Bitmap frame_drawable = null;
	private Bitmap csresizedBitmap;
	private ImageView switchcamera;
	private ImageView frames;

	private ImageView close;
	private ImageView effect;
	private ImageView gallery;
	private FrameLayout preview;
	/**
	 * Composite result of the last capture, handed to AfterCamera; reset to null by onResume and
	 * by the gallery button.
	 */
	public static Bitmap cs;
	private File tmpDir;
	private File dir;

	private File[] filelist;
	private File[] tmpFilelist;
	/**
	 * Stays 0 when the platform lacks the camera count call, which also hides the switch button.
	 */
	private int numberOfCameras = 0;
	/**
	 * Filter layer set as photo_frame's background; the capture code casts it to BitmapDrawable.
	 */
	public static Drawable filter_drawable;
	/**
	 * Read as degrees to rotate landscape-shaped captures before scaling.
	 */
	public static int orientation;
	private ImageView captureButton;
	/**
	 * Display size in pixels, read once in onCreate; captures and overlays are stretched to
	 * exactly these dimensions.
	 */
	private int widthd;
	private int heightd;
	private LinearLayout bottom;
	private LinearLayout top;
	private ImageView photo_frame;
	private ImageView photo_frame_close;
	/**
	 * Tracks whether the filter strip is shown, so the effects button can toggle it.
	 */
	private boolean filter_scroll_effects = false;
	private Gallery filter_blur_gallery;
	public static int handlertime = 3000;
	/**
	 * When true on resume, the screen clears the flag and finishes.
	 */
	public static boolean finishactivity = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.camera);

		// Starts the frame list download service each time this screen is created.
		Intent frameListDownload = new Intent(CameraUI.this, FrameUrlDownloaderService.class);
		startService(frameListDownload);
		Display display = getWindowManager().getDefaultDisplay();
		widthd = display.getWidth();
		heightd = display.getHeight();

		dynamicFrames.finish = false;
		try {
			numberOfCameras = Camera.getNumberOfCameras();

		}

		catch (NoSuchMethodError e) {
			// older platforms lack Camera.getNumberOfCameras()
		}

		top = (LinearLayout) findViewById(R.id.camer_top);
		bottom = (LinearLayout) findViewById(R.id.camer_bottom);

		// This first preview is replaced in onResume, which runs after onCreate and builds a new
		// preview on each call.
		mPreview = new CameraPreview(this, numberOfCameras);
		mPreview.setCallback(this);
		preview = (FrameLayout) findViewById(R.id.camera_preview);
		preview.addView(mPreview);
		// Tapping the preview hides the filter strip and resets its selection to item 4, the same
		// reset the other buttons use.
		preview.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				filter_blur_gallery.setVisibility(View.INVISIBLE);
				filter_blur_gallery.setSelection(4);
				filter_scroll_effects = false;
			}
		});

		filter_blur_gallery = (Gallery) findViewById(R.id.blurfilter_gallery);
		filter_blur_gallery.setAdapter(new BlurFilterImageAdapter(this));
		filter_blur_gallery.setSelection(4);

		photo_frame = (ImageView) findViewById(R.id.camera_imageview_photo_frame);
		photo_frame.setVisibility(View.VISIBLE);
		photo_frame_close = (ImageView) findViewById(R.id.camera_imageview_photo_frame_close);
		photo_frame_close.setVisibility(View.INVISIBLE);
		// Removes only the frame overlay; any filter background stays in place.
		photo_frame_close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				frame_drawable = null;
				photo_frame_close.setVisibility(View.INVISIBLE);
				photo_frame.setImageDrawable(null);
			}
		});

		photo_frame.setImageDrawable(null);
		photo_frame.setBackgroundDrawable(null);

		switchcamera = (ImageView) findViewById(R.id.switchcamera);
		switchcamera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				filter_blur_gallery.setVisibility(View.INVISIBLE);
				filter_blur_gallery.setSelection(4);
				filter_scroll_effects = false;

				mPreview.switchCamera();
			}

		});
		// With zero or one camera there is nothing to switch to.
		if (numberOfCameras == 1 || numberOfCameras == 0) {
			switchcamera.setVisibility(View.INVISIBLE);
		}

		captureButton = (ImageView) findViewById(R.id.camera_capture);
		captureButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The controls stay disabled until onResume re-enables them, so another tap cannot
				// start a second capture while one is processed; the worker in onJpegPictureTaken
				// dismisses the spinner.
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
				mPreview.takePicture();

			}

		});

		dir = new File(Environment.getExternalStorageDirectory(), ".VintageShot/Frames/general/");
		tmpDir = new File(Environment.getExternalStorageDirectory(), ".Frames/tmp/general");


		// listFiles returns null when a directory is missing or unreadable.
		filelist = dir.listFiles();
		tmpFilelist = tmpDir.listFiles();

		frames = (ImageView) findViewById(R.id.camera_frames);
		frames.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Ratio of 44 pixels to the top bar height, shared with both adapters; for
				// example, an 88-pixel bar gives 0.5. A bar that has no height yet gives an
				// infinite ratio.
				int s = top.getHeight();
				float f = 44/(float)s;

				Log.i("f", f + "");
				BlurFilterImageAdapter.height = f;
				ImageAdapter.height = f;
				
				filter_blur_gallery.setSelection(4);
				filter_blur_gallery.setVisibility(View.INVISIBLE);
				filter_scroll_effects = false;
				// The frame is cleared before the picker opens; onResume shows frame_drawable
				// again if it is non-null when this screen returns.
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
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same 44-to-bar-height ratio as the frames button, stored before the screen
				// closes.
				int s =top.getHeight();
				float f = 44/(float)s;

				BlurFilterImageAdapter.height = f;
				ImageAdapter.height = f;
				frame_drawable = null;
				filter_drawable = null;

				finish();
			}

		});

		effect = (ImageView) findViewById(R.id.camera_effects);
		effect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				int s =top.getHeight();
				float f = 44/(float)s;

				Log.i("f", f + "");
				BlurFilterImageAdapter.height = f;
				ImageAdapter.height = f;

				// Toggles the strip; both branches reset the selection to item 4.
				if (filter_scroll_effects == false) {
					filter_blur_gallery.setVisibility(View.VISIBLE);
					filter_blur_gallery.setSelection(4);
					filter_scroll_effects = true;
				} else if (filter_scroll_effects == true) {
					filter_blur_gallery.setVisibility(View.INVISIBLE);
					filter_blur_gallery.setSelection(4);
					filter_scroll_effects = false;
				}
			}

		});

		gallery = (ImageView) findViewById(R.id.camera_gallery);
		gallery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int s =top.getHeight();
				float f = 44/(float)s;
				// Height left between the two bars, e.g. 800 minus (88 plus 112) gives 600 on an
				// 800-pixel display.
				int nh = (heightd - (top.getHeight() + bottom.getHeight()));
				AfterCamera.h = nh;

				BlurFilterImageAdapter.height = f;
				ImageAdapter.height = f;

				frame_drawable = null;
				filter_drawable = null;

				// Sets gallery_camera true and leaves cs null, whereas the capture path sets it
				// false and passes the composite.
				AfterCamera.mainorgcamera = false;

				AfterCamera.gallery_camera = true;

				photo_frame.setBackgroundDrawable(null);
				photo_frame.setImageBitmap(null);
				cs = null;

				Intent galleryIntent = new Intent(CameraUI.this, AfterCamera.class);
				startActivity(galleryIntent);

			}

		});


		filter_blur_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				// Positions 0 to 15 load filters tfv1 to tfv16 as photo_frame's background,
				// beneath the frame image; position 16 removes the filter, and any other position
				// changes nothing.
				switch (position) {

				case 0:
					filter_drawable = getResources().getDrawable(R.drawable.tfv1);

					photo_frame.setBackgroundDrawable(filter_drawable);
					break;
				case 1:
					filter_drawable = getResources().getDrawable(R.drawable.tfv2);
					photo_frame.setBackgroundDrawable(filter_drawable);
					break;
				case 2:
					filter_drawable = getResources().getDrawable(R.drawable.tfv3);
					photo_frame.setBackgroundDrawable(filter_drawable);
					break;

				case 3:
					filter_drawable = getResources().getDrawable(R.drawable.tfv4);
					photo_frame.setBackgroundDrawable(filter_drawable);
					break;
				case 4:
					filter_drawable = getResources().getDrawable(R.drawable.tfv5);
					photo_frame.setBackgroundDrawable(filter_drawable);
					break;
				case 5:
					filter_drawable = getResources().getDrawable(R.drawable.tfv6);
					photo_frame.setBackgroundDrawable(filter_drawable);
					break;
				case 6:
					filter_drawable = getResources().getDrawable(R.drawable.tfv7);
					photo_frame.setBackgroundDrawable(filter_drawable);
					break;
				case 7:
					filter_drawable = getResources().getDrawable(R.drawable.tfv8);
					photo_frame.setBackgroundDrawable(filter_drawable);
					break;
				case 8:
					filter_drawable = getResources().getDrawable(R.drawable.tfv9);
					photo_frame.setBackgroundDrawable(filter_drawable);
					break;
				case 9:
					filter_drawable = getResources().getDrawable(R.drawable.tfv10);
					photo_frame.setBackgroundDrawable(filter_drawable);
					break;
				case 10:
					filter_drawable = getResources().getDrawable(R.drawable.tfv11);
					photo_frame.setBackgroundDrawable(filter_drawable);
					break;

				case 11:
					filter_drawable = getResources().getDrawable(R.drawable.tfv12);
					photo_frame.setBackgroundDrawable(filter_drawable);
					break;
				case 12:
					filter_drawable = getResources().getDrawable(R.drawable.tfv13);
					photo_frame.setBackgroundDrawable(filter_drawable);
					break;
				case 13:
					filter_drawable = getResources().getDrawable(R.drawable.tfv14);
					photo_frame.setBackgroundDrawable(filter_drawable);
					break;
				case 14:
					filter_drawable = getResources().getDrawable(R.drawable.tfv15);
					photo_frame.setBackgroundDrawable(filter_drawable);
					break;
				case 15:
					filter_drawable = getResources().getDrawable(R.drawable.tfv16);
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
		// Drops this screen's reference to the last resized capture.
		csresizedBitmap = null;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Clears static state shared with other screens so nothing from a previous edit carries
		// over.
		FrameIconAdapter.savedDir = null;
		FrameIconAdapter.tmpDir = null;
		FrameIconAdapter.key = null;
		FrameIconAdapter.value = null;
		SocialNetwork.bitmap = null;
         // finish() only schedules the close; the rest of this method still runs.
         if(finishactivity==true)
         {
		      finishactivity = false;
        	  finish();
         }
		AfterCamera.cs = null;
		AfterCamera.frame_drawable = null;
		AfterCamera.filter_drawable = null;
		GeneralFramesAdapter.edit = false;
		frames.setEnabled(true);
		effect.setEnabled(true);
		gallery.setEnabled(true);
		switchcamera.setEnabled(true);

		// After the views are cleared, the new preview is added first and photo_frame and
		// filter_blur_gallery after it, so in the FrameLayout they draw over the preview.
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

		// Reapplies overlays held in the static fields, such as a frame picked in the frames
		// screen.
		if (frame_drawable != null) {
			photo_frame.setImageBitmap(frame_drawable);
			photo_frame_close.setVisibility(View.VISIBLE);
		}

		if (filter_drawable != null) {
			photo_frame.setBackgroundDrawable(filter_drawable);
		}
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
	public void onJpegPictureTaken(final byte[] data, Camera camera) {

		// Decoding and compositing run off the main thread; the handler below waits for this
		// thread before it reads cs.
		final Thread worker = new Thread(new Runnable() {

			public void run() {

				BitmapFactory.Options o = new BitmapFactory.Options();
				// First pass reads only the JPEG's dimensions, without allocating pixels.
				o.inJustDecodeBounds = true;
				o.inSampleSize = 1;
				BitmapFactory.decodeByteArray(data, 0, data.length, o);
				Log.e("options height", o.outHeight + "");
				Log.e("options width", o.outWidth + "");
				int scale = 1;
				// Integer ratio of the image width to the display height for landscape, or to the
				// display width for portrait; e.g. a 3264x2448 JPEG on a 480x800 display gives
				// 3264 / 800 = 4. A sample size below 1 is treated as 1 by the decoder.
				if (o.outWidth > o.outHeight) {
					scale = o.outWidth / heightd;
				} else {
					scale = o.outWidth / widthd;
				}
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inSampleSize = scale;

				Bitmap cam_img = BitmapFactory.decodeByteArray(data, 0, data.length, opts);

				int width = cam_img.getWidth();
				int height = cam_img.getHeight();

				// Landscape-shaped images are rotated by orientation degrees and then stretched;
				// portrait ones are only stretched. Width and height scale independently, so a
				// 612x816 image becomes 480x800 with factors 0.784 and 0.98.
				if (width >= height) {
					Matrix csmatrix = new Matrix();
					csmatrix.preRotate(orientation);
					Bitmap csrotatedBitmap = Bitmap.createBitmap(cam_img, 0, 0, width, height, csmatrix, true);
					float csWidth = (float) widthd / csrotatedBitmap.getWidth();
					float csHeight = (float) heightd / csrotatedBitmap.getHeight();
					Matrix csscalematrix = new Matrix();
					csscalematrix.postScale(csWidth, csHeight);
					csresizedBitmap = Bitmap.createBitmap(csrotatedBitmap, 0, 0, csrotatedBitmap.getWidth(), csrotatedBitmap.getHeight(), csscalematrix, true);
				} else {
					float csWidth = (float) widthd / width;
					float csHeight = (float) heightd / height;
					Matrix csmatrix = new Matrix();
					csmatrix.postScale(csWidth, csHeight);
					csresizedBitmap = Bitmap.createBitmap(cam_img, 0, 0, width, height, csmatrix, true);
				}

				// Three compositing cases, chosen by which overlays are set; each draws at the
				// origin of a display-sized RGB_565 canvas, photo first, then filter, then frame.
				if (frame_drawable != null && filter_drawable != null) {
					try {

						Bitmap fra_img = frame_drawable;
						int widthframe = fra_img.getWidth();
						int heightframe = fra_img.getHeight();
						float scaleWidth = (float) widthd / widthframe;
						float scaleHeight = (float) heightd / heightframe;
						Matrix matrix = new Matrix();
						matrix.postScale(scaleWidth, scaleHeight);
						Bitmap resizedBitmap = Bitmap.createBitmap(fra_img, 0, 0, widthframe, heightframe, matrix, true);

						// Needs filter_drawable to be a BitmapDrawable; only OutOfMemoryError is
						// caught in this block.
						Bitmap fifra_img = ((BitmapDrawable) filter_drawable).getBitmap();
						int fiwidth = fifra_img.getWidth();
						int fiheight = fifra_img.getHeight();
						float fiscaleWidth = (float) widthd / fiwidth;
						float fiscaleHeight = (float) heightd / fiheight;
						Matrix fimatrix = new Matrix();
						fimatrix.postScale(fiscaleWidth, fiscaleHeight);
						Bitmap firesizedBitmap = Bitmap.createBitmap(fifra_img, 0, 0, fiwidth, fiheight, fimatrix, true);

						cs = Bitmap.createBitmap(widthd, heightd, Bitmap.Config.RGB_565);
						Canvas comboImage = new Canvas(cs);
						comboImage.drawBitmap(csresizedBitmap, new Matrix(), null);
						comboImage.drawBitmap(firesizedBitmap, new Matrix(), null);
						comboImage.drawBitmap(resizedBitmap, new Matrix(), null);
						comboImage.save();
		                Log.i("handlertime 2", handlertime+"");

					} catch (OutOfMemoryError e) {
					}
				} else if (filter_drawable != null) {
					try {

						Bitmap fra_img = ((BitmapDrawable) filter_drawable).getBitmap();
						int widthframe = fra_img.getWidth();
						int heightframe = fra_img.getHeight();
						float scaleWidth = (float) widthd / widthframe;
						float scaleHeight = (float) heightd / heightframe;
						Matrix matrix = new Matrix();
						matrix.postScale(scaleWidth, scaleHeight);
						Bitmap resizedBitmap = Bitmap.createBitmap(fra_img, 0, 0, widthframe, heightframe, matrix, true);

						cs = Bitmap.createBitmap(widthd, heightd, Bitmap.Config.RGB_565);
						Canvas comboImage = new Canvas(cs);
						comboImage.drawBitmap(csresizedBitmap, new Matrix(), null);
						comboImage.drawBitmap(resizedBitmap, new Matrix(), null);
						comboImage.save();
						Log.i("handlertime 1", handlertime+"");
					} catch (OutOfMemoryError e) {
					}
				} else if (frame_drawable != null) {

					try {

						Bitmap fra_img = frame_drawable;
						int widthframe = fra_img.getWidth();
						int heightframe = fra_img.getHeight();
						float scaleWidth = (float) widthd / widthframe;
						float scaleHeight = (float) heightd / heightframe;
						Matrix matrix = new Matrix();
						matrix.postScale(scaleWidth, scaleHeight);
						Bitmap resizedBitmap = Bitmap.createBitmap(fra_img, 0, 0, widthframe, heightframe, matrix, true);

						cs = Bitmap.createBitmap(widthd, heightd, Bitmap.Config.RGB_565);
						Canvas comboImage = new Canvas(cs);
						comboImage.drawBitmap(csresizedBitmap, new Matrix(), null);
						comboImage.drawBitmap(resizedBitmap, new Matrix(), null);
						comboImage.save();
					} catch (OutOfMemoryError e) {
					}

				} else {
					// With no overlays, the resized photo is used directly.
					cs = csresizedBitmap;
				}

				// Dismisses the spinner shown by the capture button.
				Camera_Utils.dismissSpinnerDialog();
			}
		});
		worker.start();

		final Handler handler = new Handler();
		// Opens AfterCamera 4000 ms after the picture, or once the decode thread that writes cs
		// has ended, whichever is later, and hands it cs.
		handler.postDelayed(new Runnable() {
			public void run() {
				// Checks again every 500 ms on the main thread instead of blocking it with a join.
				if (worker.isAlive()) {
					handler.postDelayed(this, 500);
					return;
				}

				// Space between the two bars, computed as in the gallery button.
				int nh = (heightd - (top.getHeight() + bottom.getHeight()));
				photo_frame.setImageDrawable(null);
				photo_frame.setBackgroundDrawable(null);
				photo_frame.setVisibility(View.GONE);
				AfterCamera.h = nh;
				AfterCamera.gallery_camera = false;
				AfterCamera.mainorgcamera = false;
				// AfterCamera gets the composite only through this static field; both overlays are
				// passed as null because they are already drawn into cs.
				AfterCamera.cs = cs;
				AfterCamera.filter_drawable = null;
				AfterCamera.frame_drawable = null;

				Intent galleryIntent = new Intent(CameraUI.this, AfterCamera.class);
				startActivity(galleryIntent);

			}
		}, 4000);

		// Shown at once, while the worker is still decoding.
		Toast.makeText(this, "Processing Please Wait", Toast.LENGTH_LONG).show();

	}

	/**
	 * Preview frames are ignored; only the JPEG callback drives capture.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {

	}

	/**
	 * Returns true when the mobile or the Wi-Fi network reports CONNECTED, and false otherwise.
	 */
	public final boolean isInternetOn() {

		boolean internetPresent = false;

		// get Connectivity Manager object to check connection
		ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// online if either the mobile or the wifi network is connected
		if (ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED || ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED) {
			internetPresent = true;
		}

		return internetPresent;

	}

}
