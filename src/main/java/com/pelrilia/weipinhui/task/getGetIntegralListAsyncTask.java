/*
 * Runs a GET of "integral/list" in the background and reports to a Handler: message 60 with the
 * body as obj, or 61 when an IOException, such as a timeout, left no result. httpGet is static and
 * is also called from other classes; it appends a path to the server_url resource and reads the
 * whole body as UTF-8.
 */
package com.pelrilia.weipinhui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.pelrilia.weipinhui.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Fetches the share-credit options: the handler gets 60 with the response body, or 61 when the
 * backend can't be reached or times out.
 */
public class getGetIntegralListAsyncTask extends AsyncTask<Void, Void, String> {
	private static final int TIMEOUT = 10000;
	private Context context;
	private Handler handler;

	public getGetIntegralListAsyncTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			return httpGet(context, "integral/list");
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (result == null) {
			handler.sendEmptyMessage(61);
		} else {
			handler.obtainMessage(60, result).sendToTarget();
		}
	}

	/**GET server_url + path，返回响应内容**/
	public static String httpGet(Context context, String path) throws IOException {
		// The path is appended as is, so server_url needs its trailing slash.
		HttpURLConnection conn = (HttpURLConnection) new URL(context.getString(R.string.server_url) + path).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		try (InputStream in = conn.getInputStream()) {
			// The \\A delimiter makes next() return the whole stream as one token.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			conn.disconnect();
		}
	}
}
