/*
 * Reads and writes one Extra entry from CentralPlayParam's "Extras" array. parseField stores
 * "key", "value" and "valueType" as strings, and serialize writes back, in that order, those that
 * are not null.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DownloadVideoDetailResp$Extra$$JsonObjectMapper extends JsonMapper<DownloadVideoDetailResp.Extra> {

    @Override
    public DownloadVideoDetailResp.Extra parse(JsonParser jsonParser) throws IOException {
        DownloadVideoDetailResp.Extra instance = new DownloadVideoDetailResp.Extra();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A null or non-object element in "Extras" returns null here and becomes a null item in
        // the caller's list.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Needed for "value" holding an object or array: parseField stores null for it, and
            // this call steps past its contents.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DownloadVideoDetailResp.Extra instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("key".equals(fieldName)) {
            instance.key = jsonParser.getValueAsString(null);
        } else if ("value".equals(fieldName)) {
            // value is always held as a string, whatever its JSON type: true becomes "true" and
            // 1.5 becomes "1.5".
            instance.value = jsonParser.getValueAsString(null);
        } else if ("valueType".equals(fieldName)) {
            instance.valueType = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(DownloadVideoDetailResp.Extra object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // The output key order is fixed by this method and does not follow the order in which the
        // keys arrived.
        if (object.key != null) {
            jsonGenerator.writeStringField("key", object.key);
        }
        if (object.value != null) {
            jsonGenerator.writeStringField("value", object.value);
        }
        if (object.valueType != null) {
            jsonGenerator.writeStringField("valueType", object.valueType);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
