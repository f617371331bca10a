/*
 * Reads and writes ResponseMainPage.ParseBean as JSON with LoganSquare, using one key, "tabLists",
 * that holds an array of TabShowBean objects. parse walks the object's keys and passes each to
 * parseField, which builds the array element by element through the TabShowBean mapper. serialize
 * writes the array back and leaves out null entries. Other keys are ignored when reading.
 */
package com.ju.middleware.data.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResponseMainPage$ParseBean$$JsonObjectMapper extends JsonMapper<ResponseMainPage.ParseBean> {
    /**
     * Resolved once and used both for reading and for writing each array element.
     */
    private static final JsonMapper<TabShowBean> COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TABSHOWBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(TabShowBean.class);

    @Override public ResponseMainPage.ParseBean parse(JsonParser jsonParser) throws IOException {
        final ResponseMainPage.ParseBean instance    = new ResponseMainPage.ParseBean();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // Input that is not an object yields null, not an empty bean.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // When parseField has read an array, the parser is left on END_ARRAY, which
            // skipChildren leaves in place. For an ignored key whose value is an object or array,
            // the whole value is skipped.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override public void parseField(ResponseMainPage.ParseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("tabLists".equals(fieldName)) {
            // A JSON null or any value that is not an array sets tabLists to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<TabShowBean> collection0 = new ArrayList<>();
                // Each nextToken moves onto the start of an element, which the element mapper
                // consumes. Whatever it returns is kept, so [{..},{..}] gives a length-2 array and
                // [] gives an empty array, not null.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY)    {
                                                                                    TabShowBean item0;
                                                                                    item0 = COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TABSHOWBEAN__JSONOBJECTMAPPER.parse(jsonParser);
                                                                                    collection0.add(item0);
                                                                                }
                instance.tabLists = collection0.toArray(new TabShowBean[collection0.size()]);
            } else {
                instance.tabLists = null;
            }
        }
    }

    @Override public void serialize(ResponseMainPage.ParseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null array writes no key at all, so reading the output back leaves tabLists at its
        // default of null.
        if (object.tabLists != null) {
                                    jsonGenerator.writeFieldName("tabLists");
                                    jsonGenerator.writeStartArray();
                                    for (TabShowBean item : object.tabLists) {
                                        // Null entries are dropped, so an array {a, null, b} is
                                        // written as two elements and reads back with length 2.
                                        if (item != null) {
                                    COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TABSHOWBEAN__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
                                                                                   }
                                    }
                                                            jsonGenerator.writeEndArray();
                                }


        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
