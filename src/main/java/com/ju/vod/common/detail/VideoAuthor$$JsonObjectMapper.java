/*
 * Converts VideoAuthor to and from JSON through Jackson streaming as a LoganSquare JsonMapper. It
 * reads and writes only followingCount and praiseNum, so videoCount keeps its default when parsing
 * and is left out of the output.
 */
package com.ju.vod.common.detail;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VideoAuthor$$JsonObjectMapper extends JsonMapper<VideoAuthor> {
    @Override
    public VideoAuthor parse(JsonParser jsonParser) throws IOException {
        VideoAuthor instance = new VideoAuthor();
        // A fresh parser has no current token yet, so it is advanced once before checking for the
        // opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any non-object value, such as an array or a scalar, is skipped and parsed as null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // For a nested object or array value, skipChildren steps past it so the loop resumes
            // at the next field name. For a scalar it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(VideoAuthor instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("followingCount".equals(fieldName)) {
            // getValueAsLong returns 0 for values it cannot convert, such as null.
            instance.setFollowingCount(jsonParser.getValueAsLong());
        } else if ("praiseNum".equals(fieldName)) {
            instance.setPraiseNum(jsonParser.getValueAsLong());
        }
    }

    @Override
    public void serialize(VideoAuthor object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller embed these two fields inside an object it is already
        // writing.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("followingCount", object.getFollowingCount());
        jsonGenerator.writeNumberField("praiseNum", object.getPraiseNum());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
