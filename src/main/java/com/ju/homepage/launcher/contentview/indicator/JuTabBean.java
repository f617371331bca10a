/*
 * Turns one TabIndicatorInfo into a navigation bar item. The constructor copies display fields,
 * picks a left icon and theme colour from the bang info, and keeps the fold group only if that
 * group contains this tab. The width methods return -1 for collapsed group members that are not
 * the head, and otherwise size image tabs or text tabs from dimension resources. The image getters
 * return an ad image stream when mAdPosId is set. They share mAdInfo, mIsAdReported and the
 * in-flight mAdRequestCompose, so a finished retrieveADData fills mAdInfo and later calls emit the
 * cached URL, reporting each fetched ad at most once.
 */
package com.ju.homepage.launcher.contentview.indicator;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;

import com.ju.component.rights.ui.entity.MoreVipCardInfo;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.data.source.RightRepository;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.model.MainPageAllData;
import com.ju.homepage.util.HiCollectionUtils;
import com.ju.homepage.util.HiConvert;
import com.ju.homepage.util.LogReportUtil;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.homepage.entity.DataTab;
import com.ju.view.navibar.data.AbsJuNaviItemData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class JuTabBean extends AbsJuNaviItemData {

    private static final String TAG = "JuTabBean_Tag";

    /**
     * Labels of at most this many characters get 30-unit padding on each side in getTabItemWidth
     * instead of 24.
     */
    public static final int SHORT_ITEM_COUNT = 2;

    private final TabIndicatorInfo indicatorInfo;
    /**
     * Set only when the group for this tab's groupType contains this tab's indicator info. It
     * drives isFolded, isGroupTab, isGroupHeader and the collapsed width.
     */
    private FoldTabData mFoldTabData;
    /**
     * Last ad fetched by retrieveADData: set on success, cleared on failure, and read by
     * getAdImageUrl to skip a new request.
     */
    private AdContentInfo mAdInfo;
    /**
     * Subscription of a pending preload; preloadAdImageUrl returns early while it is live.
     */
    private Disposable mRefreshAdSubscriber;
    /**
     * Multicast request built once by getAdImageUrl, so picture, focus and select getters that
     * subscribe while it runs share one ad fetch.
     */
    private Observable<String> mAdRequestCompose;
    /**
     * True once the current mAdInfo has been reported. Each successful fetch resets it, so every
     * new ad result is reported at most once.
     */
    private boolean mIsAdReported;

    public JuTabBean(TabIndicatorInfo info) {
        indicatorInfo = info;
        DataTab.BangsInfo bangsInfo = info.bangInfo;
        if(bangsInfo != null){
            // The bang id is parsed with 0 as the fallback, so an unparsable or non-positive id
            // skips the icon and colour setup entirely.
            int vipId = HiConvert.String2Int(bangsInfo.bangsId, 0);
            if(vipId > 0){
                MoreVipCardInfo.VipCardInfo vipCardInfo = RightRepository.getInstance(HomePageApiImp.getsEnvHolder().getComponentContext().getApplication()).getVipInfo("1", bangsInfo.vipId);
                if(vipCardInfo != null){
                    // A vip card logo takes precedence over the bang's own icon.
                    this.mLeftIcon = vipCardInfo.vipLogo;
                }else {
                    this.mLeftIcon = bangsInfo.bangsIcon;
                }
                this.naviThemeColor = HiConvert.color(bangsInfo.bangsFontColor, -1);
            }
        }

        this.naviFocusBgColorStart = info.titleFocusLeftColor;
        this.naviFocusBgColorEnd = info.titleFocusRightColor;
        this.naviThemeType = info.titleColorForFocus;
        this.groupType = info.groupType;
        this.focusable = info.isFocusable();
        this.isEditNavi = info.isEditNavi;
        // Membership is checked against this bean's own indicator info, so a tab with a matching
        // groupType that is not in the group counts as ungrouped.
        FoldTabData foldTabData = MainPageAllData.getInstance().getGroupListByType(groupType);
        if(foldTabData != null && foldTabData.contained(this.getIndicatorInfo())){
            this.mFoldTabData = foldTabData;
        }
    }

    @Override
    public int getTabItemMaxWidth(Context context) {
        return 0;
    }

    @Override
    public int getTabItemWidth(Context context, TextPaint textPaint) {
        // In a collapsed group every member except the head returns -1 instead of a width; the
        // head is matched by reference.
        if(mFoldTabData != null && !mFoldTabData.isExpand() && mFoldTabData.getHeadItem() != indicatorInfo){
            return -1;
        }
        TabIndicatorInfo indicatorInfo = getIndicatorInfo();
        // The image layout needs both the unfocused and focused URLs; with either missing the tab
        // is measured as text.
        if(HiCollectionUtils.isNotEmpty(indicatorInfo.mUnFocusUrl) && HiCollectionUtils.isNotEmpty(indicatorInfo.mPicUrl)){
            int resWidth;
            // The configured width is scaled by dimen_80/80 and clamped to [dimen_80, dimen_296];
            // with no width, dimen_296 is used. For example, width 120 where dimen_80 is 120 px
            // gives 180 px, and dimen_24 is then added on both sides.
            if (indicatorInfo.width > 0) {
                resWidth = indicatorInfo.width
                        * ResourceUtil.getDimen(context, 80, R.dimen.dimen_80) / 80;
                resWidth = Math.min(resWidth, ResourceUtil.getDimen(context, 296, R.dimen.dimen_296));
                resWidth = Math.max(resWidth, ResourceUtil.getDimen(context, 80, R.dimen.dimen_80));
            } else {
                resWidth = ResourceUtil.getDimen(context, 296, R.dimen.dimen_296);
            }
            return resWidth + ResourceUtil.getDimen(context, 24, R.dimen.dimen_24) * 2;
        }
        // Text width is the measured label plus one allowance: dimen_102 with a left icon,
        // otherwise padding on both sides. That padding is 2×dimen_30 for a one- or two-character
        // label (for example "VIP" has three characters, so it gets 2×dimen_24).
        int width = 0;
        if (indicatorInfo.mLabel != null) {
            width = width + (int) textPaint.measureText(indicatorInfo.mLabel);
        }
        //图标宽度
        if(HiCollectionUtils.isNotEmpty(mLeftIcon)){
            width = width + context.getResources().getDimensionPixelOffset(R.dimen.dimen_102);
        }else if(!TextUtils.isEmpty(indicatorInfo.mLabel) && indicatorInfo.mLabel.length() <= SHORT_ITEM_COUNT){
            width = width + ResourceUtil.getDimen(context, 30, R.dimen.dimen_30) * 2;

        } else {
            width = width + ResourceUtil.getDimen(context, 24, R.dimen.dimen_24) * 2;

        }
        // Group heads get one extra dimen_24 on top of the text width.
        if(isGroupHeader()){
            width = width + ResourceUtil.getDimen(context, 24, R.dimen.dimen_24);
        }
        return width;
    }

    @Override
    public int getTabItemHPadding(Context context) {
        return ResourceUtil.getDimen(context, 24, R.dimen.dimen_24);
    }

    @Override
    public int getTabItemHeight(Context context, TextPaint textPaint) {
        // Height is fixed at dimen_66 and does not depend on the text paint.
        return (int) context.getResources().getDimension(R.dimen.dimen_66);
    }

    public boolean hasNavigationIcon() {
        // Only a group head whose fold navigation has a non-empty unfold image counts as having
        // the icon.
        return isGroupHeader() && (indicatorInfo.foldNavigation != null) && HiCollectionUtils.isNotEmpty(indicatorInfo.foldNavigation.unfoldImage);
    }

    public String getTypeName() {
        return indicatorInfo.mTabTypeName;
    }

    @Override
    public boolean isDefault() {
        return indicatorInfo.isDefaultTab();
    }

    @Override
    public String getVoiceTag() {
        return indicatorInfo.mLabel;
    }

    public TabIndicatorInfo getIndicatorInfo(){
        return indicatorInfo;
    }

    /**
     * True for every member of a collapsed group, head included, unlike the width check, which
     * spares the head.
     */
    public boolean isFolded(){
        return mFoldTabData != null && !mFoldTabData.isExpand();
    }

    public boolean isGroupTab(){
        return mFoldTabData != null;
    }

    public boolean isGroupHeader(){
        // Reference comparison, so an equal but distinct info object is not the head.
        return mFoldTabData != null && mFoldTabData.getHeadItem() == getIndicatorInfo();
    }

    public FoldTabData getFoldTabData(){
        return mFoldTabData;
    }

    @Override
    public String getTitle() {
        return indicatorInfo.mLabel;
    }

    @Override
    public Observable<String> getPicUrl() {
        // Any non-null ad position id, even an empty one, takes the ad path; an empty id gives an
        // empty stream. With neither an id nor a URL this returns null rather than an empty
        // stream, so callers must check for null.
        if (indicatorInfo.mAdPosId != null) {
            return getAdImageUrl(indicatorInfo.mAdPosId);
        }
        if (HiCollectionUtils.isNotEmpty(indicatorInfo.mUnFocusUrl)) {
            return Observable.just(indicatorInfo.mUnFocusUrl);
        }
        return null;

    }

    @Override
    public Observable<String> getFocusImageUrl() {
        // Same order as getPicUrl, but the fallback is the focused URL mPicUrl.
        if (indicatorInfo.mAdPosId != null) {
            return getAdImageUrl(indicatorInfo.mAdPosId);
        }
        if (HiCollectionUtils.isNotEmpty(indicatorInfo.mPicUrl)) {
            return Observable.just(indicatorInfo.mPicUrl);
        }
        return null;
    }

    @Override
    public Observable<String> getSelectImageUrl() {
        // Same order as getPicUrl, but the fallback is the selected-state URL.
        if (indicatorInfo.mAdPosId != null) {
            return getAdImageUrl(indicatorInfo.mAdPosId);
        }
        if (HiCollectionUtils.isNotEmpty(indicatorInfo.mSelectUrl)) {
            return Observable.just(indicatorInfo.mSelectUrl);
        }
        return null;
    }

    @Override
    public boolean isVip() {
        // Case-insensitive match on the label text, so "VIP" and "vip" both count.
        return "vip".equalsIgnoreCase(indicatorInfo.mLabel);
    }

    /**
     * Uses the ad position id of the info passed in, not of this bean. After the given delay on
     * the io scheduler it fetches the ad, which fills mAdInfo so later image getters take the
     * cached path. Results are only logged.
     */
    public void preloadAdImageUrl(final TabIndicatorInfo indicatorInfo, int seconds) {
        if (HiCollectionUtils.isNotEmpty(indicatorInfo.mAdPosId)) {
            // A preload that is still scheduled or running blocks a new one; after an error the
            // subscription is disposed, so the next call can start again.
            if (mRefreshAdSubscriber != null && !mRefreshAdSubscriber.isDisposed()) {
                return;
            }
            LogUtil.i(TAG, "preloadAdImageUrl 11 ", indicatorInfo.mLabel);
            mRefreshAdSubscriber = Observable.timer(seconds, TimeUnit.SECONDS, Schedulers.io())
                    .concatMap(new Function<Long, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(Long aLong) throws Exception {
                            return retrieveADData(indicatorInfo.mAdPosId);
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            LogUtil.i(TAG, "doOnComplete ok", getTitle());
                            // Clearing on completion lets a later call schedule a fresh preload.
                            mRefreshAdSubscriber = null;
                        }
                    })
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String adUrl) throws Exception {
                            LogUtil.i(TAG, "preloadAdImageUrl ok", getTitle());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LogUtil.i(TAG, "preloadAdImageUrl failed", getTitle());
                        }
                    });
        }

    }

    private Observable<String> getAdImageUrl(String adPosId) {
        // Empty id yields a stream that completes without emitting anything.
        if (TextUtils.isEmpty(adPosId)) {
            return Observable.empty();
        }
        if (mAdInfo != null) {
            // Cached path: emits the stored URL and reports the ad on the first non-empty emission
            // since the last fetch.
            return Observable.just(mAdInfo.getAdUrl()).doOnNext(new Consumer<String>() {
                @Override
                public void accept(String adUrl) throws Exception {
                    if (!mIsAdReported && HiCollectionUtils.isNotEmpty(adUrl)) {
                        LogReportUtil.reportAdLog(HomePageApiImp.getsEnvHolder().getComponentContext().getApplication(), mAdInfo);
                        mIsAdReported = true;
                    }
                }
            });
        }
        // Only one shared request exists at a time; callers arriving while it runs subscribe to
        // the same stream and do not start another fetch.
        if (mAdRequestCompose == null) {
            mAdRequestCompose = retrieveADData(adPosId)
                    .doOnNext(new Consumer<String>() {
                        @Override
                        public void accept(String adUrl) throws Exception {
                            if (!mIsAdReported && HiCollectionUtils.isNotEmpty(adUrl)) {
                                LogReportUtil.reportAdLog(HomePageApiImp.getsEnvHolder().getComponentContext().getApplication(), mAdInfo);
                                mIsAdReported = true;
                            }
                        }
                    })
                    .doOnTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                            LogUtil.i(TAG, "getAdImageUrl doOnComplete");
                            // Clearing the shared request on completion or error means the next call, once
                            // mAdInfo is set, uses the cached path.
                            mAdRequestCompose = null;
                        }
                    })
                    .publish().autoConnect();
        }
        return mAdRequestCompose;
    }

    /**
     * Builds an "ad_tab" request with code type 4 for this position. The stream is cold, so each
     * subscription issues a new AdHelper request.
     */
    private Observable<String> retrieveADData(final String adPosId) {
        final AdContentRequestParam param = new AdContentRequestParam();
        param.setAdCode("ad_tab");
        param.setObjectId(adPosId);
        param.setCodeType(4);

        LogUtil.i(TAG, "CEXX-retrieveADData-adPosId:", adPosId, ",aspectratio:", param.getAspectratio());

        return Observable.create(new ObservableOnSubscribe<AdContentInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<AdContentInfo> observableEmitter) throws Exception {
                AdHelper.getInstance(HomePageApiImp.getsEnvHolder().getComponentContext().getApplication()).getAdContent(param, new IAdHelper.OnLoadingListener() {
                    @Override
                    public void onResourceReady(AdContentInfo result) {
                        LogUtil.i(TAG, "retrieveADData ok", getTitle());
                        // Resetting the flag and storing the result before onNext lets the
                        // doOnNext in getAdImageUrl report this new ad.
                        mIsAdReported = false;
                        mAdInfo = result;
                        observableEmitter.onNext(result);
                        observableEmitter.onComplete();
                    }

                    @Override
                    public void onLoadFailed() {
                        LogUtil.i(TAG, "retrieveADData failed", getTitle());
                        mAdInfo = null;
                        observableEmitter.onError(new Throwable("failed"));
                        observableEmitter.onComplete();
                    }
                });
            }
        }).map(new Function<AdContentInfo, String>() {
            @Override
            public String apply(AdContentInfo adContentInfo) throws Exception {
                // Reads mAdInfo, which onResourceReady set just before emitting, so it holds this
                // same result.
                return mAdInfo.getAdUrl();
            }
        });
    }

    @Override
    public String toString() {
        return "JuTabBean{" +
                "indicatorInfo=" + indicatorInfo +
                '}';
    }
}
