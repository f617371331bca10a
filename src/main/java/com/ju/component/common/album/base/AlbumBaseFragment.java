/*
 * Base fragment for album pages shown inside an AlbumActivity, reading page settings from its
 * arguments in onCreate and reacting to presenter callbacks. Coupon results show a toast and
 * restyle mLastSelectedCouponView. Online topic data is searched for the first countdown entry,
 * which is handed to the activity, and may open an add-to-home dialog that onDestroy dismisses.
 * loadWallPager requests a background image, and AlbumSimpleTarget applies the result to the
 * activity's main content only while both the activity and the fragment are still usable. Most
 * helpers go through mAlbumActivity, so it must be assigned before they run; the loading-indicator
 * helpers share the needShowLoading flag.
 */
package com.ju.component.common.album.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ju.component.common.ComponentResManager;
import com.ju.component.common.JuApplication;
import com.ju.component.common.album.AlbumActivity;
import com.ju.component.common.baseImp.resource.CommonStyleHelper;
import com.ju.component.common.baseImp.view.CommonGradientButton;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.utils.ViewUtils;
import com.ju.device.ability.Configurations;
import com.ju.focus.JuPointHoverControl;
import com.ju.frame.mvp.fragment.BaseFragment;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.mdcommon.dialog.AddNavToHomeDialog;
import com.ju.mdcommon.entity.AddNavToHomeEntity;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.ActCountDownInfo;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.topic.entity.TopicInfo;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.loading.UnifiedLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class AlbumBaseFragment extends BaseFragment implements IAlbumContract.IAlbumView {
    private static final String TAG = "AlbumBaseFragment";

    /**
     * Error codes matched in onReceiveCouponFail: WITHOUT_COUPON_CODE stamps the selected coupon
     * as empty and GET_ACHIEVE_MAX_COUNT stamps it as already received.
     */
    protected static final int WITHOUT_COUPON_CODE = 220024;
    protected static final int GET_ACHIEVE_MAX_COUNT = 220023;

    public static final String EVENT_RESULT_FAIL = "0";
    public static final String EVENT_RESULT_SUCCESS = "1";
    /**
     * 倒计时显示状态。默认状态。
     */
    public static final int SHOW_COUNT_DOWN_STATUS_DEFAULT = -1;

    /**
     * 倒计时显示状态。隐藏状态。
     */
    public static final int SHOW_COUNT_DOWN_STATUS_GONE = 0;
    /**
     * 倒计时显示状态。出现。
     */
    public static final int SHOW_COUNT_DOWN_STATUS_VISIBLE = 1;

    /**
     * Host activity whose main content, window metrics and countdown view these helpers use;
     * loadWallPager and the screen-size getters tolerate null, while the countdown and
     * button-colour methods dereference it directly.
     */
    public AlbumActivity mAlbumActivity;
    /**
     * Background picture and colour from the fragment arguments, defaulting to empty strings when
     * the keys are missing.
     */
    protected String mAlbumBgPic;
    protected String mAlbumBgColor;
    /**
     * Show timestamp string and album type, both filled from the arguments in onCreate.
     */
    public String mShowTs;
    public int mAlbumType;
    protected Parser mParser;

    /**
     * Holds one of the SHOW_COUNT_DOWN_STATUS_* values and starts at the default -1.
     */
    public int mShowCountDownType = SHOW_COUNT_DOWN_STATUS_DEFAULT;
    protected JuPointHoverControl mJuPointHoverControl;

    protected String productCode;
    public Map<String, String> extendViewMap = new HashMap<>();

    /**
     * Cached display size in pixels; 0 means not measured yet, which makes the next getter call
     * run initScreenSize.
     */
    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Coupon item view whose stamp, mask and hint images showCouponStatus rewrites after a receive
     * result; every caller skips that update when it is null.
     */
    protected View mLastSelectedCouponView;
    /**
     * Last success toast; its text decides which of the two success messages
     * onReceiveCouponSuccess shows next.
     */
    public ToastHelper mToastHelper;
    /**
     * Add-to-home dialog returned by tryShowAddTabDialog, held so onDestroy can dismiss it.
     */
    private Dialog mDialog;
    /**
     * 是否显示加载动画，默认需要显示
     */
    private boolean needShowLoading = true;

    /**
     * 更新对应描述绑定的id
     * @param bindId
     * @param bindType
     * @param eduType
     */
    public abstract void setId(long bindId, String bindType, DataEduType eduType);

    /**
     * Walks the columns in order and each column's tiles in order, returning the first non-null
     * actCountDownInfo. Null columns, null tile arrays and null tiles are skipped, and null comes
     * back for a null topic, null columns or no match. Example: column 0 holding [null, tile
     * without info] and column 1 holding [tile with info] yields column 1's info.
     */
    public static ActCountDownInfo getCountDownInfo(TopicInfo topicInfo) {
        if (topicInfo == null || topicInfo.getColumns() == null) {
            return null;
        }
        for (DataColumns dataColumns : topicInfo.getColumns()) {
            if (dataColumns == null || dataColumns.tiles == null) {
                continue;
            }
            DataTile[] columnTiles = dataColumns.tiles;
            for (int j = 0; j < columnTiles.length; j++) {
                DataTile tDataTile = columnTiles[j];
                if (tDataTile != null) {
                    if (tDataTile.actCountDownInfo != null) {
                        return tDataTile.actCountDownInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Casts the generic presenter; a presenter that does not implement IAlbumPresenter causes a
     * ClassCastException here.
     */
    protected IAlbumContract.IAlbumPresenter getAlbumPresenter() {
        return ((IAlbumContract.IAlbumPresenter) getPresenter());
    }

    public JuPointHoverControl getJuPointHoverControl() {
        return mJuPointHoverControl;
    }

    public void setJuPointHoverControl(JuPointHoverControl juPointHoverControl) {
        mJuPointHoverControl = juPointHoverControl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments none of the four fields is touched, so mShowTs and the background
        // strings stay null and mAlbumType stays 0 instead of taking the defaults below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mShowTs = bundle.getString("showTs", "0");
            mAlbumType = bundle.getInt("albumType", 3);
            mAlbumBgPic = bundle.getString("albumBgPic", "");
            mAlbumBgColor = bundle.getString("albumBgColor", "");
        }
    }

    /**
     * Alternates two success messages: when the current toast text equals message one it shows
     * message two, otherwise message one, so successive successes show one, two, one and so on.
     * The selected coupon is then stamped as received.
     */
    @Override
    public void onReceiveCouponSuccess() {
        // Posts a plain String event on the default EventBus, so every registered subscriber for
        // String events receives it.
        EventBus.getDefault().post("refresh_data_from_other_tab");
        if (mToastHelper != null && mToastHelper.getToastString() != null && getResources().getString(R.string.common_imp_get_coupon_has_receive_ok_one).equals(mToastHelper.getToastString())) {
            mToastHelper = ToastHelper.makeText(JuApplication.sContext,
                    R.string.common_imp_get_coupon_has_receive_ok_two,
                    2000);
            mToastHelper.show();
        } else {
            mToastHelper = ToastHelper.makeText(JuApplication.sContext,
                    R.string.common_imp_get_coupon_has_receive_ok_one,
                    2000);
            mToastHelper.show();
        }

        if (mLastSelectedCouponView != null) {
            showCouponStatus(false);
        }
    }

    /**
     * Maps the error code: -1 shows the degrade prompt, WITHOUT_COUPON_CODE stamps the coupon
     * empty, GET_ACHIEVE_MAX_COUNT stamps it received, and any other code only shows the generic
     * failure toast.
     */
    @Override
    public void onReceiveCouponFail(int errorCode) {
        if (-1 == errorCode) {
            ViewUtils.showToast(R.string.common_imp_business_degrade_prompt, 2000);
        } else if (WITHOUT_COUPON_CODE == errorCode) {
            //已领完
            if (mLastSelectedCouponView != null) {
                showCouponStatus(true);
            }
            ViewUtils.showToast(R.string.common_imp_get_coupon_has_nothing_look_other, 2000);
        } else if (GET_ACHIEVE_MAX_COUNT == errorCode) {
            //达到最大限度
            if (mLastSelectedCouponView != null) {
                showCouponStatus(false);
            }
            ViewUtils.showToast(R.string.common_imp_get_coupon_has_receive_limit, 2000);
        } else {
            ViewUtils.showToast(R.string.common_imp_get_coupon_has_receive_failed, 2000);
        }
    }

    /**
     * Switches mLastSelectedCouponView to its used look: the empty stamp when couponEmpty and the
     * received stamp otherwise, plus the focused expired mask, the focused background and a
     * transparent hint. Callers must null-check mLastSelectedCouponView. Only the status and hint
     * images are null-checked here, so the mask and item image views must exist whenever the
     * status image does.
     */
    private void showCouponStatus(boolean couponEmpty) {
        ImageView imageView = (ImageView) mLastSelectedCouponView.findViewById(R.id.coupon_iv_status);
        if(imageView == null){
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        if(couponEmpty) {
            imageView.setImageResource(R.drawable.common_imp_stamp_my_coupon_empty);
        }else {
            imageView.setImageResource(R.drawable.common_imp_stamp_get);
        }

        ImageView maskBgImg = (ImageView) mLastSelectedCouponView.findViewById(R.id.iv_mask);
        maskBgImg.setVisibility(View.VISIBLE);
        maskBgImg.setImageResource(R.drawable.common_imp_mask_my_card_coupon_expired_focus);

        ImageView imageViewTv = (ImageView) mLastSelectedCouponView.findViewById(R.id.album_coupon_item_image);
        imageViewTv.setImageResource(R.drawable.common_imp_bg_my_card_coupon_focus);

        ImageView imageHint = (ImageView) mLastSelectedCouponView.findViewById(R.id.iv_hint);
        if(imageHint !=null){
            imageHint.setImageResource(R.color.transparent);//禁用状态
        }
    }

    /**
     * Sets the activity background from url. It does nothing while the activity is absent or
     * finishing, clears the background for an empty or null url, and otherwise asks Glide for an
     * image sized to the screen; the result arrives later through AlbumSimpleTarget.
     */
    protected void loadWallPager(String url) {
        if (mAlbumActivity == null || mAlbumActivity.isFinishing()) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            LogUtil.i(TAG, "loadWallPager.url is empty");
            mAlbumActivity.mMainContent.setBackground(null);
            return;
        }
        int width = getScreenWidth();
        int height = getScreenHeigh();
        // On low-memory devices the request shrinks to two thirds, e.g. 1920x1080 becomes
        // 1280x720; if either dimension is unknown (0), both are sent as 0.
        if (Configurations.isLowMemoryConfiguration()) {
            if (width > 0 && height > 0) {
                width = width * 2 / 3;
                height = height * 2 / 3;
            } else {
                width = 0;
                height = 0;
            }
        }
        LogUtil.i(TAG, "loadWallPager url=", url, "width=", width, "height=", height);
        GlideUtils.loadImageWithTarget(mAlbumActivity, url, 0,width , height, new AlbumSimpleTarget(mAlbumActivity, this));
    }
    /**
     * Measures lazily on first use; the value stays 0 while mAlbumActivity is null, so a later
     * call retries.
     */
    protected int getScreenWidth() {
        if (mScreenWidth == 0 && mAlbumActivity != null) {
            initScreenSize();
        }
        return mScreenWidth;
    }
    protected int getScreenHeigh() {
        if (mScreenHeight == 0 && mAlbumActivity != null) {
            initScreenSize();
        }
        return mScreenHeight;
    }
    /**
     * Reads the default display metrics of the activity window; both callers check mAlbumActivity
     * for null first.
     */
    private void initScreenSize(){
        DisplayMetrics dm = new DisplayMetrics();
        mAlbumActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
    }

    /**
     * Glide target that holds the activity and fragment only through weak references, so a pending
     * image load does not keep either alive. Success and failure both go through onLoad, failure
     * with null so the background is cleared.
     */
    public static class AlbumSimpleTarget extends ICustomTarget<Drawable> {
        WeakReference<AlbumActivity> weakReference;
        WeakReference<Fragment> fragmentWeakReference;//用于判断fragment是否可用

        AlbumSimpleTarget(AlbumActivity activity,Fragment fragment) {
            super();
            weakReference = new WeakReference<>(activity);
            fragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> animation) {
            onLoad(resource);
        }


        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            onLoad((Drawable) null);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
        }

        /**
         * Applies the drawable only when both references exist, the activity is alive and not
         * finishing, and the fragment still exists with its user-visible hint set; a result
         * arriving after the fragment stopped being visible is dropped.
         */
        private void onLoad(Drawable drawable) {
            if (weakReference == null || fragmentWeakReference == null) {
                return;
            }
            AlbumActivity activity = weakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            Fragment fragment = fragmentWeakReference.get();
            if (fragment == null || !fragment.getUserVisibleHint()){
                return;
            }

            if (activity.mMainContent != null) {
                LogUtil.i(TAG,"loadWallPager onLoad drawable=",drawable);
                activity.mMainContent.setBackground(drawable);
            }
        }
    }
    /**
     * Only TopicInfo beans are handled; their countdown info, possibly null, is forwarded to the
     * activity.
     */
    @Override
    public void onDataLoad(Object bean) {
        if (bean instanceof TopicInfo) {
            showCountDownView((TopicInfo) bean);
        }
    }
    /**
     * Creates the parser lazily on the first data. A single TopicInfo forwards its countdown info
     * (even when null) and tries the dialog. Anything else is treated as a list of TopicInfo: the
     * dialog uses the first entry, and the countdown comes from the first entry that has one, with
     * nothing forwarded when none does.
     */
    @Override
    public void transferFromOnLineData(Object bean) {
        if (mParser == null){
            mParser = new Parser(getContext());
        }
        if (bean instanceof TopicInfo){
            TopicInfo mInfo = (TopicInfo) bean;
            showCountDownView(mInfo);
            tryShowAddTabDialog(mInfo);
        }else{
            // A bean of another type, or a list holding non-TopicInfo elements, throws
            // ClassCastException inside this block; it is caught and printed, and the view is left
            // unchanged.
            try{
                ArrayList<TopicInfo> infoLists = (ArrayList<TopicInfo>) bean;
                if (infoLists!= null && infoLists.size()>0){
                    TopicInfo mInfo = infoLists.get(0);
                    tryShowAddTabDialog(mInfo);

                    ActCountDownInfo actCountDownInfo;
                    for (int i=0 ; i < infoLists.size();i++){
                        actCountDownInfo=getCountDownInfo(infoLists.get(i));
                        if (actCountDownInfo!=null){
                            showCountDownView(actCountDownInfo);
                            break;
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 尝试弹出添加到首页导航的对话框
     * @param mInfo
     */
    protected void tryShowAddTabDialog(TopicInfo mInfo) {
        // The dialog needs the host activity, a topic and the activity's tile show bean; if any is
        // missing nothing is shown and mDialog keeps its previous value.
        if(mAlbumActivity == null || mInfo == null){
            return;
        }
        TileShowBean showBean = mAlbumActivity.getTileShowBean();
        if (showBean == null){
            return;
        }

        // Uses the tile's log info or a new one, then overwrites the parent type, the parent id
        // (the tile id as a decimal string) and the current page product code before building the
        // entity.
        LogInfo logInfo = showBean.getLogInfo();
        if (logInfo == null){
            logInfo = new LogInfo();
        }

        logInfo.setParenttype("8001");
        logInfo.setParentid(String.valueOf(showBean.getId()));
        logInfo.setCurpageproductcode(showBean.getProductCode());
        AddNavToHomeEntity entity = new AddNavToHomeEntity(mInfo.getCategoryId(),mInfo.getChildCategoryIds(),"2",0,logInfo);
        // Whatever tryShowAddTabDialog returns replaces mDialog, so any earlier dialog reference
        // is dropped.
        mDialog = AddNavToHomeDialog.tryShowAddTabDialog(getContext(),entity);
    }

    /**
     * Dismisses the add-to-home dialog only if it is still showing; the reference is cleared only
     * in that case.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Looks up the first countdown entry and hands it to the activity even when it is null.
     */
    protected void showCountDownView(TopicInfo topicInfo) {
        ActCountDownInfo countDownInfo = getCountDownInfo(topicInfo);
        showCountDownView(countDownInfo);
    }

    /**
     * Requires mAlbumActivity to be non-null.
     */
    private void showCountDownView(ActCountDownInfo info) {
        mAlbumActivity.showCountDownView(info);
    }


    public boolean isShowCountDown() {
        return mAlbumActivity.isShowCountDownView();
    }

    /**
     * One flag drives both arguments, e.g. false disables and hides the countdown together.
     */
    public void setShowCountDownView(boolean isShow) {
        setShowCountDownView(isShow, isShow);
    }

    public void setShowCountDownView(boolean enable, boolean show) {
        mAlbumActivity.setShowCountDownView(enable, show);
    }

    public abstract boolean processTempViewKeyEvent(KeyEvent event, boolean isDPad);

    /**
     * Shows the indicator only if loading lasts at least a second. The flag is raised and the task
     * posted for 1000 ms checks it, so a dismissLoading in between keeps the view hidden. new
     * Handler() binds to the calling thread's looper, so this must run on a thread that has one,
     * such as the main thread.
     */
    public void showLoadingDelayed(final UnifiedLoadingView mProgressBar){
        if(mProgressBar == null){
            return;
        }
        needShowLoading = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(needShowLoading){
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }
        },1000);
    }

    /**
     * If the indicator is already visible it is hidden and the flag is left unchanged.
     */
    public void dismissLoading(final UnifiedLoadingView mProgressBar) {
        if (mProgressBar == null) {
            return;
        }
        if(mProgressBar.getVisibility() == View.VISIBLE){
            mProgressBar.setVisibility(View.GONE);
        }else{
            // The progress bar is not visible yet, so the pending delayed task must not show it.
            // The next showLoadingDelayed call sets the flag back to true.
            needShowLoading = false;
        }
    }
    /**
     * Type 1 gets the VIP gradient selector and any other type gets the focus gradient. Both use
     * the same dimen_8 offset, and only the last argument differs (1 versus 0). Nothing happens
     * when the context or its resources are null.
     */
    protected void updateGradientBtnBg(CommonGradientButton button, int type, Context context) {
        if (context == null || context.getResources() == null) {
            return;
        }
        Drawable background ;
        if (type == 1) {
            background = CommonStyleHelper.getInstance().getShadowBackgroundSelector(context,
                    IDrawableService.ColorEnum.VIP_START,
                    IDrawableService.ColorEnum.VIP_END,
                    context.getResources().getDimensionPixelOffset(R.dimen.dimen_8),1);
        }else{
            background = CommonStyleHelper.getInstance().getShadowBackgroundSelector(context,
                    IDrawableService.ColorEnum.FOCUS_START,
                    IDrawableService.ColorEnum.FOCUS_END,
                    context.getResources().getDimensionPixelOffset(R.dimen.dimen_8),0);
        }

        button.setBackground(background);
    }

    /**
     * With focus only the focused text colour changes; without focus only the start and end
     * background colours change, and for non-VIP types both ends use the same normal colour.
     * Colours are read through mAlbumActivity's application context, so the activity must be set.
     */
    protected void updateGradientBtnTextColor(CommonGradientButton button, int type, boolean hasFocus) {

        if (hasFocus) {
            if (type == 1) {
                button.setFocusedTextColor(ComponentResManager.getResources(mAlbumActivity.getApplicationContext()).getColor(R.color.style_vip_text_focus));
            } else {
                button.setFocusedTextColor(ComponentResManager.getResources(mAlbumActivity.getApplicationContext()).getColor(R.color.style_text_focus));
            }

        } else {
            if (type == 1) {
                button.setStartBgColor(ComponentResManager.getResources(mAlbumActivity.getApplicationContext()).getColor(R.color.color_vip_samll_icon_focus_start));
                button.setEndBgColor(ComponentResManager.getResources(mAlbumActivity.getApplicationContext()).getColor(R.color.color_vip_samll_icon_focus_end));
            } else {
                button.setStartBgColor(ComponentResManager.getResources(mAlbumActivity.getApplicationContext()).getColor(R.color.style_text_normal));
                button.setEndBgColor(ComponentResManager.getResources(mAlbumActivity.getApplicationContext()).getColor(R.color.style_text_normal));
            }
        }
    }

}
