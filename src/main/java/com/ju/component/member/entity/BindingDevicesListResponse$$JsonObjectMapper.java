/*
 * Converts between JSON objects and BindingDevicesListResponse as a LoganSquare JsonMapper built
 * on Jackson streaming. parse walks the top-level object key by key and hands each value to
 * parseField. parseField fills data by passing every array element to the shared BindingDevices
 * mapper, and reads resultCode as an int. serialize writes the same two keys back, again passing
 * each list element to that mapper.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BindingDevicesListResponse$$JsonObjectMapper extends JsonMapper<BindingDevicesListResponse> {
  /**
   * Looked up once from the LoganSquare registry when the class loads, then reused for every list
   * element in both directions.
   */
  private static final JsonMapper<BindingDevicesListResponse.BindingDevices> COM_JU_COMPONENT_MEMBER_ENTITY_BINDINGDEVICESLISTRESPONSE_BINDINGDEVICES__JSONOBJECTMAPPER = LoganSquare.mapperFor(BindingDevicesListResponse.BindingDevices.class);

  @Override
  public BindingDevicesListResponse parse(JsonParser jsonParser) throws IOException {
    BindingDevicesListResponse instance = new BindingDevicesListResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value other than an object, such as JSON null or an array, is skipped whole and
    // yields null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of a key that parseField ignored when that value is an object or array;
      // after a handled data array the parser sits on END_ARRAY, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BindingDevicesListResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A value that is not an array, such as null, leaves data null; an element that is not an
      // object becomes a null entry in the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BindingDevicesListResponse.BindingDevices> collection1 = new ArrayList<BindingDevicesListResponse.BindingDevices>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BindingDevicesListResponse.BindingDevices item1;
          item1 = COM_JU_COMPONENT_MEMBER_ENTITY_BINDINGDEVICESLISTRESPONSE_BINDINGDEVICES__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.data = collection1;
      } else {
        instance.data = null;
      }
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(BindingDevicesListResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<BindingDevicesListResponse.BindingDevices> lslocaldata = object.data;
    // A null list omits the data key entirely; null elements are dropped, so a list of [x, null]
    // is written as a one-element array.
    if (lslocaldata != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();

      for (BindingDevicesListResponse.BindingDevices element1 : lslocaldata) {
        if (element1 != null) {
          COM_JU_COMPONENT_MEMBER_ENTITY_BINDINGDEVICESLISTRESPONSE_BINDINGDEVICES__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
