package com.pelrilia.weipinhui.util;

/**
 * Forwards info messages to android.util.Log, using the tag "share" when no tag is given.
 */
public class Log {
	private static final String TAG = "share";

	public static void i(String msg) {
		i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}
}
