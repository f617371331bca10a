/*
 * Maps the device-count object, whose keys "deviceNum" and "deviceOnlineNum" are both held as
 * strings. The home-info mapper calls it for its "devices" key, and any other key is ignored.
 */
package com.ju.middleware.ui.adapt.iot.entity;

import com.bluelinelabs.logansquare.JsonMapper;

public final class GetHomeInfoByDeviceResultBean$PayloadBean$HomeInfoBean$DevicesBean$$JsonObjectMapper extends JsonMapper<GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.DevicesBean> {
  @Override
  public GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.DevicesBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.DevicesBean instance = new GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.DevicesBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null or non-object "devices" value gives null, so serializing the home-info object later
    // omits that key.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.DevicesBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("deviceNum".equals(fieldName)) {
      // A JSON number is turned into its text, so 5 is stored as "5". serialize then writes it
      // back as the string "5", not as a number.
      instance.deviceNum = jsonParser.getValueAsString(null);
    }
    else if ("deviceOnlineNum".equals(fieldName)) {
      instance.deviceOnlineNum = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Only non-null counts are written, in alphabetical key order.
   */
  @Override
  public void serialize(GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.DevicesBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.deviceNum != null) {
      jsonGenerator.writeStringField("deviceNum", object.deviceNum);
    }
    if (object.deviceOnlineNum != null) {
      jsonGenerator.writeStringField("deviceOnlineNum", object.deviceOnlineNum);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
