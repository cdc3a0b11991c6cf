/*
 * Paged list of system notices: initView binds FragmentPersonalXTGGAdapter to the inherited list,
 * onActivityCreated requests the first page with a fixed note type, and each reply appends its
 * items and copies the server's paging onto the base pager.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.NoteTypeBean;
import com.android.awish.thumbcommweal.data.lists.BaseGsonParse;
import com.android.awish.thumbcommweal.ui.adapters.FragmentPersonalXTGGAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 个人中心 系统公告
 */
public class PersonSystemCommunityFragment extends TCBaseListFragment<NoteTypeBean> {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.base_listview_layout, container, false);
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		adapter = new FragmentPersonalXTGGAdapter(mContext, mArrayList, R.layout.lv_fragment_personal_xtgg_item_layout);
		mListView.setAdapter(adapter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		fillDataFromNet();
	}

	@Override
	protected void fillDataFromNet() {
		userServiceManager.getPersonalTypeInformation(0, "appNote/listPageNoteByType.do",
				getParamsWithPager().with("note_type", "2003"));
	}

	/**
	 * Left empty, so this list shows no loading dialog, unlike the base fragment.
	 */
	@Override
	public void onRequestStart(int requestId) {
	}

	@Override
	public void onRequestSuccess(int requestId, String content) {
		try {
			BaseGsonParse<NoteTypeBean> notes = new Gson().fromJson(content,
					new TypeToken<BaseGsonParse<NoteTypeBean>>() {}.getType());
			if (notes.getList() != null && !notes.getList().isEmpty()) {
				getBasePager().setCurrentPage(notes.getPager().getCurrentPage());
				getBasePager().setPageCount(notes.getPager().getPageCount());
				// Appends rather than replacing, so each loaded page adds to the rows already
				// shown.
				mArrayList.addAll(notes.getList());
				adapter.notifyDataSetChanged();
				isLastPagerNoTS(mListView);
			} else {
				setListViewEmptyView();
			}
		} catch (Exception e) {
			// A parse failure or a reply without a pager object ends here and shows the empty
			// view.
			setListViewEmptyView();
		}
	}
}
