/*
 * Reads and writes BaseJsonReply with Jackson streaming for LoganSquare. Parsing walks one JSON
 * object field by field, fills code and message, and ignores every other key.
 */
package com.ju.component.common.shortvideo.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseJsonReply$$JsonObjectMapper extends JsonMapper<BaseJsonReply> {

    @Override
    public BaseJsonReply parse(JsonParser jsonParser) throws IOException {
        BaseJsonReply instance = new BaseJsonReply();
        // When called at the top level the parser has not read a token yet, so it is advanced
        // once.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any non-object value is skipped whole, including a nested array or object, and the
        // result is null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the body of any nested value this class did not read, so the next loop step
            // lands on the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(BaseJsonReply instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("code".equals(fieldName)) {
            // Jackson gives 0 when the value cannot be turned into an int.
            instance.code = jsonParser.getValueAsInt();
        } else if ("message".equals(fieldName)) {
            instance.message = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(BaseJsonReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // code is always written; message is left out when it is null.
        jsonGenerator.writeNumberField("code", object.code);
        if (object.message != null) {
            jsonGenerator.writeStringField("message", object.message);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
