/*
 * Adapter over FoundationProjectBean lists whose convertView writes nothing into the row, so no
 * project field reaches the row views.
 */
package com.android.awish.thumbcommweal.ui.adapters;

import android.content.Context;

import com.android.awish.thumbcommweal.data.bean.FoundationProjectBean;

import java.util.ArrayList;

public class FragmentFoundationProjectAdapter extends TCBaseAdapter<FoundationProjectBean>{


    public FragmentFoundationProjectAdapter(Context mContext, ArrayList<FoundationProjectBean> list, int layoutId) {
        super(mContext, list, layoutId);
    }

    @Override
    public void convertView(ViewHolder helper, FoundationProjectBean item) {
    }
}
