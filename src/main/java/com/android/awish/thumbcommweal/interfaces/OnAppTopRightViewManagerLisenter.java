/*
 * Contract for adding and removing a top-right view of type T, plus a boolean query.
 */
package com.android.awish.thumbcommweal.interfaces;

import android.view.View;

/**
 * 功能：右上角的布局的控制
 */

public interface OnAppTopRightViewManagerLisenter<T extends View> {

    public void onAddTopRightView(T view);

    public void onRemoveRightView(T view);

    public boolean isContainerView();

}
