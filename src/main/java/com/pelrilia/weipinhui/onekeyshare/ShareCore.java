package com.pelrilia.weipinhui.onekeyshare;

import java.util.Arrays;
import java.util.List;

/**
 * Checks a platform name, exactly and case-sensitively, against a fixed list of five platforms
 * that are shared through their own client.
 */
public class ShareCore {
	//通过客户端分享的平台，不经编辑页面
	private static final List<String> CLIENT_PLATFORMS = Arrays.asList("Wechat", "WechatMoments", "QQ", "Yixin", "ShortMessage");

	public static boolean isUseClientToShare(String name) {
		return CLIENT_PLATFORMS.contains(name);
	}
}
