/*
 * Reads and writes a BundleInfo key/value pair as a flat JSON object. parse loops over the
 * object's keys, and parseField copies "key" and "value" as strings. serialize writes back only
 * the fields that are not null.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DownloadVideoDetailResp$BundleInfo$$JsonObjectMapper extends JsonMapper<DownloadVideoDetailResp.BundleInfo> {

    @Override
    public DownloadVideoDetailResp.BundleInfo parse(JsonParser jsonParser) throws IOException {
        DownloadVideoDetailResp.BundleInfo instance = new DownloadVideoDetailResp.BundleInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or scalar entry in a "BundleInfo" array ends here and returns null. The
        // caller still adds that null to its list.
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

    @Override
    public void parseField(DownloadVideoDetailResp.BundleInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("key".equals(fieldName)) {
            // getValueAsString(null) keeps string text as it is and turns numbers and booleans
            // into text, so 7 becomes "7". It gives null for JSON null and for an object or array.
            instance.key = jsonParser.getValueAsString(null);
        } else if ("value".equals(fieldName)) {
            instance.value = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(DownloadVideoDetailResp.BundleInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.key != null) {
            jsonGenerator.writeStringField("key", object.key);
        }
        if (object.value != null) {
            jsonGenerator.writeStringField("value", object.value);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
