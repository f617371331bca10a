/*
 * Binds a channel list-menu row that shows a recommendation poster, and swaps in an ad poster
 * fetched at runtime for set-recommendation items that carry an ad code. setData stores the item,
 * then setDataReco picks the background URL by item type and handleAD decides whether to request
 * an ad. The ad loads in two asynchronous steps: first the ad info through AdHelper, then its
 * image through ImageTools. mAdCode is the shared token. Each callback compares its own code with
 * it and drops the result when the row has since been bound to a different code, so a reused row
 * does not show an ad meant for an earlier code.
 */
package com.ju.lb.scene.channel.listmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ju.lb.R;
import com.ju.lb.comm.ImageTools;
import com.ju.lb.model.JuTvVipChannel;
import com.ju.lb.model.RecommendTile;
import com.ju.lb.scene.channel.SetReco;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;
import com.ju.lib.adhelper.view.AdPosterView;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.VideoViewResManager;

public class ListMenuItemChannelReco extends ListMenuItemChannel{
    private final String TAG = "ListMenuItemChannelReco";
    /**
     * Background poster view, looked up in onFinishInflate, so setData must not run before
     * inflation completes.
     */
    private ImageView mIVBg;
    /**
     * URL last applied to mIVBg. It lets an unchanged URL skip the transparent reset, and
     * displayUIForAD(false) checks it to decide whether the background may be shown again.
     */
    private String mUrlBg;

    public ListMenuItemChannelReco(Context context) {
        super(context);
    }

    public ListMenuItemChannelReco(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListMenuItemChannelReco(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListMenuItemChannelReco(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mIVBg = (ImageView) this.findViewById(R.id.lb_lib_listmenu_channel_bg);
    }

    @Override
    public void setData(ItemDataChannel data) {
        LogUtil.d(TAG, "setData");
        if (data == null) {
            return;
        }
        // Stored before both helpers run, because handleAD and the ad callbacks read and write ad
        // info through mData.
        mData = data;

        // Order matters: the background is set up first, so handleAD can then hide it when an ad
        // is shown.
        setDataReco(data);
        handleAD(data);
    }

    private void setDataReco(ItemDataChannel data) {
        // Stays empty when the item matches none of the three types or its payload is null, which
        // hides the background below.
        String url = "";
        if (data.isTypeSetReco()) {
            SetReco setReco = data.getSetReco();
            if (setReco != null) {
                url = setReco.recoPic;
            }
        } else if (data.isTypeBoughtReco()) {
            RecommendTile recommendTile = data.getRecommendTile();
            if (recommendTile != null) {
                url = recommendTile.posterUrl;
            }
        }else if (data.isTypeJuTvVip()) {
            JuTvVipChannel juTvVipChannel = data.getJuTvVipChannel();
            if (juTvVipChannel != null) {
                url = juTvVipChannel.picUrl;
            }
        }

        // Resetting to transparent on an empty or changed URL keeps the previous item's poster
        // from showing while the new one loads. An unchanged URL keeps the current drawable and
        // avoids a flash.
        if (TextUtils.isEmpty(url) || !url.equals(mUrlBg)) {
            mIVBg.setImageResource(android.R.color.transparent);
        }
        mUrlBg = url;

        if (TextUtils.isEmpty(url)) {
            ImageTools.clearImage(mIVBg);
            mIVBg.setVisibility(View.GONE);
        } else {
            mIVBg.setVisibility(View.VISIBLE);
            ImageTools.loadImage(mIVBg, url);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 广告图相关
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private AdPosterView mAdPosterView;
    /**
     * Match-parent params with dimen_n_21 and dimen_n_10 side margins, created together with
     * mAdPosterView.
     */
    private RelativeLayout.LayoutParams mAdViewLp;
    private ItemDataChannel mData;
    /**
     * Ad code the row is currently bound to, empty when no ad applies; async callbacks compare
     * against it to discard late results.
     */
    private String mAdCode;

    private void handleAD(ItemDataChannel data) {
        String adCode = "";
        // Only set-recommendation items can carry an ad code; every other type ends with an empty
        // code.
        if (data.isTypeSetReco() && data.getSetReco() != null && data.getSetReco().recoAdCode != null) {
            adCode = data.getSetReco().recoAdCode;
        }

        if (TextUtils.isEmpty(adCode)) {
            // Resetting to empty also invalidates any request still in flight, since its non-empty
            // code no longer matches.
            mAdCode = adCode;
            displayUIForAD(false);
            return;
        }

        // The same code with ad info already cached on the item means the poster is current, so no
        // request is made. Example: rebinding the same item after a successful load returns here.
        if (adCode.equals(mAdCode) && mData.getAdContentInfo() != null) {
            return;
        }

        displayUIForAD(true);

        // Blanks the reused poster only when the code changed, so the old ad is not seen while the
        // new one loads.
        if (!adCode.equals(mAdCode) && mAdPosterView != null) {
            mAdPosterView.setImageResource(android.R.color.transparent);
        }
        mAdCode = adCode;

        if (mData != null) {
            // Cleared so the item holds no info for the old code. If this load fails, the next
            // bind with the same code requests again instead of returning early.
            mData.setAdContentInfo(null);
        }
        retrieveAdData(mAdCode);
    }

    /**
     * Showing the ad hides the background as INVISIBLE and lazily creates the poster view, added
     * last so it sits on top. Hiding the ad restores the background only when a URL exists, then
     * removes and drops the poster so the next ad gets a fresh one.
     */
    private void displayUIForAD(boolean displayAD) {
        if (displayAD) {
            if (mIVBg.getVisibility() == View.VISIBLE) {
                mIVBg.setVisibility(View.INVISIBLE);
            }
            if (mAdPosterView == null) {
                mAdPosterView = new AdPosterView(getContext());
                mAdPosterView.setScaleType(ImageView.ScaleType.FIT_XY);
                mAdViewLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                mAdViewLp.leftMargin = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_n_21);
                mAdViewLp.rightMargin = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_n_10);
                this.addView(mAdPosterView, mAdViewLp);
            }
        } else {
            if (mIVBg.getVisibility() != View.VISIBLE && !TextUtils.isEmpty(mUrlBg)) {
                mIVBg.setVisibility(View.VISIBLE);
            }
            if (mAdPosterView != null) {
                mAdPosterView.setAdContentInfo(null);
                this.removeView(mAdPosterView);
                mAdPosterView = null;
            }
        }
    }

    private void retrieveAdData(final String adCode) {
        // AdHelper is obtained with the application context rather than the view's context.
        Context context = getContext().getApplicationContext();
        LogUtil.i(TAG, "retrieveAdData-adCode:"+adCode);
        AdContentRequestParam adContentRequestParam = new AdContentRequestParam();
        adContentRequestParam.setAdCode(adCode);
        adContentRequestParam.setCodeType(5);
        adContentRequestParam.setProduct(String.valueOf(6));
        AdHelper.getInstance(context).getAdContent(adContentRequestParam, new IAdHelper.OnLoadingListener() {
            @Override
            public void onResourceReady(AdContentInfo adInfo) {
                LogUtil.i(TAG, "retrieveAdData-onResourceReady-adCode:"+adCode+",mAdCode:"+ mAdCode+",adInfo:"+adInfo);
                // The result belongs to a code the row no longer holds, so it is ignored.
                if (!adCode.equals(mAdCode)) {
                    return;
                }
                // No ad info for this code, so the row falls back to the background.
                if (adInfo == null) {
                    displayUIForAD(false);
                    return;
                }

                // Passes the current poster field. If the ad was hidden in the meantime, the field
                // is null and loadAdImage does nothing.
                loadAdImage(mAdPosterView, adInfo);
            }

            @Override
            public void onLoadFailed() {
                LogUtil.i(TAG, "retrieveAdData-onLoadFailed-adCode:"+adCode+",mAdCode:"+ mAdCode);
                if (!adCode.equals(mAdCode)) {
                    return;
                }
                displayUIForAD(false);
            }
        });
    }

    private void loadAdImage(final AdPosterView adPosterView, final AdContentInfo adInfo) {
        if (adPosterView == null) {
            return;
        }

        // Null values become empty strings, so the callbacks below never compare or load a null.
        final String adCode = adInfo != null && adInfo.getAdCode() != null ? adInfo.getAdCode(): "";
        String adUrl = adInfo != null && adInfo.getAdUrl() != null ? adInfo.getAdUrl(): "";
        // The target is sized to the poster's width and height at the time of this call.
        ICustomTarget<Drawable> target = new ICustomTarget<Drawable>(adPosterView.getWidth(), adPosterView.getHeight()) {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                LogUtil.i(TAG, "loadAdImage-onResourceReady-adCode:"+adCode+",mAdCode:"+ mAdCode);
                if (!adCode.equals(mAdCode)) {
                    return;
                }
                // The info is attached to the view and cached on the item only after the image is
                // ready. This is what lets handleAD skip a repeat request on the next bind.
                adPosterView.setImageDrawable(resource);
                adPosterView.setAdContentInfo(adInfo);
                if (mData != null) {
                    mData.setAdContentInfo(adInfo);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                LogUtil.i(TAG, "loadAdImage-onLoadFailed-adCode:"+adCode+",mAdCode:"+ mAdCode);
                if (!adCode.equals(mAdCode)) {
                    return;
                }
                // An image failure falls back to the background, the same way a failed info
                // request does.
                displayUIForAD(false);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        };
        ImageTools.loadImage(getContext(), target, adUrl);
    }
}
