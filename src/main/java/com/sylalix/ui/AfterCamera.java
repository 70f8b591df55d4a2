package com.sylalix.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import com.sylalix.filter.AndroidUtils;
import com.sylalix.filter.ChannelMixFilter;
import com.sylalix.filter.ContourFilter;
import com.sylalix.filter.DiffuseFilter;
import com.sylalix.filter.GrayscaleFilter;
import com.sylalix.filter.InvertFilter;
import com.sylalix.filter.MaskFilter;
import com.sylalix.filter.PosterizeFilter;
import com.sylalix.filter.RGBAdjustFilter;
import com.sylalix.filter.SolarizeFilter;
import com.sylalix.filter.TritoneFilter;
import com.sylalix.service.ClipartUrlDownloaderService;
import com.sylalix.service.LandingScreenService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Editing screen for a new photo. The photo comes from the system picker (gallery_camera), the
 * system camera app (mainorgcamera), or, with both false, from cs as CameraUI hands it over. It is
 * scaled to the display width by h, then edited as in Edit: one colour preset from filter_gallery,
 * one overlay from filter_blur_gallery, a frame, clip art, share. State passes between screens through
 * public static fields, which are this screen's own.
 */
public class AfterCamera extends Activity implements View.OnClickListener {

	private static final int PICK_IMAGE = 1, TAKE_PICTURE = 2;

	private FrameLayout photo;
	private ImageView frame, frameandfilter, filter, add, photo_frame_close, back, share, tool;
	private Gallery filter_gallery, filter_blur_gallery;

	/** The photo's pixels, imageWidth by imageHeight, row by row; each preset starts from them. */
	public static int[] pixels;
	public static int imageWidth, imageHeight;
	/** Height of the photo: the screen less the bars, set by the screen that opens this one. */
	public static int h;
	public static Drawable filter_drawable;
	public static Bitmap cs, frame_drawable;
	public static boolean gallery_camera, mainorgcamera;
	private Drawable photodrawable;
	private boolean filter_scroll = false, filter_scroll_effects = false;
	int widthd, heightd;
	LinearLayout top, bottom;

	/** Channel mixes (into red, green, blue) of the presets at positions 3 to 13. */
	private static final int[][] MIX = { { 50, 150, 250 }, { 150, 50, 250 }, { 50, 150, 250 }, { 250, 50, 150 },
			{ 0, 0, 250 }, { 0, 250, 0 }, { 250, 0, 0 }, { 250, 250, 0 }, { 250, 0, 250 }, { 0, 250, 250 },
			{ 250, 0, 0 } };
	/** RGB adjustments (red, green, blue) of the presets at positions 14 to 18. */
	private static final float[][] RGB = { { -0.92f, 0.5f, -0.92f }, { 0.5f, -0.92f, -0.92f },
			{ -0.92f, -0.92f, 0.5f }, { 0.35f, 0.35f, -0.96f }, { -0.96f, 0.35f, 0.35f } };
	/** Tritones (high, mid, shadow) of the presets at positions 19 to 24; 28 repeats 19. */
	private static final int[][] TRITONE = { { -14260634, -4788498, -384479 }, { -279621, -8039084, -8458514 },
			{ -279621, -14994637, -15693688 }, { -15169400, -13946061, -559242 }, { -9437185, -13946061, -559242 },
			{ -16497596, -1048577, -16427691 } };
	/** The overlays at positions 0 to 15; 16 removes the overlay. */
	private static final int[] OVERLAYS = { R.drawable.tfv1, R.drawable.tfv2, R.drawable.tfv3, R.drawable.tfv4,
			R.drawable.tfv5, R.drawable.tfv6, R.drawable.tfv7, R.drawable.tfv8, R.drawable.tfv9, R.drawable.tfv10,
			R.drawable.tfv11, R.drawable.tfv12, R.drawable.tfv13, R.drawable.tfv14, R.drawable.tfv15,
			R.drawable.tfv16 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editing);

		dynamicFrames.finish = false;
		startService(new Intent(this, ClipartUrlDownloaderService.class));

		Display display = getWindowManager().getDefaultDisplay();
		widthd = display.getWidth();
		heightd = display.getHeight();

		top = (LinearLayout) findViewById(R.id.edit_top);
		bottom = (LinearLayout) findViewById(R.id.edit_bottom);
		filter_blur_gallery = (Gallery) findViewById(R.id.Editing_blurfilter_gallery);
		filter_blur_gallery.setAdapter(new BlurFilterImageAdapter(this));
		filter_blur_gallery.setSelection(4);
		back = (ImageView) findViewById(R.id.Editing_back);
		add = (ImageView) findViewById(R.id.Editing_add);
		share = (ImageView) findViewById(R.id.Editing_share);
		filter = (ImageView) findViewById(R.id.Editing_filter);
		tool = (ImageView) findViewById(R.id.Editing_tools);
		frame = (ImageView) findViewById(R.id.Editing_frame);
		photo = (FrameLayout) findViewById(R.id.Editing_photo_preview);
		frameandfilter = (ImageView) findViewById(R.id.Editing_photo_frame);
		photo_frame_close = (ImageView) findViewById(R.id.Editing_photo_frame_close);
		photo_frame_close.setVisibility(View.INVISIBLE);
		for (View v : new View[] { back, add, share, filter, tool, frame, photo, photo_frame_close })
			v.setOnClickListener(this);

		filter_gallery = (Gallery) findViewById(R.id.editing_gallery);
		filter_gallery.setAdapter(new ImageAdapter(this));
		filter_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Positions follow ImageAdapter; 0 restores the unfiltered photo.
				if (position == 0)
					photo.setBackgroundDrawable(photodrawable);
				else if (pixels != null)
					setModifyView(preset(position), imageWidth, imageHeight);
			}
		});
		filter_blur_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Positions follow BlurFilterImageAdapter: 0 to 15 an overlay, 16 none.
				if (position < OVERLAYS.length)
					filter_drawable = getResources().getDrawable(OVERLAYS[position]);
				else if (position == OVERLAYS.length)
					filter_drawable = null;
				else
					return;
				frameandfilter.setBackgroundDrawable(filter_drawable);
			}
		});

		if (gallery_camera) {
			Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pick.setType("image/*");
			startActivityForResult(pick, PICK_IMAGE);
		} else if (mainorgcamera) {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PICTURE);
		} else if (cs == null) {
			// The capture was not ready when CameraUI opened this screen.
			finish();
		} else {
			setPhoto(cs);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap picked = null;
		if (resultCode == RESULT_OK && data != null) {
			try {
				if (requestCode == PICK_IMAGE) {
					InputStream in = getContentResolver().openInputStream(data.getData());
					picked = BitmapFactory.decodeStream(in);
					in.close();
				} else if (data.getExtras() != null) {
					// Without an output file, the camera app hands back its picture as "data".
					picked = (Bitmap) data.getExtras().get("data");
				}
			} catch (IOException e) {
				Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
			}
		}
		if (picked == null)
			finish();
		else
			setPhoto(picked);
	}

	/** Shows the photo at the display width by h and keeps its pixels for the presets. */
	private void setPhoto(Bitmap picture) {
		cs = Bitmap.createScaledBitmap(picture, widthd, h, true);
		photodrawable = new BitmapDrawable(cs);
		photo.setBackgroundDrawable(photodrawable);
		imageWidth = cs.getWidth();
		imageHeight = cs.getHeight();
		pixels = AndroidUtils.bitmapToIntArray(cs);
		// They are kept in pixels; a later opening needs a new photo.
		cs = null;
	}

	/** The pixels of the colour preset at a position of ImageAdapter, from 1 to 30. */
	private int[] preset(int position) {
		if (position >= 3 && position <= 13) {
			ChannelMixFilter mix = new ChannelMixFilter();
			mix.setIntoR(MIX[position - 3][0]);
			mix.setIntoG(MIX[position - 3][1]);
			mix.setIntoB(MIX[position - 3][2]);
			return mix.filter(pixels, imageWidth, imageHeight);
		}
		if (position >= 14 && position <= 18) {
			RGBAdjustFilter rgb = new RGBAdjustFilter();
			rgb.setRFactor(RGB[position - 14][0]);
			rgb.setGFactor(RGB[position - 14][1]);
			rgb.setBFactor(RGB[position - 14][2]);
			return rgb.filter(pixels, imageWidth, imageHeight);
		}
		if (position >= 19 && position <= 24 || position == 28) {
			int[] colours = TRITONE[position == 28 ? 0 : position - 19];
			TritoneFilter tritone = new TritoneFilter();
			tritone.setHighColor(colours[0]);
			tritone.setMidColor(colours[1]);
			tritone.setShadowColor(colours[2]);
			return tritone.filter(pixels, imageWidth, imageHeight);
		}
		switch (position) {
		case 1:
			return new GrayscaleFilter().filter(pixels, imageWidth, imageHeight);
		case 2:
			return new MaskFilter().filter(pixels, imageWidth, imageHeight);
		case 25:
			ContourFilter contour = new ContourFilter();
			contour.setLevels(14.0f);
			contour.setOffset(0.48f);
			contour.setScale(0.95f);
			return contour.filter(pixels, imageWidth, imageHeight);
		case 26:
			return new InvertFilter().filter(pixels, imageWidth, imageHeight);
		case 27:
			DiffuseFilter diffuse = new DiffuseFilter();
			diffuse.setScale(11f);
			return diffuse.filter(pixels, imageWidth, imageHeight);
		case 29:
			return new SolarizeFilter().filter(pixels, imageWidth, imageHeight);
		default:
			PosterizeFilter posterize = new PosterizeFilter();
			posterize.setNumLevels(5);
			return posterize.filter(pixels, imageWidth, imageHeight);
		}
	}

	/** Shows filtered pixels in place of the photo; the photo's own pixels stay as they were. */
	protected void setModifyView(int[] pixels, int width, int height) {
		photo.setWillNotDraw(true);
		try {
			photo.setBackgroundDrawable(new BitmapDrawable(
					Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888)));
		} catch (OutOfMemoryError e) {
			Toast.makeText(this, "Your Device is Running Out Of Memory", Toast.LENGTH_SHORT).show();
		}
		photo.setWillNotDraw(false);
		photo.postInvalidate();
	}

	/** Height factor for both gallery adapters, from the top bar's height, as in Edit. */
	private void galleryHeight() {
		float f = 44f / top.getHeight();
		BlurFilterImageAdapter.height = f;
		ImageAdapter.height = f;
	}

	private void hideGalleries() {
		filter_blur_gallery.setVisibility(View.INVISIBLE);
		filter_gallery.setVisibility(View.INVISIBLE);
		filter_scroll = false;
		filter_scroll_effects = false;
	}

	public void onClick(View v) {
		if (v == back) {
			filter_drawable = null;
			frame_drawable = null;
			finish();
			return;
		}
		if (v == photo_frame_close) {
			frameandfilter.setImageBitmap(null);
			photo_frame_close.setVisibility(View.INVISIBLE);
			return;
		}
		galleryHeight();
		if (v == filter) {
			filter_scroll = !filter_scroll;
			filter_gallery.setVisibility(filter_scroll ? View.VISIBLE : View.INVISIBLE);
		} else if (v == tool) {
			filter_scroll_effects = !filter_scroll_effects;
			filter_blur_gallery.setVisibility(filter_scroll_effects ? View.VISIBLE : View.INVISIBLE);
		} else if (v == photo) {
			hideGalleries();
		} else if (v == share) {
			photo_frame_close.setVisibility(View.INVISIBLE);
			hideGalleries();
			SaveImage();
		} else if (v == frame) {
			// The frame picker hands the chosen frame to this screen's frame_drawable.
			dynamicFrames.finish = false;
			hideGalleries();
			frame_drawable = null;
			photo_frame_close.setVisibility(View.INVISIBLE);
			frameandfilter.setImageDrawable(null);
			GeneralFramesAdapter.edit = false;
			GeneralFramesAdapter.cameraframe = false;
			startActivity(new Intent(this, dynamicFrames.class));
		} else if (v == add) {
			hideGalleries();
			filter_drawable = null;
			frame_drawable = null;
			photo_frame_close.setVisibility(View.INVISIBLE);
			// The snapshot, as shown, is stretched to the display width and the height between
			// the bars, and becomes ClipartActivity's photo.
			int photoHeight = heightd - (top.getHeight() + bottom.getHeight());
			Bitmap snapshot = snapshot(widthd, photoHeight);
			ClipartActivity.h = photoHeight;
			ClipartActivity.cs = snapshot;
			ClipartActivity.org = snapshot;
			pixels = null;
			imageWidth = 0;
			imageHeight = 0;
			startActivity(new Intent(this, ClipartActivity.class));
			finish();
		}
	}

	/** The photo as shown, with its preset, overlay and frame, scaled to width by height. */
	private Bitmap snapshot(int width, int height) {
		photo.setDrawingCacheEnabled(true);
		photo.buildDrawingCache();
		Bitmap bitmap = photo.getDrawingCache();
		Matrix matrix = new Matrix();
		matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** Saves the photo as shown, 600 by 750, as Camera++/<millis>.png and opens SocialNetwork on it. */
	private void SaveImage() {
		long filename = System.currentTimeMillis();
		Bitmap resized = snapshot(600, 750);
		try {
			File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Camera++");
			f.mkdir();
			if (f.exists()) {
				OutputStream outStream = new FileOutputStream(new File(f, filename + ".png"));
				resized.compress(Bitmap.CompressFormat.PNG, 100, outStream);
				outStream.close();
			} else
				throw new IOException("No folder " + f);
			Toast.makeText(this, "Image Saved Successfully", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			// Nothing was saved, so the editor stays open.
			Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
			return;
		}
		MediaScannerConnection.scanFile(getApplicationContext(), new String[] { new File(Environment.getExternalStorageDirectory(),
				"Camera++/" + filename + ".png").getPath() }, null, null);

		SocialNetwork.main = false;
		SocialNetwork.filename = filename;
		pixels = null;
		imageWidth = 0;
		imageHeight = 0;
		frame_drawable = null;
		filter_drawable = null;
		startActivity(new Intent(this, SocialNetwork.class));
		startService(new Intent(this, LandingScreenService.class));
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();

		// The other screens' images are dropped, as Edit does.
		FrameIconAdapter.savedDir = null;
		FrameIconAdapter.tmpDir = null;
		FrameIconAdapter.key = null;
		FrameIconAdapter.value = null;
		EditShareDelete.bitmap = null;
		Edit.cs = null;
		Edit.filter_drawable = null;
		Edit.frame_drawable = null;
		Edit.photodrawable = null;
		Edit.pixels = null;
		Edit.imageWidth = 0;
		Edit.imageHeight = 0;
		CameraUI.cs = null;
		CameraUI.frame_drawable = null;
		CameraUI.filter_drawable = null;
		ClipartActivity.cs = null;
		ClipartActivity.org = null;
		ClipartActivity.pixels = null;
		ClipartActivity.imageWidth = 0;
		ClipartActivity.imageHeight = 0;
		ClipartActivity.bgmatrixBitmap = null;
		ClipartActivity.bg = null;
		SocialNetwork.bitmap = null;

		hideGalleries();
		photo.setDrawingCacheEnabled(false);

		// A frame chosen in the frame picker meanwhile is shown with its close button.
		if (frame_drawable != null) {
			frameandfilter.setImageBitmap(frame_drawable);
			photo_frame_close.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		frame_drawable = null;
		filter_drawable = null;
	}
}
