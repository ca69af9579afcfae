/*
 * Base for every server call. A subclass names its path and adds parameters or files. RequestTask
 * then calls post on a background thread and gives the reply text to parseResponse. post picks
 * URL-encoded form or multipart encoding from whether files are set, streams the body, and returns
 * the text only on 200 OK. Parameters are stored as text when they are added, so a later change to
 * the source object does not affect the request.
 */
package cn.talvirix.sse309.ishow.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 一个发往服务器的请求：参数（按加入顺序，同名参数各自发送）、文件、路径和结果的解析。
 * Sent as a POST to getHost() + apiPath(): a form, or multipart/form-data when it has files.
 * Subclasses name their path, tag and key lists in either of two families of methods
 * (apiPath/queryName/paramKeys/fileKeys or getUrl/getQueryName/getParamNames/getFileParamNames);
 * the key lists only describe the request, every added value is sent.
 */
public abstract class BaseRequest {

	/** 服务器地址的设置（系统属性），例如 http://127.0.0.1:8089 */
	public static final String HOST_PROPERTY = "ishow.host";
	private static final String DEFAULT_HOST = "http://203.0.113.10";

	/**
	 * Key and value pairs in the order they were added. A repeated key is kept and sent as a
	 * separate field.
	 */
	private final List<String[]> params = new ArrayList<String[]>();
	private String fileParamName;
	private List<File> files;

	/**
	 * scheme://host[:port] of the server, without a trailing slash.
	 */
	public static String getHost() {
		return System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
	}

	public abstract ApiResponse parseResponse(String response) throws JSONException;

	/**
	 * Each of these hooks forwards to the matching get* method, so a subclass overrides either
	 * family. post reads only apiPath, so an override of apiPath takes precedence over getUrl.
	 */
	protected String[] paramKeys() {
		return getParamNames();
	}

	protected String queryName() {
		return getQueryName();
	}

	protected String apiPath() {
		return getUrl();
	}

	protected String[] fileKeys() {
		return getFileParamNames();
	}

	protected String[] getParamNames() {
		return null;
	}

	protected String getQueryName() {
		return null;
	}

	protected String getUrl() {
		return null;
	}

	protected String[] getFileParamNames() {
		return null;
	}

	/**
	 * The value is taken now, as text; null is sent as an empty value.
	 */
	protected void addParam(String key, Object value) {
		// For example, addParam("id", 7) stores "7" and addParam("name", null) stores an empty
		// value.
		params.add(new String[] { key, value == null ? "" : String.valueOf(value) });
	}

	protected void addOptionalParam(String key, Object value) {
		// Unlike addParam, a null value here leaves the key out altogether.
		if (value != null) {
			addParam(key, value);
		}
	}

	protected void addTextParam(String key, String value) {
		addParam(key, value);
	}

	protected void setFileParamName(String key) {
		fileParamName = key;
	}

	protected void setFileKey(String key) {
		setFileParamName(key);
	}

	protected void setFiles(List<File> files) {
		this.files = files;
	}

	/**
	 * Sends the request and returns the reply body, or null when the server answers other than
	 * 200 OK.
	 */
	String post() throws IOException {
		// The path is appended straight after the host, which has no trailing slash, so apiPath
		// must start with "/".
		HttpURLConnection conn = (HttpURLConnection) new URL(getHost() + apiPath()).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(60000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			// An empty file list counts the same as no files and produces a URL-encoded form.
			boolean multipart = files != null && !files.isEmpty();
			// The boundary is made unique with System.nanoTime, because it must not occur inside
			// any part.
			String boundary = "iShow" + System.nanoTime();
			conn.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary="
					+ boundary : "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			if (multipart) {
				for (String[] param : params) {
					// In multipart mode every parameter becomes its own text part, written as
					// UTF-8 without escaping.
					write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param[0]
							+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + param[1] + "\r\n");
				}
				byte[] buffer = new byte[8192];
				for (File file : files) {
					// All files share the one field name set by setFileParamName, and each part is
					// named after its file.
					write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileParamName
							+ "\"; filename=\"" + file.getName()
							+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
					InputStream in = new FileInputStream(file);
					try {
						// The file is copied in chunks of 8 KB, so a large file never sits fully
						// in memory.
						for (int n; (n = in.read(buffer)) != -1; ) {
							out.write(buffer, 0, n);
						}
					} finally {
						in.close();
					}
					// This CRLF ends the file's bytes before the next boundary line.
					write(out, "\r\n");
				}
				// The trailing "--" marks the final boundary, which tells the server that no more
				// parts follow.
				write(out, "--" + boundary + "--\r\n");
			} else {
				StringBuilder form = new StringBuilder();
				for (String[] param : params) {
					// The first pair gets no "&". URLEncoder turns spaces into "+", so key "a b"
					// with value "x&y" becomes "a+b=x%26y".
					form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param[0], "UTF-8"))
							.append('=').append(URLEncoder.encode(param[1], "UTF-8"));
				}
				write(out, form.toString());
			}
			out.close();
			// Any status other than 200 returns null, and RequestTask reports that to its callback
			// as null without parsing.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1; ) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			// The connection is released whether post returns normally or throws.
			conn.disconnect();
		}
	}

	private static void write(OutputStream out, String text) throws IOException {
		out.write(text.getBytes("UTF-8"));
	}
}
