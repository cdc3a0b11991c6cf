/*
 * A fragment whose initView is empty, so it binds no views.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.view.View;

public class PersonAboutUsFragment extends TCBaseFragment {

	@Override
	protected void initView(View view) {
	}

}
