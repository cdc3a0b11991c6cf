/*
 * Binds notice rows: each item's note title is written into the content view and its note time
 * into the time view, with no other formatting or branching.
 */
package com.android.awish.thumbcommweal.ui.adapters;

import android.content.Context;
import android.widget.TextView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.NoteTypeBean;

import java.util.ArrayList;

public class FragmentPersonalXTGGAdapter extends TCBaseAdapter<NoteTypeBean>{


    public FragmentPersonalXTGGAdapter(Context mContext, ArrayList<NoteTypeBean> list, int layoutId) {
        super(mContext, list, layoutId);
    }

    @Override
    public void convertView(ViewHolder helper, NoteTypeBean item) {
        TextView tv_time = helper.getView(R.id.id_tv_fragment_personal_xtgg_item_time);
        TextView tv_content = helper.getView(R.id.id_tv_fragment_personal_xtgg_item_content);

        // The note title, not a body field, fills the content view.
        tv_content.setText(item.getNote_title());
        tv_time.setText(item.getNote_time());
    }
}
