/*
 * Converts EduQueryStudyPlanResultResp to and from JSON. parse walks the top-level object and
 * hands each field to parseField. parseField stores scalars through the setters, builds the
 * learningDays array from a JSON array, and delegates videoStudyInfo to the EduVideoStudyInfo
 * mapper. serialize writes the fields back through the getters, with the nested object going
 * through that same mapper. parseField has no fallback branch, so field names it does not list are
 * skipped.
 */
package com.ju.sysonline.learningplan.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class EduQueryStudyPlanResultResp$$JsonObjectMapper extends JsonMapper<EduQueryStudyPlanResultResp> {
    /**
     * Looked up once when the class loads and shared by every call, for both reading and writing
     * the nested object.
     */
    private static final JsonMapper<EduVideoStudyInfo> videoStudyInfoMapper = LoganSquare.mapperFor(EduVideoStudyInfo.class);

    @Override
    public EduQueryStudyPlanResultResp parse(JsonParser jsonParser) throws IOException {
        EduQueryStudyPlanResultResp instance = new EduQueryStudyPlanResultResp();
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
            // For a field name parseField does not list, nothing is read, so this skips the whole
            // value when it is an object or array.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(EduQueryStudyPlanResultResp instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("dayStartTime".equals(fieldName)) {
            instance.setDayStartTime(jsonParser.getValueAsString(null));
        } else if ("dayTimes".equals(fieldName)) {
            // getValueAsInt gives 0 for a JSON null or a value that cannot be read as a number, so
            // dayTimes, hasPlan and resultCode end up 0 in those cases.
            instance.setDayTimes(jsonParser.getValueAsInt());
        } else if ("hasPlan".equals(fieldName)) {
            instance.setHasPlan(jsonParser.getValueAsInt());
        } else if ("learningDays".equals(fieldName)) {
            // Anything but an array, JSON null included, leaves learningDays null. Elements are
            // read with getValueAsString(null), so a null element stays in place: ["Mon", null]
            // becomes a two-element array.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<String> collection = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    String item = jsonParser.getValueAsString(null);
                    collection.add(item);
                }
                instance.setLearningDays(collection.toArray(new String[collection.size()]));
            } else {
                instance.setLearningDays(null);
            }
        } else if ("resultCode".equals(fieldName)) {
            instance.setResultCode(jsonParser.getValueAsInt());
        } else if ("videoStudyInfo".equals(fieldName)) {
            // The nested mapper reads from the current opening brace to its matching end; a value
            // that is not an object gives null.
            instance.setVideoStudyInfo(videoStudyInfoMapper.parse(jsonParser));
        }
    }

    @Override
    public void serialize(EduQueryStudyPlanResultResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getDayStartTime() != null) {
            jsonGenerator.writeStringField("dayStartTime", object.getDayStartTime());
        }
        // The int fields are always written, as 0 when never set, because a primitive has no
        // absent state.
        jsonGenerator.writeNumberField("dayTimes", object.getDayTimes());
        jsonGenerator.writeNumberField("hasPlan", object.getHasPlan());
        String[] mapValue = object.getLearningDays();
        if (mapValue != null) {
            jsonGenerator.writeFieldName("learningDays");
            jsonGenerator.writeStartArray();
            // Null entries are dropped here, so the two-element array read from ["Mon", null] is
            // written back as ["Mon"].
            for (String eachValue : mapValue) {
                if (eachValue != null) {
                    jsonGenerator.writeString(eachValue);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("resultCode", object.getResultCode());
        if (object.getVideoStudyInfo() != null) {
            jsonGenerator.writeFieldName("videoStudyInfo");
            // Passing true makes the nested mapper write its own braces, so videoStudyInfo appears
            // as a nested object.
            videoStudyInfoMapper.serialize(object.getVideoStudyInfo(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
