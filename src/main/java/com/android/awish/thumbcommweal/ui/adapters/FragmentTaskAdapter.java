/*
 * Turns each task record into a row of label, time and reward; the label comes from a numeric
 * record type and the reward value is shown as plain text.
 */
package com.android.awish.thumbcommweal.ui.adapters;

import android.content.Context;
import android.widget.TextView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.TaskBean;

import java.util.ArrayList;

public class FragmentTaskAdapter extends TCBaseAdapter<TaskBean>{


    public FragmentTaskAdapter(Context mContext, ArrayList<TaskBean> list, int layoutId) {
        super(mContext, list, layoutId);
    }

    @Override
    public void convertView(ViewHolder helper, TaskBean item) {
        TextView tv_content = helper.getView(R.id.id_tv_fragment_exchange_record_item_content);
        TextView tv_date = helper.getView(R.id.id_tv_fragment_exchange_record_item_date);
        TextView tv_state = helper.getView(R.id.id_tv_fragment_exchange_record_item_state);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric type such as
        // "10a", and this method does not catch it.
        int type = Integer.parseInt(item.getRecord_type());
        // Only 1001, 1002 and 1004 have a label; any other type shows none.
        switch(type){
            case 1001:
                tv_content.setText("文章阅读");
                break;
            case 1002:
                tv_content.setText("文章分享");
                break;
            case 1004:
                tv_content.setText("许愿");
                break;
            default:
                // Setting an empty string clears a label left by an item bound earlier to the same
                // row view.
                tv_content.setText("");
                break;
        }
        tv_date.setText(item.getRecord_time());
        tv_state.setText(""+item.getRecord_get());
    }
}
