/*
 * Both public calls get a connection from open, which sets the method and 15-second timeouts. They
 * then read the reply with readBody, which disconnects in its finally block. Failures surface to
 * the caller as IOException.
 */
package com.garneno.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP calls to the app's server; each returns the reply's body.
 */
public class HttpCalls {

	public static String getJSONString(String url) throws IOException {
		return readBody(open(url, "GET"));
	}

	public static String getPOSTResponseString(String url, String jsonBody) throws IOException {
		HttpURLConnection c = open(url, "POST");
		// Must come before getOutputStream, which otherwise refuses to give a stream for the body.
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json");
		OutputStream out = c.getOutputStream();
		out.write(jsonBody.getBytes("UTF-8"));
		out.close();
		return readBody(c);
	}

	/** A connection with its timeouts set before it connects. */
	private static HttpURLConnection open(String url, String method) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestMethod(method);
		// 15000 ms is 15 s, applied to connecting and, separately, to each wait for data while
		// reading.
		c.setConnectTimeout(15000);
		c.setReadTimeout(15000);
		return c;
	}

	private static String readBody(HttpURLConnection c) throws IOException {
		try {
			// For an error status such as 404, HttpURLConnection throws an IOException here, so
			// callers see a failed call rather than an error body.
			InputStream in = c.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			// read returns -1 at end of stream, and 0 only for an empty buffer, which cannot
			// happen with 1024 bytes.
			while ((len = in.read(buffer)) > 0) {
				body.write(buffer, 0, len);
			}
			in.close();
			// Decoded as UTF-8 whatever charset the reply's Content-Type header names.
			return body.toString("UTF-8");
		} finally {
			c.disconnect();
		}
	}
}
