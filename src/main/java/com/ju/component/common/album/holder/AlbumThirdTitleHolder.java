/*
 * Binds a title row whose single action button is driven by an AlbumBean's ButtonInfo. The button
 * shows that info's text and uses VIP or normal gradient colors. On click it reports the click,
 * then opens a dialog, starts an app from the link's extra parameter, or shows a toast. The row
 * itself swallows touches and cannot take focus. The click and key handlers read state stored by
 * updateView: the button info, the VIP flag, the tab id and the parent RecyclerView. D-pad and
 * back keys on the button are routed through the presenter to the owning AlbumFiveTabFragment.
 */
package com.ju.component.common.album.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.component.common.ComponentResManager;
import com.ju.component.common.album.AlbumActivity;
import com.ju.component.common.album.base.IAlbumContract;
import com.ju.component.common.album.dialog.TransParentDialog;
import com.ju.component.common.album.manager.AlbumCommonDataManager;
import com.ju.component.common.album.template.fivetab.AlbumFiveTabFragment;
import com.ju.component.common.album.template.fivetab.AlbumFiveTabPresenter;
import com.ju.component.common.baseImp.bean.AlbumBean;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.baseImp.resource.CommonStyleHelper;
import com.ju.component.common.baseImp.view.CommonGradientButton;
import com.ju.component.common.baseImp.view.ExposureRelativeLayout;
import com.ju.component.common.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.topic.entity.ButtonInfo;
import com.ju.sysonline.topic.entity.LinkInfo;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.exposure.ExposureManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumThirdTitleHolder extends AlbumBaseTitleHolder implements View.OnKeyListener{

    private static final String TAG = "AlbumThirdTitleHolder";
    private CommonGradientButton mCouponView;
    private ExposureRelativeLayout mExposureRelativeLayout;
    private final Context mContext;
    private RecyclerView mRecyclerView;
    private ButtonInfo mButtonInfo;
    private AlbumActivity mAlbumActivity;

    private int mTabClassifyId;
    private int mIsVipBtn;
    private AlbumFiveTabPresenter mThirdPresenter;
    private AlbumBean mAlbumBean;

    public AlbumThirdTitleHolder(View itemView, IAlbumContract.IAlbumPresenter basePresenter) {
        super(itemView);
        // The cast means this holder accepts only an AlbumFiveTabPresenter; any other presenter
        // type throws ClassCastException here.
        mThirdPresenter = (AlbumFiveTabPresenter) basePresenter;
        // Consuming every touch and disabling focus keeps the row container inert, leaving the
        // button as the element the user works with.
        itemView.setOnTouchListener((v, event) -> true);
        itemView.setFocusable(false);
        mContext = itemView.getContext();
        // mAlbumActivity stays null when the context is not an AlbumActivity, and it is passed to
        // the exposure calls as it is.
        if (mContext instanceof  AlbumActivity){
            mAlbumActivity = (AlbumActivity) mContext;
        }
        ExposureManager.stopTrace(mAlbumActivity, mExposureRelativeLayout);
        mCouponView = itemView.findViewById(R.id.btn_album_t_third_title);
        mExposureRelativeLayout = itemView.findViewById(R.id.album_third_title_layout);
    }

    @Override
    public View getCardView() {
        return null;
    }

    @Override
    public void updateView(IShowInfo itemBean, int tabClassifyId) {
        // The tab id is stored even when itemBean is null; the click report later uses it as the
        // current page id.
        mTabClassifyId = tabClassifyId;
        Log.d(TAG, "updateData: "+itemBean);
        if (itemBean == null ){
            return;
        }
        // The show info is assumed to be an AlbumBean, and the cast throws for any other
        // IShowInfo.
        mAlbumBean = (AlbumBean) itemBean;
        mButtonInfo = mAlbumBean.getButtonInfo();
        if (mButtonInfo != null){
            // Album type 4 forces the non-VIP style whatever the button's own flag is. For
            // example, type 4 with isVipBtn 1 still gives mIsVipBtn 0.
            mIsVipBtn = mAlbumBean.getType() == 4 ? 0 : mButtonInfo.getIsVipBtn();
            LogUtil.i(TAG,"updateView type= ",mAlbumBean.getType(),", isVipBtn=",mIsVipBtn);
            // Listeners are attached only when there is text to show. Empty text hides the button
            // with INVISIBLE, so it keeps its layout space.
            if (!TextUtils.isEmpty(mButtonInfo.getButtonText())) {
                updateGradientBtnBg(mCouponView, mIsVipBtn, mCouponView.getContext());
                updateGradientBtnTextColor(mCouponView, mIsVipBtn, mCouponView.hasFocus());
                mCouponView.setText(mButtonInfo.getButtonText());
                mCouponView.setVisibility(View.VISIBLE);
                mCouponView.setOnFocusChangeListener(focusChangeListener);
                mCouponView.setOnClickListener(clickListener);
                mCouponView.setOnKeyListener(this);
            }else{
                mCouponView.setVisibility(View.INVISIBLE);
            }
        }else{
            mCouponView.setVisibility(View.INVISIBLE);
        }

        // The parent is cast to RecyclerView and cached, so the focus listener can scroll it back
        // to the first position.
        mRecyclerView = (RecyclerView) itemView.getParent();
        // The tag is set even when mButtonInfo is null, which replaces any info left from an
        // earlier binding.
        mCouponView.setTag(mButtonInfo);
        ExposureManager.startTrace(mAlbumActivity, mExposureRelativeLayout);

    }

    /**
     * Reapplies the background and text colors from the mIsVipBtn kept by the last updateView,
     * without rebinding.
     */
    public void updateBtn() {
        if (mCouponView != null) {
            updateGradientBtnBg(mCouponView, mIsVipBtn, mCouponView.getContext());
            updateGradientBtnTextColor(mCouponView, mIsVipBtn, mCouponView.hasFocus());
        }
    }

    /**
     * A flag of 1 selects the VIP gradient with a last argument of 1. Any other value, including
     * 0, selects the focus gradient with 0. Both pass dimen_8 in pixels.
     */
    public void updateGradientBtnBg(CommonGradientButton gradientButton, int isVipBtn, Context context) {
        if (isVipBtn == 1) {
            gradientButton.setBackground(CommonStyleHelper.getInstance()
                    .getShadowBackgroundSelector(context, IDrawableService.ColorEnum.VIP_START,
                            IDrawableService.ColorEnum.VIP_END,
                            context.getResources().getDimensionPixelOffset(R.dimen.dimen_8),
                            1));
        } else {
            gradientButton.setBackground(CommonStyleHelper.getInstance()
                    .getShadowBackgroundSelector(context, IDrawableService.ColorEnum.FOCUS_START,
                            IDrawableService.ColorEnum.FOCUS_END,
                            context.getResources().getDimensionPixelOffset(R.dimen.dimen_8),
                            0));
        }
    }

    /**
     * When focused, only the focused text color is set. When unfocused, the start and end colors
     * are set: both use the normal text color unless the flag is 1, which uses the VIP icon start
     * and end pair.
     */
    private void updateGradientBtnTextColor(CommonGradientButton gradientButton, int isVipBtn, boolean hasFocus) {
        if (hasFocus) {
            gradientButton.setFocusedTextColor(ComponentResManager.getResources(mContext)
                    .getColor(isVipBtn == 1 ? R.color.style_vip_text_focus : R.color.style_text_focus));
        } else {
            gradientButton.setStartBgColor(ComponentResManager.getResources(mContext)
                    .getColor(isVipBtn == 1 ? R.color.color_vip_samll_icon_focus_start : R.color.style_text_normal));
            gradientButton.setEndBgColor(ComponentResManager.getResources(mContext)
                    .getColor(isVipBtn == 1 ? R.color.color_vip_samll_icon_focus_end : R.color.style_text_normal));
        }
    }

    /**
     * On every focus change, gained or lost, this listener restyles the button, scales the view
     * and scrolls the parent list to its first position.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The id check limits restyling to the coupon button; scaling and scrolling still run
            // for any view using this listener.
            if (mCouponView != null && v.getId() == R.id.btn_album_t_third_title) {
                updateGradientBtnBg(mCouponView, mIsVipBtn, mCouponView.getContext());
                updateGradientBtnTextColor(mCouponView, mIsVipBtn, hasFocus);
            }
            ViewUtils.beginScaleAnimate(v, hasFocus);
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
            }
        }
    };

    /**
     * Reports the click through two reporters with the same LogInfo, then acts on the link's extra
     * parameter. Without that parameter, it shows the button's toast text, or a fixed fallback
     * text when that text is empty or there is no button info.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mButtonInfo != null) {
                String objectId = mCouponView != null && !TextUtils.isEmpty(mCouponView.getText()) ? mCouponView.getText().toString() : "";
                // 专辑操作按钮点击
                LogInfo logInfo = new LogInfo();
                logInfo.setParenttype("8001");
                logInfo.setParentid(AlbumCommonDataManager.getInstance().getAlbumId(mContext) + "");
                logInfo.setCurpagetype("8001");
                logInfo.setCurpageid(mTabClassifyId + "");
                // Object type uses mIsVipBtn, which is forced to 0 for album type 4, whereas
                // picType below reads the button's own flag.
                logInfo.setObjecttype(mIsVipBtn == 1 ? "1010" : "9900");
                logInfo.setObjectid(objectId);
                String picType = mButtonInfo.getIsVipBtn() == 1 ? "VIP" : "SECOND_PAGE";
                SecondPageClickReporter.reportButtonV2_202000("8", logInfo, "",
                                v, picType, "content_recommand_ele", null,
                                ReporterV2Utils.getButtonContentParams(mButtonInfo, picType));
                LogReportManager.getInstance(mContext).report_202000(
                        Product.SUPERAPP, logInfo, "");
                LinkInfo linkInfo = mButtonInfo.getLinkInfo();
                if (linkInfo != null && !TextUtils.isEmpty(linkInfo.getExParam())) {
                    Log.d(TAG, "onClick: startParam" + linkInfo.getExParam());
                    String startParam = linkInfo.getExParam();
                    int startupType = 0;
                    String title = null, content = null;
                    JSONObject paramJson = null;
                    // A parse failure leaves paramJson null, so startupType stays 0 and the raw
                    // parameter goes to StartAppUtil.
                    try {
                        paramJson = new JSONObject(startParam);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (paramJson != null) {
                        // 获取参数
                        startupType = paramJson.optInt("startupType");
                        title = paramJson.optString("vipAlbumTitle");
                        content = paramJson.optString("vipAlbumContent");
                    }
                    // Only startupType 1001 opens the dialog, with mContext cast to Activity. The
                    // strings passed are the vipAlbumTitle and vipAlbumContent values, and
                    // optString gives empty strings when a key is absent.
                    if (startupType == 1001) {
                        String[] strings = {title, content};
                        TransParentDialog.sCreateTransParentDialog((Activity) mContext, strings);
                    } else {
                        LogUtil.d(TAG, "onClick: linkInfo.getExParam=", linkInfo.getExParam());
                        StartAppUtil.startApp(mContext, linkInfo.getExParam(), false);
                    }
                } else {
                    if (!TextUtils.isEmpty(mButtonInfo.getToastInfo())) {
                        ToastHelper.makeText(mContext, mButtonInfo.getToastInfo(), Toast.LENGTH_LONG).show();
                    } else {
                        ToastHelper.makeText(mContext, "跳转遇到问题", Toast.LENGTH_LONG).show();
                    }
                }
            }else {
                ToastHelper.makeText(mContext, "跳转遇到问题", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Handles only key-down events. Left goes to the fragment's key handler and is consumed. Right
     * and up play a shake animation along that axis and are consumed. Back is consumed only when
     * the fragment moves focus back to its side bar. Everything else, down included, returns
     * false, so default handling applies.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            ((AlbumFiveTabFragment)mThirdPresenter.getPresenterView()).onKey(mCouponView,keyCode,event);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_x));
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_y));
            return true;
        }else if(keyCode == KeyEvent.KEYCODE_BACK){
            if (mThirdPresenter.getPresenterView() instanceof AlbumFiveTabFragment) {
                if(((AlbumFiveTabFragment)mThirdPresenter.getPresenterView()).focusBackToSideBar()){
                    return true;
                }
            }
        }
        Log.d(TAG, "onKey: onkeyListener");
        return false;
    }
}
