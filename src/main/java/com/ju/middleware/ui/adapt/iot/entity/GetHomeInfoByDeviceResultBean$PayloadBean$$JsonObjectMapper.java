/*
 * Maps the payload object: four plain string keys plus "homeInfo", which is handed to a child
 * mapper resolved once at class load. The top-level mapper calls it once the parser sits on the
 * payload value. If that value is not an object it returns null, and the response's payload stays
 * null.
 */
package com.ju.middleware.ui.adapt.iot.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class GetHomeInfoByDeviceResultBean$PayloadBean$$JsonObjectMapper extends JsonMapper<GetHomeInfoByDeviceResultBean.PayloadBean> {
  private static final JsonMapper<GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean> COM_JU_MIDDLEWARE_UI_ADAPT_IOT_ENTITY_GETHOMEINFOBYDEVICERESULTBEAN_PAYLOADBEAN_HOMEINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.class);

  @Override
  public GetHomeInfoByDeviceResultBean.PayloadBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    GetHomeInfoByDeviceResultBean.PayloadBean instance = new GetHomeInfoByDeviceResultBean.PayloadBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object payload, such as a string, is answered with null. skipChildren only moves the
    // parser when the value is an object or array.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed so that an unknown key whose value is an object or array does not leave the loop
      // reading inside that value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetHomeInfoByDeviceResultBean.PayloadBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("customerId".equals(fieldName)) {
      instance.customerId = jsonParser.getValueAsString(null);
    }
    else if ("errorCode".equals(fieldName)) {
      // Error code and status are kept as text, so a numeric JSON value such as 1 is stored as the
      // string "1".
      instance.errorCode = jsonParser.getValueAsString(null);
    }
    else if ("errorDesc".equals(fieldName)) {
      instance.errorDesc = jsonParser.getValueAsString(null);
    }
    else if ("homeInfo".equals(fieldName)) {
      // Shares the parser with the child mapper, which leaves it on the nested object's closing
      // token so this loop can continue with the next key.
      instance.homeInfo = COM_JU_MIDDLEWARE_UI_ADAPT_IOT_ENTITY_GETHOMEINFOBYDEVICERESULTBEAN_PAYLOADBEAN_HOMEINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Keys are written in a fixed alphabetical order, whatever order they were read in, and null
   * fields are dropped.
   */
  @Override
  public void serialize(GetHomeInfoByDeviceResultBean.PayloadBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    if (object.errorCode != null) {
      jsonGenerator.writeStringField("errorCode", object.errorCode);
    }
    if (object.errorDesc != null) {
      jsonGenerator.writeStringField("errorDesc", object.errorDesc);
    }
    if (object.homeInfo != null) {
      jsonGenerator.writeFieldName("homeInfo");
      COM_JU_MIDDLEWARE_UI_ADAPT_IOT_ENTITY_GETHOMEINFOBYDEVICERESULTBEAN_PAYLOADBEAN_HOMEINFOBEAN__JSONOBJECTMAPPER.serialize(object.homeInfo, jsonGenerator, true);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
