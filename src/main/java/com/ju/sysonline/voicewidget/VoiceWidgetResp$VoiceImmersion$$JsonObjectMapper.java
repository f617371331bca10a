/*
 * Reads and writes one VoiceImmersion JSON object: a string array guideQuestion and three string
 * fields. There is no parent mapper, so unknown keys are read past and dropped, and only non-null
 * values are written.
 */
package com.ju.sysonline.voicewidget;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VoiceWidgetResp$VoiceImmersion$$JsonObjectMapper extends JsonMapper<VoiceWidgetResp.VoiceImmersion> {
  @Override
  public VoiceWidgetResp.VoiceImmersion parse(JsonParser jsonParser) throws IOException {
    VoiceWidgetResp.VoiceImmersion instance = new VoiceWidgetResp.VoiceImmersion();
    if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField does not consume the values of unknown keys. If such a value is an object or
      // array, this skips it whole, so its inner END_OBJECT cannot end the loop early.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VoiceWidgetResp.VoiceImmersion instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("guideQuestion".equals(fieldName)) {
      // A value that is not an array, such as null or a single string, sets guideQuestion to null.
      // A bare string is not wrapped into a one-item list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Items keep their position. A JSON null item becomes a null entry, and a number like 3
          // becomes "3".
          String collection1_item = jsonParser.getValueAsString(null);
          collection1.add(collection1_item);
        }
        instance.setGuideQuestion(collection1);
      } else {
        instance.setGuideQuestion(null);
      }
    } else if ("introduceTitle".equals(fieldName)) {
      instance.setIntroduceTitle(jsonParser.getValueAsString(null));
    } else if ("itemTitle".equals(fieldName)) {
      instance.setItemTitle(jsonParser.getValueAsString(null));
    } else if ("textWord".equals(fieldName)) {
      instance.setTextWord(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(VoiceWidgetResp.VoiceImmersion object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<String> lslocalguideQuestion = object.getGuideQuestion();
    if (lslocalguideQuestion != null) {
      jsonGenerator.writeFieldName("guideQuestion");
      jsonGenerator.writeStartArray();
      for (String lslocalguideQuestionItem : lslocalguideQuestion) {
        // Null entries are skipped on output, so ["a", null, "b"] is written as ["a","b"] and the
        // indexes shift.
        if (lslocalguideQuestionItem != null) {
          jsonGenerator.writeString(lslocalguideQuestionItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Each string key is written only when its value is non-null.
    if (object.getIntroduceTitle() != null) {
      jsonGenerator.writeStringField("introduceTitle", object.getIntroduceTitle());
    }
    if (object.getItemTitle() != null) {
      jsonGenerator.writeStringField("itemTitle", object.getItemTitle());
    }
    if (object.getTextWord() != null) {
      jsonGenerator.writeStringField("textWord", object.getTextWord());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
