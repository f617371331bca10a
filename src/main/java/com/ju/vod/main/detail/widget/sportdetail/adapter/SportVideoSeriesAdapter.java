/*
 * Binds sport-detail video entries into a RecyclerView series list. Each row shows a poster, an
 * optional duration, a corner mark and a title that gains an inline play icon on the row that is
 * playing. Item data and count come from the inherited mItemListener, so the adapter keeps no list
 * of its own, and the inherited mPlayingIndex decides which row looks selected and playing. Every
 * bound row carries an exposure log object as its itemView tag. A click either switches playback
 * through the click listener or, on the playing row, asks the presenter for full screen, while
 * focus changes redraw the title and report the selected row to the presenter.
 */
package com.ju.vod.main.detail.widget.sportdetail.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.view.round.CornerManager;
import com.ju.vod.VodApiImp;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.view.adapter.VideoSeriesBaseAdapter;
import com.ju.vod.main.detail.focus.ui.detail.VodFocusAnimationFactory;
import com.ju.vod.main.detail.vod.view.IVodFocusContainer;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.detail.widget.sportdetail.SportUtils;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.vod.main.utils.CornerMarkUtil;
import com.ju.vod.main.utils.ViewUtils;
import com.ju.vod.main.utils.VodUtils;
import com.ju.vod.utils.VodExposureUtil;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.view.VodIconView;

public class SportVideoSeriesAdapter extends VideoSeriesBaseAdapter<ResponseSportDetailBean.VideoInfoBean, SportVideoSeriesAdapter.Holder> {

    private static final String TAG = "SportVideoAdapter";
    private Context mContext;
    /**
     * Passed to SportUtils to choose the collection or playback column id and full-screen type,
     * and forwarded to the click listener and presenter callbacks.
     */
    private String mSportType;
    private ISportDetailContract.OnSeriesItemClickListener mOnSeriesItemClickListener;
    private ISportDetailContract.OnSeriesItemOnKeyListener mOnSeriesItemOnKeyListener;
    private ISportDetailContract.ISportDetailPresenter mPresenter;
    //角标信息url
    private String mSeriesVipMarkImg;
    //剧集页来源
    private int mShowSource;

    /**
     * Source of the play-icon drawables and title text colors that showPlayAnim uses through
     * VodUtils.
     */
    private IDrawableService iDrawableService;

    public SportVideoSeriesAdapter(Context context, ISportDetailContract.ISportDetailPresenter presenter,
                                   String sportType) {
        super(context);
        this.mContext = context;
        this.mPresenter = presenter;
        this.mSportType = sportType;
        iDrawableService = VodApiImp.getPlatService(IDrawableService.class);
    }

    public void setOnSeriesItemClickListener(
            ISportDetailContract.OnSeriesItemClickListener onSeriesItemClickListener) {
        mOnSeriesItemClickListener = onSeriesItemClickListener;
    }

    public void setOnSeriesItemOnKeyListener(
            ISportDetailContract.OnSeriesItemOnKeyListener onSeriesItemOnKeyListener) {
        mOnSeriesItemOnKeyListener = onSeriesItemOnKeyListener;
    }

    @Override
    public void setShowSource(int showSource) {
        mShowSource = showSource;
    }

    @Override
    public int getItemCount() {
        if (mItemListener != null) {
            return mItemListener.getItemCount();
        }
        return 0;
    }


    @Override
    protected Holder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vod_imp_view_sport_video_item;
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        if (holder == null) {
            return;
        }
        // A null item leaves the recycled holder showing whatever it was last bound to.
        ResponseSportDetailBean.VideoInfoBean videoInfo = getItemData(position);
        if (videoInfo == null) {
            return;
        }
        //曝光
        holder.itemView.setTag(getExposeTag(videoInfo, String.valueOf(position)));
        // Zero or negative lengths hide the duration label; positive ones are formatted by
        // SportUtils.
        if (videoInfo.time_length > 0) {
            holder.mDateText.setText(SportUtils.getTimeLength(videoInfo.time_length));
            holder.mDateText.setVisibility(View.VISIBLE);
        } else {
            holder.mDateText.setVisibility(View.GONE);
        }

        // Corner-mark visibility and image depend on the presenter's content detail and are
        // decided in updateSeriesVipMarkImg.
        updateSeriesVipMarkImg(holder, videoInfo);

        if (mPlayingIndex == position) {
            holder.mTitleText.setSelected(true);
        } else {
            holder.mTitleText.setSelected(false);
        }

        //加载封面
        Drawable drawable = DefaultDrawable.getDrawable(mContext);
        // The default drawable is set as the background so it shows behind the poster until the
        // loaded image is set as its foreground drawable.
        holder.mPoster.setBackground(drawable);
        // The target size is the dimen_310 by dimen_174 pixel values cached in the Holder;
        // onLoadCleared does nothing, so a cleared request leaves the current image in place.
        GlideUtils.loadImageWithTarget(mContext, videoInfo.horizontal_image_url,
                -1, -1, holder.mDimen_310, holder.mDimen_174, new ICustomTarget<Drawable>() {

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(Drawable resource,
                                                GlideAnimation<? super Drawable> glideAnimation) {
                        if (holder.mPoster != null) {
                            holder.mPoster.setImageDrawable(resource);
                        }
                    }
                }, new FitXYTransformation(mContext));
        // Only the left-hand corners of the poster are rounded, by the dimen_12 pixel radius.
        CornerManager.clipCorner(holder.mPoster, GlideUtils.CornerType.LEFT,
                mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12));

        // The focus state of itemView at bind time selects between the focused and unfocused play
        // icon and text color in showPlayAnim.
        boolean playIconSelected = mPlayingIndex == position;
        showPlayAnim(playIconSelected, holder.itemView.hasFocus(), holder.mTitleText, videoInfo.sub_title);
    }


    /**
     * Looks up the child views and dimensions once per holder, and acts as the click, focus and
     * key listener for its itemView, so every callback reads the current row through
     * getLayoutPosition.
     */
    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnFocusChangeListener,
            View.OnKeyListener {

        ImageView mPoster;
        VodIconView mCorner;
        TextView mDateText;
        TextView mTitleText;
        RelativeLayout mContentLayout;

        int mDimen_310;
        int mDimen_174;

        public Holder(View itemView) {
            super(itemView);
            mPoster = itemView.findViewById(R.id.sport_iv_video_poster);
            mCorner = itemView.findViewById(R.id.sport_iv_variety_corner_mark);
            mDateText = itemView.findViewById(R.id.sport_tv_variety_date);
            mTitleText = itemView.findViewById(R.id.sport_tv_variety_title);
            mContentLayout = itemView.findViewById(R.id.sport_layout_content);
            //描边区域整体硬件加速
            if (mContentLayout.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                mContentLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            if (mCorner.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                mCorner.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            //设置矢量角标的高度
            mCorner.setImageHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_35));

            // Cached here so onBindViewHolder can pass a fixed target size to the image load
            // without reading resources on each bind.
            mDimen_310 = mContext.getResources()
                    .getDimensionPixelOffset(R.dimen.dimen_310);
            mDimen_174 = mContext.getResources()
                    .getDimensionPixelOffset(R.dimen.dimen_174);

            itemView.setOnClickListener(this);
            itemView.setOnFocusChangeListener(this);
            itemView.setOnKeyListener(this);
            // Only item views that implement IVodFocusContainer receive the poster focus-animation
            // config; other views keep their default focus behaviour.
            if (itemView instanceof IVodFocusContainer) {
                IVodFocusContainer focusContainer = (IVodFocusContainer) itemView;
                VodFocusAnimationFactory
                        .setDetailRecommendPosterConfig(itemView.getContext(), focusContainer.getAnimationHelper());
            }

            //设置描边区域背景
            mContentLayout.setBackgroundResource(DefaultDrawable.canClipCorner() ?
                    R.drawable.vod_imp_variety_series_background_selector :
                    R.drawable.vod_imp_variety_series_background_selector_no_corner);
        }

        @Override
        public void onClick(View v) {
            LogUtil.i(TAG, "Holder click");
            if (mOnSeriesItemClickListener != null) {
                int actualPosition = this.getLayoutPosition();
                ResponseSportDetailBean.VideoInfoBean videoInfo = getItemData(actualPosition);

                // Without a presenter the item is treated as non-paid, so the element type becomes
                // BUTTON.
                boolean isVip = mPresenter != null ? mPresenter.isNeedForPay(videoInfo) : false;
                String elementType = isVip ? "VIP" : "BUTTON";
                LogElementBean elementBean = new LogElementBean(elementType, v, "tyxqyjjhf_ele");

                // Collection sport types give fullScreenType 7 and playback types give 14; any
                // other type leaves -1 and an empty column id.
                int fullScreenType = -1;
                String columnId = "";
                if (SportUtils.isShowCollection(mSportType)) {
                    columnId = mContext.getResources().getString(R.string.vod_imp_sport_collection);
                    fullScreenType = 7;
                } else if (SportUtils.isShowPlayback(mSportType)) {
                    columnId = mContext.getResources().getString(R.string.vod_imp_sport_playback);
                    fullScreenType = 14;
                }
                elementBean.setColumnId(columnId);
                //埋点
                if (!isVip) {
                    reportBtnEventWithColumn(v, videoInfo, elementBean);
                }

                // Example: with mPlayingIndex 2 and a collection sport type, clicking row 2 calls
                // changeToFullScreenPlay(v, 7), while clicking row 3 passes row 3's item to the
                // click listener.
                if (mPlayingIndex != actualPosition) {
                    if (videoInfo != null) {
                        elementBean.setVideoId(videoInfo.video_id);
                        mOnSeriesItemClickListener.onSeriesItemClick(videoInfo, actualPosition,
                                true, mSportType, v, mShowSource);
                    }
                } else {
                    if (mPresenter != null) {
                        mPresenter.changeToFullScreenPlay(v, fullScreenType);
                    }
                }
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            showPlayAnim(mPlayingIndex == getLayoutPosition(),
                    hasFocus, mTitleText, getItemTitle(getLayoutPosition()));
            v.clearAnimation();

            // On gaining focus the presenter learns the selected position; on losing it the title
            // stays selected only if this row is the playing one.
            if (hasFocus) {
                mTitleText.setSelected(true);
                //焦点切换
                if (mPresenter != null && v != null) {
                    mPresenter.onSeriesItemSelected(getLayoutPosition(), mSportType);
                }
            } else {
                mTitleText.setSelected(mPlayingIndex == getLayoutPosition());
            }

            // On API 21 and above an elevation of 1 draws the focused row above its neighbours and
            // 0 restores it; older versions only request a layout when focus is gained.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ViewCompat.setElevation(v, hasFocus ? 1 : 0);
            } else {
                if (hasFocus) {
                    v.requestLayout();
                }
            }
        }

        /**
         * The empty string returned for a missing item makes showPlayAnim return without changing
         * the title.
         */
        private String getItemTitle(int position) {
            ResponseSportDetailBean.VideoInfoBean videoInfo = getItemData(position);
            if (videoInfo != null) {
                return videoInfo.sub_title;
            }
            return "";
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (mOnSeriesItemOnKeyListener != null) {
                return mOnSeriesItemOnKeyListener.OnSeriesItemOnKey(v, keyCode, event);
            }
            return false;
        }
    }

    /**
     * Fee series items get the remote mark image when a URL is known, otherwise a local icon
     * picked by whether the detail is single or point. Their corner is clipped top-left and shown.
     * Other items show the preview mark when ptype is "1" and hide the corner otherwise.
     */
    private void updateSeriesVipMarkImg(Holder holder, ResponseSportDetailBean.VideoInfoBean videoInfo) {
        if (holder == null || mPresenter == null) {
            return;
        }
        if (ContentDetailExtensionUtils.isFeeSportSeries(videoInfo, mPresenter.getContentDetail())) {
            String url = getSeriesVipMarkImg();

            if (!TextUtils.isEmpty(url)) {
                GlideUtils.loadImageView(mContext, url, 0, holder.mCorner);
            } else {
                boolean isSingle = mPresenter != null ? mPresenter.isSingleOrPointDetail() : false;
                if (isSingle) {
                    //显示“点播”字样
                    holder.mCorner.setImageResource(R.drawable.vod_imp_detail_head_point_icon_img);
                } else {
                    holder.mCorner.setImageResource(R.drawable.vod_imp_sport_video_vip);
                }
            }
            CornerManager.clipCorner(holder.mCorner, GlideUtils.CornerType.LEFT_TOP,
                    mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12));
            holder.mCorner.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.equals(videoInfo.ptype, "1")) {
                holder.mCorner.setImageResource(R.drawable.vod_imp_mark_series_preview_img);
                holder.mCorner.setVisibility(View.VISIBLE);
            } else {
                holder.mCorner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Once a non-empty URL has been found it is cached in mSeriesVipMarkImg and reused. While the
     * result is empty it is computed again from the presenter's mark pay type on each call.
     * Without a presenter or content detail it returns null, which makes the caller fall back to a
     * local icon.
     */
    private String getSeriesVipMarkImg() {
        if (!TextUtils.isEmpty(mSeriesVipMarkImg)) {
            return mSeriesVipMarkImg;
        }
        if (mPresenter != null && mPresenter.getContentDetail() != null) {
            String payType = mPresenter.getMarkPayType();
            mSeriesVipMarkImg = CornerMarkUtil.getSeriesCornerUrl(payType, 2);

            LogUtil.i(TAG, "getSeriesVipMarkImg  payType:", payType, "mSeriesVipMarkImg:", mSeriesVipMarkImg);
            return mSeriesVipMarkImg;
        }

        return null;
    }


    /**
     * Builds one exposure record per row. Without an item or presenter it returns null.
     */
    private Object getExposeTag(ResponseSportDetailBean.VideoInfoBean videoInfo, String position) {
        if (videoInfo == null || mPresenter == null) {
            return null;
        }
        LogElementBean elementBean = new LogElementBean();
        elementBean.setElementId("tyxqyjjhf_ele");

        // Paid items get the VIP element type and the presenter's common params; others get
        // BUTTON.
        boolean needForPay = mPresenter.isNeedForPay(videoInfo);
        String elementType = needForPay ? "VIP" : "BUTTON";
        elementBean.setElementType(elementType);

        String objectId = videoInfo != null ? videoInfo.video_id : "-1";
        String parentId = mPresenter.getId();
        String contentId = mPresenter.getBackgGroundPic();

        // These defaults apply when mShowSource is not 1; a show source of 1 replaces the page id
        // and makes the parent id the presenter's id.
        String playDetailPageId = "15017";
        String parentType = "-1";
        String columnId = "-1";
        if (mShowSource == 1) {
            //详情页面内表明id
            playDetailPageId = "98118";
            parentType = "15017";
            columnId = parentId;
        }
        String focusPic = "";

        String createTime = mPresenter.getCreateTime();
        elementBean.setVideoId(videoInfo.video_id);
        if (needForPay) {
            elementBean.setCommonParam(mPresenter.getCommonParams(3));
        }
        // buildBtnExposureLog receives the presenter id as its parent id, but the parenttype and
        // parentid set right after overwrite it. Example: mShowSource 0 ends with parentid "-1",
        // and mShowSource 1 ends with the presenter id.
        CardExposureLog detailPageExposureLog = VodExposureUtil.buildBtnExposureLog(playDetailPageId,
                parentId, "1001", objectId, contentId, focusPic, elementBean,
                createTime, position);
        detailPageExposureLog.parenttype = parentType;
        detailPageExposureLog.parentid = columnId;

        // The column id is set only for collection or playback sport types; otherwise whatever
        // buildBtnExposureLog put there is kept.
        if (SportUtils.isShowCollection(mSportType)) {
            detailPageExposureLog.columnid = mContext.getResources().getString(R.string.vod_imp_sport_collection);
        } else if (SportUtils.isShowPlayback(mSportType)) {
            detailPageExposureLog.columnid = mContext.getResources().getString(R.string.vod_imp_sport_playback);
        }
        // For paid items the object id becomes the presenter id on single or point details, and
        // the presenter's VIP id otherwise, with the object type changed to match.
        if (needForPay) {
            //付费剧集
            if (mPresenter.isSingleOrPointDetail()) {
                //单片
                detailPageExposureLog.objecttype = "98111";
                detailPageExposureLog.objectid = parentId;
            } else {
                //合集
                detailPageExposureLog.objecttype = "1010";
                detailPageExposureLog.objectid = mPresenter.getVipId();
            }
            detailPageExposureLog.extra = "付费剧集";
        }
        return detailPageExposureLog;
    }


    @Override
    protected void showPlayAnim(boolean selectPlay, boolean focusChange, TextView titleTv, String title) {
        if (TextUtils.isEmpty(title) || mContext == null) {
            LogUtil.i(TAG, "showPlayAnim TextUtils.isEmpty(title) || getContext() == null");
            return;
        }
        if (selectPlay) {
            Drawable drawable;
            if (focusChange) {
                drawable = VodUtils.getStylePlayAnimeFocus(iDrawableService);
                titleTv.setTextColor(VodUtils.getTextFocusColor(iDrawableService));
            } else {
                LogUtil.i(TAG, "getTextSelectedColor = ", VodUtils.getTextSelectedColor(iDrawableService));
                drawable = VodUtils.getStylePlayAnime(iDrawableService);
                titleTv.setTextColor(VodUtils.getTextSelectedColor(iDrawableService));
            }
            // The drawable is turned into a bitmap and scaled to a dimen_29 square, so the icon's
            // size does not depend on the drawable's own size.
            Bitmap b = SportUtils.drawableToBitmap(drawable);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            int dimen = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_29);
            Bitmap bm = imageScale(b, dimen, dimen);
            ImageSpan imgSpan = new ImageSpan(JuApplication.sContext, bm,
                    DynamicDrawableSpan.ALIGN_BOTTOM);
            // The leading space is the single character, from 0 to 1, that the ImageSpan replaces
            // with the icon, keeping the title text intact after it.
            builder.append(" ");
            builder.append(title);
            builder.setSpan(imgSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            titleTv.setText(builder);
        } else {
            titleTv.setTextColor(VodUtils.getTextFocusColor(iDrawableService));
            titleTv.setText(title);
        }
    }

    /**
     * 对bitmap缩放
     */
    private Bitmap imageScale(Bitmap bitmap, int dst_w, int dst_h) {
        // Width and height are scaled separately, so the aspect ratio is not kept. Example: a 58
        // by 40 source scaled to 29 by 29 uses factors 0.5 and 0.725. createBitmap with filtering
        // returns the scaled bitmap that the caller uses.
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();
        float scale_w = ((float) dst_w) / src_w;
        float scale_h = ((float) dst_h) / src_h;
        Matrix matrix = new Matrix();
        matrix.postScale(scale_w, scale_h);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h, matrix, true);
        return bitmap;
    }


    /**
     * Reports a click on a non-paid row. A missing item or presenter puts "-1" in the ids, focus
     * picture and recommendation info. A show source of 1 changes the object type and sets parent
     * type and id to the presenter's values. The column id comes from the elementBean filled in by
     * onClick.
     */
    public void reportBtnEventWithColumn(View v, ResponseSportDetailBean.VideoInfoBean videoInfo,
                                         LogElementBean elementBean) {
        String preVideoId = videoInfo != null ? videoInfo.video_id : "-1";
        String preContentId = mPresenter != null ? mPresenter.getId() : "-1";

        String focusPic = mPresenter != null ? mPresenter.getBackgGroundPic() : "-1";

        String parentType = "-1";
        String parentId = "-1";
        String objectType = "15017";
        String objectId = preContentId;

        if (mShowSource == 1) {
            //详情页面内表明id
            objectType = "98118";
            parentType = "15017";
            parentId = preContentId;
        }

        String columnId = elementBean != null ? elementBean.getColumnId() : "";

        String recomInfo = mPresenter != null ? mPresenter.getPreviousRecInfo() : "-1";
        VodLogReportUtils.reportButtonWithColumnId_203000V2(Product.VOD, "1001",
                preVideoId, objectType, objectId, columnId, parentType, parentId,
                recomInfo, "", focusPic, elementBean);
    }

    @Override
    protected ResponseSportDetailBean.VideoInfoBean getItemData(int position) {
        if (mItemListener != null) {
            return mItemListener.getItemData(position);
        }
        return null;
    }
}
