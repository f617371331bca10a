/*
 * Maps GetAuthCodeParam to and from JSON via LoganSquare. parse reads one object, routing
 * accCategory and mobilePhone into the instance and every other key to the BaseAccountParam
 * mapper. serialize writes a non-null accCategory and mobilePhone and lets that mapper add its
 * fields to the same object. Parsing does not call isValid, so an empty mobilePhone still yields
 * an instance.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GetAuthCodeParam$$JsonObjectMapper extends JsonMapper<GetAuthCodeParam> {
    private static final JsonMapper<BaseAccountParam> parentObjectMapper = LoganSquare.mapperFor(BaseAccountParam.class);

    public GetAuthCodeParam parse(JsonParser jsonParser) throws IOException {
        GetAuthCodeParam instance = new GetAuthCodeParam();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // A top-level JSON null or array makes parse return null, not an empty parameter
            // object.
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

    public void parseField(GetAuthCodeParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("accCategory".equals(fieldName)) {
            instance.accCategory = jsonParser.getValueAsString(null);
        } else if ("mobilePhone".equals(fieldName)) {
            // A phone given as a JSON number, for example 12345, is kept as its text form "12345".
            instance.mobilePhone = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    public void serialize(GetAuthCodeParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.accCategory != null) {
            jsonGenerator.writeStringField("accCategory", object.accCategory);
        }
        // Null fields produce no key at all, so the receiver sees a missing field rather than
        // null.
        if (object.mobilePhone != null) {
            jsonGenerator.writeStringField("mobilePhone", object.mobilePhone);
        }
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
