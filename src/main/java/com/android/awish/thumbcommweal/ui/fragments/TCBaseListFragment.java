/*
 * Keeps a list fragment's paging state and connects an XListView's pull-to-refresh and load-more
 * callbacks to fillDataFromNet. getParamsWithPager turns the PagerBean into the next page number
 * to request, and isLastPager or isLastPagerNoTS end both loading states and turn load-more off
 * once the current page reaches the page count. Subclasses get the same pager through
 * getBasePager.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.PagerBean;
import com.android.awish.thumbcommweal.net.volley.ApiParams;
import com.android.awish.thumbcommweal.ui.adapters.TCBaseAdapter;
import com.android.awish.thumbcommweal.ui.views.XListView;
import com.android.awish.thumbcommweal.utils.TS;

import java.util.ArrayList;

/**
 * 列表Fragment基类：分页、下拉刷新和加载更多
 */
public abstract class TCBaseListFragment<T> extends TCBaseFragment implements AdapterView.OnItemClickListener,
		XListView.IXListViewListener {

	protected XListView mListView;
	/**
	 * Backs the adapter; a list position maps to an index here after subtracting the header rows
	 * (see getTBean).
	 */
	protected ArrayList<T> mArrayList = new ArrayList<>();
	protected TCBaseAdapter<T> adapter;
	/**
	 * Current page and page count. Both are 0 after resetPager, which makes isLastPagerNoTS true
	 * until they are set.
	 */
	private PagerBean pager = new PagerBean();

	@Override
	protected void initView(View view) {
		// 布局里没有 lv_fragment_me_base 时 mListView 为空，下面的方法都跳过它
		mListView = (XListView) view.findViewById(R.id.lv_fragment_me_base);
		if (mListView != null) {
			mListView.setXListViewListener(this);
		}
	}

	protected PagerBean getBasePager() {
		return pager;
	}

	/**
	 * 带用户id和下一页页码的请求参数
	 */
	protected ApiParams getParamsWithPager() {
		// Asks for the page after the current one. After resetPager the current page is 0, so this
		// sends currentPage=1; after page 3 it sends 4.
		return getWithUserIdParams().with("currentPage", String.valueOf(pager.getCurrentPage() + 1));
	}

	protected void resetPager() {
		pager.setCurrentPage(0);
		pager.setPageCount(0);
		if (mListView != null) {
			// An earlier isLastPager may have turned load-more off, so a fresh start turns it back
			// on.
			mListView.setPullLoadEnable(true);
		}
	}

	/**
	 * 是否已经是最后一页，是就提示并关闭加载更多
	 */
	protected boolean isLastPager(XListView listView) {
		boolean isLast = isLastPagerNoTS(listView);
		if (isLast) {
			TS.showShort(mContext, "已经是最后一页了");
		}
		return isLast;
	}

	/**
	 * 是否已经是最后一页，是就关闭加载更多，不提示
	 */
	protected boolean isLastPagerNoTS(XListView listView) {
		// Example: page 2 of 3 gives false and load-more stays on; page 3 of 3 gives true. With
		// both still 0 the result is true.
		boolean isLast = pager.getCurrentPage() >= pager.getPageCount();
		if (listView != null) {
			// Both the header and footer loading states end here, whether or not this is the last
			// page.
			listView.stopRefresh();
			listView.stopLoadMore();
			if (isLast) {
				listView.setPullLoadEnable(false);
			}
		}
		return isLast;
	}

	/**
	 * 没有数据时显示空页面
	 */
	protected void setListViewEmptyView() {
		if (mListView == null) {
			return;
		}
		mListView.stopRefresh();
		mListView.stopLoadMore();
		if (mListView.getEmptyView() == null) {
			// Added to the list's parent only the first time, which must be a ViewGroup; later
			// calls reuse it rather than adding a second copy.
			View emptyView = View.inflate(mContext, R.layout.merge_lv_empty_layout, null);
			((ViewGroup) mListView.getParent()).addView(emptyView);
			mListView.setEmptyView(emptyView);
		}
	}

	/**
	 * 列表中点击位置对应的数据，列表头部的行不算
	 */
	protected T getTBean(int position) {
		// XListView adds one header row in every constructor, so a click at position 1 maps to
		// mArrayList index 0.
		return mArrayList.get(position - (mListView == null ? 0 : mListView.getHeaderViewsCount()));
	}

	/**
	 * Does nothing here, and initView does not register it as the list's click listener;
	 * subclasses override it.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onRefresh() {
		// The pager is reset before the fetch so that it asks for page 1. The rows are cleared and
		// the adapter is told right away, so old rows disappear while the new page loads.
		resetPager();
		mArrayList.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		fillDataFromNet();
	}

	@Override
	public void onLoadMore() {
		// The pager is left as it is, so the fetch asks for the page after the current one.
		fillDataFromNet();
	}
}
