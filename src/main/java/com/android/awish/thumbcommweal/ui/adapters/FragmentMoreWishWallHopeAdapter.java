/*
 * Fills three content TextViews in one row with the same hope text, sizing each by the hope type
 * before setting its text. Each of the three blocks runs the same type check for its own view, so
 * all three views end up with the same size and the same text for a given item.
 */
package com.android.awish.thumbcommweal.ui.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.HopeBean;

import java.util.ArrayList;

public class FragmentMoreWishWallHopeAdapter extends TCBaseAdapter<HopeBean>{


    public FragmentMoreWishWallHopeAdapter(Context mContext, ArrayList<HopeBean> list, int layoutId) {
        super(mContext, list, layoutId);
    }

    @Override
    public void convertView(ViewHolder helper, HopeBean item) {
        TextView tv_content = helper.getView(R.id.id_tv_fragment_hope_content);

        // This uses the same type-to-size mapping as the other two views: "4001" from 12 sp,
        // "4002" from 14 sp, and anything else from 10 sp. Each value is converted to pixels and
        // set as pixels. A change to the mapping has to be made in all three blocks.
        if("4001".equals(item.getHope_type())){
            // At a scaledDensity of 3, 12 sp is 36 px and 14 sp is 42 px; setting COMPLEX_UNIT_PX
            // then applies that pixel value unchanged.
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, mContext.getResources().getDisplayMetrics()));
        }else if("4002".equals(item.getHope_type())){
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,14,mContext.getResources().getDisplayMetrics()));
        }else {
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,10,mContext.getResources().getDisplayMetrics()));
        }

        tv_content.setText(item.getHope_content());

        // The second view repeats the first view's steps with the same item, so its size and text
        // match tv_content.
        TextView tv_content1 = helper.getView(R.id.id_tv_fragment_hope_content1);

        if("4001".equals(item.getHope_type())){
            tv_content1.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, mContext.getResources().getDisplayMetrics()));
        }else if("4002".equals(item.getHope_type())){
            tv_content1.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,14,mContext.getResources().getDisplayMetrics()));
        }else {
            tv_content1.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,10,mContext.getResources().getDisplayMetrics()));
        }

        tv_content1.setText(item.getHope_content());

        // The third view gets the same steps; a null or unknown type falls to the 10 sp branch
        // here too, because the constant-first equals never throws on a null type.
        TextView tv_content2 = helper.getView(R.id.id_tv_fragment_hope_content2);

        if("4001".equals(item.getHope_type())){
            tv_content2.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, mContext.getResources().getDisplayMetrics()));
        }else if("4002".equals(item.getHope_type())){
            tv_content2.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,14,mContext.getResources().getDisplayMetrics()));
        }else {
            tv_content2.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,10,mContext.getResources().getDisplayMetrics()));
        }

        tv_content2.setText(item.getHope_content());
    }
}
