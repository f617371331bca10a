/*
 * Describes one dialog waiting in a display queue. A constraint rule and a position are fixed at
 * construction. A show delay, a listener, a same-position watch flag and a list of dependency
 * dialog names are set through chaining setters that return this. Subclasses supply the dialog and
 * module names through IDialogSeqNotification, and getDialogKey joins them into one string key.
 */
package com.ju.homepage.dialogseq;

import java.util.ArrayList;
import java.util.List;

/**
 * The five rule values 1, 2, 4, 8 and 16 are distinct bits, so one int can hold several of them:
 * SHOW_WHEN_DISMISS | BLOCK_OTHERS is 5, and each bit stays testable with &. The position values
 * are plain codes, not bits.
 */
public abstract class DialogSeqBean implements IDialogSeqNotification {

    /**
     * 弹窗弹出时机规则，默认弹出时机为收到dismiss通知
     */
    public static final int DIALOG_CONSTRAINT_SHOW_WHEN_DISMISS = 1;

    /**
     * 弹窗弹出时机规则，指定弹出时机为收到empty通知
     */
    public static final int DIALOG_CONSTRAINT_SHOW_WHEN_EMPTY = 2;

    /**
     * 弹窗竞争规则，如果当前弹窗显示，则其他所有通过队列弹出的弹窗都等待
     */
    public static final int DIALOG_CONSTRAINT_BLOCK_OTHERS = 1 << 2;

    /**
     * 弹窗竞争规则，延迟弹窗，必须是延迟时间大于0的弹窗才会生效
     */
    public static final int DIALOG_CONSTRAINT_SHOW_AFTER_OTHERS = 1 << 3;

    /**
     * 弹窗关联规则，当设置此规则时，表示其他弹窗对此弹窗可影响，会影响此弹窗
     */
    public static final int DIALOG_CONSTRAINT_CAN_BE_DEPENDED = 1 << 4;

    /**
     * 弹窗显示位置属性，中间位置
     */
    public static final int DIALOG_POSITION_CENTER = 0;

    /**
     * 弹窗显示位置属性，右下角位置
     */
    public static final int DIALOG_POSITION_RIGHT_BOTTOM = 1;

    /**
     * 弹窗显示位置属性，未指定
     */
    public static final int DIALOG_POSITION_UNDEFINED = 100;

    /**
     * 弹窗显示时机规则
     */
    private final int mConstraintRule;

    /**
     * 弹窗显示位置属性
     */
    private int mPosition;

    /**
     * 延迟时间
     */
    private int showDelay = 0;

    /**
     * 显示弹窗通知
     */
    private IDialogListener mDialogListener;

    /**
     * 弹窗队列中，如果其他弹窗是一个依赖项
     */
    private List<String> mDependency = new ArrayList<>();

    /**
     * 遇到相同显示属性的弹窗是否等待
     */
    private boolean mWatchSamePosition;


    /**
     * Neither argument is checked. The rule is final and the position has no setter, so both stay
     * as given for the bean's whole life.
     */
    public DialogSeqBean(int constraintRule, int position) {
        mConstraintRule = constraintRule;
        mPosition = position;
    }

    /**
     * 设置弹窗显示延迟时间
     * @param showDelay 弹窗显示延迟时间
     * @return
     */
    public DialogSeqBean setShowDelay(int showDelay) {
        this.showDelay = showDelay;
        return this;
    }

    /**
     * 设置弹窗显示通知
     * @param dialogListener 弹窗显示通知
     * @return
     */
    public DialogSeqBean setDialogListener(IDialogListener dialogListener) {
        mDialogListener = dialogListener;
        return this;
    }

    /**
     * 获取弹窗显示通知
     * @return
     */
    public IDialogListener getDialogListener() {
        return mDialogListener;
    }

    /**
     * 重置弹窗显示
     */
    public void resetListeners() {
        // After this, getDialogListener returns null until setDialogListener is called again.
        mDialogListener = null;
    }

    /**
     * 是否观察相同显示位置
     * @param needWatch 是否观察相同显示位置
     * @return
     */
    public DialogSeqBean watchSamePosition(boolean needWatch) {
        mWatchSamePosition = needWatch;
        return this;
    }

    /**
     * 获取弹窗显示位置
     * @return
     */
    public int getPosition() {
        return mPosition;
    }

    /**
     * 是否观察显示位置
     * @return true 观察其他显示弹窗，并决定是否显示 。 false 不观察其他显示弹窗，可随意显示
     */
    public boolean isWatchSamePosition() {
        return mWatchSamePosition;
    }

    /**
     * 设置依赖弹窗
     * @param dialogName 依赖弹窗
     * @return
     */
    public DialogSeqBean addDependencyDialog(String dialogName) {
        // Re-creates the list if it was nulled, and appends duplicate or null names exactly as
        // given.
        if (mDependency == null) {
            mDependency = new ArrayList<>();
        }
        mDependency.add(dialogName);
        return this;
    }

    /**
     * 否是是依赖弹窗
     * @param dialogName 依赖弹窗名称
     * @return true 是依赖弹窗，false 不是依赖弹窗
     */
    public boolean isDependency(String dialogName) {
        if (mDependency != null) {
            // Matches by String equals, and returns false for any name never added.
            return mDependency.contains(dialogName);
        }
        return false;
    }

    /**
     * 弹窗延迟显示时间
     * @return
     */
    public int getShowDelay() {
        return showDelay;
    }

    /**
     * 获取弹窗显示属性
     * @return
     */
    public int getDialogConstraintRule() {
        return this.mConstraintRule;
    }

    /**
     * Returns the live list, so names a caller adds or removes change what isDependency reports.
     */
    public List<String> getmDependency() {
        return mDependency;
    }

    /**
     * 获取弹窗唯一标识
     * @param dialogSeqBean 弹窗实例
     * @return
     */
    public static String getDialogKey(DialogSeqBean dialogSeqBean) {
        // Builds the same format as the overload below, so a bean and its own module and name pair
        // give equal keys. The bean must not be null.
        return dialogSeqBean.getModuleName() + "_" + dialogSeqBean.getDialogName();
    }

    /**
     * 获取弹窗唯一标识
     * @param moduleName 模块名称
     * @param dialogName 弹窗名称
     * @return
     */
    public static String getDialogKey(String moduleName, String dialogName) {
        // Joins with an underscore: module "home" and dialog "vip" give "home_vip", and a null
        // part becomes the text "null".
        return moduleName + "_" + dialogName;
    }

}
