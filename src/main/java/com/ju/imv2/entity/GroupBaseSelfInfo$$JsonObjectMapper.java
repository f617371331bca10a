package com.ju.imv2.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * DO NOT EDIT! GENERATED AUTOMATICALLY! EDIT GroupBaseSelfInfo
 */
public final class GroupBaseSelfInfo$$JsonObjectMapper extends JsonMapper<GroupBaseSelfInfo> {
    @Override
    public GroupBaseSelfInfo parse(JsonParser jp) throws IOException {
        GroupBaseSelfInfo instance = new GroupBaseSelfInfo();
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String nameStr = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, nameStr, jp);
            jp.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(GroupBaseSelfInfo instance, String fieldName, JsonParser jp) throws IOException {
        if ("groupMemberRoleType".equals(fieldName)) {
            instance.setGroupMemberRoleType(jp.getValueAsInt());
        } else if ("groupReceiveMessageType".equals(fieldName)) {
            instance.setGroupReceiveMessageType(jp.getValueAsInt());
        } else if ("joinTime".equals(fieldName)) {
            instance.setJoinTime(jp.getValueAsLong());
        }
    }

    @Override
    public void serialize(GroupBaseSelfInfo object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        jgen.writeNumberField("groupMemberRoleType", object.getGroupMemberRoleType());
        jgen.writeNumberField("groupReceiveMessageType", object.getGroupReceiveMessageType());
        jgen.writeNumberField("joinTime", object.getJoinTime());
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
