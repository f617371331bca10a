/*
 * Maps one SideMenu object with six string keys: "code", "desc", "focusIcon", "icon", "jumpParams"
 * and "title". parse returns null for anything that is not an object, ignores other keys and steps
 * over their values. serialize writes the keys in alphabetical order and omits any field that is
 * null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HiSingSecondParam$SideMenu$$JsonObjectMapper extends JsonMapper<HiSingSecondParam.SideMenu> {
  @Override
  public HiSingSecondParam.SideMenu parse(JsonParser jsonParser) throws IOException {
    HiSingSecondParam.SideMenu instance = new HiSingSecondParam.SideMenu();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null entry in the sideMenu array ends here. It is not an object, so it becomes a null list
    // item in the parent.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The key is read before the value token is reached, and skipChildren afterwards throws away
    // any object or array value that no branch takes.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HiSingSecondParam.SideMenu instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // With getValueAsString and a null default, JSON null, objects and arrays all give null,
      // while a number such as 7 is stored as the text "7".
      instance.code = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("focusIcon".equals(fieldName)) {
      instance.focusIcon = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("jumpParams".equals(fieldName)) {
      // Kept as text, so a JSON object given for jumpParams is not stored: getValueAsString
      // returns null, and skipChildren in parse passes over the object.
      instance.jumpParams = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HiSingSecondParam.SideMenu object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only non-null fields are written, so a SideMenu with just a title becomes {"title":...}.
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.focusIcon != null) {
      jsonGenerator.writeStringField("focusIcon", object.focusIcon);
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    if (object.jumpParams != null) {
      jsonGenerator.writeStringField("jumpParams", object.jumpParams);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
