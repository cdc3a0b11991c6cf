/*
 * Passes initView and onClick straight to TCBaseActivity and adds no behaviour of its own.
 */
package com.android.awish.thumbcommweal.ui.activities;

import android.view.View;

public class TCBaseWithBottomActivity extends TCBaseActivity implements
		View.OnClickListener {

	@Override
	protected void initView() {
		super.initView();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

}
