package com.ju.component.common.shortvideo.player.playerwindowview;

import static org.junit.Assert.assertEquals;

import com.ju.juui.start.ProgramStart;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Shelter picture of the short video small player: a float ad shown again before the picture was hidden.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class PlayerUiTemplateTest {

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stop() {
        ProgramStart.stopHost();
    }

    @Test
    public void secondShowWithoutHideKeepsOnePicture() {
        PlayerUiTemplate template = new PlayerUiTemplate(RuntimeEnvironment.getApplication());
        template.initPlayerUiTemplate(StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN);
        int before = template.mSmallPlayerLayout.getChildCount();

        template.onShowShelterPic("http://img.example/shelter.png");
        template.onShowShelterPic("http://img.example/shelter.png");

        assertEquals(before + 1, template.mSmallPlayerLayout.getChildCount());
    }
}
