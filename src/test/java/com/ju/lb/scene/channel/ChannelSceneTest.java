package com.ju.lb.scene.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ju.lb.scene.channel.config.ChannelGlobalConfig;
import com.ju.lb.scene.channel.live.utils.TimeProcessor;
import com.ju.video.util.JuplayerResourceManager;
import com.ju.videoview.VideoViewResManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Channel data of the live scene: a channel with vip products is stored, the global config keeps
 * its defaults for keys the server leaves out, and a long program time is told in hours.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelSceneTest {

    @Test
    public void channelWithVipsSerializes() throws Exception {
        Channel channel = new Channel(12);
        Channel.VipInfo vip = new Channel.VipInfo();
        vip.id = 7;
        vip.productCode = "p7";
        vip.type = 1;
        channel.vips = new ArrayList<>();
        channel.vips.add(vip);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(channel);
        out.close();
        assertTrue(bytes.size() > 0);
    }

    @Test
    public void globalConfigKeepsDefaultsForMissingKeys() {
        ChannelGlobalConfig config = ChannelGlobalConfig.create("{\"resultCode\":0}");
        assertEquals(5, config.programHistoryDate);
        assertEquals(5, config.programPreviewDate);
    }

    @Test
    public void tipStringShowsTenHoursAndMore() {
        assertEquals("10小时5分", new TimeProcessor().getTipString((10 * 3600 + 5 * 60) * 1000));
    }

    @Test
    public void nonObjectEntriesAreSkipped() throws Exception {
        // Channel.create reads the device license id through the host's resources.
        VideoViewResManager.setsResourceManager(
                new JuplayerResourceManager(RuntimeEnvironment.getApplication()));
        ArrayList<Category> categories = Category.create(2, new JSONObject("{\"resultCode\":0,"
                + "\"categorylist\":[{\"categoryid\":1,\"channellist\":[{\"channelid\":5,"
                + "\"piclist\":[null,{\"type\":3,\"picurl\":\"p\"}]}]}]}"));
        assertNotNull(categories);
        assertEquals("p", categories.get(0).channels.get(0).getPoster());

        ArrayList<Program> programs = Program.create2(new JSONObject("{\"resultCode\":0,"
                + "\"programList\":[\"x\",{\"channelid\":5,\"programname\":\"n\"}]}"));
        assertNotNull(programs);
        assertEquals("n", programs.get(0).programname);
    }
}
