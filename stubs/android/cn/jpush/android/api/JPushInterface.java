/*
 * Stand-in for JPush (JiGuang's push SDK), which can't be had here: no messages arrive; the alias
 * and tags the app sets are kept in memory.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    private static String alias;
    private static Set<String> tags;

    public static void init(Context context) {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
        JPushInterface.alias = alias;
        JPushInterface.tags = tags;
    }

    public static String getAlias() {
        return alias;
    }
}
