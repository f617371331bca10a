/*
 * Maps MemberUpdateData to and from JSON with the same token walk as the other mappers, but only
 * groupId is read or written. memberInfos is never parsed or serialized, so it is lost across a
 * JSON round trip.
 */
package com.ju.imv2.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MemberUpdateData$$JsonObjectMapper extends JsonMapper<MemberUpdateData> {

    public MemberUpdateData parse(JsonParser jsonParser) throws IOException {
        MemberUpdateData instance = new MemberUpdateData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any object or array value under a name parseField ignores, including
            // "memberInfos".
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(MemberUpdateData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("groupId".equals(fieldName)) {
            instance.setGroupId(jsonParser.getValueAsString(null));
        }
    }

    /**
     * groupId is left out when null; with writeStartAndEnd false an empty event writes nothing at
     * all.
     */
    public void serialize(MemberUpdateData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getGroupId() != null) {
            jsonGenerator.writeStringField("groupId", object.getGroupId());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
