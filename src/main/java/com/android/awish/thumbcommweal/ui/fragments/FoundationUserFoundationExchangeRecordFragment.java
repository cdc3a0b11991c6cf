/*
 * Shows a paged list of coupons in the shared base list layout. The first page is requested once
 * the activity is created. Each successful response is parsed into CouponBean rows that are
 * appended while the base pager is updated. Tapping a row opens a coupon detail screen in a
 * two-level activity and passes the chosen coupon in a Bundle.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.CouponBean;
import com.android.awish.thumbcommweal.data.lists.CouponLists;
import com.android.awish.thumbcommweal.ui.activities.TCTwoLevelActivity;
import com.android.awish.thumbcommweal.ui.adapters.FragmentCouponAdapter;
import com.android.awish.thumbcommweal.utils.MethodUtils;

import java.util.ArrayList;

/**
 * @function:红包fragment
 */
public class FoundationUserFoundationExchangeRecordFragment extends TCBaseListFragment<CouponBean> {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Uses the generic list layout, so the list view, its empty view and paging come from the
		// base class setup.
		return inflater.inflate(R.layout.base_listview_layout, container, false);
	}
	
	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		
		adapter = new FragmentCouponAdapter(mContext, 
				mArrayList, R.layout.lv_fragment_coupon_item_layout);
		
		mListView.setAdapter(adapter);
		// Row taps are handled by onItemClick below.
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		fillDataFromNet();
	}

	@Override
	protected void fillDataFromNet() {
		// Pager parameters from the base class are sent with request id 0.
		userServiceManager.getMyList(0, "appCoupon/listPageAllCoupon.do", getParamsWithPager());
	}

	@Override
	public void onRequestStart(int requestId) {
	}

	/**
	 * Unlike the sibling lists, this one does not check the request id, so every success callback
	 * is parsed as a coupon page.
	 */
	@Override
	public void onRequestSuccess(int requestId, String content) {
		try {
			ArrayList<CouponBean> tempList = CouponLists.fromJson(content);
			if (tempList != null && !tempList.isEmpty()) {
				// The page state is copied from CouponLists' static pager bean, which the
				// preceding fromJson call filled.
				getBasePager().setCurrentPage(CouponLists.getPagerBean().getCurrentPage());
				getBasePager().setPageCount(CouponLists.getPagerBean().getPageCount());
				// Rows are appended, so pages build up in the shared list bound to the adapter.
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// getTBean(position) fetches the tapped coupon. It is stored as a Serializable under the
		// key that FragmentCouponInformation reads.
		bundle.putSerializable(FragmentCouponInformation.COUPON_BEAN_FLAG, getTBean(position));
		// Opens the two-level activity with its title text and the EXCHANGE_COUPON_INFORMATION
		// page constant, which selects the coupon detail page.
		MethodUtils.startTwoLevelActivity(mContext, "兑换好券", TCTwoLevelActivity.EXCHANGE_COUPON_INFORMATION, bundle);
	}
}
