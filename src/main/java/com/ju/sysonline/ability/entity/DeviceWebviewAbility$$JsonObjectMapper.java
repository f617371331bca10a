/*
 * Maps DeviceWebviewAbility to and from JSON through its getters and setters, since both of its
 * int fields are private. parse walks the object and sends each key to parseField; serialize
 * writes both numbers.
 */
package com.ju.sysonline.ability.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DeviceWebviewAbility$$JsonObjectMapper extends JsonMapper<DeviceWebviewAbility> {

  @Override
  public DeviceWebviewAbility parse(JsonParser jsonParser) throws IOException {
    DeviceWebviewAbility instance = new DeviceWebviewAbility();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of any nested object or array left under an unrecognised key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DeviceWebviewAbility instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than these two are ignored; a value with no numeric form sets 0.
    if ("h5Ability".equals(fieldName)) {
      instance.setH5Ability(jsonParser.getValueAsInt());
    } else if ("resultCode".equals(fieldName)) {
      instance.setResultCode(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(DeviceWebviewAbility object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Both fields are primitives and are always written, 0 included.
    jsonGenerator.writeNumberField("h5Ability", object.getH5Ability());
    jsonGenerator.writeNumberField("resultCode", object.getResultCode());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
