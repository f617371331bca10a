/*
 * Shows the home page exit-retention dialog and reports its analytics events. doShowNewExitDialog
 * shows three recommendation cards when three cached items parse, otherwise a plain confirm
 * dialog. Leaving through the stay button, Back or a card reports the click and, if cards were
 * shown, their exposure, then calls loadData and dismisses. loadData requests signal data, parses
 * three tiles, saves them as JSON in the cache directory and sets mItemBeans on the UI thread for
 * the next showing; any failure clears mItemBeans. The exit button finishes the activity and kills
 * the processes shortly after.
 */
package com.ju.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.homepage.imp.diff.R;
import com.ju.jurapple.utils.HandlerHelper;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.JuProcessHelper;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageRecommendExposureLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.utils.ConfirmKeyOnKeyDownHelper;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.signal.SignalBean;
import com.ju.sysonline.signal.SignalParam;
import com.ju.sysonline.signal.SignalResultResp;
import com.ju.view.dialog.JuCommonDialog;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExitHelperAdapter {
    private static final String TAG = "ExitHelperAdapter";

    /**
     * Report identifiers shared by the show, click and exposure events; CURRENT_ID is also the
     * page id in the exposure extra map.
     */
    private static final String CURRENT_ID = "QuitRetentionDialog";
    private static final String CURRENT_TYPE = "989740";
    private static final String ELEMENT_ID = "confirm_ele";
    private static final String OBJECT_ID = "\u786e\u8ba4"; //确认
    private static final String PARENT_TYPE = "8000";
    private String mTabId;

    /**
     * Exactly three cards are shown; responses or caches with fewer tiles are rejected, and tiles
     * beyond the third are ignored when parsing.
     */
    private static final int ITEM_NUMS = 3;
    /**
     * Null until the cache file or a network response yields three parsed items; a non-null array
     * makes the next showing try the card dialog.
     */
    private ItemBean[] mItemBeans;
    private SignalBean mSignalBean;

    private JuCommonDialog mNewQuitDialog;
    private WeakReference<Activity> mActivityRef;

    /**
     * Card exposure shorter than this many milliseconds is not reported.
     */
    private static final long EXPOSURE_MIN_TIME = 2000L;

    private final ConfirmKeyOnKeyDownHelper mOnKeyDownHelper = new ConfirmKeyOnKeyDownHelper(TAG);
    /**
     * Start of the exposure window, taken from SystemTimeBean right after the dialog is shown.
     */
    private long mShowTs;

    public boolean isQuitDialogShow() {
        return mNewQuitDialog != null && mNewQuitDialog.isShowing();
    }

    public static boolean useNewQuitDialog() {
        return BuildAdapter.isNewTv();
    }

    public static String getQuitDialogTitle() {
        return "您确定要退出应用吗？";
    }

    /**
     * A null activity is neither finished nor killed, only logged; otherwise the process kill is
     * posted to the main handler 100 ms after finish() has been requested.
     */
    public static void doExit(final Activity activity) {
        if (activity != null) {
            activity.finish();
        }
        HandlerHelper.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    JuProcessHelper.killAllProcess(activity.getApplication());
                }
            }
        }, 100);
        LogUtil.d(TAG, "dialog slow finish");
    }

    /**
     * Does nothing when a dialog is already showing or the activity is finishing. Items are read
     * from the cache file only while mItemBeans is null, so items fetched after an earlier showing
     * are used directly.
     */
    @SuppressWarnings({"ConstantConditions", "unused"})
    public void doShowNewExitDialog(final Activity activity, final DialogInterface.OnDismissListener listener, final long tabId) {
        if (mNewQuitDialog != null && mNewQuitDialog.isShowing()) {
            LogUtil.i(TAG, "isShowing");
            return;
        }
        if (activity == null || activity.isFinishing()) {
            LogUtil.i(TAG, "isFinishing");
            return;
        }
        // Stored as text because every report sends it as the parent id.
        mTabId = String.valueOf(tabId);

        if (mItemBeans == null) {
            mItemBeans = loadLocalData(activity);
        }
        // True even if a cached item later fails to bind; initDialog then falls back to the plain
        // dialog, but this flag still drives card exposure reporting.
        final boolean hasItems = mItemBeans != null;
        mNewQuitDialog = initDialog(activity, hasItems);

        //noinspection ConstantConditions
        mNewQuitDialog.setCanceledOnTouchOutside(false);
        mNewQuitDialog.setOnDismissListener(listener);

        mActivityRef = new WeakReference<>(activity);

        // Back is consumed and handled like the stay button, which reports, refreshes the data and
        // dismisses, instead of cancelling the dialog.
        mNewQuitDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onClickBtn(hasItems, mActivityRef);
                return true;
            }
            return false;
        });
        if (hasItems) {
            // The stay button takes focus before the cards do, and the show listener requests
            // focus again once the dialog is on screen.
            final View button = mNewQuitDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (button != null) {
                button.requestFocus();
                JuHoverHelper.bindHoverEventOnView(activity, button);
                mNewQuitDialog.setOnShowListener(dialog -> {
                    if (button != null) {
                        button.requestFocus();
                    }
                });
            }
        }
        mNewQuitDialog.safeShow();
        // Taken after safeShow so the exposure duration counts from the showing.
        mShowTs = SystemTimeBean.Helper.currentTimeMillis();
        reportDialogShow();
    }

    /**
     * Both variants give the stay button onClickBtn with the matching flag and give the exit
     * button doExit followed by dismiss; only the card variant adds the custom view at a fixed
     * dimen width.
     */
    private JuCommonDialog initDialog(Activity activity, boolean hasItems) {
        final View itemsView = getItemsView(activity, hasItems, mItemBeans);
        if (hasItems && itemsView != null) {
            return new JuCommonDialog.Builder()
                    .setTitle("\u786e\u5b9a\u8981\u9000\u51fa\u5417\uff1f\u7206\u6b3e\u5185\u5bb9\u7b49\u4f60\u6765\u770b\u54e6~")
                    .setWidth(activity.getResources().getDimensionPixelSize(R.dimen.dimen_1380))
                    .setCustomView(itemsView,
                            new ViewGroup.LayoutParams(activity.getResources().getDimensionPixelSize(R.dimen.dimen_1380), ViewGroup.LayoutParams.WRAP_CONTENT))
                    .setPositiveButtonText("\u518d\u770b\u4e00\u4f1a\u513f", (dialog, which) -> onClickBtn(true, mActivityRef))
                    .setNegativeButton(new JuCommonDialog.ButtonInfo()
                            .setText("\u9000\u51fa\u4e0d\u770b\u4e86")
                            .setClickListener((dialog, which) -> {
                                doExit(activity);
                                dismiss();
                            }))
                    .build(activity);
        } else {
            return new JuCommonDialog.Builder()
                    .setTitle("\u786e\u5b9a\u8981\u9000\u51fa\u5e94\u7528\u5417\uff1f")
                    .setPositiveButtonText("\u518d\u770b\u4e00\u4f1a\u513f", (dialog, which) -> onClickBtn(false, mActivityRef))
                    .setNegativeButton(new JuCommonDialog.ButtonInfo()
                            .setText("\u9000\u51fa\u4e0d\u770b\u4e86")
                            .setClickListener((dialog, which) -> {
                                doExit(activity);
                                dismiss();
                            }))
                    .build(activity);
        }
    }

    /**
     * Returns null when cards are not wanted, when fewer than three items exist or when any of the
     * first three is null; otherwise it inflates the layout and binds items 0, 1 and 2 to card_1,
     * card_2 and card_3 in order.
     */
    private View getItemsView(Context context, boolean hasItems, ItemBean[] itemList) {
        if (!hasItems) {
            return null;
        }

        if (itemList == null || itemList.length < ITEM_NUMS) {
            LogUtil.w(TAG, "getItemsView itemList == null || itemList.length < ITEM_NUMS");
            return null;
        }

        if (itemList[0] == null || itemList[1] == null || itemList[2] == null) {
            LogUtil.w(TAG, "getItemsView  null");
            return null;
        }

        final View itemsView = View.inflate(context, R.layout.homepage_new_quit_dialog, null);
        bind((CompositeCardView) itemsView.findViewById(R.id.card_1), itemList[0]);
        bind((CompositeCardView) itemsView.findViewById(R.id.card_2), itemList[1]);
        bind((CompositeCardView) itemsView.findViewById(R.id.card_3), itemList[2]);

        return itemsView;
    }

    /**
     * Skips the card silently when the bean, the view or the bean's tile tag is null. The bean is
     * stored both as the plain tag and under the IdHelp data key so later handlers can read it.
     */
    public void bind(CompositeCardView component, final ItemBean itemBean) {
        if (itemBean == null || component == null) {
            LogUtil.w(TAG, "bind: itemBean == null || cardView == null");
            return;
        }

        final TileShowBean tileShowBean = itemBean.getTag();
        if (tileShowBean == null) {
            LogUtil.w(TAG, "bind: tileShowBean is null");
            return;
        }


        component.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        OptFocusChangeListener focusChangeListener = new OptFocusChangeListener(component);
        focusChangeListener.setCardView(component);
        component.setOnFocusChangeListener(focusChangeListener);

        component.setTag(itemBean);
        component.setTag(IdHelp.getViewDataTag(), itemBean);

        component.setBgViewDefBg();
        component.updateShowInfo(itemBean.showInfo);
        component.preloadStrategy(itemBean.type); // 显示前预加载
        //预加载卡片背景图
        component.preloadBgPic(itemBean);
        component.showNewTitle(true, itemBean.getShowInfo().getTitle());


        VoiceUtils.setVoiceTag(component, itemBean.showInfo.getVoiceTitle());

        component.updateViewWithAd(itemBean, component);

        // A card click reports the click and the exposure, dispatches to the handler chosen by the
        // tile's show type, then refreshes the data and dismisses, as the stay button does.
        component.setOnClickListener(widget -> {
            LogUtil.d(TAG, "onClick");
            beforeClickCard(tileShowBean);

            //noinspection ConstantConditions
            EventHandlerFactory.getEventHandler(tileShowBean.getShowType()).handleEvent(widget.getContext(), itemBean);
            loadData(mActivityRef);
            dismiss();
        });

        // Only key-down events reach the helper, and the listener consumes one only when the
        // helper does; key-up events always pass through.
        component.setOnKeyListener((v, keyCode, event) -> event.getAction() == KeyEvent.ACTION_DOWN && mOnKeyDownHelper.onKeyDown(keyCode, event, component));
    }


    /**
     * Both reports run before dismiss, and the exposure report is sent only when cards were shown.
     */
    private void onClickBtn(boolean hasItems, WeakReference<Activity> activity) {
        reportBtnClick();
        if (hasItems) {
            reportCardExposure();
        }
        loadData(activity);
        dismiss();
    }

    private void beforeClickCard(TileShowBean tileShowBean) {
        reportCardClick(tileShowBean);
        reportCardExposure();
    }

    /**
     * 退出弹窗展示时上报
     */
    private void reportDialogShow() {
        // The show event carries fixed result and return-show values plus the tab id as parent id.
        PageShowLogInfo logInfo = new PageShowLogInfo.Builder()
                .parenttype(PARENT_TYPE)
                .parentid(mTabId)
                .curpageid(CURRENT_ID)
                .curpagetype(CURRENT_TYPE)
                .eventresult("1")
                .isreturnshow(0)
                .productcode("114")
                .pageView(getRootView(), CURRENT_ID, null)
                .build();
        LogReporter.getInstance().report(logInfo);
        LogUtil.i(TAG, "reportDialogShow report_200002");


    }

    /**
     * 卡片点击的时候上报
     */
    private void reportCardClick(TileShowBean tileShowBean) {
        // Cards without log info produce no click event.
        if (tileShowBean == null) {
            return;
        }
        if (tileShowBean.getLogInfo() == null) {
            return;
        }
        LogInfo info = tileShowBean.getLogInfo();

        // The position index arrives as text and is converted with LogStringUtils.strToInt.
        final int pos = LogStringUtils.strToInt(info.getPosindex());
        final SecondPageClickLogInfo clickLogInfo = new SecondPageClickLogInfo.Builder()
                .posindex(pos)
                // 上报点击获取当前元素的位置
                .elementView(getRootView(), info.elementid, null)
                .parenttype(PARENT_TYPE)
                .parentid(mTabId)
                .curpagetype(CURRENT_TYPE)
                .objecttype(info.getObjecttype())
                .objectid(info.getObjectid())
                .elementtype(info.elementType)
                .productcode("114")
                .original(info.getOriginal())
                .build();
        LogReporter.getInstance().report(clickLogInfo);
        LogUtil.i(TAG, "reportCardClick report_202000 ");

    }

    /**
     * "再看一会儿"按钮点击上报
     */
    private void reportBtnClick() {
        // The stay button reports fixed element and object ids rather than any card data.
        final SecondPageClickLogInfo logInfo = new SecondPageClickLogInfo.Builder()
                .elementView(getRootView(), ELEMENT_ID, null)
                .elementtype("BUTTON")
                .parenttype(PARENT_TYPE)
                .parentid(mTabId)
                .curpagetype(CURRENT_TYPE)
                .objecttype("9900")
                .objectid(OBJECT_ID)
                .productcode("114")
                .build();
        LogReporter.getInstance().report(logInfo);
        LogUtil.i(TAG, "reportBtnClick report_202000");
    }

    /**
     * 推荐位的曝光
     */
    private void reportCardExposure() {

        final long showTime = mShowTs;
        final View rootView = getRootView();
        final ItemBean[] items = mItemBeans;
        final long exposureEnd = SystemTimeBean.Helper.currentTimeMillis();
        // For example, shown at 10,000 ms and closed at 11,500 ms gives 1,500, which is not
        // reported; closing at 12,500 ms gives 2,500, which is.
        final long duration = exposureEnd - showTime;

        if (duration < EXPOSURE_MIN_TIME) {
            LogUtil.w(TAG, "reportExposure duration < 2000L , = ", duration);
            return;
        }

        final StringBuilder sb = new StringBuilder();
        // If the item array is null, the loop throws inside this try and the error is logged; the
        // empty result is then not reported.
        try {
            boolean appendFlag = false;
            for (ItemBean item : items) {
                if (item == null) {
                    continue;
                }
                TileShowBean tileShowBean = item.getTag();
                if (tileShowBean == null || tileShowBean.getLogInfo() == null) {
                    continue;
                }

                final String title = (tileShowBean.getShowInfo() == null) ? "" : tileShowBean.getShowInfo().getTitle();
                // Entries are joined with ";" and no leading separator; items without a tag or log
                // info are skipped, so items 1 and 3 alone give "json1;json3".
                if (appendFlag) {
                    sb.append(";");
                } else {
                    appendFlag = true;
                }

                sb.append(formatOneData(showTime, exposureEnd, duration,
                        tileShowBean.getLogInfo(),
                        mTabId /*page*/, title));
            }

        } catch (Exception e) {
            LogUtil.e(TAG, "reportExposure ", e);
        }

        final String val = sb.toString();
        if (!TextUtils.isEmpty(val)) {
            // All cards go out as one exposure event, with the joined string as its column list.
            final SecondPageRecommendExposureLogInfo secondPageRecommendExposureLogInfo
                    = new SecondPageRecommendExposureLogInfo.Builder()
                    .elementView(rootView, "parentEleId", getExposureMap())
                    .columnlist(val)
                    .build();

            LogReporter.getInstance().report(secondPageRecommendExposureLogInfo);
            LogUtil.i(TAG, "report_208005 ");
        } else {
            LogUtil.w(TAG, "reportExposure data is empty");
        }
    }

    private static Map<String, String> getExposureMap() {
        final HashMap<String, String> ext = new HashMap<>();
        ext.put("pageid", CURRENT_ID);
        return ext;
    }

    /**
     * Returns null when no dialog or window exists, and the reports are still built with that null
     * view.
     */
    View getRootView() {
        return mNewQuitDialog == null || mNewQuitDialog.getWindow() == null ? null : mNewQuitDialog.getWindow().getDecorView().getRootView();
    }

    /**
     * Serializes one card's exposure as a JSON object; the show time appears both as showts and as
     * expose_stime, and the title is added only in ExposureHelper debug mode.
     */
    private static String formatOneData(long showts, long endts, long duration, LogInfo logInfo, String pageid, String title) {
        final Map<String, String> map = new HashMap<>();
        map.put("posindex", logInfo.getPosindex());
        map.put("parenttype", PARENT_TYPE);
        map.put("parentid", pageid);
        map.put("curpagetype", CURRENT_TYPE);
        map.put("objecttype", logInfo.getObjecttype());
        map.put("objectid", logInfo.getObjectid());
        map.put("showts", String.valueOf(showts));
        map.put("productcode", "114");
        map.put("elementid", logInfo.elementid);
        map.put("elementtype", logInfo.elementType);
        map.put("original", logInfo.getOriginal());

        map.put("expose_stime", String.valueOf(showts));
        map.put("expose_etime", String.valueOf(endts));
        map.put("expose_duration", String.valueOf(duration));
        if (ExposureHelper.DEBUG) {
            map.put("title", title);
        }

        try {
            return JsonUtil.serialize(map);
        } finally {
            // Clearing happens after serialization has produced the string, so the returned JSON
            // is unaffected.
            map.clear();
        }
    }

    /**
     * The dialog object is kept after dismissal, so isQuitDialogShow and getRootView still read
     * it.
     */
    private void dismiss() {
        if (mNewQuitDialog != null && mNewQuitDialog.isShowing()) {
            mNewQuitDialog.safeDismiss();
        }
    }

    /**
     * Logs and returns when the reference or the activity is gone. The SignalBean is created once
     * and reused; if onCreate throws, it is reset to null so the next call tries again.
     */
    public void loadData(final WeakReference<Activity> activityRef) {
        if (activityRef == null) {
            LogUtil.e(TAG, "loadData: activityRef is null ");
            return;
        }
        final Activity activity = activityRef.get();
        if (activity == null) {
            LogUtil.e(TAG, "loadData: activity is null");
            return;
        }

        if (mSignalBean == null) {
            mSignalBean = new SignalBean();
            try {
                mSignalBean.onCreate(activity);
            } catch (JuSysException e) {
                LogUtil.e(TAG, "loadData: ", e);
                mSignalBean = null;
                return;
            }
        }

        final SignalParam param = new SignalParam("9999", "114", "newTvExitRetentionRec");

        mSignalBean.request2(param, new AbsRequestBean.ICallback<SignalResultResp>() {
            @Override
            public void onSuccess(SignalResultResp response) {
                // Success needs result code 0 and at least one column; only the first column is
                // used, and every other outcome clears the items.
                if (response != null &&
                        response.resultCode == 0 &&
                        response.columns != null &&
                        response.columns.size() > 0) {
                    final DataColumns columns = response.columns.get(0);
                    handleSuccess(columns, activity);
                } else {
                    handleFailure(activity);
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                handleFailure(activity);
            }
        });
    }

    private void handleSuccess(DataColumns dataColumns, Activity activity) {
        LogUtil.i(TAG, "handleSuccess");
        if (activity == null) {
            return;
        }

        // Three raw tiles and three parsed tile beans are both required before anything is saved.
        if (dataColumns == null || dataColumns.tiles == null || dataColumns.tiles.length < ITEM_NUMS) {
            handleFailure(activity);
            return;
        }

        final List<TileShowBean> tileShowBeanList = TileShowBean.parseTileShowBean(Arrays.asList(dataColumns.tiles));

        if (tileShowBeanList == null || tileShowBeanList.size() < ITEM_NUMS) {
            handleFailure(activity);
            return;
        }
        final ItemBean[] itemList = parseData(activity, tileShowBeanList);
        if (itemList == null) {
            handleFailure(activity);
            return;
        }

        // The whole parsed tile list is saved, so a cache with more than three tiles still yields
        // only the first three on reload.
        save2LocalData(activity, tileShowBeanList);
        // mItemBeans is assigned through runOnUiThread, so the field is written on the same thread
        // that shows the dialog and reads it.
        activity.runOnUiThread(() -> mItemBeans = itemList);
    }

    /**
     * Parses the first three tiles only; a null tile or a JuPlatException discards the whole
     * array, so a partial array is never returned.
     */
    private ItemBean[] parseData(Context activity, List<TileShowBean> tileShowBeanList) {
        if (tileShowBeanList == null || tileShowBeanList.size() < ITEM_NUMS) {
            return null;
        }
        final ItemBean[] itemList = new ItemBean[ITEM_NUMS];

        final Parser parser = new Parser(activity);
        for (int i = 0; i < ITEM_NUMS; i++) {
            final TileShowBean tileShowBean = tileShowBeanList.get(i);
            if (tileShowBean == null) {
                return null;
            }
            try {
                itemList[i] = parser.parse(tileShowBean);
                MdexReportUtils.setDefaultElementInfo(tileShowBean.getLogInfo(), tileShowBean);
            } catch (JuPlatException e) {
                return null;
            }
        }
        return itemList;
    }

    /**
     * Save errors are logged and ignored; the next showing then finds no cache and uses the plain
     * dialog.
     */
    private void save2LocalData(Context activity, List<TileShowBean> tileShowBeanList) {
        try {
            FileProcess.saveObjectToFile(JsonUtil.serialize(tileShowBeanList), getCacheFilePath(activity));
        } catch (Exception e) {
            LogUtil.i(TAG, "save2LocalData: ", e);
        }
    }

    /**
     * A missing or empty file, or a parse error, yields null, which selects the plain dialog.
     */
    private ItemBean[] loadLocalData(Context activity) {
        try {
            final String jsonData = FileProcess.readFromFile(getCacheFilePath(activity));
            if (!TextUtils.isEmpty(jsonData)) {
                return parseData(activity, JsonUtil.parseList(jsonData, TileShowBean.class));
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "loadLocalData: ", e);
        }
        return null;
    }

    private String getCacheFilePath(Context activity) {
        return activity.getCacheDir() + "/data/newTvExitRetentionRec";
    }

    /**
     * Clearing the items makes the next showing read the cache file again instead of reusing stale
     * cards.
     */
    private void handleFailure(Activity activity) {
        LogUtil.w(TAG, "handleFailure");
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(() -> mItemBeans = null);
    }
}
