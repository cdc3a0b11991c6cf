/*
 * Coupon exchange form: the coupon from the arguments supplies the title, the required coins and
 * the prefilled amount, and submit checks that both fields are filled and the email matches the
 * pattern before posting the exchange. A success code closes the host activity; any other code
 * shows the insufficient-coin message.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.CouponBean;
import com.android.awish.thumbcommweal.net.volley.ApiParams;
import com.android.awish.thumbcommweal.utils.Constants;
import com.android.awish.thumbcommweal.utils.MethodUtils;
import com.android.awish.thumbcommweal.utils.TS;

/**
 * 兑换好券：填写邮箱和兑换的愿望币数量
 */
public class FragmentCouponInformation extends TCBaseFragment {

	/**
	 * Argument key under which callers pass the serializable CouponBean.
	 */
	public static final String COUPON_BEAN_FLAG = "coupon_bean";

	private CouponBean mCouponBean;
	private EditText et_email;
	private EditText et_need_money;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_coupon_informatin_layout, container, false);
	}

	@Override
	protected void initView(View view) {
		mCouponBean = (CouponBean) getArguments().getSerializable(COUPON_BEAN_FLAG);
		((TextView) view.findViewById(R.id.id_tv_fragment_coupon_information_title)).setText(mCouponBean.getYhq_name());
		((TextView) view.findViewById(R.id.id_tv_fragment_coupon_information_need_money))
				.setText("所需愿望币：" + mCouponBean.getYhq_need());
		et_email = (EditText) view.findViewById(R.id.id_et_fragment_coupon_email);
		et_need_money = (EditText) view.findViewById(R.id.id_et_fragment_coupon_need_money);
		et_need_money.setText(mCouponBean.getYhq_need());
		Button bt_submit = (Button) view.findViewById(R.id.id_bt_fragment_coupon_information_submit);
		bt_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.id_bt_fragment_coupon_information_submit) {
			// Proceeds only when the check passes; each field pairs with the message at the same
			// array index.
			if (MethodUtils.verifyEditTextIsEmpty(mContext, new EditText[]{et_email, et_need_money}, new String[]{"邮箱不能为空", "兑换数量不能为空"})) {
				// The email pattern is checked only after both fields are non-empty, so the format
				// message never appears for an empty email.
				if (MethodUtils.verifyEditTextReguard(mContext, MethodUtils.USER_EMAIL_REGUARD, et_email.getText().toString())) {
					ApiParams params = getWithUserIdParams();
					params.with("yhq_id", String.valueOf(mCouponBean.getYhq_id()));
					params.with("user_email", et_email.getText().toString());
					params.with("amount", et_need_money.getText().toString());
					// The amount is sent as typed, even if the user edited the prefilled value.
					userServiceManager.onSubmit(0, "appCoupon/saveCoupon.do", params);
				} else {
					TS.showShort(mContext, "邮箱格式不正确");
				}
			}
		}
	}

	@Override
	public void onRequestSuccess(int requestId, String content) {
		if (Constants.JSON_SUCCESS_CODE.equals(MethodUtils.getNetJSONCode(content))) {
			TS.showShort(mContext, "兑换成功，好券将发送到您的邮箱");
			// Finishes the whole activity, not just this fragment.
			finishActivity();
		} else {
			TS.showLong(mContext, "抱歉，您的愿望币不足，兑换失败！");
		}
	}
}
