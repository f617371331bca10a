/*
 * Converts VoiceShortcutInfosResponse to and from JSON through LoganSquare on top of Jackson's
 * streaming parser and generator. parse walks one JSON object and hands each field name to
 * parseField, which handles "audioWords" itself and passes every other name to the BaseRespnose
 * mapper, so inherited fields land on the same instance. serialize writes audioWords first and
 * then lets the parent mapper add its fields inside the same braces. Both helper mappers are
 * looked up once, when the class loads, and are shared by every call.
 */
package com.ju.homepage.mid.entity.configure.voiceshortcut;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.homepage.mid.entity.BaseRespnose;
import com.ju.sysonline.misc.voiceshortcut.entity.VoiceShortcutInfosResponse.VoiceShortcutInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VoiceShortcutInfosResponse$$JsonObjectMapper extends JsonMapper<VoiceShortcutInfosResponse> {
    private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
    private static final JsonMapper<VoiceShortcutInfo> voiceShortcutInfoMapper = LoganSquare.mapperFor(VoiceShortcutInfo.class);

    @Override
    public VoiceShortcutInfosResponse parse(JsonParser jsonParser) throws IOException {
        VoiceShortcutInfosResponse object = new VoiceShortcutInfosResponse();
        // A top-level call starts before the first token, so the parser is advanced once; a nested
        // call arrives already sitting on the value's first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object, such as an array or a JSON null, is skipped whole and
        // yields null rather than an empty response.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // If parseField left a nested object or array unread, for example under an unknown
            // field name, this skips to its end, so the next loop step reads the next field name
            // or the closing brace.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(VoiceShortcutInfosResponse object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("audioWords".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<VoiceShortcutInfo> list = new ArrayList<VoiceShortcutInfo>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is handed to the element mapper while the parser sits on that
                    // element's first token.
                    list.add(voiceShortcutInfoMapper.parse(jsonParser));
                }
                object.setAudioWords(list);
            } else {
                // Any non-array value, including JSON null, sets the list to null, so
                // "audioWords": null gives null, not an empty list.
                object.setAudioWords(null);
            }
        } else {
            parentObjectMapper.parseField(object, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(VoiceShortcutInfosResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<VoiceShortcutInfo> lists = object.getAudioWords();
        // A null list leaves the field out entirely, while an empty list writes "audioWords":[].
        if (lists != null) {
            jsonGenerator.writeFieldName("audioWords");
            jsonGenerator.writeStartArray();
            for (VoiceShortcutInfo list1 : lists) {
                // Null entries are dropped, so a list [a, null, b] is written as a two-element
                // array.
                if (list1 != null) {
                    voiceShortcutInfoMapper.serialize(list1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // false is passed because the parent's fields belong inside the object already opened
        // here.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
