/*
 * Reads and writes the small comparison object that both the calorie and duration blocks use,
 * holding isAdd, percent and tip. parse loops over the keys and hands each to parseField.
 * parseField writes straight into the public fields, and keys it does not know are ignored.
 * serialize always writes isAdd and writes percent and tip only when they are non-null.
 */
package com.ju.sysonline.fitness.manager.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FitnessPlanSectionResultResp$ComparePercentBean$$JsonObjectMapper extends JsonMapper<FitnessPlanSectionResultResp.ComparePercentBean> {
  @Override
  public FitnessPlanSectionResultResp.ComparePercentBean parse(JsonParser jsonParser) throws IOException {
    FitnessPlanSectionResultResp.ComparePercentBean instance = new FitnessPlanSectionResultResp.ComparePercentBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value gives null, so the owning bean's comparison field ends up null and is
      // left out on write.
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
  public void parseField(FitnessPlanSectionResultResp.ComparePercentBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("isAdd".equals(fieldName)) {
      // A null or non-numeric value stores 0, which is also the field's default when the key is
      // absent.
      instance.isAdd = jsonParser.getValueAsInt();
    } else if ("percent".equals(fieldName)) {
      // A JSON null stores null here, and that field is then omitted on serialize rather than
      // written as null.
      instance.percent = jsonParser.getValueAsString(null);
    } else if ("tip".equals(fieldName)) {
      instance.tip = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FitnessPlanSectionResultResp.ComparePercentBean object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // isAdd is a primitive, so it is written even when the input never had it.
    generator.writeNumberField("isAdd", object.isAdd);
    if (object.percent != null) {
      generator.writeStringField("percent", object.percent);
    }
    if (object.tip != null) {
      generator.writeStringField("tip", object.tip);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
