/*
 * Reads and writes ResourceParamsResp as a JSON object with an optional extendInfo object, a
 * numeric resultCode and a tabLists array. The ExtendInfo and DataTabList mappers are looked up
 * once and shared by all calls. parse walks the object's keys and hands each value to parseField,
 * which delegates nested values to those mappers and drops unknown keys. serialize mirrors this:
 * it writes resultCode every time, writes the other two fields only when non-null, and writes each
 * list element through the shared mapper.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataTabList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResourceParamsResp$$JsonObjectMapper extends JsonMapper<ResourceParamsResp> {
    /**
     * Resolved once through LoganSquare.mapperFor when the class loads, then reused for every
     * nested tab list element and every extendInfo value.
     */
    private static final JsonMapper<DataTabList> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATABLIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTabList.class);
    private static final JsonMapper<ResourceParamsResp.ExtendInfo> COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_RESPONSE_RESOURCEPARAMSRESP_EXTENDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResourceParamsResp.ExtendInfo.class);

    @Override
    public ResourceParamsResp parse(JsonParser jsonParser) throws IOException {
        ResourceParamsResp instance = new ResourceParamsResp();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object yields null, and skipChildren keeps the caller's parser
        // aligned past an array.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Advances from the key to its value before dispatching.
            jsonParser.nextToken();

            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ResourceParamsResp instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("extendInfo".equals(fieldName)) {
            // The nested mapper reads the whole object up to its closing brace. It returns null
            // when the value is not an object, for example "extendInfo": null.
            instance.extendInfo = COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_RESPONSE_RESOURCEPARAMSRESP_EXTENDINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("resultCode".equals(fieldName)) {
            // A JSON null or a non-numeric string gives 0. A missing key leaves the default of 0.
            instance.resultCode = jsonParser.getValueAsInt();
        } else if ("tabLists".equals(fieldName)) {
            // Any value that is not an array, including null, sets tabLists to null. An empty
            // array "tabLists": [] gives an empty list instead.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<DataTabList> collection = new ArrayList<DataTabList>();
                // Each nextToken moves onto the next element's first token. The element mapper
                // consumes that element, so the loop next sees either the following element or
                // END_ARRAY.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    DataTabList collection_item;
                    // Whatever the DataTabList mapper returns is added, keeping the array's order.
                    collection_item = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATABLIST__JSONOBJECTMAPPER.parse(jsonParser);
                    collection.add(collection_item);
                }
                instance.tabLists = collection;
            } else {
                instance.tabLists = null;
            }
        }
    }


    @Override
    public void serialize(ResourceParamsResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.extendInfo != null) {
            jsonGenerator.writeFieldName("extendInfo");
            // true because extendInfo is a standalone nested object that needs its own braces.
            COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_RESPONSE_RESOURCEPARAMSRESP_EXTENDINFO__JSONOBJECTMAPPER.serialize(object.extendInfo, jsonGenerator, true);
        }

        // resultCode is a primitive and is written every time, as 0 when unset.
        jsonGenerator.writeNumberField("resultCode", object.resultCode);

        // Read into a local once, so the null check and the loop use the same list.
        List<DataTabList> lslocaltabLists = object.tabLists;
        if (lslocaltabLists != null) {
            jsonGenerator.writeFieldName("tabLists");
            jsonGenerator.writeStartArray();

            for (DataTabList element : lslocaltabLists) {
                // Null entries are skipped. For example, a list of three with one null writes a
                // two-element array.
                if (element != null) {
                    COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATABLIST__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
