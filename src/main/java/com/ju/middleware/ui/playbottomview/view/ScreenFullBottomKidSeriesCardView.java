/*
 * Fills one kid-series episode card in the full-screen bottom menu, choosing among three states in
 * updateData: an unfocusable "updating" placeholder, a loading card with a default image, or an
 * episode card with poster, title, VIP badge, playing indicator and click handling. initData binds
 * the views by id and sets the focus handler; it has to have run before updateData, which uses
 * those views. The constructor's data listener supplies the play definition used when checking
 * play rights.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.playbottomview.utils.ContentDetailExtensionUtils;
import com.ju.middleware.ui.playbottomview.utils.DeviceUtils;
import com.ju.middleware.ui.player.video.url.UrlPlayInfo;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;
import com.ju.sysonline.homepage.entity.VideoInfo;

class ScreenFullBottomKidSeriesCardView extends CommonScreenFullBottomCardView {

    private static final String TAG = ScreenFullBottomKidSeriesCardView.class.getSimpleName();
    private FocusRelativeLayout mFocusLayout;
    private ImageView mItemImg;
    private ImageView mItemVip;
    private ImageView mPlayIcon;
    private TextView mTitle;
    private RelativeLayout mContentLayout;
    private TextView mContent, mContentLoad;

    public ScreenFullBottomKidSeriesCardView(Context context, BottomGetDataListener dataListener) {
        super(context);
        // Has to be non-null for any episode with a poster or title, since updateData calls it
        // without a check.
        this.mDataListener = dataListener;
    }

    private BottomGetDataListener mDataListener;

    @Override
    protected void initData() {
        mFocusLayout = (FocusRelativeLayout) findViewById(R.id.focus_layout);
        mItemImg = (ImageView) findViewById(R.id.item_img);
        mItemVip = (ImageView) findViewById(R.id.item_vip);
        mPlayIcon = (ImageView) findViewById(R.id.play_icon);
        mTitle = (TextView) findViewById(R.id.title);

        mContentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        mContent = (TextView) findViewById(R.id.content);
        mContentLoad = (TextView) findViewById(R.id.content_load);
        // On focus the title switches to marquee and is selected, as a marquee only scrolls while
        // its view is selected; on loss it falls back to an end ellipsis.
        mFocusLayout.setOnFocusChangeListener((v, hasFocus) -> {
            LogUtil.d(TAG, "onFocusChange==", hasFocus);
            UnifiedViewTool.scaleView(v, hasFocus);
            if (hasFocus) {
                mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                mTitle.setSelected(true);
            } else {
                mTitle.setEllipsize(TextUtils.TruncateAt.END);
            }
        });
    }

    protected int getLayoutId() {
        return R.layout.mdex_ui_item_fullscreen_kid_anthology_card;
    }

    @Override
    public void updateData(VideoInfo.VideoDetail detail, ScreenFullBottomDataInfo info, IPlayerMenuListener dataListener) {
        // The sentinel id "default_update" with no poster and no title marks the "updating" slot:
        // the card body is hidden, a text block is shown instead and the slot is made unfocusable
        // so D-pad navigation skips it.
        if (TextUtils.equals(detail.id, "default_update") && TextUtils.isEmpty(detail.poster) && TextUtils.isEmpty(detail.title)) {
            mFocusLayout.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.VISIBLE);
            mContent.setText(MdCommonResourceManager.getResources(getContext()).getString(R.string.updating));
            mFocusLayout.setFocusable(false);
        } else {
            mContentLayout.setVisibility(View.GONE);
            mFocusLayout.setVisibility(View.VISIBLE);
            // Focus is restored here because a recycled card may have been made unfocusable by the
            // placeholder branch.
            mFocusLayout.setFocusable(true);
            // Neither poster nor title means the episode is still loading. The image falls back
            // to the default drawable and the click listener is cleared.
            if (TextUtils.isEmpty(detail.poster) && TextUtils.isEmpty(detail.title)) {
                mItemImg.setImageDrawable(MdCommonResourceManager.getResources(getContext()).getDrawable(R.drawable.loading_default_round));
                mFocusLayout.setOnClickListener(null);
                mContentLoad.setText(MdCommonResourceManager.getResources(getContext()).getString(R.string.series_loading));
                mContentLoad.setVisibility(View.VISIBLE);
                mPlayIcon.setVisibility(View.GONE);
                mTitle.setVisibility(View.GONE);
                mItemVip.setVisibility(View.GONE);
                mPlayIcon.setVisibility(View.GONE);
            } else {
                mContentLoad.setVisibility(View.GONE);
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(detail.title);
                // Loads the poster with CornerType.ALL and 8 plus a centre crop, passing the
                // default round drawable.
                GlideUtils.loadImageView(getContext(), detail.poster, MdCommonResourceManager.getResources(getContext()).getDrawable(R.drawable.loading_default_round), mItemImg
                        , GlideUtils.CornerType.ALL, 8, new ITransformation[]{new ICenterCrop(getContext())});

                // The play info built from playParam and the vendor's play definition serves only
                // to ask the menu listener whether the episode may be played.
                BasePlayInfo baseVideoInfo = ContentDetailExtensionUtils.setEduStream(new UrlPlayInfo(), detail.playParam, mDataListener.getPlayDefinitionByVender());
                // The fee flag is stored as text, so isFee 1 becomes "1".
                baseVideoInfo.setSeriesFee("" + detail.isFee);
                // Hidden first so a recycled card does not keep the indicator of another episode.
                mPlayIcon.setVisibility(View.GONE);
                // The VIP badge shows only when rights are missing or there is no listener, and
                // isFee is above 0; isFee 1 with rights granted hides it.
                if (dataListener == null || !dataListener.isHavePlayRights(baseVideoInfo)) {
                    if (detail.isFee > 0) {
                        mItemVip.setVisibility(View.VISIBLE);
                    } else {
                        mItemVip.setVisibility(View.GONE);
                    }
                } else {
                    mItemVip.setVisibility(View.GONE);
                }
                // currentIndex counts from 0 and detail.index from 1, so episode 3 is marked
                // playing when currentIndex is 2.
                if (info.currentIndex == detail.index - 1) {
                    LogUtil.d(TAG, "holder.play_icon visible");
                    mPlayIcon.setVisibility(View.VISIBLE);

                    // The cast assumes the icon's drawable is an AnimationDrawable; it is only
                    // started where DeviceUtils allows the animation.
                    AnimationDrawable animDrawable = (AnimationDrawable) mPlayIcon.getDrawable();

                    if (DeviceUtils.isShowPlayAnim()) {
                        animDrawable.start();
                    }

                }
                // Each bind replaces the listener, so a click sends this card's 1-based index to
                // onSeriesClick; without a menu listener the click does nothing.
                mFocusLayout.setOnClickListener(v -> {
                    if (dataListener == null) return;
                    dataListener.onSeriesClick(detail.index);
                });
            }
        }
    }
}
