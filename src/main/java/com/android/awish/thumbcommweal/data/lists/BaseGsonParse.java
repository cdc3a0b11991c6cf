/*
 * Generic paged response; callers parse it through a TypeToken so Gson knows the element type, and
 * a missing key leaves list or pager null.
 */
package com.android.awish.thumbcommweal.data.lists;

import com.android.awish.thumbcommweal.data.bean.PagerBean;

import java.util.ArrayList;

/**
 * 功能：分页列表的 Json 结构：{"list":[...],"pager":{...}}
 */
public class BaseGsonParse<T> {

    private ArrayList<T> list;
    private PagerBean pager;

    public ArrayList<T> getList() {
        return list;
    }

    public PagerBean getPager() {
        return pager;
    }
}
