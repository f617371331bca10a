package com.ju.middleware.imp.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ju.middleware.api.service.app.IAppInfoService;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.distribution.event.ModeChangeEvent;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.mode.ModeChangeExtParam;
import com.ju.middleware.app.init.IInitBean;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.sysonline.homepage.entity.ModeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * UI mode: picking a mode on the mode select page goes through IModeService.changeMode,
 * which stores the mode and posts the ModeChangeEvent that the home page switches its layout on.
 */
@RunWith(RobolectricTestRunner.class)
public class ModeServiceTest {

    private Application mApp;
    private IModeService mModeService;
    private final List<ModeChangeEvent> mEvents = new ArrayList<>();
    // Held here: the event service keeps subscribers it is given.
    private final ISubscriber<ModeChangeEvent> mSubscriber = new ISubscriber<ModeChangeEvent>() {
        @Override
        public void onEvent(ModeChangeEvent event) {
            mEvents.add(event);
        }

        @Override
        public Handler getCallbackHandler() {
            return new Handler(Looper.getMainLooper());
        }
    };

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        MiddlewareApiImp.init(new IInitBean.IInitParam() {
            @Override
            public Application getHostApplication() {
                return mApp;
            }

            @Override
            public IAppInfoService.AppInfo getAppInfo() {
                return null;
            }

            @Override
            public int getBaseMediaIndex() {
                return 0;
            }

            @Override
            public String getApiVersion() {
                return "1";
            }

            @Override
            public Map<String, String> getLogVersion() {
                return null;
            }

            @Override
            public <T> T getExtParam(IInitBean.ExtParamType paramType) {
                return null;
            }
        });
        // As PlatComponentContext's factory makes it, from the host application.
        mModeService = new ModeService(mApp);
        MiddlewareApiImp.getServiceInternalUse(IEventDistributionService.class).register(mSubscriber);
        mModeService.setViewModeList(Arrays.asList(mode(IModeService.ModeKey.STANDARD, "标准模式"),
                mode(IModeService.ModeKey.KIDS, "儿童模式"), mode(IModeService.ModeKey.TERSE, "简洁模式")), null);
    }

    @After
    public void tearDown() {
        MiddlewareApiImp.getServiceInternalUse(IEventDistributionService.class).unregister(mSubscriber);
    }

    private static ModeBean mode(String key, String title) {
        ModeBean modeBean = new ModeBean();
        modeBean.key = key;
        modeBean.title = title;
        return modeBean;
    }

    @Test
    public void pickingAModeStoresItAndTellsTheHomePage() {
        assertEquals(IModeService.ModeType.STANDARD, mModeService.getModeType());

        // what ModeSelectActivity.onClick does with the picked card
        mModeService.changeMode(mModeService.getModeTypeByKey(IModeService.ModeKey.TERSE), new ModeChangeExtParam(false));
        ShadowLooper.idleMainLooper();

        assertEquals(IModeService.ModeType.TERSE, mModeService.getModeType());
        assertEquals(1, mEvents.size());
        assertEquals(IModeService.ModeType.STANDARD, mEvents.get(0).mModeFrom);
        assertEquals(IModeService.ModeType.TERSE, mEvents.get(0).getModeTo());
        assertEquals("简洁模式", mModeService.getModeName(IModeService.ModeType.TERSE));
        // a new service (next start) reads the stored mode
        assertEquals(IModeService.ModeType.TERSE, new ModeService(mApp).getModeType());
        assertTrue(mModeService.isTerseModeValid());
        assertFalse(mModeService.isEduModeValid());
        assertNull(mModeService.getModeName(IModeService.ModeType.EDU));
    }

    @Test
    public void sameModeOrRefusedPreprocessorChangesNothing() {
        mModeService.changeMode(IModeService.ModeType.STANDARD, new ModeChangeExtParam(false));
        ShadowLooper.idleMainLooper();
        assertTrue(mEvents.isEmpty());

        // e.g. a wrong parent password when entering kids mode
        final boolean[] exitCancelled = {false};
        mModeService.registerPreprocessor(IModeService.ModeType.KIDS, new Preprocessor(false, exitCancelled));
        mModeService.registerPreprocessor(IModeService.ModeType.STANDARD, new Preprocessor(true, exitCancelled));
        mModeService.changeMode(IModeService.ModeType.KIDS, new ModeChangeExtParam(false));
        ShadowLooper.idleMainLooper();
        assertEquals(IModeService.ModeType.STANDARD, mModeService.getModeType());
        assertTrue(mEvents.isEmpty());
        assertTrue(exitCancelled[0]);
    }

    @Test
    public void voiceCommandsOpenAndCloseModes() {
        assertTrue(mModeService.isSupportChangeModeCmd(IModeService.VOICE_OPEN_EN_MODE));
        assertFalse(mModeService.isSupportChangeModeCmd("99"));
        assertFalse(mModeService.handleVoiceCmd("99"));

        // closing a mode that is not the current one stays put
        assertTrue(mModeService.handleVoiceCmd(IModeService.VOICE_CLOSE_CHILD_MODE));
        assertEquals(IModeService.ModeType.STANDARD, mModeService.getModeType());

        assertTrue(mModeService.handleVoiceCmd(IModeService.VOICE_OPEN_EN_MODE));
        assertTrue(mModeService.isKidEnglishMode());
        // switching the language inside kids mode is a sub mode change, so it is posted too
        assertTrue(mModeService.handleVoiceCmd(IModeService.VOICE_OPEN_CN_MODE));
        assertEquals(IModeService.SubModeType.CHINESE_MODE, mModeService.getSubModeType());
        assertTrue(mModeService.handleVoiceCmd(IModeService.VOICE_CLOSE_CHILD_MODE));
        ShadowLooper.idleMainLooper();
        assertEquals(IModeService.ModeType.STANDARD, mModeService.getModeType());
        assertEquals(IModeService.SubModeType.UNDEFINED_MODE, mModeService.getSubModeType());
        assertEquals(3, mEvents.size());
        assertEquals(IModeService.SubModeType.CHINESE_MODE, mEvents.get(1).getSubModeTo());
    }

    private static final class Preprocessor implements IModeService.IPreprocessor {
        private final boolean mAllow;
        private final boolean[] mExitCancelled;

        Preprocessor(boolean allow, boolean[] exitCancelled) {
            mAllow = allow;
            mExitCancelled = exitCancelled;
        }

        @Override
        public void preprocEnter(int modeValue, ModeChangeExtParam param, IModeService.IPreprocessCallback cb) {
            cb.onProcResult(mAllow);
        }

        @Override
        public void preprocExit(int modeValue, int subModeValue, ModeChangeExtParam param, IModeService.IPreprocessCallback cb) {
            cb.onProcResult(mAllow);
        }

        @Override
        public void cancelEnter(int modeValue, ModeChangeExtParam param) {
        }

        @Override
        public void cancelExit(int modeValue, ModeChangeExtParam param) {
            mExitCancelled[0] = true;
        }
    }
}
