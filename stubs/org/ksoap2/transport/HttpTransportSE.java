/*
 * Stand-in for the SOAP client kSOAP2 (org.ksoap2), which no registry serves: posts an envelope over
 * HTTP and reads the reply into it. The JVM's proxy settings apply, as for any HttpURLConnection.
 */
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {
	public boolean debug;
	public String requestDump;
	public String responseDump;

	private final String url;
	private final int timeout;

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
		ByteArrayOutputStream request = new ByteArrayOutputStream();
		XmlSerializer writer = new KXmlSerializer();
		writer.setOutput(request, "UTF-8");
		envelope.write(writer);
		writer.flush();
		if (debug) {
			requestDump = request.toString("UTF-8");
		}

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		try (OutputStream out = connection.getOutputStream()) {
			request.writeTo(out);
		}
		int status = connection.getResponseCode();
		String type = connection.getContentType();
		// A SOAP fault comes with an HTTP error and XML; the envelope throws it when it reads it.
		if (status >= 400 && (type == null || !type.startsWith("text/xml"))) {
			throw new IOException("HTTP " + status + " from " + url);
		}
		byte[] response;
		try (InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
			response = in.readAllBytes();
		}
		if (debug) {
			responseDump = new String(response, "UTF-8");
		}
		XmlPullParser reader = new KXmlParser();
		reader.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		reader.setInput(new ByteArrayInputStream(response), null);
		envelope.parse(reader);
	}
}
