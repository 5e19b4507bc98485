package com.talvetor.server.util;

import com.talvetor.server.entity.UrlData;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Reads assets/url.xml, the setting that points the app at its server. The format:
 *
 * <pre>
 * &lt;url&gt;
 *     &lt;mode&gt;debug&lt;/mode&gt;                        (debug or release)
 *     &lt;debug&gt;http://127.0.0.1:18080&lt;/debug&gt;      (base URL in debug mode)
 *     &lt;release&gt;http://127.0.0.1:18080&lt;/release&gt;  (base URL in release mode)
 * &lt;/url&gt;
 * </pre>
 *
 * A missing element gives null.
 */
public class UrlXmlParser {

	private UrlXmlParser() {
	}

	public static UrlData parse(InputStream is) throws Exception {
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
		UrlData data = new UrlData();
		data.setMode(text(document, "mode"));
		data.setDebugUrl(text(document, "debug"));
		data.setReleaseUrl(text(document, "release"));
		return data;
	}

	private static String text(Document document, String tag) {
		NodeList nodes = document.getElementsByTagName(tag);
		if (nodes.getLength() == 0) {
			return null;
		}
		return nodes.item(0).getTextContent().trim();
	}
}
