/*
 * Shows a sport event's live rooms as a single tab over a horizontal row of cards, driven by
 * remote keys and hover. addTabData stores the tile detail, presenter, VIP id and single-point
 * flag, builds the one tab, and hands the room list to the inner adapter. The adapter copies the
 * list, resets exposure tracing, and binds each card's corner label and title colours from the
 * room's level, selection, focus and login state. A click marks that room as the only selected
 * one, reports a log event, then shows a not-started toast or passes the room to the callback. Key
 * handling moves focus down from the tab bar and up through the callback, and on widget-pro
 * devices a left press on the first card revokes the widget.
 */
package com.ju.vod.main.detail.widget.sportdetail.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.control.button.JuButton;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.helper.unifiedtool.WidgetProHelper;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.round.CornerManager;
import com.ju.vod.VodApiImp;
import com.ju.vod.base.VodJuNaviBar;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.view.DetailSeriesSpace;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.DetailTabItem;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.detail.vod.view.ReporterHorizontalGridView;
import com.ju.vod.main.detail.vod.view.VodFocusRelativeLayout;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.detail.widget.sportdetail.module.SportLiveRoomInfo;
import com.ju.vod.main.utils.CornerMarkUtil;
import com.ju.vod.main.utils.VodUtils;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodDeviceUtils;
import com.ju.vod.utils.VodExposureUtil;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.view.VodIconView;

import java.util.ArrayList;
import java.util.List;

public class SportLiveRoomView extends FrameLayout {

    private final static String TAG = "SportLiveRoomView";
    private VodJuNaviBar mSportJuNaviBar;
    private ReporterHorizontalGridView mReporterHorizontalGridView;
    private final List<DetailTabItem> mTabItemList = new ArrayList<>();
    /**
     * Holds the very list object passed to addTabData, not a copy; the adapter keeps its own copy
     * in mList, which drives rendering and clicks.
     */
    private List mContentList;
    private ContentAdapter mContentAdapter;
    private Context mContext;
    private int mTabId;
    private ISportDetailContract.ISportDetailPresenter mISportDetailPresenter;
    private SportLiveRoomCallBack mSportLiveRoomCallBack;
    private final static int SPORT_TAB_LIVE_ROOM = 1;
    /**
     * getItemViewType returns this for every position, so onCreateViewHolder always inflates the
     * live-room card.
     */
    private final static int SPORT_TYPE_LIVE_ROOM = 1001;
    private ResponseSportDetailBean.TileDetailBean mTileDetail;
    private IDrawableService iDrawableService;
    private String mVipId;
    /**
     * Picks the local fallback image for the VIP corner label when no corner image URL is found
     * for the pay type.
     */
    private boolean mSingleOrPointDetail;//单点

    public SportLiveRoomView(Context context) {
        this(context, null);
    }

    public SportLiveRoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportLiveRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from every constructor, so the layout, adapter and tab-bar key handling exist before
     * addTabData is called.
     */
    private void initView(Context context) {
        iDrawableService = VodApiImp.getPlatService(IDrawableService.class);
        mContext = context;
        View root = LayoutInflater.from(context).inflate(R.layout.vod_imp_view_sport_live_room, this, true);
        mSportJuNaviBar = root.findViewById(R.id.sport_liveroom_tabs);
        mSportJuNaviBar.setFocusableInTouchMode(false);
        mReporterHorizontalGridView = root.findViewById(R.id.sport_report_gridview);
        mSportJuNaviBar.setItemViewTextSize(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_34));
        mContentAdapter = new ContentAdapter();
        // With no animator, the full-range change notifications sent on every click rebind the
        // cards without change animations.
        mReporterHorizontalGridView.setItemAnimator(null);
        mReporterHorizontalGridView.addItemDecoration(new DetailSeriesSpace(mContext.getResources().getDimensionPixelSize(R.dimen.dimen_24)));
        mReporterHorizontalGridView.setAdapter(mContentAdapter);
        // A DPAD_DOWN press on the tab bar moves focus into the card row and is consumed; other
        // keys fall through to the bar's default handling.
        mSportJuNaviBar.setKeyDownListener(new VodJuNaviBar.OnKeyDownListener() {
            @Override
            public boolean onKeyDown(KeyEvent event, View view) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    mReporterHorizontalGridView.requestFocus();
                    LogUtil.d(TAG, "  setOnKeyListener  KEYCODE_DPAD_DOWN    ");
                    return true;
                }
                return false;
            }
        });
    }

    public void setSportLiveRoomCallBack(SportLiveRoomCallBack sportLiveRoomCallBack) {
        mSportLiveRoomCallBack = sportLiveRoomCallBack;
    }

    /**
     * A null tileDetail returns at once and leaves all earlier state in place. Otherwise every
     * call rebuilds the tab list and reloads the adapter.
     */
    public void addTabData
            (ResponseSportDetailBean.TileDetailBean tileDetail,
             List liveRoomInfoList,
             ISportDetailContract.ISportDetailPresenter ISportDetailPresenter,
             String vipId,
             boolean singleOrPointDetail) {
        if (tileDetail == null) {
            return;
        }
        mSingleOrPointDetail = singleOrPointDetail;
        mVipId = vipId;
        mISportDetailPresenter = ISportDetailPresenter;
        // The grid's scroll listener is tied to the presenter's root vertical view on each call,
        // and only when a presenter is given.
        if (mISportDetailPresenter != null) {
            mReporterHorizontalGridView.initScrollListener(getContext(), mISportDetailPresenter.getRootVerticalView());
        }
        mTileDetail = tileDetail;
        mTabItemList.clear();
        // The identity check keeps the list about to be shown from being emptied when the same
        // instance is passed again; a different earlier list object is cleared in place.
        if (null != mContentList && mContentList != liveRoomInfoList) {
            mContentList.clear();
        }
        // For a null or empty list no tab is added, and mContentList keeps the earlier object,
        // which was just cleared. Example: a call with three rooms in list A, then a call with an
        // empty list B, empties A and the adapter then shows zero cards.
        if (liveRoomInfoList != null && liveRoomInfoList.size() > 0) {
            String liveRoomInfoTitle = "";
            if (mISportDetailPresenter != null) {
                liveRoomInfoTitle = mISportDetailPresenter.getLiveRoomInfoTitle();
            }
            // The single tab uses id 1, and its title is an empty string when there is no
            // presenter.
            mTabItemList.add(new DetailTabItem(liveRoomInfoTitle, 1));
            mContentList = liveRoomInfoList;
            mSportJuNaviBar.updateList(mTabItemList);
            mSportJuNaviBar.setSelectionByPosition(0);
        }
        if (null != mContentAdapter) {
            mTabId = SPORT_TAB_LIVE_ROOM;
            mContentAdapter.setData(mContentList);
        }
    }

    public List getListData() {
        return mContentList;
    }

    /**
     * Rebinds every card so labels and colours are recomputed from current state, such as login
     * status and selection.
     */
    public void notifyItemRangeChanged() {
        if (mContentAdapter != null) {
            mContentAdapter.notifyItemRangeChanged(0, mContentAdapter.getItemCount());
        }
    }

    /**
     * Works on its own copy mList, so clearing or replacing mContentList does not change what is
     * shown until setData runs again.
     */
    private class ContentAdapter extends RecyclerView.Adapter<MyContentHolder> {
        private final List mList = new ArrayList();

        ContentAdapter() {
        }

        public void setData(List data) {
            // Exposure tracing on the presenter's root view stops before the data swap. Afterwards
            // the continuous state for the value 11 is switched on and then straight back off.
            // Both steps are skipped when the context is not an Activity or there is no presenter.
            if (mContext instanceof Activity && mISportDetailPresenter != null) {
                ExposureManager.stopTrace((Activity) mContext, mISportDetailPresenter.getRootVerticalView());
            }
            // A null data list leaves the adapter empty rather than failing.
            mList.clear();
            if (data != null) {
                mList.addAll(data);
            }
            notifyDataSetChanged();
            if (mContext instanceof Activity && mISportDetailPresenter != null) {
                ExposureManager.changeContinuousState((Activity) getContext(),
                        mISportDetailPresenter.getRootVerticalView(),
                        11,
                        true);
                ExposureManager.changeContinuousState((Activity) getContext(),
                        mISportDetailPresenter.getRootVerticalView(),
                        11,
                        false);
            }
        }

        @Override
        public MyContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = null;
            // Because every position reports SPORT_TYPE_LIVE_ROOM, this branch always runs, and
            // the inflated card also gets hover handling.
            if (viewType == SPORT_TYPE_LIVE_ROOM) {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.vod_imp_view_sport_live_room_item, parent, false);
                JuHoverHelper.bindHoverEventOnView(mContext, itemView);
            }
            return new MyContentHolder(itemView, viewType);
        }

        @Override
        public void onBindViewHolder(MyContentHolder holder, int position) {
            Object item = mList.get(position);
            int viewType = getItemViewType(position);
            if (viewType == SPORT_TYPE_LIVE_ROOM) {
                bindLiveRoomData(position, item, holder);
            }
        }

        /**
         * Both paths return SPORT_TYPE_LIVE_ROOM, so out-of-range positions and items of any class
         * all map to the live-room card.
         */
        @Override
        public int getItemViewType(int position) {
            if (mList != null && position < mList.size()) {
                Object item = mList.get(position);
                if (item instanceof SportLiveRoomInfo) {
                    return SPORT_TYPE_LIVE_ROOM;
                }
            }
            return SPORT_TYPE_LIVE_ROOM;
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Only SportLiveRoomInfo items are bound; any other item leaves the recycled card showing
         * what it last held.
         */
        private void bindLiveRoomData(int position, Object item, MyContentHolder holder) {
            if (item instanceof SportLiveRoomInfo) {
                SportLiveRoomInfo mSportLiveRoomInfo = (SportLiveRoomInfo) item;
                // The exposure log is stored as a view tag under IdHelp's data key. It is null
                // when there is no presenter.
                holder.mContainer.setTag(IdHelp.getViewDataTag(), getCardExposureLogInfo(mSportLiveRoomInfo));
                holder.mTvTitle.setText(mSportLiveRoomInfo.getmRoomName());
                // With no language shown, the subtitle is set to an empty string and the title is
                // centred vertically. Otherwise the centring rule is removed (value 0), so a
                // recycled card does not keep the centring from an earlier bind.
                if (noShowLanguage(mSportLiveRoomInfo)) {
                    holder.mTvTitle.setSubTitle(3, "", getResources().getDimensionPixelSize(R.dimen.dimen_30));
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mTvTitle.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    holder.mTvTitle.setLayoutParams(layoutParams);
                } else {
                    holder.mTvTitle.setSubTitle(3, mSportLiveRoomInfo.getLanguage(), getResources().getDimensionPixelSize(R.dimen.dimen_30));
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mTvTitle.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                    holder.mTvTitle.setLayoutParams(layoutParams);
                }
                String md5Vip = "";
                boolean hasVip = false;
                // Level 2 marks a VIP room and level 1 a resolution room. The resolution label is
                // shown only when the account is not logged in.
                if (mSportLiveRoomInfo != null && mSportLiveRoomInfo.getLevel() == 2) {
                    hasVip = true;
                }
                boolean mHasResolutionVip = false;
                if (mSportLiveRoomInfo != null && mSportLiveRoomInfo.getLevel() == 1) {
                    mHasResolutionVip = true;
                }
                if (hasVip) {
                    // mVipId is used only when there is no presenter; otherwise the presenter's
                    // mark pay type replaces it.
                    md5Vip = mVipId;
                    if (mISportDetailPresenter != null) {
                        md5Vip = mISportDetailPresenter.getMarkPayType();
                    }
                    // When CornerMarkUtil gives no URL, a local drawable is chosen by the
                    // single-point flag. Otherwise Glide loads the URL into the label with
                    // placeholder 0.
                    String labelVipMarkImg = CornerMarkUtil.getSeriesCornerUrl(md5Vip, 2);
                    LogUtil.d(TAG, " labelVipMarkImg  = ", labelVipMarkImg);
                    if (TextUtils.isEmpty(labelVipMarkImg)) {
                        if (mSingleOrPointDetail) {
                            holder.mIvLabel.setImageResource(R.drawable.vod_imp_detail_head_point_icon_img);
                        } else {
                            holder.mIvLabel.setImageResource(R.drawable.vod_imp_sport_video_vip);
                        }
                        holder.mIvLabel.setVisibility(VISIBLE);
                    } else {
                        holder.mIvLabel.setVisibility(VISIBLE);
                        GlideUtils.loadImageView(mContext, labelVipMarkImg, 0, holder.mIvLabel);
                    }
                    // Only the label's top-left corner is rounded, with the dimen_8 radius.
                    CornerManager.clipCorner(holder.mIvLabel, GlideUtils.CornerType.LEFT_TOP, ResourceUtils.getDimen(R.dimen.dimen_8));
                } else if (mHasResolutionVip && !AccountManage.getInstance().isHiLogined()) {
                    holder.mIvLabel.setVisibility(VISIBLE);
                    holder.mIvLabel.setImageResource(R.drawable.vod_imp_resolution_login);
                    CornerManager.clipCorner(holder.mIvLabel, GlideUtils.CornerType.LEFT_TOP, ResourceUtils.getDimen(R.dimen.dimen_8));
                } else {
                    // GONE is needed because a recycled card may still show a label from an
                    // earlier room.
                    holder.mIvLabel.setVisibility(GONE);
                }
                setSelectTextColor(holder.itemView, holder.mTvTitle, mSportLiveRoomInfo);
                // The focus listener is replaced on each bind, so it always refers to the room now
                // bound. When focused, the title uses the focus colour; on focus loss it goes back
                // to the selection-based colour.
                holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
                    LogUtil.i(TAG, " setOnFocusChangeListener   hasFocus ", hasFocus);
                    if (hasFocus) {
                        holder.mTvTitle.setTextColor(VodUtils.getTextFocusColor(iDrawableService));
                        holder.mTvTitle.setSubTitleTextColor(ColorStateList.valueOf(VodUtils.getTextFocusColor(iDrawableService)));
                    } else {
                        setSelectTextColor(holder.itemView, holder.mTvTitle, mSportLiveRoomInfo);
                    }
                });
                setListener(holder.itemView, mList, position);
            }
        }

        /**
         * Because && binds tighter than ||, this is true for vendor "1023", whatever the language,
         * or when the room's language is empty. Example: vendor "1023" with language "EN" still
         * hides the language.
         */
        private boolean noShowLanguage(SportLiveRoomInfo liveRoomInfo1) {
            //厂商 1023 或没有语言时不显示语言角标
            return mTileDetail != null && TextUtils.equals(mTileDetail.venderId, "1023") || liveRoomInfo1 != null && TextUtils.isEmpty(liveRoomInfo1.getLanguage());
        }

        /**
         * The click handler keeps the position from bind time and scans mList, not data, which is
         * only checked for null. Example: clicking position 2 of 4 rooms marks index 2 selected,
         * clears 0, 1 and 3, then rebinds range 0 to 4.
         */
        private void setListener(View itemView, List data, int pos) {
            itemView.setOnClickListener(view -> {
                int i, size;
                if (data == null) {
                    return;
                }
                SportLiveRoomInfo mSportLiveRoomInfo1 = null;
                for (i = 0, size = mList.size(); i < size; i++) {
                    Object item = mList.get(i);
                    if (item instanceof SportLiveRoomInfo) {
                        if (i == pos) {
                            mSportLiveRoomInfo1 = (SportLiveRoomInfo) item;
                            mSportLiveRoomInfo1.isSelected = true;
                        } else {
                            ((SportLiveRoomInfo) item).isSelected = false;
                        }
                    }
                }

                notifyItemRangeChanged(0, mList.size());
                if (mSportLiveRoomInfo1 != null) {
                    LogElementBean logElementBean = new LogElementBean();
                    String columnName = mSportLiveRoomInfo1.getmRoomName();
                    boolean isBuyed = mISportDetailPresenter != null && mISportDetailPresenter.isDetailBuyed();
                    // The click is logged when the detail is bought or the room is not level 2. An
                    // unbought VIP room is not logged here.
                    if (isBuyed || mSportLiveRoomInfo1.getLevel() != 2) {
                        logElementBean.setElementType("BUTTON");
                        logElementBean.setElementView(view);
                        logElementBean.setElementId("multi_lan_comment_ele");
                        VodLogReportUtils.reportButtonWithColumnId_203000V2(Product.VOD, "9900",
                                columnName,
                                "15017",
                                getStrId(),
                                mContext.getString(R.string.vod_imp_play_set_language_tab), "-1", "-1", "-1",
                                mContext.getString(R.string.vod_imp_play_set_language_tab) + "_" + mSportLiveRoomInfo1.getmRoomName(),
                                getBackGroundPic(),
                                logElementBean);
                    }
                }

                // Selection and logging have already happened. When liveState is "1", a 2000 ms
                // toast is shown and the callback is skipped.
                if (mTileDetail != null && TextUtils.equals(mTileDetail.liveState, "1")) {//未开播状态
                    JuToast.showToast(JuApplication.sContext, R.string.vod_imp_sport_no_start, 2000);
                    return;
                }
                // setSportLiveRoomCallBack must be called before any click reaches here, because
                // the callback is used without a null check. The room is null if the clicked
                // position did not hold a SportLiveRoomInfo.
                mSportLiveRoomCallBack.menuItemLiveRoomClick(mSportLiveRoomInfo1, view);
            });
        }

        /**
         * Only a selected card that is not focused gets the selected colour. Every other card,
         * selected or not, uses the focus colour for both title and subtitle.
         */
        private void setSelectTextColor(View itemView, JuButton tvTitle, SportLiveRoomInfo liveRoomInfo) {
            if (liveRoomInfo != null && liveRoomInfo.isSelected && !itemView.isFocused()) {
                tvTitle.setTextColor(VodUtils.getTextSelectedColor(iDrawableService));
                tvTitle.setSubTitleTextColor(ColorStateList.valueOf(VodUtils.getTextSelectedColor(iDrawableService)));
            } else {
                tvTitle.setTextColor(VodUtils.getTextFocusColor(iDrawableService));
                tvTitle.setSubTitleTextColor(ColorStateList.valueOf(VodUtils.getTextFocusColor(iDrawableService)));
            }
        }

        /**
         * Returns null without a room or presenter. An unbought level-2 room is logged as VIP with
         * model 1010 and the presenter's VIP id as serial. Any other room is logged as BUTTON with
         * model 9900 and the room name.
         */
        private CardExposureLog getCardExposureLogInfo(SportLiveRoomInfo liveRoomInfo) {
            if (liveRoomInfo == null || mISportDetailPresenter == null) {
                return null;
            }
            LogElementBean logElementBean = new LogElementBean();
            boolean isBuyed = mISportDetailPresenter.isDetailBuyed();
            String serialId = liveRoomInfo.getmRoomName();
            String modelId = "";
            if (liveRoomInfo.getLevel() == 2 && !isBuyed) {
                logElementBean.setElementType("VIP");
                logElementBean.setCommonParam(mISportDetailPresenter.getCommonParams(-1));
                modelId = "1010";
                serialId = mISportDetailPresenter.getVipId();
            } else {
                logElementBean.setElementType("BUTTON");
                modelId = "9900";
            }
            logElementBean.setElementId("multi_lan_comment_ele");
            String cid = mISportDetailPresenter != null ? mISportDetailPresenter.getCreateTime() : "-1";
            String columnName = mContext.getString(R.string.vod_imp_play_set_language_tab) + "_" + liveRoomInfo.getmRoomName();
            CardExposureLog cardExposureLog = VodExposureUtil.buildBtnExposureLog("15017",
                    getStrId(),
                    modelId,
                    serialId,
                    getBackGroundPic(),
                    columnName,
                    logElementBean,
                    cid);
            // After the log is built with the column name "tab_roomName", columnid is set to the
            // tab label alone.
            cardExposureLog.columnid = mContext.getString(R.string.vod_imp_play_set_language_tab);
            return cardExposureLog;
        }
    }

    public List getList() {
        return mContentList;
    }

    /**
     * Its view fields are set only for the live-room view type, which every position uses.
     */
    class MyContentHolder extends RecyclerView.ViewHolder {

        private VodFocusRelativeLayout mContainer;
        private JuButton mTvTitle;
        private VodIconView mIvLabel;

        public MyContentHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == SPORT_TYPE_LIVE_ROOM) {
                initLiveRoomItemView(itemView);
            }
        }

        private void initLiveRoomItemView(View itemView) {
            mContainer = itemView.findViewById(R.id.sport_live_room_relative);
            mContainer.setBackgroundResource(DefaultDrawable.canClipCorner() ? R.drawable.vod_imp_rank_more_selector : R.drawable.vod_imp_rank_more_selector_no_radius);
            mIvLabel = itemView.findViewById(R.id.iv_label);
            mIvLabel.setImageHeight(getResources().getDimensionPixelSize(R.dimen.dimen_35));
            mTvTitle = itemView.findViewById(R.id.tv_live_title);
            // The title button cannot take focus, clicks or hover, so focus and clicks stay on the
            // card itself.
            setChildbuttonNoFocus(mTvTitle);
            // DPAD_UP is consumed and passed to requestUpFocus only when a callback is set;
            // otherwise normal focus search runs.
            itemView.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                            && mSportLiveRoomCallBack != null) {
                        mSportLiveRoomCallBack.requestUpFocus();
                        return true;
                    }
                    return false;
                }
            });

        }
    }

    private void setChildbuttonNoFocus(View button) {
        if (button != null) {
            button.setFocusable(false);
            button.setFocusableInTouchMode(false);
            button.setClickable(false);
            button.setOnHoverListener(null);
        }
    }

    /**
     * Returns an empty string until addTabData has stored a tile detail.
     */
    public String getStrId() {
        if (mTileDetail != null) {
            return mTileDetail.id;
        }
        return "";
    }

    /**
     * Returns "-1" when there is no presenter.
     */
    public String getBackGroundPic() {
        if (mISportDetailPresenter != null) {
            return mISportDetailPresenter.getBackgGroundPic();
        } else {
            return "-1";
        }
    }

    public void requestItemFocus() {
        if (mReporterHorizontalGridView != null) {
            mReporterHorizontalGridView.requestFocus();
        }
    }

    /**
     * A pointer hover entering or moving turns off centre alignment of the card row. Any key event
     * turns it back on in dispatchKeyEvent.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        LogUtil.d(TAG, "dispatchGenericMotionEvent event=", ev);
        if (ev.getAction() == MotionEvent.ACTION_HOVER_ENTER || ev.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            VodDeviceUtils.setRecyclerViewAlignCenter(mReporterHorizontalGridView, false);
        }
        return super.dispatchGenericMotionEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        VodDeviceUtils.setRecyclerViewAlignCenter(mReporterHorizontalGridView, true);
        // On widget-pro devices, a DPAD_LEFT press while the first card has focus revokes the
        // widget and is consumed. findViewByPosition(0) gives null when that card is not laid out,
        // and the key then dispatches normally.
        if (WidgetProHelper.isSupportWidgetPro() && getContext() instanceof Activity) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                //如果直播间第一个item聚焦
                if (mReporterHorizontalGridView != null && mReporterHorizontalGridView.getLayoutManager() != null) {
                    View childView = mReporterHorizontalGridView.getLayoutManager().findViewByPosition(0);
                    if (childView != null && childView.isFocused()) {
                        WidgetProHelper.revokeWidgetPro(getContext());
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * menuItemLiveRoomClick receives the clicked room, which may be null, and its view.
     * requestUpFocus is called on DPAD_UP from a card.
     */
    public interface SportLiveRoomCallBack {
        void menuItemLiveRoomClick(LiveRoomInfo liveRoomInfo1, View view);

        void requestUpFocus();
    }
}
