/*
 * A GridView that measures itself tall enough to show every row at once instead of scrolling
 * within a fixed height; only the height spec is replaced, and the width spec passes through
 * unchanged.
 */
package com.android.awish.thumbcommweal.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * ClassName  TCGridView
 * 显示所有内容的GridView
 */
public class TCGridView extends GridView {
    public TCGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TCGridView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public TCGridView(Context context) {
        super(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so the size must fit in the rest;
        // Integer.MAX_VALUE >> 2 is 536870911, a large value that fits, and AT_MOST with it lets
        // the grid report its full content height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
