/*
 * Profile edit form: initView fills the read-only id, email and phone and the editable nickname
 * and QQ from the UserInfo singleton, save posts the edits with the user id, and a success reply's
 * data object is passed to MethodUtils.parseJsonToUser.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.UserInfo;
import com.android.awish.thumbcommweal.net.volley.ApiParams;
import com.android.awish.thumbcommweal.utils.Constants;
import com.android.awish.thumbcommweal.utils.MethodUtils;
import com.android.awish.thumbcommweal.utils.TS;

import org.json.JSONObject;

/**
 * 账号设置 修改个人资料：昵称和QQ
 */
public class PersonSettingResetInformationFragment extends TCBaseFragment {

	private EditText et_nick;
	private EditText et_qq;

	/**
	 * Creates a new fragment on each call rather than returning a shared one.
	 */
	public static PersonSettingResetInformationFragment getInstance() {
		return new PersonSettingResetInformationFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_person_setting_reset_information_layout, container, false);
	}

	@Override
	protected void initView(View view) {
		UserInfo userInfo = UserInfo.getInstance();
		((TextView) view.findViewById(R.id.id_tv_fragment_person_reset_information_id)).setText(userInfo.getId());
		((TextView) view.findViewById(R.id.id_tv_fragment_person_reset_information_email)).setText(userInfo.getEmail());
		((TextView) view.findViewById(R.id.id_tv_fragment_person_reset_information_phone)).setText(userInfo.getPhone());
		et_nick = (EditText) view.findViewById(R.id.id_et_fragment_person_reset_information_nick);
		et_qq = (EditText) view.findViewById(R.id.id_et_fragment_person_reset_information_qq);
		et_nick.setText(userInfo.getName());
		// Prefilled from the cached profile, so unchanged fields are resent as they were.
		et_qq.setText(userInfo.getQq());
		view.findViewById(R.id.id_bt_fragment_reset_person_information_save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The id check comes first, so the empty-nickname check and its toast run only for the
		// save button; QQ may be left empty.
		if (v.getId() == R.id.id_bt_fragment_reset_person_information_save
				&& MethodUtils.verifyEditTextIsEmpty(mContext, new EditText[]{et_nick}, new String[]{"昵称不能为空"})) {
			ApiParams params = getWithUserIdParams();
			params.with("user_name", et_nick.getText().toString());
			params.with("user_qq", et_qq.getText().toString());
			userServiceManager.resetPersonInformation(0, "appUser/userEditor.do", params);
		}
	}

	@Override
	public void onRequestSuccess(int requestId, String content) {
		// Both a non-success code and any exception, including one from parsing the data object,
		// fall through to the failure toast below.
		try {
			if (Constants.JSON_SUCCESS_CODE.equals(MethodUtils.getNetJSONCode(content))) {
				// The success toast appears only if this call returns without throwing.
				MethodUtils.parseJsonToUser(mContext, new JSONObject(content).optJSONObject("data"));
				TS.showShort(mContext, "个人资料修改成功");
				return;
			}
		} catch (Exception ignored) {
		}
		TS.showShort(mContext, "个人资料修改失败");
	}
}
