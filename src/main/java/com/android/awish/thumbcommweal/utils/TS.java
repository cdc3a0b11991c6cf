/*
 * Shows the given text in a new short or long Toast, one per call.
 */
package com.android.awish.thumbcommweal.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 功能：Toast 提示
 */
public class TS {

    public static void showShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
