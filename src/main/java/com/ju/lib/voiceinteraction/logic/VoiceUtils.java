/*
 * Static helpers that attach voice keywords, an optional listener and a priority to Android views
 * through view tags, and forward keywords or event listeners to the VoiceInteractionLogic
 * singleton, keyed by the context's hash code. Most entry points first check the device's voice
 * capability and return without effect when it is absent. setKeyWord walks a view tree and
 * registers the keywords it finds in tags, while removeLocalCmd reads the tag back to know what to
 * unregister. respondPLayAction turns a keyword-less message with row and offset parameters into a
 * click on the focused view or on a grid item. Key presses can be simulated on a pool thread.
 */
package com.ju.lib.voiceinteraction.logic;

import android.app.Instrumentation;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ju.api.capability.BaseLibEvn;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.lib.voiceinteraction.ui.VoiceInteractionUIComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音交互
 *
 */
public class VoiceUtils {

    /**
     * Passes a null listener and a null priority, so the view ends up tagged with NORMAL priority.
     */
    public static void setVoiceTag(View v, String keyWord) {
        setVoiceTag(v, keyWord, null, null);
    }

    public static void setVoiceTag(View v, String keyWord, VoiceAction.TagViewVoiceMessageListener listener) {
        setVoiceTag(v, keyWord, listener, null);
    }

    /**
     * The keyword is stored as a single String under TAG_KEY_OF_KEY_WORD. setKeyWord and
     * removeLocalCmd branch on whether that tag is a String or a List, so the tag's type decides
     * how it is registered later.
     */
    public static void setVoiceTag(View v, String keyWord, VoiceAction.TagViewVoiceMessageListener listener, VoiceKeyWordPriority priority) {
        if (!BaseLibEvn.getDeviceAbility().supportVoice()) {
            return;
        }
        if (v != null) {
            v.setTag(VoiceConstant.TAG_KEY_OF_KEY_WORD, keyWord);
            setVoiceTag(v, listener, priority);
        }
    }

    public static void setVoiceTag(View v, List<String> keyWordList, VoiceAction.TagViewVoiceMessageListener listener) {
        setVoiceTag(v, keyWordList, listener, null);
    }

    /**
     * The list itself becomes the tag value. It is stored in the same tag slot as the String form,
     * so a later call of either kind replaces the earlier one.
     */
    public static void setVoiceTag(View v, List<String> keyWordList, VoiceAction.TagViewVoiceMessageListener listener, VoiceKeyWordPriority priority) {
        if (!BaseLibEvn.getDeviceAbility().supportVoice()) {
            return;
        }
        if (v != null) {
            v.setTag(VoiceConstant.TAG_KEY_OF_KEY_WORD, keyWordList);
            setVoiceTag(v, listener, priority);
        }
    }

    /**
     * Has no capability check of its own, because each public caller performs one first. A null
     * listener is still written, which clears a listener set earlier. A null priority becomes
     * NORMAL.
     */
    private static void setVoiceTag(View v, VoiceAction.TagViewVoiceMessageListener listener, VoiceKeyWordPriority priority) {
        if (v != null) {
            v.setTag(VoiceConstant.TAG_KEY_OF_LISTENER, listener);
            if (priority == null) {
                v.setTag(VoiceConstant.TAG_KEY_OF_PRIORITY, VoiceKeyWordPriority.NORMAL);
            } else {
                v.setTag(VoiceConstant.TAG_KEY_OF_PRIORITY, priority);
            }
        }
    }


    public static void setVoiceTag(View v, List<String> keyWordList) {
        setVoiceTag(v, keyWordList, null, null);
    }

    /**
     * Empty or null words are dropped. For example, ("play", "") tags the one-element list
     * ["play"], which is still a List and not a String. If both are empty, nothing is written and
     * existing tags stay as they were.
     */
    public static void setVoiceTag(View v, String keyWordA, String keyWordB) {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(keyWordA)) {
            list.add(keyWordA);
        }
        if (!TextUtils.isEmpty(keyWordB)) {
            list.add(keyWordB);
        }
        if (!list.isEmpty()) {
            setVoiceTag(v, list);
        }
    }

    /**
     * The context is dereferenced before any null check, so it must not be null. A null view is
     * ignored further down.
     */
    public static void setVoiceTag(View v, int keyWordResId, Context context) {
        if (!BaseLibEvn.getDeviceAbility().supportVoice()) {
            return;
        }
        final String keyWord = context.getResources().getString(keyWordResId);
        setVoiceTag(v, keyWord);
    }

    /**
     * The call is logged before the capability check, so it is logged even on devices without
     * voice support. All three tags are reset to null.
     */
    public static void clearVoiceTag(View v) {
        LogUtil.d("ContentValues", "clearVoiceTag(), v:", v);
        if (!BaseLibEvn.getDeviceAbility().supportVoice()) {
            return;
        }
        if (v != null) {
            v.setTag(VoiceConstant.TAG_KEY_OF_KEY_WORD, null);
            v.setTag(VoiceConstant.TAG_KEY_OF_LISTENER, null);
            v.setTag(VoiceConstant.TAG_KEY_OF_PRIORITY, null);
        }

    }

    /**
     * Unlike setVoiceTag, this also registers the keyword with VoiceInteractionLogic at once,
     * under context.hashCode(). It writes no listener tag.
     */
    public static void addLocalCmd(View v, String keyWord, Context context) {
        if (!BaseLibEvn.getDeviceAbility().supportVoice()) {
            return;
        }
        if (v == null || context == null) {
            return;
        }
        v.setTag(VoiceConstant.TAG_KEY_OF_KEY_WORD, keyWord);
        v.setTag(VoiceConstant.TAG_KEY_OF_PRIORITY, VoiceKeyWordPriority.NORMAL);
        VoiceInteractionLogic.getINSTANCE(context).addKeyWord(keyWord, context.hashCode());
    }

    public static void addLocalCmd(View v, ArrayList<String> keyWordList, Context context) {
        if (!BaseLibEvn.getDeviceAbility().supportVoice()) {
            return;
        }
        if (v == null || context == null) {
            return;
        }
        v.setTag(VoiceConstant.TAG_KEY_OF_KEY_WORD, keyWordList);
        v.setTag(VoiceConstant.TAG_KEY_OF_PRIORITY, VoiceKeyWordPriority.NORMAL);
        VoiceInteractionLogic.getINSTANCE(context).addKeyWord(keyWordList, context.hashCode());
    }

    /**
     * The context is used to resolve the string before the null checks in the String overload, so
     * a null context throws here.
     */
    public static void addLocalCmd(View v, int keyWordResoursID, Context context) {
        if (!BaseLibEvn.getDeviceAbility().supportVoice()) {
            return;
        }
        final String keyWord = context.getResources().getString(keyWordResoursID);
        addLocalCmd(v, keyWord, context);
    }

    /**
     * Undoes addLocalCmd by reading the keyword tag and unregistering it under context.hashCode().
     * The same context must be passed as when adding, or the hash will not match. The listener tag
     * is left untouched.
     */
    public static void removeLocalCmd(View v, Context context) {
        if (!BaseLibEvn.getDeviceAbility().supportVoice()) {
            return;
        }
        if (v == null || context == null) {
            return;
        }
        Object keyWordO = v.getTag(VoiceConstant.TAG_KEY_OF_KEY_WORD);
        if (keyWordO == null) {
            return;
        }

        if (keyWordO instanceof String) {
            final String keyWord = (String) keyWordO;
            VoiceInteractionLogic.getINSTANCE(context).removeKeyWord(keyWord, context.hashCode());
        }
        // An empty list skips the unregister call, but both tags are still cleared below.
        if (keyWordO instanceof List) {
            final List keyWordList = (List) keyWordO;
            if (keyWordList.size() > 0) {
                VoiceInteractionLogic.getINSTANCE(context).removeKeyWord(keyWordList, context.hashCode());
            }
        }
        v.setTag(VoiceConstant.TAG_KEY_OF_KEY_WORD, null);
        v.setTag(VoiceConstant.TAG_KEY_OF_PRIORITY, null);
    }

    public static boolean isVoiceTagList(View v) {
        return v != null && v.getTag(VoiceConstant.TAG_KEY_OF_KEY_WORD) instanceof List;
    }

    /**
     * Delegates with isRemoveOther set to false.
     */
    public static void setVoiceEvent(String keyWord, VoiceInteractionLogic.VoiceMessageListener listener, Context context) {
        if (!BaseLibEvn.getDeviceAbility().supportVoice()) {
            return;
        }
        setVoiceEvent(false, keyWord, listener, context);
    }

    /**
     * isRemoveOther is passed through unchanged to addVoiceEventListener. An empty keyword or a
     * null context makes the call a no-op.
     */
    public static void setVoiceEvent(boolean isRemoveOther, String keyWord, VoiceInteractionLogic.VoiceMessageListener listener, Context context) {
        if (!BaseLibEvn.getDeviceAbility().supportVoice()) {
            return;
        }
        if (TextUtils.isEmpty(keyWord) || context == null) {
            return;
        }

        VoiceInteractionLogic.getINSTANCE(context).addVoiceEventListener(isRemoveOther, keyWord, listener, context.hashCode());
    }

    public static void setVoiceEvent(List<String> keyWordList, VoiceInteractionLogic.VoiceMessageListener listener, Context context) {
        if (!BaseLibEvn.getDeviceAbility().supportVoice()) {
            return;
        }
        setVoiceEvent(false, keyWordList, listener, context);
    }

    public static void setVoiceEvent(boolean isRemoveOther, List<String> keyWordList, VoiceInteractionLogic.VoiceMessageListener listener, Context context) {
        if (!BaseLibEvn.getDeviceAbility().supportVoice()) {
            return;
        }
        // A null or empty list, or a null context, makes the call a no-op.
        if (keyWordList == null || keyWordList.size() <= 0 || context == null) {
            return;
        }
        VoiceInteractionLogic.getINSTANCE(context).addVoiceEventListener(isRemoveOther, keyWordList, listener, context.hashCode());
    }

    /**
     * @param hashCode hashCode to use;
     */
    public static void setKeyWord(View v, Context context, int hashCode) {
        // The view must not be null. Checks run in order: String tag, then List tag, then
        // ViewGroup. A view carrying its own keyword is registered and its children are not
        // visited. Otherwise a ViewGroup is searched depth-first through every child, and every
        // registration uses the caller's hashCode rather than the context's.
        if (!BaseLibEvn.getDeviceAbility().supportVoice()) {
            return;
        }
        if (v.getTag(VoiceConstant.TAG_KEY_OF_KEY_WORD) instanceof String) {
            String keyWord = (String) v.getTag(VoiceConstant.TAG_KEY_OF_KEY_WORD);
            LogUtil.i("ContentValues", "setKeyWord() tag :", keyWord);
            VoiceInteractionLogic.getINSTANCE(context).addKeyWord(keyWord, hashCode);
        } else if (v.getTag(VoiceConstant.TAG_KEY_OF_KEY_WORD) instanceof List) {
            // The tag is copied into a new ArrayList through an unchecked cast, so its elements
            // are not verified to be Strings.
            ArrayList<String> keyWordList = new ArrayList<>((List<String>) v.getTag(VoiceConstant.TAG_KEY_OF_KEY_WORD));
            if (keyWordList == null || keyWordList.size() == 0) {
                LogUtil.i("ContentValues", "setKeyWord() tagList is empty.");
                return;
            }
            LogUtil.i("ContentValues", "setKeyWord() tagList!");
            VoiceInteractionLogic.getINSTANCE(context).addKeyWord(keyWordList, hashCode);
        } else if (v instanceof ViewGroup) {
            LogUtil.i("ContentValues", "setKeyWord() view is ViewGroup");
            ViewGroup contentViewGroup = (ViewGroup) v;
            for (int i = 0; i < contentViewGroup.getChildCount(); i++) {
                View view = contentViewGroup.getChildAt(i);
                setKeyWord(view, context, hashCode);
            }
        } else {
            LogUtil.i("ContentValues", "setKeyWord() view is not ViewGroup");
        }
    }

    /**
     * Runs on a pool thread and waits one second before sending a key down and up through
     * Instrumentation. sendKeyDownUpSync blocks until the events are handled, so it is kept off
     * the caller's thread. Any exception is printed and otherwise ignored.
     */
    public static void simulateKeyEvent(final int keyCode) {
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.i("ContentValues", "sendKeyDownUpSync");
                    SystemClock.sleep(1000);
                    Instrumentation mInstr = new Instrumentation();
                    mInstr.sendKeyDownUpSync(keyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same as simulateKeyEvent but without the one-second wait. The key code is logged.
     */
    public static void simulateKeyEventNoDelay(final int keyCode) {
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.i("ContentValues", "simulateKeyEventNoDelay -->>", keyCode);
                    Instrumentation mInstr = new Instrumentation();
                    mInstr.sendKeyDownUpSync(keyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Calls destroy on the singleton only when the context is non-null and voice is supported.
     */
    public static void onDestroyVoice(Context context) {
        if (context == null) {
            return;
        }
        if (BaseLibEvn.getDeviceAbility().supportVoice()) {
            VoiceInteractionLogic.getINSTANCE(context).destroy();
        }
    }

    /**
     * The singleton's result is discarded, and only the getINSTANCE call with this context
     * matters.
     */
    public static void init(Context context) {
        if (BaseLibEvn.getDeviceAbility().supportVoice()) {
            VoiceInteractionLogic.getINSTANCE(context);
        }
    }

    /**
     * 响应播放键
     *
     * @param rootView 根布局
     */
    public static boolean respondPLayAction(VoiceMessage message, View rootView) {
        return respondPLayAction(message, rootView, null);
    }

    /**
     * 响应播放键
     *
     * @param rootView 根布局
     */
    public static boolean respondPLayAction(VoiceMessage message, View rootView,
                                            VoiceAction.TagViewVoiceMessageListener listener) {
        // Only messages with extra params and an empty keyword are handled; any other message
        // returns false. The message itself must not be null.
        if (!TextUtils.isEmpty(message.getmExtraParams()) && TextUtils.isEmpty(message.getmKeyword())) {

            if (!BaseLibEvn.getDeviceAbility().supportVoice()) {
                return false;
            }
            // Empty row or offset strings leave the value at 0. A non-numeric value makes
            // Integer.parseInt throw NumberFormatException, which is not caught here.
            VoiceParamBean voiceParamBean = JsonUtil.parse(message.getmExtraParams(), VoiceParamBean.class);
            String rowString = voiceParamBean.getRow();
            String columnString = voiceParamBean.getOffset();
            int row = 0;
            if (!TextUtils.isEmpty(rowString)) {
                row = Integer.parseInt(rowString);
            }
            int column = 0;
            if (!TextUtils.isEmpty(columnString)) {
                column = Integer.parseInt(columnString);
            }

            // Row and offset both 0 means no grid position was given, so the currently focused
            // view under rootView is clicked instead.
            if (row == 0 && column == 0) {
                // 获取当前聚焦的View,如果有则点击该View,没有，就不做处理
                View focusedView = null;
                if (rootView == null) {
                    //如果rootView为空，就不做处理
                    return false;
                }

                focusedView = rootView.findFocus();
                if (focusedView == null) {
                    //如果焦点View为空，就不做处理
                    return false;
                }
                try {
                    // new Handler() binds to the calling thread's Looper, so this path must run on
                    // a thread that has one.
                    VoiceAction.simulateViewClick(focusedView, new Handler());
                    return true;
                } catch (VoiceInteractionException e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                // Converts the 1-based message values to 0-based indices. For example, row "2" and
                // offset "3" call findGridItem(rootView, 1, 2, listener). If only one is set, such
                // as row 0 and offset 3, the row index passed is -1. rootView is not null-checked
                // on this path.
                VoiceInteractionUIComponent.Target target = RowColumnGrid.findGridItem(rootView, row - 1, column - 1, listener);
                if (target != null) {
                    // Focus is requested before the click is triggered with the original message.
                    target.requestFocus();
                    target.triggerClick(message);
                    return true;
                }
            }
        }

        // Reached when the message does not qualify or no grid item was found.
        return false;
    }

}
