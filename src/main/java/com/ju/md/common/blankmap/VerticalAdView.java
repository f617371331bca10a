/*
 * Shows an ad as two side images plus a shade over the left one, and sends an exposure report once
 * both images are in place. setAdInfo reads the two image URLs from the ad's URL field and starts
 * two independent loads. Each success stores its drawable, sets its ready flag and calls
 * exposeAndReport, which acts only after both sides are ready, so whichever load finishes second
 * places both images and sends the report. A failed load or parse hides the views and leaves the
 * flags false, and showView shows nothing until both flags are true. Widths come from the screen
 * status through setAdViewWidth or directly from showBlankMapWidth, whichever runs last.
 */
package com.ju.md.common.blankmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;

import org.json.JSONObject;

public class VerticalAdView extends FrameLayout implements IVerticalAdView {
    private static final String TAG = "VerticalAdView";
    private static final String KEY_LEFT = "left";
    private static final String KEY_RIGHT = "right";

    protected final View mView;

    private final ImageView mLeftImage;
    private ImageView mLeftImageShade;
    private final ImageView mRightImage;

    private Context mContext;

    /**
     * Both URLs are replaced together, and only by a successful parse in setAdInfo.
     */
    private String mLeftImageUrl;
    private String mRightImageUrl;
    private Drawable mLeftDrawable;
    private Drawable mRightDrawable;

    private AdContentInfo mAdContentInfo;

    /**
     * Shared by the two load callbacks, exposeAndReport and showView; set true only by a
     * successful load, and cleared by resetData or a failed load.
     */
    private boolean isLeftImageReady = false;
    private boolean isRightImageReady = false;

    public VerticalAdView(Context context) {
        super(context);
        mContext = MdCommonResourceManager.getContext(context);
        mView =
                MdCommonResourceManager.inflate(mContext, R.layout.md_common_mdcm_ui_view_video_detail_vertical_ad, this);

        mLeftImage = (ImageView) mView.findViewById(R.id.left_ad_view);
        mLeftImageShade = (ImageView) mView.findViewById(R.id.left_ad_shade);
        mRightImage = (ImageView) mView.findViewById(R.id.right_ad_view);
    }

    /**
     * 横竖屏切换设置横图尺寸
     *
     * @param screenStatus
     */
    public void setAdViewWidth(StatusManager.ScreenStatus screenStatus) {
        LogUtil.i(TAG, "setAdViewWidth ScreenStatus--", screenStatus);
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) mLeftImage.getLayoutParams();
        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) mRightImage.getLayoutParams();
        Resources resources = MdCommonResourceManager.getResources(mContext);
        // Stays 0 for any status other than the two handled below, including null, so both image
        // widths become 0.
        float widthScale = 0;
        if (screenStatus == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {
            // Small screen scales the base widths by the ratio of two dimension resources, divided
            // as float because of the cast; for example, with a ratio of 0.5 and a left base of
            // 600 px, the left width becomes round(300.0) = 300.
            widthScale = (float) resources.getDimensionPixelSize(R.dimen.dimen_1312)
                    / resources.getDimensionPixelSize(R.dimen.dimen_1920);
        } else if (screenStatus == StatusManager.ScreenStatus.FULL_SCREEN) {
            widthScale = 1;
        }

        // Only the two images are resized here; the shade keeps whatever width showBlankMapWidth
        // last gave it.
        leftParams.width = Math.round(resources.getDimensionPixelSize(R.dimen.dimen_659) * widthScale);
        mLeftImage.setLayoutParams(leftParams);
        rightParams.width = Math.round(resources.getDimensionPixelSize(R.dimen.dimen_661) * widthScale);
        mRightImage.setLayoutParams(rightParams);
    }

    @Override
    public void showBlankMapWidth(int width) {
        // One extra pixel, so 300 sets 301; unlike setAdViewWidth, this also resizes the left
        // shade.
        width += 1;
        LogUtil.i(TAG, "showBlankMapWidth width--", width);

        // Each cast assumes a RelativeLayout parent in the inflated layout; any other parent
        // throws ClassCastException.
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) mLeftImage.getLayoutParams();
        leftParams.width = width;
        mLeftImage.setLayoutParams(leftParams);

        leftParams = (RelativeLayout.LayoutParams) mLeftImageShade.getLayoutParams();
        leftParams.width = width;
        mLeftImageShade.setLayoutParams(leftParams);

        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) mRightImage.getLayoutParams();
        rightParams.width = width;
        mRightImage.setLayoutParams(rightParams);
    }

    @Override
    public void setScreenStatus(StatusManager.ScreenStatus screenStatus) {
        LogUtil.i(TAG, "changePurchaseTipsSize status = ", screenStatus);
        setAdViewWidth(screenStatus);
    }

    @Override
    public void setFullScreenStatus(boolean isFullScreen) {
        LogUtil.i(TAG, "setFullScreenStatus isFullScreen = ", isFullScreen);
        if (mLeftImageShade == null) {
            return;
        }
        // The shade is hidden in full screen and shown otherwise; showView never touches it, so
        // after hideView only this method can bring it back.
        if (isFullScreen) {
            mLeftImageShade.setVisibility(INVISIBLE);
        } else {
            mLeftImageShade.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setAdInfo(AdContentInfo adContentInfo) {
        // A null argument leaves the previous ad info and URLs in place.
        if (adContentInfo == null) {
            LogUtil.w(TAG, "setAdInfo adContentInfo = null");
            return;
        }
        // Stored before the URL check, so an ad with an empty URL still replaces the info that
        // adLogReport reads.
        mAdContentInfo = adContentInfo;
        final String url = adContentInfo.getAdUrl();
        if (TextUtils.isEmpty(url)) {
            LogUtil.w(TAG, "setAdInfo url = null");
            return;
        }
        LogUtil.i(TAG, "setAdInfo getAdUrl = ", url);
        try {
            // The ad URL field must hold a JSON object such as {"left": "...", "right": "..."}.
            // getString throws if either key is missing. If parsing fails, nothing is loaded and
            // the views are hidden.
            JSONObject jsonObject = new JSONObject(url);
            mLeftImageUrl = jsonObject.getString(KEY_LEFT);
            mRightImageUrl = jsonObject.getString(KEY_RIGHT);
        } catch (Exception e) {
            LogUtil.e(TAG, "setAdInfo Exception = ", e);
            // Clearing the flags stops showView from revealing images that belong to the previous
            // ad.
            resetData();
            hideView();
            return;
        }
        // The two loads run independently and may finish in either order.
        loadLeftImage();
        loadRightImage();
    }

    private void loadLeftImage() {
        // Loads into the left view with no transformations; the listener decides when the result
        // is shown.
        GlideUtils.loadImageWithListener(mContext, mLeftImageUrl, 0, mLeftImage,
                new IRequestListener<String, Drawable>() {
                    @Override
                    public boolean onException(
                            Exception e, String model, ITarget<Drawable> target, boolean isFirstResource) {
                        LogUtil.e(TAG, "loadLeftImage onException: Exception = ", e);
                        // Any failure hides both sides and the shade, not just the left image, so
                        // one bad image leaves the whole ad hidden.
                        isLeftImageReady = false;
                        hideView();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, String model, ITarget<Drawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        mLeftDrawable = resource;
                        isLeftImageReady = true;
                        LogUtil.i(TAG, "onResourceReady LeftImage!");
                        exposeAndReport();
                        // Returning true, following Glide's listener convention, claims the result
                        // so it is not placed automatically; the drawable appears only through
                        // exposeAndReport once both sides are ready.
                        return true;
                    }
                }, new ITransformation[0]);
    }

    private void loadRightImage() {
        GlideUtils.loadImageWithListener(mContext, mRightImageUrl, 0, mRightImage,
                new IRequestListener<String, Drawable>() {
                    @Override
                    public boolean onException(
                            Exception e, String model, ITarget<Drawable> target, boolean isFirstResource) {
                        LogUtil.e(TAG, "loadRightImage onException: Exception = ", e);
                        // Same handling as the left side: the flag is cleared and everything is
                        // hidden.
                        isRightImageReady = false;
                        hideView();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, String model, ITarget<Drawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        mRightDrawable = resource;
                        isRightImageReady = true;
                        LogUtil.i(TAG, "onResourceReady RightImage!");
                        exposeAndReport();
                        return true;
                    }
                }, new ITransformation[0]);
    }

    private void exposeAndReport() {
        // Called by both success callbacks; the first finds one flag still false and does nothing,
        // and the second places both drawables and reports. Visibility is not changed here.
        if (isRightImageReady && isLeftImageReady && mLeftDrawable != null && mRightDrawable != null) {
            mLeftImage.setImageDrawable(mLeftDrawable);
            mRightImage.setImageDrawable(mRightDrawable);
            adLogReport();
        }
    }

    private void adLogReport() {
        if (mAdContentInfo == null) {
            LogUtil.w(TAG, "adLogReport mAdContentInfo is null!");
            return;
        }
        // 上报代码
        AdReportParam paramLog = new AdReportParam();
        paramLog.setPackageName(mContext.getPackageName());
        // Null string fields are sent as empty strings; the ad id is passed through unchanged.
        paramLog.setAdCode(mAdContentInfo.getAdCode() == null ? "" : mAdContentInfo.getAdCode());
        paramLog.setObjectId(mAdContentInfo.getObjectId() == null ? "" : mAdContentInfo.getObjectId());
        paramLog.setAdId(mAdContentInfo.getAdId());
        paramLog.setPolicyId(mAdContentInfo.getPolicyId() == null ? "" : mAdContentInfo.getPolicyId());
        paramLog.setRecordType(27);

        AdHelper.getInstance(mContext).reportLog(paramLog);
        LogUtil.i(TAG, "adLogReport-paramLog = ", paramLog);
    }

    @Override
    public void resetData() {
        // Only the flags are cleared; the stored drawables, URLs and ad info remain until they are
        // replaced.
        isLeftImageReady = false;
        isRightImageReady = false;
    }

    @Override
    public void hideView() {
        // INVISIBLE keeps the layout space, so widths set earlier still hold when the views are
        // shown again.
        if (mRightImage != null) {
            mRightImage.setVisibility(INVISIBLE);
        }
        if (mLeftImage != null) {
            mLeftImage.setVisibility(INVISIBLE);
        }
        if (mLeftImageShade != null) {
            mLeftImageShade.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void showView() {
        // Both flags must be true, so after resetData or any failure this only logs; the shade is
        // not touched.
        if (isLeftImageReady && isRightImageReady) {
            LogUtil.i(TAG, "showView!");
            mLeftImage.setVisibility(VISIBLE);
            mRightImage.setVisibility(VISIBLE);
        } else {
            LogUtil.w(TAG, "showView wrong, isLeftImageReady = ", isLeftImageReady,
                    ", isRightImageReady = ", isRightImageReady);
        }
    }
}
