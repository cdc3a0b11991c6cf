/*
 * Lets the user write and publish a hope, choosing one of three hope types and whether it is
 * anonymous. The radio buttons set hope_type and the confirm button's label, and the checkbox sets
 * if_anony. The confirm click sends these with the text and the user id as request 0. If the reply
 * counts as success, the wish wall's static refresh flag is set and the screen closes; otherwise a
 * dialog offers to open the task center.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.UserInfo;
import com.android.awish.thumbcommweal.net.volley.ApiParams;
import com.android.awish.thumbcommweal.ui.activities.TCTwoLevelActivity;
import com.android.awish.thumbcommweal.ui.views.HandyDialog;
import com.android.awish.thumbcommweal.utils.MethodUtils;
import com.android.awish.thumbcommweal.utils.TS;

public class FragmentUserFoundationHope extends TCBaseFragment implements CompoundButton.OnCheckedChangeListener{

	private EditText et_content;
	private Button bt_comfirm;
	private CheckBox cb_anony;
	private RadioButton rb_10;
	private RadioButton rb_12;
	private RadioButton rb_14;
	
	/**
	 * Sent as if_anony. It starts as Y and changes only when the anonymous checkbox is toggled.
	 */
	private String if_anony = "Y";
	/**
	 * Sent as hope_type; 4000 goes with the first radio button, which initView checks.
	 */
	private String hope_type = "4000";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user_foundation_hope_layout, container,false);
		return view;
	}
	
	@Override
	protected void initView(View view) {
		et_content = (EditText) view.findViewById(R.id.id_et_fragment_user_foundation_hope);
		bt_comfirm = (Button) view.findViewById(R.id.id_bt_fragment_hope_confirm);
		rb_10 = (RadioButton) view.findViewById(R.id.id_rb_fragment_hope_10);
		rb_12 = (RadioButton) view.findViewById(R.id.id_rb_fragment_hope_12);
		rb_14 = (RadioButton) view.findViewById(R.id.id_rb_fragment_hope_14);
		
		// The listener is attached before setChecked, so checking the first button runs
		// onCheckedChanged, which sets the 确认 label and type 4000.
		rb_10.setOnCheckedChangeListener(this);
		rb_10.setChecked(true);
		rb_12.setOnCheckedChangeListener(this);
		rb_14.setOnCheckedChangeListener(this);
		
		bt_comfirm.setOnClickListener(this);
		
		cb_anony = (CheckBox) view.findViewById(R.id.id_cb_fragment_hope_if_anony);
		cb_anony.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { 

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					if_anony = "Y";
				}else{
					if_anony = "N";
				}
				
			}
		});
	}

	
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the newly checked button acts; the uncheck event of the previous one is ignored.
		// The second and third choices label the button with a cost of 200 or 500 愿望币 and use
		// types 4001 and 4002.
		if(isChecked){
			switch (buttonView.getId()) {
			case R.id.id_rb_fragment_hope_10:
				bt_comfirm.setText("确认");
				hope_type = "4000";
				break;
			case R.id.id_rb_fragment_hope_12:
				bt_comfirm.setText("确认支付200愿望币");
				hope_type = "4001";
				break;
			case R.id.id_rb_fragment_hope_14:
				bt_comfirm.setText("确认支付500愿望币");
				hope_type = "4002";
				break;

			default:
				break;
			}
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_bt_fragment_hope_confirm:
			// Only an empty field is rejected; text made only of spaces is still sent.
			if(TextUtils.isEmpty(et_content.getText().toString())){
				TS.showShort(mContext, "请输入愿望内容");
				return;
			}
			ApiParams params = new ApiParams();
			params.with("hope_user",UserInfo.getInstance().getId());
			params.with("hope_content", et_content.getText().toString());
			params.with("if_anony", if_anony);
			params.with("hope_type",hope_type);
			userServiceManager.releaseHope(0, "appHope/saveUserHope.do",params);
			break;
		}
	}
	
	@Override
	public void onRequestSuccess(int requestCode, String result) {
		// Success is judged only by whether the reply text contains the word result anywhere; any
		// other reply is treated as not enough points.
		if (result.contains("result")) {
			TS.showShort(mContext, "恭喜，愿望发布成功！");
			// Sets the static flag on HomeWishWallFragment before this screen closes.
			HomeWishWallFragment.isRefresh = true;
			finishActivity();
		} else {
			TS.showLong(mContext, "抱歉，您的积分暂时不足，无法发布愿望！");
			// The right button closes the dialog and opens the task center; the left button only
			// closes it.
			HandyDialog.getChoseDialog(mContext, "是否要去做任务赚取愿望币？", "先不做了", "马上去做", new HandyDialog.OnDialogButtonClickListener() {

				@Override
				public void onDialogRightButtonCilck(View dialogView) {
					HandyDialog.closeChoseDialog();
					MethodUtils.startTwoLevelActivity(mContext, "任务中心", TCTwoLevelActivity.TASK_CENTER);
				}

				@Override
				public void onDialogLeftButtonClick(View diaogView) {
					HandyDialog.closeChoseDialog();
				}
			});
		}
	}

}
