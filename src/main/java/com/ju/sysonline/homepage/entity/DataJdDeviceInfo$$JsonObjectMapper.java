/*
 * Converts DataJdDeviceInfo to and from JSON, including its nested device descriptions and
 * options. parse reads the outer object field by field. parseField builds the deviceDesc list by
 * handing each array element to the DeviceDesc mapper and hands powerStatus to the OptionBean
 * mapper. It reads the three strings directly, and url through its setter because that field is
 * private. serialize does the reverse through the same nested mappers, so nested values have the
 * same JSON shape as when written on their own.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataJdDeviceInfo$$JsonObjectMapper extends JsonMapper<DataJdDeviceInfo> {
  /**
   * Looked up once when this class is initialised and reused for every deviceDesc element.
   */
  private static final JsonMapper<DataJdDeviceInfo.DeviceDesc> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAJDDEVICEINFO_DEVICEDESC__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataJdDeviceInfo.DeviceDesc.class);
  private static final JsonMapper<DataJdDeviceInfo.OptionBean> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAJDDEVICEINFO_OPTIONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataJdDeviceInfo.OptionBean.class);

  @Override
  public DataJdDeviceInfo parse(JsonParser jsonParser) throws IOException {
    DataJdDeviceInfo instance = new DataJdDeviceInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value such as JSON null returns null, and skipChildren steps over an array.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Advances to the value, which for deviceDesc is the START_ARRAY token that parseField
      // checks.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a nested parse the parser already sits on that value's END_OBJECT or END_ARRAY, so
      // this call only matters for values parseField ignored.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataJdDeviceInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("deviceDesc".equals(fieldName)) {
      // Only an array fills the list. JSON null, a string or an object sets deviceDesc to null
      // rather than an empty list, and an object value is then skipped by parse.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<DataJdDeviceInfo.DeviceDesc> collection1 = new java.util.ArrayList<DataJdDeviceInfo.DeviceDesc>();
        // Each pass moves onto the next element's first token. A JSON null element makes the
        // DeviceDesc mapper return null, so the list can hold null entries: [null, {...}] gives a
        // list of size 2.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAJDDEVICEINFO_DEVICEDESC__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.deviceDesc = collection1;
      } else {
        instance.deviceDesc = null;
      }
    } else if ("deviceIcon".equals(fieldName)) {
      instance.deviceIcon = jsonParser.getValueAsString(null);
    } else if ("onlineStatus".equals(fieldName)) {
      instance.onlineStatus = jsonParser.getValueAsString(null);
    } else if ("powerStatus".equals(fieldName)) {
      // The nested parse consumes the whole object up to its END_OBJECT. A non-object value leaves
      // powerStatus null.
      instance.powerStatus = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAJDDEVICEINFO_OPTIONBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("url".equals(fieldName)) {
      instance.setUrl(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataJdDeviceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null entries are dropped on output, so the [null, {...}] list above is written back as a
    // one-element array. A null list omits the deviceDesc key entirely.
    java.util.List<DataJdDeviceInfo.DeviceDesc> lslocaldeviceDesc = object.deviceDesc;
    if (lslocaldeviceDesc != null) {
      jsonGenerator.writeFieldName("deviceDesc");
      jsonGenerator.writeStartArray();
      for (DataJdDeviceInfo.DeviceDesc lslocalE : lslocaldeviceDesc) {
        if (lslocalE != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAJDDEVICEINFO_DEVICEDESC__JSONOBJECTMAPPER.serialize(lslocalE, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.deviceIcon != null) {
      jsonGenerator.writeStringField("deviceIcon", object.deviceIcon);
    }
    if (object.onlineStatus != null) {
      jsonGenerator.writeStringField("onlineStatus", object.onlineStatus);
    }
    if (object.powerStatus != null) {
      jsonGenerator.writeFieldName("powerStatus");
      // Passing true makes the nested mapper write its own braces after the field name written
      // just above.
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAJDDEVICEINFO_OPTIONBEAN__JSONOBJECTMAPPER.serialize(object.powerStatus, jsonGenerator, true);
    }
    if (object.getUrl() != null) {
      jsonGenerator.writeStringField("url", object.getUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
