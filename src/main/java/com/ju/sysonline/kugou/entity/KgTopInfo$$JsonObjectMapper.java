/*
 * Converts KgTopInfo objects to and from JSON objects with the string keys header_url, top_id and
 * top_name, following the same steps as the other mappers in this package. parse advances a fresh
 * parser, returns null for a non-object and passes each key to parseField. serialize writes only
 * non-null fields.
 */
package com.ju.sysonline.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KgTopInfo$$JsonObjectMapper extends JsonMapper<KgTopInfo> {
    @Override
    public KgTopInfo parse(JsonParser jsonParser) throws IOException {
        // Created before the token check; when the input is not an object it is discarded and null
        // is returned.
        KgTopInfo object = new KgTopInfo();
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
            parseField(object, fieldName, jsonParser);
            // Keeps the nested values of unknown keys from being read as keys of this object.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(KgTopInfo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("header_url".equals(fieldName)) {
            object.headerUrl = jsonParser.getValueAsString(null);
        } else if ("top_id".equals(fieldName)) {
            object.topId = jsonParser.getValueAsString(null);
        } else if ("top_name".equals(fieldName)) {
            object.topName = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(KgTopInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.headerUrl != null) {
            jsonGenerator.writeStringField("header_url", object.headerUrl);
        }
        if (object.topId != null) {
            jsonGenerator.writeStringField("top_id", object.topId);
        }
        if (object.topName != null) {
            jsonGenerator.writeStringField("top_name", object.topName);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
