/*
 * Shows search recommendations as a focusable grid: position 0 is a header row and every later
 * position is a tile, with the header spanning the whole row. Tiles come from one of three request
 * beans, chosen in loadRecommend by app type and device, or from an extension API that supplies
 * ready-made DataTile items through updateDataTileListExt. Request results are parsed on the UI
 * thread into mItemList, and the caller's callback learns whether any tiles arrived. Tile clicks
 * go through reportPosterClickEvent, which builds report fields from tags set at bind time. Scroll
 * state and the exposure interfaces feed mReporter for exposure tracking.
 */
package com.ju.component.search.recommend;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.search.SearchApiImp;
import com.ju.component.search.api.ICallback;
import com.ju.component.search.base.BaseResultItemViewHolder;
import com.ju.component.search.imp.R;
import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.report.SearchReportHelper;
import com.ju.component.search.result.base.SearchObjectType;
import com.ju.component.search.result.entity.BaseResultItem;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.component.search.result.view.OnFocusLossListener;
import com.ju.component.search.result.view.ResultErrorTipView;
import com.ju.component.search.result.viewholder.ResultCardItemViewHolder;
import com.ju.component.search.suggestionWord.SuggestionWordResp;
import com.ju.component.search.unified.CommonHelper;
import com.ju.component.search.unified.base.AbsUnifiedSearchActivity;
import com.ju.component.search.unified.hotword.HotWordLayout;
import com.ju.component.search.unified.hotword.SuggestionWordParam;
import com.ju.component.search.unified.origin.FocusGridLayoutManager;
import com.ju.component.search.unified.utils.FocusUtils;
import com.ju.component.search.unified.utils.Utils;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.utils.ConfirmKeyOnKeyDownHelper;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.recommend.bean.RelatedRecommendBean;
import com.ju.sysonline.recommend.entity.RelatedRecommendEntity;
import com.ju.sysonline.recommend.entity.RelatedRecommendParam;
import com.ju.syssearch.bean.NewTvRecommendBean;
import com.ju.syssearch.bean.RecommendBean;
import com.ju.syssearch.entity.NewTvRecommendParam;
import com.ju.syssearch.entity.RecommendParam;
import com.ju.uilib.utils.AutoFocusHelper;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.focus.JuFocusFinder;

import obrania.view.FocusRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Implements both exposure interfaces itself, so the exposure manager sees this list as its own
 * group and reads its reporter from mReporter.
 */
public class RecommendRecyclerView extends FocusRecyclerView implements IExposureViewGroup, IExposureExternalContainer {

    private static final String TAG = "RecommendRecyclerView";

    /**
     * Also used as the position of the header, which is always row 0 of the adapter.
     */
    private static final int TYPE_HEADER = 0;
    /**
     * Also serves as the offset from adapter position to list index, because the header occupies
     * position 0.
     */
    private static final int TYPE_TILE = 1;
    /**
     * Same placeholder that reportPosterClickEvent uses as the starting value of every report
     * field.
     */
    public static final String VALUE_DEFAULT = "-1";

    private OnFocusLossListener mOnFocusLossListener;

    private View.OnClickListener mFeedbackListener;
    private Parser mParser;
    private AutoFocusHelper mFocusHelper;
    /**
     * Created in initReporter, which runs from every constructor, so it is non-null once
     * construction finishes; setRecommendExtApi toggles its extended-view flag.
     */
    public RecommendExposureReporter mReporter;
    private SearchParams mSearchParams;
    /**
     * Used in place of mItemList whenever mRecommendExtApi is set, for both the item count and the
     * binding of tiles.
     */
    private List<ResultItem> mExtTileList = new ArrayList<>();

    /**
     * Built lazily on the first getSceneCode call and keyed by the mode type returned from the
     * mode service.
     */
    private HashMap<Integer, String> mSceneCodeMap;

    public void setFeedbackClickListener(View.OnClickListener onClickListener) {
        mFeedbackListener = onClickListener;
    }

    public RecommendRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public RecommendRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecommendRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The lookup calls getSpanCount on every query, so it picks up a later setRecommendExtApi. For
     * example, with a span count of 3, position 0 gets 3 spans and every tile gets 1.
     */
    private RecyclerView.LayoutManager getLayoutManager(RecyclerView.Adapter adapter) {
        FocusGridLayoutManager focusGridLayoutManager = new FocusGridLayoutManager(getContext(), getSpanCount());
        focusGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == TYPE_HEADER ? getSpanCount() : 1;
            }
        });
        return focusGridLayoutManager;
    }

    /**
     * Defaults to 3 while no extension API is set, and that includes the call made from init
     * before any API can be set.
     */
    private int getSpanCount() {
        int spanCount = 3;
        if (mRecommendExtApi != null) {
            spanCount = mRecommendExtApi.getSpanCount();
        }
        LogUtil.i(TAG, "getSpanCount: ", spanCount);
        return spanCount;
    }

    /**
     * Only passed on to the extension API when it creates tile view holders.
     */
    private int mAppType;

    /**
     * The adapter is created before the layout manager because the span lookup needs its view
     * types. The related-recommend bean is created eagerly here, while the other two request beans
     * are created on first use. A failing onCreate is only printed, and construction continues.
     */
    private void init() {
        mParser = new Parser(getContext());
        final RecommendAdapter adapter = new RecommendAdapter();
        // With no item animator, swapping the whole data set redraws the tiles without change
        // animations.
        setItemAnimator(null);
        addItemDecoration(new GridSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.dimen_36)));
        setLayoutManager(getLayoutManager(adapter));
        setAdapter(adapter);

        mFocusHelper = new AutoFocusHelper(this);
        mRelatedRecommendBean = new RelatedRecommendBean();
        try {
            mRelatedRecommendBean.onCreate(getContext());
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        initReporter();
    }

    /**
     * Continuous exposure is switched on while the list drags or settles and switched off when it
     * goes idle, so exposure is measured only on a list at rest.
     */
    private void initReporter() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                final Context context = recyclerView.getContext();
                LogUtil.i(TAG, "onScrollStateChanged, newState:", newState, ", context=", context);

                //兼容点触模式逻辑
                initJuPointHoverControl(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // The cast requires the view's context to be an Activity; any other context
                    // throws ClassCastException on the first scroll.
                    ExposureManager.changeContinuousState((Activity) context, RecommendRecyclerView.this, 11, true);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ExposureManager.changeContinuousState((Activity) context, RecommendRecyclerView.this, 11, false);
                }
            }
        });
        if (ExposureHelper.EXPOSURE_DEBUG) {
            mReporter = new RecommendExposureReporter(1, 30, 208006);
        } else {
            mReporter = new RecommendExposureReporter(20, 120000, 208006);
        }

        // The view must be hosted directly in an AbsUnifiedSearchActivity, or construction fails
        // with ClassCastException. The reporter copies the activity's show timestamp once, at this
        // point.
        mReporter.mShowTs = ((AbsUnifiedSearchActivity) getContext()).mShowTs;

        mReporter.setContainerView(this);
        // setReporter is overridden below to log only, so this call does not replace mReporter.
        setReporter(mReporter);
    }


    /**
     * Created lazily, and only the first time the list scrolls while touch mode is on.
     */
    private JuPointHoverControl mJuPointHoverControl;

    /**
     * Does nothing unless touch mode is on, apart from clearing isScrolling at idle, and the
     * control is created on the first scroll.
     * isScrolling is static, so it is shared with every other user of JuPointControlHoverListener.
     */
    private void initJuPointHoverControl(RecyclerView recyclerView, int newState) {
        //兼容点触逻辑
        if (newState == SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
            JuPointControlHoverListener.isScrolling = false;
        }
        if (!JuHoverHelper.sTouchMode) {
            return;
        }
        if (mJuPointHoverControl == null) {
            mJuPointHoverControl = new JuPointHoverControl();
        }
        if (newState == SCROLL_STATE_DRAGGING
                || newState == SCROLL_STATE_SETTLING) {
            JuPointControlHoverListener.isScrolling = true;
            mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
        } else if (newState == SCROLL_STATE_IDLE) {
            JuPointControlHoverListener.isScrolling = false;
        }
    }

    /**
     * The header row holds the search-failed tip, the feedback button and the recommendation
     * title.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(@NonNull final View itemView) {
            super(itemView);
        }

        /**
         * The views are looked up again on every bind. Because the listener is null-checked at
         * click time, passing null makes the feedback button do nothing when clicked.
         */
        public void bind(final int position, boolean titleVisible, final View.OnClickListener listener) {
            ResultErrorTipView errorTipView = itemView.findViewById(R.id.error_tip);
            errorTipView.showSearchFailedTip();
            TextView feedbackBtn = itemView.findViewById(R.id.btn_feedback);
            if (Utils.isNewTV()) {
                feedbackBtn.setVisibility(GONE);
            }
            IDrawableService drawableService = SearchApiImp.getDrawableService();
            if (drawableService != null) {
                feedbackBtn.setTextColor(drawableService.getColorStateList(IDrawableService.ColorStateListEnum.BTN_TEXT));
                feedbackBtn.setBackground(FocusUtils.getButtonBackgroundSelector(itemView.getContext()));
            }
            feedbackBtn.setOnFocusChangeListener(ViewUtils::beginScaleAnimate);
            feedbackBtn.setOnClickListener(v -> {
                LogUtil.i(TAG, "onClick: ");
                if (listener != null) {
                    listener.onClick(v);
                }
            });
            JuHoverHelper.bindHoverEventOnView(feedbackBtn.getContext(), feedbackBtn);

            LogUtil.i(TAG,
                    "bind: position=", position, ", titleVisible=", titleVisible);
            // The value comes from mTitleVisible, so a change made through updateHeaderView shows
            // only the next time the header is bound.
            itemView.findViewById(R.id.recommend_title).setVisibility(titleVisible ? VISIBLE : GONE);
        }
    }

    /**
     * The default tile holder, used only when no extension API is set.
     */
    public static class TileViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "TileViewHolder";
        public CompositeCardView mCard;
        /**
         * Each holder owns its own helper, shared by every key event on its card.
         */
        private final ConfirmKeyOnKeyDownHelper mOnKeyDownHelper = new ConfirmKeyOnKeyDownHelper(TAG);

        public TileViewHolder(@NonNull View itemView) {
            super(itemView);
            init();
        }

        /**
         * The card is made focusable so that focus moves land on it rather than on its parent item
         * view.
         */
        private void init() {
            mCard = itemView.findViewById(R.id.searchRecommendCard);
            mCard.setFocusable(true);
            final OptFocusChangeListener optFocusChangeListener = new OptFocusChangeListener(mCard);
            mCard.setOnFocusChangeListener(optFocusChangeListener);
        }

        /**
         * The same bean and search params are tagged on both the item view and the card, because
         * reportPosterClickEvent reads the data tag and TAG_OBJECT from whichever view was
         * clicked, and that view is the card. preload runs before load so the default background
         * and title are set before the full content update.
         */
        public void bind(ItemBean itemBean, SearchParams searchParams) {
            if (itemBean == null) {
                return;
            }
            itemView.setTag(itemBean);
            itemView.setTag(IdHelp.getViewDataTag(), itemBean);
            itemView.setTag(HotWordLayout.TAG_OBJECT, searchParams);
            mCard.setTag(itemBean);
            mCard.setTag(IdHelp.getViewDataTag(), itemBean);
            mCard.setTag(HotWordLayout.TAG_OBJECT, searchParams);
            preload(itemBean);
            load(itemBean);

            // Only ACTION_DOWN reaches the helper; every other action returns false and falls
            // through to default handling.
            mCard.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        return mOnKeyDownHelper.onKeyDown(keyCode, event, v);
                    }
                    return false;
                }
            });
        }

        /**
         * The tile's ad content info is cleared before updateViewWithAd, so the card is updated
         * from a bean with no ad content info.
         */
        private void load(ItemBean itemBean) {
            TileShowBean tileShowBean = itemBean.getTag();
            if (tileShowBean != null) {
                tileShowBean.setAdContentInfo(null);
            }
            mCard.updateViewWithAd(itemBean, mCard);
            // The click is reported first, then the search UUID is written into the tile's data,
            // then a special-scene handler gets the chance to consume it, and only otherwise is it
            // dispatched by show type. getAdapterPosition counts the header, so the first tile
            // reports sequence "1".
            mCard.setOnClickListener(view -> {
                LogUtil.d(TAG, "onClick");
                reportPosterClickEvent(view, String.valueOf(getAdapterPosition()));
                //添加searchUUID
                if (tileShowBean != null && tileShowBean.getProperData() != null) {
                    tileShowBean.getProperData().putString("search_uuid", CommonHelper.getInstance().getSearchUUID());
                }
                if (ResultCardItemViewHolder.clickInSpecialScene(tileShowBean, view.getContext())) {
                    return;
                }
                EventHandlerFactory.getEventHandler(itemBean.getTag().getShowType()).handleEvent(view.getContext(), itemBean);
            });
        }

        /**
         * Sets the placeholder background, title and voice tag from showInfo before the full card
         * update in load.
         */
        private void preload(ItemBean data) {
            mCard.setBgViewDefBg();
            mCard.updateShowInfo(data.showInfo);
            mCard.preloadStrategy(data.type);
            mCard.preloadBgPic(data);
            String title = data.getShowInfo().getTitle();
            mCard.showNewTitle(true, title);
            VoiceUtils.setVoiceTag(mCard, data.showInfo.getVoiceTitle());
        }

    }

    /**
     * Each report field starts as "-1" and is filled from the tile's LogInfo, the search params
     * and the suggestion word found on the view's tags. With no ItemBean under the data tag, every
     * field stays "-1" and the sequence is forced to "-1", yet report_200010 is still sent.
     */
    private static void reportPosterClickEvent(View view, String sequence) {
        //点击断开searchuuid
        CommonHelper.getInstance().addSearchUUIDPost();
        String typeOneSearchRecInfo = "-1", typeTwoSearchRecInfo = "-1", typeTwoSearchUserpkg = "-1";
        String typeOneSearchUserpkg = "-1", searchRecInfo = "-1", searchUserpkg = "-1";
        String searchOriginal = "-1", elementType = "-1", searchElementid = "-1";
        String status = "-1", searchUUID = "-1", searchTourl = "-1";
        String sequenceUUID = "-1";
        String seqIndex = "-1";
        String searchScene = "-1";
        String appPackageName = "-1";
        String page = "-1", key = "-1", typeCode = "-1", tileId = "-1";

        Object object = view.getTag(IdHelp.getViewDataTag());
        TileShowBean tag = object instanceof ItemBean ? ((ItemBean) object).getTag() : null;
        if (tag != null) {
            LogInfo logInfo = tag.getLogInfo();
            if (logInfo != null) {
                searchRecInfo = logInfo.getRecInfo();
                searchOriginal = logInfo.getOriginal();
                searchUserpkg = logInfo.userpkg;
                elementType = logInfo.elementType;
                searchElementid = logInfo.elementid;
                // These three values come from the search extend log that updateLoginfo attaches
                // to each parsed tile.
                if (logInfo.searchExtendlog != null) {
                    sequenceUUID = logInfo.searchExtendlog.mSequence;
                    seqIndex = String.valueOf(logInfo.searchExtendlog.mSeqIndex);
                    searchScene = logInfo.searchExtendlog.mSearchScene;
                }
            }

            Object tagObject = view.getTag(HotWordLayout.TAG_OBJECT);
            SearchParams searchParams = null;
            if (tagObject instanceof SearchParams) {
                searchParams = (SearchParams) tagObject;
            }
            if (searchParams != null) {
                key = searchParams.searchKey;
                // An empty search source is reported under a fixed text-search label, not as "-1".
                searchTourl = TextUtils.isEmpty(searchParams.searchSource) ? "文本搜索" : searchParams.searchSource;

                SuggestionWordResp.SuggestionWord suggestionWord = searchParams.suggestionWord;
                if (suggestionWord != null) {
                    int sourceType = suggestionWord.sourceType;
                    LogInfo logInfoW = suggestionWord.logInfo;
                    if (logInfoW != null) {
                        // Source types 1 and 2 fill separate field pairs; any other source type
                        // leaves all four fields at "-1".
                        if (sourceType == 1) {
                            typeOneSearchRecInfo = logInfoW.getRecInfo();
                            typeOneSearchUserpkg = logInfoW.userpkg;
                        } else if (sourceType == 2) {
                            typeTwoSearchRecInfo = logInfoW.getRecInfo();
                            typeTwoSearchUserpkg = logInfoW.userpkg;
                        }
                    }
                }
            }

            page = tag.getProductCode();
            typeCode = tag.getTypeCode();
            tileId = String.valueOf(tag.getId());
            searchUUID = CommonHelper.getInstance().getSearchUUID();
            final String packageName = SearchReportHelper.parseThirdPackageName(tag.getAppInfo(), tag.getParams());

            // Status cases: no package name gives "0" and reports 207001; an installed package
            // gives "1" and reports 210004; a missing package gives "2" and reports 207001 only
            // when typeCode is "4001".
            boolean report207001 = false;
            if (TextUtils.isEmpty(packageName)) {
                status = "0";
                report207001 = true;
            } else if (Utils.isAppInstalled(view.getContext(), packageName)) {
                status = "1";
                appPackageName = packageName;
                SearchReportHelper.report_210004(packageName, page, key,
                        "-1", sequence, "-1", searchUUID,
                        "-1", "-1", searchTourl,
                        searchRecInfo, searchUserpkg, typeOneSearchRecInfo,
                        typeOneSearchUserpkg, typeTwoSearchRecInfo,
                        typeTwoSearchUserpkg, sequenceUUID, seqIndex, searchScene);
            } else {
                status = "2";
                LogUtil.w(TAG, "thirdapp no install, ", packageName, ", typeCode = ", typeCode);
                report207001 = "4001".equals(typeCode);
            }
            if (report207001) {
                SearchReportHelper.report_207001(page,
                        tag.getSubTypeCode(), typeCode, tileId);
            }
        } else {
            // Without tile data the caller's position is dropped as well, so the report holds "-1"
            // throughout.
            sequence = "-1";
        }
        // Sent on every click, whatever status branch was taken.
        SearchReportHelper.report_200010(page, key, typeCode, tileId,
                sequence, status, searchUUID, searchTourl, appPackageName,
                searchRecInfo, searchOriginal, elementType, view,
                searchElementid, sequenceUUID, seqIndex, searchScene);
    }

    public void setOnFocusLossListener(final OnFocusLossListener listener) {
        mOnFocusLossListener = listener;
    }

    /**
     * Releases the related-recommend bean created in init and the request beans created on first
     * use; the latter are created again by the next load.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mRelatedRecommendBean != null) {
            mRelatedRecommendBean.onDestroy();
        }
        if (mRecommendBean != null) {
            mRecommendBean.onDestroy();
            mRecommendBean = null;
        }
        if (mNewTvRecommendBean != null) {
            mNewTvRecommendBean.onDestroy();
            mNewTvRecommendBean = null;
        }
    }


    /**
     * Non-static, so it reads the outer view's lists, extension API, title flag and search params
     * on every call.
     */
    public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            // When an extension API is set, it creates every tile holder, and that holder is bound
            // below only if it is a BaseResultItemViewHolder.
            if (viewType == TYPE_HEADER) {
                final View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_cmp_recommend_item_header, parent, false);
                return new HeaderViewHolder(headerView);
            } else {
                if (mRecommendExtApi != null) {
                    return mRecommendExtApi.createRecommendItemViewHolder(getContext(), parent, mAppType);
                }
                final View tileView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_cmp_recommend_item_card, parent, false);
                return new TileViewHolder(tileView);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            LogUtil.d(TAG, "onBindViewHolder: ");
            // Header holders bind with the title flag, default tiles bind from mItemList, and
            // extension holders bind from mExtTileList.
            if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bind(position, mTitleVisible, mFeedbackListener);
            } else if (holder instanceof TileViewHolder) {
                final ItemBean itemData = getItemData(position);
                ((TileViewHolder) holder).bind(itemData, mSearchParams);
                addJuPointHoverListener(holder.itemView);
            } else if (holder instanceof BaseResultItemViewHolder) {
                ResultItem itemData = getItemTileData(position);
                ((BaseResultItemViewHolder) holder).bind(position, itemData);
                addJuPointHoverListener(holder.itemView);
            }
        }

        private void addJuPointHoverListener(View holderView) {
            //添加点触监听
            if (holderView == null) {
                return;
            }
            JuHoverHelper.bindHoverEventOnView(holderView.getContext(), holderView);
        }

        /**
         * Only default tile cards free their resources here; extension holders are left to their
         * own handling.
         */
        @Override
        public void onViewRecycled(@NonNull final RecyclerView.ViewHolder holder) {
            if (holder instanceof TileViewHolder) {
                final ICardView card = ((TileViewHolder) holder).mCard;
                if (card != null) {
                    card.releaseRes();
                }
            }
            super.onViewRecycled(holder);
        }

        /**
         * The header is always counted, so the count is never below 1. Without an extension API,
         * 45 loaded tiles give 1 + min(30, 45) = 31.
         */
        @Override
        public int getItemCount() {
            if (mRecommendExtApi != null) {
                int count = 1 + mExtTileList.size();  //+ 1(header)
                LogUtil.i(TAG, "getItemCount: ", count);
                return count;
            }
            return 1 + Math.min(30, mItemList.size()); //+ 1(header)
        }

        /**
         * Maps positions 1 through getItemCount() - 1 to list index position - 1; the header
         * position and out-of-range positions return null.
         */
        public ItemBean getItemData(int position) {
            if (position >= TYPE_TILE && position < getItemCount()) {
                return mItemList.get(position - TYPE_TILE);
            }
            return null;
        }

        /**
         * Same mapping as getItemData, applied to the extension list.
         */
        public ResultItem getItemTileData(int position) {
            if (position >= TYPE_TILE && position < getItemCount()) {
                return mExtTileList.get(position - TYPE_TILE);
            }
            return null;
        }

        /**
         * Only position 0 is the header, whatever the data holds.
         */
        @Override
        public int getItemViewType(int position) {
            return position == TYPE_HEADER ? TYPE_HEADER : TYPE_TILE;
        }
    }


    /**
     * Gives only the last row of the grid a bottom spacing, so the list ends with a gap below its
     * final tiles.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private final int spacing;

        public GridSpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Assumes a GridLayoutManager and a set adapter. Worked example: with spanCount 3 and
            // 7 items, the header is row 0 and the six tiles fill rows 1 and 2, so lastRow is 2
            // and positions 4 to 6 get the bottom spacing. The header takes a whole row here.
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int itemCount = parent.getAdapter().getItemCount();
            int position = parent.getChildAdapterPosition(view);
            // getChildAdapterPosition returns -1 for a view with no adapter position, and such a
            // view is treated as row 0 here.
            int row = position <= 0 ? 0 : (position - 1) / spanCount + 1;
            // With only the header (itemCount 1), lastRow is 0, so the header itself receives the
            // bottom spacing.
            int lastRow = itemCount <= 1 ? 0 : (itemCount - 2) / spanCount + 1;
            if (row == lastRow) {
                // 只对最后一行设置下方间距
                outRect.bottom = spacing;
            }
        }
    }


    /**
     * Both new-TV fields are set on the first new-TV load; the bean is destroyed and set to null
     * on detach.
     */
    private NewTvRecommendParam mNewTvRecommendParam;
    private NewTvRecommendBean mNewTvRecommendBean;

    /**
     * Created in init and destroyed on detach but never set to null, so loads after a detach use
     * the destroyed bean.
     */
    private RelatedRecommendBean mRelatedRecommendBean;
    private RelatedRecommendParam mRelatedRecommendParam;

    /**
     * Created on the first app load and set to null on detach, so the next app load creates a
     * fresh bean.
     */
    private RecommendBean mRecommendBean;
    private RecommendParam mRecommendParam;
    /**
     * Filled only inside posted UI-thread runnables and cleared by clear(), by every failure and
     * at the start of every success.
     */
    private ArrayList<ItemBean> mItemList = new ArrayList<>();

    /**
     * Type 5 takes the app path; on a new TV the new-TV path runs with page 1 and size 10;
     * otherwise the related path runs with a scene code chosen by mode. Each path skips the
     * request and reports true when tiles are already loaded and its key fields match the previous
     * request.
     */
    public void loadRecommend(int appType,
                              @NonNull final SuggestionWordParam param,
                              String searchSource,
                              ICallback<Boolean> callback) {
        if (appType == 5) {
            loadAppRecommend(appType, param, searchSource, callback);
        } else {
            if (Utils.isNewTV()) {
                loadNewTvRecommend(1, 10, param, searchSource, callback);
            } else {
                RelatedRecommendParam searchRecommendParams = new RelatedRecommendParam(appType + "", "0", getSceneCode(), null);
                searchRecommendParams.pageCode = "searchHighQualityHorizontal";
                // The skip needs a non-empty list, so after a failure or clear() the next call
                // always requests again, even with the same params.
                if (!mItemList.isEmpty() && mRelatedRecommendParam != null) {
                    if (searchRecommendParams.id.equals(mRelatedRecommendParam.id)
                            && searchRecommendParams.sceneCode.equals(mRelatedRecommendParam.sceneCode)) {
                        LogUtil.i(TAG, "loadRecommend: return, params not changed");
                        if (callback != null) {
                            callback.onResult(true);
                        }
                        return;
                    }
                }
                // Stored before the request, so the stored params describe the latest request
                // sent, not necessarily one that succeeded.
                mRelatedRecommendParam = searchRecommendParams;
                mRelatedRecommendBean.request2(searchRecommendParams, new AbsRequestBean.ICallback<RelatedRecommendEntity>() {
                    @Override
                    public void onSuccess(RelatedRecommendEntity data) {
                        onRecommendSuccess(data, callback, param, searchSource);
                    }

                    @Override
                    public void onFailure(
                            HiRequest hiRequest,
                            HiResponse.Trace trace,
                            Exception e
                    ) {
                        // Posted so that the list is changed and the callback runs on the UI
                        // thread; the search params are updated even though the load failed.
                        post(() -> {
                            mItemList.clear();
                            updateSearchparams(param.keyWord, searchSource);
                            if (callback != null) {
                                callback.onResult(false);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Only appType and sceneCode decide the skip; a new sequence or index with the same type does
     * not trigger a new request.
     */
    public void loadAppRecommend(int appType,
                                 @NonNull final SuggestionWordParam param,
                                 String searchSource,
                                 ICallback<Boolean> callback) {
        RecommendParam searchRecommendParams = new RecommendParam(appType, "4", getSceneCode(appType));
        searchRecommendParams.sequence = param.sequence;
        searchRecommendParams.index = param.index;
        if (!mItemList.isEmpty() && mRecommendParam != null) {
            if (searchRecommendParams.appType == mRecommendParam.appType
                    && searchRecommendParams.sceneCode.equals(mRecommendParam.sceneCode)) {
                LogUtil.i(TAG, "loadRecommend: return, params not changed");
                if (callback != null) {
                    callback.onResult(true);
                }
                return;
            }
        }
        mRecommendParam = searchRecommendParams;

        // A failing onCreate is only printed, and request2 is still called on the bean.
        if (mRecommendBean == null) {
            mRecommendBean = new RecommendBean();
            try {
                mRecommendBean.onCreate(getContext());
            } catch (JuSysException e) {
                e.printStackTrace();
            }
        }

        mRecommendBean.request2(searchRecommendParams, new AbsRequestBean.ICallback<RelatedRecommendEntity>() {
            @Override
            public void onSuccess(RelatedRecommendEntity data) {
                onRecommendSuccess(data, callback, param, searchSource);
            }

            @Override
            public void onFailure(
                    HiRequest hiRequest,
                    HiResponse.Trace trace,
                    Exception e
            ) {
                post(() -> {
                    mItemList.clear();
                    updateSearchparams(param.keyWord, searchSource);
                    if (callback != null) {
                        callback.onResult(false);
                    }
                });
            }
        });
    }

    /**
     * All constructor arguments besides paging are fixed strings, so the skip check depends only
     * on the values the param class derives from them.
     */
    public void loadNewTvRecommend(int pageNo, int pageSize,
                                   @NonNull final SuggestionWordParam param,
                                   String searchSource,
                                   ICallback<Boolean> callback) {
        final NewTvRecommendParam recommendParams = new NewTvRecommendParam(pageNo, pageSize, "0", "hxglplaylet");
        recommendParams.pageCode = "searchHighQualityHorizontal";
        recommendParams.sequence = param.sequence;
        recommendParams.index = param.index;
        if (!mItemList.isEmpty() && mNewTvRecommendParam != null) {
            if (recommendParams.appType == mNewTvRecommendParam.appType
                    && recommendParams.sceneCode.equals(mNewTvRecommendParam.sceneCode)) {
                LogUtil.i(TAG, "loadRecommend: return, params not changed");
                if (callback != null) {
                    callback.onResult(true);
                }
                return;
            }
        }
        mNewTvRecommendParam = recommendParams;
        if (mNewTvRecommendBean == null) {
            mNewTvRecommendBean = new NewTvRecommendBean();
            try {
                mNewTvRecommendBean.onCreate(getContext());
            } catch (JuSysException e) {
                e.printStackTrace();
            }
        }

        mNewTvRecommendBean.request2(recommendParams, new AbsRequestBean.ICallback<RelatedRecommendEntity>() {
            @Override
            public void onSuccess(RelatedRecommendEntity data) {
                onRecommendSuccess(data, callback, param, searchSource);
            }

            @Override
            public void onFailure(
                    HiRequest hiRequest,
                    HiResponse.Trace trace,
                    Exception e
            ) {
                post(() -> {
                    mItemList.clear();
                    updateSearchparams(param.keyWord, searchSource);
                    if (callback != null) {
                        callback.onResult(false);
                    }
                });
            }
        });
    }


    /**
     * The stored request params are kept, but with empty lists the next load always requests
     * again.
     */
    public void clear() {
        mFocusHelper.clear();
        mItemList.clear();
        mExtTileList.clear();
        final RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapter passes this same object to each tile holder it binds, so later updates reach
     * tiles that are already bound; before the first load completes, it is null.
     */
    private void updateSearchparams(String searchKey, String searchSource) {
        if (mSearchParams == null) {
            mSearchParams = new SearchParams();
        }
        mSearchParams.searchKey = searchKey;
        mSearchParams.searchSource = searchSource;
    }

    /**
     * Only the first column is read, and the tile count is cut down to a multiple of 3: 8 tiles
     * keep 6, while 2 tiles keep none, leaving the list empty and the callback false. A parse
     * exception stops the loop but keeps the tiles already added.
     */
    private void onRecommendSuccess(
            final RelatedRecommendEntity data,
            final ICallback<Boolean> callback,
            final SuggestionWordParam param,
            final String searchSource
    ) {
        post(() -> {
            mItemList.clear();
            if (data != null && data.columns != null && !data.columns.isEmpty()) {
                final DataColumns dataColumns = data.columns.get(0);
                if (dataColumns != null && dataColumns.tiles != null && dataColumns.tiles.length > 0) {
                    List<TileShowBean> tileShowBeans = TileShowBean.parseTileShowBean(Arrays.asList(dataColumns.tiles));
                    //最多只显示3的倍数，多余不显示
                    int max = tileShowBeans.size() / 3 * 3;
                    try {
                        for (final TileShowBean tileShowBean : tileShowBeans) {
                            // Checked before adding, so exactly max tiles are parsed when none
                            // fail.
                            if (max <= 0) {
                                break;
                            }
                            updateLoginfo(tileShowBean, param);
                            mItemList.add(mParser.parse(tileShowBean));
                            max--;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                LogUtil.w(TAG, "onRecommendSuccess: data empty, data=", data);
            }

            // Runs on the empty-data path too, so the search params always reflect the latest
            // completed load.
            updateSearchparams(param.keyWord, searchSource);
            if (callback != null) {
                callback.onResult(!mItemList.isEmpty());
            }
        });
    }

    /**
     * Replaces the tile's search extend log on every call and fixes its element id, and
     * reportPosterClickEvent reads these values back on click.
     */
    private void updateLoginfo(final TileShowBean tileShowBean, SuggestionWordParam suggestionWordParam) {
        if (tileShowBean == null) {
            return;
        }
        if (tileShowBean.getLogInfo() == null) {
            tileShowBean.setLogInfo(new LogInfo());
        }
        tileShowBean.getLogInfo().searchExtendlog = new LogInfo.SearchExtendLog();
        tileShowBean.getLogInfo().searchExtendlog.mSearchScene = suggestionWordParam.mSearchScene;
        tileShowBean.getLogInfo().searchExtendlog.mSceneProductCode = suggestionWordParam.mSceneProductCode;
        tileShowBean.getLogInfo().searchExtendlog.mSequence = suggestionWordParam.sequence;
        tileShowBean.getLogInfo().searchExtendlog.mSeqIndex = suggestionWordParam.index;
        tileShowBean.getLogInfo().elementType = ReportElementTypeHelper.getElementType(tileShowBean.getTypeCode(), tileShowBean.getSubTypeCode(), tileShowBean.getProductCode());
        tileShowBean.getLogInfo().elementid = "content_recommand_ele";
    }

    /**
     * The auto-focus helper decides first; the default descendant search runs only when the helper
     * declines.
     */
    @Override
    public boolean onRequestFocusInDescendants(final int direction, final Rect previouslyFocusedRect) {
        if (!mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }
        return true;
    }

    @Override
    public void requestChildFocus(final View child, final View focused) {
        super.requestChildFocus(child, focused);
        mFocusHelper.requestChildFocus(child, focused);
    }

    /**
     * The left-align fix is applied to the focusables whichever path collected them.
     */
    @Override
    public void addFocusables(final ArrayList<View> views, final int direction, final int focusableMode) {
        if (!mFocusHelper.addFocusables(views, direction, focusableMode)) {
            super.addFocusables(views, direction, focusableMode);
        }
        JuFocusFinder.getInstance().fixFocusables(this, views, direction, JuFocusFinder.Align.LEFT);
    }

    private boolean mTitleVisible;

    /**
     * Unboxed on assignment, so a null argument throws NullPointerException; the adapter is not
     * notified of the change.
     */
    public void updateHeaderView(Boolean titleVisible) {
        mTitleVisible = titleVisible;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        final ArrayList<IExposureView> list = ExposureUtils.findExposureViewList(this);
        return list;
    }

    /**
     * Returns null, not an empty list, while the view is hidden or detached.
     */
    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        if (getVisibility() == View.VISIBLE && isAttachedToWindow()) {
            LogUtil.d(TAG, "findExposeViewGroupList:", this, ",tag =", this.getTag());
            ArrayList<IExposureViewGroup> list = new ArrayList<>();
            list.add(this);
            return list;
        }
        LogUtil.i(TAG, " findExposeViewGroupList exception visibility = ", getVisibility());
        return null;
    }

    /**
     * The argument is only logged; getReporter always returns the mReporter created in
     * initReporter.
     */
    @Override
    public void setReporter(IExposureReporter reporter) {
        LogUtil.i(TAG, "setReporter", reporter);
    }

    @Override
    public IExposureReporter getReporter() {
        LogUtil.i(TAG, "getReporter", mReporter);
        return mReporter;
    }

    /**
     * Does nothing unless the view's context is an Activity, and startTrace follows the same rule.
     */
    public void stopTrace() {
        final Context context = getContext();
        if (context instanceof Activity) {
            ExposureManager.stopTrace((Activity) context, this);
        }
    }

    public void startTrace() {
        final Context context = getContext();
        if (context instanceof Activity) {
            ExposureManager.startTrace((Activity) context, this);
        }
    }


    /**
     * When set, it switches the item count and binding to mExtTileList, the creation of tile
     * holders, and the span count.
     */
    private ISearchRecommendApi mRecommendExtApi;

    /**
     * Updates the span count of the existing layout manager, but does not notify the adapter, so
     * the new count and list apply from the next layout or data change.
     */
    public void setRecommendExtApi(final ISearchRecommendApi api) {
        mRecommendExtApi = api;
        if (mReporter != null) {
            mReporter.setExtendViewMap(api != null);
        } else {
            LogUtil.e(TAG, "setRecommendExtApi: mReporter is null");
        }

        final RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
        if (layoutManager instanceof FocusGridLayoutManager) {
            ((FocusGridLayoutManager) layoutManager).setSpanCount(getSpanCount());
        }
    }

    public void setAppType(final int appType) {
        LogUtil.i(TAG, "setAppType: ", appType);
        mAppType = appType;
    }

    /**
     * The list is cleared first, so null input leaves it empty. Indexes count only non-null tiles:
     * for [A, null, B] they are 1 and 2. Each tile's LogInfo is changed in place, and
     * suggestionWordParam must be non-null whenever any tile is non-null.
     */
    public void updateDataTileListExt(final List<DataTile> dataTiles, SuggestionWordParam suggestionWordParam) {
        LogUtil.i(TAG, "updateDataTileList: dataTiles=", dataTiles != null ? dataTiles.size() : null);
        mExtTileList.clear();
        if (dataTiles == null) {
            return;
        }
        int index = 1;
        for (final DataTile dataTile : dataTiles) {
            if (dataTile == null) {
                continue;
            }
            final ResultItem item = new ResultItem(BaseResultItem.ItemType.SECTION_TITLE, 0, index++,
                    BaseResultItem.ItemType.SECTION_TITLE, SearchObjectType.ALL);
            if (dataTile.logInfo == null) {
                dataTile.logInfo = new LogInfo();
            }
            dataTile.logInfo.searchExtendlog = new LogInfo.SearchExtendLog();
            dataTile.logInfo.searchExtendlog.mSearchScene = suggestionWordParam.mSearchScene;
            dataTile.logInfo.searchExtendlog.mSceneProductCode = suggestionWordParam.mSceneProductCode;
            dataTile.logInfo.searchExtendlog.mSequence = suggestionWordParam.sequence;
            dataTile.logInfo.searchExtendlog.mSeqIndex = suggestionWordParam.index;

            item.dataTile = dataTile;
            mExtTileList.add(item);
        }
    }

    /**
     * A missing mode service counts as mode 0, and a mode with no entry, such as 3, falls back to
     * the mode-0 code.
     */
    private String getSceneCode() {
        if (mSceneCodeMap == null) {
            mSceneCodeMap = new HashMap<>();
            mSceneCodeMap.put(0, "unisearchNormalModeRelateRec");
            mSceneCodeMap.put(1, "unisearchEducModeRelateRec");
            mSceneCodeMap.put(2, "unisearchNormalModeRelateRec");
            mSceneCodeMap.put(4, "unisearchEduModeRelateRec");
            mSceneCodeMap.put(5, "unisearchEduModeRelateRec");
        }
        IModeService modeService = SearchApiImp.getPlatService(IModeService.class);
        int type = 0; // 普通模式
        if (modeService != null) {
            type = modeService.getModeType();
        }
        String sceneCode = mSceneCodeMap.get(type);
        if (TextUtils.isEmpty(sceneCode)) {
            sceneCode = mSceneCodeMap.get(0); // 默认普通模式
        }
        return sceneCode;
    }

    /**
     * Only app type 5 gets a scene code; every other type gets an empty string.
     */
    private String getSceneCode(int appType) {
        return appType == 5 ? "normalApp": "";
    }
}
