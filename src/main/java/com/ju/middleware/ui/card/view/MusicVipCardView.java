/*
 * Shows a music VIP card whose status, description and action text depend on the user's VIP
 * package data and on the product rights held in MiddlewareEnv. updateView keeps the template's
 * MusicVipViewInfo, then either reuses cached package data or fetches it with getUserPackage
 * through a TemplateVipSpecialBean. The request callbacks store the matching TemplateVipInfo and
 * post buildViewInfo, which fills in the view info and hands it to OptMusicVipCardDrawManager.
 * mIsShowing is set by init and updateView and cleared by releaseRes, so late results cannot
 * update a released card. Rights-change events clear the cache and fetch again.
 */
package com.ju.middleware.ui.card.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.base.comm.OptCommonCardViewInfo;
import com.ju.middleware.ui.card.draw.OptMusicVipCardDrawManager;
import com.ju.middleware.ui.uitemplate.bean.MusicVipViewInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.sysbos.bean.TemplateVipSpecialBean;
import com.ju.sysbos.entity.scene.TemplateVipSpecialParam;
import com.ju.sysbos.entity.vipspecial.ResponseTemplateVipSpecial;
import com.ju.sysbos.entity.vipspecial.TemplateVipInfo;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.ResourceRightsInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicVipCardView extends OptBaseCardView {
    private static final String TAG = "MusicVipCardView";
    private OptMusicVipCardDrawManager mDrawManager;
    private OptCommonCardViewInfo mOptCommonCardViewInfo;
    private Resources mResources;

    private MusicVipViewInfo mViewInfo; //模板传过来的数据对象
    private TemplateVipInfo mTemplateVipInfo; //用户的vip数据
    private TemplateVipSpecialBean mVipBean;
    /**
     * Set before a package request starts and cleared in both callbacks, so only one request runs
     * at a time.
     */
    private boolean mIsRequesting = false;
    /**
     * Cleared in releaseRes. While it is false, buildViewInfo returns at once and the request
     * callbacks post nothing.
     */
    private boolean mIsShowing = false;
    /**
     * The unexpired rights entry found by checkIsVip; buildViewInfo uses its end time for the
     * description.
     */
    private ResourceRightsInfo.ResourceInfo mResourceInfo;

    /**
     * 构造方法
     *
     * @param context
     */
    public MusicVipCardView(Context context) {
        super(context);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     */
    public MusicVipCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public MusicVipCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化数据
     *
     * @param context
     */
    @Override
    protected void init(Context context) {
        LogUtil.d(TAG, "init");
        mIsShowing = true;
        mResources = MdUiResourceManager.getResources(context);
        mOptCommonCardViewInfo = new OptCommonCardViewInfo(context.getResources(), -1);
        mDrawManager = new OptMusicVipCardDrawManager(this, context, mPaint);
    }

    /**
     * 获取卡片绘制数据对象
     *
     * @return
     */
    @Override
    public ICardViewInfo getCardViewInfo() {
        return mOptCommonCardViewInfo;
    }

    /**
     * 获得卡片绘制管理器
     *
     * @return
     */
    @Override
    public AbsDrawManager getDrawManager() {
        return mDrawManager;
    }

    @Override
    public void updateView(IShowInfo showInfo, View view) {
        super.updateView(showInfo, view);
        // Marks the card as showing again, which turns updates back on after an earlier
        // releaseRes.
        mIsShowing = true;
        if (!(showInfo instanceof MusicVipViewInfo)) {
            LogUtil.e(TAG, "updateView|bean is not instanceof MusicVipViewInfo, bean=", showInfo);
            return;
        }
        MusicVipViewInfo oldViewInfo = mViewInfo;
        mViewInfo = (MusicVipViewInfo) showInfo;
        // Cached package data belongs to one product code and package VIP id. If either differs
        // from the previous view info, the cache is dropped so the data is fetched again. On the
        // first call there is no previous info, and whatever is cached is kept.
        if (oldViewInfo != null && (!TextUtils.equals(oldViewInfo.getProductCode(), mViewInfo.getProductCode())
                || !TextUtils.equals(oldViewInfo.getPackageVipId(), mViewInfo.getPackageVipId()))) {
            mTemplateVipInfo = null;
        }
        LogUtil.d(TAG, "updateView|mViewInfo=", mViewInfo, ", mTemplateVipInfo=", mTemplateVipInfo);
        if (mOptCommonCardViewInfo != null) {
            mOptCommonCardViewInfo.setPosterUrl(mViewInfo.getPosterUrl());
        }
        // Without cached package data a request is started and the view is built from its
        // callback; otherwise the view is rebuilt at once.
        if (mTemplateVipInfo == null) {
            getUserPackage();
        } else {
            buildViewInfo();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // greenrobot EventBus throws when a subscriber is registered twice. Attach and visibility
        // changes can both register this view, so every register and unregister here is guarded by
        // isRegistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onVisible() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onInVisible() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void releaseRes() {
        LogUtil.d(TAG, "releaseRes");
        mIsShowing = false;
        // The request bean is destroyed and set to null, so a later getUserPackage creates and
        // initializes a fresh one.
        if (mVipBean != null) {
            mVipBean.onDestroy();
            mVipBean = null;
        }
        super.releaseRes();
    }

    /**
     * Runs on the main thread. Clearing the cache makes getUserPackage fetch package data anew
     * instead of reusing it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rightsChangeEvent(VideoEduViewInfo.RefreshCornerMarkEvent event) {
        LogUtil.i(TAG, "rightsChangeEvent");
        mTemplateVipInfo = null;
        getUserPackage();
    }

    private void buildViewInfo() {
        if (!mIsShowing) {
            LogUtil.e(TAG, "buildViewInfo|can not update view, because view is released!");
            return;
        }
        if (mDrawManager == null) {
            LogUtil.e(TAG, "buildViewInfo|can not update view, because mDrawManager is null!");
            return;
        }
        boolean isVip = checkIsVip();
        LogUtil.d(TAG, "buildViewInfo|mTemplateVipInfo=", mTemplateVipInfo, ", mIsVip=", isVip);
        String status;
        // A non-empty status text from the package data wins; otherwise a string resource chosen
        // by the VIP check is used.
        if (mTemplateVipInfo == null || TextUtils.isEmpty(mTemplateVipInfo.getUserStatusDesc())) {
            status = mResources.getString(isVip ? R.string.mdex_ui_music_vip_status_has_open : R.string.mdex_ui_music_vip_status_no_open);
        } else {
            status = mTemplateVipInfo.getUserStatusDesc();
        }
        mViewInfo.setStatus(status);
        mViewInfo.setIsVip(isVip);

        String desc;
        // The description is chosen in this order: the package's promotion text; the expiry date
        // when a rights entry has a positive end time; the renewal text for an entry without one;
        // and the open-VIP text when no entry is held.
        if (mTemplateVipInfo != null && !TextUtils.isEmpty(mTemplateVipInfo.getPromotionShortDesc())) {
            desc = mTemplateVipInfo.getPromotionShortDesc();
        } else if (mResourceInfo != null) {
            if (mResourceInfo.endTime > 0) {
                // The end time is formatted as yyyy-MM-dd and appended to the expiry label.
                desc = mResources.getString(R.string.mdex_ui_music_vip_expiring_date) + ViewUtils.getDateFromUTC(mResourceInfo.endTime, "yyyy-MM-dd");
            } else {
                desc = mViewInfo.getRenewalText();
            }
        } else {
            desc = mViewInfo.getOpenVipText();
        }
        mViewInfo.setDesc(desc);

        mViewInfo.setOpenDesc(mResources.getString(isVip ? R.string.mdex_ui_music_vip_action_renew : R.string.mdex_ui_music_vip_action_open));
        LogUtil.d(TAG, "buildViewInfo|mViewInfo=", mViewInfo);
        if (mDrawManager != null) {
            mDrawManager.setViewInfo(mViewInfo);
        }
        // Runs the base update after the draw manager has received the filled view info.
        super.updateView(null);
    }

    private void getUserPackage() {
        LogUtil.d(TAG, "getUserPackage");

        // Without a view info, product code and package VIP id no request can be made, and the
        // view is left unchanged.
        if (mViewInfo == null || TextUtils.isEmpty(mViewInfo.getProductCode()) || TextUtils.isEmpty(mViewInfo.getPackageVipId())) {
            LogUtil.e(TAG, "getUserPackage|The param is null, mViewInfo=", mViewInfo);
            return;
        }
        // The bean is created lazily and reused across requests. If its onCreate throws, the bean
        // is discarded and the view is built from local rights data alone.
        if (mVipBean == null) {
            mVipBean = new TemplateVipSpecialBean();
            try {
                mVipBean.onCreate(mContext);
            } catch (JuSysException e) {
                e.printStackTrace();
                mVipBean = null;
                buildViewInfo();
                return;
            }
        }
        TemplateVipSpecialParam param = new TemplateVipSpecialParam();
        try {
            // The request needs a numeric product code. For example, "12a" throws here, and the
            // view is built without package data.
            param.productCode = Integer.valueOf(mViewInfo.getProductCode());
        } catch (NumberFormatException e) {
            LogUtil.e(TAG, "getUserPackage|The format of productCode is wrong!");
            buildViewInfo();
            return;
        }
        // This check comes after bean creation and parsing, so a call made while a request is
        // running still does those steps but sends nothing new.
        if (mIsRequesting) {
            LogUtil.e(TAG, "getUserPackage|The last request is still executing!");
            return;
        }
        mIsRequesting = true;
        //请求数据
        mVipBean.request2(param, new AbsRequestBean.ICallback<ResponseTemplateVipSpecial>() {
            @Override
            public void onSuccess(ResponseTemplateVipSpecial data) {
                LogUtil.i(TAG, "getUserPackage-onSuccess|data=", data);
                // The flag is cleared before the result is handled, so a follow-up request can
                // start.
                mIsRequesting = false;
                handleUserPackageRequestSuccess(data);
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception throwable) {
                LogUtil.e(TAG, "getUserPackage-onFailure|", throwable != null ? throwable.getMessage() : "Null");
                mIsRequesting = false;
                handleUserPackageRequestFail();
            }
        });
    }

    private void handleUserPackageRequestSuccess(ResponseTemplateVipSpecial data) {
        // A null response, a non-zero result code, an empty pvip list or no matching entry all go
        // to the failure path, which builds the view from rights data alone.
        if (data == null || data.getResultCode() != 0) {
            LogUtil.e(TAG, "onSuccess|Fail, data is null or resultCode is not 0!");
            handleUserPackageRequestFail();
            return;
        }
        TemplateVipInfo[] pvipList = data.getPvipList();
        if (pvipList == null || pvipList.length <= 0) {
            LogUtil.e(TAG, "onSuccess|Fail, pvipList is null or empty!");
            handleUserPackageRequestFail();
            return;
        }
        TemplateVipInfo pvipInfo = null;
        for (TemplateVipInfo vipInfo : pvipList) {
            LogUtil.d(TAG, "vipInfo=", vipInfo);
            if (vipInfo != null && mViewInfo != null) {
                // Entries are matched by comparing the package VIP id with the VIP code as text,
                // e.g. id "12" matches code 12. The first match is taken.
                if (TextUtils.equals(mViewInfo.getPackageVipId(), String.valueOf(vipInfo.getVipCode()))) {
                    pvipInfo = vipInfo;
                    break;
                }
            }
        }
        if (pvipInfo == null) {
            LogUtil.e(TAG, "onSuccess|Fail, No matching data!");
            handleUserPackageRequestFail();
            return;
        }
        mTemplateVipInfo = pvipInfo;
        if (mIsShowing) {
            // Posting queues the rebuild on the view's UI thread instead of running it inside the
            // callback.
            post(this::buildViewInfo);
        }
    }

    private void handleUserPackageRequestFail() {
        // The view is rebuilt even on failure, so status and description fall back to the rights
        // check and the template texts.
        if (mIsShowing) {
            post(() -> buildViewInfo());
        }
    }

    private boolean checkIsVip() {
        // Without a product code there are no rights to look up, so the user counts as not VIP.
        if (mViewInfo == null || TextUtils.isEmpty(mViewInfo.getProductCode())) {
            LogUtil.e(TAG, "checkIsVip|The mViewInfo or productCode is null");
            return false;
        }
        // The view info's VIP id is compared as text with each rights entry's resourceId.
        String vipId = String.valueOf(mViewInfo.getVipId());
        long currentTime = SystemTimeBean.Helper.currentTimeSeconds();
        List<ResourceRightsInfo.ResourceInfo> resourceInfoList = MiddlewareEnv.getInstance().getResourceInfo(mViewInfo.getProductCode());
        if (resourceInfoList != null && resourceInfoList.size() > 0) {
            for (ResourceRightsInfo.ResourceInfo resourceInfo : resourceInfoList) {
                if (resourceInfo != null && TextUtils.equals(vipId, resourceInfo.resourceId)) {
                    // An entry counts only while its end time is later than the current time in
                    // seconds; e.g. endTime 1000 qualifies at currentTime 999 but not at 1000. The
                    // first entry that qualifies is kept.
                    if (resourceInfo.endTime > currentTime) {
                        mResourceInfo = resourceInfo;
                        break;
                    } else {
                        LogUtil.e(TAG, "checkIsVip|The resourceInfo is out of date! resourceInfo=", resourceInfo, ", currentTime=", currentTime);
                    }
                }
            }
        }
        LogUtil.d(TAG, "checkIsVip|resourceInfo=", mResourceInfo, ", currentTime=", currentTime);
        // The result reports whether mResourceInfo holds an entry after the scan; an entry kept
        // from an earlier call also counts.
        return mResourceInfo != null;
    }
}
