/*
 * Reads and writes RecommendationInfo, whose only field is a tiles array of ItemActor objects.
 * parse walks the object and passes each value to parseField. For the tiles key, parseField builds
 * a list by running the shared ItemActor mapper over every array element. serialize writes the
 * list back as an array, dropping null entries, and omits the key when the list is null.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResponseItemDetail$RecommendationInfo$$JsonObjectMapper extends JsonMapper<ResponseItemDetail.RecommendationInfo> {
    /**
     * Looked up once and reused for every element of every tiles array.
     */
    private static final JsonMapper<ResponseItemDetail.ItemActor> COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_RESPONSE_RESPONSEITEMDETAIL_ITEMACTOR__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResponseItemDetail.ItemActor.class);

    @Override
    public ResponseItemDetail.RecommendationInfo parse(JsonParser jsonParser) throws IOException {
        ResponseItemDetail.RecommendationInfo instance = new ResponseItemDetail.RecommendationInfo();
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

            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ResponseItemDetail.RecommendationInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("tiles".equals(fieldName)) {
            // Any value that is not an array, including null, sets tiles to null, while [] gives
            // an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ResponseItemDetail.ItemActor> collection = new ArrayList<ResponseItemDetail.ItemActor>();
                // The ItemActor mapper consumes each element up to its end, so the next token is
                // either another element or END_ARRAY.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    ResponseItemDetail.ItemActor collection_item;
                    // A null element parses as null and is still added. For example, [{...}, null]
                    // gives a list of size 2.
                    collection_item = COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_RESPONSE_RESPONSEITEMDETAIL_ITEMACTOR__JSONOBJECTMAPPER.parse(jsonParser);
                    collection.add(collection_item);
                }
                instance.tiles = collection;
            } else {
                instance.tiles = null;
            }
        }
    }


    @Override
    public void serialize(ResponseItemDetail.RecommendationInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Read into a local once, so the null check and the loop see the same list.
        List<ResponseItemDetail.ItemActor> lslocaltiles = object.tiles;
        if (lslocaltiles != null) {
            jsonGenerator.writeFieldName("tiles");
            jsonGenerator.writeStartArray();

            for (ResponseItemDetail.ItemActor element : lslocaltiles) {
                // Null entries are dropped on write, so that size-2 list writes back a one-element
                // array.
                if (element != null) {
                    COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_RESPONSE_RESPONSEITEMDETAIL_ITEMACTOR__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
