/*
 * Reads and writes a DataMarkItem, whose six keys are all strings. parse walks the object and
 * passes each key to parseField, which stores the value through getValueAsString. serialize writes
 * every non-null field in a fixed order. Unknown keys are ignored, and the parse loop skips any
 * object or array under them.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DownloadVideoDetailResp$DataMarkItem$$JsonObjectMapper extends JsonMapper<DownloadVideoDetailResp.DataMarkItem> {

    @Override
    public DownloadVideoDetailResp.DataMarkItem parse(JsonParser jsonParser) throws IOException {
        DownloadVideoDetailResp.DataMarkItem instance = new DownloadVideoDetailResp.DataMarkItem();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Entries of ShowInfo's "markArray" list arrive here one at a time. A non-object entry
        // returns null and becomes a null list element.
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
    public void parseField(DownloadVideoDetailResp.DataMarkItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("code".equals(fieldName)) {
            // A repeated key such as "code" simply overwrites the earlier value, so the last one
            // in the object wins.
            instance.code = jsonParser.getValueAsString(null);
        } else if ("content".equals(fieldName)) {
            instance.content = jsonParser.getValueAsString(null);
        } else if ("cornerFormat".equals(fieldName)) {
            instance.cornerFormat = jsonParser.getValueAsString(null);
        } else if ("index".equals(fieldName)) {
            // "index" is kept as a string even when the JSON holds a number. So 3 is stored as "3"
            // and written back as the string "3", not as a number.
            instance.index = jsonParser.getValueAsString(null);
        } else if ("pos".equals(fieldName)) {
            instance.pos = jsonParser.getValueAsString(null);
        } else if ("style".equals(fieldName)) {
            instance.style = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(DownloadVideoDetailResp.DataMarkItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Fields left null, whether they were absent or set to JSON null in the input, produce no
        // key at all. The output can therefore have fewer keys than the input, and its key order
        // is fixed by this method rather than by the input.
        if (object.code != null) {
            jsonGenerator.writeStringField("code", object.code);
        }
        if (object.content != null) {
            jsonGenerator.writeStringField("content", object.content);
        }
        if (object.cornerFormat != null) {
            jsonGenerator.writeStringField("cornerFormat", object.cornerFormat);
        }
        if (object.index != null) {
            jsonGenerator.writeStringField("index", object.index);
        }
        if (object.pos != null) {
            jsonGenerator.writeStringField("pos", object.pos);
        }
        if (object.style != null) {
            jsonGenerator.writeStringField("style", object.style);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
