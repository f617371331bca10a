/*
 * The mode preprocessors live in a concurrent map keyed by mode type, with at most one per mode.
 * changeMode chains them through callbacks, so a preprocessor may answer at once or later. Voice
 * commands are turned into changeMode or closeMode calls. The server's view mode list is kept in a
 * volatile field and feeds the mode names, the edu and terse validity checks and the mode select
 * page.
 */
package com.ju.middleware.imp.mode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.ModeChangeEvent;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.mode.ModeChangeExtParam;
import com.ju.middleware.data.showbean.ResponseMainPage;
import com.ju.middleware.helper.SharePreferenceUtil;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.sysonline.homepage.entity.ModeBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 提供模式
 * <p>
 * Keeps the UI mode (standard, kids, terse, edu box, edu) and its sub mode in the startup
 * preferences, where ModeValueService reads it too. A change asks the preprocessor of the mode
 * being left and then the one of the mode being entered (e.g. a password check); when both allow
 * it, the new mode is stored and a ModeChangeEvent is posted, on which the home page changes its
 * layout.
 */

public class ModeService implements IModeService {
    private final static String TAG = "ModeManagerService";

    /**
     * Uses the same key as ModeValueService, so both services see the same stored mode.
     */
    static final String SP_KEY_MODE_TYPE = ModeValueService.SP_KEY_MODE_TYPE;
    static final String SP_KEY_SUB_MODE_TYPE = "KEY_SUB_MODE_TYPE";
    static final String MODE_SELECT_ACTIVITY = "com.ju.middleware.mode.ModeSelectActivity";

    private final Context mContext;
    /**
     * Registering again for a mode replaces the earlier preprocessor. The concurrent map allows
     * registration and lookup to happen from different threads.
     */
    private final Map<Integer, IPreprocessor> mPreprocessors = new ConcurrentHashMap<>();
    /**
     * Readers copy the reference into a local before iterating, so setViewModeList swaps the whole
     * list rather than changing it in place.
     */
    private volatile List<ModeBean> mViewModeList;

    public ModeService(Context context) {
        mContext = context;
    }

    private SharedPreferences getSp() {
        return mContext.getSharedPreferences(SharePreferenceUtil.StartUpSpName, Context.MODE_PRIVATE);
    }

    @Override
    public void registerPreprocessor(int modeType, IPreprocessor preprocessor) {
        if (preprocessor == null) {
            mPreprocessors.remove(modeType);
        } else {
            mPreprocessors.put(modeType, preprocessor);
        }
    }


    @Override
    public void changeMode(int moudle, ModeChangeExtParam extParam) {
        // Captured when the request is made, so callbacks that answer later still refer to the
        // mode being left at that moment.
        final int fromMode = getModeType();
        final int fromSubMode = getSubModeType();
        final ModeChangeExtParam param = extParam != null ? extParam : new ModeChangeExtParam(false);
        LogUtil.i(TAG, "changeMode from ", fromMode, " to ", moudle, ", param=", param);
        // Asking for the current mode is a no-op unless the parameter marks a sub mode change.
        if (fromMode == moudle && !param.isSubModeChange()) {
            LogUtil.i(TAG, "changeMode, already in mode ", moudle);
            return;
        }
        final int toMode = moudle;
        // Preprocessors are consulted only when the mode itself changes; a sub-mode-only change
        // goes straight to commitModeChange.
        final IPreprocessor exitProcessor = fromMode != toMode ? mPreprocessors.get(fromMode) : null;
        final IPreprocessor enterProcessor = fromMode != toMode ? mPreprocessors.get(toMode) : null;
        final IPreprocessCallback enterCallback = new IPreprocessCallback() {
            @Override
            public void onProcResult(boolean canEnter) {
                // An entry refused after the exit was allowed makes cancelExit tell the exit
                // preprocessor that the mode is staying, and nothing is stored.
                if (!canEnter) {
                    LogUtil.i(TAG, "changeMode, enter ", toMode, " refused");
                    if (exitProcessor != null) {
                        exitProcessor.cancelExit(fromMode, param);
                    }
                    return;
                }
                commitModeChange(fromMode, toMode, param);
            }
        };
        final IPreprocessCallback exitCallback = new IPreprocessCallback() {
            @Override
            public void onProcResult(boolean canExit) {
                // A refused exit stops everything: the enter preprocessor is never asked and
                // nothing is stored.
                if (!canExit) {
                    LogUtil.i(TAG, "changeMode, exit ", fromMode, " refused");
                    return;
                }
                if (enterProcessor != null) {
                    enterProcessor.preprocEnter(toMode, param, enterCallback);
                } else {
                    enterCallback.onProcResult(true);
                }
            }
        };
        // The order is exit, then enter, then commit; with no preprocessors the whole chain runs
        // synchronously in this call.
        if (exitProcessor != null) {
            exitProcessor.preprocExit(fromMode, fromSubMode, param, exitCallback);
        } else {
            exitCallback.onProcResult(true);
        }
    }

    private void commitModeChange(int fromMode, int toMode, ModeChangeExtParam param) {
        SharedPreferences.Editor editor = getSp().edit().putInt(SP_KEY_MODE_TYPE, toMode);
        ModeChangeExtParam.SubModeChangeParam subParam = param.getSubModeChangeParam();
        // A sub mode belongs to its mode: entering another mode without one resets it.
        editor.putInt(SP_KEY_SUB_MODE_TYPE, subParam != null ? subParam.toSubMode : SubModeType.UNDEFINED_MODE);
        // The write is synchronous and happens before the event is posted, so listeners that call
        // getModeType already see toMode.
        editor.commit();

        ModeChangeEvent event = new ModeChangeEvent(fromMode, toMode, param);
        LogUtil.i(TAG, "commitModeChange ", event);
        IEventDistributionService eventService = MiddlewareApiImp.getServiceInternalUse(IEventDistributionService.class);
        // Without an event service the new mode is still stored, but no one is notified.
        if (eventService != null) {
            eventService.postEvent(event);
        } else {
            LogUtil.e(TAG, "commitModeChange, no event service");
        }
    }

    @Override
    public int getModeType() {
        // STANDARD is the default when no mode has been stored.
        return getSp().getInt(SP_KEY_MODE_TYPE, ModeType.STANDARD);
    }

    @Override
    public int getSubModeType() {
        return getSp().getInt(SP_KEY_SUB_MODE_TYPE, SubModeType.UNDEFINED_MODE);
    }



    @Override
    public boolean handleVoiceCmd(String cmd) {
        if (!isSupportChangeModeCmd(cmd)) {
            return false;
        }
        // The current mode and sub mode are read once; the close commands and the language sub
        // modes use them.
        int mode = getModeType();
        int subMode = getSubModeType();
        switch (cmd) {
            case VOICE_OPEN_CHILD_MODE:
                changeMode(ModeType.KIDS, new ModeChangeExtParam(false));
                break;
            case VOICE_OPEN_TERSE_MODE:
                changeMode(ModeType.TERSE, new ModeChangeExtParam(false));
                break;
            case VOICE_OPEN_EDUBOX_MODE:
                changeMode(ModeType.EDUBOX, new ModeChangeExtParam(false));
                break;
            case VOICE_OPEN_EDU_MODE:
                changeMode(ModeType.EDU, new ModeChangeExtParam(false));
                break;
            case VOICE_OPEN_STANDARD_MODE:
                changeMode(ModeType.STANDARD, new ModeChangeExtParam(false));
                break;
            case VOICE_CLOSE_CHILD_MODE:
                closeMode(mode, ModeType.KIDS);
                break;
            case VOICE_CLOSE_TERSE_MODE:
                closeMode(mode, ModeType.TERSE);
                break;
            case VOICE_CLOSE_EDUBOX_MODE:
                closeMode(mode, ModeType.EDUBOX);
                break;
            case VOICE_CLOSE_EDU_MODE:
                closeMode(mode, ModeType.EDU);
                break;
            case VOICE_OPEN_EN_MODE:
            case VOICE_OPEN_CN_MODE: {
                // The language sub modes exist in kids mode only.
                int toSubMode = VOICE_OPEN_EN_MODE.equals(cmd) ? SubModeType.ENGLISH_MODE : SubModeType.CHINESE_MODE;
                ModeChangeExtParam param = new ModeChangeExtParam(false);
                param.setSubModeChangeParam(new ModeChangeExtParam.SubModeChangeParam(
                        mode == ModeType.KIDS ? subMode : SubModeType.UNDEFINED_MODE, toSubMode));
                changeMode(ModeType.KIDS, param);
                break;
            }
            default:
                return false;
        }
        // True means the command was recognised and a change requested; a preprocessor may still
        // refuse it.
        return true;
    }

    /**
     * Closing a mode goes back to the standard mode, and only when that mode is the current one.
     */
    private void closeMode(int currentMode, int modeToClose) {
        // For example, "close kids" while in TERSE only logs and keeps TERSE.
        if (currentMode == modeToClose) {
            changeMode(ModeType.STANDARD, new ModeChangeExtParam(false));
        } else {
            LogUtil.i(TAG, "closeMode ", modeToClose, " but current mode is ", currentMode);
        }
    }

    @Override
    public boolean isSupportChangeModeCmd(String cmd) {
        if (TextUtils.isEmpty(cmd)) {
            return false;
        }
        switch (cmd) {
            case VOICE_OPEN_CHILD_MODE:
            case VOICE_CLOSE_CHILD_MODE:
            case VOICE_OPEN_TERSE_MODE:
            case VOICE_CLOSE_TERSE_MODE:
            case VOICE_OPEN_STANDARD_MODE:
            case VOICE_OPEN_EDUBOX_MODE:
            case VOICE_CLOSE_EDUBOX_MODE:
            case VOICE_OPEN_EN_MODE:
            case VOICE_OPEN_CN_MODE:
            case VOICE_OPEN_EDU_MODE:
            case VOICE_CLOSE_EDU_MODE:
                return true;
            default:
                return false;
        }
    }

    /**
     * @return the mode type of a mode key (ModeKey), STANDARD for an unknown key
     */
    @Override
    public int getModeTypeByKey(String modeKey) {
        // Calling equals on the constant makes a null key fall through to STANDARD.
        if (ModeKey.KIDS.equals(modeKey)) {
            return ModeType.KIDS;
        } else if (ModeKey.TERSE.equals(modeKey)) {
            return ModeType.TERSE;
        } else if (ModeKey.EDU.equals(modeKey)) {
            return ModeType.EDU;
        } else if (ModeKey.EDUBOX.equals(modeKey)) {
            return ModeType.EDUBOX;
        }
        return ModeType.STANDARD;
    }

    @Override
    public String getModeName(int modeType, int modeKey) {
        // The second argument is ignored; the name depends only on modeType.
        return getModeName(modeType);
    }

    /**
     * @return the title the server gave the mode in the view mode list, or null when the list
     * does not hold it
     */
    @Override
    public String getModeName(int key) {
        ModeBean modeBean = findViewMode(key);
        return modeBean != null ? modeBean.getTitle() : null;
    }

    private ModeBean findViewMode(int modeType) {
        List<ModeBean> list = mViewModeList;
        if (list == null) {
            return null;
        }
        for (ModeBean modeBean : list) {
            // Unknown keys also map to STANDARD, so a standard entry must carry exactly
            // ModeKey.STANDARD. For example, an entry with an unrecognised key has type STANDARD
            // but is skipped. The first match wins and null entries are skipped.
            if (modeBean != null && getModeTypeByKey(modeBean.getKey()) == modeType
                    && (modeType != ModeType.STANDARD || ModeKey.STANDARD.equals(modeBean.getKey()))) {
                return modeBean;
            }
        }
        return null;
    }


    @Override
    public List<ModeBean> getViewModeList() {
        return mViewModeList;
    }

    @Override
    public void setViewModeList(List<ModeBean> viewModeList, ResponseMainPage liveModeBean) {
        LogUtil.i(TAG, "setViewModeList size=", viewModeList != null ? viewModeList.size() : 0);
        // The reference is stored as given and liveModeBean is ignored. A null list makes the
        // names null, both validity checks false and the select page refuse to open.
        mViewModeList = viewModeList;
    }

    @Override
    public void refreshModeHintFrequency() {

    }

    @Override
    public boolean isEduModeValid() {
        // Edu mode counts as valid only while the server's list contains an edu entry.
        return findViewMode(ModeType.EDU) != null;
    }

    @Override
    public boolean isTerseModeValid() {
        return findViewMode(ModeType.TERSE) != null;
    }

    @Override
    public boolean hasKidsEnglishTab() {
        return false;
    }

    @Override
    public boolean isHasKidsTab() {
        return false;
    }

    @Override
    public boolean isKidEnglishMode() {
        // Needs both stored values: kids as the mode and English as the sub mode.
        return getModeType() == ModeType.KIDS && getSubModeType() == SubModeType.ENGLISH_MODE;
    }

    /**
     * Opens the mode select page (ju://Middleware/mode_select) when the server offers at least two
     * modes to pick from.
     */
    @Override
    public boolean startModeSelectActivity(Context context) {
        List<ModeBean> list = mViewModeList;
        // With fewer than two entries there is nothing to choose from.
        if (context == null || list == null || list.size() < 2) {
            LogUtil.w(TAG, "startModeSelectActivity, no modes to select");
            return false;
        }
        Intent intent = new Intent();
        intent.setClassName(context, MODE_SELECT_ACTIVITY);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, "startModeSelectActivity failed ", e);
            return false;
        }
    }



}
