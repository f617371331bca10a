/*
 * Maps the home-info object, which mixes field kinds: plain strings, a boolean, two nested objects
 * under "area" and "devices" that go to child mappers, and a "states" array whose elements pass
 * one by one through a third child mapper. The three child mappers are resolved once at class load
 * and shared by all calls. parse fills fields as keys arrive and ignores unknown ones. serialize
 * writes the same keys back and always includes the boolean.
 */
package com.ju.middleware.ui.adapt.iot.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.util.List;

public final class GetHomeInfoByDeviceResultBean$PayloadBean$HomeInfoBean$$JsonObjectMapper extends JsonMapper<GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean> {
  private static final JsonMapper<GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.StatesBean> COM_JU_MIDDLEWARE_UI_ADAPT_IOT_ENTITY_GETHOMEINFOBYDEVICERESULTBEAN_PAYLOADBEAN_HOMEINFOBEAN_STATESBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.StatesBean.class);
  private static final JsonMapper<GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.DevicesBean> COM_JU_MIDDLEWARE_UI_ADAPT_IOT_ENTITY_GETHOMEINFOBYDEVICERESULTBEAN_PAYLOADBEAN_HOMEINFOBEAN_DEVICESBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.DevicesBean.class);
  private static final JsonMapper<GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.AreaBean> COM_JU_MIDDLEWARE_UI_ADAPT_IOT_ENTITY_GETHOMEINFOBYDEVICERESULTBEAN_PAYLOADBEAN_HOMEINFOBEAN_AREABEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.AreaBean.class);

  @Override
  public GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean instance = new GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When "states" held something other than an array, parseField returns without moving the
      // parser, and this call skips an object value so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("additional".equals(fieldName)) {
      instance.additional = jsonParser.getValueAsString(null);
    }
    else if ("area".equals(fieldName)) {
      instance.area = COM_JU_MIDDLEWARE_UI_ADAPT_IOT_ENTITY_GETHOMEINFOBYDEVICERESULTBEAN_PAYLOADBEAN_HOMEINFOBEAN_AREABEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("devices".equals(fieldName)) {
      instance.devices = COM_JU_MIDDLEWARE_UI_ADAPT_IOT_ENTITY_GETHOMEINFOBYDEVICERESULTBEAN_PAYLOADBEAN_HOMEINFOBEAN_DEVICESBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("homeId".equals(fieldName)) {
      instance.homeId = jsonParser.getValueAsString(null);
    }
    else if ("isOutdoorEnvironment".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true, and false for false or null. An absent key
      // leaves the primitive at its default of false.
      instance.isOutdoorEnvironment = jsonParser.getValueAsBoolean();
    }
    else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
    else if ("states".equals(fieldName)) {
      // Only an array is accepted here. JSON null or any other value sets states to null instead
      // of an empty list, and the caller's skipChildren then steps over an object value.
      if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        instance.states = null;
        return;
      }
      java.util.ArrayList<GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.StatesBean> collection;
      // An empty array yields an empty list, which serialize later writes back as [].
      collection = new java.util.ArrayList<GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.StatesBean>();
      // nextToken lands on each element's first token, and the element mapper consumes the whole
      // element. A non-object element becomes a null entry, so [{...}, null] gives a two-element
      // list whose second entry is null.
      while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
        collection.add(COM_JU_MIDDLEWARE_UI_ADAPT_IOT_ENTITY_GETHOMEINFOBYDEVICERESULTBEAN_PAYLOADBEAN_HOMEINFOBEAN_STATESBEAN__JSONOBJECTMAPPER.parse(jsonParser));
      }
      instance.states = collection;
    }
  }

  @Override
  public void serialize(GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.additional != null) {
      jsonGenerator.writeStringField("additional", object.additional);
    }
    if (object.area != null) {
      jsonGenerator.writeFieldName("area");
      COM_JU_MIDDLEWARE_UI_ADAPT_IOT_ENTITY_GETHOMEINFOBYDEVICERESULTBEAN_PAYLOADBEAN_HOMEINFOBEAN_AREABEAN__JSONOBJECTMAPPER.serialize(object.area, jsonGenerator, true);
    }
    if (object.devices != null) {
      jsonGenerator.writeFieldName("devices");
      COM_JU_MIDDLEWARE_UI_ADAPT_IOT_ENTITY_GETHOMEINFOBYDEVICERESULTBEAN_PAYLOADBEAN_HOMEINFOBEAN_DEVICESBEAN__JSONOBJECTMAPPER.serialize(object.devices, jsonGenerator, true);
    }
    if (object.homeId != null) {
      jsonGenerator.writeStringField("homeId", object.homeId);
    }
    // Written even when the key was absent on input, because a primitive has no null to omit; a
    // missing key therefore round-trips as false.
    jsonGenerator.writeBooleanField("isOutdoorEnvironment", object.isOutdoorEnvironment);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    List<GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.StatesBean> states = object.states;
    if (states != null) {
      jsonGenerator.writeFieldName("states");
      jsonGenerator.writeStartArray();

      for (GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.StatesBean element : states) {
        // Null entries produced while parsing are dropped here, so a parsed list from [{...},
        // null] is written as a one-element array.
        if (element != null) {
          COM_JU_MIDDLEWARE_UI_ADAPT_IOT_ENTITY_GETHOMEINFOBYDEVICERESULTBEAN_PAYLOADBEAN_HOMEINFOBEAN_STATESBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
