/*
 * Password change form: save runs four checks in order (all fields filled, old password equal to
 * the cached one, new password matching the pattern, confirmation equal) and reports only the
 * first failure. Passing all four sends the new password with the user id; a success reply updates
 * the cached user, stores the new password for auto-login and clears the fields.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.UserInfo;
import com.android.awish.thumbcommweal.net.volley.ApiParams;
import com.android.awish.thumbcommweal.ui.activities.UserLoginActivity;
import com.android.awish.thumbcommweal.utils.Constants;
import com.android.awish.thumbcommweal.utils.MethodUtils;
import com.android.awish.thumbcommweal.utils.PreferenceUtils;
import com.android.awish.thumbcommweal.utils.TS;

import org.json.JSONObject;

/**
 * 账号设置 修改密码
 */
public class PersonSettingResetPasswordFragment extends TCBaseFragment {

	private EditText et_old, et_new, et_new_confirm;

	public static PersonSettingResetPasswordFragment getInstance() {
		return new PersonSettingResetPasswordFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_person_setting_reset_password_layout, container, false);
	}

	@Override
	protected void initView(View view) {
		et_old = (EditText) view.findViewById(R.id.id_et_fragment_person_setting_reset_password_old);
		et_new = (EditText) view.findViewById(R.id.id_et_fragment_person_setting_reset_password_new);
		et_new_confirm = (EditText) view.findViewById(R.id.id_et_fragment_person_setting_reset_password_new_comfirm);
		view.findViewById(R.id.id_bt_fragment_person_setting_reset_password_save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Returns early for other views and for empty fields; the empty check shows its own
		// message.
		if (v.getId() != R.id.id_bt_fragment_person_setting_reset_password_save
				|| !MethodUtils.verifyEditTextIsEmpty(mContext, new EditText[]{et_old, et_new, et_new_confirm},
				new String[]{"原密码不能为空", "新密码不能为空", "确认密码不能为空"})) {
			return;
		}
		String newPassword = et_new.getText().toString();
		// Compared locally against the password cached in UserInfo, without asking the server.
		if (!et_old.getText().toString().equals(UserInfo.getInstance().getPwd())) {
			TS.showShort(mContext, "原密码不正确");
		} else if (!MethodUtils.verifyEditTextReguard(mContext, MethodUtils.USER_PASSWORD_REGUARD, newPassword)) {
			TS.showShort(mContext, "新密码须为6到14位字母或数字");
		} else if (!newPassword.equals(et_new_confirm.getText().toString())) {
			TS.showShort(mContext, "两次密码不一致");
		} else {
			ApiParams params = getWithUserIdParams();
			// Only the password changes; nickname and QQ are not sent.
			params.with("user_pwd", newPassword);
			userServiceManager.resetPersonInformation(0, "appUser/userEditor.do", params);
		}
	}

	@Override
	public void onRequestSuccess(int requestId, String content) {
		try {
			if (Constants.JSON_SUCCESS_CODE.equals(MethodUtils.getNetJSONCode(content))) {
				MethodUtils.parseJsonToUser(mContext, new JSONObject(content).optJSONObject("data"));
				// 自动登录使用新密码
				PreferenceUtils.setPrefString(mContext, UserLoginActivity.UPASSWORD, et_new.getText().toString());
				et_old.setText("");
				et_new.setText("");
				et_new_confirm.setText("");
				TS.showShort(mContext, "密码修改成功");
				return;
			}
		} catch (Exception ignored) {
		}
		// Any exception in the block above, such as from parsing, also ends here, even though the
		// success code was already received.
		TS.showShort(mContext, "密码修改失败");
	}
}
