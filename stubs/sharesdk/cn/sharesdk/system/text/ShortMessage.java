/*
 * Holds only the NAME value of ShareSDK's ShortMessage; the real class also sends messages.
 */
package cn.sharesdk.system.text;

import cn.sharesdk.framework.Platform;

/** ShareSDK 的替身 **/
public class ShortMessage extends Platform {
	public static final String NAME = "ShortMessage";
}
