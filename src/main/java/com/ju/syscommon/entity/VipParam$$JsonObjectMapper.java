/*
 * Converts VipParam to and from JSON through its getters and setters, using the same token walk as
 * the entity mappers. parse returns null for anything but an object and reads rightProduct and
 * rightValue as strings. serialize writes only the fields that are non-null.
 */
package com.ju.syscommon.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VipParam$$JsonObjectMapper extends JsonMapper<VipParam> {

    @Override
    public VipParam parse(JsonParser jsonParser) throws IOException {
        // Relies on VipParam's public no-argument constructor.
        VipParam modelObject = new VipParam();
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
            parseField(modelObject, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return modelObject;
    }

    @Override
    public void parseField(VipParam modelObject, String fieldName, JsonParser jsonParser) throws IOException {
        if ("rightProduct".equals(fieldName)) {
            // getValueAsString keeps numbers and booleans as their text, so 5 becomes "5". It
            // yields null for a JSON null, object or array.
            modelObject.setRightProduct(jsonParser.getValueAsString(null));
        } else if ("rightValue".equals(fieldName)) {
            modelObject.setRightValue(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(VipParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null fields are omitted, so serializing new VipParam() gives {} and parsing that back
        // leaves both fields null.
        if (object.getRightProduct() != null) {
            jsonGenerator.writeStringField("rightProduct", object.getRightProduct());
        }
        if (object.getRightValue() != null) {
            jsonGenerator.writeStringField("rightValue", object.getRightValue());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
