/*
 * Converts a DeviceAbilityList to and from JSON. The object holds a version string and
 * deviceDefineMap, a JSON object whose keys map to DeviceAbilityConfigure.Data values that are
 * parsed and written by that type's own mapper. parse walks the fields through parseField and
 * skips any value left unconsumed. serialize writes the map as a nested object and leaves out null
 * fields.
 */
package com.ju.sysonline.ability.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class DeviceAbilityList$$JsonObjectMapper extends JsonMapper<DeviceAbilityList> {
  private static final JsonMapper<DeviceAbilityConfigure.Data> COM_JU_SYSONLINE_ABILITY_ENTITY_DEVICEABILITYCONFIGURE_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(DeviceAbilityConfigure.Data.class);

  @Override
  public DeviceAbilityList parse(JsonParser jsonParser) throws IOException {
    DeviceAbilityList instance = new DeviceAbilityList();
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
  public void parseField(DeviceAbilityList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("deviceDefineMap".equals(fieldName)) {
      // deviceDefineMap must be a JSON object; any other value, including null, sets the field to
      // null. When a key repeats, the later value overwrites the earlier one in the HashMap.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, DeviceAbilityConfigure.Data> map1 = new HashMap<String, DeviceAbilityConfigure.Data>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // On a FIELD_NAME token, getText returns the key's name.
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // An explicit null value keeps the key with a null entry, so {"a": null} yields a map
          // with one entry rather than an empty map.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map1.put(key, null);
            continue;
          }
          DeviceAbilityConfigure.Data value;
          // A value that is neither an object nor null, such as a number, makes the nested parse
          // skip it and return null, and that null is also stored under the key.
          value = COM_JU_SYSONLINE_ABILITY_ENTITY_DEVICEABILITYCONFIGURE_DATA__JSONOBJECTMAPPER.parse(jsonParser);
          map1.put(key, value);
        }
        instance.deviceDefineMap = map1;
      } else {
        instance.deviceDefineMap = null;
      }
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DeviceAbilityList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Map<String, DeviceAbilityConfigure.Data> lsdeviceDefineMap = object.deviceDefineMap;
    if(lsdeviceDefineMap != null){ 
      jsonGenerator.writeFieldName("deviceDefineMap");
      jsonGenerator.writeStartObject();
      // The HashMap's iteration order decides the order of keys in the output, so it may differ
      // from the order in the input.
      for (Map.Entry<String, DeviceAbilityConfigure.Data> entry : lsdeviceDefineMap.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          COM_JU_SYSONLINE_ABILITY_ENTITY_DEVICEABILITYCONFIGURE_DATA__JSONOBJECTMAPPER.serialize(entry.getValue(), jsonGenerator, true);
        } else {
          // A null value is written as JSON null so the key survives a round trip, unlike null
          // list items in the other mappers.
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }

    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
