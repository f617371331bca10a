/*
 * Maps one DeviceVersionAbility.AbilityItem to and from JSON. Seven keys are read directly from
 * the parser as strings or an int. ability can hold any JSON value and is passed through
 * LoganSquare's mapper for Object, so its Java type depends on what that mapper builds. serialize
 * writes the non-null fields and always writes valueType.
 */
package com.ju.sysonline.ability.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DeviceVersionAbility$AbilityItem$$JsonObjectMapper extends JsonMapper<DeviceVersionAbility.AbilityItem> {
  /**
   * Generic mapper used only for the untyped ability value.
   */
  private static final JsonMapper<Object> objectMapper = LoganSquare.mapperFor(Object.class);

  @Override
  public DeviceVersionAbility.AbilityItem parse(JsonParser jsonParser) throws IOException {
    DeviceVersionAbility.AbilityItem instance = new DeviceVersionAbility.AbilityItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a number inside abilityList, is skipped and yields null.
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
  public void parseField(DeviceVersionAbility.AbilityItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ability".equals(fieldName)) {
      // Unlike the other keys, this value may be any JSON type and is handed whole to the Object
      // mapper; getAbilityValue and getAbilityList interpret it later according to valueType.
      instance.ability = objectMapper.parse(jsonParser);
    } else if ("abilityName".equals(fieldName)) {
      instance.abilityName = jsonParser.getValueAsString(null);
    } else if ("defaultValue".equals(fieldName)) {
      instance.defaultValue = jsonParser.getValueAsString(null);
    } else if ("expression".equals(fieldName)) {
      instance.expression = jsonParser.getValueAsString(null);
    } else if ("isBlack".equals(fieldName)) {
      // Kept as text, not as a boolean: a JSON true is read as the string "true" and a number 5 as
      // "5".
      instance.isBlack = jsonParser.getValueAsString(null);
    } else if ("preCondation".equals(fieldName)) {
      instance.preCondation = jsonParser.getValueAsString(null);
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    } else if ("valueType".equals(fieldName)) {
      // valueType decides how ability is read, 1 for a boolean-style number and 2 for a list; a
      // non-numeric value gives 0.
      instance.valueType = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(DeviceVersionAbility.AbilityItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null ability leaves the key out; otherwise the name is written first and the Object mapper
    // writes the value.
    if (object.ability != null) {
      jsonGenerator.writeFieldName("ability");
      objectMapper.serialize(object.ability, jsonGenerator, true);
    }

    if (object.abilityName != null) {
      jsonGenerator.writeStringField("abilityName", object.abilityName);
    }

    if (object.defaultValue != null) {
      jsonGenerator.writeStringField("defaultValue", object.defaultValue);
    }

    if (object.expression != null) {
      jsonGenerator.writeStringField("expression", object.expression);
    }

    if (object.isBlack != null) {
      jsonGenerator.writeStringField("isBlack", object.isBlack);
    }

    if (object.preCondation != null) {
      jsonGenerator.writeStringField("preCondation", object.preCondation);
    }

    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }

    // valueType is a primitive and is always written, even when 0.
    jsonGenerator.writeNumberField("valueType", object.valueType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
