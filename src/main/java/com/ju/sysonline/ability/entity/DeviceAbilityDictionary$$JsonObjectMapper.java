/*
 * Converts a DeviceAbilityDictionary to and from JSON with streaming Jackson tokens, following
 * LoganSquare's JsonMapper contract. parse walks the object's fields one at a time and passes each
 * to parseField, which fills the matching public field. Nested DeviceAbilityType and PluginAbility
 * items are handed to their own mappers, which are fetched once into static fields. serialize
 * writes the same JSON names back but skips null fields and null list items, so a JSON null
 * element that is read in is dropped when the object is written out again.
 */
package com.ju.sysonline.ability.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DeviceAbilityDictionary$$JsonObjectMapper extends JsonMapper<DeviceAbilityDictionary> {
  /**
   * The two nested mappers are looked up once through LoganSquare when the class loads, and every
   * parse and serialize call on this class shares them.
   */
  private static final JsonMapper<DeviceAbilityDictionary.DeviceAbilityType> COM_JU_SYSONLINE_ABILITY_ENTITY_DEVICEABILITYDICTIONARY_DEVICEABILITYTYPE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DeviceAbilityDictionary.DeviceAbilityType.class);
  private static final JsonMapper<DeviceAbilityDictionary.PluginAbility> COM_JU_SYSONLINE_ABILITY_ENTITY_DEVICEABILITYDICTIONARY_PLUGINABILITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(DeviceAbilityDictionary.PluginAbility.class);

  @Override
  public DeviceAbilityDictionary parse(JsonParser jsonParser) throws IOException {
    DeviceAbilityDictionary instance = new DeviceAbilityDictionary();
    // A fresh parser has no current token yet, so it is advanced once. A parser that an enclosing
    // mapper has already placed on START_OBJECT is left where it is.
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
      // After parseField the parser may still sit on the START_OBJECT or START_ARRAY of an unknown
      // field, and skipChildren jumps to the matching end so the next token is the next field
      // name. For values parseField consumed, the current token is a scalar or an end token, and
      // skipChildren does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DeviceAbilityDictionary instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("baseMedias".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // getValueAsString(null) yields null for a JSON null element, so ["a", null] is read as
          // a two-item list holding "a" and null.
          collection1.add(jsonParser.getValueAsString(null));
        }
        instance.baseMedias = collection1;
      } else {
        instance.baseMedias = null;
      }
    } else if ("deviceLevelMap".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DeviceAbilityDictionary.DeviceAbilityType> collection1 = new ArrayList<DeviceAbilityDictionary.DeviceAbilityType>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element's parse leaves the parser on that element's END_OBJECT, so the next
          // nextToken moves to the following element or to END_ARRAY. An element that is not an
          // object adds null to the list.
          collection1.add(COM_JU_SYSONLINE_ABILITY_ENTITY_DEVICEABILITYDICTIONARY_DEVICEABILITYTYPE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.deviceLevels = collection1;
      } else {
        instance.deviceLevels = null;
      }
    } else if ("licenses".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(jsonParser.getValueAsString(null));
        }
        instance.licenses = collection1;
      } else {
        instance.licenses = null;
      }
    } else if ("pluginAbility".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DeviceAbilityDictionary.PluginAbility> collection1 = new ArrayList<DeviceAbilityDictionary.PluginAbility>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_SYSONLINE_ABILITY_ENTITY_DEVICEABILITYDICTIONARY_PLUGINABILITY__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.pluginAbilities = collection1;
      } else {
        instance.pluginAbilities = null;
      }
    } else if ("version".equals(fieldName)) {
      // A non-string scalar such as 3 is read as its text "3". A null, object or array gives null.
      instance.version = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DeviceAbilityDictionary object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list is left out entirely rather than written as null, so parsing the output leaves
    // that field null either way.
    List<String> lslocalbaseMedias = object.baseMedias;
    if(lslocalbaseMedias != null){ 
      jsonGenerator.writeFieldName("baseMedias");
      jsonGenerator.writeStartArray();
      for (String lslocalbaseMediasitem : lslocalbaseMedias) {
        // Null items are skipped, so ["a", null] is written as ["a"] and the list shrinks by one
        // item on a round trip.
        if (lslocalbaseMediasitem != null) {
          jsonGenerator.writeString(lslocalbaseMediasitem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<DeviceAbilityDictionary.DeviceAbilityType> lsdeviceLevels = object.deviceLevels;
    if(lsdeviceLevels != null){ 
      jsonGenerator.writeFieldName("deviceLevelMap");
      jsonGenerator.writeStartArray();
      for (DeviceAbilityDictionary.DeviceAbilityType lsdeviceLevelsitem : lsdeviceLevels) {
        if (lsdeviceLevelsitem != null) {
          // Each nested item always gets its own braces because it is a separate JSON object
          // inside the array.
          COM_JU_SYSONLINE_ABILITY_ENTITY_DEVICEABILITYDICTIONARY_DEVICEABILITYTYPE__JSONOBJECTMAPPER.serialize(lsdeviceLevelsitem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lslocallicenses = object.licenses;
    if(lslocallicenses != null){ 
      jsonGenerator.writeFieldName("licenses");
      jsonGenerator.writeStartArray();
      for (String lslocallicensesitem : lslocallicenses) {
        if (lslocallicensesitem != null) {
          jsonGenerator.writeString(lslocallicensesitem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<DeviceAbilityDictionary.PluginAbility> lspluginAbilities = object.pluginAbilities;
    if(lspluginAbilities != null){ 
      jsonGenerator.writeFieldName("pluginAbility");
      jsonGenerator.writeStartArray();
      for (DeviceAbilityDictionary.PluginAbility lspluginAbilitiesitem : lspluginAbilities) {
        if (lspluginAbilitiesitem != null) {
          COM_JU_SYSONLINE_ABILITY_ENTITY_DEVICEABILITYDICTIONARY_PLUGINABILITY__JSONOBJECTMAPPER.serialize(lspluginAbilitiesitem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
