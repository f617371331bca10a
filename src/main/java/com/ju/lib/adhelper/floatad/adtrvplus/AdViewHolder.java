/*
 * Shows one ad thumbnail and turns view events into AdAdapter.Callback calls. bindAdInfo stores
 * the ad and loads its image, from a local file if one exists and otherwise from a URL, and
 * reports load failures as onAdError. bindEvent then sets focus and click listeners on the
 * container. These listeners read the ad at event time, so a recycled holder reports whichever ad
 * was bound last.
 */
package com.ju.lib.adhelper.floatad.adtrvplus;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.adhelper.R;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.IRequestListener;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.log.LogUtil;

import java.io.File;

public class AdViewHolder extends RecyclerView.ViewHolder {

    private final static String TAG = "AdViewHolder";

    private final ImageView mImageView;
    private final ViewGroup mContainerView;
    private AdContentInfo mAdContentInfo;

    private AdAdapter.Callback mCallback;
    private Context mContext;

    public AdViewHolder(@NonNull View itemView, AdAdapter.Callback callback) {
        super(itemView);
        mContext = itemView.getContext();
        mImageView = itemView.findViewById(R.id.thumbnail);
        mContainerView = itemView.findViewById(R.id.ad_container);
        this.mCallback = callback;
    }

    public void bindAdInfo(AdContentInfo adContentInfo) {
        LogUtil.d(TAG, "bindAdInfo: adContentInfo = ", adContentInfo);

        this.mAdContentInfo = adContentInfo;
        // Corners are rounded on all sides with the radius taken from the dimen_12 resource, and
        // no extra transformations are passed.
        GlideUtils.loadImageWithListener(mContext, getImageUrl(adContentInfo), 0, mImageView, GlideUtils.CornerType.ALL,
            mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12), new IRequestListener<String, Drawable>() {

                @Override
                public boolean onException(Exception e, String model, ITarget<Drawable> target, boolean isFirstResource) {
                    LogUtil.w(TAG, "onException: Exception = ", e);
                    if (AdViewHolder.this.mCallback != null) {
                        AdViewHolder.this.mCallback.onAdError(adContentInfo);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, String model, ITarget<Drawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            }, new ITransformation[0]);
    }

    /**
     * Each bind replaces both listeners, so a holder never has more than one of each. Focus is
     * reported only when the container gains focus, not when it loses it.
     */
    public void bindEvent() {
        mContainerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                LogUtil.d(TAG, "onFocusChange: View = ", view, ", hasFocus = ", hasFocus);
                if (hasFocus && AdViewHolder.this.mCallback != null) {
                    AdViewHolder.this.mCallback.onAdChanged(AdViewHolder.this.mAdContentInfo);
                }
            }
        });
        mContainerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                LogUtil.d(TAG, "onClick: View = ", view);
                if (AdViewHolder.this.mCallback != null) {
                    AdViewHolder.this.mCallback.onAdClick(AdViewHolder.this.mAdContentInfo);
                }
            }
        });
    }

    /**
     * The local mini-ad file wins when it exists on disk; otherwise the remote URL is used, and a
     * null ad yields the empty string. getMiniAdPath must not return null, because File rejects a
     * null path.
     */
    private String getImageUrl(AdContentInfo adContentInfo) {
        String imgUrl = "";
        if (adContentInfo != null) {
            File adZipFile = new File(adContentInfo.getMiniAdPath());
            if (adZipFile.exists()) {
                imgUrl = adContentInfo.getMiniAdPath();
            } else {
                imgUrl = adContentInfo.getMiniAdUrl();
            }
        }
        return imgUrl;
    }
}
