/*
 * Shows the user's fund statistics in a set of labelled TextViews. After the host activity is
 * created it requests the basic data with request id 0. The success callback parses the JSON into
 * a BasicDataBean with Gson and writes each count into its view, colouring the numeric part red.
 * The user name and QQ are taken from the UserInfo singleton, not from the response. If anything
 * fails while parsing or filling, a long toast is shown instead.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.BasicDataBean;
import com.android.awish.thumbcommweal.data.bean.UserInfo;
import com.android.awish.thumbcommweal.utils.MethodUtils;
import com.android.awish.thumbcommweal.utils.TS;
import com.google.gson.Gson;

/**
 * @function:公益基金 基本资料fragment
 */
public class FoundationBaseDataFragment extends TCBaseFragment {
	/**
	 * The views are looked up once in initView and stay null until then; only onRequestSuccess
	 * writes to them.
	 */
	private TextView tv_total_num, tv_task_total_num, tv_haved_exchanged_num,
			tv_can_exchanged_num, tv_share_artcle_num, tv_read_artcle_num, 
			tv_tougao_artcle_num, tv_invited_person_num, tv_user_name, tv_qq, tv_hope_num;	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_foundation_base_data_layout, container, false);
	}
	
	@Override
	protected void initView(View rootView) {
		tv_total_num = (TextView) rootView.findViewById(R.id.id_tv_fragment_foundation_basic_data_total_num);
		tv_task_total_num = (TextView) rootView.findViewById(R.id.id_tv_fragment_foundation_basic_data_task_total_num);
		tv_haved_exchanged_num = (TextView) rootView.findViewById(R.id.id_tv_fragment_foundation_basic_data_haved_exchange_num);
		tv_can_exchanged_num = (TextView) rootView.findViewById(R.id.id_tv_fragment_foundation_basic_data_can_exchange_num);
		tv_share_artcle_num = (TextView) rootView.findViewById(R.id.id_tv_fragment_foundation_basic_data_share_artcle_num);
		tv_read_artcle_num = (TextView) rootView.findViewById(R.id.id_tv_fragment_foundation_basic_data_read_artcle_num);
		tv_tougao_artcle_num = (TextView) rootView.findViewById(R.id.id_tv_fragment_foundation_basic_data_tougao_artcle_num);
		tv_invited_person_num = (TextView) rootView.findViewById(R.id.id_tv_fragment_foundation_basic_data_invited_person_num);
		tv_hope_num = (TextView) rootView.findViewById(R.id.id_tv_fragment_foundation_basic_data_hopes_num);
		tv_user_name = (TextView) rootView.findViewById(R.id.id_tv_fragment_foundation_basic_data_user_name);
		tv_qq = (TextView) rootView.findViewById(R.id.id_tv_fragment_foundation_basic_data_qq);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Id 0 is the only request id that onRequestSuccess acts on, so the id passed here has to
		// match the check there.
		userServiceManager.getBasicData(0, "appRecord/getBasicData.do", getWithUserIdParams());
	}

	@Override
	public void onRequestSuccess(int method, String result) {
		// A callback with any other request id is ignored.
		if(method == 0) {
			try {
				BasicDataBean basicDataBean = new Gson().fromJson(result, BasicDataBean.class);
				String tempStr = "总赚愿望币：" + basicDataBean.getTotal_num();
				int color = Color.parseColor("#E4393C");
				// For a total of 120 the text is "总赚愿望币：120": the full-width colon sits at index
				// 5, so the red span runs from 6 to length 9 and only "120" is coloured.
				tv_total_num.setText(MethodUtils.changeTextViewSubColor(tempStr, color, tempStr.indexOf("：") + 1, tempStr.length()));
				
				
				// These three values have no suffix, so the span covers the whole string from 0 to
				// its length.
				tempStr = basicDataBean.getTaskTotal_num() + "";
				tv_task_total_num.setText(MethodUtils.changeTextViewSubColor(tempStr, color, 0, tempStr.length()));
				
				tempStr = basicDataBean.getAreadyUse_num() + "";
				tv_haved_exchanged_num.setText(MethodUtils.changeTextViewSubColor(tempStr, color, 0, tempStr.length()));
				
				tempStr = basicDataBean.getUnUse_num() + "";
				tv_can_exchanged_num.setText(MethodUtils.changeTextViewSubColor(tempStr, color, 0, tempStr.length()));
				
				// For a count of 15 the text is "15次": the span runs from 0 to the index of "次"
				// (2), so only the digits turn red and the suffix keeps its default colour.
				tempStr = basicDataBean.getShare_num() + "次";
				tv_share_artcle_num.setText(MethodUtils.changeTextViewSubColor(tempStr, color, 0, tempStr.indexOf("次")));
				
				tempStr = basicDataBean.getRead_num() + "次";
				tv_read_artcle_num.setText(MethodUtils.changeTextViewSubColor(tempStr, color, 0, tempStr.indexOf("次")));
				
				tempStr = basicDataBean.getArticle_num() + "次";
				tv_tougao_artcle_num.setText(MethodUtils.changeTextViewSubColor(tempStr, color, 0, tempStr.indexOf("次")));
				
				// Same digit-only colouring as above, but it ends at the "人" suffix.
				tempStr = basicDataBean.getArrived_num() + "人";
				tv_invited_person_num.setText(MethodUtils.changeTextViewSubColor(tempStr, color, 0, tempStr.indexOf("人")));
				
				tempStr = basicDataBean.getHope_num() + "次";
				tv_hope_num.setText(MethodUtils.changeTextViewSubColor(tempStr, color, 0, tempStr.indexOf("次")));
				
				// These two views are filled from the locally cached user, even though the
				// response did not supply them.
				tv_user_name.setText(UserInfo.getInstance().getName());
				tv_qq.setText(UserInfo.getInstance().getQq());
				
			} catch (Exception e) {
				// Empty input makes Gson return null, so the first getter throws and lands here.
				// Any views already updated before an exception keep their new text.
				TS.showLong(mContext, "获取信息失败！");
			}
		}
	}
}
