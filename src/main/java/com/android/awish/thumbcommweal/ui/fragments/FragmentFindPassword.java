/*
 * Loads the server's password recovery page in a WebView with JavaScript on; it sends no requests
 * of its own through userServiceManager.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.utils.Constants;

/**
 * 找回密码：打开服务器上的找回密码页面
 */
public class FragmentFindPassword extends TCBaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_find_password_layout, container, false);
	}

	@Override
	protected void initView(View view) {
		WebView webView = (WebView) view.findViewById(R.id.id_wb_fragment_find_password);
		webView.getSettings().setJavaScriptEnabled(true);
		// 页面里的链接也在这里打开
		webView.setWebViewClient(new WebViewClient());
		// Plain concatenation, so the two constants must already form a full URL; no separator is
		// added.
		webView.loadUrl(Constants.BASE_URL + Constants.FIND_PASSWORD);
	}
}
