/*
 * Shows a hope's text in a single row TextView whose size follows the hope type, so the type code
 * decides how large each wish appears. The size is set in every branch before the text, so a
 * reused row never keeps the previous item's size.
 */
package com.android.awish.thumbcommweal.ui.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.HopeBean;

import java.util.ArrayList;

public class FragmentHomeWishWallHopeAdapter extends TCBaseAdapter<HopeBean>{


    public FragmentHomeWishWallHopeAdapter(Context mContext, ArrayList<HopeBean> list, int layoutId) {
        super(mContext, list, layoutId);
    }

    @Override
    public void convertView(ViewHolder helper, HopeBean item) {

        TextView tv_content = helper.getView(R.id.id_tv_fragment_hope_content);

        // The sp size is converted to pixels and set as pixels. Type "4001" is sized from 12,
        // "4002" from 14, and every other value, including null, from 10.
        if("4001".equals(item.getHope_type())){
            // With a display scaledDensity of 2, 12 sp becomes 24 px, and that value is then set
            // as a pixel size.
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, mContext.getResources().getDisplayMetrics()));
        }else if("4002".equals(item.getHope_type())){
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,14,mContext.getResources().getDisplayMetrics()));
        }else {
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,10,mContext.getResources().getDisplayMetrics()));
        }

        tv_content.setText(item.getHope_content());
    }
}
