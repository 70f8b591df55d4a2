/*
 * Covers new photos started from the landing camera button: the selector dialog, the gallery
 * picker feeding AfterCamera, the system camera app, and the in-app CameraUI with its
 * CameraPreview. pick answers AfterCamera's ACTION_PICK request through the activity shadow.
 * shownPhoto reads the preview's background bitmap, so each check is made on the photo as
 * displayed. The capture test supplies its picture through the camera.picture system property,
 * which is cleared after every test, and some tests set AfterCamera and CameraUI statics directly
 * to choose a path.
 */
package com.sylalix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.sylalix.Fixtures;
import com.sylalix.Host;
import com.sylalix.R;
import com.sylalix.SplashScreen;
import com.sylalix.camera.CameraPreview;
import com.sylalix.filter.InvertFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** New photos from the landing screen's camera button: the selector, the picker, the cameras. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewPhotoTest {

	private static final int GREEN = 0xff30a040;
	private final File ext = Environment.getExternalStorageDirectory();
	private File picture;
	private Activity landing;

	@Before
	public void start() throws Exception {
		Host.device();
		picture = new File(ext, "picked.png");
		// A solid green image file that the picker hands back and that the capture test uses as
		// its camera picture.
		Fixtures.photo(picture, GREEN);
		landing = Host.launch(SplashScreen.class);
	}

	@After
	public void noPicture() {
		// Without this, the property would carry over into later tests in the same JVM.
		System.clearProperty("camera.picture");
	}

	private Dialog selector() {
		// The camera button opens a dialog; the latest shown dialog is taken as the selector.
		landing.findViewById(R.id.landing_camera).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private Activity choose(int button) {
		selector().findViewById(button).performClick();
		// Clicks a selector button and follows from the landing screen to whatever activity it
		// started.
		return Host.follow(landing);
	}

	/** Hands the picker's answer back: the picked file, or a cancel when file is null. */
	private static void pick(Activity afterCamera, File file) {
		ShadowActivity.IntentForResult asked = shadowOf(afterCamera).getNextStartedActivityForResult();
		// Checks that AfterCamera asked for ACTION_PICK, then delivers the answer: RESULT_CANCELED
		// with no data, or RESULT_OK with a file URI.
		assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
		shadowOf(afterCamera).receiveResult(asked.intent, file == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
				file == null ? null : new Intent().setData(Uri.fromFile(file)));
	}

	private static Bitmap shownPhoto(Activity afterCamera) {
		return ((BitmapDrawable) afterCamera.findViewById(R.id.Editing_photo_preview).getBackground()).getBitmap();
	}

	@Test
	public void theSelectorOffersGalleryAndCameraAndCancels() {
		Dialog dialog = selector();
		// On this device the incam button is gone, while gallery and picam are offered.
		assertEquals(View.GONE, dialog.findViewById(R.id.camsel_incam).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.camsel_gallery).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.camsel_picam).getVisibility());
		dialog.findViewById(R.id.cancel_but).performClick();
		assertFalse(dialog.isShowing());
		// After a cancel the selector can be opened again, and picam opens CameraUI.
		assertTrue(choose(R.id.camsel_picam) instanceof CameraUI);
	}

	@Test
	public void aPickedImageIsEditedAndShared() throws Exception {
		Activity afterCamera = choose(R.id.camsel_gallery);
		assertTrue(afterCamera instanceof AfterCamera);
		pick(afterCamera, picture);
		Bitmap shown = shownPhoto(afterCamera);
		// The picked image is scaled to the display width and to the static AfterCamera.h height.
		assertEquals(afterCamera.getWindowManager().getDefaultDisplay().getWidth(), shown.getWidth());
		assertEquals(AfterCamera.h, shown.getHeight());
		assertEquals(GREEN, shown.getPixel(5, 5));

		Gallery presets = (Gallery) afterCamera.findViewById(R.id.editing_gallery);
		// The expected value comes from InvertFilter applied to the green, so preset 26 must apply
		// exactly that filter; preset 0 restores the original.
		presets.performItemClick(null, 26, 26);
		assertEquals(new InvertFilter().filterRGB(0, 0, GREEN), shownPhoto(afterCamera).getPixel(5, 5));
		presets.performItemClick(null, 0, 0);
		assertEquals(GREEN, shownPhoto(afterCamera).getPixel(5, 5));
		Gallery overlays = (Gallery) afterCamera.findViewById(R.id.Editing_blurfilter_gallery);
		overlays.performItemClick(null, 0, 0);
		assertNotNull(afterCamera.findViewById(R.id.Editing_photo_frame).getBackground());

		afterCamera.findViewById(R.id.Editing_share).performClick();
		Activity social = Host.follow(afterCamera);
		assertTrue(social instanceof SocialNetwork);
		// Share writes a 600x750 PNG into Camera++ under SocialNetwork.filename.
		Bitmap png = BitmapFactory.decodeFile(new File(ext, "Camera++/" + SocialNetwork.filename + ".png").getPath());
		assertEquals(600, png.getWidth());
		assertEquals(750, png.getHeight());
	}

	@Test
	public void addTakesThePickedImageToTheClipArtScreen() {
		Activity afterCamera = choose(R.id.camsel_gallery);
		pick(afterCamera, picture);
		afterCamera.findViewById(R.id.Editing_add).performClick();
		assertTrue(Host.follow(afterCamera) instanceof ClipartActivity);
		// The picked image reaches the clip-art screen through the static ClipartActivity.org.
		assertEquals(GREEN, ClipartActivity.org.getPixel(5, 5));
	}

	@Test
	public void aCancelledPickClosesTheScreen() {
		Activity afterCamera = choose(R.id.camsel_gallery);
		pick(afterCamera, null);
		assertTrue(afterCamera.isFinishing());
	}

	@Test
	public void theSystemCameraAppsPictureBecomesThePhoto() {
		// These statics choose the system camera path and a 400 px photo height. They must be set
		// before setup, which creates and resumes the activity.
		AfterCamera.gallery_camera = false;
		AfterCamera.mainorgcamera = true;
		AfterCamera.h = 400;
		Activity afterCamera = Robolectric.buildActivity(AfterCamera.class).setup().get();
		ShadowActivity.IntentForResult asked = shadowOf(afterCamera).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
		Bitmap thumbnail = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
		thumbnail.eraseColor(GREEN);
		// The camera app's result carries a 160x120 bitmap in the "data" extra. It is shown scaled
		// to a height of 400.
		shadowOf(afterCamera).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
		assertEquals(400, shownPhoto(afterCamera).getHeight());
		assertEquals(GREEN, shownPhoto(afterCamera).getPixel(5, 5));
	}

	@Test
	public void theInAppCameraPreviewsSwitchesOverlaysAndCaptures() throws Exception {
		Activity camera = choose(R.id.camsel_picam);
		// The preview holds its camera in the static CameraPreview.mCamera, which must be
		// previewing once the screen is open.
		assertTrue(shadowOf(CameraPreview.mCamera).isPreviewing());

		camera.findViewById(R.id.switchcamera).performClick();
		// Switching opens camera id 1.
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		// The surface made again, as when the preview is hidden and shown, keeps the front camera.
		CameraPreview preview = (CameraPreview) ((ViewGroup) camera.findViewById(R.id.camera_preview)).getChildAt(0);
		preview.surfaceDestroyed(preview.getHolder());
		preview.surfaceDestroyed(preview.getHolder()); // no camera held: nothing to release
		preview.surfaceCreated(preview.getHolder());
		// Recreating the surface must reopen camera 1, not fall back to camera 0.
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());

		Gallery overlays = (Gallery) camera.findViewById(R.id.blurfilter_gallery);
		camera.findViewById(R.id.camera_effects).performClick();
		// The effects button toggles the overlay gallery between visible and invisible; overlay
		// position 2 sets an overlay image.
		assertEquals(View.VISIBLE, overlays.getVisibility());
		overlays.performItemClick(null, 2, 2);
		ImageView overlay = (ImageView) camera.findViewById(R.id.camera_imageview_photo_frame);
		assertNotNull(overlay.getBackground());
		camera.findViewById(R.id.camera_effects).performClick();
		assertEquals(View.INVISIBLE, overlays.getVisibility());

		// A frame, as the frame packages hand it over: a dark border with a clear middle.
		Bitmap frame = Bitmap.createBitmap(60, 75, Bitmap.Config.ARGB_8888);
		frame.eraseColor(0xff202020);
		// Leaves a 6 px dark border: x from 6 to 53 and y from 6 to 68 clear a 48x63 middle to
		// fully transparent 0.
		for (int y = 6; y < 69; y++)
			for (int x = 6; x < 54; x++)
				frame.setPixel(x, y, 0);
		// The frame is handed over through the static CameraUI.frame_drawable. The picture to
		// capture comes from the system property.
		CameraUI.frame_drawable = frame;
		System.setProperty("camera.picture", picture.getPath());
		camera.findViewById(R.id.camera_capture).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The test waits until the captured result appears in CameraUI.cs, then idles the main
		// looper five seconds so that AfterCamera has been started before following.
		Host.waitFor("the picture", () -> CameraUI.cs != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Activity afterCamera = Host.follow(camera);
		assertTrue(afterCamera instanceof AfterCamera);
		// The overlay is translucent: the green picture shows through it, tinted; the frame's border
		// lies on top.
		Bitmap composed = shownPhoto(afterCamera);
		int seen = composed.getPixel(composed.getWidth() / 2, composed.getHeight() / 2);
		// At the centre the green byte (bits 8 to 15) must exceed the red byte (bits 16 to 23),
		// yet the pixel must not be the plain green.
		assertTrue(((seen >> 8) & 0xff) > ((seen >> 16) & 0xff));
		assertTrue(seen != GREEN);
		int border = composed.getPixel(2, composed.getHeight() / 2); // RGB_565: about 0x202020
		// The left edge must stay dark: below 0x303030 overall and below 0x30 in green.
		assertTrue((border & 0xffffff) < 0x303030 && ((border >> 8) & 0xff) < 0x30);
	}

	@Test
	public void theInAppCamerasGalleryButtonOpensThePickerAndCloseLeaves() {
		Activity camera = choose(R.id.camsel_picam);
		camera.findViewById(R.id.camera_gallery).performClick();
		// The camera's gallery button leads to the same AfterCamera picker flow as the selector's.
		Activity afterCamera = Host.follow(camera);
		assertTrue(afterCamera instanceof AfterCamera);
		pick(afterCamera, picture);
		assertEquals(GREEN, shownPhoto(afterCamera).getPixel(5, 5));

		camera.findViewById(R.id.camera_close).performClick();
		// Close finishes the camera screen.
		assertTrue(camera.isFinishing());
	}
}
