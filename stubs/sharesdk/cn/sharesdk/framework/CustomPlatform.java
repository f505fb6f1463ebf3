package cn.sharesdk.framework;

/** ShareSDK 的替身：应用自己注册的平台 **/
public abstract class CustomPlatform extends Platform {
}
