/*
 * Converts SingerImg objects to and from JSON objects holding a string type and an imgs array of
 * strings. parse moves through the object's keys and hands each value to parseField, which reads
 * the array element by element into a new ArrayList. serialize writes the list back as an array,
 * dropping null entries, and omits null fields.
 */
package com.ju.sysonline.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SingerImg$$JsonObjectMapper extends JsonMapper<SingerImg> {
    @Override
    public SingerImg parse(JsonParser jsonParser) throws IOException {
        SingerImg object = new SingerImg();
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
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(SingerImg object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("imgs".equals(fieldName)) {
            // Any non-array value for imgs, including JSON null or a single string, sets the list
            // to null instead of wrapping it. An object value is then skipped by parse.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> imgList = new ArrayList<String>();
                // Reads up to the matching END_ARRAY and leaves the parser on it, so the
                // skipChildren call in parse has nothing left to skip. Each element goes through
                // getValueAsString(null), so a JSON null element is kept as a null entry.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    imgList.add(jsonParser.getValueAsString(null));
                }
                object.imgs = imgList;
            } else {
                object.imgs = null;
            }
        } else if ("type".equals(fieldName)) {
            object.type = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(SingerImg object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null list writes no key, while an empty list writes "imgs":[].
        List<String> imgs = object.imgs;
        if (imgs != null) {
            jsonGenerator.writeFieldName("imgs");
            jsonGenerator.writeStartArray();
            for (String img : imgs) {
                // Null entries are skipped, so a list parsed from ["a",null,"b"] is written back
                // as ["a","b"].
                if (img != null) {
                    jsonGenerator.writeString(img);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.type != null) {
            jsonGenerator.writeStringField("type", object.type);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
