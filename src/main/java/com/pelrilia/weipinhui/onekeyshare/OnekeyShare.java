/*
 * Puts a share panel view in a Dialog on the stored context and shares a platform-to-data map. For
 * each entry, share builds ShareParams, lets the optional customize callback change them and calls
 * the platform's share; then it dismisses the dialog.
 */
package com.pelrilia.weipinhui.onekeyshare;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the share panel in a dialog on its Context and shares through ShareSDK.
 */
public class OnekeyShare {
	public Context Context;
	// regshare 为 true 时，每次分享前向 mHandler 发送 86
	public boolean regshare;
	public Handler mHandler;
	/**
	 * Only the last shown dialog is kept, so removeView closes that one and does nothing before
	 * show.
	 */
	private Dialog dialog;
	private ShareContentCustomizeCallback customizeCallback;

	public OnekeyShare(Context context) {
		this.Context = context;
	}

	public Context getContext() {
		return Context;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		this.customizeCallback = callback;
	}

	/**弹窗显示分享面板**/
	public void show(MySharePlatformView view) {
		dialog = new Dialog(Context);
		dialog.setContentView(view);
		dialog.show();
	}

	public void removeView() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public void finish() {
		removeView();
	}

	/**按平台逐个分享**/
	public void share(HashMap<Platform, HashMap<String, Object>> shareData) {
		for (Map.Entry<Platform, HashMap<String, Object>> entry : shareData.entrySet()) {
			Platform.ShareParams params = new Platform.ShareParams(entry.getValue());
			if (customizeCallback != null) {
				customizeCallback.onShare(entry.getKey(), params);
			}
			entry.getKey().share(params);
		}
		// Reached after every entry is handed over, so an empty map still closes the panel.
		finish();
	}
}
