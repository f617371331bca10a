/*
 * Maps DeviceVersionAbility to and from JSON. The abilityList array is handled here, each element
 * through the AbilityItem mapper, and all other keys go to the mapper for BaseRespnose. parse
 * drives the loop and parseField dispatches each key. serialize writes the array and then the
 * inherited fields into the same object.
 */
package com.ju.sysonline.ability.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DeviceVersionAbility$$JsonObjectMapper extends JsonMapper<DeviceVersionAbility> {
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  /**
   * Element mapper, shared by parse and serialize for each list entry.
   */
  private static final JsonMapper<DeviceVersionAbility.AbilityItem> ABILITY_ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(DeviceVersionAbility.AbilityItem.class);

  @Override
  public DeviceVersionAbility parse(JsonParser jsonParser) throws IOException {
    DeviceVersionAbility instance = new DeviceVersionAbility();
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
  public void parseField(DeviceVersionAbility instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("abilityList".equals(fieldName)) {
      // A non-array value for abilityList, such as null or an object, sets the list to null
      // instead of an empty list.
      if (jsonParser.getCurrentToken() ==JsonToken.START_ARRAY) {
        ArrayList<DeviceVersionAbility.AbilityItem> collection1 = new ArrayList<DeviceVersionAbility.AbilityItem>();
        // Each nextToken moves onto the next element, and the item mapper consumes that element,
        // so the loop stops at the array's END_ARRAY. A non-object element is skipped and added as
        // null, so [{...}, 5] gives two entries, the second of them null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DeviceVersionAbility.AbilityItem item = ABILITY_ITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item);
        }
        instance.abilityList = collection1;
      } else {
        instance.abilityList = null;
      }
    } else {
      // Every key besides abilityList goes to the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DeviceVersionAbility object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<DeviceVersionAbility.AbilityItem> lslocalabilityList = object.abilityList;
    // A null list leaves the key out entirely; an empty list writes abilityList as [].
    if (lslocalabilityList != null) {
      jsonGenerator.writeFieldName("abilityList");
      jsonGenerator.writeStartArray();

      for (DeviceVersionAbility.AbilityItem lslocalabilityListElement : lslocalabilityList) {
        // Null entries are dropped on output, so a list parsed from [{...}, 5] is written back
        // with one element.
        if (lslocalabilityListElement != null) {
          ABILITY_ITEM__JSONOBJECTMAPPER.serialize(lslocalabilityListElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Inherited fields follow abilityList inside the same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
