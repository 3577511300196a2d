/* Stand-in for the com.connect.service helper library, which no registry here serves: a small working replacement of the members the app calls. */
package com.connect.service;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpRequest {
	public static final String POST = "POST";

	public static String Request(String url, HttpParameter params, String method) {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> param : params.params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8)).append('=')
					.append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(method);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream response = new ByteArrayOutputStream();
				in.transferTo(response);
				return response.toString(StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			return null;
		}
	}
}
