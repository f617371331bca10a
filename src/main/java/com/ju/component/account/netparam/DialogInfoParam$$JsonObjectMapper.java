/*
 * Reads and writes DialogInfoParam as JSON through LoganSquare. Unlike the account parameter
 * mappers, its parent here is the BaseParam mapper from the syscommon entity package. parse hands
 * each key to parseField, which keeps productCode and sceneCode and forwards the rest to that
 * parent. serialize writes the two codes when non-null and then the parent's fields.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class DialogInfoParam$$JsonObjectMapper extends JsonMapper<DialogInfoParam> {
    /**
     * Shared static lookup of the superclass mapper, used for keys and fields this class does not
     * declare.
     */
    private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

    public DialogInfoParam parse(JsonParser jsonParser) throws IOException {
        DialogInfoParam instance = new DialogInfoParam();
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
            // parseField is public and expects the parser on the value token, so the enclosing
            // loop advances past the name first.
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(DialogInfoParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("productCode".equals(fieldName)) {
            instance.productCode = jsonParser.getValueAsString(null);
        } else if ("sceneCode".equals(fieldName)) {
            instance.sceneCode = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    public void serialize(DialogInfoParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.productCode != null) {
            jsonGenerator.writeStringField("productCode", object.productCode);
        }
        // Key order in the output is productCode, sceneCode, then the parent's fields.
        if (object.sceneCode != null) {
            jsonGenerator.writeStringField("sceneCode", object.sceneCode);
        }
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
