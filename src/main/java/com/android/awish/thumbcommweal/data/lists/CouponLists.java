/*
 * Turns a paged JSON response of CouponBean items into a list via Gson, remembering the whole
 * parsed object statically so a later getPagerBean call can read its pager.
 */
package com.android.awish.thumbcommweal.data.lists;

import com.android.awish.thumbcommweal.data.bean.CouponBean;
import com.android.awish.thumbcommweal.data.bean.PagerBean;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 功能：找零钱的Pager Jsonlist
 */

public class CouponLists extends BaseGsonParse<CouponBean> {

    private static CouponLists mCouponLists;

    /**
     * 返回当前解析好的数据
     *
     * @param object 传入的json数据
     * @return 返回给调用处用于数据的展示
     */
    public static ArrayList<CouponBean> fromJson(String object) {
        // Overwritten on every call, including with null, which makes getPagerBean return null
        // too.
        mCouponLists = new Gson().fromJson(object, CouponLists.class);
        if (null != mCouponLists) {
            return mCouponLists.getList();
        }
        return null;
    }

    public static PagerBean getPagerBean() {
        if (null == mCouponLists) {
            return null;
        }
        return mCouponLists.getPager();
    }

}
