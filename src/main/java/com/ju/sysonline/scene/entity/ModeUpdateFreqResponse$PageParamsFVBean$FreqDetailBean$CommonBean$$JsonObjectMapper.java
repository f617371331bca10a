/*
 * Maps CommonBean, the innermost object, to and from JSON with two string fields, frequency and
 * upsPackage. parse checks for an object and hands each field to parseField, which reads those two
 * keys as text. serialize writes each key only when its field is non-null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ModeUpdateFreqResponse$PageParamsFVBean$FreqDetailBean$CommonBean$$JsonObjectMapper extends JsonMapper<ModeUpdateFreqResponse.PageParamsFVBean.FreqDetailBean.CommonBean> {

  @Override
  public ModeUpdateFreqResponse.PageParamsFVBean.FreqDetailBean.CommonBean parse(JsonParser jsonParser) throws IOException {
    ModeUpdateFreqResponse.PageParamsFVBean.FreqDetailBean.CommonBean instance = new ModeUpdateFreqResponse.PageParamsFVBean.FreqDetailBean.CommonBean();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ModeUpdateFreqResponse.PageParamsFVBean.FreqDetailBean.CommonBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("frequency".equals(fieldName)) {
      // getValueAsString(null) gives the text of a scalar, so {"frequency":30} stores "30". JSON
      // null, an object or an array gives null.
      instance.frequency = jsonParser.getValueAsString(null);
    } else if ("upsPackage".equals(fieldName)) {
      instance.upsPackage = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ModeUpdateFreqResponse.PageParamsFVBean.FreqDetailBean.CommonBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Values are always written as strings, so a numeric 30 read earlier comes back out as "30".
    if (object.frequency != null) {
      jsonGenerator.writeStringField("frequency", object.frequency);
    }
    if (object.upsPackage != null) {
      jsonGenerator.writeStringField("upsPackage", object.upsPackage);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
