/*
 * Binds article rows with title, image, share count, share and read rewards and time, and routes
 * taps on the share icons to one listener set on the adapter. The WeChat icon reports
 * SHARE_WEICHAT_TYPE and the QQ Zone icon reports SHARE_QQZONE_TYPE, each with the row's item, so
 * the host decides what a share does.
 */
package com.android.awish.thumbcommweal.ui.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.ArticleBean;
import com.android.awish.thumbcommweal.interfaces.OnAdapterCommunityFragmentListener;
import com.android.awish.thumbcommweal.utils.MethodUtils;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

public class FragmentTaskShareArticleAdapter extends TCBaseAdapter<ArticleBean>{

    /**
     * These codes are the first argument passed to OnAdapterCommunityFragment and tell the
     * listener which share target was tapped.
     */
    public static final int SHARE_WEICHAT_TYPE = 0;
    public static final int SHARE_SINA_TYPE = 1;
    public static final int SHARE_QQZONE_TYPE = 2;

    /**
     * Kept until it is replaced; it may be null, and share clicks are then dropped.
     */
    private OnAdapterCommunityFragmentListener<ArticleBean> onAdapterCommunityFragmentListener;

    public void setOnAdapterCommunityFragmentListener(OnAdapterCommunityFragmentListener<ArticleBean> onAdapterCommunityFragmentListener){
        this.onAdapterCommunityFragmentListener = onAdapterCommunityFragmentListener;
    }

    public FragmentTaskShareArticleAdapter(Context mContext, ArrayList<ArticleBean> list, int layoutId) {
        super(mContext, list, layoutId);
    }

    @Override
    public void convertView(ViewHolder helper, final ArticleBean item) {
        TextView tv_title = helper.getView(R.id.id_tv_fragment_article_title);
        TextView tv_share_count = helper.getView(R.id.id_tv_merge_article_item_share_count);
        TextView tv_share_money = helper.getView(R.id.id_tv_fragment_article_share_money);
        TextView tv_read_money = helper.getView(R.id.id_tv_fragment_article_read_money);
        TextView tv_time = helper.getView(R.id.id_tv_fragment_article_time);

        NetworkImageView niv_face = helper.getView(R.id.id_iv_fragment_article_face);

        MethodUtils.setDefaultImage(niv_face, item.getArticle_image());

        // For a share count of 5 the text is "5人转发" (five people reposted).
        tv_share_count.setText(item.getSharecount() + "人转发");
        tv_title.setText(item.getArticle_name());
        tv_share_money.setText("分享：" + item.getArticle_share_jifen() + "愿望币/次");
        tv_read_money.setText("阅读收益：" + item.getArticle_read_jifen() + "愿望币/次");
        tv_time.setText(item.getArticle_datetime());

        ImageView iv_share_weichat = helper.getView(R.id.id_iv_merge_article_item_share_weichat);
        ImageView iv_share_qqzone = helper.getView(R.id.id_iv_merge_article_item_share_qqzone);
        ImageView iv_share_more = helper.getView(R.id.id_iv_merge_article_item_share_more);
        // New listeners are attached on each bind and replace any left on a reused row view, so a
        // tap reports the item bound last.
        iv_share_weichat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the click happens, so the listener can be set or changed
                // after rows are bound.
                if(onAdapterCommunityFragmentListener != null){
                    onAdapterCommunityFragmentListener.OnAdapterCommunityFragment(SHARE_WEICHAT_TYPE, item);
                }
            }
        });
        iv_share_qqzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onAdapterCommunityFragmentListener != null){
                    onAdapterCommunityFragmentListener.OnAdapterCommunityFragment(SHARE_QQZONE_TYPE,item);
                }
            }
        });
        iv_share_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
