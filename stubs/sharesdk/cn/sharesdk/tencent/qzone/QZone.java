/*
 * Holds only the NAME value of ShareSDK's QZone; the real class also shares and authorizes.
 */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

/** ShareSDK 的替身 **/
public class QZone extends Platform {
	public static final String NAME = "QZone";
}
