/*
 * Shows one invited user per row by reusing the exchange-record row ids: the invited user id goes
 * into the content view, the login time into the date view and the reward into the state view.
 */
package com.android.awish.thumbcommweal.ui.adapters;

import android.content.Context;
import android.widget.TextView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.InvitedRecordBean;

import java.util.ArrayList;

public class FragmentInvitedRecordAdapter extends TCBaseAdapter<InvitedRecordBean>{

    public FragmentInvitedRecordAdapter(Context mContext, ArrayList<InvitedRecordBean> list, int layoutId) {
        super(mContext, list, layoutId);
    }

    @Override
    public void convertView(ViewHolder helper, InvitedRecordBean item) {
        TextView tv_id = helper.getView(R.id.id_tv_fragment_exchange_record_item_content);
        TextView tv_register_time = helper.getView(R.id.id_tv_fragment_exchange_record_item_date);
        TextView tv_money = helper.getView(R.id.id_tv_fragment_exchange_record_item_state);

        // Concatenating with "" hands setText a String whatever type the id has; a null id shows
        // as "null".
        tv_id.setText(""+item.getArrived_buserid());
        tv_money.setText(item.getArrived_jl());
        tv_register_time.setText(item.getArrived_blogintime());
    }
}
