/*
 * Starts the app from SplashScreen with two photos in Camera++ and drives each job reachable from
 * a landing grid item: viewing, deleting, sharing, and Edit with its presets, overlays, frames,
 * share and clip-art add. open taps the view inside a grid cell whose id equals the cell's
 * position and follows to EditShareDelete. tap clicks, idles the main looper and follows to the
 * next activity. Shown bitmaps are sampled to tell which photo or filter result is on screen, and
 * LandingScreenGS and the media scanner shadow show the photo list and the scanned paths.
 */
package com.sylalix.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;

import com.sylalix.Fixtures;
import com.sylalix.Host;
import com.sylalix.R;
import com.sylalix.SplashScreen;
import com.sylalix.adapter.GeneralFramesAdapter;
import com.sylalix.filter.GrayscaleFilter;
import com.sylalix.support.LandingScreenGS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The jobs that start from a photo in the landing grid, driven through the screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LandingGridTest {

	/**
	 * Two colours that tell the two photos apart by a single pixel.
	 */
	private static final int RED = 0xffc03030, BLUE = 0xff3030c0;
	private final File photos = new File(Environment.getExternalStorageDirectory(), "Camera++");
	private Activity landing;

	@Before
	public void twoPhotos() throws Exception {
		Host.device();
		photos.mkdirs();
		Fixtures.photo(new File(photos, "1700000000001.png"), RED);
		// The grid lists names in descending order, so position 0 is the blue photo (…002) and
		// position 1 the red one (…001).
		Fixtures.photo(new File(photos, "1700000000002.png"), BLUE);
		LandingScreenGS.setFilenames(null);
		landing = Host.launch(SplashScreen.class);
	}

	/** Taps the photo at a grid position and returns the screen that opens: EditShareDelete. */
	private Activity open(int position) {
		GridView grid = (GridView) landing.findViewById(R.id.landing_gridview);
		// Inside each cell the tappable view's id equals its grid position.
		grid.getChildAt(position).findViewById(position).performClick();
		Activity screen = Host.follow(landing);
		assertTrue(screen instanceof EditShareDelete);
		return screen;
	}

	private static int shownPixel(ImageView view) {
		// Reads (5, 5) from the displayed bitmap. The cast fails if the image is not a
		// BitmapDrawable.
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(5, 5);
	}

	private static Activity tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return Host.follow(screen);
	}

	@Test
	public void aTappedPhotoIsShownAndBackCloses() {
		Activity screen = open(0); // newest first: the blue one
		assertEquals(BLUE, shownPixel((ImageView) screen.findViewById(R.id.photo)));
		tap(screen, R.id.editsharedelete_back);
		// Back finishes EditShareDelete and opens nothing else.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void deleteAsksFirstThenRemovesThePhoto() {
		Activity screen = open(1);
		tap(screen, R.id.delete);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm.isShowing());
		// "No" closes the dialog and leaves the file in place.
		confirm.findViewById(R.id.dialog_no).performClick();
		assertTrue(new File(photos, "1700000000001.png").exists());

		tap(screen, R.id.delete);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
		// "Yes" deletes the file and takes its name out of LandingScreenGS straight away.
		assertFalse(new File(photos, "1700000000001.png").exists());
		assertArrayEquals(new String[] { "1700000000002.png" }, LandingScreenGS.getFilenames());
		tap(screen, R.id.delete); // confirmed again during the wait
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
		// A second confirmation changes nothing: the list still holds only the other photo.
		assertArrayEquals(new String[] { "1700000000002.png" }, LandingScreenGS.getFilenames());
		// The screen finishes only after a delay within three seconds, and the deleted path is
		// passed to the media scanner.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		assertTrue(screen.isFinishing());
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(new File(photos, "1700000000001.png").getPath()));
	}

	@Test
	public void shareShowsThePhotoAndSendsItsFile() {
		Activity social = tap(open(1), R.id.share);
		assertTrue(social instanceof SocialNetwork);
		assertEquals(RED, shownPixel((ImageView) social.findViewById(R.id.social_image)));
		// Opening share passes the Camera++ folder path, not the file path, to the media scanner.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(photos.getPath()));

		social.findViewById(R.id.social_share).performClick();
		Intent chooser = shadowOf(social).getNextStartedActivity();
		// Sharing wraps an ACTION_SEND intent in a chooser. Its stream URI points at the photo's
		// file.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(new File(photos, "1700000000001.png").getPath(), stream.getPath());
	}

	@Test
	public void editFiltersOverlaysSharesAndAddsClipArt() throws Exception {
		Activity edit = tap(open(1), R.id.edit);
		assertTrue(edit instanceof Edit);
		View photo = edit.findViewById(R.id.Editing_photo_preview);
		Gallery presets = (Gallery) edit.findViewById(R.id.editing_gallery);
		Gallery overlays = (Gallery) edit.findViewById(R.id.Editing_blurfilter_gallery);

		tap(edit, R.id.Editing_filter);
		assertEquals(View.VISIBLE, presets.getVisibility());
		presets.performItemClick(null, 1, 1);
		Bitmap gray = ((BitmapDrawable) photo.getBackground()).getBitmap();
		// The filtered photo becomes the preview's background. Preset 1 must match GrayscaleFilter
		// applied to the red, and preset 0 must restore the original.
		assertEquals(new GrayscaleFilter().filterRGB(0, 0, RED), gray.getPixel(10, 10));
		presets.performItemClick(null, 0, 0);
		assertEquals(RED, ((BitmapDrawable) photo.getBackground()).getBitmap().getPixel(10, 10));

		ImageView overlay = (ImageView) edit.findViewById(R.id.Editing_photo_frame);
		// By these assertions overlay position 3 sets an overlay image and position 16 removes it.
		overlays.performItemClick(null, 3, 3);
		assertNotNull(overlay.getBackground());
		overlays.performItemClick(null, 16, 16);
		assertNull(overlay.getBackground());

		// The frame button opens the frame packages for this screen.
		Activity frames = tap(edit, R.id.Editing_frame);
		assertTrue(frames instanceof dynamicFrames);
		// The static adapter flag records that the frame packages were opened from Edit.
		assertTrue(GeneralFramesAdapter.edit);

		// Share saves a 600x750 PNG and shows it; the landing list gets it.
		Activity social = tap(edit, R.id.Editing_share);
		assertTrue(social instanceof SocialNetwork);
		File saved = new File(photos, SocialNetwork.filename + ".png");
		Bitmap png = BitmapFactory.decodeFile(saved.getPath());
		assertEquals(600, png.getWidth());
		assertEquals(750, png.getHeight());
		// With preset 0 and no overlay left, the centre of the 600x750 output, (300, 375), is
		// still the photo colour.
		assertEquals(RED, png.getPixel(300, 375));
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
		// Running the services lets LandingScreenService pick up the saved file.
		Host.runServices(5);
		assertTrue(java.util.Arrays.asList(LandingScreenGS.getFilenames()).contains(saved.getName()));
	}

	@Test
	public void anEditThatCannotBeSavedSaysSoAndStays() throws Exception {
		Activity edit = tap(open(0), R.id.edit);
		for (File photo : photos.listFiles())
			photo.delete();
		photos.delete();
		// Camera++ is now a file, so the save cannot write.
		photos.createNewFile(); // a file where the folder should be
		edit.findViewById(R.id.Editing_share).performClick();
		assertEquals("Error", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(edit).getNextStartedActivity());
		assertFalse(edit.isFinishing());
	}

	@Test
	public void addOpensTheClipArtScreenWithTheSnapshot() {
		Activity edit = tap(open(0), R.id.edit);
		Activity clipart = tap(edit, R.id.Editing_add);
		assertTrue(clipart instanceof ClipartActivity);
		// Add hands its snapshot over through the static ClipartActivity.org. It is blue because
		// position 0 was opened, and Edit finishes.
		assertEquals(BLUE, ClipartActivity.org.getPixel(10, 10));
		assertTrue(edit.isFinishing());
	}
}
