/*
 * Adapts a composite card's update and lifecycle calls to an element card view. Before each update
 * it writes the type recorded at view lookup and the small-view flag onto the show info. For show
 * type 63 it instead builds a history item from the latest history list and shows that. For type
 * 63 cards, attaching to the window creates a history-change listener once and registers it
 * through template command processors, and detaching unregisters it. Change notifications are
 * posted to the main thread and reload the history. findStrategyViewTraversal must run first;
 * until then updates do nothing.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.view.ElementCardView;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.factory.CompositeCardViewFactory;
import com.ju.middleware.ui.uitemplate.factory.TemplateCmdProcFactory;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.template.member.card.bean.HistoryShowInfo;

import java.util.List;

public class ElementCardViewStrategy extends AbstractCardViewStrategy {
    private static final String TAG = "ElementCardViewStrategy";
    /**
     * Command ids for the three history-listener commands; paired with TAG in the CmdInfo
     * constants below, they select the processor.
     */
    public static final int HISTORY_CMD_ID_CREATE_LISTENER = 3;
    public static final int HISTORY_CMD_ID_REGISTER_LISTENER = 4;
    public static final int HISTORY_CMD_ID_UNREGISTER_LISTENER = 5;

    public static final TemplateCmdProcFactory.CmdInfo HISTORY_CMD_INFO_CREATE_LISTENER = new TemplateCmdProcFactory.CmdInfo(TAG, HISTORY_CMD_ID_CREATE_LISTENER);
    public static final TemplateCmdProcFactory.CmdInfo HISTORY_CMD_INFO_REGISTER_LISTENER = new TemplateCmdProcFactory.CmdInfo(TAG, HISTORY_CMD_ID_REGISTER_LISTENER);
    public static final TemplateCmdProcFactory.CmdInfo HISTORY_CMD_INFO_UNREGISTER_LISTENER = new TemplateCmdProcFactory.CmdInfo(TAG, HISTORY_CMD_ID_UNREGISTER_LISTENER);

    /**
     * Set only when the looked-up view is an ElementCardView; otherwise it stays null and most
     * calls do nothing.
     */
    private OptBaseCardView mElementCardView;

    /**
     * Poster of the last updated info, reused for the history item.
     */
    private String mPosterUrl;
    private IShowInfo mShowInfo;

    private boolean mIsSmallView;
    /**
     * Type passed to findStrategyViewTraversal, written onto each AbstractShowInfo before its
     * update.
     */
    private int showType;
    /**
     * Handle returned by the create command; when non-null, a listener exists and can be
     * unregistered.
     */
    private Object mHistoryListener;
    /**
     * Bound to the main looper so history callbacks touch views only on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Factory hook; each call returns a new, unbound strategy.
     */
    public static class ElementCardViewStrategyImp implements CompositeCardViewFactory.ICompositeViewUpdateStrategyImp {

        @Override
        public ICompositeViewUpdateStrategy createCompositeViewUpdateStrategy() {
            return new ElementCardViewStrategy();
        }
    }

    @Override
    public void findStrategyViewTraversal(View mCardView, int type) {
        LogUtil.d(TAG, "findStrategyViewTraversal type=", type);
        if (mCardView instanceof ElementCardView) {
            mElementCardView = (ElementCardView) mCardView;
            setCardView(mElementCardView);
            mElementCardView.findStrategyViewTraversal(mCardView, type);
        }
        this.showType = type;
    }

    @Override
    public void updateView(Context context, View mCardView, IShowInfo mShowInfo) {
        updateView(context, mShowInfo, mCardView);
    }

    @Override
    public void updateView(Context context, View mCardView, IShowInfo mShowInfo, View focusIndex) {
        updateView(context, mShowInfo, mCardView);
    }

    @Override
    public void focusStateChanged(Context context, IShowInfo mShowInfo, boolean isHasFocus) {
        if (mElementCardView != null) {
            mElementCardView.updateView(isHasFocus);
            if (!isHasFocus) {
                mElementCardView.invalidate();
            }
        }
    }

    @Override
    public void onVisible() {
        if (mElementCardView != null) {
            mElementCardView.onVisible();
        }
    }



    private void updateView(Context context, IShowInfo mShowInfo, View mCardView) {
        try {
            TraceUtil.begin("ElementCardViewStrategy.updateView");
            if (mElementCardView != null) {
                // Stamping showType here decides the branch below. Example: after
                // findStrategyViewTraversal(view, 63), every AbstractShowInfo takes the history
                // path; after type 10, it takes the plain update. Any other info type always takes
                // the plain update.
                if (mShowInfo instanceof AbstractShowInfo){
                    ((AbstractShowInfo) mShowInfo).setShowType(this.showType);
                    LogUtil.d(TAG," showInfoType",((AbstractShowInfo) mShowInfo).getShowType(),"mShowInfo_title",mShowInfo.getTitle());
                    ((AbstractShowInfo) mShowInfo).setIsSmallView(this.mIsSmallView);
                }else{
                    LogUtil.d(TAG,"not AbstractShowInfo",mShowInfo);
                }
                mElementCardView.setIsSmallView(this.mIsSmallView);
                mPosterUrl = mShowInfo.getPosterUrl();
                // Kept so history callbacks can check whether the card still shows type 63.
                this.mShowInfo = mShowInfo;
                if (mShowInfo instanceof AbstractShowInfo && ((AbstractShowInfo) mShowInfo).getShowType() == 63) {
                    getLastHistory(context, mCardView);
                } else {
                    mElementCardView.updateView(mShowInfo, mCardView);
                }
            }
        } finally {
            // The finally block closes the trace section even if an update throws.
            TraceUtil.end();
        }
    }

    private void getLastHistory(Context context, View mCardView) {
        // Fetches history for this fixed set of record types, with 1 as the last argument, and
        // shows the wrapped result in place of the given info.
        int []types = {0, 1, 5, 3, 10, 6};
        List<DataHistoryInfo> lastHistoryInfo = MiddlewareEnv.getInstance().getLastHistoryList(context, types, 1);
        HistoryShowInfo resultShowInfo = buildItemBean(lastHistoryInfo);
        if (mElementCardView != null) {
            mElementCardView.updateView(resultShowInfo, mCardView);
        }
    }

    private HistoryShowInfo buildItemBean(List<DataHistoryInfo> lastHistoryInfos) {
        // Wraps the history list with the current poster and small-view flag, fixes type 63, and
        // initialises it from a DataShowInfo that carries the poster as its focus picture.
        HistoryShowInfo showInfo = new HistoryShowInfo();
        showInfo.setHistoryInfos(lastHistoryInfos);
        showInfo.setPosterUrl(mPosterUrl);
        showInfo.setIsSmallView(mIsSmallView);
        showInfo.setShowType(63);

        DataShowInfo showInfo1 = new DataShowInfo();
        showInfo1.setFocusPic(mPosterUrl);
        showInfo.init(showInfo1);
        return showInfo;
    }


    @Override
    public void loadBgImmediate(Context mContext, IShowInfo mShowInfo) {

    }

    @Override
    public void loadBgImmediateSmallBg(Context mContext, IShowInfo mShowInfo) {

    }

    /**
     * This and the lifecycle calls below forward only when an element view was found.
     */
    @Override
    public void onPageReleased() {
        if (mElementCardView != null) {
            mElementCardView.onPageReleased();
        }
    }

    @Override
    public void onPageReloaded() {
        if (mElementCardView != null) {
            mElementCardView.onPageReloaded();
        }
    }

    @Override
    public void onInVisible() {
        if (mElementCardView != null) {
            mElementCardView.onInVisible();
        }
    }

    @Override
    public void release() {
        if (mElementCardView != null) {
            mElementCardView.releaseRes();
        }
    }

    @Override
    public void setIsSmallView(boolean mIsSmallView) {
        this.mIsSmallView = mIsSmallView;
    }

    @Override
    public void onUnbindViewHolder() {
        if (mElementCardView != null) {
            mElementCardView.onUnbindViewHolder();
        }
    }

    /**
     * The argument, not the stored showType, decides whether the history listener is registered.
     */
    public void attachToWindow(int showInfoType) {
        attachToWindow();
        if (showInfoType == 63) {
            registerHistoryChangeListener();
        }
    }

    /**
     * Mirrors attachToWindow(int): unregisters only for type 63.
     */
    public void detachFromWindow(int showInfoType) {
        detachFromWindow();
        if (showInfoType == 63) {
            unregisterHistoryChangeListener();
        }
    }

    /**
     * 外部通知历史记录变化，切换到主线程刷新
     */
    private HISTORT_CMD_PARAM_CREATE_LISTENER mHistoryListenerImp = new HISTORT_CMD_PARAM_CREATE_LISTENER() {

        @Override
        public void onHistoryChange(Object data) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCardView != null && mShowInfo instanceof AbstractShowInfo && ((AbstractShowInfo) mShowInfo).getShowType() == 63) {
                        getLastHistory(mCardView.getContext(), mCardView);
                    }
                }
            });
        }
    };

    /**
     * Callback passed to the create command; the processor returns a handle wrapping it.
     */
    public interface HISTORT_CMD_PARAM_CREATE_LISTENER {
        public void onHistoryChange(Object data);
    }

    private void createHistoryChangeListener() {
        // The handle stays null when no processor exists or the processor returns null.
        TemplateCmdProcFactory.AbsCmdProc proc = TemplateCmdProcFactory.getProc(HISTORY_CMD_INFO_CREATE_LISTENER);
        if (proc != null) {
            mHistoryListener = proc.procCmd(HISTORY_CMD_INFO_CREATE_LISTENER, mHistoryListenerImp);
        }
    }

    private void registerHistoryChangeListener() {
        // Creates the listener lazily, and registers nothing if it still could not be created.
        if (mHistoryListener == null) {
            createHistoryChangeListener();
        }
        if (mHistoryListener == null) {
            return;
        }
        TemplateCmdProcFactory.AbsCmdProc proc = TemplateCmdProcFactory.getProc(HISTORY_CMD_INFO_REGISTER_LISTENER);
        if (proc != null) {
            proc.procCmd(HISTORY_CMD_INFO_REGISTER_LISTENER, mHistoryListener);
        }
    }

    private void unregisterHistoryChangeListener() {
        // The handle is cleared only when a processor took the unregister, so the next attach
        // creates a new listener; otherwise the old handle is kept.
        if (mHistoryListener == null) {
            return;
        }
        TemplateCmdProcFactory.AbsCmdProc proc = TemplateCmdProcFactory.getProc(HISTORY_CMD_INFO_UNREGISTER_LISTENER);
        if (proc != null) {
            proc.procCmd(HISTORY_CMD_INFO_UNREGISTER_LISTENER, mHistoryListener);
            mHistoryListener = null;
        }
    }
}
