/*
 * Drives the app's screens under Robolectric to check frame and clip-art packages end to end:
 * listing, downloading, opening, picking and placing on a photo. Before each test, start() resets
 * the app's static package state, starts a local ContentServer that the app's HTTP reaches through
 * the proxy properties, puts one grey photo in Camera++ and launches the splash screen. The
 * helpers build on each other: cell idles the main looper before reading a grid cell, tap clicks
 * and follows to the next activity, download walks through the DownloadPackage offer, openFrames
 * handles a package's first open, and pickFirstFrame accepts the popup.
 */
package com.sylalix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylalix.Fixtures;
import com.sylalix.Host;
import com.sylalix.R;
import com.sylalix.SplashScreen;
import com.sylalix.adapter.ClipartIconAdapter;
import com.sylalix.adapter.FrameIconAdapter;
import com.sylalix.clipart.ClipView;
import com.sylalix.service.FrameService;
import com.sylalix.service.ZipDownloaderService;
import com.sylalix.support.ClipArtGS;
import com.sylalix.support.Database_Vintage;
import com.sylalix.support.FrameGS;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Frame and clip-art packages from the screens, against the content stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PackagesTest {

	private static final int GOLD = 0xffd4af37, BLUE = 0xff1e88e5;
	/**
	 * The emulated storage root; every package folder, icon cache and photo path in these tests is
	 * resolved against it.
	 */
	private final File ext = Environment.getExternalStorageDirectory();
	private ContentServer server;
	private Activity landing;

	@Before
	public void start() throws Exception {
		Host.device();
		// Made once when the class loads; on a phone the storage root never moves between runs.
		FrameGS.GeneralFramesDir = new File(ext, ".Frames/tmp/");
		// These statics hold package lists, loaded frames and running flags. They are cleared so
		// one test's downloads or lists do not show up in the next.
		FrameGS.setGeneralFramesBig(null);
		FrameGS.setBirthdayFramesBig(null);
		ClipArtGS.setHat(null);
		FrameService.running = false;
		Database_Vintage.setFrame_string(null);
		Database_Vintage.setClipart_string(null);
		ZipDownloaderService.generalframes = false;
		DownloadPackage.runningornot = false;
		// Port 0 binds any free loopback port; start() then sets http.proxyHost and http.proxyPort
		// so the app's own URLs reach this server.
		server = new ContentServer(new File("stubs/content"), 0).start();
		new File(ext, "Camera++").mkdirs();
		// The landing grid needs a photo to show; editor() clicks its first cell.
		Fixtures.photo(new File(ext, "Camera++/1700000000001.png"), 0xff808080);
		landing = Host.launch(SplashScreen.class);
		Host.runServices(5);
	}

	@After
	public void stop() {
		// Also clears the proxy properties, so nothing later is sent to a port that no longer
		// answers.
		server.stop();
	}

	/** The picture in a grid cell: the cell's ImageView carries the click. */
	private static View cell(Activity screen, int grid, int position) {
		// Grid children exist only after layout, so without idling, getChildAt can return null for
		// a cell that was just bound.
		shadowOf(Looper.getMainLooper()).idle();
		return ((ViewGroup) ((GridView) screen.findViewById(grid)).getChildAt(position)).getChildAt(0);
	}

	private static void tapCell(Activity screen, int grid, int position) {
		cell(screen, grid, position).performClick();
	}

	/**
	 * Returns the activity that the click started, as Host.follow sees it from the screen.
	 */
	private static Activity tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return Host.follow(screen);
	}

	/** The package list at icons screen: downloads the package at a position, from DownloadPackage. */
	private Activity download(Activity icons, int position, String title) throws Exception {
		View icon = cell(icons, R.id.dynamicframeicon_gridview, position);
		icon.performClick();
		// The icon is disabled as soon as it is clicked, so a second tap during the download
		// cannot start another one.
		assertFalse(icon.isEnabled()); // against a second start
		Activity offer = Host.follow(icons);
		assertTrue(offer instanceof DownloadPackage);
		assertEquals(title, ((TextView) offer.findViewById(R.id.packagename)).getText().toString());
		offer.findViewById(R.id.download).performClick();
		// Gives the offer screen time to hand off the download and finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(offer.isFinishing());
		Host.runServices(10);
		// The download counts as done only once ZipDownloaderService.generalframes is false again.
		Host.waitFor("the download", () -> !ZipDownloaderService.generalframes);
		Activity back = Host.returnTo(icons);
		// The icon must be enabled again after returning, or the package could not be opened.
		assertTrue(cell(icons, R.id.dynamicframeicon_gridview, position).isEnabled());
		return back;
	}

	/** Opens the package at a position; the first time its frames are loaded, so it is opened again. */
	private Activity openFrames(Activity icons, int position) throws Exception {
		tapCell(icons, R.id.dynamicframeicon_gridview, position);
		Activity frames = Host.follow(icons);
		// On the first open the package's frames are not loaded yet, so the screen closes at once
		// with a toast. The services load the frames, and the second tap opens FramesPackage.
		if (frames.isFinishing()) {
			assertEquals("Loading frames please wait", ShadowToast.getTextOfLatestToast());
			Host.runServices(10);
			Host.returnTo(icons);
			tapCell(icons, R.id.dynamicframeicon_gridview, position);
			frames = Host.follow(icons);
		}
		assertTrue(frames instanceof FramesPackage);
		return frames;
	}

	/** Picks the first frame of a package screen and says yes; returns the frame shown in the popup. */
	private static Bitmap pickFirstFrame(Activity frames) {
		tapCell(frames, R.id.frame_gridview, 0);
		Dialog popup = ShadowDialog.getLatestDialog();
		Bitmap big = ((BitmapDrawable) ((ImageView) popup.findViewById(R.id.popup_image)).getDrawable()).getBitmap();
		// The popup shows the large frame, and its width must be 300.
		assertEquals(300, big.getWidth());
		popup.findViewById(R.id.popup_yes).performClick();
		assertTrue(frames.isFinishing());
		return big;
	}

	private Activity editor() {
		GridView grid = (GridView) landing.findViewById(R.id.landing_gridview);
		// Each landing row holds its picture under id 0; clicking it leads to a photo screen whose
		// edit button opens Edit.
		grid.getChildAt(0).findViewById(0).performClick();
		Activity screen = tap(Host.follow(landing), R.id.edit);
		assertTrue(screen instanceof Edit);
		return screen;
	}

	@Test
	public void aFrameIsDownloadedPickedAndPutOnThePhotoInEdit() throws Exception {
		Activity edit = editor();
		Host.runServices(5); // the frame list, asked for by the photo screen
		Activity icons = tap(edit, R.id.Editing_frame);
		assertTrue(icons instanceof dynamicFrames);
		// ContentServer lists the package folders in sorted order, so position 0 is birthday and
		// position 1 is general.
		assertEquals(2, ((GridView) icons.findViewById(R.id.dynamicframeicon_gridview)).getAdapter().getCount());

		// birthday, general: general is not on the device yet.
		icons = download(icons, 1, "Download general Frames Package For Free");
		Activity frames = openFrames(icons, 1);
		// The general package holds two frames on the content server.
		assertEquals(2, ((GridView) frames.findViewById(R.id.frame_gridview)).getAdapter().getCount());
		pickFirstFrame(frames);
		Host.returnTo(icons);
		// Picking a frame finishes both the package screen and the icon screen, so control returns
		// straight to Edit.
		assertTrue(icons.isFinishing());

		Host.returnTo(edit);
		ImageView frame = (ImageView) edit.findViewById(R.id.Editing_photo_frame);
		assertNotNull(frame.getDrawable());
		assertEquals(View.VISIBLE, edit.findViewById(R.id.Editing_photo_frame_close).getVisibility());
		edit.findViewById(R.id.Editing_photo_frame_close).performClick();
		// Closing the frame keeps the ImageView's drawable but leaves it with no bitmap.
		assertNull(((BitmapDrawable) frame.getDrawable()).getBitmap());

		// A second package downloads after the first.
		icons = tap(edit, R.id.Editing_frame);
		download(icons, 0, "Download birthday Frames Package For Free");
		// Packages unpack under FrameGS.GeneralFramesDir, which start() set to .Frames/tmp/, one
		// folder per package.
		assertTrue(new File(ext, ".Frames/tmp/birthday/f2_small.png").exists());
	}

	/** The frame button; the first time, the list is not loaded yet and the screen closes at once. */
	private static Activity frameButton(Activity screen, int button) throws Exception {
		// As in openFrames, the first tap finds no list, so the services run and the button is
		// tapped again.
		Activity icons = tap(screen, button);
		if (icons.isFinishing()) {
			Host.runServices(10);
			icons = tap(screen, button);
		}
		assertTrue(icons instanceof dynamicFrames);
		return icons;
	}

	/** Installs the general frames as a first visit would, through the app's own services. */
	private void installGeneralFrames() throws Exception {
		// The service reads these statics for the package path, the package name and the target
		// folder, so they must be set before it starts.
		ZipDownloaderService.packagevariable = "androidframes/";
		ZipDownloaderService.packagename = "general";
		ZipDownloaderService.folder = ".Frames";
		Host.startService(ZipDownloaderService.class);
		Host.runNextService();
		// The download is done only when a package file is on disk and the running flag is
		// cleared.
		Host.waitFor("the download", () -> new File(ext, ".Frames/tmp/general/f2_small.png").exists()
				&& !ZipDownloaderService.generalframes);
	}

	@Test
	public void theNewPhotoEditorAndTheCameraGetTheirFrames() throws Exception {
		installGeneralFrames();
		// AfterCamera reads its input from these statics, so they are set before launch; cs is a
		// 300 by 400 bitmap with h matching its height.
		AfterCamera.gallery_camera = AfterCamera.mainorgcamera = false;
		AfterCamera.h = 400;
		AfterCamera.cs = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
		Activity afterCamera = Host.launch(AfterCamera.class);
		Activity icons = frameButton(afterCamera, R.id.Editing_frame);
		pickFirstFrame(openFrames(icons, 1));
		Host.returnTo(afterCamera);
		assertNotNull(((ImageView) afterCamera.findViewById(R.id.Editing_photo_frame)).getDrawable());

		Activity camera = Host.launch(CameraUI.class);
		icons = frameButton(camera, R.id.camera_frames);
		pickFirstFrame(openFrames(icons, 1));
		Host.returnTo(camera);
		assertNotNull(((ImageView) camera.findViewById(R.id.camera_imageview_photo_frame)).getDrawable());
		assertEquals(View.VISIBLE, camera.findViewById(R.id.camera_imageview_photo_frame_close).getVisibility());
	}

	@Test
	public void aClipArtIsDownloadedPickedAndShownAtTheCentreOfThePhoto() throws Exception {
		// editor() leads to Edit, and its add button opens ClipartActivity.
		Activity clipart = tap(editor(), R.id.Editing_add);
		assertTrue(clipart instanceof ClipartActivity);
		Activity icons = tap(clipart, R.id.c_Editing_add);
		assertTrue(icons instanceof dynamicClipArts);

		// general, hat: hat is not on the device yet.
		icons = download(icons, 1, "Download hat Cliparts Package For Free");
		// The same first-open reload as openFrames: the first ClipArtPackage closes with the
		// loading toast, and the second tap opens it.
		tapCell(icons, R.id.dynamicframeicon_gridview, 1);
		Activity clips = Host.follow(icons);
		assertEquals("Loading cliparts please wait", ShadowToast.getTextOfLatestToast());
		Host.runServices(10);
		Host.returnTo(icons);
		tapCell(icons, R.id.dynamicframeicon_gridview, 1);
		clips = Host.follow(icons);
		assertTrue(clips instanceof ClipArtPackage);
		GridView grid = (GridView) clips.findViewById(R.id.frame_gridview);
		assertEquals(2, grid.getAdapter().getCount());
		ImageView first = (ImageView) ((ViewGroup) grid.getChildAt(0)).getChildAt(0);
		// The clip-art thumbnails load after the grid is shown, so the test waits until the first
		// one has a drawable.
		Host.waitFor("the clip art", () -> first.getDrawable() != null);
		first.performClick();
		assertTrue(clips.isFinishing());
		Host.returnTo(icons);
		assertTrue(icons.isFinishing());

		Host.returnTo(clipart);
		ClipView view = (ClipView) clipart.findViewById(R.id.Editing_photo_preview);
		// The view is drawn into a bitmap of its own size, so the pixel at ClipView.position can
		// be read. It must have the clip art's colour, 0xff5d4037.
		Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(drawn));
		assertEquals(0xff5d4037, drawn.getPixel((int) ClipView.position.x, (int) ClipView.position.y));
		assertEquals(View.VISIBLE, clipart.findViewById(R.id.c_Editing_lock).getVisibility());
	}

	@Test
	public void aRowReusedAfterTheHiddenAllEntryShowsItsIcon() {
		// all.png comes first; its row is hidden, so a recycled row for the next entry must make
		// its own icon visible again.
		String[] names = { "all.png", "general.png" };
		for (BaseAdapter icons : new BaseAdapter[] {
				new FrameIconAdapter(landing, null, names, null, ".Frames", "androidframes/"),
				new ClipartIconAdapter(landing, null, names, null, ".Cliparts", "cliparts/") }) {
			View row = icons.getView(0, null, null);
			assertTrue(row.findViewById(0).getVisibility() != View.VISIBLE);
			// The hidden row from position 0 is passed back as convertView for position 1.
			assertEquals(View.VISIBLE, icons.getView(1, row, null).findViewById(1).getVisibility());
		}
	}

	@Test
	public void aPackageScreenThatTheSystemRecreatesKeepsItsPackage() {
		// The package name is a static, so it is saved into the Bundle and nulled before
		// recreation. Only the restore from the Bundle can bring it back.
		Bundle saved = new Bundle();
		FramesPackage.packagename = "general";
		Robolectric.buildActivity(FramesPackage.class).setup().saveInstanceState(saved);
		FramesPackage.packagename = null; // the process was ended in the background
		Robolectric.buildActivity(FramesPackage.class).setup(saved);
		assertEquals("general", FramesPackage.packagename);

		saved = new Bundle();
		ClipArtPackage.packagename = "hat";
		Robolectric.buildActivity(ClipArtPackage.class).setup().saveInstanceState(saved);
		ClipArtPackage.packagename = null;
		Robolectric.buildActivity(ClipArtPackage.class).setup(saved);
		assertEquals("hat", ClipArtPackage.packagename);
	}

	@Test
	public void withTheServerDownTheIconScreensShowTheCachedIcons() throws Exception {
		// No list and, with storage unmounted, no cached icons.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// With no cached list and storage unmounted, the clip-art screen has nothing to show.
		Database_Vintage.setClipart_string(null);
		Activity none = Host.launch(dynamicClipArts.class);
		assertEquals(0, ((GridView) none.findViewById(R.id.dynamicframeicon_gridview)).getAdapter().getCount());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The icons are copied into the app's icon cache, .VintageShot/Icons/<kind>/, as if an
		// earlier visit had fetched them.
		for (String kind : new String[] { "frames", "cliparts" }) {
			File cached = new File(ext, ".VintageShot/Icons/" + kind + "/general.png");
			cached.getParentFile().mkdirs();
			Files.copy(new File("stubs/content/" + kind + "/general.png").toPath(), cached.toPath());
		}
		// With the server stopped and the host offline, the URL downloader services cannot fetch a
		// list, so the screens must rely on the cache.
		server.stop();
		Host.offline();
		for (Class<?> service : new Class<?>[] { com.sylalix.service.FrameUrlDownloaderService.class,
				com.sylalix.service.ClipartUrlDownloaderService.class })
			Host.startService(service);
		Host.runServices(2);

		for (Class<? extends Activity> screen : new Class[] { dynamicFrames.class, dynamicClipArts.class }) {
			Activity icons = Host.launch(screen);
			GridView grid = (GridView) icons.findViewById(R.id.dynamicframeicon_gridview);
			shadowOf(Looper.getMainLooper()).idle();
			// Only general.png is cached, so each screen shows exactly one icon.
			assertEquals(1, grid.getAdapter().getCount());
			ImageView icon = (ImageView) ((ViewGroup) grid.getChildAt(0)).getChildAt(0);
			Host.waitFor("the cached icon", () -> icon.getDrawable() != null);
		}
	}
}
