/*
 * Provides the shared base for the app's activities. onCreate sets up the support fragment manager
 * and a UserServiceManagerImpl bound to this activity, and initView (which subclasses call after
 * setContentView) finds the top bar's title, back icon, right icon and container. The activity is
 * its own click listener for the top bar and its own HTTP listener, so requests made through
 * userServiceManager report back here with their connectId. The default callbacks show a loading
 * dialog on start, dismiss it on end and toast a server error on failure, while subclasses
 * override onRequestSuccess and switch on connectId.
 */
package com.android.awish.thumbcommweal.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.engine.UserServiceManager;
import com.android.awish.thumbcommweal.engine.UserServiceManagerImpl;
import com.android.awish.thumbcommweal.interfaces.OnAppTopRightViewManagerLisenter;
import com.android.awish.thumbcommweal.interfaces.OnHttpRequestListener;
import com.android.awish.thumbcommweal.ui.views.HandyDialog;
import com.android.awish.thumbcommweal.utils.TS;

/**
 * Activity基类
 */
public class TCBaseActivity extends FragmentActivity implements
		View.OnClickListener, OnAppTopRightViewManagerLisenter<View>,OnHttpRequestListener {

	protected FragmentTransaction fragmentTransaction;
	protected FragmentManager fragmentManager;
	protected TextView tv_title;
	protected ImageView iv_back;
	protected ImageView iv_right;
	/**
	 * Stays null until initView runs, or if the layout has no such view; in that case adding,
	 * removing and the container check all do nothing.
	 */
	private RelativeLayout rl_container;

	protected UserServiceManager userServiceManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragmentManager = getSupportFragmentManager();
		// Passing this makes the activity the request listener, which is why the callbacks below
		// receive the results.
		userServiceManager = new UserServiceManagerImpl(this);
	}

	@Override
	public void onClick(View v) {
		// Back closes this screen and the right icon opens the personal center; other ids are
		// ignored here so subclasses can handle them after calling super.
		switch (v.getId()) {
		case R.id.iv_top_app_left:
			finish();
			break;
		case R.id.iv_top_app_right:
			Intent intent = new Intent(this, TCPersonalIndexActivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * 初始化view
	 */
	protected void initView() {
		tv_title = (TextView) findViewById(R.id.tv_top_app_title);
		iv_back = (ImageView) findViewById(R.id.iv_top_app_left);
		iv_right = (ImageView) findViewById(R.id.iv_top_app_right);
		rl_container = (RelativeLayout) findViewById(R.id.rl_app_top_container);
		// The null checks let layouts without a back or right icon still use this method.
		if (iv_back != null)
			iv_back.setOnClickListener(this);
		if (iv_right != null)
			iv_right.setOnClickListener(this);
	}

	@Override
	public void onAddTopRightView(View view) {
		if (rl_container != null) {
			// The view gets full height, is centred vertically and is pinned to the right edge;
			// the padding is in pixels (5 top, 25 right).
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL,
					RelativeLayout.TRUE);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
					RelativeLayout.TRUE);
			view.setPadding(0, 5, 25, 0);
			view.setLayoutParams(layoutParams);
			rl_container.addView(view);
		}
	}

	@Override
	public void onRemoveRightView(View view) {
		if (rl_container != null) {
			rl_container.removeView(view);
		}
	}

	/**
	 * 是否已经有了容器
	 */
	public boolean isContainerView() {
		try {
			if (rl_container != null) {
				// For an empty container num - 1 is -1, getChildAt returns null and the result is
				// false, so this is true only when at least one child exists.
				int num = rl_container.getChildCount();
				View view = rl_container.getChildAt(num - 1);
				if (view != null)
					return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public void onRequestStart(int connectId) {
		// Shown for every request whatever its connectId; onRequestEnd closes it.
		HandyDialog.getTopDialog(this, "正在加载，请稍后……");
	}

	@Override
	public void onRequestEnd(int connectId) {
		HandyDialog.dismissTopDialog();
	}

	@Override
	public void onRequestSuccess(int connectId, String datas) {
		
	}

	@Override
	public void onRequestFailed(int connectId, String errorMassage) {
		TS.showShort(this, "服务器错误，请稍后重试");
	}

}
