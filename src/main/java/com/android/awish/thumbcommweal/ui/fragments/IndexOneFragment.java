/*
 * Builds the first home tab: a self-scrolling banner of three pages and a line showing the user's
 * unused wish coins. The banner pages are created in initView with local images. Request 1, sent
 * once from onActivityCreated, later points them at server images and gives each page a click that
 * opens a web detail screen. Request 0 fetches the score; fillDataFromNet sends it on every
 * resume, and onRequestEnd hides the progress bar for it. Both answers arrive in onRequestSuccess,
 * where the request id picks the branch.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.BannerImageBean;
import com.android.awish.thumbcommweal.data.bean.WebViewInformationBean;
import com.android.awish.thumbcommweal.engine.UserServiceManagerImpl;
import com.android.awish.thumbcommweal.net.volley.RequestManager;
import com.android.awish.thumbcommweal.ui.activities.TCTwoLevelActivity;
import com.android.awish.thumbcommweal.ui.views.AutoScrollViewPager;
import com.android.awish.thumbcommweal.utils.Constants;
import com.android.awish.thumbcommweal.utils.MethodUtils;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能描述：首页Fragment
 *
 */
public class IndexOneFragment extends TCBaseFragment {
    // 首页Fragment
    private static IndexOneFragment mIndexOneFragment;
    private TextView tv_money_count;
    private AutoScrollViewPager autoScrollViewPager;
    /**
     * A fixed set of page views, created once in initView and reused both by the pager and by the
     * banner answer, which looks them up by index.
     */
    private ArrayList<NetworkImageView> bannerList;
    private ProgressBar pb_tv;

    /**
     * Unlike the other tabs, the instance is created lazily once and then returned on every later
     * call.
     */
    public static IndexOneFragment getInstance() {
        if (mIndexOneFragment == null) {
            mIndexOneFragment = new IndexOneFragment();
        }
        return mIndexOneFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index_one_layout, container,
                false);
    }

    @Override
    protected void initView(View view) {
        pb_tv = (ProgressBar) view.findViewById(R.id.id_pb_iv_progress);
        tv_money_count = (TextView) view.findViewById(R.id.id_tv_fragment_index_one_total_money);
        bannerList = new ArrayList<>();
        // These local images stay visible until the banner answer sets server URLs on these same
        // view objects.
        NetworkImageView imageView1 = new NetworkImageView(mContext);
        imageView1.setImageResource(R.drawable.sliding1);
        bannerList.add(imageView1);
        NetworkImageView imageView = new NetworkImageView(mContext);
        imageView.setImageResource(R.drawable.sliding2);
        bannerList.add(imageView);
        NetworkImageView imageView2 = new NetworkImageView(mContext);
        imageView2.setImageResource(R.drawable.sliding3);
        bannerList.add(imageView2);


        // CENTER_CROP makes each image fill its page, cropping whatever overflows instead of
        // leaving empty bands.
        for (int ii=0;ii<bannerList.size();ii++){
            bannerList.get(ii).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        autoScrollViewPager = (AutoScrollViewPager) view.findViewById(R.id.id_top_banner_viewpager);
        // Scrolling settings are applied and auto-scroll is started before setAdapter attaches the
        // pages.
        autoScrollViewPager.setCycle(true);
        autoScrollViewPager.setInterval(5000);
        autoScrollViewPager.setScrollDurationFactor(4);
        autoScrollViewPager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_TO_PARENT);
        autoScrollViewPager.setStopScrollWhenTouch(true);
        autoScrollViewPager.startAutoScroll();
        // The pages are the prebuilt views themselves. instantiateItem adds the stored view and
        // returns it as the key, isViewFromObject compares by identity, and destroyItem removes
        // the same view, so no page view is ever recreated.
        autoScrollViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return bannerList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(bannerList.get(position));
                return bannerList.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(bannerList.get(position));
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requested only once per activity creation, unlike the score, so resuming the tab does
        // not reload the banner.
        userServiceManager.getMyList(1, "appRecord/listTop3Image.do", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The score is fetched again every time the fragment resumes.
        fillDataFromNet();
    }

    @Override
    protected void fillDataFromNet() {
        // The manager is created on demand if it is still null, with this fragment passed as the
        // callback.
        if (userServiceManager == null) {
            userServiceManager = new UserServiceManagerImpl(mContext, this);
        }
        // Id 0 ties the answer to the score branch in onRequestSuccess and to the progress-bar
        // branch in onRequestEnd.
        userServiceManager.getBasicData(0, "appRecord/getUserTotalScore.do", getWithUserIdParams());
    }


    @Override
    public void onRequestStart(int requestId) {
    }



    @Override
    public void onRequestEnd(int requestId) {
        super.onRequestEnd(requestId);
        switch (requestId) {
            case 0:
                // The null check skips hiding when initView has not yet set the bar.
                if (pb_tv != null) {
                    pb_tv.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestId, String content) {
        switch (requestId) {
            case 0:
                String countMoney;
                JSONObject jsonObject;
                // Any parse failure is swallowed, and the coin text keeps its previous value.
                try {
                    jsonObject = new JSONObject(content);
                    // optDouble gives NaN when the key is missing or not numeric, and the int cast
                    // truncates: 12.9 shows as "12 愿望币", and a missing key shows as "0 愿望币"
                    // because NaN casts to 0.
                    double money = jsonObject.optDouble("noUseScore");
                    countMoney = String.valueOf((int) money);
                    tv_money_count.setText(countMoney + " 愿望币");
                } catch (Exception ignored) {

                }
                break;
            case 1:

                JSONArray jsonArray1;

                try {
                    // Reuses the jsonObject variable declared in the score branch, since all cases
                    // share one switch scope.
                    jsonObject = new JSONObject(content);
                    jsonArray1 = jsonObject.optJSONArray("list");
                    if (jsonArray1 != null && jsonArray1.length() > 0) {
                        // Entries map by index onto the three prebuilt pages. A fourth entry makes
                        // bannerList.get throw, and the catch below ends the loop, so only three
                        // images are ever shown and earlier pages keep their new images.
                        for (int ii = 0; ii < jsonArray1.length(); ii++) {
                            // A new Gson parses each entry; the variable is final so the click
                            // listener below captures this entry rather than a later one.
                            final BannerImageBean bannerImageBean =
                                    new Gson().fromJson(jsonArray1.optJSONObject(ii).toString(), BannerImageBean.class);
                            NetworkImageView imageView = bannerList.get(ii);
                            // The same drawable serves as the image while loading and as the image
                            // when loading fails.
                            imageView.setDefaultImageResId(R.drawable.img_default_image);
                            imageView.setErrorImageResId(R.drawable.img_default_image);
                            // The image name from the answer is appended to
                            // Constants.IMAGE_BASE_URL to form the full address.
                            imageView.setImageUrl(
                                    Constants.IMAGE_BASE_URL + bannerImageBean.getImg_name(),
                                    RequestManager.getImageLoader());
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    // img_url serves both as the page to open and as the share
                                    // link, and the banner's full image address becomes the share
                                    // picture.
                                    WebViewInformationBean webViewInformationBean=new WebViewInformationBean(bannerImageBean.getImg_url());
                                    webViewInformationBean.setShareUrl(bannerImageBean.getImg_url());
                                    webViewInformationBean.setShareImagePath(Constants.IMAGE_BASE_URL+  bannerImageBean.getImg_name());
                                    webViewInformationBean.setShareTitle("爱愿望");
                                    webViewInformationBean.setShareContent("爱愿望");
                                    webViewInformationBean.setShareCount("0");
                                    bundle.putSerializable("webview_bean" ,webViewInformationBean);
                                    // The bean goes into the bundle under the key webview_bean,
                                    // which is handed to the detail screen.
                                    MethodUtils.startTwoLevelActivity(mContext, "详情",TCTwoLevelActivity.WEB_VIEW_INFORMATION_FLAG ,bundle);
                                }
                            });
                        }
                    }

                } catch (Exception ignored) {
                }
                break;
        }
    }


}
