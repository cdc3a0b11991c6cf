/*
 * Fills a record row with the item's content and date and turns its state code into a status
 * label; the state alone picks the label, and only "Y" or "y" counts as done.
 */
package com.android.awish.thumbcommweal.ui.adapters;

import android.content.Context;
import android.widget.TextView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.FoundationExchangeRecordBean;

import java.util.ArrayList;

public class FragmentFoundationExchangeRecordAdapter extends TCBaseAdapter<FoundationExchangeRecordBean>{

    public FragmentFoundationExchangeRecordAdapter(Context mContext, ArrayList<FoundationExchangeRecordBean> list, int layoutId) {
        super(mContext, list, layoutId);
    }

    @Override
    public void convertView(ViewHolder helper, FoundationExchangeRecordBean item) {
        TextView tv_content = helper.getView(R.id.id_tv_fragment_exchange_record_item_content);
        TextView tv_date = helper.getView(R.id.id_tv_fragment_exchange_record_item_date);
        TextView tv_state = helper.getView(R.id.id_tv_fragment_exchange_record_item_state);

        tv_content.setText(item.getContent());
        tv_date.setText(item.getDate());

        // Putting the constant first keeps a null state from throwing; null, "N" or any other
        // value shows "未完成" (not done), while "Y" or "y" shows "完成" (done).
        if("Y".equals(item.getState()) || "y".equals(item.getState())){
            tv_state.setText("完成");
        }else{
            tv_state.setText("未完成");
        }
    }
}
