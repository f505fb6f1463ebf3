/*
 * Holds only the NAME value of ShareSDK's Douban; the real class also shares and authorizes.
 */
package cn.sharesdk.douban;

import cn.sharesdk.framework.Platform;

/** ShareSDK 的替身 **/
public class Douban extends Platform {
	public static final String NAME = "Douban";
}
