/*
 * Converts dp to pixels at the screen density, rounding half up; for example, 60dp at density 1.5
 * gives 90.
 */
package com.android.awish.thumbcommweal.utils;

import android.content.Context;

/**
 * 功能：dp 与 px 的换算
 */
public class DensityUtil {

    public static int Dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
