/*
 * Shows a photo in a ClipView over a stretched background and lets the user place clipart on it,
 * merge it into the photo, recolour it with preset filters and save the result as a PNG. The
 * starting image comes in through the static cs; onCreate draws it and copies its pixels into the
 * static pixels array that every filter reads. Add captures the layout into cs and opens
 * dynamicClipArts; on return onResume draws any static Clipart over cs, and lock or share flattens
 * the layout into a new cs and reseeds pixels. Share leads to an ok / not_ok confirm step, where
 * ok calls SaveImage, which writes the file, asks for a media scan and starts SocialNetwork. Many
 * fields are static and shared with other screens, so onResume and several handlers null them at
 * fixed points.
 */
package com.selveren.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sylalix.R;
import com.sylalix.ui.AfterCamera;
import com.selveren.adapter.ClipartIconAdapter;
import com.selveren.adapter.GeneralClipArtsAdapter;
import com.selveren.adapter.ImageAdapter;
import com.sylalix.clipart.ClipView;
import com.sylalix.filter.AndroidUtils;
import com.sylalix.filter.ChannelMixFilter;
import com.sylalix.filter.ContourFilter;
import com.sylalix.filter.DiffuseFilter;
import com.sylalix.filter.EmbossFilter;
import com.selveren.filter.GrayscaleFilter;
import com.selveren.filter.InvertFilter;
import com.sylalix.filter.MaskFilter;
import com.sylalix.filter.PosterizeFilter;
import com.sylalix.filter.RGBAdjustFilter;
import com.selveren.filter.SolarizeFilter;
import com.sylalix.filter.TritoneFilter;
import com.selveren.service.LandingScreenService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The activity is the click listener for every toolbar image; onClick tells them apart by
 * comparing the view against each field.
 */
public class ClipartActivity extends Activity implements View.OnClickListener {

	private ImageView filter;
	private ImageView share;
	private ImageView back;
	private ImageView add;
	private ImageView ok;
	private ImageView not_ok;
	private ClipView photo;
	private Gallery filter_gallery;
	/**
	 * Image that gallery position 0 redraws; this class reads it but never assigns it, so it must
	 * be set before that choice is made.
	 */
	public static Bitmap org;
	/**
	 * Current base image. onCreate needs it set by the starting screen; share, lock and add
	 * replace it with a bitmap made from photo_layout's drawing cache, and ok sets it to null.
	 */
	public static Bitmap cs;
	/**
	 * Every filter reads pixels, imageWidth and imageHeight rather than the image on screen, so
	 * filters replace one another instead of stacking. pixels must hold imageWidth*imageHeight
	 * pixels of the current base image; only onCreate, share and lock refresh it.
	 */
	public static int[] pixels;
	/**
	 * Dimensions that go with pixels; each filter's output array is turned back into a bitmap with
	 * them, so they must change together with pixels.
	 */
	public static int imageWidth, imageHeight;
	public static int h;
	private int width;
	/**
	 * Clipart waiting to be composited; onResume draws it over cs once and then nulls it, and most
	 * other actions null it as well.
	 */
	public static Bitmap Clipart;
	private LinearLayout photo_layout;
	private Dialog dialog;
	private ImageView lock;
	private ImageView clip_cancel;
	/**
	 * Working values for the scaled background; onCreate nulls them after handing the drawable to
	 * photo, and later handlers null them again.
	 */
	public static Bitmap bgmatrixBitmap;
	public static BitmapDrawable bg;
	/**
	 * Mirrors whether filter_gallery is visible; each path that hides the gallery also sets it
	 * false, so the filter button's toggle stays in step.
	 */
	private boolean filter_scroll = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flclipartediting);
		dynamicClipArts.finishact = false;
		photo_layout = (LinearLayout) findViewById(R.id.Editing_photo_layout);
		photo_layout.setDrawingCacheEnabled(false);
		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		display.getHeight();
		// Exit confirmation shown by onBackkeypress: yes dismisses it and finishes this screen, no
		// only dismisses it, and being cancelable lets the back key close it too.
		dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialogwindow);
		dialog.setCancelable(true);
		dialog.setTitle("File Not Saved,Exit ?");
		ImageView yesbutton = (ImageView) dialog.findViewById(R.id.dialog_yes);
		yesbutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				dialog.dismiss();
				finish();

			}

		});
		ImageView nobutton = (ImageView) dialog.findViewById(R.id.dialog_no);
		nobutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				dialog.dismiss();

			}

		});
		// cs must be set by the starting screen; a null cs fails here. cs is read again below to
		// seed pixels, imageWidth and imageHeight.
		final Bitmap base = Bitmap.createBitmap(cs);
		photo = (ClipView) findViewById(R.id.Editing_photo_preview);
		// setWillNotDraw(true) brackets initClip, and postInvalidate schedules one redraw once
		// drawing is enabled again; the same pattern wraps most initClip calls below.
		photo.setWillNotDraw(true);
		// A null clip argument draws base alone; onResume and add pass Clipart in this position to
		// lay an overlay on top.
		photo.initClip(ClipartActivity.this, null, base, base.getWidth(), base.getHeight());
		photo.setWillNotDraw(false);
		photo.postInvalidate();
		// The background resource is stretched to width by h: with width 480 and a 240 by 320
		// resource, the x factor is 2.0 and the y factor is h divided by 320.
		Bitmap icon = BitmapFactory.decodeResource(getResources(), com.sylalix.R.drawable.bg);
		int bgWidth = icon.getWidth();
		int bgHeight = icon.getHeight();
		float bgcswidth = ((float) width / bgWidth);
		float bgcsHeight = ((float) h / bgHeight);
		Matrix bgmatrix = new Matrix();
		bgmatrix.postScale(bgcswidth, bgcsHeight);
		bgmatrixBitmap = Bitmap.createBitmap(icon, 0, 0, bgWidth, bgHeight, bgmatrix, true);
		bg = new BitmapDrawable(bgmatrixBitmap);
		bgmatrix.reset();

		// Rescale the background by the ratio of bitmap width to drawable width

		float k = (float) bgmatrixBitmap.getWidth() / bg.getIntrinsicWidth();
		// Both factors reduce to k because the bitmap size cancels out; for example, a bitmap 720
		// wide whose drawable reports 480 gives k = 1.5 and a uniform 1.5x enlargement.
		float bgcswidth1 = (k * bgmatrixBitmap.getWidth()) / bgmatrixBitmap.getWidth();
		float bgcsHeight1 = (k * bgmatrixBitmap.getHeight()) / bgmatrixBitmap.getHeight();

		Matrix bgmatrix1 = new Matrix();
		bgmatrix1.postScale(bgcswidth1, bgcsHeight1);
		bgmatrixBitmap = Bitmap.createBitmap(bgmatrixBitmap, 0, 0, bgmatrixBitmap.getWidth(),
				bgmatrixBitmap.getHeight(), bgmatrix1, true);

		bg = new BitmapDrawable(bgmatrixBitmap);
		photo.setBackgroundDrawable(bg);
		// Only photo keeps the drawable from here on; the static references are dropped right
		// away.
		bgmatrixBitmap=null;
		bg = null;
		bgmatrix1.reset();
		imageWidth = cs.getWidth();
		imageHeight = cs.getHeight();
		// pixels is seeded from the same cs that photo shows, so filters start from the image on
		// screen with matching dimensions.
		pixels = AndroidUtils.bitmapToIntArray(cs);
		lock = (ImageView) findViewById(R.id.c_Editing_lock);
		lock.setOnClickListener(this);
		back = (ImageView) findViewById(R.id.c_Editing_back);
		back.setOnClickListener(this);
		add = (ImageView) findViewById(R.id.c_Editing_add);
		add.setOnClickListener(this);
		share = (ImageView) findViewById(R.id.c_Editing_share);
		share.setOnClickListener(this);
		clip_cancel = (ImageView) findViewById(R.id.c_Editing_clip_cancel);
		clip_cancel.setOnClickListener(this);
		filter = (ImageView) findViewById(R.id.c_Editing_filter);
		filter.setOnClickListener(this);
		not_ok = (ImageView) findViewById(R.id.c_Editing_not_ok);
		not_ok.setOnClickListener(this);
		// ok and not_ok start hidden; share shows them as a confirm pair and hides the rest of the
		// toolbar.
		not_ok.setVisibility(View.INVISIBLE);
		ok = (ImageView) findViewById(R.id.c_Editing_ok);
		ok.setOnClickListener(this);
		ok.setVisibility(View.INVISIBLE);
		filter_gallery = (Gallery) findViewById(R.id.clipart_gallery);
		ImageAdapter imageAdapter = new ImageAdapter(this);
		filter_gallery.setAdapter(imageAdapter);
		filter_scroll = false;
		filter_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// position is the tapped index in filter_gallery. Each case calls one method that
				// filters pixels and redraws; case 0 instead reloads org into photo and leaves
				// pixels unchanged.
				switch (position) {
				case 0:
					photo.setWillNotDraw(true);
					photo.initClip(ClipartActivity.this, null, org, org.getWidth(), org.getHeight());
					photo.setWillNotDraw(false);
					photo.postInvalidate();
					break;
				case 1:
					GrayscaleFilter();
					break;
				case 2:
					MaskFilter();

					break;

				case 3:
					ChannelMixFilter();
					break;

				case 4:
					ChannelMixFilter1();
					break;

				case 5:
					ChannelMixFilter2();
					break;
				case 6:
					ChannelMixFilter3();
					break;

				case 7:
					ChannelMixFilter4();
					break;
				case 8:
					ChannelMixFilter5();
					break;
				case 9:
					ChannelMixFilter6();
					break;
				case 10:
					ChannelMixFilter7();
					break;
				case 11:
					ChannelMixFilter8();
					break;
				case 12:
					ChannelMixFilter9();
					break;
				case 13:
					ChannelMixFilter10();
					break;
				case 14:
					RGB();
					break;
				case 15:
					RGB2();
					break;
				case 16:
					RGB3();
					break;
				case 17:
					RGB4();
					break;
				case 18:
					RGB5();
					break;
				case 19:
					TritoneFilter();
					break;
				case 20:
					TritoneFilter2();
					break;
				case 21:
					TritoneFilter3();
					break;
				case 22:
					TritoneFilter4();
					break;
				case 23:
					TritoneFilter5();
					break;
				case 24:
					TritoneFilter6();
					break;
				case 25:
					Contour();
					break;
				case 26:
					InvertFilter();
					break;
				case 27:
					Diffuse();
					break;
				case 28:
					TritoneFilter();
					break;
				case 29:
					SolarizeFilter();
					break;
				case 30:
					PosterizeFilter2();
					break;

				}

			}
		});
		// The gallery stays hidden until the filter button toggles it.
		filter_gallery.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clipart is static, so it outlives this instance; clearing it keeps a later instance from
		// drawing a stale overlay in onResume.
		Clipart = null;
	}

	public void onResume() {
		super.onResume();

		// Drops the images, paths and pixel arrays held in other screens' statics, so those
		// bitmaps are no longer reachable through them while this screen is shown.
		ClipartIconAdapter.savedDir = null;
		ClipartIconAdapter.tmpDir = null;
		ClipartIconAdapter.key = null;
		ClipartIconAdapter.value = null;
		GeneralClipArtsAdapter.photo_url1 = null;
		SocialNetwork.bitmap = null;
		CameraUI.cs = null;
		CameraUI.frame_drawable = null;
		CameraUI.filter_drawable = null;
		EditShareDelete.bitmap = null;
		Edit.cs = null;
		Edit.filter_drawable = null;
		Edit.frame_drawable = null;
		Edit.photodrawable = null;
		Edit.pixels = null;
		Edit.imageWidth = 0;
		Edit.imageHeight = 0;
		AfterCamera.cs = null;
		AfterCamera.filter_drawable = null;
		AfterCamera.frame_drawable = null;
		AfterCamera.pixels = null;
		AfterCamera.imageWidth = 0;
		AfterCamera.imageHeight = 0;

		// A non-null Clipart means an overlay is waiting: it is drawn over cs, and lock with the
		// unlock icon plus clip_cancel become available, so the overlay can be merged or removed.
		// Nulling Clipart keeps a later resume from drawing it twice.
		if (Clipart != null) {
			photo.setWillNotDraw(true);
			photo.initClip(this, Clipart, cs, cs.getWidth(), cs.getHeight());
			photo.setWillNotDraw(false);
			photo.postInvalidate();
			filter_gallery.setVisibility(View.INVISIBLE);
			clip_cancel.setVisibility(View.VISIBLE);

			filter_scroll = false;
			lock.setEnabled(true);
			lock.setVisibility(View.VISIBLE);
			add.setEnabled(true);
			share.setEnabled(true);
			lock.setImageResource(R.drawable.unlock);
			filter.setEnabled(true);
			Clipart = null;
		} else {
			// With no overlay there is nothing to merge, so lock is disabled and hidden and
			// clip_cancel is taken out of the layout.
			filter_gallery.setVisibility(View.INVISIBLE);
			filter_scroll = false;
			lock.setEnabled(false);
			share.setEnabled(true);
			filter.setEnabled(true);
			lock.setImageResource(R.drawable.lock);
			lock.setVisibility(View.INVISIBLE);
			clip_cancel.setVisibility(View.GONE);
			Clipart = null;
		}
		CameraUI.cs = null;
		CameraUI.filter_drawable = null;
		CameraUI.frame_drawable = null;
	}

	/** Saves the flattened image; false when the file could not be written. */
	private boolean SaveImage() {
		filter_gallery.setVisibility(View.INVISIBLE);
		filter_scroll = false;
		// Turning the cache off and then on discards any earlier capture, so buildDrawingCache
		// records the layout as it is drawn now, background and clipart included.
		photo_layout.setDrawingCacheEnabled(false);
		photo_layout.setDrawingCacheEnabled(true);
		photo_layout.buildDrawingCache();
		cs = photo_layout.getDrawingCache();
		int newWidth = cs.getWidth();
		int newHeight = cs.getHeight();
		// The output is always 600 by 750 whatever the aspect: a 480 by 640 capture scales by 1.25
		// across and 1.171875 down.
		float csWidth = ((float) 600 / newWidth);
		float csHeight = ((float) 750 / newHeight);
		Matrix csmatrix = new Matrix();
		csmatrix.postScale(csWidth, csHeight);
		Bitmap csresizedBitmap = Bitmap.createBitmap(cs, 0, 0, newWidth, newHeight, csmatrix, true);
		// The millisecond time is both the file name and the value handed to SocialNetwork, so
		// both refer to the same PNG.
		long filename = System.currentTimeMillis();
		try {
			final String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
			File folder = new File(baseDir, "Camera++");
			// mkdir returns false both when the folder already exists and when it cannot be made,
			// so the exists check decides, and a missing folder becomes an IOException handled
			// like a failed write.
			folder.mkdir();
			if (folder.exists()) {
				File file = new File(folder, filename + ".png");
				file.createNewFile();
				OutputStream os = new FileOutputStream(file);
				try {
					// PNG is lossless, so the quality of 100 has no effect; the finally block
					// closes the stream even if compress throws.
					csresizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
				} finally {
					os.close();
				}
			} else
				throw new IOException("No folder " + folder);
			Toast.makeText(ClipartActivity.this, "Image Saved Successfully", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			Toast.makeText(ClipartActivity.this, "Error", Toast.LENGTH_SHORT).show();
			return false;
		}
		cs = null;
		// This asks the media scanner for the new file so that it shows up in galleries.
		MediaScannerConnection.scanFile(getApplicationContext(), new String[] { new File(Environment.getExternalStorageDirectory(),
				"Camera++/" + filename + ".png").getPath() }, null, null);
		// The statics are assigned before startActivity, so they already hold this file's values
		// when SocialNetwork is launched.
		SocialNetwork.main = false;
		SocialNetwork.filename = filename;
		Intent i = new Intent(ClipartActivity.this, SocialNetwork.class);
		startActivity(i);
		csmatrix.reset();
		// finish ends this screen after the next one is launched; the service is then started from
		// this context.
		finish();
		Intent service = new Intent(this, LandingScreenService.class);
		startService(service);
		return true;

	}

	@Override
	public void onClick(View v) {

		// share is tested outside the else-if chain below, and none of the later branches match
		// it. It flattens the layout into cs, shows it without an overlay and switches to the
		// confirm state with the other buttons hidden. pixels is rebuilt from the flattened cs, so
		// a filter chosen after not_ok acts on the composite.
		if (v == share) {
			pixels = null;
			photo_layout.setDrawingCacheEnabled(false);
			photo_layout.setDrawingCacheEnabled(true);
			photo_layout.buildDrawingCache();
			cs = Bitmap.createBitmap(photo_layout.getDrawingCache());
			photo.setWillNotDraw(true);
			photo.initClip(ClipartActivity.this, null, cs, cs.getWidth(), cs.getHeight());
			photo.setWillNotDraw(false);
			photo.postInvalidate();
			lock.setImageResource(R.drawable.lock);
			filter_gallery.setVisibility(View.INVISIBLE);
			filter_scroll = false;
			ok.setVisibility(View.VISIBLE);
			not_ok.setVisibility(View.VISIBLE);
			filter.setVisibility(View.INVISIBLE);
			share.setVisibility(View.INVISIBLE);
			back.setVisibility(View.INVISIBLE);
			add.setVisibility(View.INVISIBLE);
			lock.setVisibility(View.INVISIBLE);
			clip_cancel.setVisibility(View.GONE);
			Clipart = null;
			imageWidth = cs.getWidth();
			imageHeight = cs.getHeight();
			pixels = AndroidUtils.bitmapToIntArray(cs);
		}

		// cs was captured before the clipart screen opened, so redrawing it with a null clip
		// removes the overlay that onResume drew.
		if (v == clip_cancel) {
			photo.setWillNotDraw(true);
			photo.initClip(ClipartActivity.this, null, cs, cs.getWidth(), cs.getHeight());
			photo.setWillNotDraw(false);
			photo.postInvalidate();
			lock.setImageResource(R.drawable.lock);
			lock.setVisibility(View.INVISIBLE);
			clip_cancel.setVisibility(View.GONE);
		} else if (v == ok) {
			ok.setVisibility(View.INVISIBLE);
			not_ok.setVisibility(View.INVISIBLE);
			// When the file cannot be written, the confirm state stays.
			if (!SaveImage()) {
				ok.setVisibility(View.VISIBLE);
				not_ok.setVisibility(View.VISIBLE);
				return;
			}
			// SaveImage has already called finish on success; these lines restore the toolbar and
			// clear the shared statics so they no longer hold this image's data.
			filter.setVisibility(View.VISIBLE);
			share.setVisibility(View.VISIBLE);
			back.setVisibility(View.VISIBLE);
			add.setVisibility(View.VISIBLE);
			lock.setVisibility(View.VISIBLE);
			filter_gallery.setVisibility(View.INVISIBLE);
			filter_scroll = false;
			Clipart = null;
			cs = null;
			bgmatrixBitmap=null;
			bg = null;
			pixels = null;
			imageHeight = 0;
			imageWidth = 0;
		} else if (v == not_ok) {
			// Leaves the confirm state without saving; cs and pixels keep the flattened image that
			// share produced.
			ok.setVisibility(View.INVISIBLE);
			not_ok.setVisibility(View.INVISIBLE);
			filter.setVisibility(View.VISIBLE);
			share.setVisibility(View.VISIBLE);
			back.setVisibility(View.VISIBLE);
			add.setVisibility(View.VISIBLE);
			lock.setVisibility(View.VISIBLE);
		} else if (v == back) {
			// Opens AfterCamera as a new activity and finishes this one, so the current edits are
			// not kept.
			Intent i = new Intent(ClipartActivity.this, AfterCamera.class);
			startActivity(i);
			finish();
		} else if (v == add) {
			// The current composite is captured into cs before leaving, so the next clipart is
			// laid over everything done so far. lock, share and filter stay disabled until
			// onResume runs again and turns them back on according to whether Clipart is set.
			photo_layout.setDrawingCacheEnabled(false);
			photo_layout.setDrawingCacheEnabled(true);
			photo_layout.buildDrawingCache();
			cs = null;
			Bitmap cache = photo_layout.getDrawingCache();
			cs = Bitmap.createBitmap(cache);
			photo.initClip(ClipartActivity.this, Clipart, cs, cs.getWidth(), cs.getHeight());
			lock.setEnabled(false);
			share.setEnabled(false);
			filter.setEnabled(false);
			bgmatrixBitmap=null;
			bg = null;
			filter_gallery.setVisibility(View.INVISIBLE);
			filter_scroll = false;
			// scale and position are static on ClipView; resetting them puts the next clipart at
			// scale 1.0, centred at width/2 and h/2, for example 240,400 on a 480 by 800 screen.
			ClipView.scale = 1.0f;
			ClipView.position.set((width / 2), (h / 2));
			Clipart = null;
			Intent frames = new Intent(this, dynamicClipArts.class);
			startActivity(frames);
		} else if (v == lock) {
			// Merges the overlay into the base: the layout, clipart included, is captured into cs,
			// redrawn without a clip, and pixels is reseeded, so filters then treat the clipart as
			// part of the photo. Controls are disabled during the capture and re-enabled
			// afterwards, with lock left off until another clipart arrives.
			pixels = null;
			clip_cancel.setVisibility(View.GONE);
			lock.setEnabled(false);
			add.setEnabled(false);
			share.setEnabled(false);
			filter.setEnabled(false);
			filter_gallery.setVisibility(View.INVISIBLE);
			filter_scroll = false;
			lock.setImageResource(R.drawable.lock);
			lock.setVisibility(View.INVISIBLE);
			photo_layout.setDrawingCacheEnabled(false);
			photo_layout.setDrawingCacheEnabled(true);
			photo_layout.buildDrawingCache();
			cs = Bitmap.createBitmap(photo_layout.getDrawingCache());
			photo.initClip(ClipartActivity.this, null, cs, cs.getWidth(), cs.getHeight());
			ClipView.scale = 1.0f;
			bg = null;
			bgmatrixBitmap=null;
			Clipart = null;
			imageWidth = cs.getWidth();
			imageHeight = cs.getHeight();
			pixels = AndroidUtils.bitmapToIntArray(cs);
			lock.setEnabled(false);
			add.setEnabled(true);
			share.setEnabled(true);
			filter.setEnabled(true);
		} else if (v == filter) {
			// Each tap flips the gallery between shown and hidden, with filter_scroll tracking the
			// state.
			if (filter_scroll == false) {
				filter_gallery.setVisibility(View.VISIBLE);
				filter_scroll = true;
			} else if (filter_scroll == true) {
				filter_gallery.setVisibility(View.INVISIBLE);
				filter_scroll = false;
			}

		}
	}

	/**
	 * Builds an ARGB_8888 bitmap from a filter's output, with the stride equal to width, and shows
	 * it without clipart. The allocation takes width*height*4 bytes, about 1.2 MB for 480 by 640,
	 * and an OutOfMemoryError only shows a toast. The parameters pixels and width hide the fields
	 * of the same name. Clipart is cleared because any overlay is not part of the new image.
	 */
	protected void setModifyView(int[] pixels, int width, int height) {
		photo.setWillNotDraw(true);

		Bitmap mFilterBitmap = null;
		try {
			mFilterBitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError e) {
			Toast.makeText(this, "Your Device is Running Out Of Memory", Toast.LENGTH_SHORT).show();
		}
		// On failure the previous image stays in place.
		if (mFilterBitmap == null) {
			photo.setWillNotDraw(false);
			return;
		}
		photo.initClip(ClipartActivity.this, null, mFilterBitmap, mFilterBitmap.getWidth(),
				mFilterBitmap.getHeight());
		photo.setWillNotDraw(false);
		photo.postInvalidate();
		Clipart = null;
	}

	/**
	 * Like all filter methods, this starts from pixels, so choosing another filter discards the
	 * result of the previous one.
	 */
	public void ChannelMixFilter() {

		ChannelMixFilter process = new ChannelMixFilter();
		process.setIntoR(50);
		process.setIntoG(150);
		process.setIntoB(250);
		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);

	}

	/**
	 * Each ChannelMixFilter variant builds a fresh filter object, so settings never carry over
	 * from an earlier choice; only the three into values differ between them.
	 */
	public void ChannelMixFilter1() {

		ChannelMixFilter process = new ChannelMixFilter();
		process.setIntoR(150);
		process.setIntoG(50);
		process.setIntoB(250);
		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);

	}

	public void ChannelMixFilter2() {

		ChannelMixFilter process = new ChannelMixFilter();
		process.setIntoR(50);
		process.setIntoG(150);
		process.setIntoB(250);
		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);

	}

	public void ChannelMixFilter3() {

		ChannelMixFilter process = new ChannelMixFilter();
		process.setIntoR(250);
		process.setIntoG(50);
		process.setIntoB(150);
		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);

	}

	public void ChannelMixFilter4() {

		ChannelMixFilter process = new ChannelMixFilter();
		process.setIntoR(0);
		process.setIntoG(0);
		process.setIntoB(250);
		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);

	}

	public void ChannelMixFilter5() {

		ChannelMixFilter process = new ChannelMixFilter();
		process.setIntoR(0);
		process.setIntoG(250);
		process.setIntoB(0);
		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);

	}

	public void ChannelMixFilter6() {

		ChannelMixFilter process = new ChannelMixFilter();
		process.setIntoR(250);
		process.setIntoG(0);
		process.setIntoB(0);
		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);

	}

	public void ChannelMixFilter7() {

		ChannelMixFilter process = new ChannelMixFilter();
		process.setIntoR(250);
		process.setIntoG(250);
		process.setIntoB(0);
		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);

	}

	public void ChannelMixFilter8() {

		ChannelMixFilter process = new ChannelMixFilter();
		process.setIntoR(250);
		process.setIntoG(0);
		process.setIntoB(250);
		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);

	}

	public void ChannelMixFilter9() {

		ChannelMixFilter process = new ChannelMixFilter();
		process.setIntoR(0);
		process.setIntoG(250);
		process.setIntoB(250);
		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);

	}

	public void ChannelMixFilter10() {

		ChannelMixFilter process = new ChannelMixFilter();
		process.setIntoR(250);
		process.setIntoG(0);
		process.setIntoB(0);
		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);

	}

	/**
	 * Reached from gallery position 30; five levels are passed to setNumLevels.
	 */
	public void PosterizeFilter2() {
		PosterizeFilter process = new PosterizeFilter();
		process.setNumLevels(5);

		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);

	}

	/**
	 * Gallery positions 19 and 28 both call this method; TritoneFilter2 to TritoneFilter6 are
	 * positions 20 to 24.
	 */
	public void TritoneFilter() {

		TritoneFilter process = new TritoneFilter();

		process.setHighColor(0xFF266666);
		process.setMidColor(0xFFB6EEEE);
		process.setShadowColor(0xFFFA2221);


		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);

	}

	public void TritoneFilter2() {

		TritoneFilter process = new TritoneFilter();

		process.setHighColor(0xFFFBBBBB);
		process.setMidColor(0xFF855554);
		process.setShadowColor(0xFF7EEEEE);


		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);

	}

	public void TritoneFilter3() {

		TritoneFilter process = new TritoneFilter();

		process.setHighColor(0xFFFBBBBB);
		process.setMidColor(0xFF1B3333);
		process.setShadowColor(0xFF108888);


		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);

	}

	public void TritoneFilter4() {

		TritoneFilter process = new TritoneFilter();

		process.setHighColor(0xFF188888);
		process.setMidColor(0xFF2B3333);
		process.setShadowColor(0xFFF77776);


		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);

	}

	public void TritoneFilter5() {

		TritoneFilter process = new TritoneFilter();

		process.setHighColor(0xFF6FFFFF);
		process.setMidColor(0xFF2B3333);
		process.setShadowColor(0xFFF77776);


		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);

	}

	public void TritoneFilter6() {

		TritoneFilter process = new TritoneFilter();

		process.setHighColor(0xFF044444);
		process.setMidColor(0xFFEFFFFF);
		process.setShadowColor(0xFF055555);


		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);

	}

	/**
	 * RGB through RGB5 are gallery positions 14 to 18; each sets all three factors on a new
	 * RGBAdjustFilter before filtering.
	 */
	public void RGB() {
		RGBAdjustFilter process = new RGBAdjustFilter();
		process.setRFactor(-0.92f);
		process.setGFactor(0.5f);
		process.setBFactor(-0.92f);
		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	public void RGB2() {
		RGBAdjustFilter process = new RGBAdjustFilter();
		process.setRFactor(0.5f);
		process.setGFactor(-0.92f);
		process.setBFactor(-0.92f);
		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	public void RGB3() {
		RGBAdjustFilter process = new RGBAdjustFilter();
		process.setRFactor(-0.92f);
		process.setGFactor(-0.92f);
		process.setBFactor(0.5f);
		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	public void RGB4() {
		RGBAdjustFilter process = new RGBAdjustFilter();
		process.setRFactor(0.35f);
		process.setGFactor(0.35f);
		process.setBFactor(-0.96f);
		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	public void RGB5() {
		RGBAdjustFilter process = new RGBAdjustFilter();
		process.setRFactor(-0.96f);
		process.setGFactor(0.35f);
		process.setBFactor(0.35f);
		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/**
	 * Reached from gallery position 27; the scale of 11 is passed to setScale unchanged.
	 */
	public void Diffuse() {
		DiffuseFilter process = new DiffuseFilter();
		process.setScale(11f);
		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);

	}

	/**
	 * Reached from gallery position 25; levels, offset and scale are all set before filtering.
	 */
	public void Contour() {
		ContourFilter process = new ContourFilter();
		process.setLevels(14f);
		process.setOffset(0.48f);
		process.setScale(0.95f);
		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	public void Emboss() {
		EmbossFilter process = new EmbossFilter();
		process.setAzimuth(1.22f);
		process.setElevation(0f);
		process.setBumpHeight(0f);
		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	public void Emboss2() {
		EmbossFilter process = new EmbossFilter();
		process.setAzimuth(0.35f);
		process.setElevation(0.22f);
		process.setBumpHeight(0.97f);
		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	public void Emboss3() {
		EmbossFilter process = new EmbossFilter();
		process.setAzimuth(0.35f);
		process.setElevation(0.66f);
		process.setBumpHeight(0.97f);
		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/**
	 * InvertFilter, MaskFilter, SolarizeFilter and GrayscaleFilter set nothing on their filter
	 * objects, so each runs with that filter's own default settings.
	 */
	public void InvertFilter() {

		InvertFilter process = new InvertFilter();
		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	public void MaskFilter() {

		MaskFilter process = new MaskFilter();
		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	public void SolarizeFilter() {

		SolarizeFilter process = new SolarizeFilter();
		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	public void GrayscaleFilter() {

		GrayscaleFilter process = new GrayscaleFilter();
		int[] mColors = process.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);

	}

	/**
	 * super.onBackPressed runs first; then the shared statics are cleared and the exit dialog is
	 * shown, whose yes button calls finish and whose no button only dismisses it.
	 */
	public void onBackkeypress() {
		super.onBackPressed();
		Log.i("Back key pressed", "Back key pressed");
		Clipart = null;
		bgmatrixBitmap = null;
		bg = null;
		pixels = null;
		imageHeight = 0;
		imageWidth = 0;
		dialog.show();

	}

}
