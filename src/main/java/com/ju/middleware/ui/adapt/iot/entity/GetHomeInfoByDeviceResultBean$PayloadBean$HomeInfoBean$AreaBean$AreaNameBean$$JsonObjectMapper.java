/*
 * Maps the innermost location object, which has two string keys, "city" and "province". The area
 * mapper's child calls read and write it, and all other keys are skipped.
 */
package com.ju.middleware.ui.adapt.iot.entity;

import com.bluelinelabs.logansquare.JsonMapper;

public final class GetHomeInfoByDeviceResultBean$PayloadBean$HomeInfoBean$AreaBean$AreaNameBean$$JsonObjectMapper extends JsonMapper<GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.AreaBean.AreaNameBean> {
  @Override
  public GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.AreaBean.AreaNameBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.AreaBean.AreaNameBean instance = new GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.AreaBean.AreaNameBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends at the object's own closing token and leaves the parser there, so the area
    // mapper can continue from that point.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.AreaBean.AreaNameBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("city".equals(fieldName)) {
      // Scalars are kept as text and JSON null gives null. An object or array value also gives
      // null and is then skipped by the loop.
      instance.city = jsonParser.getValueAsString(null);
    }
    else if ("province".equals(fieldName)) {
      instance.province = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Passing true for writeStartAndEnd, as the area mapper does, wraps both fields in their own
   * braces.
   */
  @Override
  public void serialize(GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.AreaBean.AreaNameBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }
    if (object.province != null) {
      jsonGenerator.writeStringField("province", object.province);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
