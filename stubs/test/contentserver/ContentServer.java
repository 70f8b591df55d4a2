// Stand-in for the app's content server, which cannot be had here: a small HTTP server on
// 127.0.0.1 that serves the frame and clip-art packages kept as plain folders of placeholder images
// under stubs/content/<frames|cliparts>/ (a package is a folder <pkg>/ with its icon <pkg>.png
// beside it). The app's URLs stay as they are: a run points Java's HTTP at this server as its
// proxy (http.proxyHost / http.proxyPort), and the server answers by the path alone.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ContentServer {

	private final HttpServer server;
	private final File root;

	/** Binds to a free loopback port (or the given one); root holds frames/ and cliparts/. */
	public ContentServer(File root, int port) throws IOException {
		this.root = root;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** Starts serving and makes Java's HTTP in this process go through this server. */
	public ContentServer start() {
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(getPort()));
		return this;
	}

	public void stop() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = null;
		if (path.equals("/vintageshot/androidframes/androidframes.php"))
			body = list("frames");
		else if (path.equals("/vintageshot/cliparts/clipsPlist.php"))
			body = list("cliparts");
		else if (path.startsWith("/vintageshot/androidframes/"))
			body = file("frames", path.substring("/vintageshot/androidframes/".length()));
		else if (path.startsWith("/vintageshot/cliparts/"))
			body = file("cliparts", path.substring("/vintageshot/cliparts/".length()));
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}

	private String[] packages(String kind) {
		String[] names = new File(root, kind).list((dir, name) -> new File(dir, name).isDirectory());
		Arrays.sort(names);
		return names;
	}

	/**
	 * The package list as a plist: two leading entries, then six a package, of which the 4th is the
	 * icon's file name, the 5th the in-app product name and the 6th the paid flag.
	 */
	private byte[] list(String kind) {
		String[] names = packages(kind);
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plist version=\"1.0\">\n<dict>\n");
		entry(xml, "kind", kind);
		entry(xml, "count", String.valueOf(names.length));
		xml.append("<key>packages</key>\n<array>\n");
		for (String name : names) {
			xml.append("<dict>\n");
			entry(xml, "name", name);
			entry(xml, "title", name + " " + kind);
			entry(xml, "files", String.valueOf(new File(root, kind + "/" + name).list().length));
			entry(xml, "icon", name + ".png");
			entry(xml, "inapp", "com.sylalix." + kind + "." + name);
			entry(xml, "paid", "0");
			xml.append("</dict>\n");
		}
		xml.append("</array>\n</dict>\n</plist>\n");
		return xml.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static void entry(StringBuilder xml, String key, String value) {
		xml.append("<key>").append(key).append("</key><string>").append(value).append("</string>\n");
	}

	/** An icon <pkg>.png, or a package <pkg>.zip made from its folder; null when there is none. */
	private byte[] file(String kind, String name) throws IOException {
		if (name.contains("/") || name.startsWith("."))
			return null;
		if (name.endsWith(".png")) {
			File icon = new File(root, kind + "/" + name);
			return icon.isFile() ? Files.readAllBytes(icon.toPath()) : null;
		}
		if (!name.endsWith(".zip"))
			return null;
		String pkg = name.substring(0, name.length() - 4);
		File dir = new File(root, kind + "/" + pkg);
		if (!dir.isDirectory())
			return null;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry(pkg + "/"));
			String[] files = dir.list();
			Arrays.sort(files);
			for (String f : files) {
				zip.putNextEntry(new ZipEntry(pkg + "/" + f));
				zip.write(Files.readAllBytes(new File(dir, f).toPath()));
			}
		}
		return bytes.toByteArray();
	}

	/** Runs the server until the process ends: [port] (default 8080). */
	public static void main(String[] args) throws IOException {
		ContentServer s = new ContentServer(new File("stubs/content"), args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
		System.out.println("Content stand-in on 127.0.0.1:" + s.getPort());
	}
}
