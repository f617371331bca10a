/*
 * Converts ApiVersionEntity to and from JSON with a Jackson streaming parser and generator under
 * the LoganSquare JsonMapper contract. parse walks an object's fields and hands each one to
 * parseField, which fills the three known fields. serialize writes them back, omitting null
 * strings.
 */
package com.ju.middleware.imp.version;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApiVersionEntity$$JsonObjectMapper extends JsonMapper<ApiVersionEntity> {
    @Override
    public ApiVersionEntity parse(JsonParser jsonParser) throws IOException {
        ApiVersionEntity apiVersionEntity = new ApiVersionEntity();
        // A fresh parser has no current token yet, so it is advanced once. If the value is not an
        // object it is skipped and null is returned, for example for a JSON array or a bare
        // number.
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
            parseField(apiVersionEntity, fieldName, jsonParser);
            // Skips any nested object or array that parseField did not read. An unknown field such
            // as "extra": {"a": 1} is therefore passed over, leaving the parser ready for the next
            // field name.
            jsonParser.skipChildren();
        }
        return apiVersionEntity;
    }

    @Override
    public void parseField(ApiVersionEntity apiVersionEntity, String fieldName, JsonParser jsonParser) throws IOException {
        // Unknown names are ignored. The strings fall back to null when the value is JSON null or
        // not a scalar, and versionCode keeps its constructor default of -1 when the field is
        // absent.
        if ("apiVersion".equals(fieldName)) {
            apiVersionEntity.apiVersion = jsonParser.getValueAsString(null);
        } else if ("originalApiVersion".equals(fieldName)) {
            apiVersionEntity.originalApiVersion = jsonParser.getValueAsString(null);
        } else if ("versionCode".equals(fieldName)) {
            apiVersionEntity.versionCode = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(ApiVersionEntity apiVersionEntity, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When writeStartAndEnd is false only the fields are written, so the caller can place them
        // inside an enclosing object.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (apiVersionEntity.apiVersion != null) {
            jsonGenerator.writeStringField("apiVersion", apiVersionEntity.apiVersion);
        }
        if (apiVersionEntity.originalApiVersion != null) {
            jsonGenerator.writeStringField("originalApiVersion", apiVersionEntity.originalApiVersion);
        }
        // versionCode is always written, so an entity built with the no-argument constructor emits
        // -1.
        jsonGenerator.writeNumberField("versionCode", apiVersionEntity.versionCode);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
