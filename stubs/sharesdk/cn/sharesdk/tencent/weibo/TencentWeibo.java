/*
 * Holds only the NAME value of ShareSDK's TencentWeibo; the real class also shares and authorizes.
 */
package cn.sharesdk.tencent.weibo;

import cn.sharesdk.framework.Platform;

/** ShareSDK 的替身 **/
public class TencentWeibo extends Platform {
	public static final String NAME = "TencentWeibo";
}
