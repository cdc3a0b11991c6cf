/*
 * Base for the app's fragments: onAttach sets mContext and a UserServiceManagerImpl that reports
 * back to this fragment, onViewCreated calls initView, and the request callbacks show and dismiss
 * a loading dialog and toast on failure. Subclasses start requests with numeric ids and handle the
 * replies in onRequestSuccess.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.awish.thumbcommweal.data.bean.UserInfo;
import com.android.awish.thumbcommweal.engine.UserServiceManager;
import com.android.awish.thumbcommweal.engine.UserServiceManagerImpl;
import com.android.awish.thumbcommweal.interfaces.OnHttpRequestListener;
import com.android.awish.thumbcommweal.net.volley.ApiParams;
import com.android.awish.thumbcommweal.ui.views.HandyDialog;
import com.android.awish.thumbcommweal.utils.TS;

/**
 * Fragment基类
 */
public abstract class TCBaseFragment extends Fragment implements View.OnClickListener, OnHttpRequestListener {

	protected Context mContext;
	protected UserServiceManager userServiceManager;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
		// Created on each attach with this fragment as listener, so replies come back through its
		// OnHttpRequestListener methods.
		userServiceManager = new UserServiceManagerImpl(mContext, this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after onCreateView and before onActivityCreated, so subclasses can fill views here
		// and start requests later.
		initView(view);
	}

	/**
	 * 初始化view，界面创建好之后调用
	 */
	protected abstract void initView(View view);

	/**
	 * 从网络获取数据
	 */
	protected void fillDataFromNet() {
	}

	/**
	 * 带当前用户id的请求参数
	 */
	protected ApiParams getWithUserIdParams() {
		// Reads the id at call time; before login it is null.
		return new ApiParams().with("user_id", UserInfo.getInstance().getId());
	}

	protected void finishActivity() {
		getActivity().finish();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onRequestStart(int requestId) {
		HandyDialog.getTopDialog(mContext, "正在加载，请稍后……");
	}

	@Override
	public void onRequestEnd(int requestId) {
		HandyDialog.dismissTopDialog();
	}

	@Override
	public void onRequestSuccess(int requestId, String data) {
	}

	@Override
	public void onRequestFailed(int requestId, String errorMsg) {
		TS.showShort(mContext, "服务器错误，请稍后重试");
	}
}
