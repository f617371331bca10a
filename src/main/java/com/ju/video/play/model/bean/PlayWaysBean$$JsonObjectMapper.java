/*
 * Converts PlayWaysBean to and from JSON with Jackson streaming calls, using the bean's field
 * names as JSON keys. parse walks one object and hands each key and value to parseField, which
 * sets the matching property and ignores unknown keys; serialize writes the properties back. Int
 * and boolean properties are always written, while strings and mStreamMap are written only when
 * non-null, so on a round trip a null string is left out and parsing keeps the bean's default,
 * e.g. a null streamPlayType comes back as "".
 */
package com.ju.video.play.model.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class PlayWaysBean$$JsonObjectMapper extends JsonMapper<PlayWaysBean> {

    /**
     * Creates the instance first, but returns null after skipping the value when it is not an
     * object, e.g. a JSON array or a bare string.
     */
    @Override
    public PlayWaysBean parse(JsonParser jsonParser) throws IOException {
        PlayWaysBean instance = new PlayWaysBean();
        // A fresh parser has no current token yet, so it is advanced once to reach the first
        // token; a parser already on the value is left where it is.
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
            // If parseField left a nested object or array unread, as it does for unknown keys,
            // skipChildren jumps past it so the next nextToken lands on a field name; on scalars
            // and on the END_OBJECT left by the mStreamMap branch it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Matches fieldName exactly and case-sensitively. Int properties use getValueAsInt, which
     * converts numeric strings, e.g. "fee":"12" gives 12, and gives 0 for values it cannot
     * convert; string properties use getValueAsString(null), which gives null for JSON null,
     * objects and arrays.
     */
    @Override
    public void parseField(PlayWaysBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("audio_id".equals(fieldName)) {
            instance.setAudio_id(jsonParser.getValueAsInt());
        } else if ("definition".equals(fieldName)) {
            instance.setDefinition(jsonParser.getValueAsString(null));
        } else if ("description".equals(fieldName)) {
            instance.setDescription(jsonParser.getValueAsString(null));
        } else if ("fee".equals(fieldName)) {
            instance.setFee(jsonParser.getValueAsInt());
        } else if ("file_size".equals(fieldName)) {
            instance.setFile_size(jsonParser.getValueAsString(null));
        } else if ("id".equals(fieldName)) {
            instance.setId(jsonParser.getValueAsInt());
        } else if ("isParamEmpty".equals(fieldName)) {
            // isParamEmpty has no setter, so the field is assigned directly; a value Jackson
            // cannot read as true gives false.
            instance.isParamEmpty = jsonParser.getValueAsBoolean();
        } else if ("is_crypt".equals(fieldName)) {
            instance.setIs_crypt(jsonParser.getValueAsInt());
        } else if ("kbps".equals(fieldName)) {
            instance.setKbps(jsonParser.getValueAsString(null));
        } else if ("mStreamMap".equals(fieldName)) {
            // Any value other than a JSON object, including null, sets mStreamMap to null instead
            // of keeping the bean's empty default map.
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                // A new map is built and assigned after the whole object is read, so entries
                // already in the bean are replaced, not merged.
                HashMap<String, String> map1 = new HashMap<String, String>();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String key = jsonParser.getText();
                    jsonParser.nextToken();
                    // JSON null values are kept as null entries, and serialize writes them back as
                    // null, so such keys survive a round trip.
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        map1.put(key, null);
                    } else {
                        String value = jsonParser.getValueAsString(null);
                        map1.put(key, value);
                    }
                }
                instance.mStreamMap = map1;
            } else {
                instance.mStreamMap = null;
            }
        } else if ("name".equals(fieldName)) {
            instance.setName(jsonParser.getValueAsString(null));
        } else if ("play_mode".equals(fieldName)) {
            instance.setPlay_mode(jsonParser.getValueAsInt());
        } else if ("play_url".equals(fieldName)) {
            instance.setPlay_url(jsonParser.getValueAsString(null));
        } else if ("program_id".equals(fieldName)) {
            instance.setProgram_id(jsonParser.getValueAsInt());
        } else if ("startup_type".equals(fieldName)) {
            instance.setStartup_type(jsonParser.getValueAsInt());
        } else if ("streamPlayParam".equals(fieldName)) {
            instance.setStreamPlayParam(jsonParser.getValueAsString(null));
        } else if ("streamPlayType".equals(fieldName)) {
            instance.setStreamPlayType(jsonParser.getValueAsString(null));
        } else if ("text".equals(fieldName)) {
            instance.setText(jsonParser.getValueAsString(null));
        } else if ("text_type".equals(fieldName)) {
            instance.setText_type(jsonParser.getValueAsString(null));
        } else if ("uniVendorId".equals(fieldName)) {
            instance.setUniVendorId(jsonParser.getValueAsInt());
        } else if ("video_play_param".equals(fieldName)) {
            instance.setVideo_play_param(jsonParser.getValueAsString(null));
        } else if ("video_play_url".equals(fieldName)) {
            instance.setVideo_play_url(jsonParser.getValueAsString(null));
        } else if ("video_quality".equals(fieldName)) {
            instance.setVideo_quality(jsonParser.getValueAsString(null));
        }
    }

    /**
     * With writeStartAndEnd false only the fields are written, so the caller can place them inside
     * an object it opens and closes itself.
     */
    @Override
    public void serialize(PlayWaysBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("audio_id", object.getAudio_id());
        if (object.getDefinition() != null) {
            jsonGenerator.writeStringField("definition", object.getDefinition());
        }
        if (object.getDescription() != null) {
            jsonGenerator.writeStringField("description", object.getDescription());
        }
        jsonGenerator.writeNumberField("fee", object.getFee());
        if (object.getFile_size() != null) {
            jsonGenerator.writeStringField("file_size", object.getFile_size());
        }
        jsonGenerator.writeNumberField("id", object.getId());
        jsonGenerator.writeBooleanField("isParamEmpty", object.isParamEmpty);
        jsonGenerator.writeNumberField("is_crypt", object.getIs_crypt());
        if (object.getKbps() != null) {
            jsonGenerator.writeStringField("kbps", object.getKbps());
        }
        // Read through getStreamMap, so each serialize call also logs the map's keys.
        Map<String, String> lmStreamMap = object.getStreamMap();
        if (lmStreamMap != null) {
            jsonGenerator.writeFieldName("mStreamMap");
            jsonGenerator.writeStartObject();
            // Entries are written in the HashMap's iteration order, which is not fixed; null
            // values become JSON null.
            for (Map.Entry<String, String> entry : lmStreamMap.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());

                if (entry.getValue() != null) {
                    jsonGenerator.writeString(entry.getValue());
                } else {
                    jsonGenerator.writeNull();
                }
            }
            jsonGenerator.writeEndObject();
        }
        if (object.getName() != null) {
            jsonGenerator.writeStringField("name", object.getName());
        }
        // play_mode is read from the field, not through getPlayMode, so an out-of-range value such
        // as 7 is written as 7 rather than -1.
        jsonGenerator.writeNumberField("play_mode", object.play_mode);
        if (object.getPlay_url() != null) {
            jsonGenerator.writeStringField("play_url", object.getPlay_url());
        }
        jsonGenerator.writeNumberField("program_id", object.getProgram_id());
        jsonGenerator.writeNumberField("startup_type", object.getStartup_type());
        if (object.getStreamPlayParam() != null) {
            jsonGenerator.writeStringField("streamPlayParam", object.getStreamPlayParam());
        }
        if (object.getStreamPlayType() != null) {
            jsonGenerator.writeStringField("streamPlayType", object.getStreamPlayType());
        }
        if (object.getText() != null) {
            jsonGenerator.writeStringField("text", object.getText());
        }
        if (object.getText_type() != null) {
            jsonGenerator.writeStringField("text_type", object.getText_type());
        }
        jsonGenerator.writeNumberField("uniVendorId", object.getUniVendorId());
        if (object.getVideo_play_param() != null) {
            jsonGenerator.writeStringField("video_play_param", object.getVideo_play_param());
        }
        if (object.getVideo_play_url() != null) {
            jsonGenerator.writeStringField("video_play_url", object.getVideo_play_url());
        }
        if (object.getVideo_quality() != null) {
            jsonGenerator.writeStringField("video_quality", object.getVideo_quality());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
