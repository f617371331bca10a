/*
 * Maps the config object's two int flags. parse walks the object and parseField sets the flags it
 * recognises. serialize always writes both flags, so a round trip keeps their values even when
 * they are still at their defaults.
 */
package com.ju.sysbos.entity.scene;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SoundImageStaticResponse$SoundImageConfig$$JsonObjectMapper extends JsonMapper<SoundImageStaticResponse.SoundImageConfig> {

  @Override
  public SoundImageStaticResponse.SoundImageConfig parse(JsonParser jsonParser) throws IOException {
    SoundImageStaticResponse.SoundImageConfig instance = new SoundImageStaticResponse.SoundImageConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null, so the caller gets no config rather than one with default
    // flags.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested contents of unrecognised keys so the next step reads a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SoundImageStaticResponse.SoundImageConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("audioEnable".equals(fieldName)) {
      // A key present with JSON null or non-numeric text gives 0 here, replacing the default 1; a
      // missing key keeps 1.
      instance.audioEnable = jsonParser.getValueAsInt();
    }
    else if ("videoEnable".equals(fieldName)) {
      instance.videoEnable = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SoundImageStaticResponse.SoundImageConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both flags are written unconditionally, so a default instance produces
    // "audioEnable":1,"videoEnable":1.
    jsonGenerator.writeNumberField("audioEnable", object.audioEnable);
    jsonGenerator.writeNumberField("videoEnable", object.videoEnable);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
