/*
 * List adapter for foundation-total rows: a row whose item has a null user name shows neither text
 * view; any other row shows a numbered name and a total sentence whose amount is drawn in red
 * through MethodUtils.changeTextViewSubColor.
 */
package com.android.awish.thumbcommweal.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.DrbFoundationBean;
import com.android.awish.thumbcommweal.utils.MethodUtils;

import java.util.ArrayList;

public class FragmentDrbFoundationAdapter extends TCBaseAdapter<DrbFoundationBean>{


    public FragmentDrbFoundationAdapter(Context mContext, ArrayList<DrbFoundationBean> list, int layoutId) {
        super(mContext, list, layoutId);
    }

    @Override
    public void convertView(ViewHolder helper, DrbFoundationBean item) {
        TextView tv_name = helper.getView(R.id.id_tv_fragment_drb_item_name);
        TextView tv_foundation_count = helper.getView(R.id.id_tv_fragment_drb_item_foundation_count);
        // Both branches set visibility, so if a row view hidden for a null-name item is reused, it
        // is shown again.
        if(item.getUser_name() == null){
            tv_name.setVisibility(View.GONE);
            tv_foundation_count.setVisibility(View.GONE);
        }else{
            tv_name.setVisibility(View.VISIBLE);
            tv_foundation_count.setVisibility(View.VISIBLE);

            // Numbering starts at 4: the first element of the list shows "4、" before its name.
            tv_name.setText((list.indexOf(item)+4) + "、" + item.getUser_name());
            String foundationCountStr = "公益基金总额：" + item.getTotal() + "愿望币";
            // For a total of 120 the text is "公益基金总额：120愿望币"; the bounds passed are 7 and 10,
            // which enclose just "120".
            tv_foundation_count.setText(MethodUtils.changeTextViewSubColor(foundationCountStr, Color.parseColor("#E4393C"), foundationCountStr.indexOf("：") + 1, foundationCountStr.indexOf("愿")));
        }
    }
}
