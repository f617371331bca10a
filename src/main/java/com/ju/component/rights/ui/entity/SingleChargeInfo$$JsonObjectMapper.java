/*
 * Reads and writes SingleChargeInfo as JSON through LoganSquare. parse walks one object, and
 * parseField fills buyRights, resultCode and goodsPriceList; serialize writes them back. Each
 * goodsPriceList element goes through the shared GoodsPrice mapper in both directions. An absent
 * resultCode keeps the class default of -1, while a present but unreadable one becomes 0.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SingleChargeInfo$$JsonObjectMapper extends JsonMapper<SingleChargeInfo> {
    /**
     * Resolved once when the class is initialised and reused for every list element, both when
     * parsing and when writing.
     */
    private static final JsonMapper<V2PackageResponse.GoodsPrice> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_GOODSPRICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.GoodsPrice.class);

    @Override
    public SingleChargeInfo parse(JsonParser jsonParser) throws IOException {
        SingleChargeInfo object = new SingleChargeInfo();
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
            // Passes over nested values that parseField left unread, such as an unknown key
            // holding an array, so the loop stays aligned on field names.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(SingleChargeInfo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("buyRights".equals(fieldName)) {
            object.buyRights = jsonParser.getValueAsString(null);
        } else if ("goodsPriceList".equals(fieldName)) {
            // Each inner step lands on an element's first token, which the GoodsPrice mapper
            // reads. Whatever it returns is added unchecked, null included, and [] gives an empty
            // list rather than null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<V2PackageResponse.GoodsPrice> list = new ArrayList<V2PackageResponse.GoodsPrice>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    V2PackageResponse.GoodsPrice item;
                    item = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_GOODSPRICE__JSONOBJECTMAPPER.parse(jsonParser);
                    list.add(item);
                }
                object.goodsPriceList = list;
            } else {
                // JSON null, a string or an object here gives a null list; the skipChildren in
                // parse then passes over an object.
                object.goodsPriceList = null;
            }
        } else if ("resultCode".equals(fieldName)) {
            object.resultCode = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(SingleChargeInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.buyRights != null) {
            jsonGenerator.writeStringField("buyRights", object.buyRights);
        }
        List<V2PackageResponse.GoodsPrice> goodsPriceList = object.goodsPriceList;
        if (goodsPriceList != null) {
            jsonGenerator.writeFieldName("goodsPriceList");
            jsonGenerator.writeStartArray();
            for (V2PackageResponse.GoodsPrice goodsPrice : goodsPriceList) {
                // Null elements are dropped on output, so a list read with null entries comes back
                // shorter after a write and re-parse.
                if (goodsPrice != null) {
                    COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_GOODSPRICE__JSONOBJECTMAPPER.serialize(goodsPrice, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("resultCode", object.resultCode);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
