/*
 * Base screen for the unified search pages. It applies the search theme and finishes earlier
 * instances through a static registry. It also routes voice commands to views on screen. Voice
 * keywords are stored as view tags and registered with VoiceInteractionLogic under this activity's
 * hash code. When a screen keyword arrives, respondScreenKeyword looks up its registered target;
 * for result targets it first looks for a matching unfocused item in the visible result grid.
 * Subclasses supply the result view, the scroll-to-results action and the handling of messages
 * posted to mBasehandler.
 */
package com.ju.component.search.unified.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ju.api.base.ICallback;
import com.ju.component.search.entertainmentimp.EntertainmentResultUiParser;
import com.ju.component.search.imp.R;
import com.ju.component.search.result.view.ResultHeaderView;
import com.ju.component.search.result.view.SearchResultView;
import com.ju.component.search.unified.ui.IVoiceListener;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.reflect.ReflectUtil;
import com.ju.lib.voiceinteraction.logic.VoiceConstant;
import com.ju.lib.voiceinteraction.logic.VoiceInteractionLogic;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.lib.voiceinteraction.logic.VoiceParamBean;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.lib.voiceinteraction.ui.VoiceInteractionUIComponent;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.uibase.base.IPresenter;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.base.ThemeUtils;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public abstract class AbsUnifiedSearchActivity extends MVPBaseActivity implements IVoiceListener {
    private static final String TAG = AbsUnifiedSearchActivity.class.getSimpleName();
    /**
     * True only when the device reports function 0 as supported. Every voice method checks it
     * first, because mVoiceLogic is created only in that case and stays null otherwise.
     */
    private boolean mSupportVoice = false;
    private VoiceInteractionLogic mVoiceLogic;
    /**
     * Registry of created instances keyed by hash code, held weakly so a finished activity can
     * still be collected. checkIsInstance fills it and onCustomDestroy removes this instance's
     * entry.
     */
    private static SparseArray<WeakReference<AbsUnifiedSearchActivity>> sInstances = new SparseArray<>();

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        // Runs before super, so older instances are finished and this one is registered before the
        // base activity sets itself up.
        checkIsInstance();
        super.onCustomCreate(savedInstanceState);
        ThemeUtils.setTheme(this, JuThemeInitHelper.isLightTheme() ? R.style.JuBaseTheme_Search_Light : R.style.JuBaseTheme_Search);
        mSupportVoice = DeviceAbility.INFO.isFuncSuport(0);
        LogUtil.i(TAG, "onCustomCreate: mSupportVoice = ", mSupportVoice);
        if (mSupportVoice) {
            mVoiceLogic = VoiceInteractionLogic.getINSTANCE(this);
        }
        // Epoch milliseconds taken when the page is shown, stored as a string in the public
        // mShowTs field.
        mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());  //获取搜索页展示毫秒时间戳
    }

    @Override
    public void finish() {
        super.finish();
        // The receiver is unregistered through the application context after the activity has been
        // asked to finish.
        EntertainmentResultUiParser.unregisterAppReceiver(getApplicationContext());
    }

    @Override
    public void addVoiceListener(View view, String keyword) {
        if (!mSupportVoice) {
            return;
        }

        // Voice support is queried on each call rather than cached, so keywords are only
        // registered while the logic reports interaction support.
        if (!mVoiceLogic.supportVoiceInteraction()) {
            return;
        }

        // Removes the keyword previously tagged on this view, if any, so that rebinding a view
        // does not leave its old keyword registered.
        removeVoiceListener(view);
        view.setTag(VoiceConstant.TAG_KEY_OF_KEY_WORD, keyword);
        // The owner id is this activity's hash code; removeVoiceListener passes the same id to
        // unregister the keyword.
        mVoiceLogic.addKeyWord(keyword, this.hashCode());
    }

    private void removeVoiceListener(View view) {
        if (!mSupportVoice) {
            return;
        }

        if (!mVoiceLogic.supportVoiceInteraction()) {
            return;
        }
        // The tag written by addVoiceListener holds the keyword last registered for this view; an
        // empty or missing tag means there is nothing to remove.
        String preKeyword = (String) view.getTag(VoiceConstant.TAG_KEY_OF_KEY_WORD);
        if (TextUtils.isEmpty(preKeyword)) {
            return;
        }
        mVoiceLogic.removeKeyWord(preKeyword, this.hashCode());
    }

    @Override
    public boolean respondPLayAction(VoiceMessage msg, Handler uiHandler) {
        // The parent handler gets the first chance; this class only acts when the parent declines.
        if (super.respondPLayAction(msg, uiHandler)) {
            LogUtil.d(TAG, "parent have handle, so return true,  message = ", msg);
            return true;
        }

        LogUtil.d(TAG, "respondPLayAction() message = ", msg);
        // A message that gives neither a row nor an offset has no position to act on, so it is
        // left unhandled.
        if (notContainExtraParam(msg)) {
            return false;
        }

        // The row and offset are resolved against the whole content view.
        return VoiceUtils.respondPLayAction(msg, mContentView);
    }

    /**
     * Returns true when the extra params give neither a row nor an offset. For example, row "3"
     * with an empty offset gives rowIndex 3 and returns false. An explicit "-1" counts the same as
     * an absent value, and a non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    public static boolean notContainExtraParam(VoiceMessage msg) {
        VoiceParamBean paramBean = JsonUtil.parse(msg.getmExtraParams(), VoiceParamBean.class);

        int rowIndex = -1, columnIndex = -1;
        String row = paramBean.getRow();
        String columnOfSeason = paramBean.getOffset();
        if (!TextUtils.isEmpty(row)) {
            rowIndex = Integer.parseInt(row);
        }
        if (!TextUtils.isEmpty(columnOfSeason)) {
            columnIndex = Integer.parseInt(columnOfSeason);
        }
        LogUtil.i(TAG, "zdg respondPLayAction rowIndex=", rowIndex, ",columnIndex=", columnIndex);
        return rowIndex == -1 && columnIndex == -1;
    }

    /**
     * 从 VoiceInteractionUIComponent 获取屏幕关键字处理
     *
     * @param msg
     * @param uiHandler
     * @return
     */
    @Override
    public boolean respondScreenKeyword(VoiceMessage msg, Handler uiHandler) {
        if (!mSupportVoice) {
            return false;
        }

        VoiceInteractionUIComponent voiceUIComponent = getmVoiceComponent();
        if (voiceUIComponent == null) {
            return false;
        }

        // Reads the component's private keyword-to-target map by reflection, so the lookup depends
        // on that field keeping the name mKeyword2ViewMap.
        ConcurrentHashMap<String, VoiceInteractionUIComponent.Target> targetMap = (ConcurrentHashMap<String, VoiceInteractionUIComponent.Target>)
                ReflectUtil.getFieldObject(voiceUIComponent.getClass(), "mKeyword2ViewMap", voiceUIComponent);

        // Falls back to the action when the message carries no keyword, so action-only commands
        // can still match a registered target.
        String key = msg.getmKeyword();
        if (TextUtils.isEmpty(key)) {
            key = msg.getmAction();
        }

        VoiceInteractionUIComponent.Target target = targetMap.get(key);
        if (target != null) {
            View triggerView = target.view;
            LogUtil.d(TAG, "respondScreenKeyword: keyword = ", key, ", target = ", target, ", view = ", triggerView);

            if (triggerView != null) {
                // A null header makes isResultTab false, so only the adapter tag can then route
                // the request down the result path.
                ResultHeaderView resultHeader = getResultHeaderView();
                boolean isResultTab = isViewDescendantOf(triggerView, resultHeader);
                // A target from the result list or the result header does not have to be clicked
                // itself. A visible, unfocused result item tagged with the same keyword is clicked
                // instead.
                if (triggerView.getTag(R.id.search_imp_id_from_result_adapter) != null || isResultTab) { //从搜索结果来
                    View correctView = getCorrectSameKeyWordView(key);
                    LogUtil.d(TAG, "respondScreenKeyword, isResultTab=", isResultTab, ", correctView=", correctView);
                    if (correctView != null) {
                        triggerClickCorrectView(correctView, msg);
                        return true;
                    }

                    // With no such item, a header target only receives focus and the list is
                    // scrolled; it is not clicked.
                    if (isResultTab) { // 命中结果页导航
                        focusAtResultTab(resultHeader, triggerView);
                        return true;
                    }
                }
            }

            // Reached for targets outside the results, for targets with no view, and for
            // result-list targets that have no unfocused visible match.
            target.triggerClick(msg); // 返回的是 可以点击的结果
            return true;
        } else {
            LogUtil.d(TAG, "respondScreenKeyword: keyword = ", key, ", target is null ");
            return false;
        }
    }

    /**
     * Leaves focus on the header view and asks the subclass to scroll the results into view
     * without waiting for a callback.
     */
    private void focusAtResultTab(ResultHeaderView resultHeader, View view) {
        LogUtil.i(TAG, "focusAtResultTab: view=", view);
        //焦点留在结果页导航
        view.requestFocus();
        //尝试矫正结果列表的位置
        fastScrollRightToShowResultView(null);
    }

    /**
     * Walks up the parent chain until a parent is not a View, which happens at the view root.
     * Returns false when either argument is null, and a view counts as a descendant of itself.
     */
    public static boolean isViewDescendantOf(View view, View resultTab) {
        if (view != null && resultTab != null) {
            if (view == resultTab) {
                return true;
            }
            ViewParent parent = view.getParent();
            while (parent instanceof View) {
                if (parent == resultTab) {
                    LogUtil.i(TAG, "isViewDescendantOf: return true");
                    return true;
                }
                parent = ((View) parent).getParent();
            }
        }
        return false;
    }

    /**
     * 获取搜索结果页的头部导航视图
     *
     * @return
     */
    public ResultHeaderView getResultHeaderView() {
        // Null until the subclass provides a result view, so callers must handle a null header.
        if (getResultView() == null) {
            return null;
        }
        return getResultView().getHeaderView();
    }

    /**
     * 获取搜索结果页可见区域内语音key一致且未获得焦点的view
     *
     * @param key
     * @return
     */
    public View getCorrectSameKeyWordView(String key) {
        if (!mSupportVoice) {
            return null;
        }

        if (getResultView() == null) {
            return null;
        }

        GridLayoutManager layoutManager = getResultView().getLayoutManager();
        if (layoutManager == null) {
            return null;
        }

        // Only positions the grid reports as visible are scanned. The first tagged view in adapter
        // order whose keyword equals key is returned, skipping any view that already holds focus.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view != null && view.getTag(VoiceConstant.TAG_KEY_OF_KEY_WORD) != null) {
                String tagKey = (String) view.getTag(VoiceConstant.TAG_KEY_OF_KEY_WORD);
                if (tagKey.equals(key) && !view.hasFocus()) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * 模拟点击感兴趣的词条
     *
     * @param view        可点击的view
     * @param voiceEntity 语音透传数据
     */
    public void triggerClickCorrectView(View view, VoiceMessage voiceEntity) {
        // Focus is requested both normally and from touch mode before the simulated key press
        // below is sent to this view.
        view.setFocusable(true);
        view.requestFocus();
        view.requestFocusFromTouch();
        // 尝试矫正列表位置
        fastScrollRightToShowResultView(null);
        // When this returns true, no key press is simulated and the method ends here.
        boolean jumpToVodEduDetail = needJumpToVodEduDetail(view, voiceEntity);
        if (jumpToVodEduDetail) {//点播教育列表直接跳转到相应的详情
            return;
        }

        // A DPAD_CENTER down/up pair imitates pressing OK on a remote control.
        KeyEvent keyDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        KeyEvent keyUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER);
        boolean dispatchKeyEventDown = view.dispatchKeyEvent(keyDown);//先尝试模拟按键点击
        view.dispatchKeyEvent(keyUp);

        // Only the down event's result is checked. If the view did not consume it, performClick is
        // used instead.
        if (!dispatchKeyEventDown) {
            view.performClick();//以上尝试不成功的情况下 尝试触发点击方法
        }
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    /**
     * Bound to the main looper, so handlerSearchMessage runs on the UI thread; pending messages
     * are cleared in onCustomDestroy.
     */
    public Handler mBasehandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handlerSearchMessage(msg);
        }
    };

    protected abstract void handlerSearchMessage(Message msg);

    /**
     * 搜索结果页快速向右滚动以展示结果列表
     */
    public abstract boolean fastScrollRightToShowResultView(ICallback<Boolean> callBack);

    public abstract SearchResultView getResultView();

    //搜索页展示时间戳
    public String mShowTs;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports the focus change to the Matrix tracing proxy after the normal handling.
        AppMethodBeatProxy.at(this,hasFocus);
    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        if (mBasehandler != null) {
            // Passing null removes every pending callback and message, so no queued search message
            // runs after destroy.
            mBasehandler.removeCallbacksAndMessages(null);
        }
        unRegEventBus();
        // Removes this activity's registry entry using the hash code stored at construction.
        sInstances.remove(mHashCode);
    }

    protected void regEventBus() {
        // The check avoids a second registration, which EventBus rejects by throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unRegEventBus() {
        // Skips unregistering when not registered, so onCustomDestroy can call this without a
        // prior regEventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Counts clicks that only showed a toast. Clicks one to three each show the disconnected toast
     * and raise the count to 3; the fourth opens the network diagnosis route and resets it to 0.
     */
    private int mNoNetClickCount = 0;
    public void onNoNetWorkClick() {
            if (mNoNetClickCount > 2) {
                new JuUriRequest(this, "Common", "/netDiagnose").start();
                mNoNetClickCount = 0;
            } else {
                mNoNetClickCount++;
                String title = getResources().getString(R.string.search_cmp_unified_search_network_disconnected);
                ToastHelper.makeText(this, title, 2000).show();
            }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Hands each key event to the Matrix interceptor before normal dispatch.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
}


    //判断是否启动了 非当前Activity的同名SearchActivity
    private int mHashCode = hashCode();
    /**
     * Removes each registry entry whose key differs from this instance's hash code and finishes
     * its activity if the reference is still alive. It then appends this instance under its own
     * hash code.
     */
    public void checkIsInstance() {
        for (int i = 0; i < sInstances.size(); i++) {
            int next = sInstances.keyAt(i);
            if (mHashCode != next) {
                WeakReference<AbsUnifiedSearchActivity> weakReference = sInstances.get(next);
                sInstances.remove(next);
                if (weakReference != null) {
                    AbsUnifiedSearchActivity activity = weakReference.get();
                    LogUtil.i(TAG, "search, onCreate() finish duplicate:", activity);
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        }
        sInstances.append(mHashCode, new WeakReference<>(this));
    }

    /**
     * No presenter is created for this activity.
     */
    @Override
    protected IPresenter createPresenter(Context context) {   return null;}
}
