/*
 * Sequences home-screen dialogs on the main thread. Callers register a DialogSeqBean, then report
 * when it shows and when it hides, and the server offers one waiting dialog at a time through its
 * listener's readyToShow. Each dialog is kept in dialogMap under its key, with a state of INIT,
 * SHOW or HIDE. checkDialogShow compares a candidate with every other entry, using the bits of the
 * candidate's constraint rule and the paused/resumed flag. Hiding a dialog and onResume both run
 * showNextDialog, which checks the first waiting entry again.
 */
package com.ju.homepage.launcher.server;

import android.os.Handler;
import android.os.Looper;

import com.ju.homepage.dialogseq.DialogSeqBean;
import com.ju.homepage.dialogseq.IDialogSeqService;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HomeDialogSeqServer implements IDialogSeqService {

    /**
     * These are the results of checkDialogShow. Only RET_READY leads to readyToShow, and both
     * NOT_READY and CANCEL leave the entry waiting in the map.
     */
    private static final int RET_NOT_READY = 0;
    private static final int RET_READY = 1;
    private static final int RET_CANCEL = 2;

    /**
     * The map is keyed by DialogSeqBean.getDialogKey, and registering the same key again replaces
     * the old entry with a fresh INIT one. HashMap iteration order is not registration order.
     */
    private final HashMap<String, DialogInfo> dialogMap = new HashMap<>();
    /**
     * This handler is bound to the main looper, so the delayed runnables run on the thread that
     * the public methods require.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * It is false until onResume is called, and while it is false checkDialogShow returns
     * RET_NOT_READY for every bean.
     */
    private boolean mResumed;

    public static final int DIALOG_STATE_INIT = 0;
    public static final int DIALOG_STATE_SHOW = 1;
    public static final int DIALOG_STATE_HIDE = 2;

    @Override
    public void registerDialogShow(DialogSeqBean bean) throws IllegalStateException {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("DialogService should be called in main thread");
        }
        if (bean == null) {
            return;
        }
        final String dialogKey = DialogSeqBean.getDialogKey(bean);
        LogUtil.i("DialogSeqServer", "registerDialogShow: " + dialogKey);

        // checkDialogShow runs before the new entry is put, so the bean is compared only with
        // dialogs already registered. A ready bean stays in INIT until onDialogShow arrives.
        if (RET_READY == checkDialogShow(bean) && bean.getDialogListener() != null) {
            dialogMap.put(dialogKey, new DialogInfo(dialogKey, bean));
            bean.getDialogListener().readyToShow(bean);
        } else {
            // Any other result still stores the entry in INIT, so a later showNextDialog can try
            // it again. This includes RET_CANCEL and a null listener.
            dialogMap.put(dialogKey, new DialogInfo(dialogKey, bean));
            // Only a rule with bit 4 set and no listener gets here. Such an entry blocks
            // every other dialog (see checkBlockDialog), yet nothing can ever show or hide it.
            // This timeout drops it after 60 s and then tries the next dialog.
            if ((bean.getDialogConstraintRule() & 4) != 0 && bean.getDialogListener() == null) {
                // The timeout is never cancelled and removes by key. If the key was re-registered
                // meanwhile, the newer entry is the one dropped.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialogMap.remove(dialogKey);
                        showNextDialog();
                    }
                }, 60 * 1000);
            }
        }
    }

    @Override
    public void onDialogShow(DialogSeqBean bean) throws IllegalStateException {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("DialogService should be called in main thread");
        }
        if (bean == null) {
            return;
        }
        final String dialogKey = DialogSeqBean.getDialogKey(bean);
        LogUtil.i("DialogSeqServer", "onDialogShow: " + dialogKey);
        DialogInfo dialogInfo = dialogMap.get(dialogKey);
        // Unknown keys are ignored. Setting SHOW also marks the entry as shown, and that mark
        // stays after it hides.
        if (dialogInfo != null) {
            dialogInfo.setState(DIALOG_STATE_SHOW);
        }
    }

    @Override
    public void onDialogHide(DialogSeqBean bean) throws IllegalStateException {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("DialogService should be called in main thread");
        }
        if (bean == null) {
            return;
        }
        final String dialogKey = DialogSeqBean.getDialogKey(bean);
        LogUtil.i("DialogSeqServer", "onDialogHide: " + dialogKey);
        DialogInfo dialogInfo = dialogMap.get(dialogKey);
        if (dialogInfo != null) {
            dialogInfo.setState(DIALOG_STATE_HIDE);
            // When bit 0x10 is set, the hidden entry stays in the map in HIDE. It still counts as
            // shown for other dialogs' bit 2 and bit 8 checks, but it no longer blocks through bit
            // 4.
            if ((bean.getDialogConstraintRule() & 0x10) == 0) {
                DialogInfo remove = dialogMap.remove(dialogKey);
                if (remove != null && remove.mBean != null) {
                    remove.mBean.resetListeners();
                }
            }
        }

        // This runs even for an unknown key, so every hide report gives waiting dialogs another
        // try.
        showNextDialog();
    }

    /**
     * Only the first INIT entry met in map order is tried, and the loop stops there whether or not
     * that entry was ready.
     */
    private void showNextDialog() {
        for (Map.Entry<String, DialogInfo> next : dialogMap.entrySet()) {
            final DialogInfo value = next.getValue();
            if (value.mState == DIALOG_STATE_INIT) {
                if (value.mBean != null) {
                    if (RET_READY == checkDialogShow(value.mBean) && value.mBean.getDialogListener() != null) {
                        // With a show delay the check runs again when the delay ends, because a
                        // pause or another dialog in the meantime can change the answer. The entry
                        // stays in INIT while it waits.
                        if (value.mBean.getShowDelay() != 0) {
                            mHandler.postDelayed(() -> {
                                if (RET_READY == checkDialogShow(value.mBean) && value.mBean.getDialogListener() != null) {
                                    value.mBean.getDialogListener().readyToShow(value.mBean);
                                }
                            }, value.mBean.getShowDelay());

                        } else {
                            value.mBean.getDialogListener().readyToShow(value.mBean);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * The tests run in order: paused, then blocking entries, then bit 2, then bit 1, then bit 8.
     * For example, rule 3 with another entry in SHOW returns RET_CANCEL, because a showing entry
     * has also shown and bit 2 is tested first.
     */
    private int checkDialogShow(DialogSeqBean bean) {
        Iterator<Map.Entry<String, DialogInfo>> it = dialogMap.entrySet().iterator();
        if (!mResumed) {
            return RET_NOT_READY;
        }
        boolean isHasShowedDialog = false;
        boolean isShowingDialog = false;
        while (it.hasNext()) {
            Map.Entry<String, DialogInfo> pair = it.next();
            DialogInfo dialogInfo = pair.getValue();
            if (dialogInfo.mBean == bean) { // 相同弹窗，由于有延迟机制，找到也继续
                continue;
            }
            // Blocking is tested before the position filter. So a bit-4 entry that is not hidden,
            // even one still in INIT, holds back dialogs at every position.
            if (checkBlockDialog(dialogInfo)) {
                return RET_NOT_READY;
            }
            if (bean.isWatchSamePosition()
                    && bean.getPosition() != dialogInfo.mBean.getPosition()) { // 不同位置的弹窗不阻塞
                continue;
            }
            if (dialogInfo.isShowing()) {
                isShowingDialog = true;
            }
            if (dialogInfo.hasShowed()) {
                isHasShowedDialog = true;
            }
        }
        if (checkCancelDialog(bean, isHasShowedDialog)) {
            return RET_CANCEL;
        }
        if (checkShowWhenDisMissDialog(bean, isShowingDialog)) {
            return RET_NOT_READY;
        }
        return checkAfterOtherDialog(bean);
    }

    /**
     * With bit 4 set, an entry blocks every other candidate until the entry reaches HIDE.
     */
    private boolean checkBlockDialog(DialogInfo dialogInfo) {
        return (dialogInfo.mBean.getDialogConstraintRule() & 4) != 0
                && dialogInfo.mState != DIALOG_STATE_HIDE;
    }

    private boolean checkCancelDialog(DialogSeqBean bean, boolean isDialogShowed) {
        return (bean.getDialogConstraintRule() & 2) != 0
                && isDialogShowed;
    }

    private boolean checkShowWhenDisMissDialog(DialogSeqBean bean, boolean isDialogShowing) {
        return (bean.getDialogConstraintRule() & 1) != 0
                && isDialogShowing;
    }

    /**
     * With bit 8 set, each listed key must be in dialogMap, with a bean other than the candidate
     * or with a shown mark. A missing key gives RET_NOT_READY, such as one never registered or one
     * removed on hide without bit 0x10. A null or empty list passes.
     */
    private Integer checkAfterOtherDialog(DialogSeqBean bean) {
        if ((bean.getDialogConstraintRule() & 8) != 0) {
            List<String> list = bean.getmDependency();
            if (list != null && list.size() > 0) {
                for (String dep : list) {
                    final DialogInfo dependencyDialog = dialogMap.get(dep);
                    if (dependencyDialog != null && dependencyDialog.mBean != bean
                            || (dependencyDialog != null && dependencyDialog.hasShowed())) {
                        continue;
                    }
                    return RET_NOT_READY;
                }
            }
        }
        return RET_READY;
    }

    /**
     * This only clears the flag. A pending delayed show checks again and finds the server not
     * ready.
     */
    public void onPause() {
        mResumed = false;
    }

    /**
     * Dialogs that became ready while paused got no call, so resuming tries the next one at once.
     */
    public void onResume() {
        mResumed = true;
        showNextDialog();
    }

    private static class DialogInfo {

        DialogSeqBean mBean;
        private int mState;
        private boolean mIsShowed;

        public DialogInfo(String dialogKey, DialogSeqBean mBean) {
            this.mBean = mBean;
        }

        /**
         * mIsShowed is never cleared, so hasShowed stays true after HIDE.
         */
        public void setState(int state) {
            this.mState = state;
            if (state == DIALOG_STATE_SHOW) {
                mIsShowed = true;
            }
        }

        public boolean hasShowed() {
            return mIsShowed;
        }

        public boolean isShowing() {
            return mState == DIALOG_STATE_SHOW;
        }
    }
}
