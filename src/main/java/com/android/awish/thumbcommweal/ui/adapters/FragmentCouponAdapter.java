/*
 * Binds one coupon item per list row by copying its name into the title TextView and its need
 * value into the need-money TextView; the row layout given to the constructor has to contain both
 * view ids.
 */
package com.android.awish.thumbcommweal.ui.adapters;

import android.content.Context;
import android.widget.TextView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.CouponBean;

import java.util.ArrayList;

public class FragmentCouponAdapter extends TCBaseAdapter<CouponBean>{


    public FragmentCouponAdapter(Context mContext, ArrayList<CouponBean> list, int layoutId) {
        super(mContext, list, layoutId);
    }

    @Override
    public void convertView(ViewHolder helper, CouponBean item) {
        TextView tv_title = helper.getView(R.id.id_tv_fragment_coupon_title);
        TextView tv_nedd_money = helper.getView(R.id.id_tv_fragment_coupon_need_money);
        tv_title.setText(item.getYhq_name());
        tv_nedd_money.setText(item.getYhq_need());
    }
}
