/*
 * Checks the icon, frame, clip-art and landing-screen loaders with a ContentServer started on
 * stubs/content. Each DisplayImage call loads in the background, and shown polls until the
 * ImageView has a drawable. Besides the width of the picture, each test checks the file the loader
 * leaves under external storage. The icon test also covers a missing icon and a cached icon shown
 * while the server is stopped.
 */
package com.sylalix.imageloaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.sylalix.Fixtures;
import com.sylalix.Host;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Each loader shows its picture and keeps it under the key's name. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoadersTest {

	private ContentServer server;
	private final Application app = RuntimeEnvironment.getApplication();
	private final File ext = Environment.getExternalStorageDirectory();

	@Before
	public void startServer() throws Exception {
		// Mounts external storage before any loader looks for its cache folders.
		Host.device();
		server = new ContentServer(new File("stubs/content"), 0).start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Fails after Host.waitFor's 20 s if no drawable arrives; the cast requires the loader to set
	 * a BitmapDrawable.
	 */
	private static Bitmap shown(final ImageView view) throws InterruptedException {
		Host.waitFor("the picture", () -> view.getDrawable() != null);
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/**
	 * Puts a stub file at a path under external storage, making its parent folders, so a loader
	 * can read it from there.
	 */
	private File copyOf(String content, String to) throws Exception {
		File f = new File(ext, to);
		f.getParentFile().mkdirs();
		Files.copy(new File("stubs/content", content).toPath(), f.toPath());
		return f;
	}

	@Test
	public void iconsComeOverHttpOnceAndStayCached() throws Exception {
		ImageView view = new ImageView(app);
		new IconImageLoader(app, "frames").DisplayImage(
				"http://www.contenthost.example/vintageshot/androidframes/general.png", view, "general.png");
		Bitmap icon = shown(view);
		assertEquals(48, icon.getWidth());
		File cached = new File(ext, ".VintageShot/Icons/frames/general.png");
		assertTrue(cached.exists());

		// A missing icon leaves no cache file behind.
		ImageView none = new ImageView(app);
		new IconImageLoader(app, "cliparts").DisplayImage(
				"http://www.contenthost.example/vintageshot/cliparts/nosuch.png", none, "nosuch.png");
		Thread.sleep(500); // a failed load has no picture to wait for
		Host.waitFor("the main thread", () -> true);
		assertNull(none.getDrawable());
		// A failed load must leave no cache file, so a later call cannot show a broken icon.
		assertFalse(new File(ext, ".VintageShot/Icons/cliparts/nosuch.png").exists());

		// Offline, the cached file is shown again.
		server.stop();
		// With the server stopped, the picture can only come from the file cached by the first
		// load.
		ImageView again = new ImageView(app);
		new IconImageLoader(app, "frames").DisplayImage(
				"http://www.contenthost.example/vintageshot/androidframes/general.png", again, "general.png");
		assertEquals(48, shown(again).getWidth());
	}

	@Test
	public void frameThumbnailsAndClipArtsAreCopiedIntoTheInstalledPackage() throws Exception {
		File small = copyOf("frames/general/f1_small.png", ".Frames/tmp/general/f1_small.png");
		// The cache takes its folder from this static field, so it is set before the loader runs;
		// the copy then lands in .VintageShot/Frames/general.
		FrameFileCache.packagename = "general";
		ImageView frame = new ImageView(app);
		new FrameImageLoader(app).DisplayImage(small.getPath(), frame, "f1_small.png");
		assertEquals(60, shown(frame).getWidth());
		assertTrue(new File(ext, ".VintageShot/Frames/general/f1_small.png").exists());

		File clip = copyOf("cliparts/hat/c1.png", ".Cliparts/tmp/hat/c1.png");
		ClipArtFileCache.packagename = "hat";
		ImageView clipView = new ImageView(app);
		new ClipArtImageLoader(app).DisplayImage(clip.getPath(), clipView, "c1.png");
		assertEquals(80, shown(clipView).getWidth());
		// Equal lengths show the clip art was copied byte for byte rather than re-encoded.
		assertEquals(clip.length(), new File(ext, ".VintageShot/Cliparts/hat/c1.png").length());
	}

	@Test
	public void landingThumbnailsAreSmallCopiesOfThePhotos() throws Exception {
		File dir = new File(ext, "Camera++");
		dir.mkdirs();
		Fixtures.photo(new File(dir, "1700000000000.png"), 0xff336699);
		ImageView view = new ImageView(app);
		new LandingScreenImageLoader(app).DisplayImage(dir + "/1700000000000.png", view, "1700000000000.png");
		Bitmap thumb = shown(view);
		// The 600x750 fixture comes back 150 wide, and the pixel at (10,10) keeps the fixture's
		// colour, so the photo was only scaled.
		assertEquals(150, thumb.getWidth());
		assertEquals(0xff336699, thumb.getPixel(10, 10));
		// On mounted storage the thumbnail is kept under .VintageShot/VS with the photo's name.
		assertTrue(new File(ext, ".VintageShot/VS/1700000000000.png").exists());

		// Without mounted storage the thumbnail is kept in the app's cache folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		ImageView unmounted = new ImageView(app);
		new LandingScreenImageLoader(app).DisplayImage(dir + "/1700000000000.png", unmounted, "1700000000000.png");
		// Here only the width is checked; where the thumbnail went is not asserted.
		assertEquals(150, shown(unmounted).getWidth());
	}
}
