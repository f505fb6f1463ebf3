package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.douban.Douban;
import cn.sharesdk.renren.Renren;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.yixin.friends.Yixin;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * ShareSDK 的替身（stand-in）：十个平台加上注册的自定义平台，按 NAME 取用。
 */
public class ShareSDK {
	private static ArrayList<Class<? extends Platform>> platforms = new ArrayList<Class<? extends Platform>>(Arrays.asList(
			SinaWeibo.class, Douban.class, QZone.class, Wechat.class, WechatMoments.class,
			ShortMessage.class, QQ.class, Yixin.class, TencentWeibo.class, Renren.class));

	/**
	 * This body is empty, while ShareSDK's real initSDK initializes the SDK.
	 */
	public static void initSDK(Context context) {
	}

	public static void registerPlatform(Class<? extends CustomPlatform> platform) {
		if (!platforms.contains(platform)) {
			platforms.add(platform);
		}
	}

	/** 不认识的名字返回 null **/
	public static Platform getPlatform(Context context, String name) {
		for (Class<? extends Platform> platform : platforms) {
			if (platform.getSimpleName().equals(name)) {
				try {
					return platform.newInstance();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
		return null;
	}
}
