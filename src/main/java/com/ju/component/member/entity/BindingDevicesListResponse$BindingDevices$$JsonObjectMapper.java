/*
 * Maps one BindingDevices JSON object to and from its Java fields. parse iterates the object's
 * keys and calls parseField, which reads deviceid and openid as strings and hands the miniuser
 * value to the nested Miniuser mapper. serialize writes only the non-null fields and passes
 * miniuser back to that same mapper.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BindingDevicesListResponse$BindingDevices$$JsonObjectMapper extends JsonMapper<BindingDevicesListResponse.BindingDevices> {
  private static final JsonMapper<BindingDevicesListResponse.BindingDevices.Miniuser> COM_JU_COMPONENT_MEMBER_ENTITY_BINDINGDEVICESLISTRESPONSE_BINDINGDEVICES_MINIUSER__JSONOBJECTMAPPER = LoganSquare.mapperFor(BindingDevicesListResponse.BindingDevices.Miniuser.class);

  @Override
  public BindingDevicesListResponse.BindingDevices parse(JsonParser jsonParser) throws IOException {
    BindingDevicesListResponse.BindingDevices instance = new BindingDevicesListResponse.BindingDevices();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a JSON null entry in the enclosing array, is skipped
    // and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards a nested object or array under a key that parseField did not match, so the loop
      // resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BindingDevicesListResponse.BindingDevices instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("deviceid".equals(fieldName)) {
      // getValueAsString(null) yields null for JSON null and the text for scalar values, so a
      // numeric value like 42 is stored as "42".
      instance.deviceid = jsonParser.getValueAsString(null);
    } else if ("miniuser".equals(fieldName)) {
      instance.miniuser = COM_JU_COMPONENT_MEMBER_ENTITY_BINDINGDEVICESLISTRESPONSE_BINDINGDEVICES_MINIUSER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("openid".equals(fieldName)) {
      instance.openid = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BindingDevicesListResponse.BindingDevices object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out rather than written as JSON null.
    if (object.deviceid != null) {
      jsonGenerator.writeStringField("deviceid", object.deviceid);
    }

    if (object.miniuser != null) {
      jsonGenerator.writeFieldName("miniuser");
      COM_JU_COMPONENT_MEMBER_ENTITY_BINDINGDEVICESLISTRESPONSE_BINDINGDEVICES_MINIUSER__JSONOBJECTMAPPER.serialize(object.miniuser, jsonGenerator, true);
    }

    if (object.openid != null) {
      jsonGenerator.writeStringField("openid", object.openid);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
