/*
 * Shows a reset-information page and a reset-password page in a ViewPager, with one button for
 * each. Clicking a button and swiping a page both call setTextColor. It marks the selected tab
 * grey and the other "#222222".
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.awish.thumbcommweal.R;

import java.util.ArrayList;

public class PersonSettingFragment extends TCBaseFragment {

	/**
	 * Index 0 is the information page and 1 is the password page. setTextColor and the click
	 * handler assume this order.
	 */
	private ArrayList<TCBaseFragment> fragments = new ArrayList<TCBaseFragment>();
	private Button mInformation;
	private Button mPssword;
	
	private ViewPager mViewPager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_person_setting_layout, container, false);
	}

	@Override
	protected void initView(View view) {
		fragments.add(PersonSettingResetInformationFragment.getInstance());
		fragments.add(PersonSettingResetPasswordFragment.getInstance());
		
		mInformation = (Button) view.findViewById(R.id.id_bt_fragment_person_settting_information);
		mPssword = (Button) view.findViewById(R.id.id_bt_fragment_person_settting_password);
		// The information tab starts grey to match page 0, because no page-selected event fires
		// for the first page.
		mInformation.setTextColor(Color.GRAY);
		mInformation.setOnClickListener(this);
		mPssword.setOnClickListener(this);
		
		mViewPager = (ViewPager) view.findViewById(R.id.id_vp_fragment_person_setting_container);
		mViewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager()));
		// Only onPageSelected acts, so the tab colors change once a swipe settles, not while it
		// scrolls.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener () {

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			@Override
			public void onPageSelected(int position) {
				setTextColor(position);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_bt_fragment_person_settting_information:
				mViewPager.setCurrentItem(0);
				setTextColor(0);
				break;
			case R.id.id_bt_fragment_person_settting_password:
				mViewPager.setCurrentItem(1);
				setTextColor(1);
				break;
		}
	}
	
	/**
	 * Any position other than 0 is treated as the password tab.
	 */
	private void setTextColor (int postion) {
		if (postion == 0) {
			mInformation.setTextColor(Color.GRAY);
			mPssword.setTextColor(Color.parseColor("#222222"));
		} else {
			mInformation.setTextColor(Color.parseColor("#222222"));
			mPssword.setTextColor(Color.GRAY);
		}
	}
	
	/**
	 * Returns the prebuilt fragments by position. The page count is the size of the fragments
	 * list, which is two after initView.
	 */
	class MyViewPagerAdapter extends FragmentStatePagerAdapter {

		public MyViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int postion) {
			return fragments.get(postion);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
		
	}
}
