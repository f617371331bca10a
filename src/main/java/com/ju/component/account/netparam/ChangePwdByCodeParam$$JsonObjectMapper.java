/*
 * Reads and writes ChangePwdByCodeParam as a JSON object with LoganSquare over a Jackson streaming
 * parser. parse walks the object's fields and hands each one to parseField, which fills authCode,
 * devSerial and newPwd itself and passes any other name to the BaseAccountParam mapper. serialize
 * writes the same three fields and then lets that mapper add its own fields into the same object.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChangePwdByCodeParam$$JsonObjectMapper extends JsonMapper<ChangePwdByCodeParam> {
    /**
     * Mapper for the superclass, looked up once; parseField and serialize both delegate to it for
     * fields not declared here.
     */
    private static final JsonMapper<BaseAccountParam> parentObjectMapper = LoganSquare.mapperFor(BaseAccountParam.class);

    public ChangePwdByCodeParam parse(JsonParser jsonParser) throws IOException {
        ChangePwdByCodeParam instance = new ChangePwdByCodeParam();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything but an object, such as a top-level array or string, is skipped whole and yields
        // null rather than an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Steps past any nested object or array that parseField did not consume, so the next
            // loop turn lands on a field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(ChangePwdByCodeParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("authCode".equals(fieldName)) {
            instance.authCode = jsonParser.getValueAsString(null);
        } else if ("devSerial".equals(fieldName)) {
            instance.devSerial = jsonParser.getValueAsString(null);
        } else if ("newPwd".equals(fieldName)) {
            instance.newPwd = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    public void serialize(ChangePwdByCodeParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.authCode != null) {
            jsonGenerator.writeStringField("authCode", object.authCode);
        }
        if (object.devSerial != null) {
            jsonGenerator.writeStringField("devSerial", object.devSerial);
        }
        if (object.newPwd != null) {
            jsonGenerator.writeStringField("newPwd", object.newPwd);
        }
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
