package com.ju.lb.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.ju.lb.comm.PlayParamParser;
import com.ju.lb.model.StubState;
import com.ju.lb.model.VodVideoPlayInfo;
import com.ju.lb.view.LBBaseView;
import com.ju.lb.view.LBVideoView;
import com.ju.lb.view.comm.recycler.Item;
import com.ju.lb.view.comm.recycler.ItemList;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.util.JuplayerResourceManager;
import com.ju.videoview.VideoViewResManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Small-window playback on cards: the card that comes into view takes the inline player;
 * a card that leaves gives it up, and only then can another card take it.
 */
@RunWith(RobolectricTestRunner.class)
public class LBStateManagerTest {

    /** A card on the page; it reports what the page tells it. */
    static class Card extends LBBaseView {
        Card(Context context) {
            super(context);
        }

        @Override
        public int getVideoDelay() {
            return 0;
        }

        boolean report(boolean shown) {
            StubState state = new StubState();
            state.viewAttached = shown;
            state.viewVisible = shown;
            state.inViewport = shown;
            return mMonitor.onStateChanged(this, state);
        }
    }

    private static LBVideoView findVideoView(View view) {
        if (view instanceof LBVideoView) {
            return (LBVideoView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                LBVideoView found = findVideoView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void shownCardTakesThePlayerAndLeavingReleasesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // The host hands the lb views its resources, as the start-up task does.
        VideoViewResManager.setsResourceManager(new JuplayerResourceManager(activity));
        LBStateManager.init(activity, false);
        LBViewManager.init(activity);
        Card first = new Card(activity);
        Card second = new Card(activity);
        assertTrue(LBStateManager.watch(activity, first));
        assertTrue(LBStateManager.watch(activity, second));

        assertTrue(first.report(true));
        assertTrue(LBStateManager.isActived(first));
        // The inline player is created on the page for the active card.
        assertNotNull(findVideoView(activity.getWindow().getDecorView()));

        // While the first card holds the player, another card coming into view does not get it.
        assertFalse(second.report(true));
        assertFalse(LBStateManager.isActived(second));

        // Leaving gives the player up; now the other card can take it.
        assertTrue(first.report(false));
        assertFalse(LBStateManager.isActived(first));
        assertTrue(second.report(true));
        assertTrue(LBStateManager.isActived(second));
    }

    @Test
    public void sohuMediaCarriesTheResourceIdAndNameOfItsPlayParams() {
        VodVideoPlayInfo info = new VodVideoPlayInfo();
        info.videoPlayParam = "{\"vid\":\"7\",\"resourceId\":\"r42\",\"resourceName\":\"Film\"}";
        MediaInfo media = PlayParamParser.parseMediaInfo2(info, null, "1001");
        assertEquals("r42", media.getExtra("SohuResourceId"));
        assertEquals("Film", media.getExtra("SohuResourceName"));
    }

    @Test
    public void itemListKeepsPlayingAndSelectedItemsWhenItemsAreInsertedOrRemoved() {
        ItemList<String, Item<String>> list = new ItemList<>();
        list.add("a");
        list.add("b");
        list.add("c");
        list.setPlaying("b");
        list.setSelected("c");
        list.add("x", 0);
        assertEquals("b", list.getPlaying());
        assertEquals("c", list.getSelected());
        list.remove("a");
        assertEquals("b", list.getPlaying());
        assertEquals("c", list.getSelected());
    }

    @Test
    public void appSwitchBroadcastWithoutExtrasIsHandled() {
        Application app = RuntimeEnvironment.getApplication();
        LBStateManager.AppMonitor monitor = new LBStateManager.AppMonitor(app, true);

        monitor.onReceive(app, new Intent("com.fenmevik.launcher.appswitch"));
    }
}
