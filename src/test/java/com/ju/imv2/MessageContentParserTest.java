package com.ju.imv2;

import com.bluelinelabs.logansquare.LoganSquare;
import com.ju.imv2.appprotocol.text.ControlContent;
import com.ju.imv2.appprotocol.text.TextContent;
import com.ju.imv2.client.base.IMExceptionCode;
import com.ju.imv2.client.base.ImException;
import com.ju.imv2.client.base.parser.MessageContentParser;
import com.ju.imv2.entity.ClientInfo;
import com.ju.imv2.entity.GroupTipsEvent;
import com.ju.imv2.entity.MessageContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * A control message built the way the IM logic builds it, written out and parsed back, and the
 * parser's error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageContentParserTest {

    @Test
    public void controlMessageRoundTripsWithItsClient() throws Exception {
        ClientInfo stored = new ClientInfo(1, "tv-1", "Living room", 42L, "group-9");
        ClientInfo client = stored.clone(5000L);
        assertNotEquals(client.getMessageId(), stored.clone(5000L).getMessageId());

        ControlContent control = new ControlContent("cinema", "play", "media-7");
        control.setClient(client);
        MessageContent message = new MessageContent(1, new TextContent(2, control).toJson());
        message.setMsgType(8);
        message.setMsgId(client.getMessageId());

        MessageContentParser parser = new MessageContentParser();
        MessageContent parsed = parser.parseContent(parser.toThirdContent(message));
        assertEquals(8, parsed.getMsgType());
        assertEquals(client.getMessageId(), parsed.getMsgId());
        TextContent text = (TextContent) parsed.getContent();
        assertEquals(2, text.getSubType());
        ControlContent back = (ControlContent) text.getData();
        assertEquals("play", back.getAction());
        assertEquals("media-7", back.getParam());
        ClientInfo backClient = (ClientInfo) back.getClient();
        assertEquals("group-9", backClient.getGroupId());
        assertEquals(5000L, backClient.getTimeStamp());
        assertEquals(1, backClient.getClientType());
        assertTrue(ControlContent.isParamValid(back));
    }

    @Test
    public void nullAndMalformedContentAreRejected() {
        MessageContentParser parser = new MessageContentParser();
        try {
            parser.parseContent(null);
            fail();
        } catch (ImException e) {
            assertEquals(IMExceptionCode.PARAMETERS_IS_NULL.getCode(), e.getCode());
        }
        try {
            parser.parseContent("{\"notifyType\":0,\"content\":\"not json\"}");
            fail();
        } catch (ImException e) {
            assertEquals(1, e.getCode());
        }
        try {
            parser.parseContent("{");
            fail();
        } catch (ImException e) {
            assertEquals(1, e.getCode());
        }
    }

    @Test
    public void groupTipsEventWithNullUserEntryRoundTrips() throws Exception {
        GroupTipsEvent event = LoganSquare.parse(
                "{\"changedUserInfo\":{\"user-1\":null},\"groupId\":\"group-9\"}", GroupTipsEvent.class);
        GroupTipsEvent back = LoganSquare.parse(LoganSquare.serialize(event), GroupTipsEvent.class);
        assertEquals("group-9", back.getGroupId());
        assertTrue(back.getChangedUserInfo().containsKey("user-1"));
        assertNull(back.getChangedUserInfo().get("user-1"));
    }
}
