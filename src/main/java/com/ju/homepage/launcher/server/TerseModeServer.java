/*
 * Shows a picture bubble at the bottom of the "terse" tab when it is scrolled to its last item,
 * but only if the device supports the voice service. Settings are read when the first-frame
 * callback runs. A system property gives the display frequency, and the
 * "STATIC_VOICE_PROMPT_ELDER_MODE" scene parameters, when present, replace it and give the
 * picture. Scroll callbacks check those settings and the scroll position, then showOldPopupView
 * applies the frequency rule, a stored preference flag and an in-memory flag. The bubble hides
 * after ten seconds or on the next key press, and a switch to mode 2 clears the in-memory flag.
 */
package com.ju.homepage.launcher.server;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.CommonPageView;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.TemplateRecyclerView;
import com.ju.homepage.launcher.model.MainPageUIData;
import com.ju.homepage.launcher.popup.CommonPopBubble;
import com.ju.homepage.launcher.server.base.LauncherBaseServer;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.HiConvert;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.event.ModeChangeEvent;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.middleware.helper.voice.VoiceAbility;
import com.ju.middleware.ui.pageview.BasePageView;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.uilib.loading.SPUtils;

/**
*@Description: 长辈模式提示底部气泡功能
* 规则：
* 1.仅在支持语音服务时，长辈模式（terse）页滚动到底部时显示
* 2.长辈模式切换时重置显示标记
* 3.按频率控制气泡的展示（频率：不显示/只显示一次/一直显示）
 * a.默认频率是1。频率含义见 FREQUENCY_NONE/FREQUENCY_ONCE/FREQUENCY_ALWAYS
 * b.频率先从prop中获取（test.terse.tip.frequency），再由静态场景码“STATIC_VOICE_PROMPT_ELDER_MODE”里的（displayFrequency字段）覆盖
 *
 *细节
* 1.只有真正的长辈模式切换回调才重置显示标记
* 2.按键时气泡消失
*/
public class TerseModeServer extends LauncherBaseServer {
    private static final String TAG = TerseModeServer.class.getSimpleName();
    /**
     * 不显示提示
     */
    private static final int FREQUENCY_NONE = 0;
    /**
     * 仅显示一次提示
     */
    private static final int FREQUENCY_ONCE = 1;
    /**
     * 一直显示提示
     */
    private static final int FREQUENCY_ALWAYS = 2;


    /**
     * 底部提示
     */
    private CommonPopBubble mOldModeBottomGuide;
    /**
     * 是否已经显示过了
     */
    private boolean mHasShowedButtomGuide;
    /**
     * 是否支持智能语音服务
     */
    private boolean mSupportVoice;
    /**
     * 提示频率
     */
    private int mFrequency = FREQUENCY_ONCE;
    /**
     * 提示图片
     */
    private String mPromptPicture;

    public TerseModeServer(FragmentActivity context) {
        super(context, null);
    }


    //*********生命周期***********

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
    }


    //*********回调***********

    //1.等待第一帧回调
    @Override
    public void onceCallFirstFrameFocusOk(MainPageUIData mainPageUIData) {
        // Settings are only refreshed when this callback runs, so later changes to the property or
        // the scene data are not seen until it runs again.
        super.onceCallFirstFrameFocusOk(mainPageUIData);
        //3. 是否支持智能语音服务
        mSupportVoice = VoiceAbility.getInstance().supportVoiceService();
        //4.提示频率
        String value = AndroidUtil.getProp("test.terse.tip.frequency", "1");
        // A missing property reads as "1", which is FREQUENCY_ONCE.
        mFrequency = HiConvert.String2Int(value, FREQUENCY_ONCE);

        //6.通过静态场景码获取参数
        IStaticSceneParamService platService = HomePageApiImp.getPlatService(IStaticSceneParamService.class);
        // If the service or its parameters are missing, the property value stays in effect and
        // mPromptPicture keeps its earlier value.
        if (platService != null) {
            StaticSceneResp.PageParams params = platService.getParamByScene("STATIC_VOICE_PROMPT_ELDER_MODE");
            if (params != null) {
                mPromptPicture = params.promptPicture;
                // Scene data takes priority over the property: with property "2" and
                // displayFrequency "0", mFrequency ends up as FREQUENCY_NONE and no bubble is
                // shown.
                mFrequency = HiConvert.String2Int(params.displayFrequency, FREQUENCY_ONCE);
            }
        }
    }


    /**
     * The "has showed" check below only blocks while a bubble is on screen; the limit of one
     * bubble per mode switch is enforced in showOldPopupView.
     */
    @Override
    public void onPageViewScroll(BasePageView curPageView, TabIndicatorInfo targetIndicatorInfo, int targetPageIndex, int targetScrollPosition) {
        //1.无关业务
        if (null == targetIndicatorInfo) {
            return;
        }
        //2.是否支持语音服务
        if (!mSupportVoice) {
            LogUtil.i(TAG, "not support voice");
            return;
        }
        //3.是否不需要展示引导
        if (mFrequency == FREQUENCY_NONE) {
            LogUtil.i(TAG, "mFrequency == 0");
            return;
        }
        //3.是否已经显示了
        if (mOldModeBottomGuide != null) {
            LogUtil.i(TAG, "has showed");
            return;
        }

        //4.是否到底部
        if (("terse".equals(targetIndicatorInfo.mTabTypeName)) && (curPageView instanceof CommonPageView)) {
            CommonPageView commonPageView = (CommonPageView) curPageView;
            RecyclerView recyclerView = commonPageView.getRecyclerView();
            if (recyclerView instanceof TemplateRecyclerView) {
                TemplateRecyclerView targetRecyclerView = (TemplateRecyclerView) recyclerView;
                // Both must hold: with 12 adapter items the target position must be 11 and
                // isOver() must be true; position 10 shows nothing.
                if (targetRecyclerView.getAdapterSize() - 1 == targetScrollPosition && targetRecyclerView.isOver()) {
                    showOldPopupView(recyclerView);
                }
            }
        }
    }


    //滚动到底部时显示底部提示
    public void showOldPopupView(RecyclerView targetRecyclerView) {
        //是否需要显示新手引导
        boolean needShowTip = false;
        //1.仅显示一次
        if (mFrequency == FREQUENCY_ONCE) {
            // The preference is written whenever a bubble is shown, so in once mode a later mode
            // switch does not bring the bubble back; any frequency other than 1 or 2 leaves
            // needShowTip false.
            needShowTip = !((Boolean) SPUtils.get(mContext, "terse_mode_bottom_tip_show", false));
        } else if (mFrequency == FREQUENCY_ALWAYS) {
            //2.一直显示
            needShowTip = true;
        }
        //3.当前是否显示过
        if (needShowTip && !mHasShowedButtomGuide && mOldModeBottomGuide == null) {
            // Needs all three: the frequency allows it, nothing was shown since the last switch to
            // mode 2, and no bubble is currently up.
            mOldModeBottomGuide = new CommonPopBubble(mContext);
            int width = (int) targetRecyclerView.getResources().getDimension(R.dimen.dimen_754);
            int height = (int) targetRecyclerView.getResources().getDimension(R.dimen.dimen_398);
            mOldModeBottomGuide.show(targetRecyclerView, mPromptPicture, R.drawable.homepage_terse_bottom_tip, 1, width, height);
            // The in-memory flag stops repeats in always mode until the next mode-2 switch, and
            // the preference below stops once mode across sessions.
            mHasShowedButtomGuide = true;
            SPUtils.put(mContext, "terse_mode_bottom_tip_show", true);
            //10秒自动消失
            Handler handler = new Handler(Looper.getMainLooper());
            // Posted on the main looper so the hide runs on the UI thread; if a key press already
            // dismissed the bubble, disMissBottomGuide finds null and does nothing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    disMissBottomGuide();
                }
            }, 10000);
        }
    }

    //首页中的遥控器事件
    public void dispatchKeyEvent(KeyEvent event) {
        //1.按键时消失
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            // Only the first down event of a press dismisses the bubble; key repeats and up events
            // are ignored.
            disMissBottomGuide();
        }
    }

    //模式变化回调
    @Override
    public void changeMode(ModeChangeEvent modeChangeEvent) {
        super.changeMode(modeChangeEvent);
        // Null events are ignored, and any other target mode leaves the flag unchanged.
        if (null != modeChangeEvent) {
            //表示切换到长辈模式
            if (modeChangeEvent.mModeTo == 2) {
                //重置标记，但不能立刻显示，等回调
                mHasShowedButtomGuide = false;
            }
        }
    }

    /**
     * 底部提示引导消失
     */
    private void disMissBottomGuide() {
        // Clearing the reference lets onPageViewScroll pass its "has showed" check again; whether
        // a new bubble appears then depends on the flags in showOldPopupView.
        if (mOldModeBottomGuide != null) {
            mOldModeBottomGuide.hide();
            mOldModeBottomGuide = null;
        }
    }

}
