/*
 * Gson parse of a paged DrbFoundationBean response; fromJson returns the item list and caches the
 * parsed object, and getPagerBean reads that cache, so the two calls must run in that order.
 */
package com.android.awish.thumbcommweal.data.lists;

import com.android.awish.thumbcommweal.data.bean.DrbFoundationBean;
import com.android.awish.thumbcommweal.data.bean.PagerBean;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 功能：点滴爆发公益基金 Pager Jsonlist
 */

public class DRBFoundationLists extends BaseGsonParse<DrbFoundationBean> {

    private static DRBFoundationLists mDrbFoundationLists;

    /**
     * 返回当前解析好的数据
     *
     * @param object 传入的json数据
     * @return 返回给调用处用于数据的展示
     */
    public static ArrayList<DrbFoundationBean> fromJson(String object) {
        mDrbFoundationLists = new Gson().fromJson(object, DRBFoundationLists.class);
        if (null != mDrbFoundationLists) {
            return mDrbFoundationLists.getList();
        }
        return null;
    }

    /**
     * Null before any fromJson call or after one that parsed to null.
     */
    public static PagerBean getPagerBean() {
        if (null == mDrbFoundationLists) {
            return null;
        }
        return mDrbFoundationLists.getPager();
    }

}
