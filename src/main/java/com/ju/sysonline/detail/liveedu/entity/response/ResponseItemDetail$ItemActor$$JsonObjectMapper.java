/*
 * Reads and writes the ItemActor object, which has four string fields. parse walks the object's
 * keys, parseField copies the four known ones and ignores the rest, and serialize writes each
 * field only when it is non-null.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResponseItemDetail$ItemActor$$JsonObjectMapper extends JsonMapper<ResponseItemDetail.ItemActor> {
    @Override
    public ResponseItemDetail.ItemActor parse(JsonParser jsonParser) throws IOException {
        ResponseItemDetail.ItemActor instance = new ResponseItemDetail.ItemActor();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Returns null for a value that is not an object. RecommendationInfo's list then holds
        // that null as an element.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();

            parseField(instance, fieldName, jsonParser);
            // Skips any object or array under a key that is not read here, such as an unexpected
            // nested value.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ResponseItemDetail.ItemActor instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("actorId".equals(fieldName)) {
            // getValueAsString(null) turns a numeric id such as 101 into "101". It gives null for
            // a JSON null or for an object or array value.
            instance.actorId = jsonParser.getValueAsString(null);
        } else if ("actorName".equals(fieldName)) {
            instance.actorName = jsonParser.getValueAsString(null);
        } else if ("profile".equals(fieldName)) {
            instance.profile = jsonParser.getValueAsString(null);
        } else if ("roleName".equals(fieldName)) {
            instance.roleName = jsonParser.getValueAsString(null);
        }
    }


    @Override
    public void serialize(ResponseItemDetail.ItemActor object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // All four fields are optional on output, so an actor with only actorName set writes a
        // one-key object.
        if (object.actorId != null) {
            jsonGenerator.writeStringField("actorId", object.actorId);
        }

        if (object.actorName != null) {
            jsonGenerator.writeStringField("actorName", object.actorName);
        }

        if (object.profile != null) {
            jsonGenerator.writeStringField("profile", object.profile);
        }

        if (object.roleName != null) {
            jsonGenerator.writeStringField("roleName", object.roleName);
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
