/*
 * Stand-in for ShareSDK's PlatformDb (see ShareSDK.java): no account is stored.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return null;
    }
}
