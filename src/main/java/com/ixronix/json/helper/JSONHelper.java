/*
 * Sends one form-encoded POST and collects the whole response body as UTF-8 text. Any failure
 * becomes an empty string: a bad address, no connection, or an error status that makes
 * getInputStream throw. Callers therefore cannot tell a failed request from an empty body.
 */
package com.ixronix.json.helper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Talks to the web service for the Get...FromAPI tasks.
 */
public class JSONHelper {

	/**
	 * Posts params, already form-encoded, to url and returns the response body as text. A failed
	 * request gives "", which parses to nothing.
	 */
	public static String requestPost(String url, String params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream output = connection.getOutputStream();
			output.write(params.getBytes("UTF-8"));
			output.close();
			InputStream input = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] data = new byte[1024];
			int count;
			// read gives -1 only at end of stream, so the body is gathered in 1024-byte chunks
			// whatever its length.
			while ((count = input.read(data)) != -1) {
				body.write(data, 0, count);
			}
			input.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
