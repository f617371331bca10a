/*
 * Drives the friend side of the unified search screen: it builds request beans for keyword search,
 * recommended friends, follow and unfollow, and sends each with a callback that reports back to
 * UnifiedSearchActivity. preHandleResult then shapes the returned lists into display rows. The
 * paging state (current page and result total), the last keyword and a cached recommend list are
 * shared between the request methods and preHandleResult, which writes them when results arrive.
 * initData should run first, because it reads the app info whose customer id the first recommend
 * request sends. Later recommend requests replay the cached list instead of asking the network.
 */
package com.ju.component.search.unified.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ju.component.search.entity.JuAppInfo;
import com.ju.component.search.unified.JuUnifiedSearchBusinessLogic;
import com.ju.component.search.unified.user.FriendCancelFollowBean;
import com.ju.component.search.unified.user.FriendCancelFollowCallback;
import com.ju.component.search.unified.user.FriendFollowBean;
import com.ju.component.search.unified.user.FriendFollowCallback;
import com.ju.component.search.unified.user.FriendFollowParam;
import com.ju.component.search.unified.user.FriendInputSearchBean;
import com.ju.component.search.unified.user.FriendInputSearchCallback;
import com.ju.component.search.unified.user.FriendInputSearchParam;
import com.ju.component.search.unified.user.FriendRecommendSearchBean;
import com.ju.component.search.unified.user.FriendRecommendSearchCallback;
import com.ju.component.search.unified.user.FriendRecommendSearchParam;
import com.ju.component.search.unified.user.FriendSearchResultViewEntity;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("LongLogTag")
public class UnifiedFriendSearchPresenter extends BasePresenter<IUniSearchContract.IUniSearchView> implements
        IUniFriendSearchContract.IUniFriendSearchPresenter {
    private static final String TAG = "UnifiedFriendSearchPresenter";
    private static final String SEARCH_LOGIC = JuUnifiedSearchBusinessLogic.class.getName();
    private final Context mContext;
    private final UnifiedSearchActivity mUnifiedSearchActivity;
    private JuAppInfo mAppInfo;
    /**
     * Page size sent with every search and recommend request; after a recommend result it also
     * serves as the result total.
     */
    public static final int FRIEND_PAGE_SIZE = 20;
    /**
     * Last page accepted for keyword paging, starting at 1. requestSocialFriendByInput advances it
     * for pages above 1, and preHandleResult sets it when results arrive.
     */
    private int mCurrentRequestPage = 1;
    /**
     * Total hits reported for the current keyword search; requestSocialFriendByInput refuses a
     * further page once the rows already shown reach it.
     */
    private int mCurrentResultTotal = 0;
    /**
     * Recommend rows kept from the last type 2 result. When non-empty,
     * requestSocialFriendRecommend replays them without a request, and type 3 appends them below
     * the keyword row.
     */
    private List<FriendSearchResultViewEntity> mSocialFriendRecommendData;
    /**
     * Time of the newest follow or unfollow request. It is static, so all presenter instances
     * share it, and the same value is handed to that request's callback.
     */
    public static long mFollowRequestStamp = 0L;
    /**
     * Keyword of the current search; it is cleared to empty whenever recommend mode is entered.
     */
    private String mInputSearch;

    public UnifiedFriendSearchPresenter(Context context, UnifiedSearchActivity view) {
        super(context, view, SEARCH_LOGIC);
        this.mContext = context;
        this.mUnifiedSearchActivity = view;
    }

    /**
     * Reads the JuAppInfo from the key_app_info entry of the key_bundle extra, leaving mAppInfo
     * unchanged when the bundle is absent, then loads the recommend list with no name filter.
     */
    public void initData(Intent inIntent) {
        LogUtil.i(TAG, "searchPresenter initialize() start");
        Bundle bundle = inIntent.getBundleExtra("key_bundle");
        if (bundle != null) {
            mAppInfo = (JuAppInfo) bundle.getSerializable("key_app_info");
        }
        requestSocialFriendRecommend("");
    }

    @SuppressLint("LongLogTag")
    public void requestSocialFriendByInput(String input, int page, boolean isLast, int currentCount) {
        // Nothing is requested once the list reports it is on its last page or the keyword is
        // empty.
        if (isLast || TextUtils.isEmpty(input)) {
            LogUtil.i(TAG, "requestSocialFriendByInput input is empty isLast = ", isLast, " , input = ", input);
            return;
        }
        // Drops a repeat of the page already requested; page 1 is exempt, so a new keyword always
        // starts a fresh search.
        if (page != 1 && mCurrentRequestPage == page) {
            LogUtil.i(TAG, "requestSocialFriendByInput current page has request page = ", page,
                    " , mCurrentRequestPage = ", mCurrentRequestPage);
            return;
        }
        // Example: page 3 with currentCount 40 and total 55 proceeds and records 3, but with
        // currentCount 60 it stops because all 55 are shown. Page 1 leaves the counter alone here;
        // preHandleResult sets it when results come in.
        if (page > 1) {
            if (currentCount >= mCurrentResultTotal) {
                LogUtil.i(TAG, "requestSocialFriendByInput last page has request currentCount = ", currentCount,
                        " , mCurrentResultTotal = ", mCurrentResultTotal, " , page = ", page);
                return;
            }
            mCurrentRequestPage = page;
        }
        LogUtil.i(TAG, "requestSocialFriendByInput input = |", input, "| , page = ", page,
                " , isLast = ", isLast, " , currentCount = ", currentCount,
                " , mCurrentRequestPage = ", mCurrentRequestPage,
                " , mCurrentResultTotal = ", mCurrentResultTotal);
        try {
            mInputSearch = input;
            // A fresh bean is used for each call: it is created, given the request with a callback
            // that carries keyword, page and isLast to the activity, and then destroyed.
            FriendInputSearchBean mFriendInputSearchBean = new FriendInputSearchBean();
            mFriendInputSearchBean.onCreate(mContext);
            FriendInputSearchParam mFriendInputSearchParam = new FriendInputSearchParam();
            mFriendInputSearchParam.page = page;
            mFriendInputSearchParam.keyWord = input;
            mFriendInputSearchParam.pageSize = FRIEND_PAGE_SIZE;
            mFriendInputSearchBean.request2(mFriendInputSearchParam, new FriendInputSearchCallback(mUnifiedSearchActivity, input, page, isLast));
            mFriendInputSearchBean.onDestroy();
        } catch (Throwable throwable) {
            LogUtil.i(TAG, "UnifiedFriendSearchPresenter.requestSocialFriendByInput error\n ", Log.getStackTraceString(throwable));
        }
    }

    @SuppressLint("LongLogTag")
    public void requestSocialFriendRecommend(String input) {
        // Entering recommend mode clears the keyword before either path below runs.
        mInputSearch = "";
        // Cached rows are pushed straight to the view as type 2, page 1, with isLast true, so the
        // network is not used until the cache is empty. The input argument is ignored on this
        // path.
        if (mSocialFriendRecommendData != null && mSocialFriendRecommendData.size() > 0) {
            mUnifiedSearchActivity.updateSocialContent(mSocialFriendRecommendData, 2, "",
                    1, FRIEND_PAGE_SIZE, true);
            LogUtil.i(TAG, "requestSocialFriendRecommend current use cache data");
            return;
        }
        try {
            FriendRecommendSearchBean mFriendRecommendSearchBean = new FriendRecommendSearchBean();
            mFriendRecommendSearchBean.onCreate(mContext);
            FriendRecommendSearchParam mFriendRecommendSearchParam = new FriendRecommendSearchParam();
            mFriendRecommendSearchParam.page = 1;
            mFriendRecommendSearchParam.pageSize = FRIEND_PAGE_SIZE;
            // The customer id and name filter are set only when non-empty; otherwise those param
            // fields keep their defaults.
            if (mAppInfo != null && !TextUtils.isEmpty(mAppInfo.getCustomerId())) {
                mFriendRecommendSearchParam.id = mAppInfo.getCustomerId();
            }
            if (!TextUtils.isEmpty(input)) {
                mFriendRecommendSearchParam.name = input;
            }
            mFriendRecommendSearchBean.request2(mFriendRecommendSearchParam, new FriendRecommendSearchCallback(mUnifiedSearchActivity));
            mFriendRecommendSearchBean.onDestroy();
        } catch (Throwable throwable) {
            LogUtil.i(TAG, "UnifiedFriendSearchPresenter.requestSocialFriendRecommend error\n ", Log.getStackTraceString(throwable));
        }
    }

    @SuppressLint("LongLogTag")
    public void requestFriendFollow(String id, boolean isRecommendList) {
        try {
            FriendFollowBean mFriendFollowBean = new FriendFollowBean();
            mFriendFollowBean.onCreate(mContext);
            FriendFollowParam mFriendFollowParam = new FriendFollowParam();
            mFriendFollowParam.followedCustomerId = id;
            // The same time value is stored in the static field and passed to this request's
            // callback; with two quick requests, the field ends up holding the later one's stamp.
            long stamp = mFollowRequestStamp = System.currentTimeMillis();
            mFriendFollowBean.request2(mFriendFollowParam, new FriendFollowCallback(mUnifiedSearchActivity, id, stamp, isRecommendList));
            mFriendFollowBean.onDestroy();
        } catch (Throwable throwable) {
            LogUtil.i(TAG, "UnifiedFriendSearchPresenter.requestFriendFollow error\n ", Log.getStackTraceString(throwable));
        }
    }


    @SuppressLint("LongLogTag")
    public void requestFriendCancelFollow(String id, boolean isRecommendList) {
        try {
            FriendCancelFollowBean mFriendCancelFollowBean = new FriendCancelFollowBean();
            mFriendCancelFollowBean.onCreate(mContext);
            FriendFollowParam mFriendFollowParam = new FriendFollowParam();
            mFriendFollowParam.followedCustomerId = id;
            // Shares mFollowRequestStamp with requestFriendFollow, so a cancel overwrites the
            // stamp of an earlier follow and the reverse. It reuses FriendFollowParam to carry the
            // id.
            long stamp = mFollowRequestStamp = System.currentTimeMillis();
            mFriendCancelFollowBean.request2(mFriendFollowParam, new FriendCancelFollowCallback(mUnifiedSearchActivity, id, stamp, isRecommendList));
            mFriendCancelFollowBean.onDestroy();
        } catch (Throwable throwable) {
            LogUtil.i(TAG, "UnifiedFriendSearchPresenter.requestFriendFollow error\n ", Log.getStackTraceString(throwable));
        }
    }

    /**
     * Turns a result list into display rows and updates the paging state and recommend cache, with
     * type selecting the mode. Returns null when offline with no rows or when a recommend result
     * is empty. Otherwise it returns a new list, which is empty for type 4 and for unknown types.
     */
    @SuppressLint("LongLogTag")
    public List<FriendSearchResultViewEntity> preHandleResult(List<FriendSearchResultViewEntity> list, int type, String input, int page, int total, boolean isLast) {
        // An empty list while connected still goes on, so header rows are produced.
        if (!NetworkUtil.isNetConnect(mContext) && (list == null || list.isEmpty())) {
            LogUtil.e(TAG, "preHandleResult data is empty and no net so return null");
            return null;
        }
        List<FriendSearchResultViewEntity> mFriendSearchResultViewEntitys = new ArrayList<>();
        // A null list becomes empty, so the later addAll and isEmpty calls need no null check.
        if (list == null) {
            list = new ArrayList<>();
        }
        // type 1: input search result, 2: recommend list, 3: keyword entry followed by cached recommends
        switch (type) {
            case 1:
                setCurrentRequestPage(page);
                setCurrentResultTotal(total);
                setInputSearch(input);
                // The header row with its fixed title is added only for page 1, so later pages
                // append plain result rows.
                if (page == 1) {
                    FriendSearchResultViewEntity mSearchResultViewEntity = new FriendSearchResultViewEntity();
                    mSearchResultViewEntity.setType(2);
                    mSearchResultViewEntity.setResultShowTitle("\u641c\u7d22\u7ed3\u679c");
                    mFriendSearchResultViewEntitys.add(mSearchResultViewEntity);
                }
                mFriendSearchResultViewEntitys.addAll(list);
                break;
            case 3:
                // A type 3 row carrying the keyword comes first. The cached recommends follow
                // under their own header only if the cache is non-empty, and only then are page
                // and total updated.
                FriendSearchResultViewEntity mSearchResultViewEntity = new FriendSearchResultViewEntity();
                mSearchResultViewEntity.setType(3);
                mSearchResultViewEntity.setKeyWord(input);
                mFriendSearchResultViewEntitys.add(mSearchResultViewEntity);

                if (mSocialFriendRecommendData != null && mSocialFriendRecommendData.size() > 0) {
                    FriendSearchResultViewEntity mSearchLastRecommendViewEntity = new FriendSearchResultViewEntity();
                    mSearchLastRecommendViewEntity.setType(2);
                    mSearchLastRecommendViewEntity.setResultShowTitle("\u63a8\u8350\u597d\u53cb");
                    mFriendSearchResultViewEntitys.add(mSearchLastRecommendViewEntity);
                    setCurrentRequestPage(page);
                    setCurrentResultTotal(total);
                    mFriendSearchResultViewEntitys.addAll(mSocialFriendRecommendData);
                }
                break;
            case 2:
                // Recommend mode resets paging to page 1, sets the total to the page size (20),
                // and caches this list. An empty list is cached too, so the next
                // requestSocialFriendRecommend fetches again.
                setInputSearch("");
                setCurrentRequestPage(1);
                setCurrentResultTotal(FRIEND_PAGE_SIZE);
                setSocialFriendRecommendData(list);
                FriendSearchResultViewEntity mSearchRecommendViewEntity = new FriendSearchResultViewEntity();
                mSearchRecommendViewEntity.setType(2);
                mSearchRecommendViewEntity.setResultShowTitle("\u63a8\u8350\u597d\u53cb");
                mFriendSearchResultViewEntitys.add(mSearchRecommendViewEntity);

                // The header row built above is discarded when there is nothing to show.
                if (list.isEmpty()) {
                    LogUtil.i(TAG, "preHandleResult no recommend data");
                    return null;
                }
                mFriendSearchResultViewEntitys.addAll(list);
                break;
            // Type 4 yields an empty list without touching any state.
            case 4:
                break;
            default:
                LogUtil.i(TAG, "updateSocialContent error type ", type);
                break;
        }
        return mFriendSearchResultViewEntitys;
    }

    @Override
    public void initialize() {
    }

    @Override
    protected void onDestroy() {
    }

    public void setCurrentRequestPage(int page) {
        mCurrentRequestPage = page;
    }

    public void setCurrentResultTotal(int total) {
        mCurrentResultTotal = total;
    }

    public void setInputSearch(String input) {
        mInputSearch = input;
    }

    /**
     * Stores the caller's list reference as the cache; preHandleResult passes its own input list
     * here.
     */
    public void setSocialFriendRecommendData(List<FriendSearchResultViewEntity> socialFriendRecommendData) {
        mSocialFriendRecommendData = socialFriendRecommendData;
    }

    public List<FriendSearchResultViewEntity> getSocialFriendRecommendData() {
        return mSocialFriendRecommendData;
    }
}
