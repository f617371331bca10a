/*
 * Builds outgoing MQTT V2 message beans from IM control content, and converts incoming MQTT beans
 * and group replies into the IM SDK's own message and reply types. The build path wraps the
 * content in a TextContent and then a MessageContent, whose JSON becomes the bean text. Sender,
 * group, message id and time come from the content's ClientInfo. A parser, a message sequence
 * counter and a topic list are held statically and shared by all callers.
 */
package com.ju.middleware.data.im;

import com.ju.imv2.appprotocol.text.ControlContent;
import com.ju.imv2.appprotocol.text.TextContent;
import com.ju.imv2.client.base.ImException;
import com.ju.imv2.client.base.parser.MessageContentParser;
import com.ju.imv2.entity.ClientInfo;
import com.ju.imv2.entity.IMSubTopic;
import com.ju.imv2.entity.MessageContent;
import com.ju.imv2.entity.request.BaseReply;
import com.ju.imv2.entity.request.CreateGroupReply;
import com.ju.imv2.entity.request.JoinGroupReply;
import com.ju.sdk.message.mqtt.bean.SubTopic;
import com.ju.sdk.message.mqtt.bean.V2MessageBean;
import com.ju.sdk.message.mqtt.bean.relp.BaseRelp;
import com.ju.sdk.message.mqtt.bean.relp.IMCreateGroupRelp;
import com.ju.sdk.message.mqtt.bean.relp.JoinGroupRelp;

import java.util.ArrayList;

public class V2MessageUtils {
    /**
     * One parser instance serves every convertMessage call.
     */
    private static MessageContentParser sMessageContentParser = new MessageContentParser();
    private static final ArrayList<IMSubTopic> sTopicList = new ArrayList<IMSubTopic>();
    /**
     * Starts at 1 and grows by one for each message built, across all groups and modules. Nothing
     * resets it.
     */
    private static int msgSequence = 1;

    /**
     * Requires content.getClient() to return a ClientInfo, or a ClassCastException follows. A null
     * content is rejected first with a PARAMETERS_IS_NULL ImException.
     */
    public static V2MessageBean buildTextMessage(String targetGroupId,
            ControlContent content, int msgType,int module)
            throws ImException {
        if (content == null) {
            throw new ImException(com.ju.imv2.client.base.IMExceptionCode.PARAMETERS_IS_NULL.getCode(),
                    com.ju.imv2.client.base.IMExceptionCode.PARAMETERS_IS_NULL.getMsg());
        }
        V2MessageBean bean = new V2MessageBean();
        TextContent transferContent = new TextContent(msgType, content);
        // Every header set on messageContent below is in place before its toJson becomes the bean
        // text near the end. New headers must be set before that point.
        MessageContent messageContent = new MessageContent(1,
                transferContent.toJson());
        messageContent.setType(1);
        messageContent.setGroupId(((ClientInfo) content.getClient()).getGroupId());
        messageContent.setMsgId(((ClientInfo) content.getClient()).getMessageId());
        messageContent.setMsgType(8);
        // Post-increment: the first message gets 1 and the counter then holds 2.
        messageContent.setMsgSeq(msgSequence++);
        messageContent.setNotifyType(0);
        messageContent.setNotifySubType(0);
        messageContent.setSendId(((ClientInfo) content.getClient()).getClientId());
        messageContent.setSendName(((ClientInfo) content.getClient()).getNickName());

        // Each of the three modules selects its business tag and channel. Any other module value
        // leaves the tag, channel app and identifier unset on the bean.
        if (module == IMLogicManager.MODULE_VOD) {
            bean.setBusinessTag("7001:010");
            bean.setChannelApp("HALL");
            bean.setIdentifier("HALL");
        } else if (module == IMLogicManager.MODULE_HISING) {
            bean.setBusinessTag("7001:009");
            bean.setChannelApp("HISONG");
            bean.setIdentifier("HISONG");
        } else if (module == IMLogicManager.MODULE_HISING_NO_SYNC_CLOUD) {
            bean.setBusinessTag("7001:012");
            bean.setChannelApp("HISONG");
            bean.setIdentifier("HISONG");
        }
        bean.setMessageGeneratedTimeStamp(((ClientInfo) content.getClient()).getTimeStamp());
        // The expiry is the generation time plus 100000, so a time stamp of 5000 expires at
        // 105000.
        bean.setMessageExpiredTimeStamp(((ClientInfo) content.getClient()).getTimeStamp()
                + 1000 * 100);
        // The id, sequence and sender are copied from messageContent so that the bean and its
        // embedded text agree.
        bean.setMessageId(messageContent.getMsgId());
        bean.setMsgSeq(messageContent.getMsgSeq());
        bean.setPushType(3);
        bean.setSender(messageContent.getSendId());
        bean.setText(messageContent.toJson());
        bean.setTargetGroupId(targetGroupId);
        bean.setControlFlag(0L);
        bean.setNeedSave(false);

        return bean;
    }

    public static V2MessageBean buildControlMessage(String targetGroupId,
            ControlContent content, int module) throws ImException {
        // 2: control message type
        return buildTextMessage(targetGroupId, content, 2,module);
    }

    public static V2MessageBean buildControlMessage(ControlContent content, int module)
            throws ImException {
        // The group id comes from the content's own ClientInfo. A null content therefore throws
        // NullPointerException here rather than the ImException of the other overload.
        return buildTextMessage(((ClientInfo) content.getClient()).getGroupId(), content,
                2,module);
    }

    /**
     * Parses the bean text as message JSON, then stamps the result with the bean's sequence
     * number.
     */
    public static MessageContent convertMessage(V2MessageBean sourceBean) {
        MessageContent destContent = new MessageContent();
        try {
            destContent = sMessageContentParser
                    .parseContent(sourceBean.getText());
        } catch (ImException e) {
            e.printStackTrace();
        }
        destContent.setMsgSeq(sourceBean.getMsgSeq());
        return destContent;
    }

    /**
     * Null input gives null. The date, code and status fields are copied one by one before the
     * topics.
     */
    public static CreateGroupReply convertToCreateGroupReply(
            IMCreateGroupRelp sourceRelp) {
        if (sourceRelp == null) {
            return null;
        }
        CreateGroupReply createGroupReply = new CreateGroupReply();
        createGroupReply.createDate = sourceRelp.createDate;
        createGroupReply.updateDate = sourceRelp.updateDate;
        createGroupReply.groupCode = sourceRelp.groupCode;
        createGroupReply.groupStatus = sourceRelp.groupStatus;
        // The shared static list is refilled on each call and the reply gets a copy of it, so an
        // earlier reply keeps its own topics. A null subTopicList throws NullPointerException,
        // and null topics are stored as null.
        sTopicList.clear();
        IMSubTopic subTopic;
        for (SubTopic topic : sourceRelp.subTopicList) {
            subTopic = convertToImSubTopic(topic);
            sTopicList.add(subTopic);
        }
        createGroupReply.subTopicList = new ArrayList<IMSubTopic>(sTopicList);
        return createGroupReply;
    }

    /**
     * Copies the same four base fields plus the single subGroupTopic. Null input gives null.
     */
    public static JoinGroupReply convertToJoinGroupReply(JoinGroupRelp sourceRelp) {
        if (sourceRelp == null) {
            return null;
        }
        JoinGroupReply joinGroupReply = new JoinGroupReply();
        joinGroupReply.createDate = sourceRelp.createDate;
        joinGroupReply.updateDate = sourceRelp.updateDate;
        joinGroupReply.groupCode = sourceRelp.groupCode;
        joinGroupReply.groupStatus = sourceRelp.groupStatus;
        joinGroupReply.subGroupTopic = sourceRelp.subGroupTopic;
        return joinGroupReply;
    }

    /**
     * Null gives null. Only the two dates, the group code and the status are carried over.
     */
    public static BaseReply convertToBaseReply(BaseRelp sourceRelp) {
        if (sourceRelp == null) {
            return null;
        }
        BaseReply baseReply = new BaseReply();
        baseReply.createDate = sourceRelp.createDate;
        baseReply.updateDate = sourceRelp.updateDate;
        baseReply.groupCode = sourceRelp.groupCode;
        baseReply.groupStatus = sourceRelp.groupStatus;
        return baseReply;
    }

    /**
     * Copies the customer id, device id and group topic into a new IM topic. Null gives null.
     */
    public static IMSubTopic convertToImSubTopic(SubTopic topic) {
        if (topic == null) {
            return null;
        }
        IMSubTopic imSubTopic = new IMSubTopic();
        imSubTopic.customerId = topic.customerId;
        imSubTopic.deviceId = topic.deviceId;
        imSubTopic.subGroupTopic = topic.subGroupTopic;
        return imSubTopic;
    }
}
