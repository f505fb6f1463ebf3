/*
 * Declares Laiwang as a custom share platform with its platform name.
 */
package com.pelrilia.weipinhui.demo;

import cn.sharesdk.framework.CustomPlatform;

/** 来往，自定义分享平台 **/
public class Laiwang extends CustomPlatform {
	public static final String NAME = "Laiwang";
}
