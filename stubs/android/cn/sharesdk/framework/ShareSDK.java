/*
 * Stand-in for ShareSDK (MobTech's sharing SDK), which can't be had here. It shares to no real
 * platform: each share is recorded in SHARED and reported complete to its listener on the main
 * thread, so the app's reward requests run. Sign-in answers not authorised.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ShareSDK {

    /** Every share made, as "platform name: title or text". */
    public static final List<String> SHARED = new ArrayList<>();

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(Context context, String name) {
        return getPlatform(name);
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
