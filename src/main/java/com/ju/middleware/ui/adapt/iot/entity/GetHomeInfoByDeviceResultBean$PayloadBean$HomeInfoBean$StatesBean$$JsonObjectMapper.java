/*
 * Maps one entry of the home-info "states" array, which has six string keys. The home-info mapper
 * calls parse once per array element and serialize once per non-null list entry.
 */
package com.ju.middleware.ui.adapt.iot.entity;

import com.bluelinelabs.logansquare.JsonMapper;

public final class GetHomeInfoByDeviceResultBean$PayloadBean$HomeInfoBean$StatesBean$$JsonObjectMapper extends JsonMapper<GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.StatesBean> {
  @Override
  public GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.StatesBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.StatesBean instance = new GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.StatesBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element gives null, which the home-info mapper stores as a null list entry. For
    // an element that is itself an array, skipChildren moves past it so the next element is read
    // correctly.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips object or array values, because every recognised key is read as a scalar.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.StatesBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    }
    else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
    else if ("suffix".equals(fieldName)) {
      instance.suffix = jsonParser.getValueAsString(null);
    }
    else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
    else if ("value".equals(fieldName)) {
      // value is kept as text whatever its JSON type, so true becomes "true" and 2.5 becomes
      // "2.5". An object or array value leaves it null.
      instance.value = jsonParser.getValueAsString(null);
    }
    else if ("valueDef".equals(fieldName)) {
      instance.valueDef = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Each field is written only when non-null, and always as a JSON string.
   */
  @Override
  public void serialize(GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.StatesBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.suffix != null) {
      jsonGenerator.writeStringField("suffix", object.suffix);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.value != null) {
      jsonGenerator.writeStringField("value", object.value);
    }
    if (object.valueDef != null) {
      jsonGenerator.writeStringField("valueDef", object.valueDef);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
