/*
 * Maps GetSignInfoParam to and from JSON through LoganSquare. parse starts from the defaults
 * pushFlag "99" and requestSource 1, then overwrites appKey, devSerial, pushFlag and requestSource
 * from the input and sends other keys to the BaseAccountParam mapper. serialize writes the
 * non-null strings, always writes requestSource, and finishes with the parent's fields.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GetSignInfoParam$$JsonObjectMapper extends JsonMapper<GetSignInfoParam> {
    private static final JsonMapper<BaseAccountParam> parentObjectMapper = LoganSquare.mapperFor(BaseAccountParam.class);

    public GetSignInfoParam parse(JsonParser jsonParser) throws IOException {
        GetSignInfoParam instance = new GetSignInfoParam();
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
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(GetSignInfoParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("appKey".equals(fieldName)) {
            instance.appKey = jsonParser.getValueAsString(null);
        } else if ("devSerial".equals(fieldName)) {
            instance.devSerial = jsonParser.getValueAsString(null);
        } else if ("pushFlag".equals(fieldName)) {
            instance.pushFlag = jsonParser.getValueAsString(null);
        } else if ("requestSource".equals(fieldName)) {
            // getValueAsInt falls back to 0 when the value cannot be read as an int, so
            // "requestSource": null or an object gives 0, while the string "2" gives 2; an absent
            // key keeps 1.
            instance.requestSource = jsonParser.getValueAsInt();
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    public void serialize(GetSignInfoParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.appKey != null) {
            jsonGenerator.writeStringField("appKey", object.appKey);
        }
        if (object.devSerial != null) {
            jsonGenerator.writeStringField("devSerial", object.devSerial);
        }
        if (object.pushFlag != null) {
            jsonGenerator.writeStringField("pushFlag", object.pushFlag);
        }
        // An int cannot be null, so requestSource is emitted on every call, by default as 1.
        jsonGenerator.writeNumberField("requestSource", object.requestSource);
        // Called with false so the parent adds its fields inside this object instead of opening a
        // nested one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
