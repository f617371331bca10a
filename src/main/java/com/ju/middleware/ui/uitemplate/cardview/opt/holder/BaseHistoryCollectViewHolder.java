/*
 * Drives a row template whose history card shows the newest watch-history entry and whose other
 * cards show template items. load registers a history-change listener through
 * TemplateCmdProcFactory commands and picks a product-key pair from the second item's subtype
 * code. It then fills the history card and the cards at the indices from getIndexArr. History
 * lookups run on a FutureTaskUtils executor, keep the entry with the latest watch date, and post
 * to a main-looper Handler. That handler shows either a poster with progress or an inflated empty
 * view, and stores an ItemBean as the view's data tag that clicks later route to detail pages,
 * event handlers or an offline dialog. onUnbindViewHolder drops pending posts and the lookup task,
 * and releaseRes unregisters the listener.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.diaolog.OfflineCounterUtil;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.MdToolsAdapt;
import com.ju.middleware.ui.logreport.LauncherLogReport;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.bean.CarousLeftViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.IViewAnimation;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.special.RoundedImageView;
import com.ju.middleware.ui.uitemplate.cardview.utils.CardViewEffectUtils;
import com.ju.middleware.ui.uitemplate.factory.TemplateCmdProcFactory;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.VideoEduClickEventHandler;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.uitemplate.util.HistoryUtil;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.utils.FutureTaskUtils;
import com.ju.middleware.utils.StringUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;

/**
 * 影视观看记录&收藏模板通用~ViewHolder
 */
public class BaseHistoryCollectViewHolder extends BaseCarouselViewHolder {
    private static final String TAG = "BaseHistoryCollectViewHolder";

    /**
     * Values written through LogInfo.setOriginal: EXPOSURE_HAS_HISTORY when a real history entry
     * is rendered (buildItemBean), EXPOSURE_NO_HISTORY for the empty state (buildEmptyItemBean).
     */
    static final String EXPOSURE_HAS_HISTORY = "3";
    static final String EXPOSURE_NO_HISTORY = "0";

    protected Resources mResources;
    /**
     * Both the listener callback and the background lookup post their view updates here;
     * onUnbindViewHolder removes every pending callback on it, so nothing queued is applied after
     * unbinding.
     */
    private Handler mHistoryUiHandler = new Handler(Looper.getMainLooper());

    /**
     * Extra key under which procClick passes the TileShowBean to the jump target.
     */
    public static final String JU_PARAMS = "JU_ACTIVITY_SERIALIZABLE_PARAMETER";

    /**
     * 模板创建时监听器~命令~ID
     */
    public static final int CMD_ID_CREATE_LISTENER = 0;
    /**
     * 注册监听器~命令~ID
     */
    public static final int CMD_ID_REGISTER_LISTENER = 1;
    /**
     * 模板销毁时取消监听命令~ID
     */
    public static final int CMD_ID_UNREGISTER_LISTENER = 2;

    /**
     * 模板创建时监听器命令参数~描述
     */
    public static final TemplateCmdProcFactory.CmdInfo CMD_INFO_CREATE_LISTENER = new TemplateCmdProcFactory.CmdInfo(TAG, CMD_ID_CREATE_LISTENER);
    /**
     * 注册监听器~命令~参数~描述
     */
    public static final TemplateCmdProcFactory.CmdInfo CMD_INFO_REGISTER_LISTENER = new TemplateCmdProcFactory.CmdInfo(TAG, CMD_ID_REGISTER_LISTENER);
    /**
     * 模板销毁时取消监听命令描述
     */
    public static final TemplateCmdProcFactory.CmdInfo CMD_INFO_UNREGISTER_LISTENER = new TemplateCmdProcFactory.CmdInfo(TAG, CMD_ID_UNREGISTER_LISTENER);
    /**
     * 模拟创建监听器后的回调监听器
     */
    private CMD_PARAM_CREATE_LISTENER mHistoryListenerImp = new CMD_PARAM_CREATE_LISTENER() {
        @Override
        public void onChange(Object listenerInfo) {
            // Acts only after loadHistoryCardView has set mIsHistoryType and the history view
            // exists, and only for HashMap payloads; any other payload is ignored.
            if (mIsHistoryType && mHistoryView != null && listenerInfo instanceof HashMap) {
                final Map historyDataMap = (HashMap) listenerInfo;
                // Posting to the main-looper handler keeps all view changes on the main thread
                // whatever thread calls onChange.
                mHistoryUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DataHistoryInfo dataHistoryInfo = null;
                        // The map is read by the same product keys that loadHistoryData queries, 1
                        // and 6 in this branch and 0 and 10 otherwise; a missing key yields null
                        // and is skipped.
                        if (mIsEduHistory) {
                            DataHistoryInfo historyInfo = (DataHistoryInfo) historyDataMap.get(1);
                            DataHistoryInfo historyInfo1 = (DataHistoryInfo) historyDataMap.get(6);

                            ArrayList<DataHistoryInfo> subHis = new ArrayList<>();
                            if (historyInfo != null) {
                                subHis.add(historyInfo);
                            }
                            if (historyInfo1 != null) {
                                subHis.add(historyInfo1);
                            }
                            // With both entries present the one with the larger getDateWatched
                            // wins; with neither present the list is empty and the result is null.
                            dataHistoryInfo = findLastHistory(subHis);
                        } else {
                            ArrayList<DataHistoryInfo> subHis = new ArrayList<>();
                            DataHistoryInfo historyInfo = (DataHistoryInfo) historyDataMap.get(0);
                            DataHistoryInfo historyInfo1 = (DataHistoryInfo) historyDataMap.get(10);
                            if (historyInfo != null) {
                                subHis.add(historyInfo);
                            }
                            if (historyInfo1 != null) {
                                subHis.add(historyInfo1);
                            }

                            dataHistoryInfo = findLastHistory(subHis);
                        }
                        // For example, a map holding only key 0 renders that entry directly; a map
                        // holding neither key falls back to a full lookup on the background
                        // executor.
                        if (dataHistoryInfo != null) {
                            LogUtil.i(TAG, "updateHistoryCardView from listener, info is not null");
                            updateHistoryCardView(dataHistoryInfo);
                        } else {
                            LogUtil.i(TAG, "updateHistoryCardView from listener, info is null");
                            loadHistoryData();
                        }
                    }
                });
            }
        }
    };
    /**
     * Lookup currently tracked; cancelHistoryTask cancels it and clears the field before each new
     * submit, so only the newest lookup is held.
     */
    private Future<Void> mHistoryTask;
    /**
     * Set once loadHistoryCardView receives both leading items; until then listener updates are
     * ignored.
     */
    private boolean mIsHistoryType;
    /**
     * Chosen by parseHistoryType; selects product keys 1 and 6 when true, 0 and 10 when false.
     */
    private boolean mIsEduHistory;

    /**
     * The length of this array, four, becomes mMaxCardCount and sizes mCards.
     */
    private int[] mCardsIds = {
            R.id.card_view1, R.id.card_view2, R.id.card_view3,
            R.id.card_view4
    };

    private CompositeCardView[] mCards;

    /**
     * Installed on the history view only when a real history entry is rendered; the empty state
     * uses the template's click listener instead.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Object viewDataTag = view.getTag(IdHelp.getViewDataTag());
            // The data tag is the ItemBean that updateHistoryCardView built; without it the click
            // is logged and dropped.
            if (!(viewDataTag instanceof ItemBean)) {
                LogUtil.e(TAG, "onClick: viewDataTag is empty");
                return;
            }
            ItemBean itemBean = (ItemBean) viewDataTag;

            final TileShowBean tileShowBean = itemBean.getTag();
            if (tileShowBean == null) {
                LogUtil.e(TAG, "onClick: tileShowBean is empty");
                return;
            }
            String productCode = tileShowBean.getProductCode();
            String typeCode = tileShowBean.getTypeCode();
            String subTypeCode = tileShowBean.getSubTypeCode();
            DataHistoryInfo dataHistoryInfo = tileShowBean.getHistoryInfo();
            DataMediaInfo dataMediaInfo = tileShowBean.getMediaInfo();
            // The click event is posted before the network check, so it goes out even when the
            // offline dialog is shown instead of navigating.
            EventBus.getDefault().post("LAUNCHER_ACTIVITY_CONTENT_CLICK_FLAG");
            // Offline returns before the click report, so no content-click report is begun for a
            // blocked click.
            if (isShowOfflineDialog(view, tileShowBean, typeCode, subTypeCode)) {
                OfflineCounterUtil.showOfflineDialog(view.getContext());
                return;
            }
            LauncherLogReport.beginContentClickReport(itemBean, view);

            // The history entry's provider is preferred; the media info's provider is used only
            // when the history provider is empty.
            String provider = null;
            if (null != dataHistoryInfo) {
                provider = dataHistoryInfo.getProvider();
            }
            if (null != dataMediaInfo && TextUtils.isEmpty(provider)) {
                provider = dataMediaInfo.getProvider();
            }

            // For this provider the jump params come from the JSON template below; only the
            // history-entry case gets them.
            if (null != dataHistoryInfo && "CoolMiao".equals(provider)) {
                String params = "{\"startupType\":4,\"startupUrl\":[{\"key\":\"startupType\",\"value\":1,\"type\":\"int\"},{" +
                        "\"key\":\"packageName\",\"value\":\"com.cibn.tv\",\"type\":\"String\"},{" +
                        "\"key\":\"action\",\"value\":\"android.intent.action.VIEW\",\"type\":\"String\"},{" +
                        "\"key\":\"uri\",\"value\":\"ykott://tv/detail?url=tv/v3/show/detail?id=%s&isBackYingHome=false&" +
                        "fullback=true&from=com.jamdeo.tv.vod\",\"type\":\"String\"}]}";
                // The %s placeholder becomes the program id, e.g. id 123 gives
                // "...show/detail?id=123&isBackYingHome=false...".
                params = params.replace("%s", String.valueOf(dataHistoryInfo.getProgram_id()));
                tileShowBean.setParams(params);
            }

            procClick(view.getContext(), itemBean, tileShowBean, provider, productCode);
        }
    };

    /**
     * First template item; buildEmptyItemBean modifies its tile in place and reuses it as the
     * empty-state click data.
     */
    private ItemBean mFirstItemBean;
    /**
     * Second template item; supplies the product, type and subtype codes and log info for the
     * empty state.
     */
    private ItemBean mOriginalItemBean;
    private View mHistoryView;

    /**
     * Order matters: mOptBaseTemplate must be assigned before initHistoryView and the card loop,
     * since both read its key listener and key dispatch.
     */
    public BaseHistoryCollectViewHolder(View itemView) {
        super(itemView);

        // The listener is created early so load can register it; registerHistoryChangeListener
        // recreates it if this finds no proc.
        createHistoryChangeListener();
        mResources = MdUiResourceManager.getResources(getContext());

        // Four, from mCardsIds; every id must resolve in itemView because each card is configured
        // without a null check.
        mMaxCardCount = mCardsIds.length;
        mCards = new CompositeCardView[mMaxCardCount];
        mOptBaseTemplate = (OptBaseTemplate) itemView;
        initHistoryView(itemView);
        for (int i = 0; i < mMaxCardCount; i++) {
            mCards[i] = itemView.findViewById(mCardsIds[i]);
            mCards[i].setFocusable(true);
            mOptBaseTemplate.setKeyDispatch(mCards[i], mMaxCardCount);
            mCards[i].setOnKeyListener(mOptBaseTemplate.getKeyListener());
            // Child positions are 1-based, so mCards[0] gets 1 and mCards[3] gets 4.
            mCards[i].setTag(mOptBaseTemplate.getTemolateChildPositonTag(), i + 1);
            //左上角卡片不给LeftCard的tag处理，让他自己处理
            mCards[i].setTag(IdHelp.getCarouselLeftCardTag(), new Object());
            OptFocusChangeListener focusChangeListener = new OptFocusChangeListener(mCards[i]);
            CardViewEffectUtils.setFocusExtend(mCards[i], R.dimen.dimen_30, R.dimen.dimen_44);
            mCards[i].setOnFocusChangeListener(focusChangeListener);
            RowColumnGrid.markGridItem(mCards[i]);
        }
    }

    /**
     * Inflated lazily from the ViewStub on the first empty state and reused afterwards.
     */
    private View emptyHistoryWatchView;

    private void initHistoryView(View itemView) {
        mHistoryView = itemView.findViewById(R.id.history_card_view);
        mHistoryView.setOnKeyListener(mOptBaseTemplate.getKeyListener());
        // The default drawable stays until a history entry renders, which clears the background;
        // releaseRes puts it back.
        mHistoryView.setBackground(DefaultDrawable.getDrawable(getContext()));
        if (mHistoryView instanceof IViewAnimation) {
             CardViewEffectUtils.setFocusExtend((IViewAnimation)mHistoryView, R.dimen.dimen_30, R.dimen.dimen_44);
        }

        OptFocusChangeListener focusChangeListener = new OptFocusChangeListener(mHistoryView);
        mHistoryView.setOnFocusChangeListener(focusChangeListener);
    }

    /**
     * The listener is registered before the data check, so it is registered even when the data is
     * too short to render.
     */
    @Override
    public void load() {
        registerHistoryChangeListener();

        // At least four items are required: item 0 feeds the history card, item 1 sets the history
        // type and is also card 1, items up to index 3 fill the cards.
        if (mTemplateData == null || mTemplateData.getItemBeanList() == null || mTemplateData.getItemBeanList().size() < 4) {
            return;
        }

        List<ItemBean> itemBeanList = mTemplateData.getItemBeanList();
        ItemBean secondItemBean = itemBeanList.get(1);

        parseHistoryType(secondItemBean);

        loadHistoryCardView(itemBeanList.get(0), secondItemBean);
        // With six items len is min(6, 4) = 4, so indices 1, 2 and 3 are all loaded; mCards[0] is
        // never filled here.
        int len = Math.min(itemBeanList.size(), mMaxCardCount);
        // The break assumes getIndexArr is ascending, since the first out-of-range index stops the
        // loop.
        for (int i : getIndexArr()) {
            if(i >= len) {
                break;
            }
            ItemBean itemBean = itemBeanList.get(i);
            if (itemBean != null) {
                IShowInfo showInfo = itemBean.getShowInfo();
                if (showInfo != null) {
                    setVoiceTag(mCards[i], showInfo.getVoiceTitle());
                    loadCardInfo(mCards[i], itemBean, null, null);
                    // Regular cards use the template's click listener, not mOnClickListener.
                    mCards[i].setOnClickListener(mOptBaseTemplate.getClickListener());
                    initFocusViewTag(mCards[i], itemBean);
                }
            }
        }
    }

    /**
     * Lazily built default of indices 1 to 3; subclasses may override it, keeping it ascending and
     * below mMaxCardCount for load.
     */
    protected int[] getIndexArr() {
        if (mIndexArr == null) {
            mIndexArr = new int[]{1, 2, 3};
        }
        return mIndexArr;
    }

    private int[] mIndexArr;

    /**
     * Unregistering first stops further listener callbacks before the cards are released and the
     * history background is reset.
     */
    @Override
    public void releaseRes() {
        LogUtil.i(TAG, "releaseRes: ");
        unregisterHistoryChangeListener();
        for (CompositeCardView mCard : mCards) {
            mCard.releaseRes();
        }
        if (mHistoryView != null) {
            mHistoryView.setBackground(DefaultDrawable.getDrawable(getContext()));
        }
        super.releaseRes();
    }

    /**
     * Removes every pending runnable on the history handler, both listener and lookup results, and
     * cancels the running lookup; the listener itself stays registered.
     */
    @Override
    public void onUnbindViewHolder() {
        LogUtil.i(TAG, "onUnbindViewHolder: ");
        mHistoryUiHandler.removeCallbacksAndMessages(null);
        cancelHistoryTask();
    }

    private void cancelHistoryTask() {
        if (mHistoryTask != null) {
            // The true flag allows the running lookup to be interrupted.
            FutureTaskUtils.cancel(mHistoryTask, true);
            mHistoryTask = null;
        }
    }

    @Override
    public void updateCardViewShowInfo() {

    }

    @Override
    public void preload() {

    }

    @Override
    public void preloadBgFirst() {

    }

    @Override
    public CompositeCardView[] getCards() {
        return mCards;
    }

    /**
     * Returns card 0 when it is visible, otherwise the history view, so the title's voice handling
     * follows whichever is shown.
     */
    @Override
    public View getFirstLayout() {
        return mCards[0].getVisibility() == View.VISIBLE ? mCards[0] : mHistoryView;
    }

    /**
     * Only for the first row does it install a fresh focus listener on the history view; false or
     * a missing view changes nothing.
     */
    public void setFirstRow(boolean isFirstRow) {
        if (!isFirstRow || mHistoryView == null) {
            return;
        }
        OptFocusChangeListener focusChangeListener = new OptFocusChangeListener(mHistoryView);
        mHistoryView.setOnFocusChangeListener(focusChangeListener);
    }

    /**
     * Opaque handle returned by the create command; null when no proc is registered or after a
     * successful unregister.
     */
    private Object mHistoryListener;

    /**
     * The create command wraps mHistoryListenerImp; the handle it returns is what the register and
     * unregister commands receive.
     */
    private void createHistoryChangeListener() {
        TemplateCmdProcFactory.AbsCmdProc createHistoryProc = TemplateCmdProcFactory.getProc(CMD_INFO_CREATE_LISTENER);
        if (createHistoryProc != null) {
            mHistoryListener = createHistoryProc.procCmd(CMD_INFO_CREATE_LISTENER, mHistoryListenerImp);
        }
    }

    /**
     * Recreates the handle when missing, so a load after releaseRes registers again.
     */
    private void registerHistoryChangeListener() {
        if (mHistoryListener == null) {
            createHistoryChangeListener();
        }
        // Still null means no create proc exists, and nothing is registered.
        if (mHistoryListener == null) {
            return;
        }
        TemplateCmdProcFactory.AbsCmdProc registerMediaProc = TemplateCmdProcFactory.getProc(CMD_INFO_REGISTER_LISTENER);
        if (registerMediaProc != null) {
            registerMediaProc.procCmd(CMD_INFO_REGISTER_LISTENER, mHistoryListener);
        }
    }

    private void unregisterHistoryChangeListener() {
        if (mHistoryListener == null) {
            return;
        }
        TemplateCmdProcFactory.AbsCmdProc unregisterMediaProc = TemplateCmdProcFactory.getProc(CMD_INFO_UNREGISTER_LISTENER);
        if (unregisterMediaProc != null) {
            unregisterMediaProc.procCmd(CMD_INFO_UNREGISTER_LISTENER, mHistoryListener);
            // Cleared only when an unregister proc exists, so without one the handle is kept.
            mHistoryListener = null;
        }
    }

    /**
     * The title is hidden when there is no title info, its visibility flag is 0 or its text is
     * empty.
     */
    protected void loadTitle() {
        if (mTitleView == null) {
            return;
        }

        if (mTemplateData == null || mTemplateData.getTitle() == null || mTemplateData.getTitle().getTitleVisible() == 0
                || TextUtils.isEmpty(mTemplateData.getTitle().getTitle())) {
            mTitleView.setVisibility(View.GONE);
        } else {
            mTitleView.setText(mTemplateData.getTitle().getTitle());
            mTitleView.setVisibility(View.VISIBLE);
            VoiceUtils.setVoiceTag(mTitleView, "");
            // Links the title's voice event to getFirstLayout, which depends on card 0's
            // visibility at call time.
            ViewUtils.handleTemplateTitleVoiceEvent(mTitleView, getFirstLayout());

        }
    }

    protected int getCarouselViewIndex() {
        return 4;
    }

    /**
     * Requires both items; on a null item only an error is logged and mIsHistoryType stays as it
     * was.
     */
    private void loadHistoryCardView(ItemBean firstItemBean, ItemBean secondItemBean) {
        if (firstItemBean == null || secondItemBean == null) {
            LogUtil.e(TAG, "loadHistoryCardView: firstItemBean=", firstItemBean, ",secondItemBean=", secondItemBean);
            return;
        }
        mIsHistoryType = true;
        mFirstItemBean = firstItemBean;
        mOriginalItemBean = secondItemBean;
        // The history view gets the same key dispatch count as the regular cards.
        mOptBaseTemplate.setKeyDispatch(mHistoryView, mMaxCardCount);
        initFocusViewTag(mHistoryView, firstItemBean);
        CarousLeftViewInfo leftViewInfo = new CarousLeftViewInfo();
        leftViewInfo.parse(firstItemBean.getTag());
        showHistoryCardView(mHistoryView, leftViewInfo);
    }

    /**
     * Stores the left-card title and subtitle for showEmptyHistory, then starts the lookup.
     */
    private void showHistoryCardView(View parent, CarousLeftViewInfo leftViewInfo) {
        if (leftViewInfo == null) {
            return;
        }
        mHistoryView.setVisibility(View.VISIBLE);
        setVoiceTag(parent, leftViewInfo.getTitle(), leftViewInfo.getVoiceTitle());
        // Kept in fields because the empty view may be shown later, from a lookup or listener
        // result.
        mWatchTitle = leftViewInfo.getTitle();
        mWatchSummary = leftViewInfo.getSubTitle();
        loadHistoryData();
    }

    /**
     * Picks the product-key pair matching mIsEduHistory; these keys match the ones the listener
     * reads from its map.
     */
    private void loadHistoryData() {
        if (mIsEduHistory) {
            updateHistoryByProduct(new int[]{1, 6});
        } else {
            updateHistoryByProduct(new int[]{0, 10});
        }
    }

    /**
     * Runs the lookup off the main thread and posts the result, null included, back to the main
     * handler.
     */
    private void updateHistoryByProduct(int[] products) {
        LogUtil.i(TAG, "updateHistoryByProduct: ");
        // Cancels any earlier lookup first, so a rapid reload does not leave two tracked tasks.
        cancelHistoryTask();
        // For each product the newest entry is fetched; e.g. product 0 watched at 1000 and product
        // 10 at 2000 gives product 10's entry.
        mHistoryTask = FutureTaskUtils.getFastExecutorService().submit(() -> {
            long startTime = System.currentTimeMillis();
            ArrayList<DataHistoryInfo> subHis = new ArrayList<>();
            for (int product : products) {
                DataHistoryInfo dataHistoryInfo = MiddlewareEnv.getInstance().getLastHistoryByProduct(null, product);
                if (dataHistoryInfo != null) {
                    subHis.add(dataHistoryInfo);
                }
            }
            DataHistoryInfo info = null;
            for (DataHistoryInfo historyInfo : subHis) {
                if (historyInfo == null) {
                    continue;
                }
                // The strict comparison keeps the earlier product on equal dates, the same rule as
                // findLastHistory.
                if (info == null || historyInfo.getDateWatched() > info.getDateWatched()) {
                    info = historyInfo;
                }
            }
            LogUtil.i(TAG, "get historyInfo used", System.currentTimeMillis() - startTime, " current thread: ", Thread.currentThread().getId());
            // Copied into a final local so the posted lambda can capture it.
            DataHistoryInfo info1 = info;
            // Posted because the views can only be touched on the main thread.
            mHistoryUiHandler.post(() -> {
                LogUtil.i(TAG, "updateHistoryCardView by products, dataHistoryInfo is null? ", info1 == null);
                updateHistoryCardView(info1);
            });
            return null;
        });

    }

    private String mWatchTitle;
    private String mWatchSummary;

    /**
     * Must run on the main thread; a null entry shows the empty state, anything else shows poster,
     * title and progress.
     */
    private void updateHistoryCardView(DataHistoryInfo dataHistoryInfo) {
        mHistoryView.setBackground(null);
        ViewGroup viewGroup = mHistoryView.findViewById(R.id.history_watch);
        RoundedImageView posterView = mHistoryView.findViewById(R.id.watch_poster);
        View shadeView = mHistoryView.findViewById(R.id.shade);
        TextView watchTitle = mHistoryView.findViewById(R.id.watch_title);
        TextView watchSummary = mHistoryView.findViewById(R.id.watch_summary);
        ProgressBar progressBar = mHistoryView.findViewById(R.id.watch_progress);
        // Above API level M both text views are switched to a software layer before any content is
        // set.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            watchTitle.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            watchSummary.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Null means neither product had history; the watch group is hidden and the stored
        // left-card texts are shown instead.
        if (dataHistoryInfo == null) {
            viewGroup.setVisibility(View.GONE);
            showEmptyHistory();
            // The empty state clicks with the first template item, rebuilt with the second item's
            // codes and log info.
            mHistoryView.setTag(IdHelp.getViewDataTag(), buildEmptyItemBean(mFirstItemBean, mOriginalItemBean));
            mHistoryView.setOnClickListener(mOptBaseTemplate.getClickListener());
            return;
        }

        // The same corner check picks both the poster radius and the shade mask drawable.
        if (DefaultDrawable.canClipCorner()) {
            posterView.setCornerRadius(mResources.getDimension(R.dimen.dimen_12));
            shadeView.setBackground(mResources.getDrawable(R.drawable.mdex_ui_carousel_template_history_mask));
        } else {
            posterView.setCornerRadius(0);
            shadeView.setBackground(mResources.getDrawable(R.drawable.mdex_ui_carousel_template_history_mask_low_version));
        }

        viewGroup.setVisibility(View.VISIBLE);
        dismissEmptyHistory();
        final String url = dataHistoryInfo.getPoster_url();
        // GlideLoadUtils tags posterView with this url before loading, which onResourceReady
        // compares against.
        GlideLoadUtils.loadImageWithTargetAsBitmap(getContext(), url, 0, 0, 0, posterView, new ICustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {
                posterView.setImageDrawable(null);
            }

            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                // If a newer entry has retagged the view, this url no longer matches and the
                // loaded image is not applied.
                final boolean isTargetUrl = url.equals(posterView.getTag(R.id.mdex_ui_target_id));

                if (isTargetUrl) {
                    posterView.setScaleType(ImageView.ScaleType.FIT_XY);
                    posterView.setImageDrawable(resource);
                }
                LogUtil.i(TAG, "onResourceReady " + " isTargetUrl? ", isTargetUrl, url);
            }
        });
        showProgress(dataHistoryInfo, posterView, watchTitle, watchSummary, progressBar);
        // buildItemBean reads the view's current data tag for its log info, so it must run before
        // the next line replaces that tag.
        ItemBean itemBean = buildItemBean(dataHistoryInfo);
        mHistoryView.setTag(IdHelp.getViewDataTag(), itemBean);
        mHistoryView.setOnClickListener(mOnClickListener);
    }

    /**
     * 暂无影视记录
     */
    private void dismissEmptyHistory() {
        if (emptyHistoryWatchView != null) {
            emptyHistoryWatchView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the empty view; the stub is looked up every time but inflated only while
     * emptyHistoryWatchView is null, since after inflation the stub is gone.
     */
    private void showEmptyHistory() {
        ViewStub viewStub = mHistoryView.findViewById(R.id.view_stub);
        if (emptyHistoryWatchView == null) {
            emptyHistoryWatchView = viewStub.inflate();
        }
        RoundedImageView posterImage = emptyHistoryWatchView.findViewById(R.id.watch_poster_empty);
        if (DefaultDrawable.canClipCorner()) {
            posterImage.setCornerRadius(mResources.getDimension(R.dimen.dimen_12));
        } else {
            posterImage.setCornerRadius(0);
        }
        TextView watchTitle = emptyHistoryWatchView.findViewById(R.id.empty_watch_title);
        TextView watchSummary = emptyHistoryWatchView.findViewById(R.id.empty_watch_summary);
        watchTitle.setText(mWatchTitle);
        watchSummary.setText(mWatchSummary);
        emptyHistoryWatchView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the title always; summary and progress bar are shown only when every condition below
     * holds, else both are hidden.
     */
    private void showProgress(DataHistoryInfo dataHistoryInfo, RoundedImageView posterView,
                              TextView watchTitle, TextView watchSummary,
                              ProgressBar progressBar) {
        watchTitle.setText(dataHistoryInfo.getTitle());
        String watchText = MdToolsAdapt.getHistoryText(dataHistoryInfo, getContext(), false, true);
        LogUtil.i(TAG, "updateHistoryCardView--showProgress:  getProduct=", dataHistoryInfo.getProduct()
                , ", getIsTrailer=", dataHistoryInfo.getIsTrailer());
        // Progress needs product 0 or 10, a non-trailer entry, progress enabled by MdToolsAdapt
        // and non-empty history text.
        boolean isShowProgress = (0 == dataHistoryInfo.getProduct()
                || 10 == dataHistoryInfo.getProduct())
                && !dataHistoryInfo.getIsTrailer()
                && MdToolsAdapt.isWatchProgressEnabled(dataHistoryInfo, dataHistoryInfo.getProduct())
                && !TextUtils.isEmpty(watchText);
        if (isShowProgress) {
            watchSummary.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) posterView.getLayoutParams();
            // When progress shows, the poster's bottom margin becomes dimen_3.
            lp.bottomMargin = mResources.getDimensionPixelOffset(R.dimen.dimen_3);
            posterView.setLayoutParams(lp);
            progressBar.setVisibility(View.VISIBLE);
            watchSummary.setText(watchText);
            progressBar.setProgress(dataHistoryInfo.getLast_percentage());
        } else {
            watchSummary.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * A null item or tile gives false; otherwise true only when the subtype code equals "80032".
     */
    private void parseHistoryType(ItemBean second) {
        if (second == null) {
            mIsEduHistory = false;
            return;
        }
        TileShowBean tag = second.getTag();
        if (tag == null) {
            mIsEduHistory = false;
            return;
        }
        mIsEduHistory = "80032".equals(tag.getSubTypeCode());
    }

    /**
     * Builds the click data for a history entry: product code mapped from the history product,
     * codes, id, show info, optional detail URL and cloned log info.
     */
    private ItemBean buildItemBean(DataHistoryInfo dataHistoryInfo) {
        TileShowBean tileShowBean = new TileShowBean();
        tileShowBean.setClickFrom(1);
        LogUtil.i(TAG, "buildItemBean: contentType=", dataHistoryInfo.getContentType(),
                ", product = ", dataHistoryInfo.getProduct());
        tileShowBean.setProductCode(historyProduct2ProductCode(dataHistoryInfo.getProduct()));
        // A type code is set only when the content type is non-empty and all digits; the entry's
        // own type code is preferred and the content type is the fallback.
        if (!TextUtils.isEmpty(dataHistoryInfo.getContentType()) && TextUtils.isDigitsOnly(dataHistoryInfo.getContentType())) {
            if (TextUtils.isEmpty(dataHistoryInfo.getTypeCode())) {
                tileShowBean.setTypeCode(dataHistoryInfo.getContentType());
            } else {
                tileShowBean.setTypeCode(dataHistoryInfo.getTypeCode());
            }
        }
        // This numeric id is replaced at the end by the string2Long result in any case.
        if (!TextUtils.isEmpty(dataHistoryInfo.getProgram_id()) && TextUtils.isDigitsOnly(dataHistoryInfo.getProgram_id())) {
            tileShowBean.setId(Long.parseLong(dataHistoryInfo.getProgram_id()));
        }
        tileShowBean.setHistoryInfo(dataHistoryInfo);
        DataShowInfo dataShowInfo = new DataShowInfo();
        dataShowInfo.setTitle(dataHistoryInfo.getTitle());
        dataShowInfo.setFrontPic(dataHistoryInfo.getPoster_url());
        dataShowInfo.setProgress(dataHistoryInfo.getLast_percentage());
        tileShowBean.setShowInfo(dataShowInfo);
        if (!TextUtils.isEmpty(dataHistoryInfo.getDetail_url())) {
            DataVodInfo dataVodInfo = new DataVodInfo();
            dataVodInfo.setDetailUrl(dataHistoryInfo.getDetail_url());
            tileShowBean.setVodInfo(dataVodInfo);
        }
        // Log info is cloned from the current tag's tile, marked EXPOSURE_HAS_HISTORY and given
        // this entry's type and id; with no such tag the new tile has no log info.
        Object object = mHistoryView.getTag(IdHelp.getViewDataTag());
        if (object instanceof ItemBean) {
            ItemBean itemBean = (ItemBean) object;
            if (itemBean.getTag() != null && itemBean.getTag().getLogInfo() != null) {
                try {
                    LogInfo logInfo = (LogInfo) itemBean.getTag().getLogInfo().clone();
                    logInfo.setOriginal(EXPOSURE_HAS_HISTORY);
                    logInfo.setObjecttype(HistoryUtil.getContentType(dataHistoryInfo.getContentType()));
                    logInfo.setObjectid(dataHistoryInfo.getProgram_id());
                    logInfo.setExtra("history");
                    //最近播放
                    logInfo.elementid = "pre_view_record_ele";
                    tileShowBean.setLogInfo(logInfo);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Sets the id unconditionally, so it wins over the earlier digit-checked parse.
        tileShowBean.setId(StringUtils.string2Long(dataHistoryInfo.getProgram_id()));
        return new ItemBean(tileShowBean);
    }

    /**
     * Modifies firstItemBean's tile in place and returns the same bean, copying the product, type
     * and subtype codes from the second item.
     */
    private ItemBean buildEmptyItemBean(ItemBean firstItemBean, ItemBean originalItemBean) {
        TileShowBean firstTile = firstItemBean.getTag();
        TileShowBean secondTile = originalItemBean.getTag();
        firstTile.setClickFrom(1);
        firstTile.setProductCode(secondTile.getProductCode());
        firstTile.setTypeCode(secondTile.getTypeCode());
        firstTile.setSubTypeCode(secondTile.getSubTypeCode());
        try {
            // When the second tile has log info, the first tile must also have log info, since its
            // posindex is copied into the clone.
            LogInfo logInfo = secondTile.getLogInfo() == null ? null : (LogInfo) secondTile.getLogInfo().clone();
            if (logInfo != null) {
                logInfo.setOriginal(EXPOSURE_NO_HISTORY);
                logInfo.setPosindex(firstTile.getLogInfo().getPosindex());
            }
            firstTile.setLogInfo(logInfo);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // The first tile's log info is replaced by the clone, or by null when the second tile has
        // none.
        return firstItemBean;
    }

    /**
     * Returns null for a null or empty list; null entries are skipped.
     */
    private DataHistoryInfo findLastHistory(List<DataHistoryInfo> historyInfoList) {
        DataHistoryInfo dataHistoryInfo = null;
        if (historyInfoList == null || historyInfoList.isEmpty()) {
            return null;
        }
        for (DataHistoryInfo historyInfo : historyInfoList) {
            if (historyInfo == null) {
                continue;
            }
            // Strict greater-than keeps the earlier entry on equal dates, e.g. dates 5 and 5
            // return the first.
            if (dataHistoryInfo == null || historyInfo.getDateWatched() > dataHistoryInfo.getDateWatched()) {
                dataHistoryInfo = historyInfo;
            }
        }
        return dataHistoryInfo;
    }

    /**
     * Routing order: any non-empty type code goes to the show-type handler; otherwise the product
     * code and provider choose a detail page or the fallback handler.
     */
    private void procClick(Context context, ItemBean itemBean, TileShowBean tileShowBean, String provider, String productCode) {
        // The type code here is set by buildItemBean only for digit content types, so a non-digit
        // history entry falls through to the product-code branches.
        if (!TextUtils.isEmpty(tileShowBean.getTypeCode())) {
            EventHandlerFactory.getEventHandler(itemBean.getTag().getShowType()).handleEvent(context, itemBean);
        } else if ("1".equals(productCode) || "31".equals(productCode) || "36".equals(productCode)) {
            if (!"CoolMiao".equals(provider)) {
                new JumpBuilder(getContext(), "com.ju.vod.ui.ContentDetailActivity")
                        .putExtra(JU_PARAMS, tileShowBean)
                        .toJump();
            } else {
                new VideoEduClickEventHandler().handleEvent(getContext(), itemBean);
            }
        } else if ("2".equals(productCode) && !"CoolMiao".equals(provider)) {
            new JumpBuilder(getContext(), "com.ju.edu.ui.DetailPlayActivity")
                    .putExtra(JU_PARAMS, tileShowBean)
                    .toJump();
        } else if ("70".equals(productCode) && !"CoolMiao".equals(provider)) {
            new JumpBuilder(getContext(), "com.ju.component.cinema.main.detail.ui.ContentDetailActivity")
                    .putExtra(JU_PARAMS, tileShowBean)
                    .toJump();
        } else {
            new VideoEduClickEventHandler().handleEvent(getContext(), itemBean);
        }
    }

    /**
     * The dialog is shown only when the network is down, the show type is neither 5 nor 6 and the
     * codes match none of the three special sub-page checks.
     */
    private boolean isShowOfflineDialog(View view, TileShowBean tileShowBean, String typeCode, String subTypeCode) {
        return !UnifiedAndroidUtil.isNetworkAvailable(view.getContext())
                && tileShowBean.getShowType() != 6
                && tileShowBean.getShowType() != 5
                && !ViewUtils.isLauncherSpecialSubPage(typeCode, subTypeCode)
                && !ViewUtils.isAppSpecialSubPage(typeCode, subTypeCode)//应用
                && !ViewUtils.isMySpecialSubPage(typeCode, subTypeCode);//我的

    }

    /**
     * Maps a history product to a product code: 1 gives "2", 10 gives "70", 3 or 4 give "21", 5
     * gives "31", 6 gives "36", and any other value, 0 included, gives "1".
     */
    private static String historyProduct2ProductCode(int product) {
        switch (product) {
            case 1:
                return "2";
            case 10:
                return "70";
            case 3:
            case 4:
                return "21";
            case 5:
                return "31";
            case 6:
                return "36";
            default:
                return "1";
        }
    }

    /**
     * In this class the payload is a HashMap keyed by history product number with DataHistoryInfo
     * values.
     */
    public interface CMD_PARAM_CREATE_LISTENER {
        /**
         * HashMap
         */
        void onChange(Object object);
    }

    /**
     * Loads an image through GlideUtils into a callback target after tagging the ImageView with
     * the url so that late results can be checked.
     */
    public static class GlideLoadUtils {
        private static final String TAG = "GlideLoadUtils";

        /**
         * 加载图片展示
         * @param context
         * @param url
         * @param placeholder
         * @param maxSize
         * @param maxHeight
         * @param imageView
         * @param callback
         */
        public static void loadImageWithTargetAsBitmap(Context context, String url,
                                                       int placeholder,
                                                       int maxSize,
                                                       int maxHeight,
                                                       ImageView imageView,
                                                       final ICustomTarget<Drawable> callback) {
            // Any exception during setup or load is logged and swallowed, and the callback may
            // then never fire.
            try {
                imageView.setTag(R.id.mdex_ui_target_id, url);
                Drawable defaultDrawable = getDrawable(context, placeholder);
                LogUtil.i(TAG, "loadImageWithTargetAsBitmap(", context, url, placeholder, maxSize, maxHeight, imageView, ")", defaultDrawable);
                // A zero or negative size on either axis selects the unsized load;
                // updateHistoryCardView passes zeros, so it always takes this path.
                if (maxSize <= 0 || maxHeight <= 0) {
                    GlideUtils.loadImageWithTarget(context, url, placeholder, callback);
                } else {
                    GlideUtils.loadImageWithTarget(context, url, placeholder, maxSize, maxHeight, callback);
                }
            } catch (Exception ex) {
                LogUtil.i(TAG, "--Exception loadImageWithTargetAsBitmap(", context, url, placeholder, maxSize, imageView, ")", ex.toString());
            }
        }

        /**
         * 根据资源ID获取Drawable
         * @param context
         * @param resId
         * @return
         */
        private static Drawable getDrawable(Context context, int resId) {
            // Returns null for a null context or a resource id of 0 or below; the result is only
            // logged by the caller.
            if (context == null) {
                LogUtil.i(TAG, "context is null");
                return null;
            }

            Drawable res = null;
            if (resId > 0) {
                res = context.getResources().getDrawable(resId);
            }

            return res;
        }
    }
}
