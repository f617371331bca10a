/*
 * Maps CommonBaseParam to and from JSON through LoganSquare. parse relies on the package-private
 * no-arg constructor, so policyType starts at "1001" until the input supplies another value.
 * devSerial and policyType are read in parseField, and all other names reach the BaseAccountParam
 * mapper. serialize emits both strings when non-null, then the parent's fields.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CommonBaseParam$$JsonObjectMapper extends JsonMapper<CommonBaseParam> {
    private static final JsonMapper<BaseAccountParam> parentObjectMapper = LoganSquare.mapperFor(BaseAccountParam.class);

    public CommonBaseParam parse(JsonParser jsonParser) throws IOException {
        // This mapper is in the same package as CommonBaseParam, which is why the non-public
        // constructor is reachable here.
        CommonBaseParam instance = new CommonBaseParam();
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

    public void parseField(CommonBaseParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("devSerial".equals(fieldName)) {
            instance.devSerial = jsonParser.getValueAsString(null);
        } else if ("policyType".equals(fieldName)) {
            // Any scalar is accepted as text, so "policyType": 1002 is stored as "1002".
            instance.policyType = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    public void serialize(CommonBaseParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.devSerial != null) {
            jsonGenerator.writeStringField("devSerial", object.devSerial);
        }
        // Because of the default, policyType is written even when the caller never set it, unless
        // it was explicitly nulled.
        if (object.policyType != null) {
            jsonGenerator.writeStringField("policyType", object.policyType);
        }
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
