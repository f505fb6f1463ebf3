/*
 * Single-method callback that receives a Platform together with its Platform.ShareParams.
 */
package com.pelrilia.weipinhui.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	public void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
