/*
 * Maps DataSignInfo to and from a JSON object whose five keys match its field names. parse checks
 * that the input is an object, then loops over the keys and lets parseField set each known key
 * through its setter; unknown keys and anything nested under them are skipped. serialize reads the
 * same values back through the getters.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataSignInfo$$JsonObjectMapper extends JsonMapper<DataSignInfo> {

    @Override
    public DataSignInfo parse(JsonParser jsonParser) throws IOException {
        DataSignInfo instance = new DataSignInfo();
        // Advances only when the parser has not been started, so the same code works when called
        // from an enclosing mapper.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, JSON null included, produces null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the nested object or array of an unrecognized key so that the loop resumes at
            // the next key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DataSignInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("checkedInToday".equals(fieldName)) {
            // Missing keys leave the defaults of false and 0, and values that cannot be converted
            // also give false or 0.
            instance.setCheckedInToday(jsonParser.getValueAsBoolean());
        } else if ("checkedInYesterday".equals(fieldName)) {
            instance.setCheckedInYesterday(jsonParser.getValueAsBoolean());
        } else if ("keepSigningDays".equals(fieldName)) {
            instance.setKeepSigningDays(jsonParser.getValueAsInt());
        } else if ("online".equals(fieldName)) {
            instance.setOnline(jsonParser.getValueAsBoolean());
        } else if ("taskId".equals(fieldName)) {
            instance.setTaskId(jsonParser.getValueAsInt());
        }
    }

    @Override
    public void serialize(DataSignInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Every field is primitive, so all five keys are always written, even when they hold false
        // or 0.
        jsonGenerator.writeBooleanField("checkedInToday", object.isCheckedInToday());
        jsonGenerator.writeBooleanField("checkedInYesterday", object.isCheckedInYesterday());
        jsonGenerator.writeNumberField("keepSigningDays", object.getKeepSigningDays());
        jsonGenerator.writeBooleanField("online", object.isOnline());
        jsonGenerator.writeNumberField("taskId", object.getTaskId());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
