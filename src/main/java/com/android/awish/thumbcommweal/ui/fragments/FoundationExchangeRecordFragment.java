/*
 * Shows a paged list of the user's exchange records. initView sets the list's divider and binds an
 * adapter to the shared mArrayList. onActivityCreated loads the first page. Each successful
 * response is parsed, its pager numbers are copied into the base pager, and its rows are appended.
 * An empty or unparsable response shows the list's empty view.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.FoundationExchangeRecordBean;
import com.android.awish.thumbcommweal.data.lists.ExchangeRecordLists;
import com.android.awish.thumbcommweal.net.volley.ApiParams;
import com.android.awish.thumbcommweal.ui.adapters.FragmentFoundationExchangeRecordAdapter;

import java.util.ArrayList;

/**
 * @function:兑换记录fragment
 */
public class FoundationExchangeRecordFragment extends TCBaseListFragment<FoundationExchangeRecordBean> {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_foundation_exchange_record_layout, container, false);
	}
	
	@Override
	protected void initView(View rootView) {
		// mListView, mArrayList and adapter are used below but never assigned by this class; they
		// belong to the base list fragment.
		super.initView(rootView);
		mListView.setDivider(new ColorDrawable(Color.parseColor("#D0D0D0")));
		// Height is given in pixels, so each divider is a single 1px grey line.
		mListView.setDividerHeight(1);
		
		adapter = new FragmentFoundationExchangeRecordAdapter(mContext, mArrayList, R.layout.lv_foundation_exchange_record_item_layout);
		mListView.setAdapter(adapter);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		fillDataFromNet();
	}
	
	@Override
	protected void fillDataFromNet() {
		ApiParams params = getParamsWithPager();
		
		// Request id 0 must match the check in onRequestSuccess.
		userServiceManager.getMyList(0, "appRecord/listPageDuihuanRecord.do", params);
	}
	
	/**
	 * Left empty on purpose, so the start of a request shows nothing here.
	 */
	@Override
	public void onRequestStart(int method) {
	}
	
	@Override
	public void onRequestSuccess(int method, String result) {
		if(method == 0) {
			try {
				ArrayList<FoundationExchangeRecordBean> tempList = ExchangeRecordLists.fromJson(result);
				
				if(tempList != null && !tempList.isEmpty()) {
					// The page numbers are read through ExchangeRecordLists' static getPagerBean
					// right after fromJson has parsed this response.
					getBasePager().setCurrentPage(ExchangeRecordLists.getPagerBean().getCurrentPage());
		    		getBasePager().setPageCount(ExchangeRecordLists.getPagerBean().getPageCount());
		    		
					// Rows are appended rather than replaced, so loaded pages build up in order in
					// the shared list the adapter displays.
					mArrayList.addAll(tempList);
			    	adapter.notifyDataSetChanged();
					isLastPagerNoTS(mListView);
				} else {
					setListViewEmptyView();
				}
			} catch (Exception e) {
				setListViewEmptyView();
			}
		}
	}
}
