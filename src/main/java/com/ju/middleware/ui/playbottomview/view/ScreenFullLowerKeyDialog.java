/*
 * A full-screen, title-less dialog that hosts the key-driven bottom menu view inflated from a
 * layout, and forwards most setters and data updates to that view. Tab selection changes are
 * posted to the view's message queue. Key and touch events notify the menu listener through
 * dismissMenuDelay, and Menu and Back key presses are routed to it. Voice commands are delegated
 * to the menu listener, with false or null returned when none is set. setPresenter stores the data
 * info and sends a display report. That report combines the data info, the parent type and id
 * given earlier, and the time since construction. dismiss clears the ad definition state.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ju.lib.adhelper.adbean.AdMediaInfo;
import com.ju.lib.adhelper.manager.ADDefinitionManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomHiLiveListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomMusicListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomSportListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.MediaInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 键控的时候 屏幕全屏dialog
 */
public class ScreenFullLowerKeyDialog extends AbstractVoiceDialog {
    /**
     * Used both as the log tag and as the pageId of the display report.
     */
    private static final String TAG = "ScreenFullLowerKeyDialog";
    /**
     * 初始化时间
     */
    private long mCreateTime;
    /**
     * bottomview
     */
    private ScreenFullLowerKeyBottomView mBottomView;

    /**
     * 数据信息
     */
    private ScreenFullBottomDataInfo mScreenFullBottomDataInfo;
    /**
     * 监听
     */
    private IPlayerMenuListener mMenuListener;

    /**
     * content
     */
    private View mContent;

    /**
     * 总父类
     */
    private String mParentType;
    /**
     * mParentType and mParentId are only fallbacks for reportDisplayed; non-empty parentType or
     * parentId values in the data info take precedence over them.
     */
    private String mParentId;
    /**
     * 子类
     */
    private String mTypeCode;
    /**
     * 半屏音乐
     */
    private BottomMusicListener mMusicListener;

    /**
     * Uses the upg_mydialog style as the default theme.
     */
    public ScreenFullLowerKeyDialog(Context context) {
        this(context, R.style.upg_mydialog);
    }

    public ScreenFullLowerKeyDialog(Context context, int theme) {
        super(context, theme);
        LogUtil.i(TAG, "ScreenFullLowerKeyDialog context instanceof activity: ", context instanceof Activity);
        // init runs inside the constructor, so a subclass overriding init or getLayoutId runs
        // before that subclass's own field initializers.
        init(context);
    }

    protected void init(Context context) {
        // Must come before any content is attached, because Android refuses window feature
        // requests after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // If inflation yields null, mBottomView stays null and mCreateTime stays 0; every
        // forwarding method below then does nothing, and no content is attached.
        mContent = MdCommonResourceManager.inflate(context, getLayoutId(), null);
        if (mContent != null) {
            // The layout must supply a ScreenFullLowerKeyBottomView with id bottom_view; a view of
            // another type there fails the cast at this assignment.
            mBottomView = mContent.findViewById(R.id.bottom_view);
            if (mBottomView != null) {
                mBottomView.setContext(context);
            }
            // Only clicks that reach the root content view trigger mClickListener; clicks consumed
            // by child views do not.
            mContent.setOnClickListener(mClickListener);
            // Start time for the show duration in reportDisplayed; it is measured from
            // construction, not from when the dialog is shown.
            mCreateTime = SystemClock.elapsedRealtime();
            // Calls super.setContentView directly, because this class's own setContentView
            // override does not attach a view.
            super.setContentView(mContent);
        }
    }

    /**
     * Subclasses may return another layout, but it still needs the bottom_view id described in
     * init.
     */
    protected int getLayoutId() {
        return R.layout.mdex_ui_dialog_screen_full_bottom;
    }

    /**
     * Dismisses whichever dialog it is attached to; it is protected so subclasses can hand it to
     * dialog buttons.
     */
    protected DialogInterface.OnClickListener dismissClick = (dialog, which) -> dialog.dismiss();

    /**
     * Attaches nothing; it only sizes the window to fill the screen and gives it a transparent
     * background.
     */
    @Override
    public void setContentView(View view) {
        Window dialogWindow = getWindow();
        // Without a window, no sizing or background is applied.
        if (null == dialogWindow) {
            return;
        }
        //设置窗口大小
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //透明背景
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);

    }

    /**
     * 点击事件
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keys are inspected only while the dialog is showing; otherwise they go straight to
        // normal dispatch.
        if (isShowing()) {
            if (mMenuListener != null) {
                // Runs for both down and up events of every key except Back, so one press calls
                // dismissMenuDelay twice.
                if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
                    mMenuListener.dismissMenuDelay();
                }
                // Menu and Back are handled on the down event only, so each press triggers them
                // once.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                        LogUtil.i(TAG, "event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MENU");
                        mMenuListener.menuItemMenuKeyClick();
                    }

                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        LogUtil.d("TW_WEI", "event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK");
                        mMenuListener.dismissMenu();
                    }
                }
            } else if (mMusicListener != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                mMusicListener.handleMusicKeyEvent(event);
            }
        }
        // The event is passed on to normal dispatch even after the listeners have handled it, so
        // focus moves inside the bottom view still take place.
        return super.dispatchKeyEvent(event);
    }

    /**
     * 给广告那边回抛数据
     *
     * @param tempMediaInfo 当前播放的media
     * @param definition    当前选择的标清
     */
    public void updateAd(MediaInfo tempMediaInfo, String definition) {
        // Copies the media fields into an AdMediaInfo. The definition argument is passed
        // separately from the media's own definition field.
        LogUtil.i(TAG, "definitionad updateAd");
        // A null media leaves the ad state untouched.
        if (tempMediaInfo != null) {
            /***** AD 广告 *****/
            ADDefinitionManager.getInstance().updateDefinitionADInfo(
                    new AdMediaInfo(tempMediaInfo.appkey, tempMediaInfo.packageName, tempMediaInfo.productCode,
                            tempMediaInfo.isVip, tempMediaInfo.isBuy, tempMediaInfo.isSingle, tempMediaInfo.disableAD, tempMediaInfo.license, tempMediaInfo.title,
                            tempMediaInfo.channelId, tempMediaInfo.programId, tempMediaInfo.episodeId, tempMediaInfo.type, tempMediaInfo.subType,
                            tempMediaInfo.duration, tempMediaInfo.position, tempMediaInfo.headerTime, tempMediaInfo.tailTime,
                            tempMediaInfo.definition, tempMediaInfo.buyedVipId, tempMediaInfo.buyedFirstVendorId,
                            tempMediaInfo.buyedSecondVendorId, tempMediaInfo.vipId, tempMediaInfo.firstVendorId,
                            tempMediaInfo.secondVendorId), definition, getContext());
        }
    }

    /**
     * 设置当前选中的菜单
     *
     * @param id
     */
    public void setCurrentTab(int id, boolean needFocusUp) {
        if (mBottomView != null) {
            // Posting defers the selection until the view's queue runs, so it applies after any
            // pending layout. When mBottomView is null, the request is dropped.
            mBottomView.post(new Runnable() {
                @Override
                public void run() {
                    mBottomView.setCurrentTab(id, needFocusUp);
                }
            });
        }
    }

    /**
     * 设置内容选中
     *
     * @param id
     * @param needFocusUp
     * @param playSetMoreStatus
     */
    public void setCurrentTabContentTab(int id, boolean needFocusUp, StatusManager.PlaySetMoreStatus playSetMoreStatus) {
        if (mBottomView != null) {
            // Deferred the same way as setCurrentTab; playSetMoreStatus is passed unchanged for
            // the second-level tab selection.
            mBottomView.post(new Runnable() {
                @Override
                public void run() {
                    mBottomView.setCurrentTabSecondTab(id, needFocusUp, playSetMoreStatus);
                }
            });
        }
    }


    /**
     * 当前初始化状态
     *
     * @param typeCode
     */
    public void setTypeCode(String typeCode) {
        // Only the bottom view receives the type code.
        if (mBottomView != null) {
            mBottomView.setTypeCode(typeCode);
        }
    }

    /**
     * 设置父类信息
     *
     * @param parentType
     * @param parentId
     */
    public void setParentTypeId(String parentType, String parentId) {
        // Must be called before setPresenter for these values to appear in the display report,
        // because that report is sent inside setPresenter.
        mParentType = parentType;
        mParentId = parentId;
    }

    /**
     * 设置presenter监听
     *
     * @param dataListener
     * @param menuListener
     * @param dataInfo
     * @param isVod
     * @param productCode
     */
    public void setPresenter(BottomGetDataListener dataListener, IPlayerMenuListener menuListener, ScreenFullBottomDataInfo dataInfo, boolean isVod, String productCode) {
        mMenuListener = menuListener;
        if (dataInfo != null) {
            // Writes productCode into the caller's data info before it is stored and forwarded, so
            // reportDisplayed and the bottom view both see it.
            dataInfo.productCode = productCode;
        }
        mScreenFullBottomDataInfo = dataInfo;
        LogUtil.d(TAG, "setPresenter mDataListener:", dataListener, "productCode:", productCode);
        // The menu listener is kept here as well, because dispatchKeyEvent, touch handling and
        // voice actions use it directly.
        if (mBottomView != null) {
            mBottomView.setPresenter(dataListener, menuListener, dataInfo, isVod, productCode);
        }

        // The report is sent only when play-set data exists; its programId becomes the fallback
        // page id, and targetExist is always true here, so the result is "1".
        if (dataInfo != null && dataInfo.playSetDataInfo != null) {
            reportDisplayed(dataInfo.playSetDataInfo.programId, true);
        }
    }

    /**
     * 设置点击和显示的监听
     *
     * @param itemDialogClickListener
     */
    public void setBottomItemClickListener(BottomItemClickListener itemDialogClickListener) {
        // Forwarded only; the dialog keeps no copy of the click listener.
        if (mBottomView != null) {
            mBottomView.setBottomItemClickListener(itemDialogClickListener);
        }
    }

    /**
     * 设置音乐相关
     *
     * @param listener
     */
    public void setMusicListener(BottomMusicListener listener, boolean isVod, String productCode, int musicType) {
        LogUtil.d(TAG, "setMusicListener listener:", listener, ",", "productCode:", productCode);
        // Kept so dispatchKeyEvent can route key-downs to it when there is no menu listener.
        mMusicListener = listener;
        if (mBottomView != null) {
            mBottomView.setMusicListener(listener, isVod, productCode, musicType);
            // An exact match on "14" makes the bottom view's background transparent; a null
            // productCode does not match.
            if (TextUtils.equals(productCode, "14")) {
                mBottomView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * This setter and the list and info setters below only forward to the bottom view and do
     * nothing when it is missing.
     */
    public void setHiLiveListener(BottomHiLiveListener listener) {
        LogUtil.d(TAG, "setHiLiveListener listener:", listener);
        if (mBottomView != null) {
            mBottomView.setHiLiveListener(listener);
        }
    }

    public void setSportListener(BottomSportListener sportListener) {
        if (mBottomView != null) {
            mBottomView.setSportListener(sportListener);
        }
    }

    /**
     * 设置基本播放信息
     *
     * @param basePlayInfo
     */
    public void setBasePlayInfo(BasePlayInfo basePlayInfo) {
        if (mBottomView != null) {
            mBottomView.setBasePlayInfo(basePlayInfo);
        }
    }

    public void setLanguages(List<LanguageInfo> languages) {
        if (mBottomView != null) {
            mBottomView.setLanguages(languages);
        }
    }

    public void setLiveRoomInfos(List<LiveRoomInfo> roomInfos) {
        if (mBottomView != null) {
            mBottomView.setLiveRoomInfos(roomInfos);
        }
    }

    /**
     * 更新主导航条的数据
     */
    public void updateTabData(boolean needQueryEpisodes) {
        // needQueryEpisodes is passed through unchanged; whether episodes are queried is decided
        // by the bottom view.
        if (mBottomView != null) {
            mBottomView.updateTabData(needQueryEpisodes);
        }
    }

    /**
     * 设置默认指定菜单选中并且更新数据
     */
    public void updateTabContentData(int itemId) {
        if (mBottomView != null) {
            mBottomView.updateTabContentData(itemId);
        }
    }

    /**
     * 更新媒资数据
     *
     * @param firstInitData
     */
    public void updateMusicTabData(boolean firstInitData) {
        if (mBottomView != null) {
            mBottomView.updateMusicTabData(firstInitData);
        }
    }

    /**
     * 更新hilive的文案
     *
     * @param itemId
     * @param text
     */
    public void updateHiListenTabText(int itemId, String text) {
        if (mBottomView != null) {
            mBottomView.updateHiListenTabText(itemId, text);
        }
    }

    /**
     * 更新hisign的内容，status不为空才是有效数据。否则是tabitem数据
     *
     * @param itemId
     * @param tabItemMenuClickState
     * @param tabItem
     */
    public void updateHiSingData(int itemId, StatusManager.MenuClickReturnStatus tabItemMenuClickState, Config.ConsoleItem tabItem) {
        // Which data counts as valid, the status or the tab item, is decided by the bottom view;
        // this method only forwards it.
        if (mBottomView != null) {
            mBottomView.updateHiSingData(itemId, tabItemMenuClickState, tabItem);
        }
    }

    public void updateHiSingData(int itemId, String text) {
        if (mBottomView != null) {
            mBottomView.updateHiSingData(itemId, text);
        }
    }
    /**
     * 证明hidisk已经打开
     */
    public void setXDROpen(boolean xdrOpen) {
        if (mBottomView != null) {
            mBottomView.setXDROpen(xdrOpen);
        }
    }

    @Override
    public void dismiss() {
        // The bottom view is told first, while the dialog is still attached, and only then is the
        // ad state cleared and the dialog dismissed.
        if (mBottomView != null) {
            mBottomView.onParentDialogDismissCalled();
        }
        /***** AD 广告 *****/
        ADDefinitionManager.getInstance().clearAD();
        super.dismiss();
    }

    /**
     * 键盘控制返回剧集给上抛层
     *
     * @param episodeDataInfo 只是展示tab数据改变
     */
    public void notifySeriesDataChanged(ScreenFullBottomDataInfo episodeDataInfo) {
        if (mBottomView != null) {
            mBottomView.notifySeriesDataChanged(episodeDataInfo);
        }
    }

    /**
     * 语音处理
     *
     * @param voiceMessage
     * @param playerHandler
     * @return
     */
    @Override
    public boolean respondBackwardAction(VoiceMessage voiceMessage, Handler playerHandler) {
        // Each respond method below returns the menu listener's answer, or false, meaning not
        // handled, when no listener is set.
        if (null != mMenuListener) {
            return mMenuListener.respondBackwardAction(voiceMessage, playerHandler);
        }
        return false;
    }

    @Override
    public boolean respondForwardAction(VoiceMessage voiceMessage, Handler playerHandler) {
        if (null != mMenuListener) {
            return mMenuListener.respondForwardAction(voiceMessage, playerHandler);
        }
        return false;
    }

    @Override
    public boolean respondNextSongAction(VoiceMessage voiceMessage, Handler playerHandler) {
        if (null != mMenuListener) {
            return mMenuListener.respondNextSongAction(voiceMessage, playerHandler);
        }
        return false;
    }

    @Override
    public boolean respondLastSongAction(VoiceMessage voiceMessage, Handler playerHandler) {
        if (null != mMenuListener) {
            return mMenuListener.respondLastSongAction(voiceMessage, playerHandler);
        }
        return false;
    }

    @Override
    public boolean respondNextEpisodeAction(VoiceMessage voiceMessage, Handler playerHandler) {
        if (null != mMenuListener) {
            return mMenuListener.respondNextEpisodeAction(voiceMessage, playerHandler);
        }
        return false;
    }

    @Override
    public boolean respondPreviousEpisodeAction(VoiceMessage voiceMessage, Handler playerHandler) {
        if (null != mMenuListener) {
            return mMenuListener.respondPreviousEpisodeAction(voiceMessage, playerHandler);
        }
        return false;
    }

    @Override
    public boolean respondSkipAction(VoiceMessage voiceMessage, Handler playerHandler) {
        if (null != mMenuListener) {
            return mMenuListener.respondSkipAction(voiceMessage, playerHandler);
        }
        return false;
    }

    @Override
    public boolean respondPauseAction(VoiceMessage voiceMessage, Handler playerHandler) {
        if (null != mMenuListener) {
            return mMenuListener.respondPauseAction(voiceMessage, playerHandler);
        }
        return false;
    }

    @Override
    public boolean respondPLayAction(VoiceMessage voiceMessage, Handler playerHandler) {
        if (null != mMenuListener) {
            return mMenuListener.respondPLayAction(voiceMessage, playerHandler);
        }
        return false;
    }

    @Override
    public boolean respondPlayOptionAction(VoiceMessage voiceMessage, Handler playerHandler) {
        if (null != mMenuListener) {
            return mMenuListener.respondPlayOptionAction(voiceMessage, playerHandler);
        }
        return false;
    }

    @Override
    public boolean respondPurchaseAction(VoiceMessage voiceMessage, Handler playerHandler) {
        if (null != mMenuListener) {
            return mMenuListener.respondPurchaseAction(voiceMessage, playerHandler);
        }
        return false;
    }

    @Override
    public boolean respondInvalidEpisodeAction(VoiceMessage voiceMessage, Handler playerHandler) {
        if (null != mMenuListener) {
            return mMenuListener.respondInvalidEpisodeAction(voiceMessage, playerHandler);
        }
        return false;
    }

    @Override
    public boolean respondScreenKeyword(VoiceMessage voiceMessage, Handler playerHandler) {
        if (null != mMenuListener) {
            return mMenuListener.respondScreenKeyword(voiceMessage, playerHandler);
        }
        return false;
    }

    @Override
    public List<String> getVoiceEventKeyList() {
        // With no menu listener, both key getters return null rather than an empty list or string.
        if (null != mMenuListener) {
            return mMenuListener.getVoiceEventKeyList();
        }
        return null;
    }

    @Override
    public String getVoiceEventKey() {
        if (null != mMenuListener) {
            return mMenuListener.getVoiceEventKey();
        }
        return null;
    }

    @Override
    public boolean respondVoiceEventAction(VoiceMessage voiceMessage, Handler playerHandler) {
        if (null != mMenuListener) {
            return mMenuListener.respondVoiceEventAction(voiceMessage, playerHandler);
        }
        return false;
    }

    public boolean containTabId(long tabId) {
        // False when the bottom view is missing.
        return mBottomView != null && mBottomView.containsTabId(tabId);
    }


    private void reportDisplayed(String mcid, boolean targetExist) {
        // Without data info, nothing is reported.
        if (mScreenFullBottomDataInfo == null) {
            return;
        }
        // VOD is the default product used by LogReportManager.
        Product product = Product.VOD;
        String productCode = mScreenFullBottomDataInfo.productCode;
        // A non-empty productCode is mapped to a Product. An empty one leaves the product as VOD
        // and sends "1" as the code string.
        if (!TextUtils.isEmpty(mScreenFullBottomDataInfo.productCode)) {
            String productCodeStr = String.valueOf(mScreenFullBottomDataInfo.productCode);
            product = LogReportManager.transformProductCode(productCodeStr);
        } else {
            productCode = "1";
        }
        //当前页类型 当前页媒体id
        String curPageType = !TextUtils.isEmpty(mScreenFullBottomDataInfo.curPageType) ? mScreenFullBottomDataInfo.curPageType : "98108";
        // The page id falls back to the caller's mcid, which setPresenter takes from the play-set
        // programId.
        String curPageId = !TextUtils.isEmpty(mScreenFullBottomDataInfo.curPageId) ? mScreenFullBottomDataInfo.curPageId : mcid;
        String parentType = mParentType;
        String parentId = mParentId;
        // Parent values from the data info override those stored by setParentTypeId. If both are
        // empty, "-1" is sent.
        if (!TextUtils.isEmpty(mScreenFullBottomDataInfo.parentType)) {
            parentType = mScreenFullBottomDataInfo.parentType;
        }
        if (!TextUtils.isEmpty(mScreenFullBottomDataInfo.parentId)) {
            parentId = mScreenFullBottomDataInfo.parentId;
        }
        //事件响应结果 1成功；0失败
        String result = targetExist ? "1" : "0";
        long currentElapsedRealtime = SystemClock.elapsedRealtime();
        // Takes its own clock reading after currentElapsedRealtime, so it can be slightly larger
        // than currentElapsedRealtime minus mCreateTime. For example, created at 10000 ms and
        // reported at 12500 ms gives 2500.
        long duration = SystemClock.elapsedRealtime() - mCreateTime;
        // Empty parent values become "-1", and the session id is always "-1".
        MdexReportUtils.ReportBean200002 reportBean200002 = new MdexReportUtils.ReportBean200002()
                .addCurPageType(curPageType)
                .addCurPageId(curPageId)
                .addShowDuration(duration)
                .addEventResult(result)
                .addParentType(TextUtils.isEmpty(parentType) ? "-1" : parentType)
                .addParentId(TextUtils.isEmpty(parentId) ? "-1" : parentId)
                .addElapsedRealtime(currentElapsedRealtime)
                .addVsessionID("-1");
        // The window's root view is attached to the report bean together with the TAG page id.
        reportBean200002.view = getWindow().getDecorView().getRootView();
        reportBean200002.pageId = TAG;
        Map<String, String> viewMsg = new HashMap<>();
        viewMsg.put("productcode", productCode);
        reportBean200002.extendViewMsg = viewMsg;
        // The same display event is reported twice: here keyed by the productCode string, and
        // below through LogReportManager with the Product value.
        MdexReportUtils.report_200002(productCode, reportBean200002);

        LogReportManager.getInstance().report_200002(product,
                curPageType,
                curPageId,
                duration,
                result,
                TextUtils.isEmpty(parentType) ? "-1" : parentType,
                TextUtils.isEmpty(parentId) ? "-1" : parentId,
                currentElapsedRealtime,
                "-1");
    }


    /**
     * 所有的点击事件
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a menu listener, a click on the background does nothing.
            if (mMenuListener != null) {
                mMenuListener.dismissMenu();
            }
        }
    };

    /**
     * 更新位置信息
     *
     * @param x
     */
    public void updateViewPosition(int x, int y) {
        // x and y are forwarded unchanged; how they are applied is up to the bottom view.
        if (mBottomView != null) {
            mBottomView.updateViewPosition(x, y);
        }
    }

    public List<Long> getBottomIds() {
        if (mBottomView != null) {
            // Null is returned when the bottom view is missing, not an empty list.
            return mBottomView.getBottomIds();
        }
        return null;
    }

    /**
     * 取消焦点状态
     */
    public void unSelectCurBottomView() {
        if (mBottomView != null) {
            // Removes the selection by delegating focus handling to the bottom view.
            mBottomView.selectBottomViewHandleFocus();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch event, whether down, move or up, calls dismissMenuDelay, even when the
        // dialog is not showing; the touch is then dispatched as usual.
        if (mMenuListener != null) {
            mMenuListener.dismissMenuDelay();
        }
        return super.dispatchTouchEvent(ev);
    }
}
