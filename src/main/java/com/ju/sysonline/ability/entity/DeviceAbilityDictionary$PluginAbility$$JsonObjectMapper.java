/*
 * Reads and writes one PluginAbility, made of a string array called component, a name and an int
 * array called product. parse walks the object's fields through parseField and skips anything that
 * was not consumed. serialize writes the three keys back in that order and leaves out any that are
 * null. The dictionary mapper calls this mapper once for each element of the pluginAbility array.
 */
package com.ju.sysonline.ability.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class DeviceAbilityDictionary$PluginAbility$$JsonObjectMapper extends JsonMapper<DeviceAbilityDictionary.PluginAbility> {
  @Override
  public DeviceAbilityDictionary.PluginAbility parse(JsonParser jsonParser) throws IOException {
    DeviceAbilityDictionary.PluginAbility instance = new DeviceAbilityDictionary.PluginAbility();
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
  public void parseField(DeviceAbilityDictionary.PluginAbility instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("component".equals(fieldName)) {
      // The elements are gathered in a list and then copied into an array of exact size. Any
      // non-array value, including JSON null, sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(jsonParser.getValueAsString(null));
        }
        instance.component = collection1.toArray(new String[collection1.size()]);
      } else {
        instance.component = null;
      }
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("product".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // getValueAsInt() returns 0 for values it cannot convert, so [1, null, "x"] is read as
          // {1, 0, 0}. A numeric string such as "7" is converted to 7.
          collection1.add(jsonParser.getValueAsInt());
        }
        // The boxed values are unboxed one by one into a primitive array of the same length,
        // keeping the JSON order.
        int[] array = new int[collection1.size()];
        Iterator<Integer> iterator = collection1.iterator();
        int index = 0;
        while (iterator.hasNext()) {
          array[index] = iterator.next();
          index++;
        }
        instance.product = array;
      } else {
        instance.product = null;
      }
    }
  }

  @Override
  public void serialize(DeviceAbilityDictionary.PluginAbility object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String[] lslocalcomponent = object.component;
    if(lslocalcomponent != null){ 
      jsonGenerator.writeFieldName("component");
      jsonGenerator.writeStartArray();
      for (String lslocalcomponentitem : lslocalcomponent) {
        if (lslocalcomponentitem != null) {
          jsonGenerator.writeString(lslocalcomponentitem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    int[] lslocalproduct = object.product;
    if(lslocalproduct != null){ 
      jsonGenerator.writeFieldName("product");
      jsonGenerator.writeStartArray();
      // Primitive items cannot be null, so every element is written, unlike the string arrays,
      // where null items are skipped.
      for (int lslocalproductitem : lslocalproduct) {
        jsonGenerator.writeNumber(lslocalproductitem);
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
