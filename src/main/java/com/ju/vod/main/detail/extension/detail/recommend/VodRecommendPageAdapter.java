/*
 * Adapts a list of ItemBean entries into recommendation cards in one of three layouts (card,
 * circular actor, banner), chosen by the adapter type given to the constructor. Views are taken
 * from VideoDetailViewCache when it has one, otherwise inflated; the actor type gets a
 * VideoCircleViewHolder and every other type a VideoCardViewHolder. While instant loading is
 * forbidden, card holders are queued in mCacheHolder with a placeholder background, and
 * onAllowInstantLoading drains that queue two holders per main-thread message. The default click
 * listener fills log data, sends the click reports, then routes the item to the small-window
 * listener or to the tile's event handler, while key presses at row edges go to CallBack.
 */
package com.ju.vod.main.detail.extension.detail.recommend;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ju.frame.mvp.adapter.BaseRecyclerAdapter;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.recommend.bean.RecommendLogData;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.imp.VideoEduCardView;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.utils.ConfirmKeyOnKeyDownHelper;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.vod.VodResManager;
import com.ju.vod.detail.VideoDetailViewCache;
import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 推荐列表的数据适配器
 */
public class VodRecommendPageAdapter extends BaseRecyclerAdapter<ItemBean> implements CardPosterDrawManager {

    /**
     * 卡片形式推荐
     */
    public static final int TYPE_RECOMMEND = 1;

    /**
     * 演员库推荐
     */
    public static final int TYPE_ACTOR = 2;

    /**
     * 横幅推荐位
     */
    public static final int TYPE_BANNER = 3;

    private static final String TAG = "VodRecommendPageAdapter";

    /**
     * Picks both the layout in createRecCardView and the holder class in createViewHolder; the
     * constructor overwrites this default.
     */
    private int mAdapterType = TYPE_RECOMMEND;
    private final Context mContext;
    private boolean mIsShowBottomTitle = true;
    private String mTypeCode;
    private VodItemClickListener mVodItemClickListener;
    /**
     * Either the caller's listener or the default one built in the constructor; it is registered
     * on the base adapter once, at construction.
     */
    private final View.OnClickListener mOnClickListener;

    private CallBack mCallBack;
    private int mTemplateId; // Template id;
    private TemplateData mTemplateData;// Template Data

    private boolean isNeedBackClickEvent;
    private boolean isFitnessMode;

    private String mLogColumnId; // 栏目ID

    /**
     * When true, card binds are queued instead of loaded, and the drain runnable stops at its next
     * check.
     */
    private boolean mForbidInstantLoading;
    /**
     * Pending card loads, newest first because binds use addFirst; removeQueuedHolder runs before
     * each add, so one holder is queued at most once, for its latest position.
     */
    private LinkedList<Pair<CardViewData, VideoCardViewHolder>> mCacheHolder = new LinkedList<>();
    /**
     * Main-looper handler, so the drain runs on the same thread RecyclerView binds on, and
     * mCacheHolder is only touched from there.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Handles keys that handleOneRowKeyEvent does not hand to mCallBack.
     */
    private ConfirmKeyOnKeyDownHelper mOnKeyDownHelper = new ConfirmKeyOnKeyDownHelper(TAG);
    private boolean isPIP;//判断是否为小窗口跳转模式

    private String mParentType; // 视频频道类型
    private String mParentId; // 视频频道id
    /**
     * When its extra is "guess", clicks are reported through the 202000 path instead of reportLog.
     */
    private RecommendLogData mRecommendLogData; // 推荐上报参数
    /**
     * Passed to every 203000 report sent by reportLog.
     */
    private String mPreviousRecInfo; // 上一级推荐的营运位ID

    public void setShowBottomTitle(boolean showTitle) {
        mIsShowBottomTitle = showTitle;
    }

    public void setTypeCode(String typeCode) {
        mTypeCode = typeCode;
    }

    /**
     * 设置是否需要返回点击事件
     *
     * @param isNeedBackClickEvent
     */
    public void sendBackClickEvent(boolean isNeedBackClickEvent) {
        this.isNeedBackClickEvent = isNeedBackClickEvent;
    }

    /**
     * 设置是否为跟练模式
     *
     * @param isFitnessMode
     */
    public void sendFitnessModeClickEvent(boolean isFitnessMode) {
        this.isFitnessMode = isFitnessMode;
    }

    /**
     * 判断是否为小窗口跳转模式
     *
     * @param isPIP
     */
    public void sendPiPModeClickEvent(boolean isPIP) {
        this.isPIP = isPIP;
    }

    /**
     * 设置视频频道type、id
     *
     * @param parentType 频道类型
     * @param parentId   频道id
     */
    public void setParentTypeAndId(String parentType, String parentId) {
        mParentType = parentType;
        mParentId = parentId;
    }

    /**
     * 设置上一级推荐的营运位ID
     *
     * @param previousRecInfo
     */
    public VodRecommendPageAdapter setPreviousRecInfo(String previousRecInfo) {
        // Returns this so it can be chained after construction.
        mPreviousRecInfo = previousRecInfo;
        return this;
    }

    /**
     * When non-empty, overrides curpagetype on the LogInfo copy made by buildSameLogInfo.
     */
    private String mCurPageType; // 当前页面类型

    /**
     * 设置当前页面类型，上报时使用
     *
     * @param curPageType
     */
    public void setCurPageType(String curPageType) {
        this.mCurPageType = curPageType;
    }

    /**
     * 自定义 Item View
     */
    public interface ItemClickListener {

        /**
         * 自定义ItemView的点击事件
         *
         * @param view
         */
        void onCustomCardClick(View view);

        /**
         * ItemView的点击事件，方便上报回调
         *
         * @param pos
         */
        void onItemClick(int pos);

        /**
         * 适配列表的Item onKeyDown 事件
         *
         * @param v
         * @param keyCode
         * @param position
         * @return
         */
        boolean onKeyEvent(View v, int keyCode, int position);

        /**
         * 跟练处理点击事件
         *
         * @param tileShowBean
         */
        void fitnessModeOnItemClick(TileShowBean tileShowBean);

    }

    /**
     * Called by the default click listener only when small-window mode is on; it then replaces the
     * tile's event handler.
     */
    public interface VodItemClickListener {

        /**
         * 小窗跳转处理点击事件
         *
         * @param view
         * @param itemBean
         * @param tileShowBean
         */
        void pipModeOnItemClick(View view, ItemBean itemBean, TileShowBean tileShowBean);

    }

    /**
     * 构造适配器，未传入点击监听时使用默认的点击处理
     *
     * @param context
     * @param datas
     * @param adapterType
     * @param listener
     */
    public VodRecommendPageAdapter(Context context, List<ItemBean> datas, int adapterType, View.OnClickListener listener) {
        super(context, datas);
        mContext = context;
        // A null listener means the adapter builds its own: fill log data, report, then open the
        // item.
        if(listener == null) {
            mOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view must carry its ItemBean under IdHelp's data tag; any other
                    // tag makes the click do nothing.
                    Object tag = v.getTag(IdHelp.getViewDataTag());
                    if (tag instanceof ItemBean) {
                        ItemBean item = (ItemBean) tag;
                        // The ItemBean's tag holds the TileShowBean; without it the click is
                        // neither reported nor opened.
                        TileShowBean tileShowBean = item.getTag();
                        if (tileShowBean == null) {
                            return;
                        }
                        // Attaches a LogData marked as coming from a recommendation to the tile,
                        // creating it if the tile had none.
                        LogData logData = getLogData(tileShowBean);
                        item.setTag(tileShowBean);
                        Product productCode = LogReportManager.transformProductCode(tileShowBean.getProductCode());
                        // String concatenation turns a null original into "null", which never
                        // equals "1" in setAlgId's first check.
                        String original = tileShowBean.getOriginal() + "";
                        if (mTemplateData != null && mTemplateData.getDataColumns() != null) {
                            // For the related-video scene, the template's full tile array is
                            // attached to the clicked tile before it reaches the event handler.
                            if ("vodRelatedVideo".equals(tileShowBean.getSceneCode())) {
                                TileShowBean[] tiles = mTemplateData.getDataColumns().getTiles();
                                tileShowBean.setTiles(tiles);
                            }
                        }
                        setAlgId(logData, original);
                        // May be null when the tile has no LogInfo or cloning fails.
                        LogInfo logInfo = buildSameLogInfo(tileShowBean);
                        setUserStatus(v, item, logInfo);
                        // The guess-you-like path uses fixed page and object type "2001" and the
                        // business ID from mRecommendLogData; the element id follows the same
                        // "1008" rule as reportLog.
                        if (mRecommendLogData != null && "guess".equals(mRecommendLogData.getExtra())) {
                            //猜你喜欢
                            MdexReportUtils.ReportBean202000 reportBean202000 = new MdexReportUtils.ReportBean202000()
                                    .addCurPageType("2001")
                                    .addCurPageId(mRecommendLogData.getBusinessID())
                                    .addObjectType("2001")
                                    .addObjectID(String.valueOf(tileShowBean.getId()));
                            if (TextUtils.equals(tileShowBean.getTypeCode(), "1008")) {
                                reportBean202000.elementId = "actor_related_ele";
                            } else {
                                reportBean202000.elementId = "content_recommand_ele";
                            }
                            reportBean202000.elementType = ReportElementTypeHelper.getElementType(tileShowBean.getTypeCode(), tileShowBean.getSubTypeCode(), tileShowBean.getProductCode());
                            MdexReportUtils.report_202000(v, "2", reportBean202000);
                            // This second report is always tagged Product.EDU, whatever the tile's
                            // own product code is.
                            LogReportManager.getInstance(v.getContext()).reportButton_202000(Product.EDU, "2001", mRecommendLogData.getBusinessID(), "2001", String.valueOf(tileShowBean.getId()), "-1");
                        } else {
                            reportLog(v, tileShowBean, productCode, logInfo);
                        }
                        LogUtil.i(TAG, "isFitnessMode is ", isFitnessMode, " isNeedBackClickEvent is ", isNeedBackClickEvent);
                        // In small-window mode the registered listener handles the click instead of
                        // the tile's event handler.
                        if (isPIP && mVodItemClickListener != null) {
                            mVodItemClickListener.pipModeOnItemClick(v, item, tileShowBean);
                            return;
                        }
                        // Outside small-window mode, the handler is chosen by the tile's show type
                        // and opens the item with the adapter's context.
                        EventHandlerFactory.getEventHandler(item.getTag()
                                .getShowType()).handleEvent(mContext, item);
                    }
                }
            };
        }else {
            mOnClickListener = listener;
        }
        mAdapterType = adapterType;
        setOnClickListener(mOnClickListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType does not affect the layout; only mAdapterType does. A cached view is used
        // first, and inflation happens only if the cache returns null.
        View cardView = VideoDetailViewCache.inst().getRecommendView(mAdapterType);
        if (cardView == null) {
            cardView = createRecCardView(getContext(), mAdapterType);
        }
        return createViewHolder(cardView, viewType);
    }

    /**
     * TYPE_ACTOR gives the circle layout, TYPE_RECOMMEND the card layout, and any other value,
     * including TYPE_BANNER, the banner layout. Because inflation uses no parent, the root loses
     * its XML layout params, so wrap-content params are set explicitly; a failed inflate returns
     * null.
     */
    public static View createRecCardView(Context context, int adapterType) {
        int layoutId;
        if (adapterType == TYPE_ACTOR) {
            // 演员库
            layoutId = R.layout.vod_imp_view_recommend_video_circle_item;
        } else if (adapterType == TYPE_RECOMMEND) {
            layoutId = R.layout.vod_imp_view_recommend_video_card_item;
        } else {
            layoutId = R.layout.vod_imp_view_recommend_video_banner_item;
        }
        View recCardView = VodResManager.inflate(context, layoutId, null, false);
        if (recCardView != null) {
            recCardView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return recCardView;

    }

    /**
     * mTemplateId and mTypeCode are read here, so setTemplateId and setTypeCode only affect
     * holders created afterwards. A constructor exception is logged and null is returned.
     */
    @Override
    public ViewHolder createViewHolder(View view, int viewType) {
        BaseRecyclerAdapter.ViewHolder viewHolder = null;
        try {
            if (mAdapterType == TYPE_ACTOR) {
                //演员库卡片
                viewHolder = new VideoCircleViewHolder(getContext(), view, viewType, mTemplateId);
            } else {
                VideoCardViewHolder videoCardViewHolder = new VideoCardViewHolder(getContext(), view, viewType, mTemplateId, mTypeCode);
                // Card holders get this adapter as their CardPosterDrawManager.
                videoCardViewHolder.mDrawManager = this;
                viewHolder = videoCardViewHolder;
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "createViewHolder error ", e);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof VideoCardViewHolder) {
            VideoCardViewHolder videoCardViewHolder = (VideoCardViewHolder) holder;
            // The listener reads getLayoutPosition when the key arrives, not the bind-time
            // position, so edge checks stay correct after items move.
            holder.itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    return handleOneRowKeyEvent(v, keyCode, event, videoCardViewHolder.getLayoutPosition());
                }
            });
            // Voice tags are refreshed on every bind because recycled holders change titles.
            setVoiceTag(videoCardViewHolder, position);
        } else if (holder instanceof VideoCircleViewHolder) {
            VideoCircleViewHolder videoCircleViewHolder = (VideoCircleViewHolder) holder;
            holder.itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    return handleOneRowKeyEvent(v, keyCode, event, videoCircleViewHolder.getLayoutPosition());
                }
            });
            setVoiceTag(videoCircleViewHolder, position);
        }
    }

    @Override
    public void onBindRecommendViewHolder(ViewHolder<ItemBean> holder, int position, ItemBean item) {
        // Only card holders load content here; circle holders get nothing in this method.
        if (holder instanceof VideoCardViewHolder) {
            VideoCardViewHolder cardViewHolder = (VideoCardViewHolder) holder;
            CardViewData cardViewData = new CardViewData(position, item);
            // While loading is forbidden, the holder's earlier queue entry is dropped (a recycled
            // holder may still be queued for an old position), the new one goes to the front so
            // the most recently bound card loads first, and a placeholder is shown.
            if (mForbidInstantLoading) {
                removeQueuedHolder(cardViewHolder);
                mCacheHolder.addFirst(Pair.create(cardViewData, cardViewHolder));
                if (cardViewHolder.mCompositeCardView != null) {
                    // The rounded placeholder is used when corners can be clipped, otherwise the
                    // old square one.
                    boolean isCanClipCorner = DefaultDrawable.canClipCorner();
                    Drawable defaultDrawable = ResourceUtils.getDrawable(isCanClipCorner ? R.drawable.vod_imp_loading_default_round : R.drawable.vod_imp_loading_default_old);
                    cardViewHolder.mCompositeCardView.setBackground(defaultDrawable);
                }
            } else {
                // Drops any queued entry for this holder, whatever position it was queued for.
                removeQueuedHolder(cardViewHolder);
                // Immediate loads pass false for ads, while queued loads in onAllowInstantLoading
                // pass true.
                boolean includeAd = false;
                cardViewHolder.updateCardView(includeAd, item);
            }
        }
    }

    /**
     * Compares holders by identity and removes every match; removing through the iterator keeps
     * the loop valid while the list shrinks.
     */
    private void removeQueuedHolder(VideoCardViewHolder holder) {
        Iterator<Pair<CardViewData, VideoCardViewHolder>> iterator = mCacheHolder.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().second == holder) {
                iterator.remove();
            }
        }
    }

    /**
     * Two independent checks. The first uses the tile's original and the second the column's; only
     * the second also sets original. Example: tile "0", column "1" gives alg ID from the column
     * and original "1"; tile "1", column "0" sets only the alg ID.
     */
    private void setAlgId(LogData logData, String original) {
        if (mTemplateData != null) {
            if (original != null && "1".equals(original)) {
                if (mTemplateData.getDataColumns() != null)
                    logData.setAlgId(mTemplateData.getDataColumns().getAlgId());

            }
        }
        if (mTemplateData != null && mTemplateData.getDataColumns() != null) {
            if ("1".equals(mTemplateData.getDataColumns().getOriginal())) {
                logData.setAlgId(mTemplateData.getDataColumns().getAlgId());
                if ("1".equals(mTemplateData.getDataColumns().getOriginal())) {
                    logData.setOriginal("1");
                }
            }
        }
    }

    /**
     * Looks up the card view inside the clicked view. Only an education card whose item carries
     * VideoEduViewInfo copies its user status into the log info.
     */
    private void setUserStatus(View v, ItemBean itemBean, LogInfo logInfo) {
        View videoCardView = v.findViewById(R.id.vod_imp_middleware_card_view_id);
        if (videoCardView instanceof VideoEduCardView) {
            if (itemBean.getShowInfo() != null && itemBean.getShowInfo() instanceof VideoEduViewInfo) {
                VideoEduViewInfo videoEduViewInfo = (VideoEduViewInfo) itemBean.getShowInfo();
                LogUtil.i(TAG, " videoEduViewInfo.getUserStatus()--", videoEduViewInfo.getUserStatus());
                if (logInfo != null) {
                    logInfo.setUserStatus(videoEduViewInfo.getUserStatus());
                }
            }
        }
    }

    /**
     * Completes the log info (product code when empty, element id and element type), then sends
     * one MdEx and one LogReportManager 203000 report. The channel branch runs when mParentType is
     * set and logInfo exists; otherwise the plain branch sends the tile index.
     */
    private void reportLog(View v, TileShowBean tileShowBean, Product productCode, LogInfo logInfo) {
        if (tileShowBean == null) {
            return;
        }
        String typeCode = tileShowBean.getTypeCode();
        String subTypeCode = tileShowBean.getSubTypeCode();
        String productCode1 = tileShowBean.getProductCode();
        if (logInfo != null) {
            // Keeps a page product code that is already set; it falls back to the tile's product
            // code only when empty.
            if (TextUtils.isEmpty(logInfo.getCurpageproductcode())) {
                logInfo.setCurpageproductcode(tileShowBean.getProductCode());
            }
            if (TextUtils.equals(typeCode, "1008")) {
                logInfo.elementid = "actor_related_ele";
            } else {
                logInfo.elementid = "content_recommand_ele";
            }
            logInfo.elementType = ReportElementTypeHelper.getElementType(typeCode, subTypeCode, productCode1);
        }
        LogUtil.i(TAG, "reportButtonWithColumnId_203000 mParentType=", mParentType, ",mParentId=", mParentId);
        if (!TextUtils.isEmpty(mParentType) && logInfo != null) {
            // In the channel branch, original, position and row index are reported as "-1" instead
            // of the tile's values.
            logInfo.setOriginal("-1");
            logInfo.setPosindex("-1");
            logInfo.setRowindex("-1");
            // Only these two type codes carry a third-party source id.
            if (TextUtils.equals(tileShowBean.getTypeCode(), "83016") || TextUtils.equals(tileShowBean.getTypeCode(), "83017")) {
                logInfo.setThirdobjectid(tileShowBean.getThirdSrcId());
            }
            MdexReportUtils.report_203000(v, tileShowBean.getProductCode(), logInfo, mPreviousRecInfo, mParentType, mParentId);
            LogReportManager.getInstance(mContext).reportButtonWithColumnId_203000_recommend(productCode, logInfo.getObjecttype(), logInfo.getObjectid(), logInfo.getCurpagetype(),
                    logInfo.getCurpageid(), logInfo.getColumnid(), MdexReportUtils.format(mParentType), MdexReportUtils.format(mParentId),
                    logInfo.getRecInfo(), mPreviousRecInfo, logInfo.getUserStatus(), "",
                    logInfo.getCurpageproductcode(),
                    logInfo.getThirdobjectid());
        } else {
            MdexReportUtils.report_203000(v, tileShowBean.getProductCode(), logInfo, mPreviousRecInfo);
            LogReportManager.getInstance(v.getContext()).report_203000_recommend_MdEx(productCode, logInfo, String.valueOf(tileShowBean.getIndex()), "-1", mPreviousRecInfo);
        }
    }

    /**
     * Reuses and mutates the tile's existing LogData, so repeated clicks overwrite the same object
     * with the current mRecommendLogData values.
     */
    private LogData getLogData(TileShowBean tileShowBean) {
        LogData logData = tileShowBean.getLogData();
        if (logData == null) {
            logData = new LogData();
        }
        logData.setFromRecommend(true);
        if (mRecommendLogData != null) {
            logData.setBusinessID(mRecommendLogData.getBusinessID());
            logData.setSrcOriginal(mRecommendLogData.getSrcOriginal());
            logData.setSrcPackageName(mRecommendLogData.getSrcPackageName());
            logData.setSrcEventCode(mRecommendLogData.getSrcEventCode());
            logData.setSrcalgid(mRecommendLogData.getSrcAlgId());
        }
        tileShowBean.setLogData(logData);
        return logData;
    }

    /**
     * 构造一个栏目ID相同的日志对象
     *
     * @param tileShowBean
     * @return
     */
    private LogInfo buildSameLogInfo(TileShowBean tileShowBean) {
        // Works on a clone so the page type and column overrides never change the tile's own
        // LogInfo; a null tile, a missing LogInfo or any exception yields null.
        try {
            LogUtil.d(TAG, "buildSameLogInfo|mCurPageType=", mCurPageType, ", mLogColumnId=", mLogColumnId);
            if (tileShowBean == null || tileShowBean.getLogInfo() == null) {
                return null;
            }
            LogInfo logInfo = (LogInfo) tileShowBean.getLogInfo().clone(); // 拷贝一份Bean对象
            // 如果设置了页面类型，则赋值
            if (!TextUtils.isEmpty(mCurPageType)) {
                logInfo.setCurpagetype(mCurPageType);
            }

            // 如果设置了栏目ID，则赋值
            if (!TextUtils.isEmpty(mLogColumnId)) {
                logInfo.setColumnid(mLogColumnId);
            }
            return logInfo;
        } catch (Exception e) {
            LogUtil.e(TAG, "buildSameLogInfo ", e);
        }
        return null;
    }

    /**
     * When non-empty, overrides columnid on every LogInfo built for a click.
     */
    public void setLogColumnId(String mLogColumnId) {
        this.mLogColumnId = mLogColumnId;
    }

    /**
     * The first item is tagged with the row title and its card title, so a voice command can match
     * either; other items get only their card title.
     */
    private void setVoiceTag(VideoCardViewHolder holder, int position) {
        if (position == 0) {
            List<String> tagList = new ArrayList<>();
            tagList.add(mRecommendTitle);
            tagList.add(holder.getCardTitle());
            VoiceUtils.setVoiceTag(holder.mView, tagList);
        } else {
            VoiceUtils.setVoiceTag(holder.mView, holder.getCardTitle());
        }
    }

    /**
     * Same tagging rule as the card-holder overload, for actor holders.
     */
    private void setVoiceTag(VideoCircleViewHolder holder, int position) {
        if (position == 0) {
            List<String> tagList = new ArrayList<>();
            tagList.add(mRecommendTitle);
            tagList.add(holder.getCardTitle());
            VoiceUtils.setVoiceTag(holder.mView, tagList);
        } else {
            VoiceUtils.setVoiceTag(holder.mView, holder.getCardTitle());
        }
    }

    /**
     * Also cancels the pending drain runnable, so queued entries wait until onAllowInstantLoading.
     */
    public void onForbidInstantLoading() {
        mForbidInstantLoading = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Each message loads up to two queued holders and reposts itself while entries remain and
     * loading is still allowed, spreading the work over several main-thread turns. Example: 5
     * queued entries load as 2, 2, then 1 across three messages.
     */
    public void onAllowInstantLoading() {
        mForbidInstantLoading = false;

        mHandler.post(new Runnable() {

            private boolean hasNext() {
                // Checked before each load, so forbidding loading between messages stops the drain
                // with the rest still queued.
                return mCacheHolder.size() > 0 && !mForbidInstantLoading;
            }

            private void loadOneHolder() {
                if (hasNext()) {
                    Pair<CardViewData, VideoCardViewHolder> viewPair = mCacheHolder.removeFirst();
                    if (viewPair != null && viewPair.first != null && viewPair.second != null) {
                        // Queued loads include ads, unlike immediate binds.
                        boolean includeAd = true;
                        viewPair.second.updateCardView(includeAd, viewPair.first.data);
                    }
                }
            }

            @Override
            public void run() {
                loadOneHolder();
                loadOneHolder();
                if (hasNext()) {
                    mHandler.post(this);
                }
            }
        });
    }

    /**
     * Only ACTION_DOWN is handled. Left on the first item and right on the last go to mCallBack;
     * up, down and back go to it at any position. Example: with 6 items, right on position 5 calls
     * onRightKeyEvent, while right on position 3 falls through to mOnKeyDownHelper.
     */
    private boolean handleOneRowKeyEvent(View view, int keyCode, KeyEvent event, int position) {
        LogUtil.d(TAG, "handleOneRowKeyEvent(), keyCode: ", keyCode, ", keyEvent: ", event, ", position: ", position);
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (position == 0) {
                    if (mCallBack != null) {
                        return mCallBack.onLeftKeyEvent(view, keyCode, position);
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (position == getItemCount() - 1) {
                    if (mCallBack != null) {
                        return mCallBack.onRightKeyEvent(view, keyCode, position);
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (mCallBack != null) {
                    return mCallBack.onUpKeyEvent(view, keyCode, position);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (mCallBack != null) {
                    return mCallBack.onDownKeyEvent(view, keyCode, position);
                }
                break;
            // Menu returns false without reaching the helper, so the key passes on to other
            // handlers.
            case KeyEvent.KEYCODE_MENU:
                LogUtil.d(TAG, "handleOneRowKeyEvent() KeyEvent.KEYCODE_MENU");
                return false;
            case KeyEvent.KEYCODE_BACK:
                if (mCallBack != null) {
                    return mCallBack.onBackKeyEvent(view, keyCode, position);
                }
                break;
            default:
                LogUtil.w(TAG, "handleOneRowKeyEvent() other case");
                break;
        }
        // Reached when no callback is set, the key is not at an edge, or the key is unmatched.
        return mOnKeyDownHelper.onKeyDown(event.getKeyCode(), event, view);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public void setVodItemClickBack(VodItemClickListener listener) {
        mVodItemClickListener = listener;
    }

    /**
     * 可供外部设置部分业务合作上报参数
     *
     * @param recommendLogData
     */
    public void setRecommendLogData(RecommendLogData recommendLogData) {
        mRecommendLogData = recommendLogData;
    }

    public TemplateData getTemplateData() {
        return mTemplateData;
    }

    public void setTemplateData(TemplateData data) {
        mTemplateData = data;
    }

    /**
     * Each method's return value becomes the onKey result for the item view.
     */
    public interface CallBack {
        boolean onUpKeyEvent(View view, int keyCode, int position);

        boolean onLeftKeyEvent(View view, int keyCode, int position);

        boolean onRightKeyEvent(View view, int keyCode, int position);

        boolean onDownKeyEvent(View view, int keyCode, int position);

        boolean onBackKeyEvent(View view, int keyCode, int position);
    }

    /**
     * First entry of the voice tag list for position 0.
     */
    private String mRecommendTitle;

    public void setRecommendTitle(String recommendTitle) {
        mRecommendTitle = recommendTitle;
    }

    /**
     * Only holders created after this call receive the new id.
     */
    public void setTemplateId(int templateId) {
        mTemplateId = templateId;
    }


    /**
     * Payload queued with a holder while loading is forbidden; entries are equal when their
     * positions match, whatever their data.
     */
    private static class CardViewData {
        public AdEntity adEntity;
        public int position;
        public ItemBean data;
        public ICardViewCallback.IAdResultListener listener;

        public CardViewData(int position, ItemBean data) {
            this.position = position;
            this.data = data;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CardViewData that = (CardViewData) o;
            return position == that.position;
        }

        @Override
        public int hashCode() {
            return position;
        }
    }
}
