/*
 * Converts one VoiceShortcutInfo entry to and from a flat JSON object with the string fields
 * params and words. parse reads the fields one by one through parseField. Names it does not know
 * are ignored, and their values are skipped, because no parent mapper exists to receive them.
 * serialize writes only the fields that are not null. The list mapper for
 * VoiceShortcutInfosResponse calls it once per array element.
 */
package com.ju.sysonline.misc.voiceshortcut.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class VoiceShortcutInfosResponse$VoiceShortcutInfo$$JsonObjectMapper extends JsonMapper<VoiceShortcutInfosResponse.VoiceShortcutInfo> {
  @Override
  public VoiceShortcutInfosResponse.VoiceShortcutInfo parse(JsonParser jsonParser) throws IOException {
    VoiceShortcutInfosResponse.VoiceShortcutInfo object = new VoiceShortcutInfosResponse.VoiceShortcutInfo();
    // When parsing starts on a fresh parser, it is first moved onto the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element gives null. Its value is skipped so that the list loop that calls this
    // method stays aligned.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Nested values under unknown or non-string fields are skipped here, so the loop resumes on
      // the next field name.
      jsonParser.skipChildren();
    }
    return object;
  }

  public void parseField(VoiceShortcutInfosResponse.VoiceShortcutInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("params".equals(fieldName)) {
      // A null or non-scalar value becomes null, and a number becomes its text.
      object.params = jsonParser.getValueAsString(null);
    } else if ("words".equals(fieldName)) {
      object.words = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(VoiceShortcutInfosResponse.VoiceShortcutInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, so when read back they stay null rather than becoming empty
    // strings.
    if (object.params != null) {
      jsonGenerator.writeStringField("params", object.params);
    }
    if (object.words != null) {
      jsonGenerator.writeStringField("words", object.words);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
