/*
 * Holds only the NAME value of ShareSDK's Wechat; the real class also shares and authorizes.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/** ShareSDK 的替身 **/
public class Wechat extends Platform {
	public static final String NAME = "Wechat";
}
