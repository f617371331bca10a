package com.ju.vod.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.provider.Settings;

import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.video.play.model.Stream;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.component.BasePlayerComponent;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.IPlayerComponent;
import com.ju.vod.component.IVideoDetailContext;
import com.ju.vod.data_manager.PlayerManager;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.detail.VideoSeriesManager;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.view.DetailViewPolicy;
import com.ju.vod.view.ViewFactory;
import com.ju.vod.view.ViewManagerImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The VOD side: what the player reports (start, seek, a resolution switch) reaches the
 * detail page's components through the player frame and the component manager's player callback;
 * after the page is destroyed nothing more arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerEventsToComponentsTest {

    /** A detail component that notes what it is told. */
    static class NotingComponent extends BasePlayerComponent {
        final List<String> events = new ArrayList<>();

        @Override
        public void onPlayStart() {
            events.add("start");
        }

        @Override
        public void onSeekStart() {
            events.add("seekStart");
        }

        @Override
        public void onSeekComplete() {
            events.add("seekComplete");
        }

        @Override
        public void onStreamSwitched(Stream stream, boolean isFromPluginSelected, boolean playerReady,
                                     boolean isPlayErrorChangeStream, boolean isFromSmallWindow) {
            events.add("stream " + stream.definition);
        }
    }

    /** The detail page around the player, as far as the components ask it here. */
    static class DetailPage implements IVideoDetailContext {
        @Override public VideoDetailDataManager getVideoDetailDataManager() { return null; }
        @Override public PlayerManager getPlayerManager() { return null; }
        @Override public void changeToFullScreen() { }
        @Override public void changeToFullScreenRight() { }
        @Override public void resetToFullScreen() { }
        @Override public void changeToMediumScreen() { }
        @Override public String getReadyToResolution() { return ""; }
        @Override public void setOtherViewFocusable() { }
        @Override public void updateRemindBtn(boolean isAdded) { }
        @Override public StatusManager.ScreenStatus getScreenStatus() { return StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN; }
        @Override public void showValidityDataTipsView(String errorInfo) { }
        @Override public void hideValidityDataTipsView() { }
        @Override public void onOpenScreenAdStart() { }
        @Override public void onOpenScreenAdEnd() { }
        @Override public VideoSeriesManager getVideoSeriesManager() { return null; }
        @Override public DetailServiceManager getServiceManager() { return null; }
    }

    private VodDetailVideoFrameContainer mPlayerFrame;
    private ComponentManager mManager;
    private NotingComponent mComponent;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        JuApplication.sContext = app;
        // A TV has its device id; the player's statistics need one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "tv-4711");
        mPlayerFrame = new VodDetailVideoFrameContainer(app);
        ViewManagerImpl viewManager = new ViewManagerImpl(app, new ViewFactory(), new DetailViewPolicy(), mPlayerFrame);
        mManager = new ComponentManager(viewManager, app, new DetailPage());
        mComponent = new NotingComponent();
        mManager.addComponents(Collections.<IPlayerComponent>singletonList(mComponent));
        mManager.onCreateView();
        mManager.onStart();
    }

    @Test
    public void playerEventsReachTheComponents() {
        assertNotNull("the frame holds the player", mPlayerFrame.getVideoView());
        assertSame(mPlayerFrame.getVideoFrameContainer(), mPlayerFrame.getVideoView().getParent());

        Stream hd = new Stream("720P");
        mPlayerFrame.onPlayStart();
        mPlayerFrame.onSeekStart();
        mPlayerFrame.onSeekComplete();
        mPlayerFrame.onStreamSwitched(hd, true, false, false, false);

        assertEquals("[start, seekStart, seekComplete, stream " + hd.definition + "]", mComponent.events.toString());
    }

    @Test
    public void nothingArrivesAfterThePageIsDestroyed() {
        mManager.onDestroy();
        mPlayerFrame.onPlayStart();
        mPlayerFrame.onSeekComplete();
        assertEquals(0, mComponent.events.size());
    }
}
