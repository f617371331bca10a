package com.ju.imv2.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * DO NOT EDIT! GENERATED AUTOMATICALLY! EDIT GroupBaseInfo
 */
public final class GroupBaseInfo$$JsonObjectMapper extends JsonMapper<GroupBaseInfo> {
    @Override
    public GroupBaseInfo parse(JsonParser jp) throws IOException {
        GroupBaseInfo instance = new GroupBaseInfo();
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
    public void parseField(GroupBaseInfo instance, String fieldName, JsonParser jp) throws IOException {
        if ("faceUrl".equals(fieldName)) {
            instance.setFaceUrl(jp.getValueAsString(null));
        } else if ("groupId".equals(fieldName)) {
            instance.setGroupId(jp.getValueAsString(null));
        } else if ("groupName".equals(fieldName)) {
            instance.setGroupName(jp.getValueAsString(null));
        } else if ("groupType".equals(fieldName)) {
            instance.setGroupType(jp.getValueAsString(null));
        } else if ("isSilenceAll".equals(fieldName)) {
            instance.setSilenceAll(jp.getValueAsBoolean());
        }
    }

    @Override
    public void serialize(GroupBaseInfo object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        if (object.getFaceUrl() != null) {
            jgen.writeStringField("faceUrl", object.getFaceUrl());
        }
        if (object.getGroupId() != null) {
            jgen.writeStringField("groupId", object.getGroupId());
        }
        if (object.getGroupName() != null) {
            jgen.writeStringField("groupName", object.getGroupName());
        }
        if (object.getGroupType() != null) {
            jgen.writeStringField("groupType", object.getGroupType());
        }
        jgen.writeBooleanField("isSilenceAll", object.isSilenceAll());
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
