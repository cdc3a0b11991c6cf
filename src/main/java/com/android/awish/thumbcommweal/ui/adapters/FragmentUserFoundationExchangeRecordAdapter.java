package com.android.awish.thumbcommweal.ui.adapters;

import android.content.Context;

import com.android.awish.thumbcommweal.data.bean.ExchangeRecordBean;

import java.util.ArrayList;

/**
 * Adapter for user exchange record rows; it binds nothing, so rows show only the layout's own
 * content.
 */
public class FragmentUserFoundationExchangeRecordAdapter extends TCBaseAdapter<ExchangeRecordBean>{

    public FragmentUserFoundationExchangeRecordAdapter(Context mContext, ArrayList<ExchangeRecordBean> list, int layoutId) {
        super(mContext, list, layoutId);
    }

    @Override
    public void convertView(ViewHolder helper, ExchangeRecordBean item) {
    }
}
