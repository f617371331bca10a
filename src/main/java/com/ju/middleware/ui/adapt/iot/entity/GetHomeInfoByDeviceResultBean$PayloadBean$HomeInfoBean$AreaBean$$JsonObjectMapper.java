/*
 * Maps the area object, which holds a plain "address" string and an "areaName" object handed to a
 * child mapper resolved once at class load. The home-info mapper reaches it, and it follows the
 * same parse loop and serialize contract as the other mappers in this package.
 */
package com.ju.middleware.ui.adapt.iot.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class GetHomeInfoByDeviceResultBean$PayloadBean$HomeInfoBean$AreaBean$$JsonObjectMapper extends JsonMapper<GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.AreaBean> {
  private static final JsonMapper<GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.AreaBean.AreaNameBean> COM_JU_MIDDLEWARE_UI_ADAPT_IOT_ENTITY_GETHOMEINFOBYDEVICERESULTBEAN_PAYLOADBEAN_HOMEINFOBEAN_AREABEAN_AREANAMEBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.AreaBean.AreaNameBean.class);

  @Override
  public GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.AreaBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.AreaBean instance = new GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.AreaBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object "area" value, such as a bare string, makes this return null, so the home-info
    // object's area stays null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over an object or array under an unknown key. After areaName's mapper has run, the
      // parser is already on that object's end token.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.AreaBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("address".equals(fieldName)) {
      instance.address = jsonParser.getValueAsString(null);
    }
    else if ("areaName".equals(fieldName)) {
      // If the value is not an object, the child mapper returns null, which overwrites any
      // areaName set by an earlier duplicate key.
      instance.areaName = COM_JU_MIDDLEWARE_UI_ADAPT_IOT_ENTITY_GETHOMEINFOBYDEVICERESULTBEAN_PAYLOADBEAN_HOMEINFOBEAN_AREABEAN_AREANAMEBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  /**
   * address is written first, then the nested areaName object; either one is omitted when null.
   */
  @Override
  public void serialize(GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.AreaBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    if (object.areaName != null) {
      jsonGenerator.writeFieldName("areaName");
      COM_JU_MIDDLEWARE_UI_ADAPT_IOT_ENTITY_GETHOMEINFOBYDEVICERESULTBEAN_PAYLOADBEAN_HOMEINFOBEAN_AREABEAN_AREANAMEBEAN__JSONOBJECTMAPPER.serialize(object.areaName, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
