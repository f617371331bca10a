/*
 * Reads and writes TemplateStyleInfo as a flat JSON object of four integer values through the
 * LoganSquare mapper contract. parse walks the object's tokens and passes each value to
 * parseField, which sets the matching property. serialize writes the same four keys back, so a
 * round trip keeps every value.
 */
package com.ju.middleware.data.extra.template;

import com.bluelinelabs.logansquare.JsonMapper;

public final class TemplateStyleInfo$$JsonObjectMapper extends JsonMapper<TemplateStyleInfo> {
  @Override
  public TemplateStyleInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    TemplateStyleInfo instance = new TemplateStyleInfo();
    // A fresh parser has no current token yet, so one step is taken to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as null or an array, is skipped whole and yields null
    // instead of an instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of a nested object or array that parseField did not consume, so the loop
      // lands on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TemplateStyleInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    // Unknown keys are ignored, so absent fields keep their default of 0; getValueAsInt also gives
    // 0 for values it cannot turn into a number.
    if ("marginLength".equals(fieldName)) {
      instance.setMarginLength(jsonParser.getValueAsInt());
    } else if ("tempalteWidth".equals(fieldName)) {
      instance.setTempalteWidth(jsonParser.getValueAsInt());
    } else if ("templateHeight".equals(fieldName)) {
      instance.setTemplateHeight(jsonParser.getValueAsInt());
    } else if ("templateNum".equals(fieldName)) {
      instance.setTemplateNum(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(TemplateStyleInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    // When false the caller has already opened an object, and these four fields are written into
    // it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("marginLength", object.getMarginLength());
    jsonGenerator.writeNumberField("tempalteWidth", object.getTempalteWidth());
    jsonGenerator.writeNumberField("templateHeight", object.getTemplateHeight());
    jsonGenerator.writeNumberField("templateNum", object.getTemplateNum());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
