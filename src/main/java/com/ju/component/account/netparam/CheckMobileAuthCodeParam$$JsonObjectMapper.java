/*
 * Maps CheckMobileAuthCodeParam to and from JSON with LoganSquare. parse builds the object through
 * its no-arg constructor, so delOnMatch starts at "0" and the other fields start at null. It then
 * overwrites whatever authCode, delOnMatch and mobilePhone the input carries, and other field
 * names go to the BaseAccountParam mapper. serialize writes this class's non-null fields first and
 * the parent's fields after, within one object.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CheckMobileAuthCodeParam$$JsonObjectMapper extends JsonMapper<CheckMobileAuthCodeParam> {
    private static final JsonMapper<BaseAccountParam> parentObjectMapper = LoganSquare.mapperFor(BaseAccountParam.class);

    public CheckMobileAuthCodeParam parse(JsonParser jsonParser) throws IOException {
        CheckMobileAuthCodeParam instance = new CheckMobileAuthCodeParam();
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

    public void parseField(CheckMobileAuthCodeParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("authCode".equals(fieldName)) {
            instance.authCode = jsonParser.getValueAsString(null);
        } else if ("delOnMatch".equals(fieldName)) {
            // An explicit JSON null replaces the "0" default with null, and serialize then omits
            // delOnMatch entirely; a missing key keeps "0".
            instance.delOnMatch = jsonParser.getValueAsString(null);
        } else if ("mobilePhone".equals(fieldName)) {
            instance.mobilePhone = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    public void serialize(CheckMobileAuthCodeParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null fields are left out instead of being written as JSON null, so a freshly built
        // instance emits delOnMatch plus whatever the parent mapper writes.
        if (object.authCode != null) {
            jsonGenerator.writeStringField("authCode", object.authCode);
        }
        if (object.delOnMatch != null) {
            jsonGenerator.writeStringField("delOnMatch", object.delOnMatch);
        }
        if (object.mobilePhone != null) {
            jsonGenerator.writeStringField("mobilePhone", object.mobilePhone);
        }
        // false stops the parent mapper from opening or closing an object of its own, so its
        // fields join this one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
