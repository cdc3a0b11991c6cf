/*
 * Gson parser for a paged TaskBean response; fromJson returns the items and caches the parsed
 * object, which getPagerBean then reads.
 */
package com.android.awish.thumbcommweal.data.lists;

import com.android.awish.thumbcommweal.data.bean.PagerBean;
import com.android.awish.thumbcommweal.data.bean.TaskBean;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 功能：任务大厅的Pager Jsonlist
 */

public class TaskLists extends BaseGsonParse<TaskBean> {

    /**
     * Static, so it outlives any one screen and is replaced by each fromJson call.
     */
    private static TaskLists mTaskLists;

    /**
     * 返回当前解析好的数据
     *
     * @param object 传入的json数据
     * @return 返回给调用处用于数据的展示
     */
    public static ArrayList<TaskBean> fromJson(String object) {
        mTaskLists = new Gson().fromJson(object, TaskLists.class);
        if (null != mTaskLists) {
            return mTaskLists.getList();
        }
        return null;
    }

    public static PagerBean getPagerBean() {
        if (null == mTaskLists) {
            return null;
        }
        return mTaskLists.getPager();
    }

}
