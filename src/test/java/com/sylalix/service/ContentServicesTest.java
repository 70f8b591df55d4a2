/*
 * Runs the app's package services against a local ContentServer serving stubs/content, and checks
 * what they leave in the static Database_Vintage, ClipArtGS and FrameGS holders and under external
 * storage. Each test queues services through Host and then runs them in turn, so a service that
 * starts another, such as FrameService starting ZipDownloaderService, is followed through the
 * whole chain. The download flags are statics that several services share, so setup resets them
 * before every test. The cases cover lists fetched online, lists taken from cached icons offline,
 * bounded retries while the server is down, package unpacking, and files that are not zips.
 */
package com.sylalix.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.sylalix.Host;
import com.sylalix.support.ClipArtGS;
import com.sylalix.support.Database_Vintage;
import com.sylalix.support.FrameGS;
import com.sylalix.ui.DownloadPackage;
import com.sylalix.zipdownloader.DecompressZip;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.Arrays;

/** The package services against the content stand-in, run as the app starts them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentServicesTest {

	private ContentServer server;
	/**
	 * External storage root. The services' folders (.VintageShot/Icons, .Frames/tmp,
	 * .Cliparts/tmp, .VintageShot/Frames) all sit below it, so these tests create and read paths
	 * relative to it.
	 */
	private final File ext = Environment.getExternalStorageDirectory();

	@Before
	public void startServer() throws Exception {
		// Host.device() runs before anything else in the setup of every test class here, ahead of
		// any service or activity.
		Host.device();
		// Port 0 leaves the port choice to the server. The one test that needs the port reads it
		// back through getPort.
		server = new ContentServer(new File("stubs/content"), 0).start();
		// These static flags persist between tests in the same JVM, so both are cleared here. The
		// download test sets them true itself and then waits for generalframes to drop back to
		// false.
		ZipDownloaderService.generalframes = false;
		DownloadPackage.runningornot = false;
	}

	@After
	public void stopServer() {
		// Runs after every test, including the one that has already stopped the server itself.
		server.stop();
	}

	@Test
	public void listServicesFillTheDatabaseFromTheServersLists() throws Exception {
		Host.startService(FrameUrlDownloaderService.class);
		Host.startService(ClipartUrlDownloaderService.class);
		// The count of two matches the two list services queued above.
		Host.runServices(2);

		// Frame names, in-app names and paid flags line up by index (birthday.png with
		// com.sylalix.frames.birthday), as these assertions expect.
		assertArrayEquals(new String[] { "birthday.png", "general.png" }, Database_Vintage.getFrame_string());
		assertArrayEquals(new String[] { "com.sylalix.frames.birthday", "com.sylalix.frames.general" },
				Database_Vintage.getFrame_inappname());
		assertArrayEquals(new String[] { "0", "0" }, Database_Vintage.getFrame_paid());
		// By these assertions the key arrays hold field names, not per-package values: the frame
		// keys have "icon" at index 6 and the clip art keys have "paid" at index 8.
		assertEquals("icon", Database_Vintage.getFrame_key()[6]);

		assertArrayEquals(new String[] { "general.png", "hat.png" }, Database_Vintage.getClipart_string());
		assertArrayEquals(new String[] { "com.sylalix.cliparts.general", "com.sylalix.cliparts.hat" },
				Database_Vintage.getClipart_inappname());
		assertArrayEquals(new String[] { "0", "0" }, Database_Vintage.getClipart_paid());
		assertEquals("paid", Database_Vintage.getClipart_key()[8]);
	}

	@Test
	public void offlineTheListsAreTheCachedIcons() throws Exception {
		// The cached icons are empty files because only their names are checked. Offline, each
		// list is expected to be the listing of .VintageShot/Icons/frames or
		// .VintageShot/Icons/cliparts.
		new File(ext, ".VintageShot/Icons/frames").mkdirs();
		new File(ext, ".VintageShot/Icons/frames/golden.png").createNewFile();
		new File(ext, ".VintageShot/Icons/cliparts").mkdirs();
		new File(ext, ".VintageShot/Icons/cliparts/ears.png").createNewFile();
		Host.offline();

		Host.startService(FrameUrlDownloaderService.class);
		Host.startService(ClipartUrlDownloaderService.class);
		Host.runServices(2);

		// No server entry shows up offline: each list holds exactly the one cached name.
		assertArrayEquals(new String[] { "golden.png" }, Database_Vintage.getFrame_string());
		assertArrayEquals(new String[] { "ears.png" }, Database_Vintage.getClipart_string());
	}

	@Test
	public void withTheServerDownTheListServicesAskToRunAgain() throws Exception {
		server.stop();
		// Clients that honour the standard http.proxy properties now send every request to a port
		// where nothing accepts, so every list download fails to connect.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort())); // nothing listens there now

		// The same checks run for each list service in turn.
		for (Class<?> service : new Class<?>[] { FrameUrlDownloaderService.class, ClipartUrlDownloaderService.class }) {
			Host.startService(service);
			Host.runNextService();
			// One failed run must queue a restart of that same service. getNextStartedService
			// removes that entry, so the later null check sees only restarts queued afterwards.
			assertEquals(service.getName(),
					shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
			// A few times in a row, not for ever.
			Host.startService(service);
			// Ten runs are enough for the restarts to run out. Nothing may be queued at the end,
			// so a service that kept restarting itself would fail the null check below.
			Host.runServices(10);
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		}
	}

	@Test
	public void aWifiOnlyDeviceDownloadsTheListsOnlineAndUsesTheCachedIconsOffline() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// A wifi-only device has no mobile NetworkInfo at all. A connectivity check that asks for
		// TYPE_MOBILE gets null and has to cope with it.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null); // no mobile radio
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setActiveNetworkInfo(wifi);
		Host.startService(ClipartUrlDownloaderService.class);
		Host.runServices(1);
		// Over wifi the clip art list comes from the server, just as it does with full
		// connectivity.
		assertArrayEquals(new String[] { "general.png", "hat.png" }, Database_Vintage.getClipart_string());

		new File(ext, ".VintageShot/Icons/cliparts").mkdirs();
		new File(ext, ".VintageShot/Icons/cliparts/ears.png").createNewFile();
		NetworkInfo lost = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
		// Both the per-type info and the active network are marked disconnected, so the next run
		// takes the offline path and lists only the cached ears.png.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, lost);
		shadowOf(cm).setActiveNetworkInfo(lost);
		Host.startService(ClipartUrlDownloaderService.class);
		Host.runServices(1);
		assertArrayEquals(new String[] { "ears.png" }, Database_Vintage.getClipart_string());
	}

	/** Makes package folders as an unpacked download leaves them, with three notes beside each pair. */
	private void unpacked(String folder, String... packages) throws Exception {
		for (String pkg : packages) {
			File dir = new File(ext, folder + "/" + pkg);
			dir.mkdirs();
			// f1.png and f1_small.png are the big and small pair. The three .txt files must stay
			// out of the lists, as the single-element assertions show.
			for (String name : new String[] { "f1.png", "f1_small.png", "about.txt", "notes.txt", "other.txt" })
				new File(dir, name).createNewFile();
		}
	}

	/** No category of the service selected or run yet, as when the app starts. */
	private static void notRunYet(Class<?> service) throws Exception {
		// getFields returns only public fields, inherited ones included. setBoolean(null, ...)
		// works only on static fields and throws NullPointerException on an instance field, so
		// every public boolean here is expected to be static.
		for (Field f : service.getFields())
			if (f.getType() == boolean.class && !f.getName().equals("running"))
				f.setBoolean(null, false);
	}

	@Test
	public void everyClipArtPackageOnTheDeviceLoadsIntoItsOwnLists() throws Exception {
		unpacked(".Cliparts/tmp", "hat", "eyes", "mouth");
		notRunYet(ClipArtService.class);
		for (String kind : new String[] { "Ears", "Mask", "Eyes", "Mouth" }) {
			// The setters are found by name ("set" + kind, and the same with "small" added) and
			// invoked with a null array. A null after the run then proves the service did not fill
			// that kind.
			ClipArtGS.class.getMethod("set" + kind, String[].class).invoke(null, (Object) null);
			ClipArtGS.class.getMethod("set" + kind + "small", String[].class).invoke(null, (Object) null);
		}
		// Only hat is named and flagged, yet the assertions below expect the eyes and mouth
		// packages on the device to be loaded too within the five runs.
		ClipArtService.servicepackagename = "hat";
		ClipArtService.hat = true;
		Host.startService(ClipArtService.class);
		Host.runServices(5);

		assertArrayEquals(new String[] { "f1.png" }, ClipArtGS.getEyes());
		assertArrayEquals(new String[] { "f1_small.png" }, ClipArtGS.getEyessmall());
		assertArrayEquals(new String[] { "f1.png" }, ClipArtGS.getMouth());
		assertArrayEquals(new String[] { "f1_small.png" }, ClipArtGS.getMouthsmall());
		// No Ears or Mask package folder exists, so those small lists stay null.
		assertNull(ClipArtGS.getEarssmall());
		assertNull(ClipArtGS.getMasksmall());

		// A package path that lists nothing is tried again a few times, not for ever.
		new File(ext, ".Cliparts/tmp/beard").createNewFile();
		// beard is an empty file rather than a folder, so File.list on it returns null and the
		// package lists nothing.
		ClipArtService.servicepackagename = "beard";
		ClipArtService.beard = true;
		Host.startService(ClipArtService.class);
		Host.runServices(10);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	public void everyFramePackageOnTheDeviceLoadsAnUnknownOneToo() throws Exception {
		unpacked(".Frames/tmp", "lace", "birthday", "quotes");
		// lace matches none of the named frame kinds such as birthday or quotes, so it is flagged
		// as the unknown category.
		notRunYet(FrameService.class);
		// Both big lists are cleared so that filled arrays after the run can come only from this
		// run.
		FrameGS.setBirthdayFramesBig(null);
		FrameGS.setQuotesFramesBig(null);
		FrameService.servicepackagename = "lace"; // no saved frames folder yet
		FrameService.unknown = true;
		Host.startService(FrameService.class);
		Host.runServices(10);

		// The unknown package is expected in the small list, while birthday and quotes fill their
		// big lists.
		assertArrayEquals(new String[] { "f1_small.png" }, FrameGS.getUnknownFramesSmall());
		assertArrayEquals(new String[] { "f1.png" }, FrameGS.getBirthdayFramesBig());
		assertArrayEquals(new String[] { "f1.png" }, FrameGS.getQuotesFramesBig());
	}

	/**
	 * Flags one package for the matching service and queues that service. For frames, every other
	 * category's Runned flag is also set true, leaving general as the only frame category still to
	 * run.
	 */
	private void load(String kind, String pkg) throws Exception {
		if (kind.equals("frames")) {
			FrameService.servicepackagename = pkg;
			FrameService.general = true;
			FrameService.birthdayRunned = FrameService.quotesRunned = FrameService.goldenRunned = true;
			FrameService.rustedRunned = FrameService.weddingRunned = FrameService.valentineRunned = true;
			FrameService.xmasRunned = FrameService.allRunned = FrameService.fathersRunned = true;
			Host.startService(FrameService.class);
		} else {
			ClipArtService.servicepackagename = pkg;
			ClipArtService.general = true;
			Host.startService(ClipArtService.class);
		}
	}

	@Test
	public void aMissingPackageIsDownloadedThenLoadedAndASecondOneDownloadsToo() throws Exception {
		load("frames", "general");
		// runNextService returns the name of the service it ran. The package folder is absent on
		// this first run, so FrameService is expected to start ZipDownloaderService next.
		assertEquals(FrameService.class.getName(), Host.runNextService());
		assertEquals(ZipDownloaderService.class.getName(), Host.runNextService());
		File general = new File(ext, ".Frames/tmp/general");
		assertFalse(ZipDownloaderService.generalframes); // ended within the service's run
		// The served zip holds two big/small frame pairs plus about.txt. It is unpacked into
		// .Frames/tmp/general, and the downloaded temp.zip is removed afterwards.
		assertArrayEquals(new String[] { "about.txt", "f1.png", "f1_small.png", "f2.png", "f2_small.png" }, sorted(general));
		assertFalse(new File(ext, ".Frames/tmp/temp.zip").exists());

		// Loaded now: FrameService fills FrameGS and LargeFrameService installs the big frames.
		load("frames", "general");
		// The folder now exists, so this run loads the package instead of downloading it.
		Host.runServices(3);
		assertArrayEquals(new String[] { "f1.png", "f2.png" }, FrameGS.getGeneralFramesBig());
		assertArrayEquals(new String[] { "f1_small.png", "f2_small.png" }, FrameGS.getGeneralFramesSmall());
		// Only the big frames are copied into .VintageShot/Frames/general; the _small files stay
		// in the package folder.
		assertArrayEquals(new String[] { "f1.png", "f2.png" }, sorted(new File(ext, ".VintageShot/Frames/general")));

		// A second package, clip arts this time, is not refused.
		load("cliparts", "hat");
		Host.runServices(2);
		// The clip art download may still be running after the services return, so the test waits
		// until the last unpacked file exists and the shared download flag is back to false.
		Host.waitFor("the hat clip arts", () -> new File(ext, ".Cliparts/tmp/hat/c2_small.png").exists()
				&& !ZipDownloaderService.generalframes);
		ClipArtService.general = true;
		load("cliparts", "hat");
		Host.runServices(1);
		// load flags the general category, so the hat package's files fill the general clip art
		// lists.
		assertArrayEquals(new String[] { "c1.png", "c2.png" }, ClipArtGS.getGeneral());
		assertArrayEquals(new String[] { "c1_small.png", "c2_small.png" }, ClipArtGS.getGeneralsmall());
	}

	@Test
	public void aPackageTheServerLacksUnpacksNothingAndFreesTheNextDownload() throws Exception {
		// Sets the downloader's static inputs the way a caller does before starting it: the server
		// path prefix, the package, the target folder, and both busy flags set true.
		ZipDownloaderService.packagevariable = "androidframes/";
		ZipDownloaderService.packagename = "nosuch";
		ZipDownloaderService.folder = ".Frames";
		ZipDownloaderService.generalframes = true;
		DownloadPackage.runningornot = true;
		Host.startService(ZipDownloaderService.class);
		Host.runNextService();
		Host.waitFor("the download to end", () -> !ZipDownloaderService.generalframes);
		// Both busy flags must be cleared even though the server has no such package, otherwise
		// later downloads would stay blocked.
		assertFalse(DownloadPackage.runningornot);
		// .Frames/tmp must exist, because sorted asserts that, yet it must be empty.
		assertArrayEquals(new String[0], sorted(new File(ext, ".Frames/tmp")));
	}

	@Test
	public void aFileThatIsNotAZipUnpacksNothing() throws Exception {
		File bogus = new File(ext, "temp.zip");
		try (FileWriter w = new FileWriter(bogus)) {
			w.write("<html>not found</html>");
		}
		File into = new File(ext, "out");
		into.mkdirs();
		// Neither the HTML text saved under a .zip name nor a path with no file may throw out of
		// unzip. The target path is given with a trailing slash.
		new DecompressZip(bogus.getPath(), into.getPath() + "/").unzip();
		new DecompressZip(new File(ext, "missing.zip").getPath(), into.getPath() + "/").unzip();
		assertArrayEquals(new String[0], into.list());
	}

	private static String[] sorted(File dir) {
		// File.list returns null for a missing path or a non-directory. The assertion then names
		// the path instead of failing later with a NullPointerException, and sorting makes the
		// comparison independent of listing order.
		String[] names = dir.list();
		assertTrue(dir + " exists", names != null);
		Arrays.sort(names);
		return names;
	}
}
