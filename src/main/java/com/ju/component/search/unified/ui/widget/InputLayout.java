/*
 * Turns on-screen keyboard edits into debounced search requests for the hosting search activity,
 * and runs the QR-code and voice entry beside the input box. The keyboard reports edits through
 * onAdd, onDel and onClear. These change the text and then either schedule delayRun, which asks
 * for suggestions or friends, or call handleClearAll, which posts mClearRunable to bring back the
 * empty state. The guide words shown in the empty input and the voice tip are fetched per scene
 * code, merged with a copy cached in shared preferences and with built-in defaults, and then drawn
 * on the main thread. The QR entry shows a popup code and registers push polling, and phoneSearch
 * turns pushed messages into searches while dropping quick repeats. activity and searchPresenter
 * are resolved lazily from the context, so most methods need this layout to sit inside a
 * UnifiedSearchActivity that has been attached.
 */
package com.ju.component.search.unified.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ju.component.search.IBusinessExtApi;
import com.ju.component.search.SearchApiImp;
import com.ju.component.search.imp.R;
import com.ju.component.search.old.common.ReportGlobalValue;
import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.report.OriginExposureReporter;
import com.ju.component.search.report.SearchReportHelper;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.component.search.suggestionWord.SuggestionWordResp;
import com.ju.component.search.unified.CommonHelper;
import com.ju.component.search.unified.base.BaseSearchParam;
import com.ju.component.search.unified.hotword.HotWordLayout;
import com.ju.component.search.unified.phonesearch.CodeDialog;
import com.ju.component.search.unified.phonesearch.PhoneSearchInfo;
import com.ju.component.search.unified.phonesearch.qrcode.PollingModule;
import com.ju.component.search.unified.phonesearch.qrtoast.QrToast;
import com.ju.component.search.unified.ui.DefaultCursor;
import com.ju.component.search.unified.ui.UnifiedSearchActivity;
import com.ju.component.search.unified.ui.UnifiedSearchPresenter;
import com.ju.component.search.unified.ui.keyboard.SearchCursorTextView;
import com.ju.component.search.unified.ui.keyboard.impl.SearchOnInputChangeListener;
import com.ju.component.search.unified.utils.SearchAutoTest;
import com.ju.component.search.unified.utils.Utils;
import com.ju.feedback.toast.JuToast;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.Qrcode.QrUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.DeviceInfoUtils;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.api.service.data.ISharedPreferenceService;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.syssearch.bean.SearchGuideWordBean;
import com.ju.syssearch.entity.SearchGuideWordParam;
import com.ju.syssearch.entity.SearchGuideWordResp;
import com.ju.syssearch.entity.SearchGuideWordResp.GuideWord;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.keyboard.KeyBoardOnFocusMoveListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the input-change listener so the keyboard view reports edits here. It is also an
 * exposure container, so the guide-word area can be added to exposure reports while the input is
 * empty.
 */
public class InputLayout extends FrameLayout implements SearchOnInputChangeListener, IExposureExternalContainer {
    /**
     * Tag key under which the presenter is attached to the input view and to the voice tip, next
     * to the highlight text tags.
     */
    public static final int TAG_OBJECT = R.id.search_imp_id_object;

    private SearchCursorTextView inputView;
    private TextView codeTextView;
    private UnifiedKeyboardView keyboardView;
    private ImageView tipImage;
    private View qrLayout;
    private View voiceLayout;
    /**
     * Last focused descendant, recorded in requestChildFocus and used by dispatchFocus and
     * requestFocusView to put focus back where it was.
     */
    private View focusView;
    private OriginExposureReporter mExposureReporter;
    private UnifiedSearchPresenter searchPresenter;
    private UnifiedSearchActivity activity;
    private Context mContext;
    private CodeDialog mCodeDialog;
    private String mSceneCode;
    /**
     * True when initReporter received a business extension API; this is handed to the QR popup's
     * reporter.
     */
    private boolean mIsExtApi;

    /**
     * Elapsed-realtime stamp of the previous edit, used by delayRequest to tell a fast sequence of
     * key presses from a single one.
     */
    private long lastInputStamp = 0L;


    public InputLayout(Context context) {
        super(context);

        // Only inflates the layout; children are looked up later in onFinishInflate, once
        // inflation has completed.
        init(context);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    private static final String TAG = "InputLayout";
    /**
     * Debounce window in milliseconds; three times this value (600 ms) is the wait before
     * mClearRunable resets the empty state.
     */
    private static final int DELAY = 200;
    /**
     * Extra wait before a digits-only query is sent in social search mode, so the exact-search
     * notice can be shown first.
     */
    private static final int EXACT_USER_SEARCH_DELAY = 1400;
    /**
     * Shared-preference key holding a JSON list of guide words, tagged by scene code, inside the
     * file named below.
     */
    private static final String KEY_GUIDE_WORD = "guide_word_list";
    private static final String SP_GUIDE_FILE = "search_guide_word";

    /**
     * Main-looper handler used to move guide-word results onto the main thread before any view is
     * touched.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The guide-word bean is created lazily in requestGuideWord, so it is still null if no
        // guide word was ever requested.
        if (mSearchGuideWordBean != null) {
            mSearchGuideWordBean.onDestroy();
        }
    }

    /**
     * Posted by handleClearAll after 600 ms and cancelled by any later clear or by a suggestion
     * request. It shows progress and hides results. In social mode it asks for default friend
     * recommendations with an empty query. Otherwise it clears the suggestions, sets mClearingData
     * so the activity knows a reset is in progress, and requests the original word list.
     */
    private Runnable mClearRunable = new Runnable() {
        @Override
        public void run() {
            activity.showProgress(true);
            activity.hideSearchResult();
            //社交搜索模式下，清空则显示默认联系人
            if (activity.isSocialFriendSearchMode()) {
                activity.requestSocialFriendRecommend("");
            } else {
                activity.showSuggestionWord("", null,0);
                activity.mClearingData = true;
                if (searchPresenter != null) {
                    searchPresenter.requestOriginWord();
                }
            }
        }
    };

    /**
     * Runs in two passes. When mIsChecked is false it only sets the flag and reposts itself, so
     * the real request goes out one message later. delayRequest resets the flag, so each new edit
     * restarts both passes. Example: a key pressed after a long pause is posted at once, marks
     * itself checked, reposts, and sends the request on the second run.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (mIsChecked) {//被checked过才会执行
                // Clearing isDelaying lets focusToRight move focus out of the keyboard again.
                isDelaying = false;
                //下发搜索请求
                ReportGlobalValue.tabIndex = 0;
                String input = inputView.getInput();
                // Text that became empty before the debounce fired takes the clear path instead of
                // a request.
                if (TextUtils.isEmpty(input)) {
                    //执行清空操作
                    handleClearAll();
                } else {
                    ReportGlobalValue.searchKey = input;
                    //社交搜索模式下执行请求数据
                    if (activity.isSocialFriendSearchMode()) {
                        // Only a non-empty, all-digit query counts as an exact phone lookup.
                        boolean isDigitInput = !TextUtils.isEmpty(input) && TextUtils.isDigitsOnly(input);
                        //手机精准搜索
                        if (isDigitInput && !phoneSearchDelay) {
                            phoneSearchDelay = true;
                            activity.showExactSearchNotice();
                            postDelayed(delayRun, EXACT_USER_SEARCH_DELAY);
                        } else {
                            phoneSearchDelay = false;
                        }
                        if (!isDigitInput || !phoneSearchDelay) {
                            activity.requestSocialFriendByInput(input, 1, false, 0);
                        }
                    } else {//普通搜索请求
                        // Without a presenter nothing can be requested, so the run stops after
                        // logging.
                        if (null == searchPresenter) {
                            LogUtil.w(TAG, "delayRun run: searchPresenter is null");
                            return;
                        }
                        // Cancels a pending clear so the reset does not overwrite the suggestions
                        // for the new text.
                        removeCallbacks(mClearRunable);
                        searchPresenter.requestSuggestionWord(input, 1);
                    }
                }
                // Resets the flag so the next scheduling again goes through the reposting first
                // pass.
                mIsChecked = false;
            } else {
                mIsChecked = true;
                post(delayRun);
            }
        }
    };

    //状态检查
    private boolean isDelaying = false;
    private boolean mIsChecked = false;

    /**
     * Set on the first pass of a digit query in social mode and reset on the delayed pass, so only
     * that pass sends the request.
     */
    private boolean phoneSearchDelay = false;

    /**
     * Type values for requestFocusView: default layout focus, the keyboard's delete key, or the
     * last recorded focused child.
     */
    public static final int FOCUS_DEFAULT = 0;
    public static final int FOCUS_BACKSPACE = 1;
    public static final int FOCUS_LAST_VIEW = 2;

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.search_cmp_unifiedsearch_input, this);
    }

    /**
     * Returns an empty string before inflation has found the input view.
     */
    public String getInput() {
        if (inputView != null) {
            return inputView.getInput();
        }
        return "";
    }

    /**
     * Decides whether a rightward focus move out of the keyboard is consumed. Returning true keeps
     * focus where it is. The checks run in this order: a pending debounced search, a visible
     * progress indicator, then the hot-word listener (which also reports the move), then the
     * general lost-focus listener. Returning false lets the default focus search run.
     */
    private class KeyboardFocusManager extends KeyBoardOnFocusMoveListener {
        @Override
        public boolean focusToRight(View focusedView) {
            if (isDelaying) {//如果在延时搜索中，则屏蔽焦点右移
                LogUtil.d(TAG, "exception state-is Delaying");
                return true;
            } else if (activity.isProgrssShowing()) {
                LogUtil.i(TAG, "focusToRight: isProgrssShowing");
                return true;
            } else if (mOnLostFocusToHotWordListener != null && mOnLostFocusToHotWordListener.onKeyRight()) {
                LogUtil.i(TAG, "KeyboardFocusManager focusToRight mOnLostFocusToHotWordListener=", mOnLostFocusToHotWordListener);
                activity.reportInputToHotWord(focusedView);
                return true;
            } else if (mOnLostFocusListener != null && mOnLostFocusListener.onKeyRight()) {
                LogUtil.i(TAG, "KeyboardFocusManager focusToRight mOnLostFocusListener=", mOnLostFocusListener);
                return true;
            }
            return false;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Wires the keyboard to write into inputView and to call back onAdd, onDel and onClear on
        // this layout. It also attaches the key, click, touch and focus handlers to the QR entry.
        inputView = findViewById(R.id.input_show_view);
        keyboardView = findViewById(R.id.keyboard_layout);
        inputView.setUnderLine(findViewById(R.id.input_under_line));
        qrLayout = findViewById(R.id.search_qr_layout);
        voiceLayout = findViewById(R.id.search_voice_layout);
        // The input display shows no cursor; its text is always set by this layout.
        inputView.setCursorExist(false);
        keyboardView.setInputView(inputView);
        keyboardView.setInputChangeListener(this);
        keyboardView.setFocusMoveListener(new KeyboardFocusManager());
        qrLayout.setOnFocusChangeListener(focusChangeListener);
        qrLayout.setOnKeyListener(onKeyListener);
        qrLayout.setOnClickListener(mQrClickListener);
        // Consumes ACTION_DOWN after requesting focus from touch, so a touch focuses the QR entry
        // and the focus listener's popup path runs. Other touch actions are not handled here.
        qrLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                int id = action & MotionEvent.ACTION_MASK;
                switch (id) {
                    case MotionEvent.ACTION_DOWN:
                        LogUtil.i(TAG, "onTouch: ");
                        view.requestFocusFromTouch();
                        return true;
                }
                return false;
            }
        });
        // One-shot listener: after the first layout it clears the recorded focus, lets
        // dispatchFocus fall back to the keyboard's default key, and then unregisters itself.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                focusView = null;
                dispatchFocus();
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // Shows the delete prompt when focus arrives on the delete button from a keyboard key or
        // from the hover control's temporary view, but only while there is text to delete. The
        // prompt is dismissed whenever focus leaves the delete button.
        getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) -> {
            if (inputView == null) {
                return;
            }

            if (keyboardView.isDeleteButton(oldFocus)) {
                keyboardView.dismissDeleteActionPrompt();
            } else if (!TextUtils.isEmpty(inputView.getInput()) && keyboardView.isDeleteButton(newFocus)
                    && (keyboardView.isKeyboardItemView(oldFocus) || handleDeletePromptInHover(oldFocus))) {
                keyboardView.showDeleteActionPrompt();
            }
        });
    }

    /**
     * True when the view that lost focus is the hover control's temporary view for this layout;
     * false when there is no activity or hover control.
     */
    private boolean handleDeletePromptInHover(View oldFocus) {
        if (activity != null && activity.getHoverControl() != null) {
            return activity.getHoverControl().getTempView(this) == oldFocus;
        }

        return false;
    }

    /**
     * Back moves focus to the keyboard's default key.
     */
    public void onBackPressed() {
        LogUtil.i(TAG, "onBackPressed");
        if (keyboardView != null) {
            keyboardView.dispatchDefaultFocus();
        }
    }

    /**
     * Chooses which entry, QR or voice, is visible for the current scene code.
     */
    private void updateVoiceLayout() {
        LogUtil.i(TAG, "updateVoiceLayout: mSceneCode=", mSceneCode);
        // The views are looked up again when this runs before onFinishInflate has stored them.
        if (qrLayout == null || voiceLayout == null) {
            //避免0控件模式下，构造函数还未inflate，但是该方法经常在构造函数后连着其他函数被调用
            //改时机需要已经inflate才行
            qrLayout = findViewById(R.id.search_qr_layout);
            voiceLayout = findViewById(R.id.search_voice_layout);
        }
        if (Utils.isNewTV()) {
            // 同行版业务 不支持扫码和语音搜索
            qrLayout.setVisibility(GONE);
            voiceLayout.setVisibility(GONE);
            return;
        }
        // QR is shown when voice is unsupported or the scene is the cinema projection scene;
        // otherwise voice is shown. Without a Bluetooth remote, voice gets a different first tip
        // line.
        if (!Utils.supportVoice(mContext) || Utils.isCinemaForProjection(mSceneCode)) {//都是默认展示qr，投影默认展示qr，交互展示语音
            voiceLayout.setVisibility(GONE);
            qrLayout.setVisibility(VISIBLE);
        } else {
            qrLayout.setVisibility(GONE);
            voiceLayout.setVisibility(VISIBLE);
            if (!Utils.supportRemoteBluetooth(true)) {
                TextView voiceTip1TextView = voiceLayout.findViewById(R.id.search_voice_tip1);
                voiceTip1TextView.setText(R.string.search_cmp_voice_tip1_no_bluetooth);
            }
        }
    }

    /**
     * Storing the scene code and refreshing the entries in one call keeps the visible entry in
     * step with the scene.
     */
    public void setSceneCode(String code) {
        mSceneCode = code;

        updateVoiceLayout();
    }

    private SearchGuideWordBean mSearchGuideWordBean;

    /**
     * 拉取默认输入框引导词
     */
    public void initGuideWord(IBusinessExtApi api, int tvSearchMode) {
        // Maps the resolved search mode to a guide-word scene code. Any extension API forces mode
        // 83, and modes not listed fall back to "normalUnified". Example: with no API and a
        // resolved mode of 1006, the scene code is "educ". When Utils.isNewTV() is true, that
        // scene code replaces whatever the mapping produced.
        int currentTvMode = BaseSearchParam.getCurrentSearchMode(tvSearchMode);
        LogUtil.d(TAG, "initGuideWord currentTvMode=", currentTvMode, "IBusinessExtApi=", api);
        if (api != null) {
            currentTvMode = 83;
        }
        //需要特殊处理的模式才拉取默认引导词，不做处理的一律归纳到综合搜一
        final String sceneCode;
        switch (currentTvMode) {
            case 83:
                sceneCode = "normalMusic";
                break;
            case 1:
            case 1005:
            case 1006:
                sceneCode = "educ";
                break;
            case 1007:
                sceneCode = "edu";
                break;
            case 1008:
                sceneCode = "normalApp";
                break;
            default:
                sceneCode = "normalUnified";
                break;
        }
        //同行版APP场景下，需要拉取同行版默认的引导词，跟常规场景区分开来
        requestGuideWord(Utils.isNewTV() ? "hxglplaylet" : sceneCode);
    }

    /**
     * 拉取默认输入框引导词
     */
    private void requestGuideWord(String sceneCode) {
        // The bean is created once and reused, but onCreate runs on every request. A
        // JuSysException from onCreate is only printed, and the request is still sent.
        if (null == mSearchGuideWordBean) {
            mSearchGuideWordBean = new SearchGuideWordBean();
        }

        SearchGuideWordParam param = new SearchGuideWordParam(sceneCode);
        try {
            mSearchGuideWordBean.onCreate(getContext());
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        mSearchGuideWordBean.request(param, new AbsRequestBean.ICallback<SearchGuideWordResp>() {
            @Override
            public void onSuccess(SearchGuideWordResp data) {
                LogUtil.i(TAG, "initGuideWord: SearchGuideWordResp data=", data);
                GuideWord guideWord;
                final boolean update;
                if (data == null || data.wordList == null || data.wordList.isEmpty()) {
                    guideWord = loadGuideWord(sceneCode);
                    update = false;
                } else {
                    guideWord = data.wordList.get(0);
                    if (guideWord != null) {
                        final GuideWord cache = loadGuideWord(sceneCode);
                        final GuideWord def = getDefaultGuideWord(sceneCode);
                        //兼容服务器只下发了部分guideWord
                        if (TextUtils.isEmpty(guideWord.inputGuideWord)) {
                            guideWord.inputGuideWord = !TextUtils.isEmpty(cache.inputGuideWord) ? cache.inputGuideWord : def.inputGuideWord;
                        }
                        if (TextUtils.isEmpty(guideWord.voiceGuideWord)) {
                            guideWord.voiceGuideWord = !TextUtils.isEmpty(cache.voiceGuideWord) ? cache.voiceGuideWord : def.voiceGuideWord;
                        }
                        update = true;
                        guideWord.sceneCode = sceneCode;
                    } else {
                        guideWord = loadGuideWord(sceneCode);
                        update = false;
                    }
                }
                final GuideWord shown = guideWord;
                // View updates are posted to the main looper; saving the merged word happens on
                // the callback's thread.
                mHandler.post(() -> showGuideWord(shown));

                LogUtil.i(TAG, "initGuideWord: update=", update, ", guideWord=", guideWord);
                if (update) {
                    saveGuideWordList(guideWord);
                }
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace errorTrace, Exception e) {
                // On a network failure the cached word is shown, or the built-in default when
                // nothing is cached.
                final GuideWord cache = loadGuideWord(sceneCode);
                mHandler.post(() -> showGuideWord(cache));
            }
        });
    }

    /**
     * Sets the input's empty-state text and the voice tip from the guide word. Exposure visibility
     * is switched off before the change and back on after it. The highlight texts parsed from the
     * markup are stored as view tags next to the presenter.
     */
    private void showGuideWord(GuideWord guideWord) {
        ExposureHelper.onRecyclerViewVisbieChanged((Activity) (getContext()), this, false);
        final DefaultCursor guideCursor = new DefaultCursor(guideWord.inputGuideWord);
        inputView.setEmptySpan(guideCursor);
        inputView.setTag(IdHelp.getViewDataTag(), guideCursor.highlightText0);
        inputView.setTag(HotWordLayout.TAG_OBJECT, guideCursor.highlightText1);
        inputView.setTag(TAG_OBJECT, searchPresenter);

        final TextView voiceTip2 = voiceLayout.findViewById(R.id.search_voice_tip2);
        final DefaultCursor defaultCursor = new DefaultCursor(guideWord.voiceGuideWord);
        voiceTip2.setText(defaultCursor.showCursor());
        // Old voice tags are cleared before the new highlight text is attached to the tip.
        VoiceUtils.clearVoiceTag(voiceTip2);
        voiceTip2.setTag(IdHelp.getViewDataTag(), defaultCursor.highlightText0);
        voiceTip2.setTag(TAG_OBJECT, searchPresenter);

        LogUtil.d(TAG, "showGuideWord: guideCursor.highlightText0 = ", guideCursor.highlightText0,
                ", guideCursor.highlightText1 = ", guideCursor.highlightText1,
                ", defaultCursor.highlightText0 = ", defaultCursor.highlightText0);
        ExposureHelper.onRecyclerViewVisbieChanged((Activity) (getContext()), this, true);
    }

    /**
     * 保存引导词
     */
    private synchronized void saveGuideWordList(GuideWord guideWord) {
        if (guideWord == null || TextUtils.isEmpty(guideWord.sceneCode)) {
            LogUtil.w(TAG, "saveGuideWordList: guideWord=", guideWord);
            return;
        }

        final ISharedPreferenceService service = SearchApiImp.getPlatService(ISharedPreferenceService.class);
        if (service == null) {
            LogUtil.w(TAG, "saveGuideWordList: service is null");
            return;
        }
        final SharedPreferences sp = service.getHostSp(SP_GUIDE_FILE, Context.MODE_PRIVATE);
        final String guideWordJson = sp.getString(KEY_GUIDE_WORD, null);
        List<GuideWord> list;
        try {
            list = JsonUtil.parseList(guideWordJson, GuideWord.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            list = null;
        }

        if (list == null) {
            list = new ArrayList<>();
        }
        for (GuideWord item : list) {
            if (guideWord.sceneCode.equals(item.sceneCode)) {
                list.remove(item);
                break;
            }
        }

        list.add(guideWord);

        final String json = JsonUtil.serialize(list, GuideWord.class);
        sp.edit().putString(KEY_GUIDE_WORD, json).apply();
    }

    /**
     * 加载引导词
     */
    private synchronized GuideWord loadGuideWord(String sceneCode) {
        if (TextUtils.isEmpty(sceneCode)) {
            LogUtil.w(TAG, "loadGuideWord: sceneCode=", sceneCode);
            return getDefaultGuideWord(sceneCode);
        } else {
            final ISharedPreferenceService service = SearchApiImp.getPlatService(ISharedPreferenceService.class);
            if (service == null) {
                LogUtil.w(TAG, "loadGuideWord: service is null");
                return getDefaultGuideWord(sceneCode);
            }
            final SharedPreferences sp = service.getHostSp(SP_GUIDE_FILE, Context.MODE_PRIVATE);
            final String guideWordJson = sp.getString(KEY_GUIDE_WORD, null);
            List<GuideWord> list;
            try {
                list = JsonUtil.parseList(guideWordJson, GuideWord.class);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                list = null;
            }

            if (list == null) {
                return getDefaultGuideWord(sceneCode);
            } else {
                for (GuideWord item : list) {
                    if (item == null) {
                        break;
                    }

                    if (sceneCode.equals(item.sceneCode)) {
                        LogUtil.i(TAG, "loadGuideWord: item=", item);
                        return item;
                    }
                }
                return getDefaultGuideWord(sceneCode);
            }
        }
    }

    /**
     * 获取默认引导词
     */
    private GuideWord getDefaultGuideWord(String sceneCode) {
        final GuideWord item = new GuideWord();
        if ("edu".equals(sceneCode)) {
            item.inputGuideWord = "输入“<start>GS</start>”搜索“<start>古诗</start>”";
            item.voiceGuideWord = "“<start>人教版</start>”";
        } else if ("educ".equals(sceneCode)) {
            item.inputGuideWord = "输入“<start>WWD</start>”搜索“<start>汪汪队</start>”";
            item.voiceGuideWord = "“<start>小猪佩奇</start>”";
        } else if ("normalMusic".equals(sceneCode)) {
            item.inputGuideWord = "输入“<start>ZJL</start>”搜索“<start>周杰伦</start>”";
            item.voiceGuideWord = "“<start>网络热歌</start>”";
        } else if ("normalApp".equals(sceneCode)) {
            item.inputGuideWord = "输入“<start>MGTV</start>”搜索“<start>芒果TV</start>”";
            item.voiceGuideWord = "“<start>B站</start>”";
        } else if ("hxglplaylet".equals(sceneCode)) {
            item.inputGuideWord = "输入“<start>SHT</start>”搜索“<start>上海滩</start>”";
        } else {
            item.inputGuideWord = "输入“<start>CJH</start>”搜索“<start>长津湖</start>”";
            item.voiceGuideWord = "“<start>奔跑吧</start>”";
        }

        item.sceneCode = sceneCode;
        return item;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        initSearchPresenter();
    }

    /**
     * 清除输入框中的内容
     */
    public void clearInputView(final String content, boolean delay) {
        LogUtil.i(TAG, "clearInputView,content:", content);
        String value = content;
        if (!TextUtils.isEmpty(value)) {
            value = value.replace("<start>", "");
            value = value.replace("</start>", "");
        }
        handleClearAll(delay);
        ReportGlobalValue.searchKey = value;
    }


    /**
     * Unlike getInput, this does not check for null, so it needs the layout to be inflated.
     */
    public String getInputContent() {
        return inputView.getInput();
    }

    @Override
    public void onAdd(final String input) {
        if (inputView == null || inputView.getInput() == null) {
            return;
        }
        final int length = inputView.getInput().length();
        if (length >= 50) {
            ToastHelper.makeText(getContext(), R.string.search_cmp_unified_search_max_50, 2000).show();
            return;
        }
        // The first character of a new query resets the presenter's index and sequence, and
        // triggers two exposure refreshes: one immediate and one deferred.
        if (length == 0) {
            if (searchPresenter != null) {
                searchPresenter.resetIndexAndSequence();
            }

            ExposureHelper.onRecyclerViewScrollChanged((Activity) (getContext()), this, true);//swtiched影响推荐区，需要传参为true
            ExposureHelper.onRecyclerViewScrollChanged((Activity) (getContext()), this,false);//false代表延迟处理，兼容软键盘弹起导致的切换到更多精品

        }
        activity.hideRecommend();
        activity.hideHotWordLayout();
        activity.hideSearchResult();
        // New input must cancel the clearing state so an error from the reset request is not
        // handled.
        activity.mClearingData = false;//有输入就要取消清空接口的错误回调，将mClearingData置为false
        final String show = inputView.getInput() + input;
        LogUtil.d(TAG, "onAdd input:", input, "inputView.getInput:", inputView.getInput(), "show:", show);
        inputView.setInputContent(show);
        delayRequest();
    }

    @Override
    public void onDel(View focusView) {
        final String input = inputView.getInput();
        if (input != null && input.length() > 1) {
            activity.hideRecommend();
            activity.hideHotWordLayout();
            activity.hideSearchResult();
            final String show = input.substring(0, input.length() - 1);
            inputView.setInputContent(show);
            delayRequest();

            SearchReportHelper.report_200100(getInputContent(), "1",  focusView,focusView == null ? SearchReportHelper.ElMENT_ID.BACK_KEY : "kb_del_ele", activity.getSearchScene(), activity.getSceneProductCode());
        } else if (input != null && input.length() == 1) {
            activity.hideRecommend();
            activity.hideHotWordLayout();
            activity.hideSearchResult();
            LogUtil.i(TAG, "-----onDel  HotWordLayout handleClearAll ");
            handleClearAll();
            // Runs after handleClearAll, so the reported content is already empty.
            SearchReportHelper.report_200100(getInputContent(), "1",  focusView,focusView == null ? SearchReportHelper.ElMENT_ID.BACK_KEY : "kb_del_ele", activity.getSearchScene(), activity.getSceneProductCode());
        } else {
            LogUtil.i(TAG, "-----onDel input words has bean null,do nothing...");
        }
    }


    @Override
    public void onClear(View focusView) {
        final String input = inputView.getInput();
        if (TextUtils.isEmpty(input)) {
            //如果当前是空的，则不需要处理
            return;
        }
        activity.hideRecommend();
        activity.hideHotWordLayout();
        activity.hideSearchResult();
        handleClearAll();

        SearchReportHelper.report_200301("0",  focusView,focusView == null ? SearchReportHelper.ElMENT_ID.BACK_KEY : "kb_clear_ele", activity.getSearchScene(), activity.getSceneProductCode());
        ExposureHelper.onRecyclerViewScrollChanged((Activity) (getContext()), this, true);//swtiched影响推荐区，需要传参为true
        ExposureHelper.onRecyclerViewScrollChanged((Activity) (getContext()), this ,false);//false代表延迟处理，兼容软键盘弹起导致的切换到更多精品

    }

    /**
     * Cancels any pending debounced search and resets both flags, so delayRun cannot fire for the
     * old text. It then empties the input and replaces any queued mClearRunable with a new one 600
     * ms out, so clears in quick succession collapse into a single reset.
     */
    private void handleClearAll(boolean delay) {
        mIsChecked = false;
        isDelaying = false;
        removeCallbacks(delayRun);
        inputView.setInputContent("");
        removeCallbacks(mClearRunable);
        if (delay) {
            postDelayed(mClearRunable, DELAY * 3);
        }
    }

    private void handleClearAll() {
        handleClearAll(true);
    }

    /**
     * 如果当前时间和上次输入时间的差距在200毫秒内，则认为是间断输入，会延迟打字
     */
    private void delayRequest() {
        if (activity != null) {
            SearchAutoTest.searchStart(activity.getRootView());
        }
        mIsChecked = false;
        isDelaying = true;
        removeCallbacks(delayRun);
        if (SystemClock.elapsedRealtime() - lastInputStamp < DELAY) {
            postDelayed(delayRun, DELAY);
        } else {
            post(delayRun);
        }

        lastInputStamp = SystemClock.elapsedRealtime();
    }

    /**
     * dir accepts either a key code or a View focus direction in the same switch. Only leftward or
     * back directions use type: FOCUS_BACKSPACE goes to the delete key, and FOCUS_LAST_VIEW goes
     * to the recorded child. Every other case, or a missing target, falls through to the
     * FrameLayout's own requestFocus. Example: FOCUS_LEFT with FOCUS_DEFAULT goes straight to
     * super.requestFocus().
     */
    public boolean requestFocusView(int dir, int type) {
        switch (dir) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case View.FOCUS_LEFT:
                switch (type) {
                    case FOCUS_BACKSPACE:
                        if (keyboardView != null) {
                            final View delBtn = keyboardView.requestDelBtn();
                            if (delBtn != null) {
                                return delBtn.requestFocus();
                            }
                        }
                        break;
                    case FOCUS_LAST_VIEW:
                        LogUtil.d(TAG, "requestFocusView focusView=", focusView);
                        View view = focusView;
                        if (view != null) {
                            return focusView.requestFocus();
                        }
                        break;
                }
                break;
        }
        return super.requestFocus();
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        final String input = getInput();
        final ArrayList<IExposureViewGroup> groups = ExposureUtils.findExposureViewGroupList(this);
        final ArrayList<IExposureViewGroup> list;
        if (TextUtils.isEmpty(input)) {
            if (groups == null) {
                list = new ArrayList<>();
            } else {
                list = groups;
            }

            final View view = findViewById(R.id.input_text_layout);
            if (view instanceof IExposureViewGroup) {
                list.add((IExposureViewGroup) view);
            }
        } else {
            list = groups;
        }

        return list;
    }

    @Override
    public void setReporter(IExposureReporter reporter) {
    }

    /**
     * Records whether an extension API was given, and passes the reporter's show timestamp to the
     * keyboard when both the keyboard and the reporter exist.
     */
    public void initReporter(OriginExposureReporter mOriginExposureReporter, IBusinessExtApi iBusinessExtApi) {
        mExposureReporter = mOriginExposureReporter;
        mIsExtApi = iBusinessExtApi != null;
        if (keyboardView != null && mExposureReporter != null) {
            keyboardView.initReporter(mExposureReporter.mShowTs, iBusinessExtApi);
        }
    }

    @Override
    public IExposureReporter getReporter() {
        return mExposureReporter;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);

        focusView = focused;
    }

    /**
     * Returns true as soon as a recorded view exists, even if its requestFocus fails; otherwise
     * the result comes from the keyboard's default focus.
     */
    public boolean dispatchFocus() {
        if (focusView != null) {
            focusView.requestFocus();
            return true;
        }
        return keyboardView.dispatchDefaultFocus();
    }

    private QrToast mQrToast;
    /**
     * One-shot flag set by resetPhoneSearchState so that the next focus on the QR entry moves
     * focus without opening the popup.
     */
    private boolean mDisableQrToast;

    /**
     * Ignored when the activity is missing or finishing. Gaining focus scales the entry and opens
     * the QR popup 50 ms later. Losing focus cancels any popup that is showing.
     */
    private OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (null == activity || activity.isFinishing()) {
                return;
            }
            Utils.scaleFocusFaster(v, hasFocus);
            if (v instanceof FocusAnimButton) {
                ((FocusAnimButton) v).getHelper().onFocusChanged(v, hasFocus, -1, null);
            }
            if (hasFocus) {
                postDelayed(() -> toastQrCode(), 50);
            } else {
                unToastQrCode();
            }
        }
    };

    /**
     * Handles only key-down events on the QR entry. Right uses the same checks as the keyboard's
     * focusToRight, except for the pending-search check. Back closes an open popup and otherwise
     * falls through. Down and left cancel the popup, shake the entry and consume the key, so focus
     * stays here. Up and center are left to default handling.
     */
    private OnKeyListener onKeyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            int action = event.getAction();
            int id = v.getId();
            if (KeyEvent.ACTION_DOWN == action && id == R.id.search_qr_layout) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        //搜索进度显示时，不允许焦点右移
                        if (activity.isProgrssShowing()) {
                            return true;
                        } else if (mOnLostFocusToHotWordListener != null && mOnLostFocusToHotWordListener.onKeyRight()) {
                            LogUtil.i(TAG, "onKeyListener focusToRight mOnLostFocusToHotWordListener=", mOnLostFocusToHotWordListener);
                            activity.reportInputToHotWord(v);
                            return true;
                        } else if (mOnLostFocusListener != null && mOnLostFocusListener.onKeyRight()) {
                            LogUtil.i(TAG, "onKeyListener focusToRight mOnLostFocusListener=", mOnLostFocusListener);
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_BACK:     //back key
                        if (checkQrToastShowing()) {
                            mQrToast.cancel();
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        unToastQrCode();
                        Utils.shakeVertical(v);
                        return true;
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        unToastQrCode();
                        Utils.shakeHorizontal(v);
                        return true;
                }
            }
            return false;
        }
    };

    private void unToastQrCode() {
        if (checkQrToastShowing()) {
            mQrToast.cancel();
        }
    }

    private boolean checkQrToastShowing() {
        return null != mQrToast && mQrToast.isShowing();
    }

    private OnLostFocusListener mOnLostFocusListener;

    public void setLostFocusListener(OnLostFocusListener lostFocusListener) {
        LogUtil.i(TAG, "setLostFocusListener: ", lostFocusListener);
        mOnLostFocusListener = lostFocusListener;
    }

    private OnLostFocusToHotWordListener mOnLostFocusToHotWordListener;

    public void setLostFocusToHotWordListener(OnLostFocusToHotWordListener onLostFocusToHotWordListener) {
        LogUtil.i(TAG, "setLostFocusToHotWordListener: ", onLostFocusToHotWordListener);
        mOnLostFocusToHotWordListener = onLostFocusToHotWordListener;
    }


    public interface OnLostFocusToHotWordListener {
        boolean onKeyRight();
    }

    public interface OnLostFocusListener {
        boolean onKeyRight();
    }

    /**
     * A click opens the popup the same way gaining focus does.
     */
    private final OnClickListener mQrClickListener = v -> toastQrCode();

    /**
     * Set once polling has been started; only checkPolling reads it, and it is never reset here.
     */
    private boolean mPolled = false;//是否已经开启过轮询

    /**
     * If the one-shot disable flag is set, it is consumed and nothing else happens. Otherwise this
     * requests the short QR code from the presenter and starts push polling.
     */
    private void toastQrCode() {
        LogUtil.i(TAG, "toastQrCode: mDisableQrToast=", mDisableQrToast);
        if (mDisableQrToast) {
            mDisableQrToast = false;
            return;
        }
        getSearchQrCode();
        controlPhoneSearchPolling(true);
    }

    /**
     * initSearchPresenter runs first because this can be called from outside before
     * onAttachedToWindow.
     */
    public void getSearchQrCode() {
        initSearchPresenter();
        searchPresenter.getSearchShortQRCode(searchPresenter.getSearchQRCode());
    }

    /**
     * Resolves both fields again whenever either one is null. The cast requires the context to be
     * a UnifiedSearchActivity.
     */
    private void initSearchPresenter() {
        if (null == searchPresenter || null == activity) {
            activity = (UnifiedSearchActivity) getContext();
            searchPresenter = activity.getSearchPresenter();
        }
    }

    /**
     * Registers or unregisters push messages through the presenter; with no presenter, nothing
     * happens.
     */
    public void controlPhoneSearchPolling(boolean poll) {
        initSearchPresenter();
        if (searchPresenter != null) {
            LogUtil.i(TAG, "controlPhoneSearchPolling, poll", poll);
            if (poll) {
                searchPresenter.registerPushMessage();
                mPolled = true;
            } else {
                searchPresenter.unregisterPushMessage();
            }
        }
    }

    /**
     * Registers again only if polling was started before.
     */
    public void checkPolling() {
        if (mPolled) {
            controlPhoneSearchPolling(true);
        }
    }

    /**
     * Builds a square QR bitmap with no padding. It is shown in a popup above the QR entry only
     * while that entry has focus and no popup is already showing; otherwise the bitmap is not
     * used. Showing this code ends feedback mode, so later phone messages start searches again.
     */
    public void showSearchQrCode(String content) {
        LogUtil.i(TAG, "showSearchQrCode ", content);
        if (mCodeDialog == null) {
            mCodeDialog = new CodeDialog(mContext);
        }
        Bitmap bitmap = QrUtils.createQRCodeWithPadding(content, getResources().getDimensionPixelSize(R.dimen.dimen_507), getResources().getDimensionPixelSize(R.dimen.dimen_507), 0, false);
        if (qrLayout != null) {
            if (qrLayout.hasFocus() && !checkQrToastShowing()) {   // 只有焦点在二维码上时，才予以更新显示
                mQrToast = new QrToast<>((Activity) (mContext)).setContentView(R.layout.serach_cmp_unifiedsearch_qr_toast)
                        .setImageDrawable(R.id.qr_iv, new BitmapDrawable(getResources(), bitmap))
                        .showAsDropDown(qrLayout, Gravity.TOP, getResources().getDimensionPixelOffset(R.dimen.dimen_38),
                                getResources().getDimensionPixelOffset(R.dimen.dimen_50),
                                new Point(getResources().getDimensionPixelOffset(R.dimen.dimen_67),
                                        getResources().getDimensionPixelOffset(R.dimen.dimen_850)));
                mIsFeedBack = false;
                if (null != mExposureReporter) {
                    mQrToast.initReporter(mExposureReporter.mShowTs, mIsExtApi);
                }else{
                    LogUtil.w(TAG, "showSearchQrCode: mExposureReporter is null");
                }
            }
        }
    }

    /**
     * Clears the input with a delayed reset, then focuses the QR entry with the popup suppressed.
     * If the focus request fails, the flag is cleared so the next real focus still opens the
     * popup. Returns whether focus moved.
     */
    public boolean resetPhoneSearchState() {
        clearInputView("", true);
        //让二维码入口获取焦点，但此次不弹出二维码
        if (qrLayout != null && qrLayout.isFocusable()) {
            mDisableQrToast = true;
            boolean result = qrLayout.requestFocus();
            if (!result) {
                mDisableQrToast = false;
            }
            return result;
        }
        return false;
    }


    /**
     * True while the feedback code dialog is in use; phoneSearch then ignores messages, and
     * dismissing the dialog stops polling.
     */
    public boolean mIsFeedBack = false;

    public void showFeedBackQrCode(String code) {
        // The feedback tips string is used as both the title and the tips.
        showCodeDialog(code, getResources().getString(R.string.search_cmp_unified_search_feedback_tips), getResources().getString(R.string.search_cmp_unified_search_feedback_tips));
        controlPhoneSearchPolling(true);
        mIsFeedBack = true;

    }

    /**
     * The bitmap here has a padding of 10. The dialog is created only once, so tips apply only at
     * creation; later calls update just the title and bitmap. The dismiss listener is replaced on
     * every call.
     */
    public void showCodeDialog(String code, String title, String tips) {
        Bitmap bitmap = QrUtils.createQRCodeWithPadding(code, getResources().getDimensionPixelSize(R.dimen.dimen_507), getResources().getDimensionPixelSize(R.dimen.dimen_507), 10, false);
        if (mCodeDialog == null) {
            mCodeDialog = new CodeDialog(mContext, tips);
        }
        mCodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mIsFeedBack) {
                    controlPhoneSearchPolling(false);
                }
                mIsFeedBack = false;
            }
        });
        mCodeDialog.setTitle(title);
        mCodeDialog.setBitmap(bitmap);
        mCodeDialog.showCode();
    }

    public void cancelCodeDialog() {
        if (mCodeDialog != null && mCodeDialog.isShowing()) {
            mCodeDialog.cancel();
        }
    }

    /**
     * Last pushed message, its arrival stamp and the current stamp, used by phoneSearch to drop
     * repeats.
     */
    private String mLastPhoneMessage;
    private long mLastStamp;
    private long mThisStamp;

    /**
     * Drops a message identical to the previous one that arrives within the polling interval minus
     * 1000 ms. Example: if the interval were 5000 ms, the same key arriving 3000 ms later is
     * ignored, while one arriving 4500 ms later is handled. The key and stamp are recorded even
     * for ignored messages.
     */
    public void phoneSearch(String key, SuggestionWordResp.SuggestionWord item) {
        LogUtil.d(TAG, "phoneSearch----------key: ", key);
        mThisStamp = SystemClock.elapsedRealtime();
        //用时间戳过滤短时间内重复的消息
        if (key.equals(mLastPhoneMessage) && mThisStamp - mLastStamp < PollingModule.getPollingInterval() - 1000) {
            LogUtil.d(TAG, "Something is wrong, this phone message should be ignored!");
        } else {
            if (mCodeDialog != null && mCodeDialog.isShowing()) {
                mCodeDialog.dismiss();
                JuToast.showToast(getContext().getApplicationContext(), "扫码成功", Toast.LENGTH_SHORT);
            }
            // When the QR popup is open, a message only closes it with a success toast; no search
            // is started.
            if (checkQrToastShowing()) {
                mQrToast.cancel();
                JuToast.showToast(getContext().getApplicationContext(), "扫码成功", Toast.LENGTH_SHORT);
                return;
            } else {
                if (mIsFeedBack) {
                    return;
                }
                String searchKey = key;
                int searchType = -1;
                // The key may be a JSON PhoneSearchInfo; if parsing fails or gives null, the raw
                // key is searched and the type stays -1.
                try {
                    PhoneSearchInfo info =
                            JsonUtil.parse(key, PhoneSearchInfo.class);
                    if (info != null) {
                        searchKey = info.getSearchText();
                        searchType = info.getSearchType();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.i(TAG, "phoneSearch---------finally ,searchKey:", searchKey, "  search type:", searchType, ", hotword = ", item);
                String deviceCanSeachPhoneMessage = DeviceInfoUtils.getDeviceId(mContext);
                //推送内容为本机deviceId时不发起搜索
                if (!deviceCanSeachPhoneMessage.equals(searchKey)) {
                    // Clears without the delayed reset, since a search follows immediately; item
                    // must not be null on this path.
                    clearInputView(searchKey, false);
                    SearchParams searchParams = new SearchParams();
                    searchParams.keyword = searchKey;
                    searchParams.productCode = item.productCode;
                    searchParams.cardAutoFocus = true;
                    searchParams.needSaveToHistory = true;
                    searchParams.searchSource = "扫码搜索";
                    searchParams.suggestionWord = new SuggestionWordResp.SuggestionWord(item.productCode, searchParams.keyword);
                    searchParams.suggestionWord.posindex = 1;
                    searchParams.suggestionWord.sourceType = 4;
                    // Attaches the shared sequence and index to the search log so that it matches
                    // the keyboard-driven searches.
                    String sequence = CommonHelper.getInstance().getSeqAndIndex().mSequence;
                    int count = CommonHelper.getInstance().getSeqAndIndex().mIndex;
                    searchParams.suggestionWord.logInfo = new LogInfo();
                    searchParams.suggestionWord.logInfo.searchExtendlog = new LogInfo.SearchExtendLog(sequence, count, String.valueOf(1));

                    // Without a presenter, the parameters are built but no search is started.
                    if (searchPresenter != null) {
                        searchParams.suggestionWord.logInfo.searchExtendlog.mSearchScene = searchPresenter.getSearchScene();
                        searchParams.suggestionWord.logInfo.searchExtendlog.mSceneProductCode = searchPresenter.getSceneProductCode();
                        searchPresenter.toSearch(searchParams);
                    }
                }
            }

        }
        mLastStamp = mThisStamp;
        mLastPhoneMessage = key;
    }

    /**
     * True only while the recorded child still holds focus.
     */
    public boolean containFocus() {
        return focusView != null && focusView.hasFocus();
    }

    public boolean isClearOrDeleteButtonFocused() {
        return keyboardView != null && keyboardView.isButtonFocused();
    }
}
