/*
 * Shows the share-article part of the task center: one request fills five earnings and reading
 * figures, and another fills a column of tappable banner images, one per article type. Both
 * requests go through userServiceManager, and their responses come back to onRequestSuccess tagged
 * by transaction id. Id 0 carries the stats and id 1 carries the type list. The stats request runs
 * again on every resume. The type list is requested once from onActivityCreated, and its rows are
 * appended to ll_container. Tapping a banner passes that type's code to
 * FragmentHomeTaskShareArticle through a second-level activity, and the help button opens a help
 * page the same way.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.ArticleTypeBean;
import com.android.awish.thumbcommweal.data.bean.TaskShareArtcle;
import com.android.awish.thumbcommweal.net.volley.ApiParams;
import com.android.awish.thumbcommweal.ui.activities.TCTwoLevelActivity;
import com.android.awish.thumbcommweal.ui.views.HandyDialog;
import com.android.awish.thumbcommweal.utils.MethodUtils;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 任务中心页面 里面的 分享文章
 */
public class FragmentHomeTaskShare extends TCBaseFragment {
    /**
     * Holds one banner image per article type, added in onRequestSuccess case 1.
     */
    private LinearLayout ll_container;
    /**
     * These five labels are found in initView and written by setBasicData, so initView must have
     * run before a stats response arrives.
     */
    private TextView tv_total_money;
    private TextView tv_today_money;
    private TextView tv_yestday_money;
    private TextView tv_today_read;
    private TextView tv_yestday_read;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_task_share_layout, container, false);
    }

    @Override
    protected void initView(View view) {
        ll_container = (LinearLayout) view.findViewById(R.id.id_ll_fragment_home_task_share_container);
        tv_total_money = (TextView) view.findViewById(R.id.id_tv_fragment_home_task_share_total_money);
        tv_today_money = (TextView) view.findViewById(R.id.id_tv_fragment_home_task_share_today_money);
        tv_yestday_money = (TextView) view.findViewById(R.id.id_tv_fragment_home_task_share_yestday_money);
        tv_today_read = (TextView) view.findViewById(R.id.id_tv_fragment_home_task_share_today_read_count);
        tv_yestday_read = (TextView) view.findViewById(R.id.id_tv_fragment_home_task_share_yestday_read_count);
        Button bt_help = (Button) view.findViewById(R.id.id_bt_home_task_share_article_help);
        // The fragment itself is the listener, so the click is routed through onClick below by
        // view id.
        bt_help.setOnClickListener(this);
    }


    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once per activity creation; banners are appended without clearing ll_container
        // first.
        fillDataFromNet();

    }



    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the stats on each resume so the figures change after the user returns from
        // sharing.
        getBaseData();
    }

    private void getBaseData() {
        ApiParams params = getWithUserIdParams();
        params.with("record_type","1002");
        // Transaction id 0 routes this response to setBasicData.
        userServiceManager.getBasicData(0,"appRecord/taskCenter.do",params);
    }

    @Override
    public void onRequestStart(int transactionId) {

    }

    @Override
    public void onRequestSuccess(int transactionId, String result) {
        switch (transactionId){
            case 0:
                setBasicData(result);
                break;
            case 1:
                try {
                    JSONObject  jsonObject=new JSONObject(result);
                final    JSONArray array = jsonObject.optJSONArray("list");
                    // A missing or empty "list" adds no banners.
                    if (array!=null&&array.length()>0){
                        for (int i = 0; i < array.length(); i++) {
                            // Each array entry is parsed on its own with Gson into the bean that
                            // supplies the image and the type code.
                            final  ArticleTypeBean articleTypeBean=new Gson().fromJson(array.optJSONObject(i).toString(),ArticleTypeBean.class);
                            NetworkImageView imageView = new NetworkImageView(mContext);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Converts 2dp to pixels for the top and bottom margins; at density
                            // 2.0 this gives 4px, and the int cast truncates fractions.
                            int dp_2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
                            params.setMargins(0,dp_2,0,dp_2);
                            imageView.setLayoutParams(params);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);//设置图片显示方式
                            MethodUtils.setDefaultImage(imageView,articleTypeBean.getTyp_img());
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    // The type code goes under the key that
                                    // FragmentHomeTaskShareArticle reads in fillDataFromNet to
                                    // filter its article list.
                                    bundle.putString(FragmentHomeTaskShareArticle.ARTICLE_TYPE_CODE_FLAG,articleTypeBean.getTyp_code());
                                    MethodUtils.startTwoLevelActivity(mContext,"分享文章", TCTwoLevelActivity.SHARE_ARTICLE_FLAG,bundle);
                                }
                            });
                            ll_container.addView(imageView);
                        }
                    }
                } catch (Exception e) {

                }
                break;
        }

    }

    private void setBasicData(String result) {
        TaskShareArtcle taskShareArtcle=new Gson().fromJson(result,TaskShareArtcle.class);
        // Only the number between the full-width colon and "愿" is passed as the coloured range;
        // for 25 the text is "分享文章收益：25愿望币", giving start 7 and end 9.
        String total = "分享文章收益："+(taskShareArtcle.getTotal_num()==0?0:taskShareArtcle.getTotal_num())+"愿望币";
        tv_total_money.setText(MethodUtils.changeTextViewSubColor(total,Color.RED,total.indexOf("：")+1,total.indexOf("愿")));
        String today = (taskShareArtcle.getTodayGet_num()==0?0:taskShareArtcle.getTodayGet_num())+"愿望币";
        // This text has no prefix, so the range starts at 0; for 3 it is "3愿望币", giving range 0 to
        // 1.
        tv_today_money.setText(MethodUtils.changeTextViewSubColor(today,Color.RED,0,today.indexOf("愿")));
        // The value from getTommrowGet_num is shown in the yesterday-money label.
        String tomorrow = (taskShareArtcle.getTommrowGet_num()==0?0:taskShareArtcle.getTommrowGet_num())+"愿望币";
        tv_yestday_money.setText(MethodUtils.changeTextViewSubColor(tomorrow,Color.RED,0,tomorrow.indexOf("愿")));
        String read = "今日阅读："+(taskShareArtcle.getTodayRead_num()==0?0:taskShareArtcle.getTodayRead_num())+"篇";
        // For 12 the text is "今日阅读：12篇", so the range runs from 5 to 7, covering "12".
        tv_today_read.setText(MethodUtils.changeTextViewSubColor(read,Color.RED,read.indexOf("：")+1,read.indexOf("篇")));
        String red = "昨日阅读："+(taskShareArtcle.getTommrowRead_num()==0?0:taskShareArtcle.getTommrowRead_num())+"篇";
        tv_yestday_read.setText(MethodUtils.changeTextViewSubColor(red,Color.RED,red.indexOf("：")+1,red.indexOf("篇")));

    }

    @Override
    public void onRequestFailed(int transactionId, String result) {
        super.onRequestFailed(transactionId, result);
        if (transactionId==0){
            // Only a failed stats request dismisses the top dialog; a failed type-list request is
            // left to the base handler.
            HandyDialog.dismissTopDialog();
        }
    }

    /**
     * 从网络获取数据
     */
    @Override
    protected void fillDataFromNet() {
        // Transaction id 1 routes the type list to the banner-building branch, and this request
        // sends no extra parameters.
        userServiceManager.getMyList(1,"appArticle/listAllArticleType.do",null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_bt_home_task_share_article_help:
                Bundle bundle = new Bundle();
                // The note_type value is handed unchanged to the help page.
                bundle.putString("note_type","2006");
                MethodUtils.startTwoLevelActivity(mContext,"分享帮助",TCTwoLevelActivity.SHARE_HELP_FLAG,bundle);

                break;
        }
    }
}
