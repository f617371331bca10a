/*
 * Reads and writes DataArbaikeInfo as JSON holding a single integer, isNew. It uses the same parse
 * loop as the DataAppInfo mapper: an open-object check, then field-by-field dispatch to
 * parseField, with unmatched names skipped.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class DataArbaikeInfo$$JsonObjectMapper extends JsonMapper<DataArbaikeInfo> {
    @Override
    public DataArbaikeInfo parse(JsonParser jsonParser) throws IOException {
        DataArbaikeInfo instance = new DataArbaikeInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value returns null instead of an instance.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested object or array left under an unknown name, so the loop stays on
            // field boundaries.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void serialize(DataArbaikeInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // isNew is a primitive, so it is always written, as 0 when never set.
        jsonGenerator.writeNumberField("isNew", object.isNew);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    @Override
    public void parseField(DataArbaikeInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("isNew".equals(fieldName)) {
            // getValueAsInt gives 0 for values it cannot convert and truncates fractions, e.g. 1.7
            // becomes 1.
            instance.isNew = jsonParser.getValueAsInt();
        }
    }
}
