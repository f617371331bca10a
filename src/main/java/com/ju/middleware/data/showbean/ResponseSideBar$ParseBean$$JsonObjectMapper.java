/*
 * Reads and writes ResponseSideBar.ParseBean as JSON with LoganSquare, using one key, "columns",
 * that holds an array of ColumnShowBean objects. parse walks the keys of one JSON object and
 * passes each to parseField, which builds the array through the ColumnShowBean mapper. serialize
 * writes the array back and drops null entries. Keys other than "columns" are ignored when
 * reading.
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

public final class ResponseSideBar$ParseBean$$JsonObjectMapper extends JsonMapper<ResponseSideBar.ParseBean> {
    /**
     * Resolved once and shared for reading and writing each column element.
     */
    private static final JsonMapper<ColumnShowBean> COM_JU_MIDDLEWARE_DATA_SHOWBEAN_COLUMNSHOWBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ColumnShowBean.class);

    @Override
    public ResponseSideBar.ParseBean parse(JsonParser jsonParser) throws IOException {
        final ResponseSideBar.ParseBean instance    = new ResponseSideBar.ParseBean();

        // A fresh parser is moved to its first token; a parser already on a nested value is left
        // where it is.
        if (jsonParser.getCurrentToken() == null)    {
                                jsonParser.nextToken();
                            }
        // Any value that is not an object, including JSON null, is skipped whole and yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
                                                                jsonParser.skipChildren();
                                                                return null;
                                                            }

        // On each pass the parser is on a field name. The parser steps to the value, parseField
        // handles it, and skipChildren then moves past any nested value that was not consumed, so
        // the next key is reached in order.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                                                                                    String fieldName = jsonParser.getCurrentName();
                                                                                   jsonParser.nextToken();
                                                                                    parseField(instance, fieldName, jsonParser);
                                                                                    jsonParser.skipChildren();
                                                                                }
        return instance;
    }

    @Override public void parseField(ResponseSideBar.ParseBean instance, String fieldName, JsonParser jsonParser) throws IOException {

        if ("columns".equals(fieldName)) {

            // Only a real array fills columns; a JSON null or a scalar sets columns to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                                                                    List<ColumnShowBean> collection0 = new ArrayList<>();
                                                                    // Each element is parsed in order and kept as
                                                                    // returned, so the array length equals the element
                                                                    // count; [] gives an empty array, not null.
                                                                    while (jsonParser.nextToken() != JsonToken.END_ARRAY)    {
                                                                                                                    ColumnShowBean item0;                                                                  item0 = COM_JU_MIDDLEWARE_DATA_SHOWBEAN_COLUMNSHOWBEAN__JSONOBJECTMAPPER.parse(jsonParser);
                                                                                                                          collection0.add(item0);
                                                                                                                }
                                                                    // Copied from the list into a correctly sized array,
                                                                    // so columns holds exactly the parsed elements.
                                                                    instance.columns = collection0.toArray(new ColumnShowBean[collection0.size()]);

            } else {
                // Replaces any earlier value with null, unlike a missing key, which leaves columns
                // unchanged.
                instance.columns = null;
            }
        }
    }

    @Override
    public void serialize(ResponseSideBar.ParseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // A null array writes no key, so the field reads back as null.
        if (object.columns != null) {
            jsonGenerator.writeFieldName("columns");
            jsonGenerator.writeStartArray();

            for (ColumnShowBean item : object.columns) {
                // Null entries are dropped; {a, null, b} is written as two objects and reads back
                // with length 2.
                if (item != null) {
                    COM_JU_MIDDLEWARE_DATA_SHOWBEAN_COLUMNSHOWBEAN__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
                                                                   }
            }
                                    jsonGenerator.writeEndArray();
        }
                                                if (writeStartAndEnd) {
                                                    jsonGenerator.writeEndObject();
                                                }
                            }
}
