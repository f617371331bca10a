/*
 * Converts EduRecommendResp to and from JSON. parse reads one object; parseField builds the
 * columns list element by element with the DataColumns mapper, reads resultCode and ignores any
 * other name. serialize writes the columns array when the list is non-null, then always writes
 * resultCode.
 */
package com.ju.sysonline.recommend.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class EduRecommendResp$$JsonObjectMapper extends JsonMapper<EduRecommendResp> {
    /**
     * Looked up once and used for every column element in both directions.
     */
    private static final JsonMapper<DataColumns> dataColumnsMapper = LoganSquare.mapperFor(DataColumns.class);

    @Override
    public EduRecommendResp parse(JsonParser jsonParser) throws IOException {
        EduRecommendResp instance = new EduRecommendResp();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value is skipped and null is returned.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After the columns array is read, the parser sits on END_ARRAY, so this call does
            // nothing. For ignored fields it skips their whole value.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(EduRecommendResp instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("columns".equals(fieldName)) {
            // Only an array builds a list. Any other value, including a JSON null, sets columns to
            // null, so an empty array [] gives an empty list, not null.
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<DataColumns> collection1 = new ArrayList<>();
                // Each pass moves the parser to the next element's first token and hands it to the
                // DataColumns mapper, until the closing bracket.
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    collection1.add(dataColumnsMapper.parse(jsonParser));
                }
                instance.columns = collection1;
            } else {
                instance.columns = null;
            }
        } else if ("resultCode".equals(fieldName)) {
            // Gives 0 when the value is not numeric.
            instance.resultCode = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(EduRecommendResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<DataColumns> lslocalcolumns = object.columns;
        if (lslocalcolumns != null) {
            jsonGenerator.writeFieldName("columns");
            jsonGenerator.writeStartArray();
            // Null entries are dropped, so a list of three with one null writes a two-element
            // array.
            for (DataColumns lslocalcolumnsitem : lslocalcolumns) {
                if (lslocalcolumnsitem != null) {
                    // true makes each column its own nested object.
                    dataColumnsMapper.serialize(lslocalcolumnsitem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // A primitive field, so it is always written, as 0 when it was never set.
        jsonGenerator.writeNumberField("resultCode", object.resultCode);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
