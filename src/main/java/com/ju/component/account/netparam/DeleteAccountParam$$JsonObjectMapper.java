/*
 * Serializes and deserializes DeleteAccountParam as JSON with LoganSquare. parse reads one object
 * field by field, storing confirmCode, devSerial and thirdParamExt directly and leaving every
 * other key to the BaseAccountParam mapper. serialize writes those three strings, skipping nulls,
 * and appends the parent's fields without extra braces.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DeleteAccountParam$$JsonObjectMapper extends JsonMapper<DeleteAccountParam> {
    private static final JsonMapper<BaseAccountParam> parentObjectMapper = LoganSquare.mapperFor(BaseAccountParam.class);

    public DeleteAccountParam parse(JsonParser jsonParser) throws IOException {
        DeleteAccountParam instance = new DeleteAccountParam();
        // Handles both a parser just opened on the raw input and one already advanced to this
        // object's start token.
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
            // Without this, a nested value under a key such as thirdParamExt would leave the
            // parser inside it, and the loop would misread its contents as fields.
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(DeleteAccountParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("confirmCode".equals(fieldName)) {
            instance.confirmCode = jsonParser.getValueAsString(null);
        } else if ("devSerial".equals(fieldName)) {
            instance.devSerial = jsonParser.getValueAsString(null);
        } else if ("thirdParamExt".equals(fieldName)) {
            instance.thirdParamExt = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    /**
     * writeStartAndEnd is true for a standalone object and false when another mapper has already
     * opened the object, as this class does with its parent.
     */
    public void serialize(DeleteAccountParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.confirmCode != null) {
            jsonGenerator.writeStringField("confirmCode", object.confirmCode);
        }
        if (object.devSerial != null) {
            jsonGenerator.writeStringField("devSerial", object.devSerial);
        }
        if (object.thirdParamExt != null) {
            jsonGenerator.writeStringField("thirdParamExt", object.thirdParamExt);
        }
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
