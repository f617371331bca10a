/*
 * Card view that shows the app's current-version label and whether a newer version exists, drawn
 * by OptAppVersionDrawManager from an OptAppVersionCardViewInfo. init builds both and sets the
 * poster corner radius. updateView fills the info from a PersonalCouponInfo and then hands it to
 * the base class. The version text depends on the mode service and the update flag on the upgrade
 * service, and both are queried on every such update.
 */
package com.ju.middleware.ui.card.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.version.IAppUpgradeService;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.bean.OptAppVersionCardViewInfo;
import com.ju.middleware.ui.card.draw.OptAppVersionDrawManager;
import com.ju.middleware.ui.uitemplate.bean.PersonalCouponInfo;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

public class AppVersionCardInfoView extends OptBaseCardView {
    public static final String TAG = AppVersionCardInfoView.class.getSimpleName();

    private OptAppVersionCardViewInfo mCardViewInfo;

    private OptAppVersionDrawManager mDrawManager;

    public AppVersionCardInfoView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        mDrawManager = new OptAppVersionDrawManager(this, context, mPaint);
        mCardViewInfo = new OptAppVersionCardViewInfo();
        float dimension = MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_12);
        // The dimension is truncated to a whole pixel count for the poster corner radius.
        mCardViewInfo.setPosterRadio((int)dimension);
    }

    @Override
    public ICardViewInfo getCardViewInfo() {
        return mCardViewInfo;
    }

    @Override
    public AbsDrawManager getDrawManager() {
        return mDrawManager;
    }

    @Override
    public void updateView(IShowInfo info) {
        LogUtil.d(TAG, "updateView: PosterUrl", info.getPosterUrl());
        // Other info types skip the fields below and go straight to the base update.
        if(info instanceof PersonalCouponInfo){
            PersonalCouponInfo cardTypeInfo = (PersonalCouponInfo) info;
            // An empty back URL leaves the previous poster URL in place.
            if(!TextUtils.isEmpty(cardTypeInfo.getBackUrl())){
                LogUtil.d(TAG, "updateView: BackUrl", cardTypeInfo.getBackUrl());
                mCardViewInfo.setPosterUrl(cardTypeInfo.getBackUrl());
            }
            mCardViewInfo.setRoundStyle(cardTypeInfo.roundStyle);
            int defaultLayer = DefaultDrawable.getResources();
            mCardViewInfo.setDefaultBg(MdUiResourceManager.getResources(getContext()),defaultLayer);
            mCardViewInfo.setIconUrl(cardTypeInfo.getIconUrl());

            setAppVersion();
        }

        // The base update runs after the card info is filled, so it sees the new values.
        super.updateView(info);
    }

    @Override
    public void updateView(IShowInfo info, View v) {
        // The extra view argument is ignored.
        updateView(info);
    }

    @Override
    public void focusStateChanged(boolean focused) {
    }

    private  void setAppVersion(){
        //根据模式展示不同文字  特殊模式第四种
        int mode = MiddlewareApiImp.getServiceInternalUse(IModeService.class).getModeType();
        String versionText ;
        // Mode 4 selects the alternate version string, and every other mode uses the default one.
        if(mode == 4){
            versionText = MdUiResourceManager.getResources(mContext).getString(R.string.mdex_ui_juui_current_version);
        }else{
            versionText = MdUiResourceManager.getResources(mContext).getString(R.string.app_current_version);
        }
        mCardViewInfo.setTitle(versionText);

        /**是否有新的软件版本*/
        IAppUpgradeService upgradeService = MiddlewareApiImp.getServiceInternalUse(IAppUpgradeService.class);
        // The flag is queried on each update, so it reflects the service state at that moment.
        boolean needUpdate = upgradeService.isNewVersionAvailable();
        mCardViewInfo.setNeedUpdate(needUpdate);
    }

    @Override
    public void releaseRes() {
        super.releaseRes();
    }

    @Override
    public void onPageReleased() {
        super.onPageReleased();
        // Forwards the page release to the draw manager after the base class has handled it.
        if (mDrawManager != null) {
            mDrawManager.onPageReleased();
        }
    }
}
