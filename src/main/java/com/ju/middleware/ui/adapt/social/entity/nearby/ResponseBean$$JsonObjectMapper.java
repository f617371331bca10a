/*
 * Reads and writes the top-level response: parse checks for an opening object and routes each key
 * through parseField, which reads the two counters and builds the tile list by calling the Tile
 * mapper once per array element. serialize always writes the counters and writes the list only
 * when it is present.
 */
package com.ju.middleware.ui.adapt.social.entity.nearby;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResponseBean$$JsonObjectMapper extends JsonMapper<ResponseBean> {
    /**
     * Resolved once at class load and reused for every tile in both directions.
     */
    private static final JsonMapper<Tile> tileMapper = LoganSquare.mapperFor(Tile.class);

    @Override
    public ResponseBean parse(JsonParser jsonParser) throws IOException {
        ResponseBean instance = new ResponseBean();

        JsonToken nowToken = jsonParser.getCurrentToken();
        if (nowToken == null) {
            nowToken = jsonParser.nextToken();
        }
        if (nowToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }

        // Each pass reads a key, steps onto its value and lets parseField consume it; skipChildren
        // then jumps over values of unknown keys that are objects or arrays.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }

        return instance;
    }

    @Override
    public void parseField(ResponseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("resultCode".equals(fieldName)) {
            instance.resultCode = jsonParser.getValueAsInt();
        } else if ("tiles".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Tile> collection = new ArrayList<Tile>();
                // Entries that are not objects, such as null, come back from the Tile mapper as
                // null and stay in the list.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    Tile item = tileMapper.parse(jsonParser);
                    collection.add(item);
                }
                instance.tiles = collection;
            } else {
                // A missing or non-array value leaves tiles null, which makes isSuccess report
                // failure.
                instance.tiles = null;
            }
        } else if ("total".equals(fieldName)) {
            instance.total = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(ResponseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        jsonGenerator.writeNumberField("resultCode", object.resultCode);
        List<Tile> collection = object.tiles;
        if (collection != null) {
            jsonGenerator.writeFieldName("tiles");
            jsonGenerator.writeStartArray();

            // Null tiles are not written, so the array can hold fewer entries than the list.
            for (Tile element : collection) {
                if (element != null) {
                    tileMapper.serialize(element, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("total", object.total);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
