/*
 * Turns a paged FoundationProjectBean JSON response into a list through Gson and keeps the parsed
 * object in a static field for a following getPagerBean call.
 */
package com.android.awish.thumbcommweal.data.lists;

import com.android.awish.thumbcommweal.data.bean.FoundationProjectBean;
import com.android.awish.thumbcommweal.data.bean.PagerBean;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 功能：点滴爆发公益项目 Pager Jsonlist
 */

public class ProjectLists extends BaseGsonParse<FoundationProjectBean> {

    private static ProjectLists mProjectLists;

    /**
     * 返回当前解析好的数据
     *
     * @param object 传入的json数据
     * @return 返回给调用处用于数据的展示
     */
    public static ArrayList<FoundationProjectBean> fromJson(String object) {
        mProjectLists = new Gson().fromJson(object, ProjectLists.class);
        if (null != mProjectLists) {
            return mProjectLists.getList();
        }
        return null;
    }

    /**
     * Reads the cached parse, so it reflects only the most recent fromJson call, or null if
     * nothing was parsed yet.
     */
    public static PagerBean getPagerBean() {
        if (null == mProjectLists) {
            return null;
        }
        return mProjectLists.getPager();
    }

}
