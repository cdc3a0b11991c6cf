/*
 * Parses a paged InvitedRecordBean response with Gson; fromJson returns its list and caches the
 * parsed object statically, and getPagerBean returns that object's pager, or null before any
 * parse.
 */
package com.android.awish.thumbcommweal.data.lists;

import com.android.awish.thumbcommweal.data.bean.InvitedRecordBean;
import com.android.awish.thumbcommweal.data.bean.PagerBean;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 功能：邀请记录的Pager Jsonlist
 */

public class InvitedRecordLists extends BaseGsonParse<InvitedRecordBean> {

    private static InvitedRecordLists mInvitedRecordLists;

    /**
     * 返回当前解析好的数据
     *
     * @param object 传入的json数据
     * @return 返回给调用处用于数据的展示
     */
    public static ArrayList<InvitedRecordBean> fromJson(String object) {
        mInvitedRecordLists = new Gson().fromJson(object, InvitedRecordLists.class);
        if (null != mInvitedRecordLists) {
            // Returns null rather than an empty list when Gson yields no object, so callers need a
            // null check.
            return mInvitedRecordLists.getList();
        }
        return null;
    }

    public static PagerBean getPagerBean() {
        if (null == mInvitedRecordLists) {
            return null;
        }
        return mInvitedRecordLists.getPager();
    }

}
