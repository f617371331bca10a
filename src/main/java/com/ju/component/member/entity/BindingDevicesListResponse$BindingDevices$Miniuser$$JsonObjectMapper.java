/*
 * Reads and writes the Miniuser profile object nested inside each bound device. parse steps
 * through the object's keys, and parseField matches each name against eleven known keys, storing
 * ten as strings and id as a long; unmatched keys are skipped. serialize emits the same keys,
 * omitting null strings but always writing id.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BindingDevicesListResponse$BindingDevices$Miniuser$$JsonObjectMapper extends JsonMapper<BindingDevicesListResponse.BindingDevices.Miniuser> {
  @Override
  public BindingDevicesListResponse.BindingDevices.Miniuser parse(JsonParser jsonParser)
      throws IOException {
    BindingDevicesListResponse.BindingDevices.Miniuser instance = new BindingDevicesListResponse.BindingDevices.Miniuser();
    // Moves onto the first token when called on a fresh parser; when called from an enclosing
    // mapper the parser already sits on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a value that is not an object, such as JSON null, so
    // BindingDevices.miniuser stays null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of an unmatched key whose value is an object or array; for scalar values
      // this is a no-op.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BindingDevicesListResponse.BindingDevices.Miniuser instance,
      String fieldName, JsonParser jsonParser) throws IOException {
    if ("city".equals(fieldName)) {
      // String keys use getValueAsString(null): JSON null or a nested structure gives null, while
      // numbers and booleans come back as their text.
      instance.city = jsonParser.getValueAsString(null);
    } else if ("country".equals(fieldName)) {
      instance.country = jsonParser.getValueAsString(null);
    } else if ("createdate".equals(fieldName)) {
      instance.createdate = jsonParser.getValueAsString(null);
    } else if ("headimgurl".equals(fieldName)) {
      instance.headimgurl = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // getValueAsLong returns 0 when the value is null or not numeric; a numeric string such as
      // "123" is converted to 123.
      instance.id = jsonParser.getValueAsLong();
    } else if ("language".equals(fieldName)) {
      instance.language = jsonParser.getValueAsString(null);
    } else if ("nickname".equals(fieldName)) {
      instance.nickname = jsonParser.getValueAsString(null);
    } else if ("openid".equals(fieldName)) {
      instance.openid = jsonParser.getValueAsString(null);
    } else if ("province".equals(fieldName)) {
      instance.province = jsonParser.getValueAsString(null);
    } else if ("sex".equals(fieldName)) {
      instance.sex = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BindingDevicesListResponse.BindingDevices.Miniuser object,
      JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Each null string is omitted, so absent keys are not added back as JSON null on output.
    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }

    if (object.country != null) {
      jsonGenerator.writeStringField("country", object.country);
    }

    if (object.createdate != null) {
      jsonGenerator.writeStringField("createdate", object.createdate);
    }

    if (object.headimgurl != null) {
      jsonGenerator.writeStringField("headimgurl", object.headimgurl);
    }

    // id is a primitive and is always written, so an id missing from the input comes back out as
    // 0.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.language != null) {
      jsonGenerator.writeStringField("language", object.language);
    }

    if (object.nickname != null) {
      jsonGenerator.writeStringField("nickname", object.nickname);
    }

    if (object.openid != null) {
      jsonGenerator.writeStringField("openid", object.openid);
    }

    if (object.province != null) {
      jsonGenerator.writeStringField("province", object.province);
    }

    if (object.sex != null) {
      jsonGenerator.writeStringField("sex", object.sex);
    }

    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
