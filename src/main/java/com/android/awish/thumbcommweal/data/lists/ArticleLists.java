/*
 * Parses a paged JSON response of ArticleBean items with Gson and keeps the parsed object in a
 * static field, so getPagerBean returns paging data only for the latest fromJson call.
 */
package com.android.awish.thumbcommweal.data.lists;

import com.android.awish.thumbcommweal.data.bean.ArticleBean;
import com.android.awish.thumbcommweal.data.bean.PagerBean;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 功能：关于记录的Pager Jsonlist
 */

public class ArticleLists extends BaseGsonParse<ArticleBean> {

    /**
     * Null until fromJson runs; a Gson exception skips the assignment and leaves the prior value
     * in place.
     */
    private static ArticleLists mArticleLists;

    /**
     * 返回当前解析好的数据
     *
     * @param object 传入的json数据
     * @return 返回给调用处用于数据的展示
     */
    public static ArrayList<ArticleBean> fromJson(String object) {
        mArticleLists = new Gson().fromJson(object, ArticleLists.class);
        if (null != mArticleLists) {
            return mArticleLists.getList();
        }
        return null;
    }

    public static PagerBean getPagerBean() {
        if (null == mArticleLists) {
            return null;
        }
        return mArticleLists.getPager();
    }

}
