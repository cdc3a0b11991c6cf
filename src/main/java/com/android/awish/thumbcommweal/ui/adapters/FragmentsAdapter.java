/*
 * Switches fragments in one container as a RadioGroup's checked button changes: the constructor
 * registers itself as the group's listener, and each change hides the current fragment and shows
 * or adds the one at the button's child index. Fragments stay added once shown, so their state
 * survives switching. Nothing is shown until the first check change.
 */
package com.android.awish.thumbcommweal.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 功能：RadioGroup 中第几个按钮被选中，容器里就显示第几个 Fragment
 */
public class FragmentsAdapter implements RadioGroup.OnCheckedChangeListener {

    private FragmentActivity mActivity;
    private List<Fragment> mFragments;
    private int containerId;
    private Fragment mCurrent;
    private OnMyCheckedChangeListener onMyCheckedChangeListener;

    public FragmentsAdapter(FragmentActivity activity, List<Fragment> fragments, int containerId, RadioGroup radioGroup) {
        this.mActivity = activity;
        this.mFragments = fragments;
        this.containerId = containerId;
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Index among direct children, so the third button maps to mFragments.get(2); a cleared
        // group (checkedId -1) or a button nested deeper gives -1 and is ignored.
        int index = group.indexOfChild(group.findViewById(checkedId));
        if (index < 0 || index >= mFragments.size()) {
            return;
        }
        Fragment fragment = mFragments.get(index);
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        if (mCurrent != null) {
            transaction.hide(mCurrent);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        // Allows committing after the activity state is saved instead of throwing; such a switch
        // may not be restored.
        transaction.commitAllowingStateLoss();
        mCurrent = fragment;
        // The callback runs only after the transaction is committed and mCurrent is updated.
        if (onMyCheckedChangeListener != null) {
            onMyCheckedChangeListener.onMyCheckedChange(checkedId);
        }
    }

    public void setOnMyCheckedChangeListener(OnMyCheckedChangeListener onMyCheckedChangeListener) {
        this.onMyCheckedChangeListener = onMyCheckedChangeListener;
    }

    public interface OnMyCheckedChangeListener {
        public void onMyCheckedChange(int checkedId);
    }
}
