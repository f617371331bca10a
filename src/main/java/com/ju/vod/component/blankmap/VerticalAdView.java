/*
 * Shows a pair of advertisement images on the left and right, whose two URLs arrive together as a
 * JSON string in the ad info. setAdInfo parses both URLs and starts two separate loads. Each
 * success stores its drawable and sets its ready flag, and exposeAndReport puts both images up and
 * sends one exposure report only when both sides are ready, so whichever load finishes second
 * triggers it. A failure on either side hides both images. Widths come either from the screen
 * status through setAdViewWidth or directly from showBlankMapWidth, and whichever is called later
 * wins.
 */
package com.ju.vod.component.blankmap;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.IRequestListener;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.vod.VodResManager;
import com.ju.vod.imp.R;

import org.json.JSONObject;

public class VerticalAdView extends FrameLayout implements IDetailBlankMapView {

    private static final String TAG = "VerticalAdView";

    private static final String KEY_LEFT = "left";
    private static final String KEY_RIGHT = "right";

    private final View mView;
    private final ImageView mLeftImage;
    private final ImageView mRightImage;

    private AdContentInfo mAdContentInfo;

    private String mLeftImageUrl;
    private String mRightImageUrl;

    private Drawable mLeftDrawable;
    private Drawable mRightDrawable;

    /**
     * These flags gate both exposeAndReport and showView; resetData clears them but keeps the last
     * drawables.
     */
    private boolean isLeftImageReady = false;
    private boolean isRightImageReady = false;

    public VerticalAdView(Context context) {
        super(context);
        mView = LayoutInflater.from(context).inflate(R.layout.vod_imp_view_video_detail_vertical_ad, this);
        mLeftImage = (ImageView)mView.findViewById(R.id.left_ad_view);
        mRightImage = (ImageView)mView.findViewById(R.id.right_ad_view);
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override public void attachView(View view) {

    }

    public void setAdViewWidth(StatusManager.ScreenStatus screenStatus) {
        LogUtil.i(TAG, "setAdViewWidth ScreenStatus--", screenStatus);
        RelativeLayout.LayoutParams llLeft = (RelativeLayout.LayoutParams) mLeftImage.getLayoutParams();
        RelativeLayout.LayoutParams llRight = (RelativeLayout.LayoutParams) mRightImage.getLayoutParams();
        // Any status other than the two handled below leaves divider at 0, which sets both widths
        // to 0.
        float divider = 0;
        Resources res = VodResManager.getResources(getContext());
        if (screenStatus == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {

            // Scales the full-screen widths by a ratio of two dimensions. With pixel sizes of 1312
            // and 1920 the ratio is about 0.683, so base widths of 659 and 661 round to 450 and
            // 452.
            divider = res.getDimensionPixelSize(R.dimen.dimen_1312) / (float)res.getDimensionPixelSize(R.dimen.dimen_1920);
        } else if (screenStatus == StatusManager.ScreenStatus.FULL_SCREEN) {
            divider = 1;
        }
        llLeft.width = Math.round(res.getDimensionPixelSize(R.dimen.dimen_659) * divider);
        mLeftImage.setLayoutParams(llLeft);
        llRight.width = Math.round(res.getDimensionPixelSize(R.dimen.dimen_661) * divider);
        mRightImage.setLayoutParams(llRight);
    }
    @Override
    public void showBlankMapWidth(int width) {
        // The width grows by one pixel, so 300 sets both images to 301; this replaces any width
        // set earlier by setAdViewWidth.
        width++;
        LogUtil.i(TAG, "showBlankMapWidth width--", width);
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams)mLeftImage.getLayoutParams();
        ll.width = width;
        mLeftImage.setLayoutParams(ll);

        ll = (RelativeLayout.LayoutParams)mRightImage.getLayoutParams();
        ll.width = width;
        mRightImage.setLayoutParams(ll);

    }

    public void setVideoType(){

    }

    @Override
    public void setScreenStatus(StatusManager.ScreenStatus screenStatus) {
        LogUtil.i(TAG,"changePurchaseTipsSize status = ",screenStatus);
        setAdViewWidth(screenStatus);
    }

    public void setAdInfo(AdContentInfo adContentInfo) {

        if (adContentInfo == null) {
            LogUtil.w(TAG,"setAdInfo adContentInfo = null");
            return;
        }

        // Stored before the URL is checked; adLogReport reads it once both images are ready.
        this.mAdContentInfo = adContentInfo;
        String  url = adContentInfo.getAdUrl();
        if (TextUtils.isEmpty(url)) {
            LogUtil.w(TAG,"setAdInfo url = null");
            return;
        }
        LogUtil.i(TAG,"setAdInfo getAdUrl = ",url);
        try{
            // The ad URL field is parsed as a JSON object. Invalid JSON or a missing left or right
            // key throws, the exception is logged, and no image is loaded.
            JSONObject jsonObject = new JSONObject(url);
            mLeftImageUrl = jsonObject.getString(KEY_LEFT);
            mRightImageUrl = jsonObject.getString(KEY_RIGHT);
        } catch (Exception e) {
            LogUtil.e(TAG, "setAdInfo Exception = ", e);
            return;
        }
        GlideUtils.loadImageWithListener(getContext(), mLeftImageUrl, 0, mLeftImage, new IRequestListener<String, Drawable>() {
            @Override
            public boolean onException(Exception e, String model, ITarget<Drawable> target, boolean isFirstResource) {

                LogUtil.e(TAG, "loadLeftImage onException: Exception = ", e);
                isLeftImageReady = false;
                hideView();

                // Returning false leaves error handling to the loader. Clearing this side's flag
                // means neither showView nor exposeAndReport will show the pair.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, String model, ITarget<Drawable> target, boolean isFromMemoryCache,
                                           boolean isFirstResource) {
                isLeftImageReady = true;
                mLeftDrawable = resource;
                LogUtil.i(TAG, "onResourceReady LeftImage!");

                exposeAndReport();
                // Returning true keeps the loader from setting the image itself, so the drawable
                // appears only when exposeAndReport finds both sides ready.
                return true;
            }
        }, new ITransformation[0]);

        GlideUtils.loadImageWithListener(getContext(), mRightImageUrl, 0, mRightImage, new IRequestListener<String, Drawable>() {
            @Override
            public boolean onException(Exception e, String model, ITarget<Drawable> target, boolean isFirstResource) {
                LogUtil.e(TAG, "loadRightImage onException: Exception = ", e);
                isRightImageReady = false;
                hideView();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, String model, ITarget<Drawable> target, boolean isFromMemoryCache,
                                           boolean isFirstResource) {
                isRightImageReady = true;
                mRightDrawable = resource;
                LogUtil.i(TAG, "onResourceReady RightImage!");

                exposeAndReport();
                return true;
            }
        }, new ITransformation[0]);
    }

    private void exposeAndReport() {

        // Runs from both success callbacks, but only the later one passes this check, so the
        // images are set and the exposure is reported once per pair of loads.
        if(isRightImageReady && isLeftImageReady && mLeftDrawable != null && mRightDrawable != null) {
            // 展示图片
            mLeftImage.setImageDrawable(mLeftDrawable);
            mRightImage.setImageDrawable(mRightDrawable);
            adLogReport();
        }
    }

    /**
     * 上报
     */
    private void adLogReport() {

        if (null == mAdContentInfo) {

            LogUtil.w(TAG, "adLogReport mAdContentInfo is null!");
            return;

        }
        AdReportParam paramLog = new AdReportParam();
        paramLog.setPackageName(getContext().getPackageName());
        // Null codes and ids are sent as empty strings, while the ad id is passed through
        // unchanged.
        paramLog.setAdCode(mAdContentInfo.getAdCode() == null ? "" : mAdContentInfo.getAdCode());
        paramLog.setObjectId(mAdContentInfo.getObjectId() == null ? "" : mAdContentInfo.getObjectId());
        paramLog.setAdId(mAdContentInfo.getAdId());
        paramLog.setPolicyId(mAdContentInfo.getPolicyId() == null ? "" : mAdContentInfo.getPolicyId());
        paramLog.setRecordType(27);
        AdHelper.getInstance(getContext()).reportLog(paramLog);

        LogUtil.i(TAG,"adLogReport-paramLog = ",paramLog);
    }

    /**
     * This view gets its images through setAdInfo, so this call has no effect.
     */
    @Override
    public void setImageResource(String url, Activity baseActivity) {

    }

    @Override
    public int getViewType() {
        return 28;
    }

    @Override
    public void resetData() {
        // The drawables are kept, but with both flags false showView does nothing until new loads
        // succeed.
        isLeftImageReady = false;
        isRightImageReady = false;
    }

    @Override
    public void hideView() {

        // Hides with INVISIBLE so the images keep their layout space; the ready flags are not
        // changed.
        if (mRightImage != null) {
            mRightImage.setVisibility(INVISIBLE);
        }
        if (mLeftImage != null) {
            mLeftImage.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void showView() {
        // 两个图片都为true才展示
        if (isLeftImageReady && isRightImageReady) {
            LogUtil.i(TAG,"showView!");
            mLeftImage.setVisibility(VISIBLE);
            mRightImage.setVisibility(VISIBLE);
        } else{
            LogUtil.w(TAG,"showView wrong, isLeftImageReady = ", isLeftImageReady, ", isRightImageReady = ", isRightImageReady);
        }
    }
}
