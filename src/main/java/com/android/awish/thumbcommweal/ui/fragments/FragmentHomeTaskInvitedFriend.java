/*
 * Invitation screen: shows the current user's invite code and offers five ways to pass on an
 * invitation text that embeds that code and the download address. QQ, WeChat and WeChat Moments go
 * through ShareSDK with toasts for the outcome, SMS opens a messaging app with the text prefilled,
 * and copy puts it on the clipboard. The code is read from the UserInfo singleton each time, so it
 * reflects whoever is logged in when the screen is built or a button is tapped.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.UserInfo;
import com.android.awish.thumbcommweal.utils.Constants;
import com.android.awish.thumbcommweal.utils.TS;

import java.util.HashMap;

/**
 * 任务中心页面 里面的 邀请好友：邀请码和邀请的方式
 */
public class FragmentHomeTaskInvitedFriend extends TCBaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_home_task_invited_friend_layout, container, false);
	}

	@Override
	protected void initView(View view) {
		((TextView) view.findViewById(R.id.id_fragment_task_invited_friend_code)).setText(UserInfo.getInstance().getAcode());
		view.findViewById(R.id.id_fragment_task_invited_friend_qq_friend).setOnClickListener(this);
		view.findViewById(R.id.id_fragment_task_invited_friend_wx_fried).setOnClickListener(this);
		view.findViewById(R.id.id_fragment_task_invited_friend_wx_monent).setOnClickListener(this);
		view.findViewById(R.id.id_fragment_task_invited_friend_sms).setOnClickListener(this);
		view.findViewById(R.id.id_fragment_task_invited_friend_copy_link).setOnClickListener(this);
	}

	/**
	 * 邀请的文字：带上自己的邀请码和下载地址
	 */
	private String getInvitedText() {
		// If the user has no invite code, the text contains the word null in its place.
		return "我在拇指公益，正在为爱心筹集愿望币，赶快加入我们，一起为爱出力！注册时填写我的邀请码："
				+ UserInfo.getInstance().getAcode() + " 下载地址：" + Constants.APP_DOWN_LOAD_ADDRESS;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_fragment_task_invited_friend_qq_friend:
				share(QQ.NAME);
				break;
			case R.id.id_fragment_task_invited_friend_wx_fried:
				share(Wechat.NAME);
				break;
			case R.id.id_fragment_task_invited_friend_wx_monent:
				// Passed as a plain name string rather than a platform class constant like the two
				// above.
				share("WechatMoments");
				break;
			case R.id.id_fragment_task_invited_friend_sms:
				// An empty smsto: address leaves the recipient for the user to choose; sms_body
				// prefills the message.
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
				intent.putExtra("sms_body", getInvitedText());
				startActivity(intent);
				break;
			case R.id.id_fragment_task_invited_friend_copy_link:
				ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
				// The first argument is only the clip's label; the invite text is what gets
				// pasted.
				clipboard.setPrimaryClip(ClipData.newPlainText("拇指公益", getInvitedText()));
				TS.showShort(mContext, "邀请信息已复制");
				break;
		}
	}

	private void share(String platformName) {
		Platform.ShareParams params = new Platform.ShareParams();
		// The same title, text, image and links go to every platform; only the platform name
		// varies.
		params.setShareType(4);
		params.setTitle("拇指公益");
		params.setTitleUrl(Constants.APP_DOWN_LOAD_ADDRESS);
		params.setText(getInvitedText());
		params.setImageUrl(Constants.APP_ICON_URL);
		params.setUrl(Constants.APP_DOWN_LOAD_ADDRESS);
		// ShareSDK looks the platform up by this name.
		Platform platform = ShareSDK.getPlatform(platformName);
		platform.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int i, Throwable throwable) {
				TS.showShort(mContext, "分享失败");
			}

			@Override
			public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
				TS.showShort(mContext, "分享成功");
			}

			@Override
			public void onCancel(Platform platform, int i) {
				TS.showShort(mContext, "分享取消");
			}
		});
		platform.share(params);
	}
}
