/*
 * Reads and writes a BaseTileShowBean as a JSON object whose only key is "coreData", and passes
 * that nested object to the DataTile mapper in both directions.
 */
package com.ju.sysonline.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;

public final class BaseTileShowBean$$JsonObjectMapper extends JsonMapper<BaseTileShowBean> {
    /**
     * One shared DataTile mapper, looked up once when the class loads, is used by both parseField
     * and serialize.
     */
    private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);

    public BaseTileShowBean parse(JsonParser jsonParser) throws IOException {
        BaseTileShowBean instance = new BaseTileShowBean();
        // A fresh parser has no current token yet, so it advances once to reach the opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object is skipped and gives null rather than an empty bean.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // This skips whatever parseField left unread, so an unknown key with a nested value
            // does not throw off the loop.
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(BaseTileShowBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("coreData".equals(fieldName)) {
            instance.coreData = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    public void serialize(BaseTileShowBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null coreData, such as after parsing "coreData": null, leaves the key out entirely.
        if (object.getCoreData() != null) {
            jsonGenerator.writeFieldName("coreData");
            COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(object.getCoreData(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
