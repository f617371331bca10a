/*
 * Reads and writes PlayParam JSON by assigning and reading the bean's public fields directly,
 * using the same parse, parseField and serialize sequence as the picture-book mapper. parse
 * returns null when the value is not a JSON object, and it skips unknown keys along with their
 * nested values. serialize leaves out null string fields but always writes file_size.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlayParam$$JsonObjectMapper extends JsonMapper<PlayParam> {


    @Override
    public PlayParam parse(JsonParser jsonParser) throws IOException {
        PlayParam instance = new PlayParam();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Read the field name, step onto the value, parse it, then skip any unread nested value so
        // the loop resumes on the next key.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PlayParam objectInstance, String fieldName, JsonParser jsonParser) throws IOException {
        // Every key except file_size is read as a string with a null default, so a JSON null or a
        // nested object stores null. file_size uses getValueAsLong and becomes 0 when it cannot be
        // converted; "file_size":"2048" stores 2048.
        if ("audio_id".equals(fieldName)) {
            objectInstance.audio_id = jsonParser.getValueAsString(null);
        } else if ("cdn_url".equals(fieldName)) {
            objectInstance.cdn_url = jsonParser.getValueAsString(null);
        } else if ("file_size".equals(fieldName)) {
            objectInstance.file_size = jsonParser.getValueAsLong();
        } else if ("play_url".equals(fieldName)) {
            objectInstance.play_url = jsonParser.getValueAsString(null);
        } else if ("program_id".equals(fieldName)) {
            objectInstance.program_id = jsonParser.getValueAsString(null);
        } else if ("text".equals(fieldName)) {
            objectInstance.text = jsonParser.getValueAsString(null);
        } else if ("text_type".equals(fieldName)) {
            objectInstance.text_type = jsonParser.getValueAsString(null);
        }
    }

    /**
     * Pass false for writeStartAndEnd to write only the fields, inside an object the caller has
     * already opened.
     */
    @Override
    public void serialize(PlayParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.audio_id != null) {
            jsonGenerator.writeStringField("audio_id", object.audio_id);
        }
        if (object.cdn_url != null) {
            jsonGenerator.writeStringField("cdn_url", object.cdn_url);
        }
        // file_size is a primitive long, so it is written even when never set, as 0.
        jsonGenerator.writeNumberField("file_size", object.file_size);
        if (object.play_url != null) {
            jsonGenerator.writeStringField("play_url", object.play_url);
        }
        if (object.program_id != null) {
            jsonGenerator.writeStringField("program_id", object.program_id);
        }
        if (object.text != null) {
            jsonGenerator.writeStringField("text", object.text);
        }
        if (object.text_type != null) {
            jsonGenerator.writeStringField("text_type", object.text_type);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
