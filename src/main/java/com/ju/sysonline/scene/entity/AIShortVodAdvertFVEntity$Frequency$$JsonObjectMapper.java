/*
 * Converts a Frequency, made of two string ad codes and two int counts, to and from JSON. Strings
 * are read with getValueAsString(null), so a JSON null gives null. Ints are read with
 * getValueAsInt, which gives 0 when there is no usable number. On write, the strings appear only
 * when they are non-null and the ints always appear.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AIShortVodAdvertFVEntity$Frequency$$JsonObjectMapper extends JsonMapper<AIShortVodAdvertFVEntity.Frequency> {
  @Override
  public AIShortVodAdvertFVEntity.Frequency parse(JsonParser jsonParser) throws IOException {
    AIShortVodAdvertFVEntity.Frequency instance = new AIShortVodAdvertFVEntity.Frequency();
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
      // Keys that match no branch in parseField are consumed here, so new server-side keys do not
      // break parsing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AIShortVodAdvertFVEntity.Frequency instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adCode".equals(fieldName)) {
      // Scalar values are turned into text, so a number 12 becomes "12", and a JSON null stays
      // null.
      instance.adCode = jsonParser.getValueAsString(null);
    } else if ("frequency".equals(fieldName)) {
      // Text is converted, so "3" becomes 3, while JSON null or text that is not a number becomes
      // 0.
      instance.frequency = jsonParser.getValueAsInt();
    } else if ("relateAdCode".equals(fieldName)) {
      instance.relateAdCode = jsonParser.getValueAsString(null);
    } else if ("relateFrequency".equals(fieldName)) {
      instance.relateFrequency = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(AIShortVodAdvertFVEntity.Frequency object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.adCode != null) {
      jsonGenerator.writeStringField("adCode", object.adCode);
    }
    // Written even when the key was missing on input, so a Frequency parsed without "frequency" is
    // written back with "frequency": 0. A missing key and zero cannot be told apart.
    jsonGenerator.writeNumberField("frequency", object.frequency);
    if (object.relateAdCode != null) {
      jsonGenerator.writeStringField("relateAdCode", object.relateAdCode);
    }
    // Same rule as frequency: a missing relateFrequency is written as 0.
    jsonGenerator.writeNumberField("relateFrequency", object.relateFrequency);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
