/*
 * Uploads one file together with string form fields as a multipart POST and reports the outcome to
 * a TaskListener. doTask calls post(), which builds the request with Apache HttpClient's
 * MultipartEntity and sends a token header. It then reads the JSON reply and returns its "url"
 * value as the task result. A second path, doPost with addImageContent and addFormField, writes
 * the multipart body by hand over HttpURLConnection and saves the raw response to a file. Both
 * paths use mImageFieldName as the file part's name and mParams as the text fields.
 */
package com.nortetec.lawyer.engine;

import android.content.Context;
import android.text.TextUtils;

import com.nortetec.lawyer.common.Configs;
import com.nortetec.lawyer.engine.utils.Utils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance carries one file path and one parameter map, both fixed at construction.
 */
public class PostFileTask extends Task {

	/**
	 * Path of the file sent as the file part. post builds a File from it without checking that the
	 * file exists.
	 */
	private String mFilePath;
	/**
	 * Text fields to send. post skips them when this map is null, but addFormField iterates it
	 * directly, so that path needs a non-null map.
	 */
	private HashMap<String, String> mParams;
	
	String multipart_form_data = "multipart/form-data";
	String twoHyphens = "--";
	/**
	 * The same string goes into the Content-Type header and into every part delimiter, so the two
	 * must stay identical for the server to split the body.
	 */
	String boundary = "****************fD4fH3gL0hK7aI6";
	String lineEnd = System.getProperty("line.separator");
	
	/**
	 * Defaults to "filedata" unless the second constructor replaces it.
	 */
	private String mImageFieldName = "filedata";

	public PostFileTask(Context context, String taskName, String uri, HashMap<String, String> param, String filePath,
			TaskListener listener) {
		super(context, taskName, uri, listener);
		mParams = param;
		mFilePath = filePath;
	}

	public PostFileTask(Context context, String taskName, String uri, HashMap<String, String> param, String filePath,
			String fieldName, TaskListener listener) {
		// Delegates everything else to the first constructor, then overrides only the file part's
		// field name.
		this(context, taskName, uri, param, filePath, listener);
		mImageFieldName = fieldName;
	}

	@Override
	public void doTask() {
		try {
			// The listener is optional. Every callback is guarded, so a null listener just runs
			// the upload silently.
			if (mListener != null) {
				mListener.taskStart(this, mUri);
			}
			// The result handed to taskCompleted is the "url" string from post, which may be
			// empty. Any exception, from network or parsing, goes to taskErr with its message
			// instead.
			final String res = post(mFilePath,
					mUri);
			if (mListener != null) {
				mListener.taskCompleted(this, mUri, res);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (mListener != null) {
				mListener.taskErr(this, mUri, e.getMessage());
			}
		}
	}
	
	private void doPost() throws Exception {
		HttpURLConnection conn = null;
		DataOutputStream dos = null;

		// 120 s applies to connecting only. No read timeout is set, so waiting for the response is
		// not bounded here.
		final int connTimeout = 120 * 1000;

		try {
			URL url = new URL(mUri);

			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(connTimeout);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "keep-alive");
			conn.setRequestProperty("Content-Type", multipart_form_data + "; boundary=" + boundary);
			
			conn.setRequestProperty("token", Utils.getToken(mContext));
			setStatisticHeader(conn);
			
			conn.connect();

			dos = new DataOutputStream(conn.getOutputStream());

			// The order matters. The file part comes first, then the text fields, and finally the
			// closing delimiter "--boundary--" ends the multipart body.
			addImageContent(mFilePath, dos);
			addFormField(mParams, dos);
			
			dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
			dos.flush();
			// Any status other than 200 aborts before the response is read.
			int statusCode = conn.getResponseCode();

			if (statusCode != HttpURLConnection.HTTP_OK) {
				throw new Exception("提交数据失败, statusCode=" + statusCode);
			}

			// The response body is stored at a path derived from the task name and URI, rather
			// than being returned.
			final String filePath = Utils.getFilePath(mName, mUri);
			File file = new File(filePath);
			file.createNewFile();

			InputStream is = conn.getInputStream();
			final int bufferSize = 30 * 1024;
			byte[] buffer = new byte[bufferSize];
			int readLen = 0;
			FileOutputStream fos = new FileOutputStream(file);
			while ((readLen = is.read(buffer)) != -1) {
				fos.write(buffer, 0, readLen);
			}
			fos.close();
			is.close();
		} catch (IOException e) {
			// IOExceptions are rewrapped as plain Exception, so callers see a single checked type.
			throw new Exception(e);
		} finally {
			// Runs on success and on failure alike, closing the output stream and releasing the
			// connection.
			if (dos != null) {
				try {
					dos.close();
				} catch (IOException e) {
					throw new Exception(e);
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
	
	/**
	 * When the path is empty or the file is missing, nothing is written, and the request then
	 * carries only the text fields. The sent filename is the current time in milliseconds plus the
	 * original extension, so "scan.jpg" goes out as "<millis>.jpg" and a name with no dot gets
	 * ".png". The part is always labelled image/jpeg. Write errors are printed and not rethrown.
	 */
	private void addImageContent(String filePath, DataOutputStream dos) {
		if (!TextUtils.isEmpty(filePath)) {		
			File file = new File(filePath);
			if (file.exists()) {
				StringBuilder split = new StringBuilder();
				split.append(twoHyphens + boundary + lineEnd);
				String filename = file.getName();
				// lastIndexOf takes only the final extension, so "a.b.jpg" yields ".jpg".
				final int typeIndex = filename.lastIndexOf(".");
				String fileType = ".png";
				if (typeIndex != -1) {
					fileType = filename.substring(typeIndex);
				}
				filename = System.currentTimeMillis() + fileType;
				
				split.append("Content-Disposition: form-data; name=\"" + mImageFieldName + "\"; filename=\"" + filename + "\"" + lineEnd);
				split.append("Content-Type: image/jpeg" + lineEnd);
				split.append(lineEnd);
				try {
					dos.writeBytes(split.toString());
					
					final int bufferSize = 1024;
					byte[] buffer = new byte[bufferSize];
	                int length = -1;
	                FileInputStream fileInputStream = new FileInputStream(file);
	                while((length = fileInputStream.read(buffer)) != -1) {
	                    dos.write(buffer, 0, length);
	                }
	                dos.writeBytes(lineEnd);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * All field parts are built into one string and written as UTF-8 bytes, so non-ASCII values
	 * keep their encoding, whereas writeBytes keeps only the low byte of each char. Field order
	 * follows HashMap iteration and is not stable.
	 */
	private void addFormField(HashMap<String, String> params, DataOutputStream dos) {
		StringBuilder split = new StringBuilder();
		for (Iterator<Map.Entry<String, String>> it = params.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, String> entry = it.next();
			split.append(twoHyphens + boundary + lineEnd);
			split.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + lineEnd);
			split.append(lineEnd);
			split.append(entry.getValue() + lineEnd);
		}
		try {
			dos.write(split.toString().getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// No extra statistic headers are sent.
	private void setStatisticHeader(HttpURLConnection conn) {
	}

	/**
	 * Opens a new HttpClient for each call and speaks HTTP/1.1. The token comes from Configs here,
	 * not from Utils as in doPost. The file part is added first, then each parameter as a UTF-8
	 * string part. The status code is only printed, not checked.
	 */
	public String post(String pathToOurFile, String urlServer) throws IOException, JSONException {

		HttpClient httpclient = new DefaultHttpClient();
		httpclient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
		try {

		HttpPost httppost = new HttpPost(urlServer);
		
		httppost.addHeader("token", Configs.getToken(mContext));
		
		File file = new File(pathToOurFile);

		MultipartEntity mpEntity = new MultipartEntity();
		ContentBody cbFile = new FileBody(file);

		mpEntity.addPart(mImageFieldName, cbFile);
		if (mParams != null) {
			for (Map.Entry<String, String> entry : mParams.entrySet()) {
				mpEntity.addPart(entry.getKey(), new StringBody(entry.getValue(), Charset.forName("UTF-8")));
			}
		}

		httppost.setEntity(mpEntity);
		System.out.println("executing request " + httppost.getRequestLine());
		HttpResponse response = httpclient.execute(httppost);
		HttpEntity resEntity = response.getEntity();

		System.out.println(response.getStatusLine());
		JSONObject obj = null;
		String url = "";
		// The result stays "" when there is no entity, when the body is not JSON, or when "url" is
		// missing or is not a String. Those parse errors are caught and printed.
		if (resEntity != null) {
			String entityJson = EntityUtils.toString(resEntity, "utf-8");
			try {
				obj = new JSONObject(entityJson);
				url = (String) obj.get("url");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (resEntity != null) {
			// Releases the response content before the finally block shuts the client down.
			resEntity.consumeContent();
		}

		return url;
		} finally {
			// Shuts the connection manager down even when execute or reading throws, so no client
			// outlives the call.
			httpclient.getConnectionManager().shutdown();
		}
	}

}
