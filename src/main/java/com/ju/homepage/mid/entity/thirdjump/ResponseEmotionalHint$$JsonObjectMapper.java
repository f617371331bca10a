/*
 * Converts ResponseEmotionalHint to and from JSON through LoganSquare and Jackson. parse walks one
 * JSON object and calls parseField for each name; "columns", "welcomeBackBg" and
 * "welcomeBackWords" are handled here, and every other name goes to the BaseRespnose mapper so
 * inherited fields land on the same instance. serialize writes the three own fields, skipping any
 * that are null, then lets the parent mapper append its fields inside the same braces. The
 * DataColumns and parent mappers are looked up once, when the class loads.
 */
package com.ju.homepage.mid.entity.thirdjump;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.homepage.mid.entity.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResponseEmotionalHint$$JsonObjectMapper extends JsonMapper<ResponseEmotionalHint> {
    private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
    private static final JsonMapper<DataColumns> dataColumnsMapper = LoganSquare.mapperFor(DataColumns.class);

    @Override
    public ResponseEmotionalHint parse(JsonParser jsonParser) throws IOException {
        ResponseEmotionalHint object = new ResponseEmotionalHint();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object top-level value, such as a JSON null, is skipped and null is returned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // This skips any nested value that parseField did not consume, keeping the loop
            // aligned on field names.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(ResponseEmotionalHint object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("columns".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<DataColumns> list = new ArrayList<DataColumns>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(dataColumnsMapper.parse(jsonParser));
                }
                // Elements are collected in a list first because their count is only known at
                // END_ARRAY, then copied into an array of exact size; three elements give a
                // DataColumns[3].
                object.setColumns(list.toArray(new DataColumns[list.size()]));
            } else {
                // Any non-array value, including JSON null, leaves columns null rather than an
                // empty array.
                object.setColumns(null);
            }
        } else if ("welcomeBackBg".equals(fieldName)) {
            // getValueAsString(null) gives the text of a string or other scalar value and null for
            // a JSON null, object or array.
            object.setWelcomeBackBg(jsonParser.getValueAsString(null));
        } else if ("welcomeBackWords".equals(fieldName)) {
            object.setWelcomeBackWords(jsonParser.getValueAsString(null));
        } else {
            // Any name not matched above is passed to the parent mapper, which fills BaseRespnose
            // fields on this object.
            parentObjectMapper.parseField(object, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(ResponseEmotionalHint object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        DataColumns[] lists = object.getColumns();
        if (lists != null) {
            jsonGenerator.writeFieldName("columns");
            jsonGenerator.writeStartArray();
            for (DataColumns list1 : lists) {
                if (list1 != null) {
                    // Null array slots are dropped, so the written array can be shorter than the
                    // stored one.
                    dataColumnsMapper.serialize(list1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Null strings are left out of the output, so the key is missing instead of being written
        // as null.
        if (object.getWelcomeBackBg() != null) {
            jsonGenerator.writeStringField("welcomeBackBg", object.getWelcomeBackBg());
        }
        if (object.getWelcomeBackWords() != null) {
            jsonGenerator.writeStringField("welcomeBackWords", object.getWelcomeBackWords());
        }
        // The parent's fields are written last, inside the object opened above, which is why
        // writeStartAndEnd is false.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
