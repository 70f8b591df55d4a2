package com.sylalix.net;

import android.util.Log;

import com.sylalix.imageloaders.ImageViewUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Fetches an XML list over HTTP and reads it through DOM. Failures give null rather than
 * exceptions; the last text fetched and document parsed stay in the static fields.
 */
public class XMLParser {

	public static String xml;
	public static Document doc;

	/** The body of a GET of url, or null when the server cannot be reached or answers other than 200. */
	public String getXmlFromUrl(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
					return null;
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				ImageViewUtils.CopyStream(in, body);
				in.close();
				xml = body.toString("UTF-8");
				return xml;
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			Log.e("XMLParser", "cannot fetch " + url, e);
			return null;
		}
	}

	/** The parsed document, or null when xml is not well-formed. */
	public Document getDomElement(String xml) {
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
			return doc;
		} catch (Exception e) {
			Log.e("XMLParser", "cannot parse", e);
			return null;
		}
	}

	/**
	 * The text of the first element named str: item itself when it has that name, else its first
	 * descendant of that name; "" when there is none.
	 */
	public String getValue(Element item, String str) {
		if (str.equals(item.getTagName()))
			return getElementValue(item);
		NodeList n = item.getElementsByTagName(str);
		return n.getLength() == 0 ? "" : getElementValue(n.item(0));
	}

	/** The text directly inside elem; "" when it holds none. */
	public final String getElementValue(Node elem) {
		StringBuilder text = new StringBuilder();
		if (elem != null)
			for (Node child = elem.getFirstChild(); child != null; child = child.getNextSibling())
				if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
					text.append(child.getNodeValue());
		return text.toString();
	}
}
