package com.ju.imv2.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * DO NOT EDIT! GENERATED AUTOMATICALLY! EDIT FriendGroupInfo
 */
public final class FriendGroupInfo$$JsonObjectMapper extends JsonMapper<FriendGroupInfo> {

    private static final JsonMapper<UserProInfo> COM_JU_IMV2_ENTITY_USERPROINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserProInfo.class);

    @Override
    public FriendGroupInfo parse(JsonParser jp) throws IOException {
        FriendGroupInfo instance = new FriendGroupInfo();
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
    public void parseField(FriendGroupInfo instance, String fieldName, JsonParser jp) throws IOException {
        if ("count".equals(fieldName)) {
            instance.setCount(jp.getValueAsLong());
        } else if ("name".equals(fieldName)) {
            instance.setName(jp.getValueAsString(null));
        } else if ("profiles".equals(fieldName)) {
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<UserProInfo> list = new ArrayList<UserProInfo>();
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    list.add(COM_JU_IMV2_ENTITY_USERPROINFO__JSONOBJECTMAPPER.parse(jp));
                }
                instance.setProfiles(list);
            } else {
                instance.setProfiles(null);
            }
        } else if ("users".equals(fieldName)) {
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> list = new ArrayList<String>();
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    list.add(jp.getValueAsString(null));
                }
                instance.setUsers(list);
            } else {
                instance.setUsers(null);
            }
        }
    }

    @Override
    public void serialize(FriendGroupInfo object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        jgen.writeNumberField("count", object.getCount());
        if (object.getName() != null) {
            jgen.writeStringField("name", object.getName());
        }
        List<UserProInfo> lslocalprofiles = object.getProfiles();
        if (lslocalprofiles != null) {
            jgen.writeFieldName("profiles");
            jgen.writeStartArray();
            for (UserProInfo element : lslocalprofiles) {
                if (element != null) {
                    COM_JU_IMV2_ENTITY_USERPROINFO__JSONOBJECTMAPPER.serialize(element, jgen, true);
                }
            }
            jgen.writeEndArray();
        }
        List<String> lslocalusers = object.getUsers();
        if (lslocalusers != null) {
            jgen.writeFieldName("users");
            jgen.writeStartArray();
            for (String element : lslocalusers) {
                if (element != null) {
                    jgen.writeString(element);
                }
            }
            jgen.writeEndArray();
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
