/*
 * A ListView that measures itself tall enough to show every item at once instead of scrolling
 * within a fixed height; only the height spec is replaced, and the width spec passes through
 * unchanged.
 */
package com.android.awish.thumbcommweal.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ClassName  TCListView
 * 点赞公益中自定义展开所有的ListView
 */
public class TCListView extends ListView {
    public TCListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TCListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TCListView(Context context) {
        super(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec stores its mode in the top two bits, so the size has to fit below them;
        // Integer.MAX_VALUE >> 2 gives 536870911, and AT_MOST with that size lets the list report
        // the height of all its rows.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
