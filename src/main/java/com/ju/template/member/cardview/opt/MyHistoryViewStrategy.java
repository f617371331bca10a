/*
 * Shows the latest watch-history entry on an OptBaseCardView. The focus-aware updateView saves the
 * item's poster URL. It then looks up the last history from the middleware and wraps the result in
 * a HistoryShowInfo. That object passes through the three-argument updateView into the bound card
 * view. attachToWindow creates and registers a history-change listener through
 * TemplateCmdProcFactory command processors, and detachFromWindow unregisters it; each reported
 * change re-runs the lookup on the main thread against the card view stored by setCardView.
 */
package com.ju.template.member.cardview.opt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.uitemplate.cardview.opt.AbstractCardViewStrategy;
import com.ju.middleware.ui.uitemplate.factory.TemplateCmdProcFactory;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.template.member.card.bean.HistoryShowInfo;

import java.util.List;

public class MyHistoryViewStrategy extends AbstractCardViewStrategy {
    private static final String TAG = "MyHistoryViewStrategy";
    private String mPosterUrl;
    /**
     * History callbacks may run on any thread, so each refresh is posted through this main-looper
     * handler to reach the view on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Passed as the parameter of the create-listener command; the object that command returns, not
     * this one, is what gets registered and unregistered.
     */
    private HISTORT_CMD_PARAM_CREATE_LISTENER mHistoryListenerImp = new HISTORT_CMD_PARAM_CREATE_LISTENER() {
        @Override
        public void onHistoryChange(Object history) {
            LogUtil.i(TAG, "onHistoryChange");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Nothing is refreshed until findStrategyViewTraversal or updateView has bound
                    // a card view.
                    if (mCardView != null) {
                        getLastHistory(mCardView.getContext(), mCardView);
                    }
                }
            });
        }
    };


    @Override
    public void findStrategyViewTraversal(View view, int viewType) {
        // Any other view type is ignored, and no card view is bound.
        if (view instanceof OptBaseCardView) {
            OptBaseCardView cardView = (OptBaseCardView) view;
            setCardView(cardView);
            cardView.findStrategyViewTraversal(view, viewType);
        }
    }

    @Override
    public void updateView(Context context, View view, IShowInfo itemBean) {
        HistoryShowInfo historyShowInfo = null;
        if (itemBean instanceof HistoryShowInfo) {
            historyShowInfo = (HistoryShowInfo) itemBean;
        }
        LogUtil.d(TAG, "updateView  ", itemBean, historyShowInfo, view);
        // A null item or any item that is not a HistoryShowInfo returns here, so the view is
        // neither updated nor bound.
        if (historyShowInfo == null) {
            return;
        }
        if (view instanceof OptBaseCardView) {
            OptBaseCardView cardView = (OptBaseCardView) view;
            cardView.updateView(itemBean);
            setCardView(cardView);
        }
    }

    @Override
    public void updateView(Context context, View view, IShowInfo itemBean, View focusView) {
        LogUtil.i(TAG, "showInfo= ", itemBean);
        if (itemBean != null) {
            // The URL is cached so that buildItemBean adds it to every later refresh, including
            // listener-driven ones; a null item keeps the previous URL.
            mPosterUrl = itemBean.getPosterUrl();
        }
        // The passed item is not rendered directly; the view is always filled from a fresh history
        // lookup.
        getLastHistory(context, view);
    }


    private void getLastHistory(Context context, final View view) {
        // 需要查询的历史记录类型
        int[] types = {0, 1, 5, 3, 10, 6};
        // Whatever list comes back, even null or empty, is wrapped by buildItemBean and reaches
        // the three-argument updateView, which accepts it because it is a HistoryShowInfo.
        List<DataHistoryInfo> lastHistoryList = MiddlewareEnv.getInstance().getLastHistoryList(context, types, 1);
        LogUtil.i(TAG, "lastHistoryList= ", lastHistoryList);
        updateView(context, view, buildItemBean(lastHistoryList));
    }

    @Override
    public void focusStateChanged(Context context, IShowInfo showInfo, boolean gainFocus) {
        LogUtil.d(TAG, "focusStateChanged");
    }

    @Override
    public void attachToWindow() {
        LogUtil.d(TAG, "attachToWindow");
        registerHistoryChangeListener();
    }

    @Override
    public void detachFromWindow() {
        LogUtil.d(TAG, "detachFromWindow");
        // Unregistering clears mHistoryListener, so the next attach creates a new listener object.
        unregisterHistoryChangeListener();
    }


    private HistoryShowInfo buildItemBean(List<DataHistoryInfo> historyInfos) {
        HistoryShowInfo historyShowInfo = new HistoryShowInfo();
        historyShowInfo.setHistoryInfos(historyInfos);
        historyShowInfo.setPosterUrl(mPosterUrl);
        // Every built item carries the same show type, whatever the history contains.
        historyShowInfo.setShowType(63);
        return historyShowInfo;
    }


    /**
     * 播放历史变化监听
     */
    private Object mHistoryListener;
    /**
     * Each id is paired with TAG in a CmdInfo, and that CmdInfo is the key used to fetch the
     * matching processor from TemplateCmdProcFactory.
     */
    public static final int HISTORY_CMD_ID_CREATE_LISTENER = 3;
    public static final int HISTORY_CMD_ID_REGISTER_LISTENER = 4;
    public static final int HISTORY_CMD_ID_UNREGISTER_LISTENER = 5;
    public static final TemplateCmdProcFactory.CmdInfo HISTORY_CMD_INFO_CREATE_LISTENER = new TemplateCmdProcFactory.CmdInfo(TAG, HISTORY_CMD_ID_CREATE_LISTENER);
    public static final TemplateCmdProcFactory.CmdInfo HISTORY_CMD_INFO_REGISTER_LISTENER = new TemplateCmdProcFactory.CmdInfo(TAG, HISTORY_CMD_ID_REGISTER_LISTENER);
    public static final TemplateCmdProcFactory.CmdInfo HISTORY_CMD_INFO_UNREGISTER_LISTENER = new TemplateCmdProcFactory.CmdInfo(TAG, HISTORY_CMD_ID_UNREGISTER_LISTENER);

    public interface HISTORT_CMD_PARAM_CREATE_LISTENER {
        void onHistoryChange(Object info);
    }

    private void createHistoryChangeListener() {
        TemplateCmdProcFactory.AbsCmdProc proc = TemplateCmdProcFactory.getProc(HISTORY_CMD_INFO_CREATE_LISTENER);
        if (proc != null) {
            // If no processor exists, or it returns null, mHistoryListener stays null and
            // registration is skipped.
            mHistoryListener = proc.procCmd(HISTORY_CMD_INFO_CREATE_LISTENER, mHistoryListenerImp);
        }
        LogUtil.d(TAG, "createHistoryChangeListener mHistoryListener=", mHistoryListener);
    }

    private void registerHistoryChangeListener() {
        LogUtil.d(TAG, "registerHistoryChangeListener mHistoryListener=", mHistoryListener);
        // Created lazily on the first attach, and reused on later attaches while it is still set.
        if (mHistoryListener == null) {
            createHistoryChangeListener();
        }
        // Without a listener object the method returns silently, and history changes will not
        // refresh the card.
        if (mHistoryListener == null)
            return;
        TemplateCmdProcFactory.AbsCmdProc proc = TemplateCmdProcFactory.getProc(HISTORY_CMD_INFO_REGISTER_LISTENER);
        if (proc != null) {
            proc.procCmd(HISTORY_CMD_INFO_REGISTER_LISTENER, mHistoryListener);
        }
    }

    private void unregisterHistoryChangeListener() {
        LogUtil.d(TAG, "unregisterHistoryChangeListener mHistoryListener=", mHistoryListener);
        // Nothing to do if no listener was ever created or it was already unregistered.
        if (mHistoryListener == null)
            return;
        TemplateCmdProcFactory.AbsCmdProc proc = TemplateCmdProcFactory.getProc(HISTORY_CMD_INFO_UNREGISTER_LISTENER);
        if (proc != null) {
            proc.procCmd(HISTORY_CMD_INFO_UNREGISTER_LISTENER, mHistoryListener);
            // Cleared only when a processor handled the command; otherwise the same object is kept
            // and re-registered on the next attach.
            mHistoryListener = null;
        }
    }
}
