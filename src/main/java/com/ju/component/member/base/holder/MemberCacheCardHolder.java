/*
 * Binds one cached-download card in a list and keeps its subtitle and progress bar in step with
 * the download task behind it. updateView stores the card info and mode, parses the tile's cache
 * task id, asks the Downloader2 for that task's current status, and registers mDownloadListener
 * for live updates unless the status is 4. Listener callbacks copy their values and post the view
 * changes to the main looper. Pictures load in two steps: preloadPicView puts up a placeholder and
 * hides the marks, then loadPicView loads the background and the corner and bottom marks from
 * mInfo. mInfo, mMode, mId and mDownloadId are written by updateView and read by the click
 * handler, the listener and removeListener.
 */
package com.ju.component.member.base.holder;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.cinema.api.ICinemaApi;
import com.ju.component.member.base.adapter.MemberCardAdapter;
import com.ju.component.member.base.holder.api.IHolderBaseListener;
import com.ju.component.member.base.holder.api.IUserRecordAdapterListener;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.MemberCardInfo;
import com.ju.component.member.focus.IMemberFocusContainer;
import com.ju.component.member.focus.MemberFocusAnimRelativeLayout;
import com.ju.component.member.focus.MemberFocusAnimUtils;
import com.ju.component.member.ui.history.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.download.core.DownloadData;
import com.ju.lib.download2.Downloader2;
import com.ju.lib.download2.IDownloadListener2;
import com.ju.lib.download2.core.DownloadData2;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.listener.CardViewOnclickListener;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.sysmember.entity.DataCacheInfo;
import com.ju.view.round.CornerManager;

/**
 * 展示缓存卡片Holder
 */
public class MemberCacheCardHolder extends MemberCardBaseHolder implements MemberFocusAnimRelativeLayout.IDetachListener {

    private static final String TAG = "MemberCacheCardHolder";

    private ImageView mCardImg;
    private ImageView mDeleteCover;
    private TextView mMovieTitle;
    private TextView mMovieDate;
    private ImageView mLeftMark;
    private ImageView mRightMark;
    private TextView mBottomMark;
    private TextView mMarkFloat;
    private TextView mProgress;
    private RelativeLayout mCardContainer;
    /**
     * Read once in the constructor; it picks rounded-top or square drawables for the container
     * background, the image placeholder and the Glide error image.
     */
    private boolean canClipCorner;

    /**
     * Set by updateView. mDownloadId keeps the last parsed task id, so removeListener unregisters
     * from the same task the listener was added to.
     */
    private String mId;
    private long mDownloadId;
    private int mMode;
    private Downloader2 mP2PDownloader = null;
    /**
     * Width in pixels of the progress bar at 100%, read once in the constructor;
     * showDownLoadProgres scales it by the percent.
     */
    private int mDimensionPixelSize;
    /**
     * Posts listener callbacks onto the main thread so that view updates run there whatever thread
     * the downloader reports on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * One listener instance per holder. getDownloadStatus adds it under mDownloadId, and
     * removeListener takes it off again.
     */
    IDownloadListener2 mDownloadListener = new IDownloadListener2() {
        @Override
        public void onDownloadStatusChanged(DownloadData data) {

            if (data == null) {
                return;
            }
            final long totalSize = data.getmTotalSize();
            final long downloadSize = data.getmDownloadedSize();
            final int status = data.getmStatus();
            // Worked out when the callback arrives, from whichever mInfo was bound last, not when
            // the posted runnable runs.
            final boolean isPending = MemberCacheCardHolder.this.isPending();

            LogUtil.i(TAG, "onDownloadStatusChanged() downloadData total size = ", totalSize, " cur size = ", downloadSize, " status = ", status, "isPending = ", isPending);
            // The values are final locals, so the runnable shows this callback's snapshot even if
            // a later callback comes in first.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showSubTitleAndProgress(status, totalSize, downloadSize, isPending);
                }
            });

        }

        @Override
        public void onP2PFail(DownloadData data, boolean canRetry) {
            // Shows the failure text and makes the date view visible, but leaves the progress bar
            // as it was.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mMovieDate.setVisibility(View.VISIBLE);
                    mMovieDate.setText("\u7f13\u5b58\u5931\u8d25");
                }
            });
        }
    };

    private MemberCardInfo mInfo;
    private final CardViewOnclickListener mCardViewOnclickListener;

    /**
     * Looks up the child views and the progress width, picks the container background, attaches
     * focus-animation config and the detach listener only when the item view is of those types,
     * and installs the click and focus handlers.
     */
    public MemberCacheCardHolder(final View view, final IHolderBaseListener listener, final MemberCardAdapter.ICardClickListener clickListener) {
        super(view);
        mDimensionPixelSize = view.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_356);
        this.mHolderBaseListener = listener;
        initHoverListener();
        //卡片信息控件初始化
        mCardImg = (ImageView) view.findViewById(R.id.my_cache_img);
        mLeftMark = (ImageView) view.findViewById(R.id.left_mark);
        mRightMark = (ImageView) view.findViewById(R.id.right_mark);
        mBottomMark = (TextView) view.findViewById(R.id.bottom_mark);
        mMarkFloat = (TextView) view.findViewById(R.id.mark_float);
        mMovieTitle = (TextView) view.findViewById(R.id.my_cache_title);
        mMovieDate = (TextView) view.findViewById(R.id.my_cache_date);
        mProgress = (TextView) view.findViewById(R.id.history_progress);
        mDeleteCover = (ImageView) view.findViewById(R.id.record_delete_cover);
        canClipCorner = DefaultDrawable.canClipCorner();

        mCardContainer = (RelativeLayout) view.findViewById(R.id.cache_card_info_container);
        mCardContainer.setBackgroundResource(canClipCorner ? R.drawable.member_single_movie_title_bg : R.drawable.member_selector_r0_ffffffff_1affffff);

        mCardViewOnclickListener = new CardViewOnclickListener();
        if (view instanceof IMemberFocusContainer) {
            IMemberFocusContainer focusContainer = (IMemberFocusContainer) view;
            MemberFocusAnimUtils.setDetailItemConfig(view.getContext(), focusContainer.getAnimationHelper());
        }
        if (view instanceof MemberFocusAnimRelativeLayout) {
            ((MemberFocusAnimRelativeLayout) view).setDetachListener(this);
        }
        // In mode 2 (the delete mode) the click goes only to onDeleteMode, and only if the
        // listener implements IUserRecordAdapterListener. In any other mode the card click
        // listener runs first, then the shared CardViewOnclickListener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除模式
                if (mMode == 2) {
                    if (listener instanceof IUserRecordAdapterListener) {
                        IUserRecordAdapterListener listener1 = (IUserRecordAdapterListener) listener;
                        listener1.onDeleteMode(mInfo, getLayoutPosition(), mId, "");
                    }
                } else {
                    if (clickListener != null) {
                        clickListener.onCardClick(v, mInfo, mId, "", false);
                    }
                    if (mCardViewOnclickListener != null) {
                        mCardViewOnclickListener.onClick(v);
                    }
                }
            }
        });

        // Reports focus changes with the adapter position, so the click listener can tell which
        // card gained or lost focus.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (clickListener != null) {
                    clickListener.onFirstLineCard(hasFocus, getLayoutPosition());
                }
            }
        });
        if (mP2PDownloader == null) {
            mP2PDownloader = new Downloader2(PlatformContext.getInstance().getApplication());
        }
    }

    /**
     * With null info the method returns right after the base call, so the previous binding and its
     * download listener stay in place. mId and the download state are refreshed only when
     * itemBean, its tag and the cache info are all present.
     */
    @Override
    public void updateView(MemberCardInfo info, int position, int mode) {
        super.updateView(info, position, mode);
        if (info == null) return;
        mInfo = info;
        mMode = mode;
        LogUtil.d(TAG, "upateView info is ", info);
        if (info.itemBean != null) {
            TileShowBean tag = info.itemBean.getTag();
            if (tag != null) {
                mId = String.valueOf(tag.getId());
                DataCacheInfo cacheInfo = tag.getCacheInfo();
                if (cacheInfo != null) {
                    String downloadId = cacheInfo.dnldTaskId;
                    // The listener on the previous task id is dropped first. An empty or non-numeric
                    // task id skips the status lookup and clears the subtitle and progress.
                    removeListener();
                    // The isEmpty check is needed because TextUtils.isDigitsOnly returns true for
                    // an empty string. For example, "12345" is parsed and looked up, while "12a"
                    // clears the subtitle.
                    if (!TextUtils.isEmpty(downloadId) && TextUtils.isDigitsOnly(downloadId)) {
                        mDownloadId = Long.parseLong(downloadId);
                        getDownloadStatus();
                    } else {
                        clearSubTitleAndProgress();
                    }
                }
            }
            // Stores the bean on the item view under the IdHelp data tag, where it is read back
            // from the view.
            itemView.setTag(IdHelp.getViewDataTag(), info.itemBean);
        } else {
            LogUtil.d(TAG, "upateView itemBean is null");
        }
        // Mode 2 shows the delete cover and fades the info container to 30% opacity. Any other
        // mode restores full opacity and hides the cover.
        if (mode == 2) {
            mDeleteCover.setVisibility(View.VISIBLE);
            mCardContainer.setAlpha(0.3f);
        } else {
            mCardContainer.setAlpha(1.0f);
            mDeleteCover.setVisibility(View.GONE);
        }
        mMovieTitle.setText(info.title);
        updatePicView();
    }

    /**
     * Returns false when no cinema API is available. It reads mInfo, so it relies on updateView
     * having set mInfo first.
     */
    private boolean isPending() {
        boolean isPending = false;
        //拿不到数据则为false
        ICinemaApi api = MemberUtils.getCinemaApi();
        if (api != null) {
            isPending = api.checkMediaPending(mInfo.productCode, mInfo.contentType, mInfo.programId);
        }
        return isPending;
    }

    /**
     * 查缓存状态
     */
    private void getDownloadStatus() {
        // With no download data for the id, nothing is registered, and the subtitle and progress
        // are cleared.
        DownloadData2 downloadData = mP2PDownloader.getDownloadData(mDownloadId);
        if (downloadData != null) {
            final int status = downloadData.getmStatus();
            final long totalSize = downloadData.getmTotalSize();
            final long downloadSize = downloadData.getmDownloadedSize();
            final boolean isPending = isPending();

            LogUtil.i(TAG, "getDownloadStatus,status = ", status,
                    "totalSize = ", totalSize, "downloadSize = ", downloadSize,
                    "mIsPending = ", isPending);

            showSubTitleAndProgress(status, totalSize, downloadSize, isPending);
            // Removing before adding keeps the same listener from being registered twice when the
            // same task id is bound again.
            if (mDownloadListener != null) {
                mP2PDownloader.removeListener(mDownloadId, mDownloadListener);
            }
            //缓存完成后不再监听
            if (status != 4) {
                mP2PDownloader.addListener(mDownloadId, mDownloadListener);
            }
        } else {
            clearSubTitleAndProgress();
        }
    }

    /**
     * Blanks the subtitle and hides the progress bar. Text color and visibility of the date view
     * are left unchanged.
     */
    private void clearSubTitleAndProgress() {
        mMovieDate.setText("");
        mProgress.setVisibility(View.GONE);
    }

    /**
     * Uses the current mDownloadId, so it has to run before mDownloadId is replaced. updateView
     * calls it before parsing the new id.
     */
    @Override
    public void removeListener() {
        if (mDownloadListener != null) {
            mP2PDownloader.removeListener(mDownloadId, mDownloadListener);
        }
    }

    /**
     * 计算当前下载进度
     *
     * @param totalSize    下载总大小
     * @param downloadSize 已下载的大小
     * @return 下载百分比
     */
    private int getDownPercent(long totalSize, long downloadSize) {
        // A zero total gives 0 rather than dividing by zero. Example: 150 of 200 gives 75. Both
        // 199 of 200 (99.5) and 200 of 200 (100) are capped at 99.
        int percent = 0;
        if (totalSize != 0) {
            //进度最多显示到99%
            percent = (int) ((double) downloadSize * 1d / totalSize * 100);
            if (percent >= 99) {
                percent = 99;
            }
        }
        LogUtil.i(TAG, "percent = ", percent);
        return percent;
    }

    /**
     * The pending check comes before any status. A status outside 3, 4, 5 and 6 leaves the
     * subtitle empty. Only status 4 changes the text color. The progress bar is updated for every
     * status, pending included.
     */
    private void showSubTitleAndProgress(int status, long totalSize, long downloadSize, boolean isPending) {
        String subTitle = "";

        if (isPending) {
            //等待中
            subTitle = "\u7b49\u5f85\u4e2d";
        } else if (status == 4) {
            //缓存完成
            mMovieDate.setTextColor(itemView.getContext().getResources().getColorStateList(R.color.member_selector_99232323_99ffffff));
            subTitle = "\u7f13\u5b58\u5b8c\u6210";

        } else if (status == 6) {
            //暂停
            subTitle = "\u5df2\u6682\u505c";
        } else if (status == 3) {
            //缓存中
            subTitle = "\u7f13\u5b58\u4e2d" + getDownPercent(totalSize, downloadSize) + "%";
        } else if (status == 5) {
            //缓存失败
            subTitle = "\u7f13\u5b58\u5931\u8d25";
        }
        showDownLoadProgres(totalSize, downloadSize, status);
        mMovieDate.setText(subTitle);
    }


    /**
     * 展示下载进度
     *
     * @param totalSize    下载总大小
     * @param downloadSize 已下载的大小
     * @param status       状态
     */
    private void showDownLoadProgres(long totalSize, long downloadSize, int status) {
        // The bar shows only when some bytes are downloaded and the status is not 4. Example: with
        // a full width of 400 px and 75%, the width becomes 400 * 75 / 100 = 300 px.
        if (downloadSize > 0 && status != 4) {
            int downValue = getDownPercent(totalSize, downloadSize);
            int progressWidth = mDimensionPixelSize * downValue / 100;
            LogUtil.d(TAG, "progressWidth is ", progressWidth);
            ViewGroup.LayoutParams layoutParams = mProgress.getLayoutParams();
            layoutParams.width = progressWidth;
            mProgress.setLayoutParams(layoutParams);
            mProgress.setVisibility(View.VISIBLE);
        } else {
            mProgress.setVisibility(View.GONE);
        }
    }


    /**
     * With no URL the placeholder drawable is set directly. Otherwise Glide loads the URL with
     * top-rounded corners, fit-XY scaling and the same drawable as the fallback.
     */
    private void buildBg(MemberCardInfo info) {
        if (info == null) return;
        String picUrl = info.bgUrl;
        if (!TextUtils.isEmpty(picUrl)) {
            GlideUtils.loadImageView(itemView.getContext(), picUrl,
                    canClipCorner ? R.drawable.member_shape_r12t_4d000000 : R.drawable.member_shape_r0_4d000000,
                    mCardImg, GlideUtils.CornerType.TOP, itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12),
                    new ITransformation[]{new FitXYTransformation(itemView.getContext())});
        } else {
            mCardImg.setImageResource(canClipCorner ? R.drawable.member_shape_r12t_4d000000 : R.drawable.member_shape_r0_4d000000);
        }
    }

    /**
     * The score mark takes priority over the update mark, and each gets its own text size and
     * color. If both are empty, the bottom mark and its float background are hidden.
     */
    private void buildMarks(MemberCardInfo info) {
        if (info == null) return;
        String leftMarkUrl = info.leftMark;
        String rightMarkUrl = info.rightMark;
        String bottomScoreMark = info.bottomScoreMark;
        String bottomUpdateMark = info.bottomUpdateMark;

        upLeftMarkParams(info.isNeedAlignLeftBorder);
        upRightMarkParams(info.isNeedAlignRightBorder);

        loadMarkImg(leftMarkUrl, mLeftMark);
        loadMarkImg(rightMarkUrl, mRightMark);

        if (!TextUtils.isEmpty(bottomScoreMark)) {
            mBottomMark.setVisibility(View.VISIBLE);
            mMarkFloat.setVisibility(View.VISIBLE);
            mBottomMark.setText(bottomScoreMark);
            mBottomMark.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_26));
            mBottomMark.setTextColor(itemView.getContext().getResources().getColor(R.color.color_ff3ce2ff));
        } else if (!TextUtils.isEmpty(bottomUpdateMark)) {
            mBottomMark.setVisibility(View.VISIBLE);
            mMarkFloat.setVisibility(View.VISIBLE);
            mBottomMark.setText(bottomUpdateMark);
            mBottomMark.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_24));
            mBottomMark.setTextColor(itemView.getContext().getResources().getColor(R.color.color_ccffffff));
        } else {
            mMarkFloat.setVisibility(View.GONE);
            mBottomMark.setVisibility(View.GONE);
        }

        CornerManager.clipCorner(mCardContainer, 1, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_12));
    }

    /**
     * Clears the old image before loading, so a recycled holder does not show the previous card's
     * mark while the new one loads.
     */
    private void loadMarkImg(String markUrl, ImageView imageView) {
        if (!TextUtils.isEmpty(markUrl)) {
            imageView.setImageResource(0);
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
            GlideUtils.loadImageView(itemView.getContext(), markUrl, 0, imageView, new ITransformation[]{});
        } else {
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Marks aligned to the border sit flush at 0. All others get a 6-unit inset from the side and
     * the top. The same rule applies to the right mark below.
     */
    private void upLeftMarkParams(boolean isAlignBorder) {
        RelativeLayout.LayoutParams leftMarkParams = (RelativeLayout.LayoutParams) mLeftMark.getLayoutParams();
        if (isAlignBorder) {
            leftMarkParams.leftMargin = 0;
            leftMarkParams.topMargin = 0;
        } else {
            leftMarkParams.leftMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_6);
            leftMarkParams.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_6);
        }
        mLeftMark.setLayoutParams(leftMarkParams);
    }

    private void upRightMarkParams(boolean isAlignBorder) {
        RelativeLayout.LayoutParams rightMarkParams = (RelativeLayout.LayoutParams) mRightMark.getLayoutParams();
        if (isAlignBorder) {
            rightMarkParams.rightMargin = 0;
            rightMarkParams.topMargin = 0;
        } else {
            rightMarkParams.rightMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_6);
            rightMarkParams.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_6);
        }
        mRightMark.setLayoutParams(rightMarkParams);
    }

    /**
     * The first loading step: put up the placeholder and hide every mark until loadPicView fills
     * them in from mInfo.
     */
    @Override
    protected void preloadPicView() {
        super.preloadPicView();
        mCardImg.setImageResource(canClipCorner ? R.drawable.member_shape_r12t_4d000000 : R.drawable.member_shape_r0_4d000000);
        hideMarks();
    }

    @Override
    protected void loadPicView() {
        super.loadPicView();
        buildBg(mInfo);
        buildMarks(mInfo);
    }

    /**
     * Hides both corner marks, the bottom text mark and its float background together.
     */
    private void hideMarks() {
        mLeftMark.setVisibility(View.GONE);
        mRightMark.setVisibility(View.GONE);

        mBottomMark.setVisibility(View.GONE);
        mMarkFloat.setVisibility(View.GONE);
    }
}
