/*
 * Reads and writes one DeviceAbilityType, which is a name plus a string array under the key
 * pluginAbility. It uses the same token walk as the dictionary mapper, which calls it for each
 * element of deviceLevelMap. parse returns null for a value that is not an object, and serialize
 * leaves out null fields and null array items.
 */
package com.ju.sysonline.ability.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class DeviceAbilityDictionary$DeviceAbilityType$$JsonObjectMapper extends JsonMapper<DeviceAbilityDictionary.DeviceAbilityType> {
  @Override
  public DeviceAbilityDictionary.DeviceAbilityType parse(JsonParser jsonParser) throws IOException {
    DeviceAbilityDictionary.DeviceAbilityType instance = new DeviceAbilityDictionary.DeviceAbilityType();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DeviceAbilityDictionary.DeviceAbilityType instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("pluginAbility".equals(fieldName)) {
      // The array's length is known only after its last element, so elements are first gathered in
      // a list and then copied into an array of exact size. An empty JSON array becomes a
      // zero-length array, while any non-array value becomes null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(jsonParser.getValueAsString(null));
        }
        instance.pluginAbility = collection1.toArray(new String[collection1.size()]);
      } else {
        instance.pluginAbility = null;
      }
    }
  }

  @Override
  public void serialize(DeviceAbilityDictionary.DeviceAbilityType object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    String[] lslocalpluginAbility = object.pluginAbility;
    if(lslocalpluginAbility != null){ 
      jsonGenerator.writeFieldName("pluginAbility");
      jsonGenerator.writeStartArray();
      // Null entries are dropped, so a three-item array holding one null is written with two
      // items.
      for (String lslocalpluginAbilityitem : lslocalpluginAbility) {
        if (lslocalpluginAbilityitem != null) {
          jsonGenerator.writeString(lslocalpluginAbilityitem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
