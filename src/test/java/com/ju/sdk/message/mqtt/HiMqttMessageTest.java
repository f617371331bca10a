package com.ju.sdk.message.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.ju.sdk.message.mqtt.bean.ReceivedMessage;
import com.ju.sdk.message.mqtt.bean.V2MessageBean;
import com.ju.sdk.message.mqtt.bean.jsonbean.MqttHubConfigBean;
import com.ju.sdk.message.mqtt.callback.HiMqttSdkCallBack;
import com.ju.sdk.message.mqtt.dao.ChannelDaoManager;
import com.ju.sdk.message.mqtt.dao.HiMqttDao;
import com.ju.sdk.message.mqtt.dao.HiMqttException;
import com.ju.sdk.message.mqtt.dao.param.base.ChainException;
import com.ju.sdk.message.mqtt.dao.param.bean.Result;
import com.ju.sdk.message.mqtt.dao.param.bean.SocketConfigure;
import com.ju.sdk.message.mqtt.dao.param.handler.IHandler;
import com.ju.sdk.message.mqtt.dao.param.handler.MqttHubConfigHandler;
import com.ju.sdk.message.mqtt.manager.MqttConfigManger;
import com.ju.sdk.message.sdk.BaseConstants;
import com.ju.sdk.message.sdk.HiImValueCallback;
import com.ju.sdk.message.sdk.group.HiImGroupManagerImpl;
import com.ju.sdk.message.sdk.entity.QuitHallParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages on the MQTT message SDK: no broker can be had here, so the tests start at the
 * point where the MQTT client hands a payload to the SDK, and at the hub-config replies.
 */
@RunWith(RobolectricTestRunner.class)
public class HiMqttMessageTest {

    private static final String HUB_CONFIG = "{\"response\":{\"connectUrl\":\"tcp://127.0.0.1:1\","
            + "\"loginUserName\":\"u\",\"loginPassword\":\"p\","
            + "\"pubTopic\":\"tv/pub/deviceId/msgType\",\"pubTopicIm\":\"tv/im/deviceId/pub\","
            + "\"userSubTopic\":\"tv/user/customerId/sub\",\"deviceSubTopic\":\"tv/device/deviceId/sub\"}}";

    private final Context context = RuntimeEnvironment.getApplication();

    private static String groupMessage(String messageId) {
        return "{\"messageId\":\"" + messageId + "\",\"pushType\":3,\"msgSeq\":7,"
                + "\"targetGroupId\":\"g1\",\"businessTag\":\"7001:010\",\"text\":\"hello\"}";
    }

    @Test
    public void pushedMessageIsDeliveredOnceAndReadsAsGroupMessage() {
        MqttHubConfigBean config = MqttConfigManger.getInstance().parserMsgConfigs(HUB_CONFIG, true);
        final List<ReceivedMessage> delivered = new ArrayList<>();
        HiMqttDao dao = new HiMqttDao(context, true);
        dao.startConnect(config, new HiMqttSdkCallBack() {
            @Override
            public void onConnectionSuccess() {
            }

            @Override
            public void onConnectionLost(HiMqttException hiMqttException) {
            }

            @Override
            public void onMessageArrived(ReceivedMessage receivedMessage) {
                delivered.add(receivedMessage);
            }
        });
        // no broker: stop the connect attempts, the message path stays open
        dao.destroy();

        dao.onMessageArrived(new ReceivedMessage("tv/device/1/sub", groupMessage("push-1")));
        // the same message id again is a duplicate and is dropped
        dao.onMessageArrived(new ReceivedMessage("tv/device/1/sub", groupMessage("push-1")));

        assertEquals(1, delivered.size());
        V2MessageBean bean = delivered.get(0).parserMessage();
        assertEquals("push-1", bean.getMessageId());
        assertEquals(3, bean.getPushType());
        assertEquals("g1", bean.getTargetGroupId());
        assertEquals("hello", bean.getText());
        assertEquals(7, bean.getMsgSeq());
    }

    @Test
    public void malformedPayloadParsesToAnEmptyMessage() {
        V2MessageBean bean = new ReceivedMessage("t", "not json").parserMessage();
        assertNotNull(bean);
        assertNull(bean.getMessageId());
        assertEquals(0, bean.getPushType());
    }

    @Test
    public void hubConfigReplies() {
        MqttConfigManger manager = MqttConfigManger.getInstance();

        MqttHubConfigBean ok = manager.parserMsgConfigs(HUB_CONFIG, true);
        assertTrue(ok.isSuccess());
        assertTrue(ok.isValid());
        assertFalse(ok.isTokenExpire());

        // an error envelope: failed, not usable, and a retry code means the token expired
        MqttHubConfigBean expired = manager.parserMsgConfigs("{\"error\":{\"code\":\"100026\"}}", true);
        assertEquals("1", expired.getStatus());
        assertFalse(expired.isSuccess());
        assertFalse(expired.isValid());
        assertTrue(expired.isTokenExpire());

        MqttHubConfigBean otherError = manager.parserMsgConfigs("{\"error\":{\"code\":\"200001\"}}", true);
        assertFalse(otherError.isTokenExpire());

        // a reply with no response body, or missing topics, gives nothing usable
        assertNull(manager.parserMsgConfigs("{\"response\":\"\"}", true));
        assertNull(manager.parserMsgConfigs("", true));
        assertFalse(manager.parserMsgConfigs("{\"connectUrl\":\"tcp://127.0.0.1:1\"}", false).isValid());
    }

    @Test
    public void hubConfigReplyWithNullErrorIsASuccess() {
        String reply = HUB_CONFIG.substring(0, HUB_CONFIG.length() - 1) + ",\"error\":null}";
        MqttHubConfigBean config = MqttConfigManger.getInstance().parserMsgConfigs(reply, true);
        assertTrue(config.isSuccess());
        assertTrue(config.isValid());
    }

    @Test
    public void channelManagerIsBuiltAgainAfterDestroy() {
        ChannelDaoManager first = ChannelDaoManager.getInstance(context);
        first.destroy();
        ChannelDaoManager second = ChannelDaoManager.getInstance(context);
        // the destroyed one has a quit worker thread and could never connect again
        assertNotSame(first, second);
        second.destroy();
    }

    @Test
    public void handlerChainReusesTheCachedHubConfig() throws Exception {
        MqttHubConfigBean cached = MqttConfigManger.getInstance().parserMsgConfigs(HUB_CONFIG, true);
        MqttConfigManger.getInstance().setMqttHubConfigBean(cached);
        SocketConfigure configure = SocketConfigure.create(false);
        MqttHubConfigHandler handler = new MqttHubConfigHandler(context);
        try {
            handler.startHandle(new Result(configure));
            fail("the hub config handler is the last link");
        } catch (ChainException e) {
            // the end of the chain is reported as code 0 after the config was filled in
            assertEquals(ChainException.Code.SUCCESS, e.getCode());
            assertEquals(IHandler.HandlerType.MqttHubConfigHandler, e.getType());
        }
        assertSame(cached, configure.getMqttHubConfigBean().getData());
        // with no message config, the retry cycles fall back to their defaults
        assertEquals(10 * 1000, SocketConfigure.getWebSocketFailRetryCycle(configure));
        assertEquals(60 * 1000, SocketConfigure.getTokenExpiredCycle(configure));
    }

    @Test
    public void groupCallsNeedAccountInfo() {
        final List<Integer> codes = new ArrayList<>();
        HiImValueCallback callback = new HiImValueCallback() {
            @Override
            public void onSuccess(Object data) {
                codes.add(0);
            }

            @Override
            public void onError(int code, String desc) {
                codes.add(code);
            }
        };
        HiImGroupManagerImpl manager = HiImGroupManagerImpl.getInstance(context);
        manager.joinGroup(1, new QuitHallParam(), callback);
        manager.quitGroup(2, new QuitHallParam(), callback);
        assertEquals(2, codes.size());
        assertEquals(BaseConstants.ERR_ACCOUNT_INFO_INVALID, (int) codes.get(0));
        assertEquals(BaseConstants.ERR_ACCOUNT_INFO_INVALID, (int) codes.get(1));

        // the 国密 backend answers a count query with a wrong param at once; an unknown api type is
        // only logged
        manager.queryCountGroup(2, "not a param", callback);
        manager.queryCountGroup(3, "not a param", callback);
        assertEquals(3, codes.size());
        assertEquals(-1, (int) codes.get(2));
    }
}
