/*
 * Converts the nested DynamicParamResp.Param object to and from JSON. All seven fields are strings
 * and are handled the same way. parseField matches each key exactly, case included, and stores the
 * value's text. serialize writes each field under the same key only when it is non-null, so a
 * Param with nothing set serializes as an empty object {}.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DynamicParamResp$Param$$JsonObjectMapper extends JsonMapper<DynamicParamResp.Param> {

  public DynamicParamResp.Param parse(JsonParser jsonParser) throws IOException {
    DynamicParamResp.Param instance = new DynamicParamResp.Param();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // This null is what DynamicParamResp$$JsonObjectMapper stores in param when the param value
      // is not an object.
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

  public void parseField(DynamicParamResp.Param instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("areaCode".equals(fieldName)) {
      // getValueAsString turns a number into its text, so "areaCode": 110000 is stored as the
      // string "110000". A JSON null or a nested value gives null.
      instance.areaCode = jsonParser.getValueAsString(null);
    } else if ("cityCode".equals(fieldName)) {
      instance.cityCode = jsonParser.getValueAsString(null);
    } else if ("cityName".equals(fieldName)) {
      instance.cityName = jsonParser.getValueAsString(null);
    } else if ("ispCode".equals(fieldName)) {
      instance.ispCode = jsonParser.getValueAsString(null);
    } else if ("ispName".equals(fieldName)) {
      instance.ispName = jsonParser.getValueAsString(null);
    } else if ("regionCode".equals(fieldName)) {
      instance.regionCode = jsonParser.getValueAsString(null);
    } else if ("regionName".equals(fieldName)) {
      instance.regionName = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(DynamicParamResp.Param object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys are written in alphabetical order, which need not match the order they arrived in.
    if (object.areaCode != null) {
      jsonGenerator.writeStringField("areaCode", object.areaCode);
    }
    if (object.cityCode != null) {
      jsonGenerator.writeStringField("cityCode", object.cityCode);
    }
    if (object.cityName != null) {
      jsonGenerator.writeStringField("cityName", object.cityName);
    }
    if (object.ispCode != null) {
      jsonGenerator.writeStringField("ispCode", object.ispCode);
    }
    if (object.ispName != null) {
      jsonGenerator.writeStringField("ispName", object.ispName);
    }
    if (object.regionCode != null) {
      jsonGenerator.writeStringField("regionCode", object.regionCode);
    }
    if (object.regionName != null) {
      jsonGenerator.writeStringField("regionName", object.regionName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
