/*
 * Converts ChangePwdByOldPwdParam to and from a JSON object through LoganSquare. parse creates an
 * empty instance, checks that the parser sits on an object, then feeds each field to parseField.
 * devSerial, newPwd and oldPwd are set there, and every other name goes to the BaseAccountParam
 * mapper. serialize mirrors this, writing the three strings before the parent's fields.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChangePwdByOldPwdParam$$JsonObjectMapper extends JsonMapper<ChangePwdByOldPwdParam> {
    private static final JsonMapper<BaseAccountParam> parentObjectMapper = LoganSquare.mapperFor(BaseAccountParam.class);

    public ChangePwdByOldPwdParam parse(JsonParser jsonParser) throws IOException {
        ChangePwdByOldPwdParam instance = new ChangePwdByOldPwdParam();
        // A fresh parser has no current token yet, so it is advanced once; a parser already
        // positioned by an enclosing mapper is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name onto its value, which parseField expects to be the current
            // token.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(ChangePwdByOldPwdParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("devSerial".equals(fieldName)) {
            // The value is read as text: a JSON number such as 42 becomes "42", while null,
            // objects and arrays give null.
            instance.devSerial = jsonParser.getValueAsString(null);
        } else if ("newPwd".equals(fieldName)) {
            instance.newPwd = jsonParser.getValueAsString(null);
        } else if ("oldPwd".equals(fieldName)) {
            instance.oldPwd = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    public void serialize(ChangePwdByOldPwdParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.devSerial != null) {
            jsonGenerator.writeStringField("devSerial", object.devSerial);
        }
        if (object.newPwd != null) {
            jsonGenerator.writeStringField("newPwd", object.newPwd);
        }
        if (object.oldPwd != null) {
            jsonGenerator.writeStringField("oldPwd", object.oldPwd);
        }
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
