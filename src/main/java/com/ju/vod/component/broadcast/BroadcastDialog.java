/*
 * Builds a floating dialog that shows one highlighted title card above a vertical list of other
 * recommended titles, and opens the highlighted title by itself after a countdown. The constructor
 * inflates the layout and wires exposure reporting, bindData checks the input, splits it into the
 * header item and the list items, and fills the views, and safeShow stamps the show time into the
 * exposure logs, reports the page show, starts exposure tracing and starts the once-per-second
 * countdown. A click, or the end of the countdown, goes through jumpToDetail, which dismisses the
 * dialog and hands the item to the click event handler. isDataValid gates both bindData and
 * safeShow, mProductCode decides whether reports are filed as VOD or CINEMA, and mHandler with
 * mCountRunnable carries the countdown until a dismiss removes it.
 */
package com.ju.vod.component.broadcast;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.feedback.floating.JuFloatingDialog;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.diaolog.OfflineCounterUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.ReportInfo;
import com.ju.middleware.recommend.ui.ExposureFocusRecyclerView;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.VideoEduClickEventHandler;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.view.JuIconView;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.round.CornerManager;
import com.ju.vod.VodResManager;
import com.ju.vod.api.IBroadcastDialog;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.focus.ui.detail.VodFocusAnimationFactory;
import com.ju.vod.main.detail.vod.reproter.DetailVideoExposureReporter;
import com.ju.vod.main.detail.vod.view.VodExposureRelativeLayout;
import com.ju.vod.main.detail.vod.view.VodFocusRelativeLayout;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodDataUtils;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *   播报弹窗 
 * 
 */
public class BroadcastDialog extends JuFloatingDialog implements IBroadcastDialog {

    public static final String TAG = "BroadcastDialog";
    /**
     * Number of one-second countdown ticks that show a remaining-seconds title before the dialog
     * tries to open the header item by itself.
     */
    public static final int COUNT_DOWN = 10;
    private final Context mContext;
    private final Handler mHandler;

    private View mRootView;
    private VodExposureRelativeLayout mContentContainer;

    private View mLine;
    private View mBackTip;

    private TextView mVideoTitle;
    private TextView mVideoType;
    private TextView mVideoActor;
    private TextView mVideoDesc;
    private TextView mVideoHeat;
    private TextView mVideoScore;
    private ImageView mVideoPoster;
    private ImageView mVideoTopMark;
    private JuIconView mVideoBottomMark;

    private TextView mRecommendReason;

    private VodFocusRelativeLayout mHeaderView;
    private ExposureFocusRecyclerView mList;
    private JuPointHoverControl mJuPointHoverControl;

    private VodContentDetailResp mCurrentMedia;
    private TileShowBean mHeader;
    private List<TileShowBean> mBroadcastMedia;
    /**
     * Set true only by checkParams and cleared by initBroadcastData; safeShow refuses to show
     * while it is false.
     */
    private boolean isDataValid;
    private boolean isFullScreen;
    private String errorMessage;
    /**
     * Defaults to "1"; the Object-based bindData switches it to "70", which makes getProduct
     * return Product.CINEMA instead of Product.VOD.
     */
    private String mProductCode = "1";
    /**
     * Time of the last accepted DPAD_DOWN inside the list, used to drop presses that arrive less
     * than 50 ms apart.
     */
    private long lastDownDate;
    /**
     * Adapter position of the list item that last reported focus; -1 until one does, so the first
     * DPAD_DOWN targets position 0.
     */
    private int mListFocusPosition = -1;
    /**
     * Last time a list item gained focus; it stays 0 until then, so without list focus the
     * countdown's 2000 ms check passes at once when it runs out.
     */
    private long mLastFocusDate;
    /**
     * Zero until safeShow stamps it, which is why setupHeaderView writes -1 into the header's
     * exposure log when bindData runs first.
     */
    private long showts;
    /**
     * Taken after initView, so the reported show duration counts from the end of construction
     * until safeShow calls reportShow.
     */
    private long mCreateTime;

    public BroadcastDialog(Context context) {
        super(context, R.style.Widget_Floating_Dialog_Theme);
        mContext = context;
        // The no-argument Handler binds to the constructing thread's Looper, so every countdown
        // tick runs on that thread.
        mHandler = new Handler();

        initView();
        mCreateTime = System.currentTimeMillis();
    }

    /**
     * Inflates the dialog layout, looks up every view once, attaches the list's scroll listener
     * and the container's exposure reporter, then installs the root view as the dialog content
     * with margins taken from dimension resources.
     */
    private void initView() {
        mRootView = VodResManager.inflate(mContext, R.layout.vod_imp_dialog_broadcast_new, null);

        mContentContainer = mRootView.findViewById(R.id.broadcast_content_container);
        mLine = mRootView.findViewById(R.id.heat_line);
        mBackTip = mRootView.findViewById(R.id.broadcast_back_tip);
        mVideoTitle = mRootView.findViewById(R.id.broadcast_top_title);
        mVideoType = mRootView.findViewById(R.id.broadcast_top_type);
        mVideoActor = mRootView.findViewById(R.id.broadcast_top_actor);
        mVideoDesc = mRootView.findViewById(R.id.broadcast_top_desc);
        mVideoHeat = mRootView.findViewById(R.id.broadcast_top_heat);
        mVideoScore = mRootView.findViewById(R.id.broadcast_top_score);
        mVideoPoster = mRootView.findViewById(R.id.broadcast_top_poster);
        mVideoTopMark = mRootView.findViewById(R.id.broadcast_top_mark);
        mVideoBottomMark = mRootView.findViewById(R.id.broadcast_bottom_mark);

        mRecommendReason = mRootView.findViewById(R.id.broadcast_reason);

        mHeaderView = mRootView.findViewById(R.id.broadcast_header);
        mList = mRootView.findViewById(R.id.broadcast_list);
        // Ties list scrolling to exposure: settling turns the container's continuous exposure
        // state on and idle turns it off, always with the literal 11. In hover mode it also tracks
        // the scrolling flag used by hover handling.
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //滑动停止
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ExposureManager.changeContinuousState((Activity) mContext, mContentContainer, 11, false);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ExposureManager.changeContinuousState((Activity) mContext, mContentContainer, 11, true);
                }
                // Outside touch mode the scrolling flag is still cleared when the list comes to
                // rest, so a flag left over from hover scrolling does not stay set.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                    JuPointControlHoverListener.isScrolling = false;
                }
                // The rest of the listener only applies in hover mode, which
                // dispatchGenericMotionEvent turns on and dispatchKeyEvent turns off.
                if (!JuHoverHelper.sTouchMode) {
                    return;
                }
                // Created lazily, the first time the list scrolls in hover mode, and reused
                // afterwards.
                if (null == mJuPointHoverControl) {
                    mJuPointHoverControl = new JuPointHoverControl();
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    JuPointControlHoverListener.isScrolling = true;
                    mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    JuPointControlHoverListener.isScrolling = false;
                }
            }
        });
        // Debug builds pass 10 and 30 * 1000 as the first two constructor arguments and other
        // builds pass 20 and 120 * 1000; the rest of the setup is the same for both.
        DetailVideoExposureReporter videoExposureReporter;
        if (ExposureHelper.DEBUG) {
            videoExposureReporter = new DetailVideoExposureReporter(10, 30 * 1000, 208005);
        } else {
            videoExposureReporter = new DetailVideoExposureReporter(20, 120 * 1000, 208005);
        }
        videoExposureReporter.setContainerView(mContentContainer);
        videoExposureReporter.setProduct("1");
        videoExposureReporter.setPageInfo("BroadcastDialog", null);
        mContentContainer.setReporter(videoExposureReporter);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.topMargin = ResourceUtils.getDimen(R.dimen.dimen_36);
        params.leftMargin = ResourceUtils.getDimen(R.dimen.dimen_n_24);
        params.rightMargin = ResourceUtils.getDimen(R.dimen.dimen_n_24);
        setContentLayout(mRootView, params);
        // Only the header view gets hover binding here; list items are handled by their adapter.
        JuHoverHelper.bindHoverEventOnView(mContext, mHeaderView);
    }

    /**
     * Entry point for typed data. A failed check only logs and returns, leaving the views empty,
     * and safeShow will then refuse to show. On success the header item gets initial focus.
     */
    public void bindData(VodContentDetailResp currentMedia, TileShowBean[] shows, boolean isFullScreen) {
        LogUtil.i(TAG, "bindData");
        // Must run before initBroadcastData, because checkParams is the only place that sets
        // isDataValid to true and initBroadcastData can only clear it.
        checkParams(currentMedia, shows);
        mCurrentMedia = currentMedia;
        this.isFullScreen = isFullScreen;
        initBroadcastData(shows);
        if (!isDataValid) {
            LogUtil.e(TAG, "bindData  data error ", errorMessage);
            return;
        }
        setupHeaderView();
        setupBroadcastList();

        mHeaderView.requestFocus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the back tip is visible, any key press only hides the tip and is consumed, so the
        // first Back press cannot dismiss the dialog.
        if (hideBackTip()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true only when it actually hid a visible tip, which is what lets callers decide
     * whether to consume the event.
     */
    private boolean hideBackTip() {
        if (null != mBackTip && mBackTip.getVisibility() == View.VISIBLE) {
            mBackTip.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Valid input needs a media object and at least two shows, one for the header and at least one
     * for the list. On failure it only records errorMessage and leaves isDataValid unchanged.
     */
    private void checkParams(VodContentDetailResp currentMedia, TileShowBean[] shows) {
        if (currentMedia == null || shows == null || shows.length <= 1) {
            errorMessage = "data is null or not enough";
            return;
        }
        isDataValid = true;
    }

    /**
     * The header is the first non-null show whose getIsLGPMedia() is 1, falling back to shows[0].
     * The list then holds every other non-null show whose id does not match the header's. Example:
     * A(id 5), B(id 7, flag 1), C(id 9) gives header B and list [A, C].
     */
    private void initBroadcastData(TileShowBean[] shows) {
        if (shows == null || shows.length <= 1) {
            return;
        }
        for (TileShowBean show : shows) {
            if (show != null && show.getIsLGPMedia() == 1) {
                mHeader = show;
                break;
            }
        }
        // mHeader is a field and is not cleared here, so a header set by an earlier bindData call
        // stays in place and skips both the search and this fallback.
        if (mHeader == null) {
            mHeader = shows[0];
        }
        if (mHeader == null) {
            isDataValid = false;
            errorMessage = "header is null";
            return;
        }

        mBroadcastMedia = new ArrayList<>();
        for (TileShowBean show : shows) {
            // Comparing by id rather than by reference also drops any other entries that share the
            // header's id.
            if (show != null && mHeader.getId() != show.getId()) {
                mBroadcastMedia.add(show);
            }
        }
        // This happens when every other entry is null or shares the header's id, for example [A(id
        // 5), A'(id 5)].
        if (mBroadcastMedia.isEmpty()) {
            isDataValid = false;
            errorMessage = "header is empty";
        }
    }

    /**
     * Fills the header card from the header item's show info and VOD info. It then decides whether
     * the heat/score divider is shown, sets up the focus animation and click handling, and
     * attaches a card exposure log as view data.
     */
    private void setupHeaderView() {
        if (mHeader == null) {
            return;
        }
        mLine.setVisibility(View.VISIBLE);
        DataShowInfo showInfo = mHeader.getShowInfo();
        if (showInfo != null) {
            GlideUtils.loadImageView(mContext,
                    showInfo.getPostPic(),
                    R.drawable.loading_default_round_new,
                    mVideoPoster,
                    GlideUtils.CornerType.ALL,
                    ResourceUtils.getDimen(R.dimen.dimen_12)
            );
            // Corner marks are looked up by key, 1 for the top mark drawn over the poster and 299
            // for the bottom mark; a missing mark is only logged.
            DataMarkCorner topMark = Parser.getDataMark(showInfo.markCorner, 1);
            if (topMark != null) {
                LogUtil.d(TAG, "bind topMark ");
                GlideUtils.loadImageView(getContext(), topMark.content, -1, mVideoTopMark);
                CornerManager.clipCorner(mVideoTopMark, GlideUtils.CornerType.LEFT_TOP, ResourceUtils.getDimen(R.dimen.dimen_12));
            } else {
                LogUtil.d(TAG, "topMark is null ");
            }
            mVideoTitle.setText(showInfo.getTitle());
            mVideoDesc.setText(showInfo.getSubTitle());
            DataMarkCorner bottomMark = Parser.getDataMark(showInfo.markCorner, 299);
            if (bottomMark != null) {
                LogUtil.d(TAG, "bind bottomMark ");
                GlideUtils.loadImageView(getContext(), bottomMark.content, -1, mVideoBottomMark);
            } else {
                LogUtil.d(TAG, "bottomMark is null ");
            }
        }

        DataVodInfo vodInfo = mHeader.getVodInfo();
        if (vodInfo != null) {
            // Shows at most three non-empty child categories and at most three non-empty actors,
            // each joined with single spaces.
            String topLabel = joinString(vodInfo.getChildCategory(), 3);
            mVideoType.setText(topLabel);

            String actors = joinString(vodInfo.getActorList(), 3);
            mVideoActor.setText(actors);

            // The heat label is hidden when the formatted popularity is empty. When vodInfo is
            // null the label keeps the visibility it already had.
            String label = VodDataUtils.getVideoPopularity(vodInfo.videoPopularity);
            if (!TextUtils.isEmpty(label)) {
                mVideoHeat.setText(String.format(Locale.getDefault(), "热度 %s", label));
                mVideoHeat.setVisibility(View.VISIBLE);
            } else {
                mVideoHeat.setVisibility(View.GONE);
            }
        }

        // Runs even when showInfo or vodInfo is null; both are passed to the helper as they are.
        String score = VodDataUtils.getDetailRate(showInfo, vodInfo);
        if (VodDataUtils.isInvalidScore(score)) {
            mVideoScore.setVisibility(View.GONE);
        } else {
            mVideoScore.setVisibility(View.VISIBLE);
            mVideoScore.setText(score);
        }
        // Must run after both the heat and score visibilities are final, since it overrides the
        // VISIBLE set on the divider above.
        setLineVisible();

        AnimationDrawHelper animationHelper = mHeaderView.getAnimationHelper();
        VodFocusAnimationFactory.setDetailItemConfig(mContext, animationHelper);

        mHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, mHeader);
            }
        });
        VodFocusRelativeLayout headerView = mHeaderView;
        // The exposure log is built before the dialog is shown, so its show time is -1 here;
        // safeShow later overwrites the show time on this same tagged object.
        headerView.setTag(IdHelp.getViewDataTag(), buildCardExposureLog(getCurrentMediaId(), mHeader, isFullScreen, showts <= 0 ? -1 : showts, mProductCode));

        mHeaderView.post(() -> {
            //恢复控件之后，开启连续曝光任务
            ExposureManager.changeContinuousState((Activity) mContext, mContentContainer, 11, true);
            //停止连续曝光任务，保证滑动后可以进入连续曝光
            ExposureManager.changeContinuousState((Activity) mContext, mContentContainer, 11, false);
        });
    }

    /**
     * The divider between heat and score is visible only when both are visible. Example: heat
     * shown and score hidden gives GONE.
     */
    private void setLineVisible() {
        if (mLine == null || mVideoHeat == null || mVideoScore == null) {
            return;
        }
        if (mVideoHeat.getVisibility() == View.VISIBLE && mVideoScore.getVisibility() == View.VISIBLE) {
            mLine.setVisibility(View.VISIBLE);
        } else {
            mLine.setVisibility(View.GONE);
        }
    }

    /**
     * Joins up to max non-empty entries with single spaces, skipping null and empty strings
     * without counting them. Example: ["", "a", null, "b", "c", "d"] with max 3 gives "a b c".
     * Null input gives "".
     */
    private String joinString(String[] lists, int max) {
        StringBuilder sb = new StringBuilder();
        if (lists != null) {
            int count = 0;
            for (String type : lists) {
                if (TextUtils.isEmpty(type)) {
                    continue;
                }
                if (count > 0) {
                    sb.append(" ");
                }
                sb.append(type);
                count++;
                if (count >= max) {
                    break;
                }
            }
        }
        return sb.toString();
    }

    /**
     * Every key event switches off hover mode. DPAD_DOWN presses while the list has focus are
     * handled here and always consumed: focus moves one item down or, on the last item, that item
     * shakes.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        JuHoverHelper.sTouchMode = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (mList != null && mList.hasFocus()) {
                long downDate = System.currentTimeMillis();
                // Presses under 50 ms apart are swallowed without updating lastDownDate, so
                // holding the key moves focus about once every 50 ms.
                if (downDate - lastDownDate < 50) { //连续按键减速
                    return true;
                }
                lastDownDate = downDate;
                LinearLayoutManager layoutManager = (LinearLayoutManager) mList.getLayoutManager();
                RecyclerView.Adapter adapter = mList.getAdapter();
                if (adapter != null) {
                    // Example: with 5 items and focus on position 3, position 4 gets focus; with
                    // focus on 4, 4 + 1 < 5 fails and the shake branch runs. If the next item is
                    // not laid out, the press does nothing.
                    if (mListFocusPosition + 1 < adapter.getItemCount()) {
                        View nextChild = layoutManager.findViewByPosition(mListFocusPosition + 1);
                        if (null != nextChild) {
                            nextChild.requestFocus();
                        }
                    } else {//滑动到底
                        View child = layoutManager.findViewByPosition(mListFocusPosition);
                        if (child != null) {
                            Animation animation = child.getAnimation();
                            // The shake starts only when the item has no animation or its
                            // animation has ended, so repeated presses do not restart a shake that
                            // is still running.
                            if (animation == null || animation.hasEnded()) {
                                UnifiedViewTool.beginShakeVerAnimation(child);
                            }
                        }
                    }
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Hover enter or move switches on hover mode and hides the back tip, but does not consume
        // the event.
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            JuHoverHelper.sTouchMode = true;
            hideBackTip();
            LogUtil.d(TAG, "dispatchGenericMotionEvent JuHoverHelper.sTouchMode=", JuHoverHelper.sTouchMode);
        }
        return super.dispatchGenericMotionEvent(event);
    }

    /**
     * Shows the recommendation reason built from the current media title and fills the list with
     * every item except the header. Adapter callbacks route clicks to the same path as the header
     * and record which item holds focus for key handling and for the countdown.
     */
    private void setupBroadcastList() {
        if (mCurrentMedia == null) {
            return;
        }
        String reason = "根据《" + mCurrentMedia.title + "》推荐";
        mRecommendReason.setText(reason);

        mList.setLayoutManager(new LinearLayoutManager(mContext));

        BroadcastAdapter adapter = new BroadcastAdapter(mBroadcastMedia);
        adapter.setListener(new BroadcastAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TileShowBean item) {
                BroadcastDialog.this.onItemClick(view, item);
            }

            @Override
            public void onItemGainFocus(int position) {
                // Both values feed other logic: the position drives DPAD_DOWN handling and the
                // time holds back the countdown's automatic jump.
                mListFocusPosition = position;
                mLastFocusDate = System.currentTimeMillis();
            }
        });
        // The adapter receives the same media id, screen mode and product code used for the
        // header's exposure log, so list cards report the same way.
        adapter.mediaId = mCurrentMedia.id;
        adapter.isFullScreen = isFullScreen;
        adapter.productCode = mProductCode;
        mList.setAdapter(adapter);
        mList.addItemDecoration(new BroadcastItemDecoration());

        mList.post(() -> {
            //恢复控件之后，开启连续曝光任务
            ExposureManager.changeContinuousState((Activity) mContext, mList, 11, true);
            //停止连续曝光任务，保证滑动后可以进入连续曝光
            ExposureManager.changeContinuousState((Activity) mContext, mList, 11, false);
        });
    }

    private void startCountDown() {
        // Starts the countdown on the next handler pass; each run then re-posts itself one second
        // later.
        mHandler.post(mCountRunnable);
    }

    private int mCount;
    /**
     * Tick n (counting from 0) shows COUNT_DOWN - n seconds, so the titles read 10 down to 1 over
     * the first ten ticks. From the eleventh tick on, it jumps to the header only if no list item
     * gained focus in the last 2000 ms; otherwise it keeps rechecking every second.
     */
    private final Runnable mCountRunnable = new Runnable() {
        @Override
        public void run() {
            int less = COUNT_DOWN - mCount;
            mCount++;
            String title = "";
            if (mHeader != null) {
                DataShowInfo header = mHeader.getShowInfo();
                if (header != null) {
                    title = header.getTitle();
                }
            }
            if (less > 0) {
                setTitle(MessageFormat.format("即将结束，{0}s 后为您播放", less, title));
            } else {
                setTitle(MessageFormat.format("即将结束，为您播放", title));
                long now = System.currentTimeMillis();
                if (now - mLastFocusDate > 2000) {
                    // Opening the header and reporting it with isAuto set marks the click as
                    // automatic in the 202000 report.
                    jumpToDetail(mHeader);
                    reportClick(mHeaderView, mHeader, true);
                    mHandler.removeCallbacks(mCountRunnable);
                    return;
                }
            }
            LogUtil.d(TAG, "startCountDown  accept ", mCount);
            mHandler.postDelayed(mCountRunnable, 1000);
        }
    };

    @Override
    public void bindData(Object data, Object[] tileShowBeans, boolean isFullScreen) {
        // Adapter for the untyped interface. It keeps the media only if it is a
        // VodContentDetailResp and keeps only the TileShowBean elements, in order, so a null media
        // or fewer than two usable shows fail validation in the typed bindData.
        VodContentDetailResp current = null;
        if (data instanceof VodContentDetailResp) {
            current = (VodContentDetailResp) data;
        }

        List<TileShowBean> shows = new ArrayList<>();
        if (tileShowBeans != null) {
            for (Object bean : tileShowBeans) {
                if (bean instanceof TileShowBean) {
                    shows.add((TileShowBean) bean);
                }
            }
        }
        TileShowBean[] target = new TileShowBean[shows.size()];
        shows.toArray(target);

        // Set before delegating so that the header's exposure log and the adapter, both built
        // during the typed bindData, already carry "70".
        mProductCode = "70";
        bindData(current, target, isFullScreen);
    }

    @Override
    public void safeShow() {
        if (!isDataValid) {
            LogUtil.e(TAG, "safeShow  data error ", errorMessage);
            return;
        }
        showts = SystemTimeBean.Helper.currentTimeMillis();
        VodFocusRelativeLayout headerView = mHeaderView;
        // 将showTS设为 safeshow 时间
        if (headerView != null) {
            // Patches the CardExposureLog stored by setupHeaderView in place; any other tag value
            // is left alone.
            Object exposureLogObj = headerView.getTag(IdHelp.getViewDataTag());
            if (exposureLogObj instanceof CardExposureLog) {
                ((CardExposureLog) exposureLogObj).showts = String.valueOf(showts);
            }
        }

        ExposureFocusRecyclerView itemListView = mList;
        if (itemListView != null) {
            RecyclerView.Adapter recyclerviewAdapter = itemListView.getAdapter();
            if (recyclerviewAdapter instanceof BroadcastAdapter) {
                ((BroadcastAdapter) recyclerviewAdapter).showts = showts;
            }
        }
        super.safeShow();
        // Reports the page show once per successful safeShow, after the dialog has been shown.
        reportShow();
        ExposureManager.startTrace((Activity) mContentContainer.getContext(), mContentContainer);
        if (null != mContentContainer){
            // Posting the start lets the first countdown tick run after the shown dialog's pending
            // layout work on the container's queue.
            mContentContainer.post(this::startCountDown);
        }
    }

    /**
     * Reports the page show through two paths: a PageShowLogInfo sent as event 200002, and a
     * business log report whose parameter map carries the status and common parameters. The
     * duration is measured from mCreateTime.
     */
    private void reportShow() {

        PageShowLogInfo.Builder builder = new PageShowLogInfo.Builder();
        long duration = System.currentTimeMillis() - mCreateTime;
        builder.parenttype("-1")
                .parentid("-1")
                .curpagetype("98105")
                .curpageid(getCurrentMediaId())
                .eventresult("1")
                .showduration(duration)
                .timeticks("-1")
                .vsessionid("-1")
                .status("-1")
                .extra("-1")
                .productcode(mProductCode)
                .component("vod")
                .userpkg("-1")
                .common_params(getCommonParams());

        View rootView = null;
        // The decor view's root view is attached to the page report only when the window and decor
        // view exist; otherwise the report is sent without it.
        if (getWindow() != null && getWindow().getDecorView() != null) {
            rootView = getWindow().getDecorView().getRootView();
        }

        if (rootView != null) {
            builder.pageView(rootView, TAG, null);
        }
        VodLogReporterV2.report200002(builder.build());

        // The ReportInfo is filled, but only the map built below is passed to businessLogReport,
        // along with the current product.
        ReportInfo litReportInfo = new ReportInfo(String.valueOf(200002));
        litReportInfo.parenttype = "-1";
        litReportInfo.parentid = "-1";
        litReportInfo.curpagetype = "98105";
        litReportInfo.curpageid = getCurrentMediaId();
        litReportInfo.eventresult = "1";
        litReportInfo.showduration = String.valueOf(duration);
        litReportInfo.timeTicks = "-1";
        litReportInfo.vsessionId = "-1";
        litReportInfo.extra = "-1";
        HashMap<String, String> map = new HashMap<>();
        map.put("status", "-1");
        map.put("common_params", getCommonParams());
        litReportInfo.appendReportPostParam(map);
        LogReportManager.getInstance().getReporter().businessLogReport("vod", getProduct(), map);
    }

    /**
     * Falls back to "-1", the same placeholder used for the other unknown report fields.
     */
    private String getCurrentMediaId() {
        return mCurrentMedia != null ? mCurrentMedia.id : "-1";
    }

    @Override
    public void safeDismiss() {
        ExposureManager.stopTrace((Activity) mContentContainer.getContext(), mContentContainer);
        mHandler.removeCallbacks(mCountRunnable);
        dismissWithoutAnim();
    }

    @Override
    public void dismiss() {
        ExposureManager.stopTrace((Activity) mContentContainer.getContext(), mContentContainer);
        mHandler.removeCallbacks(mCountRunnable);
        super.dismiss();
    }

    private void onItemClick(View view, TileShowBean item) {
        jumpToDetail(item);
        reportClick(view, item, false);
    }

    /**
     * Fills the item's own LogInfo with this page's identifiers before sending report 202000. The
     * click label is "自动" for countdown-driven jumps and empty for user clicks. A null item is
     * ignored, and a null LogInfo is still reported as is.
     */
    private void reportClick(View view, TileShowBean item, boolean isAuto) {
        if (item == null) {
            return;
        }
        LogInfo info = item.getLogInfo();
        if (info != null) {
            info.setParentid("-1");
            info.setParenttype("-1");
            info.setCurpagetype("98105");
            info.setCurpageid(getCurrentMediaId());
            info.setExtraCode("-1");
            info.thirdcurpageid = "-1";
            info.setThirdobjectid("-1");
            info.common_params = getCommonParams();
        }
        String elementType = ReportElementTypeHelper.getElementType(item.getTypeCode(), item.getSubTypeCode(), item.getProductCode());

        VodLogReportUtils.report_202000(getProduct(),
            info,
            isAuto ? "自动" : "",
            "",
            new LogElementBean(elementType, view, "content_recommand_ele"));
    }

    private Product getProduct() {
        // Only the exact code "70" maps to CINEMA; every other value, including the default "1",
        // maps to VOD.
        if (TextUtils.equals(mProductCode, "70")) {
            return Product.CINEMA;
        }
        return Product.VOD;
    }

    /**
     * Produces JSON with the single key backgroundisall: "1" in full screen, "0" otherwise. It
     * returns "-1" if the JSON cannot be built.
     */
    private String getCommonParams() {
        JSONObject object = new JSONObject();
        try {
            object.put("backgroundisall", isFullScreen ? "1" : "0");
        } catch (JSONException e) {
            LogUtil.e(TAG, "reportClick ", e);
            return "-1";
        }
        return object.toString();
    }

    /**
     * Stops the countdown and closes the dialog before anything else, so the dialog closes even
     * when the network is down and only the offline dialog appears. Otherwise it sets the item's
     * type code by screen mode and hands it to the click event handler.
     */
    private void jumpToDetail(TileShowBean item) {
        mHandler.removeCallbacks(mCountRunnable);
        safeDismiss();
        if (!UnifiedAndroidUtil.isNetworkAvailable(getContext())) {
            OfflineCounterUtil.showOfflineDialog(getContext());
            return;
        }
        if (item != null) {
            DataShowInfo showInfo = item.getShowInfo();
            // The type code is written onto the item itself, so it is still there when reportClick
            // derives the element type right after this call.
            if (isFullScreen) {
                item.setTypeCode("1013");
            } else {
                item.setTypeCode("1001");
            }
            VideoEduClickEventHandler handler = new VideoEduClickEventHandler();
            handler.handleEvent(mContext, new ItemBean(item));
            // The action string is only used in the log line below.
            String action = TileShowBean.getAction("1001", "", mProductCode);
            LogUtil.i(TAG, "jumpToDetail ", showInfo != null ? showInfo.getTitle() : "", " action ", action);
        }
    }

    /**
     * Static so that the adapter can build list card logs the same way the header does. It returns
     * null for a null item. Fields missing from a null LogInfo become empty strings, and the page
     * type is 98105.
     */
    public static CardExposureLog buildCardExposureLog(String mediaId, TileShowBean item, boolean isFullScreen, long showTs, String productCode) {
        if (item == null) {
            return null;
        }
        DataShowInfo showInfo = item.getShowInfo();
        String objectId = String.valueOf(item.getId());
        String objectName = showInfo != null ? showInfo.getTitle() : "";
        LogInfo info = item.getLogInfo();
        String clicktype = "";
        String columnid = "";
        String positionidx = "";
        String elementtype = "";
        String locateid = "";
        String algid = "";
        String recinfo = "";
        String rowidx = "";
        String elementType = ReportElementTypeHelper.getElementType(item.getTypeCode(), item.getSubTypeCode(), item.getProductCode());
        if (info != null) {
            elementtype = info.getObjecttype();
            locateid = info.getOriginal();
            algid = info.getAlgid();
            recinfo = info.getRecInfo();
            columnid = info.getColumnid();
            positionidx = info.getPosindex();
            rowidx = info.getRowindex();
        }
        CardExposureLog log = new CardExposureLog("",
            "",
            "",
            "98105",
            mediaId,//当前播放mediaID
            String.valueOf(showTs),
            clicktype,
                "",
                "",
            rowidx,
            columnid,
            positionidx,//投放位置
            productCode,//产品代码
            elementtype,
            objectId,
            locateid,
            algid,
            recinfo,
            "",
            objectName,
                "");
        JSONObject object = new JSONObject();
        try {
            object.put("backgroundisall", isFullScreen ? "1" : "0");
        } catch (JSONException e) {
            LogUtil.e("BroadcastAdapter", "reportClick ", e);
        }
        // The elementtype passed to the constructor comes from the LogInfo object type, while the
        // field set here comes from the element type helper, so the helper result is what the log
        // holds.
        log.elementid = "content_recommand_ele";
        log.elementtype = elementType;
        // If the JSON put fails, common_params still gets the string of the possibly empty object,
        // unlike getCommonParams, which returns "-1".
        log.common_params = object.toString();
        log.extra = "-1";
        return log;
    }
}
