/*
 * Turns a recognized voice command into a call on a pluggable IRespondAction. At construction,
 * initialize fills mActionMap with action strings read from resources, each mapped to an int code.
 * processVoiceMessage looks up the message's action in that map, and respondAction switches on the
 * code to call the matching callback. If no callback claims the message, a purchase, play or open
 * action that carries a keyword is reported as unhandled, and any other message is offered to
 * respondScreenKeyword. The callback can be passed to the constructor or replaced later;
 * simulateViewClick is a static helper that clicks a view on the handler's thread.
 */
package com.ju.lib.voiceinteraction.logic;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.ju.api.capability.BaseLibEvn;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 语音指令处理逻辑
 * 
 */
public class VoiceAction {
    private static final String TAG = "VoiceAction";

    /**
     * 语音消息回调
     *
     */
    public interface IRespondAction {

        /**
         * 语音指令处理 - 快进/快退一定时间,或到某个指定时间
         * 回调: 简介,各 Butterfly 分别 处理
         *
         * @param message
         *            消息
         * @param mainThreadHandler
         *            mainThreadHandler
         * @return 当事件在所有界面都有效时，可以消耗掉事件的处理也可先不消耗事件，统一VoiceAction首先消
         * 耗
         */
        boolean respondSkipAction(VoiceMessage message, Handler mainThreadHandler);

        /**
         * 语音指令处理 - 快进一个时间/播放进度条
         * 回调: 简介,各 Butterfly 分别 处理
         *
         * @param message
         *            消息
         * @param mainThreadHandler
         *            mainThreadHandler
         * @return 当事件在在所有界面都有效时，可以消耗掉事件的处理也可先不消耗事件，统一VoiceAction首
         * 先消耗
         */
        boolean respondForwardAction(VoiceMessage message, Handler mainThreadHandler);

        /**
         * 语音指令处理 - 快退一个时间/播放进度条
         * 回调: 简介,各 Butterfly 分别 处理
         *
         * @param message
         *            消息
         * @param mainThreadHandler
         *            mainThreadHandler
         * @return 当事件在在所有界面都有效时，可以消耗掉事件的处理也可先不消耗事件，统一VoiceAction首
         * 先消耗
         */
        boolean respondBackwardAction(VoiceMessage message, Handler mainThreadHandler);

        /**
         * 语音指令处理 - 下一集
         * 回调: 简介,各 Butterfly 分别 处理
         *
         * @param message
         *            消息
         * @param mainThreadHandler
         *            mainThreadHandler
         * @return 当事件在所有界面都有效时，可以消耗掉事件的处理也可先不消耗事件，统一VoiceAction首先消耗
         */
        boolean respondNextEpisodeAction(VoiceMessage message, Handler mainThreadHandler);

        /**
         * 语音指令处理 - 上一集
         * 回调: 简介,各 Butterfly 分别 处理
         *
         * @param message
         *            消息
         * @param mainThreadHandler
         *            mainThreadHandler
         * @return 当事件在所有界面都有效时，可以消耗掉事件的处理也可先不消耗事件，统一VoiceAction首先消耗
         */
        boolean respondPreviousEpisodeAction(VoiceMessage message, Handler mainThreadHandler);

        /**
         * 语音指令处理 - 无效剧集
         * 回调: 简介,各 Butterfly 分别 处理
         *
         * @param message
         *            消息
         * @param mainThreadHandler
         *            mainThreadHandler
         * @return 当事件在所有界面都有效时，可以消耗掉事件的处理也可先不消耗事件，统一VoiceAction首先消耗
         */
        boolean respondInvalidEpisodeAction(VoiceMessage message, Handler mainThreadHandler);

        /**
         * 语音指令处理 - 暂停
         * 回调: 简介,各 Butterfly 分别 处理
         *
         * @param message
         *            消息
         * @param mainThreadHandler
         *            mainThreadHandler
         * @return 当事件在所有界面都有效时，可以消耗掉事件的处理也可先不消耗事件，统一VoiceAction首先消耗
         */
        boolean respondPauseAction(VoiceMessage message, Handler mainThreadHandler);

        /**
         * 语音指令处理 - 播放
         * 回调: 简介,各 Butterfly 分别 处理
         *
         * @param message
         *            消息
         * @param mainThreadHandler
         *            mainThreadHandler
         * @return 当事件在所有界面都有效时，可以消耗掉事件的处理也可先不消耗事件，统一VoiceAction首先消耗
         */
        boolean respondPLayAction(VoiceMessage message, Handler mainThreadHandler);

        /**
         * 语音指令处理 - 下一句
         * 回调: 简介,各 Butterfly 分别 处理
         *
         * @param message
         *            消息
         * @param mainThreadHandler
         *            mainThreadHandler
         * @return 当事件在所有界面都有效时，可以消耗掉事件的处理也可先不消耗事件，统一VoiceAction首先消耗
         */
        boolean respondNextLineAction(VoiceMessage message, Handler mainThreadHandler);

        /**
         * 语音指令处理 - 上一句
         * 回调: 简介,各 Butterfly 分别 处理
         *
         * @param message
         *            消息
         * @param mainThreadHandler
         *            mainThreadHandler
         * @return 当事件在所有界面都有效时，可以消耗掉事件的处理也可先不消耗事件，统一VoiceAction首先消耗
         */
        boolean respondPreviousLineAction(VoiceMessage message, Handler mainThreadHandler);

        /**
         * 语音指令处理 - 上一页/左/上
         * 回调: 简介,各 Butterfly 分别 处理
         *
         * @param message
         *            消息
         * @param mainThreadHandler
         *            mainThreadHandler
         * @return 当事件在所有界面都有效时，可以消耗掉事件的处理也可先不消耗事件，统一VoiceAction首先消耗
         */
        boolean respondLeftAction(VoiceMessage message, Handler mainThreadHandler);

        /**
         * 语音指令处理 - 下一页/右/下
         * 回调: 简介,各 Butterfly 分别 处理
         *
         * @param message
         *            消息
         * @param mainThreadHandler
         *            mainThreadHandler
         * @return 当事件在所有界面都有效时，可以消耗掉事件的处理也可先不消耗事件，统一VoiceAction首先消耗
         */
        boolean respondRightAction(VoiceMessage message, Handler mainThreadHandler);

        /**
         * 语音指令处理 - 打开/确认/确定
         * 回调: 简介,各 Butterfly 分别 处理
         *
         * @param message
         *            消息
         * @param mainThreadHandler
         *            mainThreadHandler
         * @return 当事件在所有界面都有效时，可以消耗掉事件的处理也可先不消耗事件，统一VoiceAction首先消耗
         */
        boolean respondOpenAction(VoiceMessage message, Handler mainThreadHandler);

        /**
         * 语音指令处理 - 返回
         * 回调: 简介,各 Butterfly 分别 处理
         *
         * @param message
         *            消息
         * @param mainThreadHandler
         *            mainThreadHandler
         * @return 当事件在所有界面都有效时，可以消耗掉事件的处理也可先不消耗事件，统一VoiceAction首先消耗
         */
        boolean respondReturnAction(VoiceMessage message, Handler mainThreadHandler);

        /**
         * 语音指令处理 - 购买
         * 回调: 简介,各 Butterfly 分别 处理
         *
         * @param message
         *            消息
         * @param mainThreadHandler
         *            mainThreadHandler
         * @return 当事件在所有界面都有效时，可以消耗掉事件的处理也可先不消耗事件，统一VoiceAction首先消耗
         */
        boolean respondPurchaseAction(VoiceMessage message, Handler mainThreadHandler);

        /**
         * 语音指令处理 - 确认
         * 回调: 简介,各 Butterfly 分别 处理
         *
         * @param message
         *            消息
         * @param mainThreadHandler
         *            mainThreadHandler
         * @return 当事件在所有界面都有效时，可以消耗掉事件的处理也可先不消耗事件，统一VoiceAction首先消耗
         */
        boolean respondConfirmAction(VoiceMessage message, Handler mainThreadHandler);

        /**
         * 语音指令处理 - 上一曲
         * 回调: 简介,各 Butterfly 分别 处理
         *
         * @param message
         *            消息
         * @param mainThreadHandler
         *            mainThreadHandler
         * @return 当事件在所有界面都有效时，可以消耗掉事件的处理也可先不消耗事件，统一VoiceAction首先消耗
         */
        boolean respondLastSongAction(VoiceMessage message, Handler mainThreadHandler);

        /**
         * 语音指令处理 - 下一曲
         * 回调: 简介,各 Butterfly 分别 处理
         *
         * @param message
         *            消息
         * @param mainThreadHandler
         *            mainThreadHandler
         * @return 当事件在所有界面都有效时，可以消耗掉事件的处理也可先不消耗事件，统一VoiceAction首先消耗
         */
        boolean respondNextSongAction(VoiceMessage message, Handler mainThreadHandler);

        /**
         * 语音指令处理 - 菜单
         * 回调: 简介,各 Butterfly 分别 处理
         *
         * @param message
         *            消息
         * @param mainThreadHandler
         *            mainThreadHandler
         * @return 当事件在所有界面都有效时，可以消耗掉事件的处理也可先不消耗事件，统一VoiceAction首先消耗
         */
        boolean respondMenuAction(VoiceMessage message, Handler mainThreadHandler);

        /**
         * 语音指令处理 - 播放选项
         * 回调: 简介,各 Butterfly 分别 处理
         *
         * @param message
         *            消息
         * @param mainThreadHandler
         *            mainThreadHandler
         * @return 当事件在所有界面都有效时，可以消耗掉事件的处理也可先不消耗事件，统一VoiceAction首先消耗
         */
        boolean respondPlayOptionAction(VoiceMessage message, Handler mainThreadHandler);

        /**
         * 语音指令处理 - 音量上下 /增大/减小音量/音量大点/音量小点/音量放大/音量缩小
         * 回调: 简介,各 Butterfly 分别 处理
         *
         * @param message
         *            消息
         * @param mainThreadHandler
         *            mainThreadHandler
         * @return 当事件在所有界面都有效时，可以消耗掉事件的处理也可先不消耗事件，统一VoiceAction首先消耗
         */
        boolean respondVoiceSettingAction(VoiceMessage message, Handler mainThreadHandler);

        /**
         * 语音指令处理 - 已实现语音消息通知接口 做 未实现语音消息通知接口 的补充
         * 回调: 简介,各 Butterfly 分别 处理
         *
         * @param message
         *            消息
         * @param mainThreadHandler
         *            mainThreadHandler
         * @return 当事件在所有界面都有效时，可以消耗掉事件的处理也可先不消耗事件，统一VoiceAction首先消耗
         */
        boolean respondVoiceEventAction(VoiceMessage message, Handler mainThreadHandler);

        /**
         * 语音指令处理 - 绑定的屏幕关键字有效
         * 回调: 简介,各 Butterfly 分别 处理
         *
         * @param message
         *            消息
         * @param mainThreadHandler
         *            mainThreadHandler
         * @return 当事件在所有界面都有效时，可以消耗掉事件的处理也可先不消耗事件，统一VoiceAction首先消耗
         */
        boolean respondScreenKeyword(VoiceMessage message, Handler mainThreadHandler);

        /**
         * 多KEY分别对应同一事件处理回调 <br>
         * 例:数字键,全局语音时应用 <br>
         * 0~9,所有KEY事件都相应,并已简介为判断条件
         */
        String getVoiceEventKey();

        /**
         * 基于多KEY分别对应同一事件处理回调 可以覆写该接口,实现结合循环，条件判断,联动效果实现 <br>
         * 当前用在数字键遍历响应
         *
         * @hide
         */
        List<String> getVoiceEventKeyList();

        /**
         * 需要处理全屏展示carouselView的事件的界面设置
         */
        boolean isCarouselViewFullScreenNotActivity();
    }

    /**
     * 提供语音指令回调对象
     */
    public interface IResponable {
        /**
         * The class comment of RespondAction below says it is for the case where no IRespondAction
         * is returned from here.
         */
        IRespondAction getRespondAction();
    }

    /**
     * 带语音消息标记的View的回调
     *
     */
    public interface TagViewVoiceMessageListener {
        void onTagViewVoiceMessage(View tagView, VoiceMessage message);
    }

    // key 为 XMLRes action 相对应的索引
    public static final int FORWARD = 0;
    /**
     * The codes are compared only in respondAction's switch, and switch case labels must all
     * differ. A new code therefore needs an unused value: 0 and every value from 10 through 31 are
     * already taken. INVALID_EPISODE sits at 18, between PREVIOUS_LINE and OPEN, even though it is
     * declared after LEFT and RIGHT.
     */
    public static final int BACKWARD = 10;
    public static final int SKIP = 11;
    public static final int NEXT_EPISODE = 12;
    public static final int PREVIOUS_EPISODE = 13;
    public static final int PAUSE = 14;
    public static final int PLAY = 15;
    public static final int NEXT_LINE = 16;
    public static final int PREVIOUS_LINE = 17;
    public static final int LEFT = 21;
    public static final int RIGHT = 22;
    public static final int INVALID_EPISODE = 18;

    /**
     * Two resource strings map to OPEN, vo_VOICE_ACTION_OPEN and vo_VOICE_ACTION_OK, so both
     * phrases end in respondOpenAction.
     */
    public static final int OPEN = 19;// 打开/确定/确认
    public static final int RETURN = 20;// 返回
    public static final int PURCHASE = 23;// 购买
    /**
     * CONFIRM has its own string and its own callback, separate from the OK alias that goes to
     * OPEN.
     */
    public static final int CONFIRM = 24;// 确认
    public static final int LAST_SONG = 25;// 上一曲
    public static final int NEXT_SONG = 26;// 下一曲
    public static final int MENU = 27;// 菜单
    public static final int PLAY_OPTION = 28;// 播放选项
    public static final int VOICE_UP= 29; // 音量上
    public static final int VOICE_DOWN = 30; // 音量下
    public static final int VOICE_SETTING = 31; // 音量上下
    /**
     * 接口回调
     * <p>当没有RespondAction返回时使用，并没有重写接口的函数，主要是为了统一 &&(或||没实现接口返回false) </p>
     */
    public static class RespondAction implements IRespondAction {

        /**
         * Every method here declines. A subclass overrides only the commands it handles, and any
         * other command returns false from respondAction, so processVoiceMessage moves on to its
         * keyword steps.
         */
        @Override
        public boolean respondSkipAction(VoiceMessage message, Handler mainThreadHandler) {
            return false;
        }

        @Override
        public boolean respondForwardAction(VoiceMessage message, Handler mainThreadHandler) {
            return false;
        }

        @Override
        public boolean respondBackwardAction(VoiceMessage message, Handler mainThreadHandler) {
            return false;
        }

        @Override
        public boolean respondNextEpisodeAction(VoiceMessage message, Handler mainThreadHandler) {
            return false;
        }

        @Override
        public boolean respondPreviousEpisodeAction(VoiceMessage message, Handler mainThreadHandler) {
            return false;
        }

        @Override
        public boolean respondInvalidEpisodeAction(VoiceMessage message, Handler mainThreadHandler) {
            return false;
        }

        @Override
        public boolean respondPauseAction(VoiceMessage message, Handler mainThreadHandler) {
            return false;
        }

        @Override
        public boolean respondPLayAction(VoiceMessage message, Handler mainThreadHandler) {
            return false;
        }

        @Override
        public boolean respondNextLineAction(VoiceMessage message, Handler mainThreadHandler) {
            return false;
        }

        @Override
        public boolean respondPreviousLineAction(VoiceMessage message, Handler mainThreadHandler) {
            return false;
        }

        @Override
        public boolean respondLeftAction(VoiceMessage message, Handler mainThreadHandler) {
            return false;
        }

        @Override
        public boolean respondRightAction(VoiceMessage message, Handler mainThreadHandler) {
            return false;
        }

        @Override
        public boolean respondOpenAction(VoiceMessage message, Handler mainThreadHandler) {
            return false;
        }

        @Override
        public boolean respondReturnAction(VoiceMessage message, Handler mainThreadHandler) {
            return false;
        }
        @Override
        public boolean respondPurchaseAction(VoiceMessage message, Handler mainThreadHandler) {
            return false;
        }
        @Override
        public boolean respondConfirmAction(VoiceMessage message, Handler mainThreadHandler) {
            return false;
        }
        @Override
        public boolean respondLastSongAction(VoiceMessage message, Handler mainThreadHandler) {
            return false;
        }

        @Override
        public boolean respondNextSongAction(VoiceMessage message, Handler mainThreadHandler) {
            return false;
        }

        @Override
        public boolean respondMenuAction(VoiceMessage message, Handler mainThreadHandler) {
            return false;
        }

        @Override
        public boolean respondPlayOptionAction(VoiceMessage message, Handler mainThreadHandler) {
            return false;
        }

        @Override
        public boolean respondVoiceSettingAction(VoiceMessage message, Handler mainThreadHandler) {
            return false;
        }

        @Override
        public boolean respondVoiceEventAction(VoiceMessage message, Handler mainThreadHandler) {
            return false;
        }

        /**
         * Both key getters return null, not an empty string or an empty list, so code that reads
         * them from this default must check for null.
         */
        @Override
        public String getVoiceEventKey() {
            return null;
        }

        @Override
        public List<String> getVoiceEventKeyList() {
            return null;
        }

        @Override
        public boolean isCarouselViewFullScreenNotActivity() {
            return false;
        }

        /**
         * This is the last step of processVoiceMessage, so declining here makes
         * processVoiceMessage return false for any message that nothing earlier claimed.
         */
        @Override
        public boolean respondScreenKeyword(VoiceMessage message, Handler handler) {
            return false;
        }
    }

    /**
     * Action Map
     */
    private Map<String, Integer> mActionMap;

    /**
     * 构造函数
     *
     * @param context
     *            context
     * @param impl
     *            回调
     */
    public VoiceAction(Context context, IRespondAction impl) {
        mRespondAction = impl;
        initialize(context);
    }
    /**
     * Java runs field initializers before the constructor body, wherever they appear in the class.
     * This null is set first, so the assignment of impl in the constructor above is kept.
     */
    private IRespondAction mRespondAction = null;

    /**
     * 构造函数
     *
     * @param context
     *            context
     */
    public VoiceAction(Context context) {
        // This constructor leaves mRespondAction null. Until setRespondAction supplies a callback,
        // respondAction declines every message and processVoiceMessage can only return false.
        initialize(context);
    }

    /**
     * setRespondAction
     *
     * @param impl
     *            IRespondAction
     */
    public void setRespondAction(IRespondAction impl) {
        // The new callback is used for every later message. Passing null makes processVoiceMessage
        // return false for every message.
        mRespondAction = impl;
    }

    /**
     * 处理语音事件通知
     *
     * @param context
     *            VoiceInteractionFrameLayout所在界面Activity可以作为参数使用
     * @param message
     *            语音消息
     * @param rootView
     *            VoiceInteractionFrameLayout所在界面Activity的根View
     * @param mainThreadHandler
     *            mainThreadHandler
     * @return true processed.
     */
    public boolean processVoiceMessage(Context context, VoiceMessage message
            , View rootView, Handler mainThreadHandler) throws VoiceInteractionException {
        // 主线程
        if (mainThreadHandler == null) {
            // The arguments are checked in this order: handler, then message, then rootView. The
            // first null throws with code 0 before any lookup or callback runs.
            throw new VoiceInteractionException(0, "mainThreadHandler is null");
        }

        if (message == null) {
            throw new VoiceInteractionException(0, "message is null");
        }

        if (rootView == null) {
            throw new VoiceInteractionException(0, "rootView is null");
        }

        // isProcessed comes from at most three steps, tried in order: the action-specific
        // callback, then the purchase/play/open guard, then the screen keyword callback.
        boolean isProcessed;

        // 由view的关键字完成监听，结果移到其绑定的界面；不执行后续的操作
        if (respondAction(message, mainThreadHandler)) {
            // A true from the mapped callback ends processing here, so respondScreenKeyword is
            // never called for that message.
            isProcessed = true;
        } else if(null != message && null != context && canUnHandleByScreenKeyword(context, message)){
            // 购买、播放、打开的绑定View时已经添加了设置了关键词无效的情况
            isProcessed = false;
        } else{
            // 交给屏幕关键字处理
            isProcessed = mRespondAction != null && mRespondAction.respondScreenKeyword(message, mainThreadHandler);
        }

        // Example: a purchase action with keyword "X" whose respondPurchaseAction returns false
        // gives false without calling respondScreenKeyword. The same action with an empty keyword
        // goes on to respondScreenKeyword. A null context skips the guard and goes straight to the
        // screen keyword step.
        return isProcessed;
    }

    /**
     * 因为可以忽略 购买、播放、打开 等关键字实现事件通知的三个关键字，因此要对关键字是否为空进行判断
     * @return true表示关键字不为空且为购买、播放、打开之一，不可以响应
     *         false表示该关键字为空或为其他动作，可以响应
     */
    private boolean canUnHandleByScreenKeyword(Context context, VoiceMessage message){
        Object[] logArgs = new Object[2];
        logArgs[0] = "canUnHandleByScreenKeyword(), message:";
        logArgs[1] = message;
        LogUtil.d(TAG, logArgs);

        // TextUtils.isEmpty is true for both null and "", so a missing keyword makes the guard
        // false and lets processVoiceMessage try respondScreenKeyword.
        if(TextUtils.isEmpty(message.getmKeyword())){
            LogUtil.d(TAG, "canUnHandleByScreenKeyword(), keyword is empty");
            return false;
        }

        final String action = message.getmAction();
        // The guard is reached only after respondAction returned false, which for these three
        // actions means their mapped callback declined or was missing. The strings are read from
        // resources on every call, and equals runs on the resource side, so a null action gives
        // false. The check stops at the first match.
        return getResources(context).getString(R.string.vo_VOICE_ACTION_PURCHASE).equals(action)
                || getResources(context).getString(R.string.vo_VOICE_ACTION_PLAY).equals(action)
                || getResources(context).getString(R.string.vo_VOICE_ACTION_OPEN).equals(action);
    }

    /**
     * 实现view的点击功能，通过对view的performClick实现
     *
     * @param rootView
     *            要点击的View，
     *            主要实现view.setFocusable(true),view.requestFocus(),view
     *            .requestFocusFromTouch(), view.performClick()
     * @param mainThreadHandler
     *            mainThreadHandler
     */
    public static void simulateViewClick(final View rootView, Handler mainThreadHandler) throws
            VoiceInteractionException {
        // Both checks throw before anything is posted, so invalid arguments never queue work.
        if (rootView == null) {
            throw new VoiceInteractionException(0, "view is null");
        }
        
        if(mainThreadHandler == null) {
            throw new VoiceInteractionException(0, "mainThreadHandler is null");
        }
        // 主线程
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // These four calls run later on the handler's thread, after simulateViewClick has
                // returned, so the caller cannot tell from the return whether the click happened.
                // Focusability is set first because requestFocus has no effect on a view that is
                // not focusable.
                rootView.setFocusable(true);
                rootView.requestFocus();
                rootView.requestFocusFromTouch();
                rootView.performClick();
            }
        });

    }

    /**
     * 按动作索引分发到对应的回调
     *
     * @param message
     *            语音消息
     * @param mainThreadHandler
     *            mainThreadHandler
     */
    private boolean respondAction(VoiceMessage message, Handler mainThreadHandler) {
        // mActionMap is assigned only in initialize, so it is null exactly when the constructor
        // got no context. In that case every message falls through to the later steps of
        // processVoiceMessage.
        if (mActionMap == null) {
            LogUtil.i(TAG, "respondAction  mActionMap== null");
            return false;
        }
        // The action is matched as an exact, case-sensitive string key. For example, an action
        // equal to the vo_VOICE_ACTION_PAUSE string gives 14 and leads to respondPauseAction. A
        // null action, or text with no matching resource string, gives a null key.
        Integer key = mActionMap.get(message.getmAction());
        LogUtil.i(TAG, "key", key+"--message.getmAction()", message.getmAction());

        if (key == null) {
            LogUtil.i(TAG, "respondAction  key== null");
            return false;
        }

        // A known action with no callback is logged separately from an unknown action, but both
        // return false.
        if (mRespondAction == null) {
            LogUtil.i(TAG, "respondAction  mRespondAction== null");
            return false;
        }

        boolean ret;
        // key is non-null at this point, so intValue cannot throw.
        switch (key.intValue()) {
            case FORWARD:
                ret = mRespondAction.respondForwardAction(message, mainThreadHandler);
                break;
            case BACKWARD:
                ret = mRespondAction.respondBackwardAction(message, mainThreadHandler);
                break;
            case SKIP:
                ret = mRespondAction.respondSkipAction(message, mainThreadHandler);
                break;
            case NEXT_EPISODE:
                ret = mRespondAction.respondNextEpisodeAction(message, mainThreadHandler);
                break;
            case PREVIOUS_EPISODE:
                ret = mRespondAction.respondPreviousEpisodeAction(message, mainThreadHandler);
                break;
            case INVALID_EPISODE:
                ret = mRespondAction.respondInvalidEpisodeAction(message, mainThreadHandler);
                break;
            case PAUSE:
                ret = mRespondAction.respondPauseAction(message, mainThreadHandler);
                break;
            case PLAY:
                ret = mRespondAction.respondPLayAction(message, mainThreadHandler);
                break;
            case NEXT_LINE:
                ret = mRespondAction.respondNextLineAction(message, mainThreadHandler);
                break;
            case PREVIOUS_LINE:
                ret = mRespondAction.respondPreviousLineAction(message, mainThreadHandler);
                break;
            case OPEN:
                ret = mRespondAction.respondOpenAction(message, mainThreadHandler);
                break;
            case RETURN:
                ret = mRespondAction.respondReturnAction(message, mainThreadHandler);
                break;
            case PURCHASE:
                ret = mRespondAction.respondPurchaseAction(message, mainThreadHandler);
                break;
            case CONFIRM:
                ret = mRespondAction.respondConfirmAction(message, mainThreadHandler);
                break;
            case LAST_SONG:
                ret = mRespondAction.respondLastSongAction(message, mainThreadHandler);
                break;
            case NEXT_SONG:
                ret = mRespondAction.respondNextSongAction(message, mainThreadHandler);
                break;
            case MENU:
                ret = mRespondAction.respondMenuAction(message, mainThreadHandler);
                break;
            case PLAY_OPTION:
                ret = mRespondAction.respondPlayOptionAction(message, mainThreadHandler);
                break;
            case LEFT:
                ret = mRespondAction.respondLeftAction(message, mainThreadHandler);
                break;
            case RIGHT:
                ret = mRespondAction.respondRightAction(message, mainThreadHandler);
                break;
            // All three volume codes share respondVoiceSettingAction, so the implementation has to
            // read the message's action to tell up from down from setting.
            case VOICE_UP:
            case VOICE_DOWN:
            case VOICE_SETTING:
                ret = mRespondAction.respondVoiceSettingAction(message, mainThreadHandler);
                break;
            // Every code that initialize puts in the map has a case above. This branch is reached
            // only if a code is added to the map without a matching case.
            default:
                ret = false;
                break;
        }
        LogUtil.i(TAG, "respondAction  ret", ret);
        return ret;
    }

    /**
     * 初始化
     *
     * @param context
     *            context
     */
    private void initialize(Context context) {
        // With no context, the map stays null and respondAction declines every message.
        if (context == null) {
            return;
        }

        try {
            // The map is assigned before the first put. If a resource lookup throws, the entries
            // already added stay, the rest are missing, the exception is only printed, and
            // construction still succeeds.
            mActionMap = new HashMap<String, Integer>();
            mActionMap.clear();
            // 只相应配置表的语音关键字
            mActionMap.put(getResources(context).getString(R.string.vo_VOICE_ACTION_FORWARD), FORWARD);
            // The keys are the strings the resources resolve to for this context. If two of them
            // resolve to the same text, the later put wins and the earlier code can no longer be
            // reached.
            mActionMap.put(getResources(context).getString(R.string.vo_VOICE_ACTION_BACKWARD), BACKWARD);
            mActionMap.put(getResources(context).getString(R.string.vo_VOICE_ACTION_SKIP), SKIP);
            mActionMap.put(getResources(context).getString(R.string.vo_VOICE_ACTION_NEXTEPISODE), NEXT_EPISODE);
            mActionMap.put(getResources(context).getString(
                    R.string.vo_VOICE_ACTION_PREVIOUSEPISODE),
                    PREVIOUS_EPISODE);

            mActionMap.put(getResources(context).getString(R.string.vo_VOICE_ACTION_PAUSE), PAUSE);
            mActionMap.put(getResources(context).getString(R.string.vo_VOICE_ACTION_PLAY), PLAY);
            mActionMap.put(getResources(context).getString(R.string.vo_VOICE_ACTION_NEXT_LINE), NEXT_LINE);
            mActionMap.put(getResources(context).getString(R.string.vo_VOICE_ACTION_PREVIOUS_LINE), PREVIOUS_LINE);

            mActionMap.put(getResources(context).getString(R.string.vo_VOICE_ACTION_LEFT), LEFT);
            mActionMap.put(getResources(context).getString(R.string.vo_VOICE_ACTION_RIGHT), RIGHT);

            // INVALID_EPISODE is keyed by the vo_tip_voice_invalid_episode string, so only a
            // message whose action equals that text reaches respondInvalidEpisodeAction.
            mActionMap.put(getResources(context).getString(R.string.vo_tip_voice_invalid_episode), INVALID_EPISODE);
            // 设置关键字
            mActionMap.put(getResources(context).getString(R.string.vo_VOICE_ACTION_OPEN), OPEN);
            // 别名(打开/确定/确认)
            mActionMap.put(getResources(context).getString(R.string.vo_VOICE_ACTION_OK), OPEN);
            mActionMap.put(getResources(context).getString(R.string.vo_VOICE_ACTION_RETURN), RETURN);
            mActionMap.put(getResources(context).getString(R.string.vo_VOICE_ACTION_PURCHASE), PURCHASE);
            mActionMap.put(getResources(context).getString(R.string.VO_VOICE_ACTION_CONFIRM), CONFIRM);
            mActionMap.put(getResources(context).getString(R.string.VO_VOICE_ACTION_LAST_SONG), LAST_SONG);
            mActionMap.put(getResources(context).getString(R.string.VO_VOICE_ACTION_NEXT_SONG), NEXT_SONG);
            mActionMap.put(getResources(context).getString(R.string.VO_VOICE_ACTION_MENU), MENU);
            mActionMap.put(getResources(context).getString(R.string.VO_VOICE_ACTION_PLAY_OPTION), PLAY_OPTION);
            // Each volume code gets its own string here, but respondAction sends all three to the
            // same callback.
            mActionMap.put(getResources(context).getString(R.string.VO_VOICE_ACTION_UP), VOICE_UP);
            mActionMap.put(getResources(context).getString(R.string.VO_VOICE_ACTION_DOWN), VOICE_DOWN);
            mActionMap.put(getResources(context).getString(R.string.VO_VOICE_ACTION_SETTING), VOICE_SETTING);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取资源
     */
    private Resources getResources(Context context) {
        // Every string lookup in this class goes through this helper. The map keys and the
        // purchase/play/open guard strings therefore come from the same Resources that the
        // resource manager returns for the given context, and the guard's equals checks can match
        // the map's keys.
        return BaseLibEvn.getResourceManager().getResources(context);
    }
}
