/*
 * Reads and writes BaseRelp as a flat JSON object under LoganSquare's mapper contract. parse walks
 * the object and hands each field to parseField. The subclass mappers also call parseField for
 * names they don't handle themselves. serialize can leave out the braces, so those mappers can
 * merge these fields into their own object.
 */
package com.ju.sdk.message.mqtt.bean.relp;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseRelp$$JsonObjectMapper extends JsonMapper<BaseRelp> {
    @Override
    public BaseRelp parse(JsonParser jsonParser) throws IOException {
        BaseRelp instance = new BaseRelp();
        // A fresh parser has no current token yet, so it is advanced once. A parser that a caller
        // has already placed, for example inside an array, is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object, such as JSON null or an array, is skipped whole and
        // yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested object or array that parseField didn't consume, so the next token
            // read is a field name; scalar values are unaffected.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(BaseRelp instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("createDate".equals(fieldName)) {
            instance.createDate = jsonParser.getValueAsLong();
        } else if ("groupCode".equals(fieldName)) {
            instance.groupCode = jsonParser.getValueAsString(null);
        } else if ("groupStatus".equals(fieldName)) {
            instance.groupStatus = jsonParser.getValueAsInt();
        } else if ("updateDate".equals(fieldName)) {
            instance.updateDate = jsonParser.getValueAsLong();
        }
    }

    @Override
    public void serialize(BaseRelp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("createDate", object.createDate);
        if (object.groupCode != null) {
            jsonGenerator.writeStringField("groupCode", object.groupCode);
        }
        jsonGenerator.writeNumberField("groupStatus", object.groupStatus);
        jsonGenerator.writeNumberField("updateDate", object.updateDate);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
