/*
 * Holds only the NAME value of ShareSDK's Renren; the real class also shares and authorizes.
 */
package cn.sharesdk.renren;

import cn.sharesdk.framework.Platform;

/** ShareSDK 的替身 **/
public class Renren extends Platform {
	public static final String NAME = "Renren";
}
