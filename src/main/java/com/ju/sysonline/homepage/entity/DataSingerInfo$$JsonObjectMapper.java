/*
 * Maps DataSingerInfo to and from JSON through LoganSquare's mapper base and the Jackson streaming
 * parser. parse confirms that the input is an object, then passes each key and its value to
 * parseField, which fills the public field of the same name and ignores unknown keys. Two keys
 * hold arrays: categoryIds becomes a long array and categoryNames a list of strings. serialize
 * writes every numeric field unconditionally, and writes the array and string fields only when
 * they are non-null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DataSingerInfo$$JsonObjectMapper extends JsonMapper<DataSingerInfo> {

    @Override
    public DataSingerInfo parse(JsonParser jsonParser) throws IOException {
        DataSingerInfo instance = new DataSingerInfo();
        // Steps onto the first token only if the parser has not been started yet.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, null included, produces null instead of an instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the nested content of any key that parseField did not read, keeping the loop
            // aligned on keys.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DataSingerInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("albumCount".equals(fieldName)) {
            instance.albumCount = jsonParser.getValueAsInt();
        } else if ("categoryIds".equals(fieldName)) {
            // A non-array value, including null, sets categoryIds to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                // Values are collected boxed first because the size is unknown until END_ARRAY;
                // getValueAsLong gives 0 for null or unconvertible elements, so [7, null] yields
                // {7, 0}.
                ArrayList<Long> collection = new ArrayList<Long>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(jsonParser.getValueAsLong());
                }
                long[] array = new long[collection.size()];
                int index = 0;
                // Unboxes into a primitive array of the same length; no element can be null
                // because each came from getValueAsLong.
                for (Long item : collection) {
                    array[index] = item;
                    index++;
                }
                instance.categoryIds = array;
            } else {
                instance.categoryIds = null;
            }
        } else if ("categoryNames".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> collection = new ArrayList<String>();
                // A JSON null element is kept as a null list entry, because getValueAsString(null)
                // returns the null default for it.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(jsonParser.getValueAsString(null));
                }
                instance.categoryNames = collection;
            } else {
                instance.categoryNames = null;
            }
        } else if ("fansCnt".equals(fieldName)) {
            instance.fansCnt = jsonParser.getValueAsLong();
        } else if ("hot".equals(fieldName)) {
            instance.hot = jsonParser.getValueAsLong();
        } else if ("hotness".equals(fieldName)) {
            // Read as a double and narrowed to float, so 0.1234567891 is kept as about 0.12345679.
            instance.hotness = (float) jsonParser.getValueAsDouble();
        } else if ("mvCount".equals(fieldName)) {
            instance.mvCount = jsonParser.getValueAsInt();
        } else if ("objid".equals(fieldName)) {
            instance.objid = jsonParser.getValueAsLong();
        } else if ("online".equals(fieldName)) {
            // online is an int here, not a boolean.
            instance.online = jsonParser.getValueAsInt();
        } else if ("songCount".equals(fieldName)) {
            instance.songCount = jsonParser.getValueAsInt();
        } else if ("src_id".equals(fieldName)) {
            instance.src_id = jsonParser.getValueAsString(null);
        } else if ("total".equals(fieldName)) {
            instance.total = jsonParser.getValueAsInt();
        } else if ("venderId".equals(fieldName)) {
            instance.venderId = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(DataSingerInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("albumCount", object.albumCount);
        long[] lslocalcategoryIds = object.categoryIds;
        // A null categoryIds is left out entirely, while an empty array writes categoryIds as [].
        if (lslocalcategoryIds != null) {
            jsonGenerator.writeFieldName("categoryIds");
            jsonGenerator.writeStartArray();
            for (long _item : lslocalcategoryIds) {
                jsonGenerator.writeNumber(_item);
            }
            jsonGenerator.writeEndArray();
        }
        List<String> lslocalcategoryNames = object.categoryNames;
        if (lslocalcategoryNames != null) {
            jsonGenerator.writeFieldName("categoryNames");
            jsonGenerator.writeStartArray();
            // Null entries are dropped, so the list ["a", null] is written as ["a"] and parses
            // back with one element.
            for (String item : lslocalcategoryNames) {
                if (item != null) {
                    jsonGenerator.writeString(item);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("fansCnt", object.fansCnt);
        jsonGenerator.writeNumberField("hot", object.hot);
        jsonGenerator.writeNumberField("hotness", object.hotness);
        jsonGenerator.writeNumberField("mvCount", object.mvCount);
        jsonGenerator.writeNumberField("objid", object.objid);
        jsonGenerator.writeNumberField("online", object.online);
        jsonGenerator.writeNumberField("songCount", object.songCount);
        // src_id is the only scalar field left out when null; every number is written even when it
        // is 0.
        if (object.src_id != null) {
            jsonGenerator.writeStringField("src_id", object.src_id);
        }
        jsonGenerator.writeNumberField("total", object.total);
        jsonGenerator.writeNumberField("venderId", object.venderId);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
