/*
 * Shows a list fragment of DrbTGBean items in the DRB layout, with no adapter or request of its
 * own.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.DrbTGBean;

public class UserDRBTGFragment extends TCBaseListFragment<DrbTGBean> {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_drb_layout, container, false);
    }

    /**
     * Only defers to the base initView; no adapter is set here.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
    }
}
