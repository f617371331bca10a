/*
 * Converts HiSingPlayConfig to and from JSON under LoganSquare's JsonMapper contract, using a
 * Jackson streaming parser and generator. parse positions the parser on an object and loops over
 * its fields, passing each value token to parseField. parseField copies the six known keys into
 * the config through its setters and ignores any other key. serialize writes the same six keys
 * back, and wraps them in an object's braces only when asked.
 */
package com.ju.middleware.data.im.config;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HiSingPlayConfig$$JsonObjectMapper extends JsonMapper<HiSingPlayConfig> {
    @Override
    public HiSingPlayConfig parse(JsonParser jp) throws IOException {
        HiSingPlayConfig instance = new HiSingPlayConfig();
        // A fresh parser has no current token yet, so it is advanced once; a parser already on a
        // token, as when a parent mapper calls in, is left where it is.
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        // Anything other than an object, such as a JSON null, is skipped whole and yields null
        // rather than a config holding default values.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, fieldName, jp);
            // When a value is a nested object or array, skipChildren moves past it so that the
            // next nextToken lands on the following field name; for scalar values it does nothing.
            jp.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(HiSingPlayConfig instance, String fieldName, JsonParser jp) throws IOException {
        // Jackson coerces leniently here: the string "80" gives 80, and a non-numeric value gives
        // 0.
        if ("effect".equals(fieldName)) {
            instance.setEffect(jp.getValueAsInt());
        } else if ("micPhoneVol".equals(fieldName)) {
            instance.setMicPhoneVol(jp.getValueAsInt());
        } else if ("musicVol".equals(fieldName)) {
            instance.setMusicVol(jp.getValueAsInt());
        } else if ("originEnable".equals(fieldName)) {
            instance.setOriginEnable(jp.getValueAsBoolean());
        } else if ("pitch".equals(fieldName)) {
            instance.setPitch(jp.getValueAsInt());
        } else if ("scoreEnable".equals(fieldName)) {
            instance.setScoreEnable(jp.getValueAsBoolean());
        }
    }

    @Override
    public void serialize(HiSingPlayConfig object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller embed these six fields inside an object it has already
        // opened.
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        jgen.writeNumberField("effect", object.getEffect());
        jgen.writeNumberField("micPhoneVol", object.getMicPhoneVol());
        jgen.writeNumberField("musicVol", object.getMusicVol());
        jgen.writeBooleanField("originEnable", object.isOriginEnable());
        jgen.writeNumberField("pitch", object.getPitch());
        jgen.writeBooleanField("scoreEnable", object.isScoreEnable());
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
