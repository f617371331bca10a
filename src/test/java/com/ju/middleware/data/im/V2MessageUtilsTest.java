package com.ju.middleware.data.im;

import static org.junit.Assert.assertEquals;

import com.ju.imv2.entity.request.CreateGroupReply;
import com.ju.sdk.message.mqtt.bean.SubTopic;
import com.ju.sdk.message.mqtt.bean.relp.IMCreateGroupRelp;

import java.util.ArrayList;

import org.junit.Test;

public class V2MessageUtilsTest {

    private static IMCreateGroupRelp relp(String topic) {
        IMCreateGroupRelp relp = new IMCreateGroupRelp();
        SubTopic subTopic = new SubTopic();
        subTopic.subGroupTopic = topic;
        relp.subTopicList = new ArrayList<SubTopic>();
        relp.subTopicList.add(subTopic);
        return relp;
    }

    @Test
    public void earlierCreateGroupReplyKeepsItsTopics() {
        CreateGroupReply first = V2MessageUtils.convertToCreateGroupReply(relp("a"));
        V2MessageUtils.convertToCreateGroupReply(relp("b"));
        assertEquals(1, first.subTopicList.size());
        assertEquals("a", first.subTopicList.get(0).subGroupTopic);
    }
}
