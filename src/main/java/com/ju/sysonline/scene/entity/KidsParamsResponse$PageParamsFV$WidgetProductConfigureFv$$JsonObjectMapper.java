/*
 * Maps the WidgetProductConfigureFv holder, a JSON object with the text keys name and productCode,
 * to and from JSON. parse loops over keys, parseField assigns the two known ones, and serialize
 * writes each one only when set.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParamsFV$WidgetProductConfigureFv$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParamsFV.WidgetProductConfigureFv> {
  @Override
  public KidsParamsResponse.PageParamsFV.WidgetProductConfigureFv parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParamsFV.WidgetProductConfigureFv instance = new KidsParamsResponse.PageParamsFV.WidgetProductConfigureFv();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // The instance built above is discarded on this path, so callers must check for null instead
      // of an empty holder.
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
  public void parseField(KidsParamsResponse.PageParamsFV.WidgetProductConfigureFv instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      // Keys compare case-sensitively, so "Name" would be ignored like any other unknown key.
      instance.name = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } 
  }

  @Override
  public void serialize(KidsParamsResponse.PageParamsFV.WidgetProductConfigureFv object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
          throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    // Fields are written in a fixed order, name then productCode, regardless of the order they
    // were read in.
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
