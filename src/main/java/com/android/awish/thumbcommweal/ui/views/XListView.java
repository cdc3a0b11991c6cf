/*
 * Adds a pull-down header and a load-more footer to ListView and reports both through
 * IXListViewListener. onTouchEvent grows the header as a finger drags down at the top and marks it
 * ready once it is taller than 60dp; a release while ready starts a refresh. An upward drag while
 * the last row shows readies the footer, and a release or a footer tap starts loading more. While
 * mPullRefreshing or mPullLoading is set the same action cannot start again; the caller ends each
 * one with stopRefresh or stopLoadMore. The footer is attached only at the first setAdapter call.
 */
package com.android.awish.thumbcommweal.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.utils.DensityUtil;
import com.android.awish.thumbcommweal.utils.MethodUtils;

/**
 * ClassName  XListView
 * 下拉刷新、上拉（或点击底部）加载更多的 ListView
 */
public class XListView extends ListView {

    /**
     * Shared by header and footer: normal hint, ready to trigger on release, and loading with the
     * progress bar shown.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;
    // 拉动的距离按这个比例缩小，拉起来有阻力感
    private static final float OFFSET_RADIO = 1.8f;

    private IXListViewListener mListViewListener;

    private View mHeaderContent;
    private View mHeaderArrow;
    private View mHeaderProgress;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    /**
     * Pull height in pixels past which a release starts a refresh; the header is also held at this
     * height while refreshing.
     */
    private int mHeaderHeight;

    private View mFooterView;
    private View mFooterContent;
    private View mFooterProgress;
    private TextView mFooterHint;
    /**
     * Keeps setAdapter from adding the footer a second time when the adapter is replaced.
     */
    private boolean mFooterAdded = false;

    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = true;
    private boolean mPullRefreshing = false;
    private boolean mPullLoading = false;
    /**
     * Set by an upward drag at the bottom; the next action other than down or move turns it into a
     * load-more.
     */
    private boolean mFooterReady = false;
    /**
     * Raw Y of the previous event; reset to -1 when the gesture ends.
     */
    private float mLastY = -1;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View headerView = View.inflate(context, R.layout.xlistview_header, null);
        mHeaderContent = headerView.findViewById(R.id.xlistview_header_content);
        mHeaderArrow = headerView.findViewById(R.id.xlistview_header_arrow);
        mHeaderProgress = headerView.findViewById(R.id.xlistview_header_progressbar);
        mHeaderHint = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
        mHeaderTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
        // 60dp converted by DensityUtil, for example 120 px at density 2.0.
        mHeaderHeight = DensityUtil.Dp2Px(context, 60);
        addHeaderView(headerView);
        // The header row is always in the list, with its content collapsed to zero height until
        // pulled.
        setHeaderVisibleHeight(0);

        mFooterView = View.inflate(context, R.layout.xlistview_footer, null);
        mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
        mFooterProgress = mFooterView.findViewById(R.id.xlistview_footer_progressbar);
        mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
        // Turns loading more on, which also sets the footer's click listener, before the footer is
        // attached in setAdapter.
        setPullLoadEnable(true);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 底部只加一次，放在所有数据之后
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // Only the header content is hidden. onTouchEvent checks the flag, so pulling then does
        // nothing.
        mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable) {
            mFooterContent.setVisibility(View.VISIBLE);
            setFooterState(STATE_NORMAL);
            // A tap on the footer starts loading the same way as a release after an upward drag;
            // startLoadMore ignores it while a load runs.
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        } else {
            // Clears a running load without telling the listener, so a later enable starts clean.
            mPullLoading = false;
            mFooterContent.setVisibility(View.GONE);
            mFooterView.setOnClickListener(null);
        }
    }

    public void stopRefresh() {
        // Does nothing unless a refresh is running, so it can be called after any response.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setHeaderVisibleHeight(0);
            setHeaderState(STATE_NORMAL);
            // Shows when the last refresh ended in the header's time line.
            mHeaderTime.setText(getContext().getString(R.string.xlistview_header_last_time) + MethodUtils.getCurrentTime());
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            setFooterState(STATE_NORMAL);
        }
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down. Example: a 90 px move down grows the header
                // by 90 / 1.8 = 50 px.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                int visibleHeight = mHeaderContent.getLayoutParams().height;
                // The header follows the finger only while the first row is visible, and only if
                // it is already partly open or the finger moves down. Returning true stops the
                // list from scrolling during the pull.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (visibleHeight > 0 || deltaY > 0)) {
                    setHeaderVisibleHeight(visibleHeight + (int) (deltaY / OFFSET_RADIO));
                    // Ready only when taller than mHeaderHeight: with 120 px needed, 121 px shows
                    // the ready hint and 120 px still shows normal.
                    setHeaderState(mHeaderContent.getLayoutParams().height > mHeaderHeight ? STATE_READY : STATE_NORMAL);
                    return true;
                }
                // getCount includes the header and footer rows, so this fires when the footer row
                // is visible and the finger moves up.
                if (mEnablePullLoad && !mPullLoading && deltaY < 0 && getLastVisiblePosition() == getCount() - 1) {
                    mFooterReady = true;
                    setFooterState(STATE_READY);
                }
                break;
            default:
                // Every other action value, including up and cancel, ends the gesture.
                mLastY = -1;
                if (!mPullRefreshing) {
                    // A release past mHeaderHeight starts a refresh, and a shorter pull closes the
                    // header. While a refresh runs, the header keeps its height.
                    if (mEnablePullRefresh && mHeaderContent.getLayoutParams().height > mHeaderHeight) {
                        startRefresh();
                    } else {
                        setHeaderVisibleHeight(0);
                    }
                }
                if (mFooterReady) {
                    mFooterReady = false;
                    // startLoadMore still checks the enable flag and whether a load is running.
                    startLoadMore();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        mPullRefreshing = true;
        // Holds the header open at exactly mHeaderHeight while loading.
        setHeaderVisibleHeight(mHeaderHeight);
        setHeaderState(STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Guards against the footer tap and the release path both starting a load.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        setFooterState(STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private void setHeaderVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
        // Dragging back up past closed gives a negative height, which is clamped to 0.
        lp.height = Math.max(height, 0);
        mHeaderContent.setLayoutParams(lp);
    }

    private void setHeaderState(int state) {
        mHeaderArrow.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
        mHeaderProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
        mHeaderHint.setText(state == STATE_NORMAL ? R.string.xlistview_header_hint_normal
                : state == STATE_READY ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_loading);
    }

    private void setFooterState(int state) {
        mFooterProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        mFooterHint.setVisibility(state == STATE_LOADING ? View.GONE : View.VISIBLE);
        // Loading hides the hint, so only the ready state needs different text.
        mFooterHint.setText(state == STATE_READY ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
    }

    /**
     * 下拉刷新和加载更多的回调
     */
    public interface IXListViewListener {
        /**
         * Called when a release past the threshold starts a refresh; the list stays refreshing
         * until stopRefresh.
         */
        public void onRefresh();

        /**
         * Called from a footer tap or from a release after an upward drag at the bottom; ended by
         * stopLoadMore.
         */
        public void onLoadMore();
    }
}
