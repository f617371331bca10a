/*
 * Backs a horizontal list of cinema schedule entries. Each row shows a poster, an optional title
 * and a corner label, and the label's text and background depend on where the row sits relative to
 * the currently playing index. The owning view hands over the entries, the shared bottom-panel
 * info and a listener through setData, then triggers a refresh, because setData itself does not
 * notify the list. Clicking a row opens a content detail screen for that entry and sends two click
 * reports built from the entry and the panel info. Focus changes start or stop the title marquee
 * and scale the row.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.playbottomview.utils.ExtensionUtils;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.List;

/**
 * 全屏——电影院——左侧——产品详情选集界面-Adapter
 */
class ScreenFullCinemaSeriesAdapter extends RecyclerView.Adapter<ScreenFullCinemaSeriesAdapter.CinemaHolder> {
    private static final String TAG = "ScreenFullCinemaSeriesAdapter";
    private Context mContext;
    /**
     * Entries are shown in list order; null stands for an empty list, and every accessor checks
     * for it before use.
     */
    private List<DataTile> mDataTileList;
    /**
     * 当前正在播放的位置
     */
    private int mPlayingIndex;
    private IPlayerMenuListener mPlayerMenuListener;
    /**
     * Panel info kept for the hall id and page type code used in click reports.
     */
    private ScreenFullBottomDataInfo mScreenFullBottomDataInfo;

    public ScreenFullCinemaSeriesAdapter(Context context) {
        mContext = context;
    }

    @Override
    public CinemaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is built from the same layout; viewType plays no part.
        View view = MdCommonResourceManager.inflate(mContext, R.layout.mdex_ui_item_fullsreen_cinema, parent, false);
        CinemaHolder cinemaViewHolder = new CinemaHolder(view);
        return cinemaViewHolder;
    }

    @Override
    public void onBindViewHolder(CinemaHolder holder, int position) {
        // Without data nothing is bound, which matches getItemCount returning 0 for a null list.
        if (null == mDataTileList) {
            return;
        }
        DataTile dataTile = mDataTileList.get(position);
        LogUtil.i(TAG, "onBindViewHolder() position = ", position, ", ", dataTile.toString());
        // 显示
        if (position == mPlayingIndex) {
            // The corner label compares the row position with mPlayingIndex: with mPlayingIndex 2,
            // rows 0 and 1 get the ended label, row 2 gets the playing label, and rows 3 onward
            // get the waiting label with their start time.
            holder.mCornerText.setText(MdCommonResourceManager.getResources(mContext).getString(R.string.cinema_playing_video));
            holder.mCornerText.setBackground(MdCommonResourceManager.getResources(mContext).getDrawable(R.drawable.mdex_ui_cinema_hall_playing_corner_bg));
        } else if (position < mPlayingIndex) {
            holder.mCornerText.setText(MdCommonResourceManager.getResources(mContext).getString(R.string.cinema_stop_video));
            holder.mCornerText.setBackground(MdCommonResourceManager.getResources(mContext).getDrawable(R.drawable.mdex_ui_cinema_hall_stop_corner_bg));
        } else {
            // The waiting label puts the formatted start time into the string resource; entries
            // without vodInfo show the fallback text from getStartTime.
            holder.mCornerText.setText(MdCommonResourceManager.getResources(mContext).getString(R.string.cinema_wait_play_video, getStartTime(dataTile)));
            holder.mCornerText.setBackground(MdCommonResourceManager.getResources(mContext).getDrawable(R.drawable.mdex_ui_cinema_hall_wait_corner_bg));
        }

        //加载图片
        GlideUtils.loadImageView(mContext, getFrontPic(dataTile), DefaultDrawable.getDrawable(mContext), holder.mMoviePoster,
                new ITransformation[0]);
        // An empty title hides the whole title strip instead of showing an empty bar.
        if (TextUtils.isEmpty(getTitle(dataTile))) {
            holder.mTitleLayout.setVisibility(View.GONE);
        } else {
            holder.mMovieTitle.setText(getTitle(dataTile));
            holder.mTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (null != mDataTileList) {
            return mDataTileList.size();
        }
        return 0;
    }

    /**
     * Returns the entry at index, or null when no list has been set; the index is not
     * range-checked here.
     */
    public DataTile getItem(int index) {
        if (mDataTileList != null) {
            return mDataTileList.get(index);
        } else {
            return null;
        }
    }

    /**
     * 返回开始时间
     *
     * @param data 数据
     * @return 时间
     */
    private String getStartTime(DataTile data) {
        if (null != data && null != data.vodInfo) {
            // startTime is multiplied by 1000L, so a value of 90 becomes 90000 and the product is
            // computed in long arithmetic; the result is shown as hours and minutes.
            return ExtensionUtils.formatDate(data.vodInfo.startTime * 1000L, "HH:mm");
        }
        // Fallback label shown in place of the time for entries without vodInfo.
        return "未知";
    }

    /**
     * 获取封面图片地址
     *
     * @param smallCardBean 数据
     * @return 图片地址
     */
    private String getFrontPic(DataTile smallCardBean) {
        if (null != smallCardBean && null != smallCardBean.showInfo) {
            return String.valueOf(smallCardBean.showInfo.getFrontPic());
        }
        return "";
    }

    /**
     * 获取标题
     *
     * @param data 数据
     * @return 标题
     */
    private String getTitle(DataTile data) {
        if (null != data && null != data.showInfo) {
            return String.valueOf(data.showInfo.getTitle());
        }
        // An empty title makes onBindViewHolder hide the title strip.
        return "";
    }

    /**
     * 赋值ScreenFullBottomDataInfo
     *
     * @param dataTileList          分集数据
     * @param screenFullBottomDataInfo 电影院数据
     * @param playerMenuListener    item监听器
     */
    public void setData(List<DataTile> dataTileList, ScreenFullBottomDataInfo screenFullBottomDataInfo,
                         IPlayerMenuListener playerMenuListener) {
        // Only stores the values; the caller must call notifyDataSetChanged before rows are
        // rebound.
        mScreenFullBottomDataInfo = screenFullBottomDataInfo;
        mPlayerMenuListener = playerMenuListener;
        mDataTileList = dataTileList;
        // Without panel info, the first row is treated as the playing one.
        mPlayingIndex = screenFullBottomDataInfo == null ? 0 : screenFullBottomDataInfo.currentIndex;
    }

    /**
     * Holds the views of one row and handles that row's click and focus events.
     */
    public class CinemaHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnFocusChangeListener, ICallback {
        /** 焦点显示区 包括电影图片和title*/
        private UnifiedConstraintLayout mFocusLayout;
        /** 电影图片 */
        private ImageView mMoviePoster;
        /** title */
        private TextView mMovieTitle;
        /**
         * 展示文本 状态<br>
         * 1.未播放：展示开始时间;<br>
         * 2.播放中：播放中;<br>
         * 3.播放结束：已结束;
         */
        private TextView mCornerText;
        /** 左侧title */
        private RelativeLayout mTitleLayout;

        CinemaHolder(View itemView) {
            super(itemView);
            mFocusLayout = (UnifiedConstraintLayout) itemView.findViewById(R.id.ucl_item_view_layout);
            mMoviePoster = (ImageView) itemView.findViewById(R.id.iv_movie_poster);
            mMovieTitle = (TextView) itemView.findViewById(R.id.tv_movie_title);
            mCornerText = (TextView) itemView.findViewById(R.id.iv_variety_movie_mark);
            mTitleLayout = (RelativeLayout) itemView.findViewById(R.id.cl_title_layout);
            // The title gradient has two variants, chosen by whether DefaultDrawable reports that
            // corners can be clipped.
            mTitleLayout.setBackgroundResource(DefaultDrawable.canClipCorner() ? R.drawable.mdex_ui_gradient_cinema_title_background : R.drawable.mdex_ui_gradient_cinema_title_background_low_version);
            // The whole row receives clicks and focus, so the listeners sit on itemView rather
            // than on the poster.
            itemView.setOnClickListener(this);
            itemView.setOnFocusChangeListener(this);
            if (Build.VERSION.SDK_INT > 23) {
                /**
                 * 解决TextView中文跑马灯等问题. api低于23(6.0)时，中文走跑马灯，不滚动；中英文走跑马灯，滚动。
                 */
                mMovieTitle.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }

        @Override
        public void onClick(View v) {
            LogUtil.i(TAG, "Holder click");
            // The position is read at click time, so the entry matches the row's current layout
            // position after updates.
            int position = getLayoutPosition();
            DataTile dataTile = getItem(position);
            // The default target is the general detail activity; a product code of "70" switches
            // to the other detail activity class.
            String className = "com.ju.vod.ui.ContentDetailActivity";
            if (dataTile != null) {
                LogUtil.i(TAG, "initBottomAdapter() onClick dataTile = ", dataTile);
                if ("70".equals(dataTile.productCode)) {
                    className = "com.ju.component.cinema.main.detail.ui.ContentDetailActivity";
                }
            } else {
                LogUtil.e(TAG, "initBottomAdapter() onClick dataTile is NULL");
            }
            JumpBuilder builder = new JumpBuilder(mContext, className);
            // The entry is wrapped in a TileShowBean and sent as a serializable extra even when it
            // is null, so the jump happens either way.
            builder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", new TileShowBean(dataTile));
            builder.toJumpForResult(0);
            // Report fields default to "-1" when the entry or panel info is missing, except the
            // hall id, which defaults to an empty string.
            String hallId = "";
            if(mScreenFullBottomDataInfo != null
                    && mScreenFullBottomDataInfo.dataHallInfo != null) {
                hallId = mScreenFullBottomDataInfo.dataHallInfo.hallId;
            }
            String contentId = "-1";
            if(dataTile != null) {
                contentId = String.valueOf(dataTile.id);
            }
            String typeCode = "-1";
            if(dataTile != null) {
                typeCode = String.valueOf(dataTile.typeCode);
            }
            String marcCode = "-1";
            String themeId = "-1";
            if(mScreenFullBottomDataInfo != null) {
                marcCode = mScreenFullBottomDataInfo.pageTypeCode;
            }
            // The same fields feed both reports: one goes through MdexReportUtils with the element
            // id and type set, and one goes through LogReportManager for the cinema product.
            LogInfo logInfo = PlaySetAdapter.buildLogInfo(typeCode, contentId, marcCode, hallId, themeId, "", "-1", "");
            logInfo.elementid = "schedule_list_ele";
            logInfo.elementType = "PLAY_PAGE";
            MdexReportUtils.report_203000(v, "70", logInfo, "");
            LogReportManager.getInstance(mContext).reportButton_203000(Product.CINEMA, typeCode, contentId, marcCode, hallId, themeId);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // A TextView marquee scrolls only while selected, so gaining focus turns on selection
            // with MARQUEE and losing focus returns to an end ellipsis; the row is scaled up or
            // back at the same time.
            if (hasFocus) {
                mMovieTitle.setSelected(true);
                mMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                ExtensionUtils.smoothScaleViewFocused(v);
            } else {
                mMovieTitle.setSelected(false);
                mMovieTitle.setEllipsize(TextUtils.TruncateAt.END);
                ExtensionUtils.smoothScaleViewNormal(v);
            }
        }

        @Override
        public void onProgress(Object data, IRequest request) {
        }

        @Override
        public void onSuccess(Object data, IRequest request) {
        }

        @Override
        public void onFailure(int errorCode, String errorMessage, IRequest request) {
        }
    }
}
