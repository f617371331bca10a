/*
 * Reads and writes one VoiceTip JSON object with three string fields: tip, textWord and
 * jumpParams. Other keys are ignored, and null fields are not written.
 */
package com.ju.sysonline.voicewidget;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VoiceWidgetResp$VoiceTip$$JsonObjectMapper extends JsonMapper<VoiceWidgetResp.VoiceTip> {
  @Override
  public VoiceWidgetResp.VoiceTip parse(JsonParser jsonParser) throws IOException {
    VoiceWidgetResp.VoiceTip instance = new VoiceWidgetResp.VoiceTip();
    if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
    // For an element that is not an object, the parser stays on that token, since scalars need no
    // skip. The caller's array loop then moves on to the next element.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VoiceWidgetResp.VoiceTip instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("jumpParams".equals(fieldName)) {
      // jumpParams is kept as a string. A nested object under that key becomes null here, and
      // parse skips its content.
      instance.setJumpParams(jsonParser.getValueAsString(null));
    } else if ("textWord".equals(fieldName)) {
      instance.setTextWord(jsonParser.getValueAsString(null));
    } else if ("tip".equals(fieldName)) {
      instance.setTip(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(VoiceWidgetResp.VoiceTip object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getJumpParams() != null) {
      jsonGenerator.writeStringField("jumpParams", object.getJumpParams());
    }
    if (object.getTextWord() != null) {
      jsonGenerator.writeStringField("textWord", object.getTextWord());
    }
    if (object.getTip() != null) {
      jsonGenerator.writeStringField("tip", object.getTip());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
