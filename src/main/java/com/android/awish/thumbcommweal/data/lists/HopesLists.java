/*
 * Gson-backed parser for a paged HopeBean response: fromJson hands back the list and keeps the
 * parsed object so getPagerBean can report its pager afterwards.
 */
package com.android.awish.thumbcommweal.data.lists;

import com.android.awish.thumbcommweal.data.bean.HopeBean;
import com.android.awish.thumbcommweal.data.bean.PagerBean;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 功能：首页的Pager Jsonlist
 */

public class HopesLists extends BaseGsonParse<HopeBean> {

    private static HopesLists mHopesLists;

    /**
     * 返回当前解析好的数据
     *
     * @param object 传入的json数据
     * @return 返回给调用处用于数据的展示
     */
    public static ArrayList<HopeBean> fromJson(String object) {
        // A JSON syntax error thrown here skips the assignment, keeping the previous response.
        mHopesLists = new Gson().fromJson(object, HopesLists.class);
        if (null != mHopesLists) {
            return mHopesLists.getList();
        }
        return null;
    }

    public static PagerBean getPagerBean() {
        if (null == mHopesLists) {
            return null;
        }
        return mHopesLists.getPager();
    }

}
