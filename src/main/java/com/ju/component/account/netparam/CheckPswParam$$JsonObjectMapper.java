/*
 * Maps CheckPswParam to and from JSON using LoganSquare. parseField reads the single pwd field and
 * passes every other name to the BaseAccountParam mapper, while serialize writes pwd when set and
 * then the parent's fields into the same object.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CheckPswParam$$JsonObjectMapper extends JsonMapper<CheckPswParam> {
    private static final JsonMapper<BaseAccountParam> parentObjectMapper = LoganSquare.mapperFor(BaseAccountParam.class);

    public CheckPswParam parse(JsonParser jsonParser) throws IOException {
        CheckPswParam instance = new CheckPswParam();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input yields null; callers must handle that as well as the IOException from a
        // malformed stream.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each turn starts on a field name and END_OBJECT ends the loop, so an empty object {}
        // returns an instance with pwd still null.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(CheckPswParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("pwd".equals(fieldName)) {
            instance.pwd = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    public void serialize(CheckPswParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.pwd != null) {
            jsonGenerator.writeStringField("pwd", object.pwd);
        }
        // Runs after pwd, so the parent's keys follow it in the output.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
