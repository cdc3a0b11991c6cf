/*
 * Parses a paged JSON response of FoundationExchangeRecordBean items with Gson; fromJson returns
 * the list and stores the parsed object in a static field that getPagerBean later reads.
 */
package com.android.awish.thumbcommweal.data.lists;

import com.android.awish.thumbcommweal.data.bean.FoundationExchangeRecordBean;
import com.android.awish.thumbcommweal.data.bean.PagerBean;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 功能：兑换记录的Pager Jsonlist
 */

public class ExchangeRecordLists extends BaseGsonParse<FoundationExchangeRecordBean> {

    /**
     * One slot shared by all callers: two screens parsing in turn see the pager of whichever
     * response came last.
     */
    private static ExchangeRecordLists mExchangeRecordLists;

    /**
     * 返回当前解析好的数据
     *
     * @param object 传入的json数据
     * @return 返回给调用处用于数据的展示
     */
    public static ArrayList<FoundationExchangeRecordBean> fromJson(String object) {
        mExchangeRecordLists = new Gson().fromJson(object, ExchangeRecordLists.class);
        if (null != mExchangeRecordLists) {
            return mExchangeRecordLists.getList();
        }
        return null;
    }

    public static PagerBean getPagerBean() {
        if (null == mExchangeRecordLists) {
            return null;
        }
        return mExchangeRecordLists.getPager();
    }

}
