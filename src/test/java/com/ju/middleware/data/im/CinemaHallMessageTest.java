package com.ju.middleware.data.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ju.imv2.appprotocol.text.ControlContent;
import com.ju.imv2.appprotocol.text.TextContent;
import com.ju.imv2.entity.ClientInfo;
import com.ju.imv2.entity.MessageContent;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.middleware.data.im.entity.CinemaHallBarrageInfo;
import com.ju.middleware.data.im.entity.CinemaHallSyncData;
import com.ju.middleware.data.im.scene.AbsScene;
import com.ju.middleware.data.im.scene.CinemaHallScene;
import com.ju.middleware.data.im.scene.ControlContentParser;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.sdk.message.mqtt.bean.ReceivedMessage;
import com.ju.sdk.message.mqtt.bean.V2MessageBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Messages, IM logic: a cinema-hall control message is packed into the MQTT message bean,
 * travels as JSON and is unpacked by the scene parser on the other side.
 */
@RunWith(RobolectricTestRunner.class)
public class CinemaHallMessageTest {

    @Before
    public void setUp() throws Exception {
        AbsScene.setContext(RuntimeEnvironment.getApplication(),
                new ClientInfo(2, "tv-1", "TV", 1001L, "hall-9"), false);
    }

    @Test
    public void barrageSentToTheHallArrivesAsBarrage() throws Exception {
        ControlContent sent = CinemaHallScene.create(CinemaHallScene.TV_BARRAGE_TEXT, "{\"text\":\"hi\"}");
        V2MessageBean bean = V2MessageUtils.buildControlMessage(sent, IMLogicManager.MODULE_VOD);
        assertEquals("hall-9", bean.getTargetGroupId());
        assertEquals("7001:010", bean.getBusinessTag());
        assertEquals(3, bean.getPushType());
        assertEquals(bean.getMessageGeneratedTimeStamp() + 100 * 1000, bean.getMessageExpiredTimeStamp());

        // on the wire it is the bean's JSON, as HiImManagerImpl sends it
        V2MessageBean received = new ReceivedMessage("hall/topic", JsonUtil1.toJson(bean)).parserMessage();
        MessageContent message = V2MessageUtils.convertMessage(received);
        assertEquals(8, message.getMsgType());
        assertEquals(bean.getMsgSeq(), message.getMsgSeq());
        TextContent text = (TextContent) message.getContent();
        assertEquals(TextContent.SubType.CONTROL, text.getSubType());

        ControlContent control = (ControlContent) text.getData();
        new ControlContentParser().parseMessage(control);
        assertEquals(CinemaHallScene.SCENE, control.getScene());
        assertEquals("hall-9", ((ClientInfo) control.getClient()).getGroupId());
        assertTrue(control.getParam() instanceof CinemaHallBarrageInfo);
    }

    @Test
    public void sceneParsingRules() throws Exception {
        ControlParserHolder parser = new ControlParserHolder();

        // an action the scene does not know keeps its raw param
        ControlContent unknown = CinemaHallScene.create("some_new_action", "raw");
        parser.parse(unknown);
        assertEquals("raw", unknown.getParam());

        // a known action needs its param as JSON text
        parser.expectFailure(CinemaHallScene.create(CinemaHallScene.TV_DISMISS_GROUP, 42));
        // a content without a client is invalid
        parser.expectFailure(new ControlContent(CinemaHallScene.SCENE, CinemaHallScene.TV_BARRAGE_FACE, "{}"));
        // a scene nobody registered is refused
        parser.expectFailure(CinemaHallScene.createNotSingleScene("NoSuchScene", "a", "{}"));
    }

    @Test
    public void hallSyncDataSurvivesJavaSerialization() throws Exception {
        CinemaHallSyncData data = new CinemaHallSyncData();
        data.hallId = "hall-9";
        data.curMovie.movieId = "m-1";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(data);
        }
        CinemaHallSyncData back = (CinemaHallSyncData) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("hall-9", back.hallId);
        assertEquals("m-1", back.curMovie.movieId);
    }

    private static class ControlParserHolder {
        private final ControlContentParser parser = new ControlContentParser();

        void parse(ControlContent content) throws BusinessLogicException {
            parser.parseMessage(content);
        }

        void expectFailure(ControlContent content) {
            try {
                parser.parseMessage(content);
                fail("expected a BusinessLogicException for " + content);
            } catch (BusinessLogicException expected) {
                // refused
            }
        }
    }
}
