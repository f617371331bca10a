package com.ju.lib.httpsupgrade.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * DO NOT EDIT! GENERATED AUTOMATICALLY!
 */
public final class DomainConfigFormatBean$$JsonObjectMapper extends JsonMapper<DomainConfigFormatBean> {
  private static final JsonMapper<DomainConfigFormatBean.StaticHttpsControlFv> STATIC_HTTPS_CONTROL_FV_MAPPER = LoganSquare.mapperFor(DomainConfigFormatBean.StaticHttpsControlFv.class);

  @Override
  public DomainConfigFormatBean parse(JsonParser jsonParser) throws IOException {
    DomainConfigFormatBean instance = new DomainConfigFormatBean();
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
  public void parseField(DomainConfigFormatBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("md5".equals(fieldName)) {
      instance.md5 = jsonParser.getValueAsString(null);
    }
    else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
    else if ("staticHttpsControlFv".equals(fieldName)) {
      instance.staticHttpsControlFv = STATIC_HTTPS_CONTROL_FV_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(DomainConfigFormatBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.md5 != null) {
      jsonGenerator.writeStringField("md5", object.md5);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (object.staticHttpsControlFv != null) {
      jsonGenerator.writeFieldName("staticHttpsControlFv");
      STATIC_HTTPS_CONTROL_FV_MAPPER.serialize(object.staticHttpsControlFv, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
