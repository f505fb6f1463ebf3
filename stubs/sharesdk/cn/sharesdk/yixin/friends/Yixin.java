/*
 * Holds only the NAME value of ShareSDK's Yixin; the real class also shares and authorizes.
 */
package cn.sharesdk.yixin.friends;

import cn.sharesdk.framework.Platform;

/** ShareSDK 的替身 **/
public class Yixin extends Platform {
	public static final String NAME = "Yixin";
}
