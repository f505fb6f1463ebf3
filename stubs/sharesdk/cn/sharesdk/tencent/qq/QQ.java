/*
 * Holds only the NAME value of ShareSDK's QQ; the real class also shares and authorizes.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

/** ShareSDK 的替身 **/
public class QQ extends Platform {
	public static final String NAME = "QQ";
}
