/*
 * Shows the home screen. It fills three containers with the shared IndexOne, IndexTwo and
 * IndexThree fragment instances, routes four bottom radio buttons to
 * MethodUtils.startHomeActivity, and hides the back icon. During initView it reads the installed
 * version code and name and sends request 1 for the newest version; onRequestSuccess parses the
 * reply and, when the server version is higher, updateDialog offers a download. A static reference
 * to the most recently created instance lets other screens reach or finish it, and back must be
 * pressed twice within two seconds to exit the process.
 */
package com.android.awish.thumbcommweal.ui.activities;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.UpdateVersionBean;
import com.android.awish.thumbcommweal.ui.fragments.IndexOneFragment;
import com.android.awish.thumbcommweal.ui.fragments.IndexThreeFragment;
import com.android.awish.thumbcommweal.ui.fragments.IndexTwoFragment;
import com.android.awish.thumbcommweal.utils.MethodUtils;
import com.android.awish.thumbcommweal.utils.TS;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 首页
 */
public class TCIndexActivity extends TCBaseWithBottomActivity {

	protected RadioButton rb_one;
	protected RadioButton rb_two;
	protected RadioButton rb_three;
	protected RadioButton rb_four;
	private UpdateVersionBean updateVersionBean;
	private int versionCode;
	private String versionName;
	private IndexOneFragment instance;

	/**
	 * Set in onCreate and never cleared, so getInstance returns null before the first onCreate and
	 * the latest instance after it.
	 */
	private static TCIndexActivity mIndexActivity;

	public static TCIndexActivity getInstance() {
		return mIndexActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mIndexActivity = this;
		setContentView(R.layout.activity_index_layout);
		initView();
	}

	/**
	 * 初始化View
	 */
	@Override
	protected void initView() {
		super.initView();
		tv_title.setText("首页");
		iv_back.setVisibility(View.GONE);
		// All three replacements go into one transaction, committed without the saved-state check
		// so it does not throw if state was already saved.
		fragmentTransaction = fragmentManager.beginTransaction();
		instance = IndexOneFragment.getInstance();
		fragmentTransaction.replace(
				R.id.id_fl_activity_index_one_container, instance);
		fragmentTransaction.replace(
				R.id.id_fl_activity_index_two_container,
				IndexTwoFragment.getInstance());
		fragmentTransaction.replace(
				R.id.id_fl_activity_index_three_container,
				IndexThreeFragment.getInstance());
		fragmentTransaction.commitAllowingStateLoss();
		rb_one = ((RadioButton) findViewById(R.id.rb_bottom_one));
		rb_two = ((RadioButton) findViewById(R.id.rb_bottom_two));
		rb_three = ((RadioButton) findViewById(R.id.rb_bottom_three));
		rb_four = ((RadioButton) findViewById(R.id.rb_bottom_four));
		rb_one.setOnClickListener(this);
		rb_two.setOnClickListener(this);
		rb_three.setOnClickListener(this);
		rb_four.setOnClickListener(this);

		// The version request is sent only after the package info is read; if that lookup fails,
		// the check is skipped.
		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(
					getPackageName(), 0);
			versionCode = packInfo.versionCode;
			versionName = packInfo.versionName;
			// connectId 1 ties the reply to the case 1 branch of onRequestSuccess; no parameters
			// are sent.
			userServiceManager.getBasicData(1,
					"appUser/getNewVersion.do", null);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	public IndexOneFragment getIndexOneInstance() {
		return instance;
	}

	@Override
	public void onRequestSuccess(int connectId, String datas) {
		switch (connectId) {
		case 1:
			try {
				// Example: an installed versionCode of 3 against a version_id of 5 shows the
				// dialog, while 5 against 5 shows nothing. A reply without a version object, or
				// with bad JSON, ends in the empty catch and no dialog appears.
				JSONObject object = new JSONObject(datas);
				updateVersionBean = new Gson().fromJson(
						object.optJSONObject("version").toString(),
						UpdateVersionBean.class);
				if (versionCode < updateVersionBean.getVersion_id()) {
					// 需要更新
					updateDialog();
				}
			} catch (Exception e) {
			}
			break;
		}
	}

	/*
	 * 版本更新提示框
	 */
	public void updateDialog() {
		// Call this only after onRequestSuccess has set updateVersionBean, because the texts and
		// the download button both read it.
		final Dialog dialog = new Dialog(this, R.style.NoTitleDialog);
		View rootView = View.inflate(this, R.layout.dialog_check_update_layout,
				null);
		TextView tv_check_update_new_version = (TextView) rootView
				.findViewById(R.id.tv_check_update_new_version);
		TextView tv_check_update_old_version = (TextView) rootView
				.findViewById(R.id.tv_check_update_old_version);
		TextView tv_check_update_new_info = (TextView) rootView
				.findViewById(R.id.tv_check_update_new_info);
		Button bt_check_update_cancel = (Button) rootView
				.findViewById(R.id.bt_check_update_cancel);
		Button bt_check_update_down = (Button) rootView
				.findViewById(R.id.bt_check_update_down);
		bt_check_update_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		bt_check_update_down.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The download starts only when the URL is not empty; otherwise the click just
				// closes the dialog.
				if (!TextUtils.isEmpty(updateVersionBean.getVersion_url())) {
					MethodUtils.downFileToUpdate(TCIndexActivity.this,
							updateVersionBean.getVersion_url());
				}
			}
		});
		tv_check_update_old_version.setText("当前版本: " + versionName);
		tv_check_update_new_version.setText("新版本: "
				+ updateVersionBean.getVersion_name());
		if (updateVersionBean.getVersion_detail() != null) {
			tv_check_update_new_info.setText(updateVersionBean
					.getVersion_detail());
		}
		// Neither back nor a tap outside closes the dialog, so the user has to choose one of the
		// two buttons.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(rootView);
		dialog.show();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Unchecks all four tabs each time the screen comes back, so none looks selected; the
		// buttons work as launchers, not as a kept selection.
		rb_one.setChecked(false);
		rb_two.setChecked(false);
		rb_three.setChecked(false);
		rb_four.setChecked(false);
	}

	@Override
	public void onClick(View v) {
		// super handles the top bar icons first; the tab ids pass through it unchanged and are
		// routed here with the clicked id.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rb_bottom_one:
			MethodUtils.startHomeActivity(this, R.id.rb_bottom_one);
			break;

		case R.id.rb_bottom_two:
			MethodUtils.startHomeActivity(this, R.id.rb_bottom_two);
			break;

		case R.id.rb_bottom_three:
			MethodUtils.startHomeActivity(this, R.id.rb_bottom_three);
			break;

		case R.id.rb_bottom_four:
			MethodUtils.startHomeActivity(this, R.id.rb_bottom_four);
			break;

		}

	}

	/**
	 * Starts at 0, so the first back press always comes far more than 2000 ms later and only shows
	 * the hint.
	 */
	private long logoutTime = 0;

	@Override
	public void onBackPressed() {
		logout();
	}

	private void logout() {
		// Example: a press at 10000 ms stores that time; a press at 11500 ms (1500 ms later)
		// finishes and exits, but a press at 12500 ms would show the hint again and restart the
		// window.
		if ((System.currentTimeMillis() - logoutTime) > 2000) {
			TS.showShort(getApplicationContext(), "再按一次退出");
			logoutTime = System.currentTimeMillis();
		} else {
			finish();
			// System.exit(0) ends the whole process, not just this activity.
			System.exit(0);
		}
	}

}
