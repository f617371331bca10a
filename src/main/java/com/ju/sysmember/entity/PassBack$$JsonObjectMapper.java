/*
 * Converts PassBack objects to and from JSON through LoganSquare's JsonMapper contract, working on
 * a Jackson streaming parser and generator. parse puts the parser on an object, walks its fields
 * and hands each name and value to parseField, which copies known keys into the object and ignores
 * the rest. serialize writes the same keys in the same alphabetical order. It leaves out string
 * properties that are null but always writes the int and boolean ones.
 */
package com.ju.sysmember.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PassBack$$JsonObjectMapper extends JsonMapper<PassBack> {
    @Override
    public PassBack parse(JsonParser jsonParser) throws IOException {
        PassBack object = new PassBack();
        // A parser that has not been read yet has no current token, so it is advanced once; a
        // parser already on a token is used from there.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any top-level value other than an object, such as an array or a plain string, is skipped
        // whole and yields null rather than an empty PassBack.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a field name, and the second nextToken moves onto its value before
        // parseField reads it.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // parseField never consumes an object or array value, so skipChildren jumps to its
            // closing token. For scalar values it does nothing, which keeps the loop lined up on
            // the next field name.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(PassBack object, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys are matched exactly and case-sensitively, and unknown keys fall through untouched.
        // Jackson's conversions are lenient: getValueAsInt turns "12" into 12 and an unconvertible
        // value into 0, getValueAsBoolean gives false when it cannot convert, and
        // getValueAsString(null) gives null for JSON null or a container.
        if ("common_params".equals(fieldName)) {
            object.setCommon_params(jsonParser.getValueAsString(null));
        } else if ("disableEpisodeIndex".equals(fieldName)) {
            object.setDisableEpisodeIndex(jsonParser.getValueAsInt());
        } else if ("gradeId".equals(fieldName)) {
            object.setGradeId(jsonParser.getValueAsString(null));
        } else if ("hideSubTitle".equals(fieldName)) {
            object.setHideSubTitle(jsonParser.getValueAsBoolean());
        } else if ("isHideHistory".equals(fieldName)) {
            // Assigns the public field directly; the class's setter for this property is named
            // setHideHistory, not setIsHideHistory.
            object.isHideHistory = jsonParser.getValueAsBoolean();
        } else if ("isTrailer".equals(fieldName)) {
            object.setIsTrailer(jsonParser.getValueAsBoolean());
        } else if ("mediaId".equals(fieldName)) {
            object.setMediaId(jsonParser.getValueAsString(null));
        } else if ("packageName".equals(fieldName)) {
            object.setPackageName(jsonParser.getValueAsString(null));
        } else if ("playType".equals(fieldName)) {
            object.setPlayType(jsonParser.getValueAsInt());
        } else if ("previewCompleteStatus".equals(fieldName)) {
            object.setPreviewCompleteStatus(jsonParser.getValueAsInt());
        } else if ("score".equals(fieldName)) {
            object.setScore(jsonParser.getValueAsString(null));
        } else if ("subProgramId".equals(fieldName)) {
            object.setSubProgramId(jsonParser.getValueAsString(null));
        } else if ("subjectId".equals(fieldName)) {
            object.setSubjectId(jsonParser.getValueAsString(null));
        } else if ("supportMv".equals(fieldName)) {
            object.setSupportMv(jsonParser.getValueAsInt());
        } else if ("typeCode".equals(fieldName)) {
            object.setTypeCode(jsonParser.getValueAsString(null));
        } else if ("video_id".equals(fieldName)) {
            object.setVideo_id(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(PassBack object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Null strings are omitted, so parsing the output back leaves them null as before.
        if (object.getCommon_params() != null) {
            jsonGenerator.writeStringField("common_params", object.getCommon_params());
        }
        // Primitive properties have no null state and are always written, so a default PassBack
        // still emits disableEpisodeIndex 0, the three booleans as false, playType 0,
        // previewCompleteStatus 0 and supportMv 0.
        jsonGenerator.writeNumberField("disableEpisodeIndex", object.getDisableEpisodeIndex());
        if (object.getGradeId() != null) {
            jsonGenerator.writeStringField("gradeId", object.getGradeId());
        }
        jsonGenerator.writeBooleanField("hideSubTitle", object.isHideSubTitle());
        jsonGenerator.writeBooleanField("isHideHistory", object.isHideHistory());
        jsonGenerator.writeBooleanField("isTrailer", object.getIsTrailer());
        if (object.getMediaId() != null) {
            jsonGenerator.writeStringField("mediaId", object.getMediaId());
        }
        if (object.getPackageName() != null) {
            jsonGenerator.writeStringField("packageName", object.getPackageName());
        }
        jsonGenerator.writeNumberField("playType", object.getPlayType());
        jsonGenerator.writeNumberField("previewCompleteStatus", object.getPreviewCompleteStatus());
        if (object.getScore() != null) {
            jsonGenerator.writeStringField("score", object.getScore());
        }
        if (object.getSubProgramId() != null) {
            jsonGenerator.writeStringField("subProgramId", object.getSubProgramId());
        }
        if (object.getSubjectId() != null) {
            jsonGenerator.writeStringField("subjectId", object.getSubjectId());
        }
        jsonGenerator.writeNumberField("supportMv", object.getSupportMv());
        if (object.getTypeCode() != null) {
            jsonGenerator.writeStringField("typeCode", object.getTypeCode());
        }
        if (object.getVideo_id() != null) {
            jsonGenerator.writeStringField("video_id", object.getVideo_id());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
