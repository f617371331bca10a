/*
 * Shows a dialog with a row of recommended videos and a countdown that, if left alone, picks the
 * first card automatically. setData fills the recommendation view, starts the countdown and
 * reports whether the page could be shown. Key presses, horizontal touch scrolls, item clicks, the
 * back key and the voice keyword call stopCountDown. That hides the countdown, and
 * countDownFinished checks that it is visible, so an auto-pick can only happen while nobody has
 * interacted. Results go to an OnClickListener: onItemClick when a card is chosen, onKeyBack for
 * leaving, and two callbacks for the fitness and picture modes.
 */
package com.ju.vod.component.broadcast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.recommend.ui.RecommendColumView;
import com.ju.middleware.recommend.ui.RecommendPageAdapter;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.vod.imp.R;
import com.ju.vod.main.utils.ViewUtils;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;

import java.util.ArrayList;
import java.util.List;

public class BroadCastVideoTipDialog extends AbstractVoiceDialog implements RecommendPageAdapter.CallBack,
        RecommendPageAdapter.ItemClickListener, RecommendPageAdapter.VodItemClickListener,
        CountDownView.OnCountDownFinishListener {

    private static final String TAG = BroadCastVideoTipDialog.class.getSimpleName();
    /**
     * Used by getVoiceEventKeyList to register the keyword and by respondVoiceEventAction to match
     * it, so both places stay in step.
     */
    private static final String CMD1 = "返回";
    private RecommendColumView mRecomView;
    private Context mContext;
    private TextView mTipTitle;
    private OnClickListener mBackListener;
    private CountDownView mCountDownView;
    /**
     * Set only through setIsAnimaction, where a true value also starts the entry animation on
     * mRootView.
     */
    private boolean isAnimDialog = false;
    /**
     * Taken in init, so during construction; reportDisplayed subtracts it from the current elapsed
     * time to get how long the page took to show.
     */
    private long mCreateTime;
    private JuPointHoverControl mJuPointHoverControl;
    private View mRootView;
    private boolean isFitnessMode;
    /**
     * setData forwards this flag to mRecomView and uses it to choose the title style, size and
     * margin.
     */
    private boolean isPIP;
    /**
     * True between a finger DOWN/MOVE and UP/CANCEL on the recycler; onScrolled reads it to tell
     * finger scrolls from other scrolls.
     */
    private boolean inTouchMode = false;

    public BroadCastVideoTipDialog(Context context, int style) {
        super(context, style);
        init(context);
    }

    public BroadCastVideoTipDialog(Context context) {
        this(context, R.style.vod_imp_upg_mydialog);
    }

    /**
     * Only stores the flag; setData passes it to mRecomView, so it must be called before setData
     * to take effect.
     */
    public void sendFitnessClickEvent(boolean fitnessMode) {
        isFitnessMode = fitnessMode;
    }


    /**
     * Runs once from the constructor. mRootView must be inflated before setBackground and the
     * findViewById calls, and setScrollListener needs mRecomView already looked up.
     */
    protected void init(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setBackground();
        mCreateTime = SystemClock.elapsedRealtime();
        mContext = context;
        mTipTitle = (TextView) mRootView.findViewById(R.id.tip_title);
        mCountDownView = (CountDownView) mRootView.findViewById(R.id.countDownView);
        mRecomView = (RecommendColumView) mRootView.findViewById(R.id.broadcast_recycler);
        setScrollListener();
        super.setContentView(mRootView);
    }

    /**
     * Checks the direct children of mRecomView as they exist right after inflation, attaches
     * listeners to the first RecyclerView it finds, and returns; if there is no such child yet, no
     * listener is added.
     */
    private void setScrollListener() {
        if (mRecomView != null) {
            int size = mRecomView.getChildCount();
            for (int i = 0; i < size; i++) {
                View view = mRecomView.getChildAt(i);
                if (view instanceof RecyclerView) {
                    RecyclerView recyclerView = (RecyclerView) view;
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            // Only a horizontal scroll made while a finger is down stops the
                            // countdown; scrolls with no touch in progress leave it running.
                            if (inTouchMode && dx != 0 && dy == 0) {
                                stopCountDown();
                            }
                        }

                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            dealOnScrollStateChanged(recyclerView, newState);
                        }
                    });

                    recyclerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    inTouchMode = true;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    inTouchMode = true;
                                    break;
                                case MotionEvent.ACTION_CANCEL:
                                    inTouchMode = false;
                                    break;
                                case MotionEvent.ACTION_UP:
                                    inTouchMode = false;
                                    break;
                            }
                            // Returning false leaves the event unconsumed, so the RecyclerView
                            // still receives it and scrolls.
                            return false;
                        }
                    });
                    return;
                }
            }
        }
    }

    /**
     * Outside hover touch mode it only clears isScrolling on IDLE. isScrolling is static on
     * JuPointControlHoverListener, so it is shared state and must be cleared on IDLE.
     */
    private void dealOnScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
            JuPointControlHoverListener.isScrolling = false;
        }
        if (!JuHoverHelper.sTouchMode) {
            return;
        }

        // Created lazily on the first scroll-state change in hover touch mode and reused
        // afterwards.
        if (mJuPointHoverControl == null) {
            mJuPointHoverControl = new JuPointHoverControl();
        }

        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                JuPointControlHoverListener.isScrolling = true;
                mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                JuPointControlHoverListener.isScrolling = false;
                break;
            default:
                break;
        }
    }

    private void setBackground() {
        mRootView.setBackgroundResource(R.drawable.style_page_bg_sub);
    }

    protected int getLayoutId() {
        return R.layout.vod_imp_dialog_broadcast_tip;
    }

    public void setOnBackListener(OnClickListener listener) {
        mBackListener = listener;
    }

    /**
     * The countdown starts and the listener is registered before the list is checked, so the
     * countdown also runs when the list is empty or its first column has no tiles. Only the first
     * column is shown, and its first tile supplies the title.
     */
    public void setData(List<ColumnShowBean> list, String complexId, String ids, String responseArr) {
        mCountDownView.startCountDown();
        mCountDownView.setAddCountDownListener(this);
        mTipTitle.setVisibility(View.VISIBLE);
        mCountDownView.setVisibility(View.VISIBLE);
        if (list != null && list.size() > 0 && list.get(0).getTiles() != null && list.get(0).getTiles().length > 0) {
            ColumnShowBean bean = list.get(0);
            TileShowBean bean2 = list.get(0).getTiles()[0];
            // Falls back to the main title string when the first tile, its show info or its title
            // is missing; only the per-video title is marked selected.
            if (bean2 != null && bean2.getShowInfo() != null && !TextUtils.isEmpty(bean2.getShowInfo().getTitle())) {
                mTipTitle.setText(mContext.getResources().getString(R.string.vod_imp_play_related_video_title_period, bean2.getShowInfo().getTitle()));
                mTipTitle.setSelected(true);
            } else {
                mTipTitle.setText(mContext.getResources().getString(R.string.vod_imp_play_related_video_title_main));
            }
            // Any exception while parsing or setting up the view reports a "0" result, stops the
            // countdown and asks the listener to leave, the same as a back press.
            try {
                TemplateData templateData = new Parser(mContext).parse(bean);
                mRecomView.setHorizontalSpacing(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_48));
                LogUtil.i(TAG, "isFitnessMode is ", isFitnessMode);
                mRecomView.sendFitnessClickEvent(isFitnessMode);
                mRecomView.sendPIPClickEvent(isPIP);
                // For example, with isPIP true the title becomes bold sans-serif at dimen_36 and
                // the recycler gets a -28 left margin; otherwise it uses the default face at
                // dimen_50 with no margin.
                if (isPIP) {
                    mRecomView.setTitleTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    mRecomView.setTitleParam(null, 0, getContext().getResources().getDimensionPixelSize(R.dimen.dimen_36));
                    mRecomView.setRecyclerViewMargin(-28, 0, 0, 0);
                } else {
                    mRecomView.setTitleTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    mRecomView.setTitleParam(null, 0, getContext().getResources().getDimensionPixelSize(R.dimen.dimen_50));
                    mRecomView.setRecyclerViewMargin(0, 0, 0, 0);
                }
                mRecomView.setPreviousRecInfo(responseArr);
                mRecomView.setTitleMargin(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_96), 0, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_96), 0);
                mRecomView.setViewWidthAndHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_396), mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_222));
                mRecomView.updateRecyclerView(templateData, false, (Activity) mContext, null, "", false, true, null, null, this, true);
                mRecomView.setRecyclerViewPadding(
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_96),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_20),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_48),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_96));
                mRecomView.setItemClickListener(this);
                mRecomView.setVodItemClickListener(this);
                // The "1" result is reported only after every setup call above has succeeded.
                reportDisplayed(ids, complexId, true);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(TAG, "setData--e--", e);
                reportDisplayed(ids, complexId, false);
                stopCountDown();
                if(mBackListener != null){
                    mBackListener.onKeyBack();
                }
            }
        }
        // Posted so that focus is requested after the current message finishes and the content is
        // attached; it runs even when no data was bound.
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                mRecomView.requestFocus();
                setChildRequesFocus();
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Example: constructed at 10000 ms elapsed and reported at 10350 ms, it sends showduration 350
     * with eventresult "1" or "0".
     */
    private void reportDisplayed(String ids, String complexid, boolean hasData) {
        String result;
        if (hasData) {
            result = "1";
        } else {
            result = "0";
        }
        long duration = SystemClock.elapsedRealtime() - mCreateTime;
        PageShowLogInfo.Builder builder = new PageShowLogInfo.Builder()
                .addition(VodLogReportUtils.getAddition())
                .productcode("1")
                .curpagetype("98105")
                .curpageid(complexid)
                .showduration(duration)
                .timeticks(String.valueOf(SystemClock.elapsedRealtime()))
                .eventresult(result)
                .parenttype("-1")
                .parentid("-1")
                .vsessionid("-1")
                .extra("-1")
                .userpkg("-1")
                .status("-1")
                .component("-1");
        View root = null;
        // A page view is attached only when the dialog has a window and a decor view; otherwise
        // the log is sent without it.
        if (getWindow() != null && getWindow().getDecorView() != null) {
            root = getWindow().getDecorView().getRootView();
        }
        if (root != null) {
            builder.pageView(root, "BroadcastVideoTipDialog", null);
        }
        // The same show event goes to two reporters, both using page type 98105, the complex id,
        // the duration and the result.
        VodLogReporterV2.report200002(builder.build());
        // 统一上报
        LogReportManager.getInstance().report_200002(Product.VOD, "98105", complexid, duration, result, "-1");
    }

    /**
     * Does nothing once stopCountDown has hidden the countdown view. Otherwise it clicks the first
     * card and then reports onItemClick to the listener.
     */
    @Override
    public void countDownFinished() {
        if (mCountDownView.getVisibility() == View.VISIBLE) {
            if (mRecomView != null) {
                mRecomView.clickFistView();
            }
            if (mBackListener != null) {
                mBackListener.onItemClick();
            }
        }
    }

    /**
     * A false value only records and logs the flag; the animation starts only on true.
     */
    public void setIsAnimaction(boolean isAnimaction) {
        isAnimDialog = isAnimaction;
        LogUtil.i(TAG, "isAnimDialog ", isAnimaction);
        if (isAnimDialog) {
            ViewUtils.startViewAnim(mRootView, getContext());
        }
    }

    /**
     * Stops the countdown for any action, but shakes the view and consumes the event only when the
     * action is 0 (ACTION_DOWN); other actions return false.
     */
    @Override
    public boolean onLeftKeyEvent(View view, int KeyCode, int aciond) {
        stopCountDown();
        if (aciond == 0) {
            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(KeyCode), view);
            return true;
        }
        return false;
    }

    /**
     * Up, right and down always shake the focused view and consume the key without touching the
     * countdown.
     */
    @Override
    public boolean onUpKeyEvent(View view, int KeyCode, int aciond) {
        UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(KeyCode), view);
        return true;
    }

    @Override
    public boolean onRightKeyEvent(View view, int KeyCode, int aciond) {
        UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(KeyCode), view);
        return true;
    }

    @Override
    public boolean onDownKeyEvent(View view, int KeyCode, int aciond) {
        UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(KeyCode), view);
        return true;
    }

    /**
     * Returning false leaves Back to dispatchKeyEvent, which stops the countdown and calls the
     * listener.
     */
    @Override
    public boolean onBackKeyEvent(View view, int KeyCode, int aciond) {
        return false;
    }

    /**
     * Focuses the container first, then lets it place focus on its first child.
     */
    public void setChildRequesFocus() {
        if (mRecomView != null) {
            mRecomView.requestFocus();
            mRecomView.setFirstFocus();
        }
    }

    /**
     * Uses INVISIBLE, which keeps the layout space, and countDownFinished relies on that
     * visibility check. Only mCountDownView is null-checked, because mTipTitle is set alongside it
     * in init.
     */
    public void stopCountDown() {
        LogUtil.i(TAG, "stopCountDown");
        if (mCountDownView != null) {
            mTipTitle.setVisibility(View.INVISIBLE);
            mCountDownView.setVisibility(View.INVISIBLE);
            mCountDownView.stopCountDown();
        }
    }

    /**
     * Stops the countdown first so that countDownFinished cannot also click a card after the user
     * has chosen one.
     */
    @Override
    public void onItemClick(int i) {
        stopCountDown();
        if (mBackListener != null) {
            mBackListener.onItemClick();
        }
    }


    /**
     * Left and right keys stop the countdown; returning false lets the key continue through normal
     * handling.
     */
    @Override
    public boolean onKeyEvent(View view, int KeyCode, int aciond) {
        if (KeyCode == KeyEvent.KEYCODE_DPAD_RIGHT || KeyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            stopCountDown();
        }
        return false;
    }

    /**
     * Passes the tile to the listener; unlike onItemClick, it does not stop the countdown.
     */
    @Override
    public void fitnessModeOnItemClick(TileShowBean bean) {
        if(mBackListener != null){
            mBackListener.fitnessVideoModelLoadOtherVideo(bean);
        }
    }

    @Override
    public void pipModeOnItemClick(View view, ItemBean data, TileShowBean bean) {
        if(mBackListener != null){
            mBackListener.pictureModelLoadOtherVideo(bean);
        }
    }


    @Override
    public void onCustomCardClick(View v) {

    }

    /**
     * onItemClick follows a pick by the user or by the countdown. onKeyBack follows the back key,
     * the voice keyword or a setData failure. The two load methods receive the chosen tile in
     * fitness or picture mode.
     */
    public interface OnClickListener {
        void onItemClick();
        void onKeyBack();
        void fitnessVideoModelLoadOtherVideo(TileShowBean bean);
        void pictureModelLoadOtherVideo(TileShowBean bean);
    }

    /**
     * Back ACTION_DOWN is consumed only when a listener is set; without one, and for ACTION_UP,
     * the event reaches super and gets the default dialog handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (action == KeyEvent.ACTION_DOWN) {
                    stopCountDown();
                    if (mBackListener != null) {
                        mBackListener.onKeyBack();
                        return true;
                    }
                }
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The play voice command clicks the currently focused card, while the countdown clicks the
     * first card. It always reports the command as handled.
     */
    @Override
    public boolean respondPLayAction(VoiceMessage message, Handler handler) {
        LogUtil.i(TAG, "respondPLayAction, ", message);
        stopCountDown();
        if (mRecomView != null) {
            mRecomView.clickFocusView();
        }
        return true;
    }

    /**
     * Returning false leaves episode navigation commands unhandled by this dialog.
     */
    @Override
    public boolean respondPreviousEpisodeAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondNextEpisodeAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    /**
     * Dismisses the dialog itself before calling onKeyBack, unlike the back key path. Exceptions,
     * such as a null message, are logged and give false.
     */
    @Override
    public boolean respondVoiceEventAction(VoiceMessage mVoiceMessage, Handler mAuiCommonHandler) {
        LogUtil.i(TAG, "respondVoiceEventAction() ", mVoiceMessage);
        try {
            String cmd = mVoiceMessage.getmKeyword();
            if (CMD1.equals(cmd)) {
                stopCountDown();
                dismiss();
                if (mBackListener != null) {
                    mBackListener.onKeyBack();
                }
                return true;
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "respondVoiceEventAction Exception, ", e);
        }
        return false;
    }

    /**
     * Builds a new list on each call containing only CMD1.
     */
    @Override
    public List<String> getVoiceEventKeyList() {
        List<String> keys = new ArrayList<>();
        keys.add(CMD1);
        return keys;
    }
}
