/*
 * Reads and writes the Error object found under the response's "error" key. parse loops over its
 * keys, parseField keeps "code" and "message" as strings, and serialize writes whichever of the
 * two is non-null.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DownloadVideoDetailResp$Error$$JsonObjectMapper extends JsonMapper<DownloadVideoDetailResp.Error> {

    @Override
    public DownloadVideoDetailResp.Error parse(JsonParser jsonParser) throws IOException {
        DownloadVideoDetailResp.Error instance = new DownloadVideoDetailResp.Error();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A response that carries "error": null comes through here and gets null back, which
        // leaves the root's error field null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // An object or array under "code" or "message" gives null in parseField, and this call
            // skips its contents.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DownloadVideoDetailResp.Error instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("code".equals(fieldName)) {
            // code is read as text, so a numeric code 12 is stored as "12" and written back as a
            // string.
            instance.code = jsonParser.getValueAsString(null);
        } else if ("message".equals(fieldName)) {
            instance.message = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(DownloadVideoDetailResp.Error object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.code != null) {
            jsonGenerator.writeStringField("code", object.code);
        }
        if (object.message != null) {
            jsonGenerator.writeStringField("message", object.message);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
