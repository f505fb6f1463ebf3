package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * ShareSDK 的替身（stand-in）：不连任何分享服务，share 只把平台名与标题、内容、链接写进日志（tag "ShareSDK"）。
 */
public abstract class Platform {

	/** 一次分享的各字段 **/
	public static class ShareParams {
		private HashMap<String, Object> params;

		public ShareParams(HashMap<String, Object> params) {
			this.params = new HashMap<String, Object>(params);
		}

		public String getTitle() {
			return (String) params.get("title");
		}

		public String getText() {
			return (String) params.get("text");
		}

		public String getUrl() {
			return (String) params.get("url");
		}
	}

	public String getName() {
		return getClass().getSimpleName();
	}

	/**
	 * This only writes a log line, whereas real ShareSDK platforms send the share to their
	 * service.
	 */
	public void share(ShareParams params) {
		android.util.Log.i("ShareSDK", getName() + " " + params.getTitle() + " " + params.getText() + " " + params.getUrl());
	}
}
