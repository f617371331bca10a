/*
 * Shows one rounded poster image for a VIP album tile, bound by the holder that owns it.
 * updateView(IShowInfo) first puts a placeholder in the poster, then posts a PosterLoader that
 * starts the Glide load from the poster's message queue. releaseRes cancels that pending runnable
 * and clears the Glide requests, so a reused card does not show the previous item's poster. The
 * focus overload passes focus on to the base layout and records it.
 */
package com.ju.component.common.album.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.uitemplate.bean.AlbumVipNormalInfo;
import com.ju.middleware.ui.uitemplate.cardview.FocusAnmiReleativeLayout;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

import java.lang.ref.WeakReference;

public class VipNoramlCardView extends FocusAnmiReleativeLayout {

    private final String TAG = "AppNormalCardView";

    private boolean hasFocus;
    private ImageView poster;
    private AlbumVipNormalInfo normalVipCardData;
    private PosterLoader mPosterLoader;

    public VipNoramlCardView(Context context) {
        super(context);
        init();
    }

    public VipNoramlCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VipNoramlCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }




    public void init() {
        // Inflates the layout straight into this view (attachToRoot true), so the poster can be
        // looked up right afterwards; each constructor runs this.
        LayoutInflater.from(getContext()).inflate(com.ju.component.common.imp.R.layout.common_imp_template_vip_normal_view, this, true);
        poster = (ImageView) findViewById(com.ju.component.common.imp.R.id.poster);
    }

    @Override
    public void releaseRes() {
        super.releaseRes();
        // Drops a loader still waiting in the poster's queue, so a load posted for the previous
        // item cannot run after the card is rebound.
        poster.removeCallbacks(mPosterLoader);
        mPosterLoader = null;
        if (getContext() != null) {
            GlideUtils.clear(getContext(), this);
            GlideUtils.clear(getContext(), poster);
        }
        // Resource id 0 removes the current drawable, so the poster stays empty until the next
        // bind.
        poster.setImageResource(0);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    public void updateView(IShowInfo iShowInfo) {
        if (iShowInfo == null) {
            return;
        }
        // The cast throws ClassCastException for any other IShowInfo type.
        normalVipCardData = (AlbumVipNormalInfo) iShowInfo;
        poster.setImageDrawable(DefaultDrawable.getDrawable(getContext()));
        if (!TextUtils.isEmpty(normalVipCardData.getPosterUrl()) && getContext() != null) {
            // The posted runnable is kept in mPosterLoader so that releaseRes can remove it. An
            // empty URL leaves only the placeholder.
            poster.post(mPosterLoader = new PosterLoader(poster, getContext(), normalVipCardData.getPosterUrl()));
        }
    }

    @Override
    public void updateView(boolean hasFocus) {
        super.updateView(hasFocus);
        this.hasFocus = hasFocus;

        if (!hasFocus && (getContext() instanceof Activity)) {
            Log.d(TAG, "updateView: instance of Activity");
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private class PosterLoader implements Runnable {
        private Context mContext;
        /**
         * Held weakly so the queued loader does not keep the poster reachable. If the view has
         * been collected, run does nothing.
         */
        private WeakReference<ImageView> mImageView;
        private String mPosterUrl;

        public PosterLoader(ImageView imageView, Context context, String posterUrl) {
            this.mImageView = new WeakReference<>(imageView);
            this.mContext = context;
            this.mPosterUrl = posterUrl;
        }

        @Override
        public void run() {
            if (mImageView != null && mImageView.get() != null && mContext != null) {
                ImageView imageView = mImageView.get();
                // Stores the URL on the view, keyed by the view's own id, before the load starts.
                imageView.setTag(imageView.getId(), mPosterUrl);
                // Loads the poster with all four corners rounded, using the dimen_12 radius.
                GlideUtils.loadImageWithAll(getContext(), mPosterUrl, 0, 0, 0, new ViewUtils.GlideRequestReportManager(),
                        new MySimpleTarget(getContext(), imageView, GlideUtils.CornerType.ALL,
                                getContext().getResources().getDimensionPixelOffset(com.ju.component.common.imp.R.dimen.dimen_12)));
            }

        }
    }
}
