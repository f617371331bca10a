/*
 * Converts a MusicUserCenterPic object to and from JSON via the Jackson streaming API, with two
 * string fields under the keys "name" and "post".
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.scene.entity.KidsParamsResponse.MusicUserCenterPic;

import java.io.IOException;

public final class KidsParamsResponse$MusicUserCenterPic$$JsonObjectMapper extends JsonMapper<MusicUserCenterPic> {
    public MusicUserCenterPic parse(JsonParser jsonParser) throws IOException {
        MusicUserCenterPic instance = new MusicUserCenterPic();
        // A fresh parser has no current token, so it is moved onto the first one; a parser handed
        // over by an outer mapper is already on the value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads one key, steps to its value, stores it, then skips any nested content
        // left, so a repeated key keeps its last value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(MusicUserCenterPic instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else if ("post".equals(fieldName)) {
            instance.post = jsonParser.getValueAsString(null);
        }
    }

    /**
     * Writes name before post, each only when non-null; if both are null and writeStartAndEnd is
     * true the output is {}.
     */
    public void serialize(MusicUserCenterPic object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        if (object.post != null) {
            jsonGenerator.writeStringField("post", object.post);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
