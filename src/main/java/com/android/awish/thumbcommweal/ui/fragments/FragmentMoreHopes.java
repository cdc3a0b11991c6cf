/*
 * Shows all published hopes in a pull-to-refresh grid that can be pulled both ways, and tapping a
 * hope opens its full text in a full-screen dialog. Pulling down sets isRefresh and resets the
 * pager to page 0 before fetching. Pulling up fetches again unless the last page is already
 * loaded. Each request 0 response stops the pull indicator and clears the old rows if a refresh is
 * pending, then appends the new page and updates the pager from the parsed result.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.HopeBean;
import com.android.awish.thumbcommweal.data.lists.HopesLists;
import com.android.awish.thumbcommweal.net.volley.ApiParams;
import com.android.awish.thumbcommweal.ui.adapters.FragmentHomeWishWallHopeAdapter;
import com.android.awish.thumbcommweal.utils.TS;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

public class FragmentMoreHopes extends TCBaseListFragment<HopeBean> implements PullToRefreshBase.OnRefreshListener2 {

	private PullToRefreshGridView gv_base;

	/**
	 * Set by a pull-down and cleared when the next list response arrives; it decides whether that
	 * response replaces the rows or is appended to them.
	 */
	private boolean isRefresh = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_more_wish_wall_layout, container, false);
		return view;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		gv_base = (PullToRefreshGridView) view.findViewById(R.id.gv_fragment_me_base);
		adapter = new FragmentHomeWishWallHopeAdapter(mContext, mArrayList, R.layout.fragment_home_wish_wall_item_layout);
		gv_base.setAdapter(adapter);
		gv_base.setMode(PullToRefreshBase.Mode.BOTH);
		gv_base.setOnRefreshListener(this);
		gv_base.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
				Dialog dialog = new Dialog(mContext, R.style.FullScreenDialog);
				View dialogView = View.inflate(mContext, R.layout.dialog_wish_wall_content_layout, null);
				TextView tv_content = (TextView) dialogView.findViewById(R.id.id_tv_wish_wall_content);
				// The position indexes mArrayList directly, which is the list the adapter shows.
				tv_content.setText(mArrayList.get(position).getHope_content());
				dialog.setContentView(dialogView);
				dialog.show();
			}
		});
	}

	@Override
	public void onRequestStart(int requestCode) {
	}

	@Override
	public void onLoadMore() {
		// At the last page nothing is fetched and only the indicator is stopped; with current page
		// 3 of 3, the pull just ends.
		if (getBasePager().getCurrentPage() >= getBasePager().getPageCount()) {
			gv_base.onRefreshComplete();
		} else {
			fillDataFromNet();
		}
	}

	@Override
	public void onRefresh() {
		getBasePager().setCurrentPage(0);
		fillDataFromNet();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		fillDataFromNet();
	}

	@Override
	protected void fillDataFromNet() {
		ApiParams params = getParamsWithPager();
		userServiceManager.getHopes(0, "appHope/listPageAllHopes.do", params);
	}

	@Override
	public void onRequestSuccess(int requestCode, String result) {
		switch (requestCode) {
		case 0:
			// Called first so the indicator stops even when the page comes back empty.
			gv_base.onRefreshComplete();
			if (isRefresh) {
				mArrayList.clear();
				adapter.notifyDataSetChanged();
				isRefresh = false;
			}

			ArrayList<HopeBean> tempList = HopesLists.fromJson(result);
			// On an empty page a toast is shown and the pager is not changed. After a pull-down,
			// the old rows have already been cleared by this point.
			if (tempList == null || tempList.isEmpty()) {
				TS.showLong(mContext, "还没有发布新愿望，赶快发一个吧！");
				return;
			}
			getBasePager().setCurrentPage(HopesLists.getPagerBean().getCurrentPage());
			getBasePager().setPageCount(HopesLists.getPagerBean().getPageCount());
			mArrayList.addAll(tempList);
			adapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		isRefresh = true;
		onRefresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		onLoadMore();
	}
}
