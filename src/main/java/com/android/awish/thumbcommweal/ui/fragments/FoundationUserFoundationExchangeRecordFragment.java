package com.android.awish.thumbcommweal.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.CouponBean;
import com.android.awish.thumbcommweal.ui.adapters.FragmentCouponAdapter;

/**
 * @function:红包fragment
 */
public class CouponFragment extends TCBaseListFragment<CouponBean> {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching, since the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.base_listview_layout, container, false);
	}
	
	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		
		// The adapter is built over mArrayList, so later additions to that list show after a
		// notify call.
		adapter = new FragmentCouponAdapter(mContext, 
				mArrayList, R.layout.lv_fragment_coupon_item_layout);
		
		// test data
		for(int i = 0; i < 5; i++) {
			mArrayList.add(new CouponBean());
		}
		
		// The adapter is set only after the rows are added, so the first layout already shows
		// them.
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
}
