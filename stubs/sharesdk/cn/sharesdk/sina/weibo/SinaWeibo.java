/*
 * Holds only the NAME value of ShareSDK's SinaWeibo; the real class also shares and authorizes.
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

/** ShareSDK 的替身 **/
public class SinaWeibo extends Platform {
	public static final String NAME = "SinaWeibo";
}
