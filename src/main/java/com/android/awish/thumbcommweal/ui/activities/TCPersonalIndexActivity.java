/*
 * Runs the personal center. It hides the right top icon, sets the back arrow image, and after
 * creation asks the server for note type 2005 (connectId 0) to fill the company QQ button. A good
 * reply, a failure or a parse error each leave the button with some text, and the end callback
 * hides its progress bar. The other public handlers open second-level screens through MethodUtils,
 * share the app through OnekeyShare, or confirm and carry out logout.
 */
package com.android.awish.thumbcommweal.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.NoteTypeBean;
import com.android.awish.thumbcommweal.data.bean.UserInfo;
import com.android.awish.thumbcommweal.net.volley.ApiParams;
import com.android.awish.thumbcommweal.ui.views.HandyDialog;
import com.android.awish.thumbcommweal.utils.Constants;
import com.android.awish.thumbcommweal.utils.MethodUtils;
import com.android.awish.thumbcommweal.utils.TS;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TCPersonalIndexActivity extends TCBaseWithBottomActivity {

	private ProgressBar pb_qq;
	private Button bt_qq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_index_layout);
		initView();
	}

	@Override
	protected void initView() {
		super.initView();
		iv_right.setVisibility(View.GONE);
		iv_back.setImageResource(R.drawable.img_app_top_back);
		tv_title.setText("个人中心");
		bt_qq = (Button) findViewById(R.id.id_bt_activity_personal_index_qq);
		pb_qq = (ProgressBar) findViewById(R.id.id_pb_activity_personal_index_qq);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// Runs after onCreate, so bt_qq and pb_qq already exist when the callbacks update them.
		super.onPostCreate(savedInstanceState);
		// 从网络获取qq
		fillDataFromNet();
	}

	/**
	 * 从网络获取数据
	 */
	private void fillDataFromNet() {
		ApiParams params = new ApiParams();
		params.with("note_type", "2005");
		userServiceManager.getBasicData(0,
				"appNote/listPageNoteByType.do", params);
	}

	@Override
	public void onRequestSuccess(int connectId, String datas) {
		if (connectId == 0) {
			try {
				JSONObject json = new JSONObject(datas);
				// Only a reply whose type is result gets parsed, and the first element of list
				// supplies the QQ text, rendered as HTML. A missing or empty list throws, and the
				// catch shows the fallback text.
				if ("result".equals(json.optString("type"))) {
					JSONArray list = json.optJSONArray("list");
					NoteTypeBean noteTypeBean = new Gson().fromJson(
							list.optJSONObject(0).toString(),
							NoteTypeBean.class);
					bt_qq.setText(Html.fromHtml("企业QQ："
							+ noteTypeBean.getNote_content()));
				} else {
					bt_qq.setText("企业QQ：暂无");
				}
			} catch (Exception e) {
				bt_qq.setText("企业QQ：暂无");
			}
		}
	}

	@Override
	public void onRequestFailed(int connectId, String errorMassage) {
		// super shows the server error toast, then the QQ button falls back to its fallback text.
		super.onRequestFailed(connectId, errorMassage);
		if (connectId == 0)
			bt_qq.setText("企业QQ：暂无");
	}

	@Override
	public void onRequestEnd(int connectId) {
		// super closes the loading dialog for every request; only request 0 owns the progress bar.
		super.onRequestEnd(connectId);
		if (connectId == 0)
			pb_qq.setVisibility(View.GONE);
	}

	/**
	 * 达人榜单
	 * 
	 * @param view
	 */
	public void onDRBD(View view) {
		MethodUtils.startTwoLevelActivity(this, "达人榜单", TCTwoLevelActivity.PERSONAL_DABD);
	}

	/**
	 * 帐号设置
	 * 
	 * @param view
	 */
	public void onSetting(View view) {
		MethodUtils.startTwoLevelActivity(this, "账号设置", TCTwoLevelActivity.PERSONAL_ZHSZ);
	}

	/**
	 * 推广攻略
	 * 
	 * @param view
	 */
	public void onTGGL(View view) {
		// Promotion guide, new-user help and about us all open the PERSONAL_TGGL screen and differ
		// only by note_type_flag: 2001, 2002 or 2004.
		Bundle bundle = new Bundle();
		bundle.putString("note_type_flag", "2001");
		MethodUtils.startTwoLevelActivity(this, "推广攻略", TCTwoLevelActivity.PERSONAL_TGGL, bundle);
	}

	/**
	 * 分享app
	 * 
	 * @param view
	 */
	public void onShareApp(View view) {
		OnekeyShare oks = new OnekeyShare();
		// The share runs silently, and the callback only reports error, success or cancel with a
		// toast.
		oks.setSilent(true);
		oks.setCallback(new PlatformActionListener() {

			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				TS.showShort(getApplicationContext(), "分享失败");
			}

			@Override
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
				TS.showShort(getApplicationContext(), "分享成功");
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {
				TS.showShort(getApplicationContext(), "分享取消");
			}
		});
		oks.disableSSOWhenAuthorize();
		oks.setTitle("拇指公益");
		oks.setTitleUrl(Constants.APP_DOWN_LOAD_ADDRESS);
		oks.setText("我在拇指公益，正在为爱心筹集愿望币，赶快加入我们，一起为爱出力！");
		oks.setImageUrl(Constants.APP_ICON_URL);
		oks.setUrl(Constants.APP_DOWN_LOAD_ADDRESS);
		oks.setSite("拇指公益");
		oks.setSiteUrl(Constants.APP_DOWN_LOAD_ADDRESS);
		oks.show(this);
	}

	/**
	 * 新手帮助
	 * 
	 * @param view
	 */
	public void onHelp(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("note_type_flag", "2002");
		MethodUtils.startTwoLevelActivity(this, "新手帮助", TCTwoLevelActivity.PERSONAL_TGGL, bundle);
	}

	/**
	 * 系统公告
	 * 
	 * @param view
	 */
	public void onSystemCommunity(View view) {
		MethodUtils.startTwoLevelActivity(this, "系统公告", TCTwoLevelActivity.PERSONAL_XTGG);
	}

	/**
	 * 关于我们
	 * 
	 * @param view
	 */
	public void onAboutUs(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("note_type_flag", "2004");
		MethodUtils.startTwoLevelActivity(this, "关于我们", TCTwoLevelActivity.PERSONAL_TGGL, bundle);
	}

	/**
	 * 退出登录
	 * 
	 * @param view
	 */
	public void onLogout(View view) {
		HandyDialog.getChoseDialog(this, "是否要退出？", "退出", "取消",
				new HandyDialog.OnDialogButtonClickListener() {

					@Override
					public void onDialogRightButtonCilck(View v) {
						// The right button is the cancel choice and only closes the dialog.
						HandyDialog.closeChoseDialog();
					}

					@Override
					public void onDialogLeftButtonClick(View v) {
						// The left button is the exit choice: it logs out, opens the login screen
						// with CLEAR_TOP, then finishes the home screens and this one.
						HandyDialog.closeChoseDialog();
						UserInfo.getInstance().onLogout();
						Intent intent = new Intent(
								TCPersonalIndexActivity.this,
								UserLoginActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						// 首页的四个标签页可能从来没有打开过
						if (HomeActivity.getInstance() != null) {
							HomeActivity.getInstance().finish();
						}
						// Relies on TCIndexActivity having been created earlier in this process,
						// because getInstance returns the stored instance.
						TCIndexActivity.getInstance().finish();
						TCPersonalIndexActivity.this.finish();
					}
				});
	}

}
