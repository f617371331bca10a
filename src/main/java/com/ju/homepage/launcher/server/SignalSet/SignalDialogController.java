/*
 * Builds and runs a dialog that asks whether the current page should become the default startup
 * signal source. The dialog shows three cards, a "don't remind again" radio button, a confirm
 * button and an exit button whose label counts down. init builds the dialog, its listeners and the
 * countdown timer; showDialog then shows it, starts the timer and logs the page show. Confirm,
 * exit, the Back key, timer expiry and the public home/back/power entry points all go through
 * click, which dismisses the dialog. The dismiss listener then logs the outcome, calls the
 * callback and calls any extra listener; hasReportClicked limits gated click reports to one per
 * show.
 */
package com.ju.homepage.launcher.server.SignalSet;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.ju.control.button.JuButton;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.homepage.imp.R;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageSpecialElementShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageRecommendExposureLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.view.dialog.JuCommonDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 信号消息弹窗
 */
public class SignalDialogController {
    /**
     * Page id used both in the page-show log and in the exposure element map.
     */
    private static final String PAGE_ID = "SignalSourceGuideDialog";
    private static final String TAG = "SignalDialog";
    /**
     * getItemsView requires at least this many non-null items, and only the first three are ever
     * bound to cards.
     */
    public static final int ITEM_NUMS = 3;
    /**
     * Upper and lower bounds that init clamps the requested timeout to.
     */
    private static final int MAX_SECONDS = 60;
    private static final int DEFAULT_SECONDS = 10;

    private static final String OBJECT_ID_EXIT = "退出";
    /**
     * Created in initTimer but started only in showDialog; it is cancelled by the dismiss
     * listener, dismissDialog and any later initTimer call.
     */
    private CountDownTimer timer = null;
    private JuCommonDialog radioDialog = null;
    /**
     * Set each time the dialog is shown; reportExposure measures how long the dialog was visible
     * from this value.
     */
    private long showTs;
    /**
     * Recommendation info read from the first card's tag; it is never null, only possibly empty.
     */
    private String mRecInfo;
    /**
     * Reset on each show; reportClick sets it, so only the first gated click report of a show is
     * sent.
     */
    private boolean hasReportClicked = false;
    /**
     * Toggle memory for clickRadioBtn only; the real checked state used for reporting and
     * callbacks comes from isChecked() or the radio widget itself.
     */
    private boolean isChecked = false;

    private DialogInterface.OnDismissListener mDismissListener;

    /**
     * 初始化信号消息dialog
     *
     * @param context        上下文环境
     * @param timeoutSeconds 自动消失的时间
     * @param title          弹窗标题
     * @param autoType       弹窗副标题
     * @param itemList       弹窗中展示的卡片数据
     * @param sigalCallback  弹窗回调
     * @return 是否初始化成功
     */
    public synchronized boolean init(final Context context, int timeoutSeconds, String title, String autoType,
                                     final ItemBean[] itemList, final ISigalCallback sigalCallback) {
        // A visible dialog is never replaced; if the old one is hidden, it and its timer are
        // overwritten below.
        if (radioDialog != null && radioDialog.isShowing()) {
            LogUtil.w(TAG, "init: radioDialog is showing, return");
            return false;
        }
        // 默认10秒消失
        if (timeoutSeconds <= 0) {
            // Example: 0 or a negative value becomes 10, 90 becomes 60, and 25 is kept unchanged.
            timeoutSeconds = DEFAULT_SECONDS;
        } else if (timeoutSeconds > MAX_SECONDS) {
            timeoutSeconds = MAX_SECONDS;
        }
        final String text1 = TextUtils.isEmpty(title) ? "是否设置当前页面为开机默认信号源" : title;
        final String text2 = TextUtils.isEmpty(autoType) ? "设置成功后，下次开机直接进入当前页面" : autoType;
        // A null view means fewer than three non-null items, so the caller learns of the failure
        // through onFailure and no dialog is built.
        View view = getItemsView(context, itemList);
        if (view == null) {
            LogUtil.w(TAG, "init: view == null, return");
            if (sigalCallback != null) {
                sigalCallback.onFailure();
            }
            return false;
        }
        // itemList[0] is non-null here, because getItemsView returned a view only after checking
        // the first three entries.
        mRecInfo = getRecInfo(itemList[0]);
        radioDialog = new JuCommonDialog.Builder()
                .setTitle(text1)
                .setSubTitle(text2)
                .setWidth(context.getResources().getDimensionPixelSize(R.dimen.dimen_1177))
                .setCustomView(view, new ViewGroup.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.dimen_1099), ViewGroup.LayoutParams.WRAP_CONTENT))
                .setRadioButtonText("不再提示", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickRadioBtn(v);
                    }
                })
                .setPositiveButtonText("确认设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reporting "confirm" first sets hasReportClicked, so the unconditional
                        // exit report in the dismiss listener is then swallowed.
                        reportClick(getRootView(), "确认", mRecInfo, "confirm_ele", null);
                        // Only the confirm path passes the callback, so onClickSetBtn and the
                        // result toast happen only here.
                        click(context, which, 0, false, sigalCallback);
                    }
                })
                .setNegativeButton(new JuCommonDialog.ButtonInfo()
                        .setText("退出（" + timeoutSeconds + "s）")
                        .setClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                reportClick(getRootView(), OBJECT_ID_EXIT, mRecInfo, "exit_ele", null);
                                click(context, which, 0, false, null);
                            }
                        }))
                .build(context);
        radioDialog.setCanceledOnTouchOutside(false);
        // Captured so the dismiss listener reads this dialog's radio button and window even after
        // release nulls radioDialog or init replaces it.
        final JuCommonDialog shownDialog = radioDialog;
        radioDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtil.i(TAG, "onDismiss");
                if (timer != null) {
                    timer.cancel();
                }
                // Reads the widget directly; this local shadows the isChecked field.
                boolean isChecked = shownDialog.getRadioButton() != null && shownDialog.getRadioButton().isChecked();
                View view = shownDialog.getWindow() != null ? shownDialog.getWindow().getDecorView().getRootView() : null;
                if (isChecked) {
                    // Uses the ungated internal report so the "don't remind" click is logged even
                    // when another click was already reported this show.
                    reportClickInternal(view, "不再提醒", mRecInfo, "SignalSourceGuideConfirmButton", null);
                }
                // 退出窗口一定要上报一个exit_ele的点击
                reportClick(view, OBJECT_ID_EXIT, mRecInfo, "exit_ele", null);
                // reportExposure drops the event itself if the dialog was visible for less than 2
                // seconds.
                reportExposure(view, mRecInfo, showTs, isChecked);
                if (sigalCallback != null) {
                    sigalCallback.onDismiss(isChecked);
                }
                if (mDismissListener != null) {
                    mDismissListener.onDismiss(shownDialog);
                }
            }
        });
        radioDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed so the dialog never closes by itself; it goes through click
                // with keyCode 4, which matches KeyEvent.KEYCODE_BACK and is only logged.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    clickBack(context);
                    return true;
                }
                return false;
            }
        });
        JuButton button = radioDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        JuHoverHelper.bindHoverEventOnView(context, radioDialog.getRadioButton());
        // Only creates the timer; the countdown begins when showDialog is called.
        initTimer(context, button, timeoutSeconds, mRecInfo);
        return true;
    }

    /**
     * Lets a checked radio button be unchecked by clicking it again. Trace: first click checks it
     * while the field is false, so the field becomes true; second click finds it checked and the
     * field true, so it unchecks and resets the field to false.
     */
    private void clickRadioBtn(View view) {
        if (view instanceof RadioButton) {
            RadioButton radioButton = (RadioButton) view;
            if (radioButton.isChecked()) {
                if (isChecked) {
                    radioButton.setChecked(false);
                    isChecked = false;
                } else {
                    isChecked = true;
                }
            }
        }
    }

    /**
     * Actual checked state of the dialog's radio button, false when there is no dialog or no
     * button.
     */
    private boolean isChecked() {
        return radioDialog != null && radioDialog.getRadioButton() != null && radioDialog.getRadioButton().isChecked();
    }

    /**
     * 显示弹窗，如果没有初始化，则失败
     *
     * @return 是否显示成功，如果有问题，则是 false
     */
    public boolean showDialog() {
        if (radioDialog == null) {
            LogUtil.w(TAG, "showDialog radioDialog is null");
            return false;
        } else if (radioDialog.isShowing()) {
            LogUtil.w(TAG, "showDialog isShowing");
            // An already visible dialog reports success without restarting the timer or logging
            // another show.
            return true;
        }
        final RadioButton radioButton = radioDialog.getRadioButton();
        if (radioButton != null) {
            // The radio button cannot take focus for the first 300 ms after showing.
            radioButton.setFocusable(false);
            radioButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    radioButton.setFocusable(true);
                }
            }, 300);
        }

        // The dialog is shown only together with its timer; init always creates both, and release
        // nulls both, so the first check above already returns false after release.
        if (timer != null) {
            timer.cancel();
            // The old countdown is cancelled first so that the start below always begins from the
            // full timeout.
            radioDialog.safeShow();
            // Re-arms click reporting for this showing.
            hasReportClicked = false;
            timer.start();
            showTs = SystemTimeBean.Helper.currentTimeMillis();
            reportDialogShow();
        }
        return true;
    }

    private void initTimer(final Context context, final JuButton negativeBtn, final int timeoutSeconds, final String recInfo) {
        int millis = timeoutSeconds * 1000;
        if (timer != null) {
            timer.cancel();
        }
        // The extra 999 ms keeps the integer division in onTick at the full count at the start: a
        // 10-second timeout gives 10999 ms, and 10999 / 1000 = 10, so the label reads 10s instead
        // of 9s.
        timer = new CountDownTimer(millis + 999, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.d(TAG, "onTick millisUntilFinished = ", millisUntilFinished);
                if (negativeBtn == null) {
                    LogUtil.w(TAG, "onTick negativeBtn == null ");
                    return;
                }
                // Whole seconds, rounded down, for example 4500 ms shows as 4s.
                int remain = (int) (millisUntilFinished / 1000);
                if (remain >= 0) {
                    negativeBtn.setText("退出（" + remain + "s）");
                }
            }

            @Override
            public void onFinish() {
                LogUtil.i(TAG, "onFinish checked = ", isChecked());
                // Logged with extra "自动退出"; like every gated report, it is dropped if a click was
                // already reported during this show.
                reportClick(getRootView(), OBJECT_ID_EXIT, recInfo, "exit_ele", "自动退出");
                if (radioDialog != null && radioDialog.isShowing()) {
                    // which 0 is not BUTTON_POSITIVE and no callback is passed, so expiry only
                    // dismisses the dialog.
                    click(context, 0, 0, true, null);
                }
            }
        };
    }

    public void clickHome(Context context) {
        // keyCode 3 matches KeyEvent.KEYCODE_HOME and is used only in the log.
        click(context, 0, 3, false, null);
    }

    public void clickBack(Context context) {
        // keyCode 4 matches KeyEvent.KEYCODE_BACK; this is the same path the dialog's own Back
        // handler takes.
        click(context, 0, 4, false, null);
    }

    public void clickSTROff(Context context) {
        // keyCode 26 matches KeyEvent.KEYCODE_POWER; unlike home and back, this path also releases
        // the controller afterwards.
        click(context, 0, 26, false, null);
        release();
    }

    private void dismiss() {
        if (radioDialog != null) {
            radioDialog.safeDismiss();
        }
    }

    /**
     * After this, showDialog returns false until init is called again; the dismiss listener still
     * works through its captured dialog reference.
     */
    public synchronized void release() {
        dismissDialog();
        radioDialog = null;
        timer = null;
        isChecked = false;
    }

    /**
     * 消失
     */
    private void dismissDialog() {
        // The timer is cancelled here as well as in the dismiss listener, so it stops even if the
        // dialog was not showing.
        dismiss();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * dialog 的点击任何按钮都会调用
     *
     * @param which         哪个按钮
     * @param keyCode       点击按钮的按键值, 如果有的话
     * @param isTimerFinish 是否是因为定时器消失的
     */
    private void click(final Context context, int which, int keyCode, boolean isTimerFinish, ISigalCallback sigalCallback) {
        // 增加前置校验逻辑，避免 NPE
        if (radioDialog == null) {
            // Covers calls made before init or after release, such as external key events.
            LogUtil.w(TAG, "click: radioDialog is null, cannot check its state");
            return;
        }
        // 校验弹窗是否显示
        try {
            // Ignores timer or key events that arrive after the dialog has closed, so a dialog is
            // never dismissed twice.
            if (!radioDialog.isShowing()) {
                LogUtil.w(TAG, "click: radioDialog is not showing, current dialog state may be invalid");
                return;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "click: An unexpected error occurred while checking radioDialog's state", e);
            return;
        }

        // Read before dismissDialog so the log shows the state while the dialog was still open.
        boolean isChecked = isChecked();
        LogUtil.i(TAG, "click isTimerFinish=", isTimerFinish, ", which=", which, ", isChecked=", isChecked, ", keyCode=", keyCode);
        dismissDialog();

        if (which == DialogInterface.BUTTON_POSITIVE) {
            // A null callback counts as failure, so the failure toast is shown.
            boolean result = (sigalCallback != null) && sigalCallback.onClickSetBtn();
            LogUtil.i(TAG, "click: result=", result, ", sigalCallback!= null ", (sigalCallback != null));
            if (result) {
                JuToast.showToast(context, "设置成功，下次开机直接进入当前页面\n可在【设置】-【通用】-【开关机设置】中进行修改", 5000);
                reportToastShow(true);
            } else {
                JuToast.showToast(context, "设置失败，可在【设置】-【通用】-【开关机设置】中\n选择“主页”完成设置", 5000);
                reportToastShow(false);
            }
        }
    }

    /**
     * 组装view
     *
     * @param context      上下文环境
     * @param itemBeanList 需要展示的卡片数据
     * @return 弹窗内容视图，数据不足时为 null
     */
    private View getItemsView(Context context, ItemBean[] itemBeanList) {
        // More than three items are accepted, but the extras are ignored.
        if (itemBeanList == null || itemBeanList.length < ITEM_NUMS) {
            LogUtil.w(TAG, "getItemsView itemList == null || itemList.length < ITEM_NUMS");
            return null;
        }
        if (itemBeanList[0] == null || itemBeanList[1] == null || itemBeanList[2] == null) {
            LogUtil.w(TAG, "getItemsView  null");
            return null;
        }

        // The layout must contain views with ids card_1, card_2 and card_3.
        View view = View.inflate(context, R.layout.homepage_set_singal_dialog, null);
        CompositeCardView cardView1 = view.findViewById(R.id.card_1);
        bind(cardView1, itemBeanList[0]);
        CompositeCardView cardView2 = view.findViewById(R.id.card_2);
        bind(cardView2, itemBeanList[1]);
        CompositeCardView cardView3 = view.findViewById(R.id.card_3);
        bind(cardView3, itemBeanList[2]);
        return view;
    }

    /**
     * 获取recInfo
     *
     * @param itemBean 第一个卡片的数据
     * @return recInfo
     */
    private String getRecInfo(ItemBean itemBean) {
        // Returns "" whenever the tag, its log info or its recinfo is null.
        String recInfo = "";
        if (itemBean.getTag() == null) {
            LogUtil.w(TAG, "getItemsView itemList[0].getTag() is null");
            return recInfo;
        }
        recInfo = itemBean.getTag().getLogInfo() != null ? itemBean.getTag().getLogInfo().getRecInfo() : null;
        return recInfo == null ? "" : recInfo;
    }

    /**
     * Fills a card from an item and leaves it without focus or hover, so key navigation stays on
     * the dialog buttons; null arguments are logged and skipped.
     */
    public void bind(CompositeCardView cardView, ItemBean itemBean) {
        if (itemBean == null || cardView == null) {
            LogUtil.w(TAG, "bind: itemBean == null || cardView == null");
            return;
        }
        //需要设置下 title
        cardView.showNewTitle(false, null);
        //设置下itembean
        cardView.setTag(IdHelp.getViewDataTag(), itemBean);
        cardView.updateShowInfo(itemBean.showInfo);
        cardView.preloadStrategy(itemBean.type);
        cardView.preloadBgPic(itemBean);
        if (itemBean.getTag() != null) {
            TileShowBean tileShowBean = itemBean.getTag();
            // reset if cardresuse
            tileShowBean.setAdContentInfo(null);
        }
        cardView.updateViewWithAd(itemBean, cardView);
        // 卡片不可获取焦点
        cardView.setFocusable(false);
        cardView.setFocusableInTouchMode(false);
        // Removing the hover listener keeps pointer hover from changing the card either.
        cardView.setOnHoverListener(null);
    }

    // ------------------- 日志上报区域 -------------------

    // Dialog有显示时上报
    private void reportDialogShow() {
        // The page is logged with the first card's recinfo as previous_recinfo and the dialog's
        // root view, which is null if no window exists.
        PageShowLogInfo logInfo = new PageShowLogInfo.Builder()
                .parenttype("8000")
                .curpagetype("98831")
                .eventresult("1")
                .isreturnshow(0)
                .productcode("8")
                .pageView(getRootView(), PAGE_ID, null)
                .previous_recinfo(mRecInfo)
                .vsessionid("-1")
                .build();
        LogReporter.getInstance().report(logInfo);
        LogUtil.i(TAG, "reportDialogShow report_200002");
    }

    private void reportToastShow(boolean isRightToast) {
        // The page type differs by outcome: 98832 when setting succeeded, 98833 when it failed.
        PageSpecialElementShowLogInfo logInfo = new PageSpecialElementShowLogInfo.Builder()
                .parenttype("8000")
                .curpagetype(isRightToast ? "98832" : "98833")
                .eventresult("1")
                .productcode("8")
                .vsessionid("-1")
                .build();
        LogReporter.getInstance().report(logInfo);
        LogUtil.i(TAG, "reportToastShow report_270000, success = ", isRightToast);
    }

    // 上报弹窗消失的列表曝光上报
    private void reportExposure(View view, String reInfo, long showTs, boolean isChecked) {
        long curTs = SystemTimeBean.Helper.currentTimeMillis();
        long duration = (curTs - showTs);
        // Example: a dialog dismissed 1500 ms after showing logs only a warning and sends no
        // exposure.
        if (duration < 2000) {
            // 低于2s, 丢弃
            LogUtil.w(TAG, "reportExposure duration < 2000L , = ", duration);
            return;
        }
        StringBuilder builder = new StringBuilder();

        try {
            // One JSON entry per control (confirm, exit, don't remind), joined by ";", all with
            // the same time window.
            builder.append(formatOneData(showTs, curTs, duration, "确认", reInfo, "confirm_ele"));
            builder.append(";");
            builder.append(formatOneData(showTs, curTs, duration, OBJECT_ID_EXIT, reInfo, "exit_ele"));
            builder.append(";");
            builder.append(formatOneData(showTs, curTs, duration, "不再提醒", reInfo, "SignalSourceGuideConfirmButton"));
        } catch (Exception e) {
            LogUtil.e(TAG, "reportExposure ", e);
        }

        final String columnList = builder.toString();
        // If serializing throws partway, the entries built before the exception are still sent;
        // nothing is sent only if nothing was appended.
        if (!TextUtils.isEmpty(columnList)) {
            SecondPageRecommendExposureLogInfo logInfo = new SecondPageRecommendExposureLogInfo.Builder()
                    .elementView(view, "parentEleId", getExposureMap())
                    .columnlist(columnList)
                    .build();
            LogReporter.getInstance().report(logInfo);
            LogUtil.i(TAG, "report_208005 ");
        } else {
            LogUtil.w(TAG, "reportExposure data is empty");
        }
    }

    private static Map<String, String> getExposureMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageid", PAGE_ID);
        return map;
    }

    /**
     * Serializes one exposure entry to JSON; stime is used for both showts and expose_stime.
     */
    private static String formatOneData(long stime, long etime, long duration, String ojId, String reInfo, String elementId) {
        String format = null;
        HashMap<String, String> data = new HashMap<>();
        data.put("parenttype", "8000");
        data.put("curpagetype", "98831");
        data.put("objecttype", "9900");
        data.put("objectid", ojId);
        data.put("showts", String.valueOf(stime));
        data.put("productcode", "8");
        data.put("elementid", elementId);
        data.put("elementtype", "BUTTON");
        data.put("recinfo", reInfo);
        data.put("original", "-1");
        data.put("algid", "-1");
        data.put("extendviewmsg", "-1");
        data.put("expose_stime", String.valueOf(stime));
        data.put("expose_etime", String.valueOf(etime));
        data.put("expose_duration", String.valueOf(duration));

        try {
            format = JsonUtil.serialize(data);
        } finally {
            data.clear();
        }
        return format;
    }

    // 上报各种点击事件的接口
    private void reportClick(View view, String objectId, String recInfo, String elementId, String extra) {
        // 防止多次点击上报
        if (hasReportClicked) {
            LogUtil.w(TAG, "reportClick hasReportClicked");
            return;
        }
        // Set before sending, so a second call during the same show returns early even if the
        // first report failed.
        hasReportClicked = true;
        reportClickInternal(view, objectId, recInfo, elementId, extra);
    }

    // 上报各种点击事件的接口
    private static void reportClickInternal(View view, String objectId, String recInfo, String elementId, String extra) {
        // Not gated: the dismiss listener calls it directly for the "don't remind" report, and
        // reportClick calls it after its guard.
        SecondPageClickLogInfo logInfo = new SecondPageClickLogInfo.Builder()
                .elementView(view, elementId, null)
                .elementtype("BUTTON")
                .previous_recinfo("-1")
                .parenttype("8000")
                .curpagetype("98831")
                .objecttype("9900")
                .objectid(objectId)
                .recinfo(recInfo)
                .extra(extra)
                .addition("-1")
                .productcode("8")
                .build();
        LogReporter.getInstance().report(logInfo);
        LogUtil.i(TAG, "report_202000 extra ", extra);
    }

    /**
     * Null before init, after release, or when the dialog has no window; the log builders then
     * receive a null view.
     */
    View getRootView() {
        if (radioDialog != null && radioDialog.getWindow() != null) {
            return radioDialog.getWindow().getDecorView().getRootView();
        }
        return null;
    }

    /**
     * Holds a single listener, replacing any earlier one; it runs after the callback's onDismiss.
     */
    void addDismissListener(DialogInterface.OnDismissListener listener) {
        mDismissListener = listener;
    }

    /**
     * onClickSetBtn runs only when confirm is pressed, onDismiss runs on every dismissal with the
     * radio state, and onFailure runs when init cannot build the cards.
     */
    public interface ISigalCallback {
        // 返回是否成功设置页面
        boolean onClickSetBtn();

        // 不再显示
        void onDismiss(boolean isNeverShow);

        // 显示失败
        void onFailure();
    }

}
