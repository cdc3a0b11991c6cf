/*
 * Fragment subclass that adds no behavior of its own; its initView hook is empty.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.view.View;

/**
 * 主页-个人=》分享该App给朋友
 */

public class PersonShareAppFragment extends TCBaseFragment {
    @Override
    protected void initView(View mView) {

    }
}
