/*
 * Holds only the NAME value of ShareSDK's WechatMoments; the real class also shares content.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

/** ShareSDK 的替身 **/
public class WechatMoments extends Platform {
	public static final String NAME = "WechatMoments";
}
