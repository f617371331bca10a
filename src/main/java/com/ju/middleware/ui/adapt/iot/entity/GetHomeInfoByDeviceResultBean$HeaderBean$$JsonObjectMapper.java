/*
 * Maps the header object to and from JSON, covering three string keys; parse skips every other
 * key. It uses the same parse loop as the top-level mapper and is reached through that mapper's
 * parseField and serialize.
 */
package com.ju.middleware.ui.adapt.iot.entity;

import com.bluelinelabs.logansquare.JsonMapper;

public final class GetHomeInfoByDeviceResultBean$HeaderBean$$JsonObjectMapper extends JsonMapper<GetHomeInfoByDeviceResultBean.HeaderBean> {
  @Override
  public GetHomeInfoByDeviceResultBean.HeaderBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    GetHomeInfoByDeviceResultBean.HeaderBean instance = new GetHomeInfoByDeviceResultBean.HeaderBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // A repeated key is parsed each time it appears, so its last occurrence decides the stored
    // value.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetHomeInfoByDeviceResultBean.HeaderBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("intent".equals(fieldName)) {
      // getValueAsString keeps scalars as text, so the number 3 becomes "3". JSON null, an object
      // or an array leaves the field null.
      instance.intent = jsonParser.getValueAsString(null);
    }
    else if ("messageId".equals(fieldName)) {
      instance.messageId = jsonParser.getValueAsString(null);
    }
    else if ("payloadVersion".equals(fieldName)) {
      instance.payloadVersion = jsonParser.getValueAsString(null);
    }
  }

  /**
   * When writeStartAndEnd is false only the fields are written, so a caller can place them inside
   * an object it has already opened.
   */
  @Override
  public void serialize(GetHomeInfoByDeviceResultBean.HeaderBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.intent != null) {
      jsonGenerator.writeStringField("intent", object.intent);
    }
    if (object.messageId != null) {
      jsonGenerator.writeStringField("messageId", object.messageId);
    }
    if (object.payloadVersion != null) {
      jsonGenerator.writeStringField("payloadVersion", object.payloadVersion);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
