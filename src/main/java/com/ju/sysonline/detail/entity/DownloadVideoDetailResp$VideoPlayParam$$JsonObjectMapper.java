/*
 * Reads and writes a VideoPlayParam, whose twelve keys are all strings. parse walks the object and
 * passes each key to parseField, which stores the value through getValueAsString(null). serialize
 * writes back each non-null field in a fixed order. The values are copied as text only: nothing
 * here decodes, checks or combines them.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DownloadVideoDetailResp$VideoPlayParam$$JsonObjectMapper extends JsonMapper<DownloadVideoDetailResp.VideoPlayParam> {

    @Override
    public DownloadVideoDetailResp.VideoPlayParam parse(JsonParser jsonParser) throws IOException {
        DownloadVideoDetailResp.VideoPlayParam instance = new DownloadVideoDetailResp.VideoPlayParam();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or non-object value gives null instead of an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each turn reads a key, steps onto its value and stores it. The following skipChildren
        // steps past an object or array under any key, since every key here takes a plain string.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Without this skip, an object under a key would have its own keys read as if they
            // belonged to this object.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DownloadVideoDetailResp.VideoPlayParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("episode_id".equals(fieldName)) {
            // A repeated key overwrites the earlier value, so the last occurrence in the object
            // wins.
            instance.episode_id = jsonParser.getValueAsString(null);
        } else if ("file_md5".equals(fieldName)) {
            // file_md5 and the other hash-like keys are stored exactly as the text received, with
            // no format or length check.
            instance.file_md5 = jsonParser.getValueAsString(null);
        } else if ("file_md5_encrypted".equals(fieldName)) {
            instance.file_md5_encrypted = jsonParser.getValueAsString(null);
        } else if ("file_size".equals(fieldName)) {
            // file_size is a string, so a JSON number 2048 is stored as "2048" and later written
            // as a quoted string.
            instance.file_size = jsonParser.getValueAsString(null);
        } else if ("file_size_encrypted".equals(fieldName)) {
            instance.file_size_encrypted = jsonParser.getValueAsString(null);
        } else if ("play_encrypt_params".equals(fieldName)) {
            instance.play_encrypt_params = jsonParser.getValueAsString(null);
        } else if ("program_id".equals(fieldName)) {
            instance.program_id = jsonParser.getValueAsString(null);
        } else if ("ref_media_source_id".equals(fieldName)) {
            instance.ref_media_source_id = jsonParser.getValueAsString(null);
        } else if ("ref_video_source_id".equals(fieldName)) {
            instance.ref_video_source_id = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        } else if ("vendor".equals(fieldName)) {
            instance.vendor = jsonParser.getValueAsString(null);
        } else if ("video_play_url_encrypted".equals(fieldName)) {
            // An object or array under this key gives null here rather than text.
            instance.video_play_url_encrypted = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(DownloadVideoDetailResp.VideoPlayParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null fields produce no key, whether they were absent in the input or set to JSON null.
        if (object.episode_id != null) {
            jsonGenerator.writeStringField("episode_id", object.episode_id);
        }
        if (object.file_md5 != null) {
            jsonGenerator.writeStringField("file_md5", object.file_md5);
        }
        if (object.file_md5_encrypted != null) {
            jsonGenerator.writeStringField("file_md5_encrypted", object.file_md5_encrypted);
        }
        if (object.file_size != null) {
            jsonGenerator.writeStringField("file_size", object.file_size);
        }
        if (object.file_size_encrypted != null) {
            jsonGenerator.writeStringField("file_size_encrypted", object.file_size_encrypted);
        }
        if (object.play_encrypt_params != null) {
            jsonGenerator.writeStringField("play_encrypt_params", object.play_encrypt_params);
        }
        if (object.program_id != null) {
            jsonGenerator.writeStringField("program_id", object.program_id);
        }
        if (object.ref_media_source_id != null) {
            jsonGenerator.writeStringField("ref_media_source_id", object.ref_media_source_id);
        }
        if (object.ref_video_source_id != null) {
            jsonGenerator.writeStringField("ref_video_source_id", object.ref_video_source_id);
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (object.vendor != null) {
            jsonGenerator.writeStringField("vendor", object.vendor);
        }
        if (object.video_play_url_encrypted != null) {
            jsonGenerator.writeStringField("video_play_url_encrypted", object.video_play_url_encrypted);
        }
        // The closing brace is written only when the opening one was, which keeps the output
        // balanced for both values of writeStartAndEnd.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
