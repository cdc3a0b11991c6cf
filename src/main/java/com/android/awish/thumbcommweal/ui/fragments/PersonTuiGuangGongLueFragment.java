/*
 * Loads one text note of the type given in the arguments and renders its HTML content in a
 * WebView. The three protected getters supply the layout, the WebView id and the argument key, so
 * a subclass reuses the whole flow by overriding them.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.NoteTypeBean;
import com.android.awish.thumbcommweal.net.volley.ApiParams;
import com.android.awish.thumbcommweal.utils.TS;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 个人中心 推广攻略、新手帮助、关于我们和注册协议：
 * 按参数 note_type_flag 取对应类型的第一条信息，在 WebView 中显示
 */
public class PersonTuiGuangGongLueFragment extends TCBaseFragment {

	private WebView mWebView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(getLayoutId(), container, false);
	}

	@Override
	protected void initView(View view) {
		mWebView = (WebView) view.findViewById(getWebViewId());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		fillDataFromNet();
	}

	@Override
	protected void fillDataFromNet() {
		// The arguments must hold the type string under the key from getNoteTypeKey.
		ApiParams params = new ApiParams().with("note_type", getArguments().getString(getNoteTypeKey()));
		userServiceManager.getPersonalTypeInformation(0, "appNote/listPageNoteByType.do", params);
	}

	@Override
	public void onRequestSuccess(int requestId, String content) {
		try {
			// Only the first item is shown; a missing or empty list throws here and leads to the
			// no-content toast.
			JSONObject note = new JSONObject(content).optJSONArray("list").optJSONObject(0);
			NoteTypeBean bean = new Gson().fromJson(note.toString(), NoteTypeBean.class);
			// With a null base URL the HTML loads against about:blank, so relative links in it do
			// not resolve.
			mWebView.loadDataWithBaseURL(null, bean.getNote_content(), "text/html", "utf-8", null);
		} catch (Exception e) {
			TS.showShort(mContext, "暂无内容");
		}
	}

	protected int getLayoutId() {
		return R.layout.fragment_web_view_layout;
	}

	protected int getWebViewId() {
		return R.id.id_wb_fragment_base;
	}

	/**
	 * 参数中信息类型的键
	 */
	protected String getNoteTypeKey() {
		return "note_type_flag";
	}
}
