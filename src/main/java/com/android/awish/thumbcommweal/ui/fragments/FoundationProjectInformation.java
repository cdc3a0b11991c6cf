/*
 * Shows one charity project and lets the user donate coins to it. The project passed in the
 * arguments is rendered at once in initView, then onActivityCreated fetches its detail as request
 * 0 and re-renders from the reply. The submit button sends a donation as request 1; on success the
 * input is cleared, the home page is flagged to reload and the detail is fetched again so the
 * raised total updates. onRequestSuccess tells the two replies apart by request id.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.FoundationProjectBean;
import com.android.awish.thumbcommweal.net.volley.ApiParams;
import com.android.awish.thumbcommweal.utils.Constants;
import com.android.awish.thumbcommweal.utils.MethodUtils;
import com.android.awish.thumbcommweal.utils.TS;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 公益项目详情：项目信息和捐助
 */
public class FoundationProjectInformation extends TCBaseFragment {

	/**
	 * Starts as the argument bean and is replaced by each parsed detail reply; the project id sent
	 * in both requests comes from it.
	 */
	private FoundationProjectBean mProjectBean;
	private NetworkImageView niv_face;
	private TextView tv_title, tv_need_money, tv_total_money, tv_detail;
	private EditText et_juan_money;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_foundation_project_information_layout, container, false);
	}

	@Override
	protected void initView(View view) {
		// The fragment needs a serializable project under this key in its arguments.
		mProjectBean = (FoundationProjectBean) getArguments().getSerializable("foundation_project_bean");
		niv_face = (NetworkImageView) view.findViewById(R.id.id_iv_fragment_foundation_face);
		tv_title = (TextView) view.findViewById(R.id.id_tv_foundation_project_information_title);
		tv_need_money = (TextView) view.findViewById(R.id.id_tv_foundation_project_information_need_money);
		tv_total_money = (TextView) view.findViewById(R.id.id_tv_foundation_project_information_total_money);
		tv_detail = (TextView) view.findViewById(R.id.id_tv_fragment_foudation_project_information_detail);
		et_juan_money = (EditText) view.findViewById(R.id.id_et_foundation_project_information_juan_money);
		Button bt_submit = (Button) view.findViewById(R.id.id_bt_foundation_project_information_subimt);
		bt_submit.setOnClickListener(this);
		showProject();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		fillDataFromNet();
	}

	@Override
	protected void fillDataFromNet() {
		ApiParams params = new ApiParams().with("projects_id", String.valueOf(mProjectBean.getProjects_id()));
		userServiceManager.getBasicData(0, "appProject/getProjectDetailById.do", params);
	}

	private void showProject() {
		MethodUtils.setDefaultImage(niv_face, mProjectBean.getProjects_image());
		tv_title.setText(mProjectBean.getProjects_name());
		tv_need_money.setText("所需款项：" + mProjectBean.getProjects_need());
		tv_total_money.setText("已筹款项：" + mProjectBean.getAreadyGet());
		tv_detail.setText(mProjectBean.getProjects_detail());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.id_bt_foundation_project_information_subimt) {
			// Only emptiness is checked locally; the text is sent as typed.
			if (TextUtils.isEmpty(et_juan_money.getText().toString())) {
				TS.showShort(mContext, "请输入捐助的愿望币数量");
				return;
			}
			ApiParams params = getWithUserIdParams();
			params.with("projects_id", String.valueOf(mProjectBean.getProjects_id()));
			params.with("juan_money", et_juan_money.getText().toString());
			// Request id 1 routes the reply to the donation branch of onRequestSuccess.
			userServiceManager.onSubmit(1, "appProject/saveDonation.do", params);
		}
	}

	@Override
	public void onRequestSuccess(int requestId, String content) {
		switch (requestId) {
			case 0:
				try {
					// A reply without a project object throws inside the try, so the previous data
					// stays on screen.
					JSONObject project = new JSONObject(content).optJSONObject("project");
					mProjectBean = new Gson().fromJson(project.toString(), FoundationProjectBean.class);
					showProject();
				} catch (Exception ignored) {
				}
				break;
			case 1:
				// Any non-success code is reported as insufficient coins.
				if (Constants.JSON_SUCCESS_CODE.equals(MethodUtils.getNetJSONCode(content))) {
					TS.showShort(mContext, "捐助成功，感谢您的爱心！");
					et_juan_money.setText("");
					// 首页“我资助的项目”回到前台时重新加载
					IndexThreeFragment.isRefresh = true;
					fillDataFromNet();
				} else {
					TS.showLong(mContext, "抱歉，您的愿望币不足，捐助失败！");
				}
				break;
		}
	}
}
