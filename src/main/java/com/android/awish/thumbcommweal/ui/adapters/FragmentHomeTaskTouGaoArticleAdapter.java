/*
 * Adapter over ArticleBean lists with an empty convertView: rows use the given layout id, but no
 * article field is written into them.
 */
package com.android.awish.thumbcommweal.ui.adapters;

import android.content.Context;

import com.android.awish.thumbcommweal.data.bean.ArticleBean;

import java.util.ArrayList;

public class FragmentHomeTaskTouGaoArticleAdapter extends TCBaseAdapter<ArticleBean>{


    public FragmentHomeTaskTouGaoArticleAdapter(Context mContext, ArrayList<ArticleBean> list, int layoutId) {
        super(mContext, list, layoutId);
    }

    @Override
    public void convertView(ViewHolder helper, ArticleBean item) {
    }
}
