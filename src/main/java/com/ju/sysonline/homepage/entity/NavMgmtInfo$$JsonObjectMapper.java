/*
 * Converts NavMgmtInfo to and from JSON objects, reading and assigning its public fields directly.
 * parse requires the current or next token to open an object and returns null for anything else.
 * It dispatches each key's value to parseField and skips any nested content that parseField does
 * not consume. serialize always writes the three int fields, and writes the four string fields
 * only when they are non-null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NavMgmtInfo$$JsonObjectMapper extends JsonMapper<NavMgmtInfo> {
  @Override
  public NavMgmtInfo parse(JsonParser jsonParser) throws IOException {
    // Starting from the constructor matters here: addableChannelType begins at 1, so JSON without
    // that key yields 1, not 0. The two lock fields begin at 0.
    NavMgmtInfo instance = new NavMgmtInfo();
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
  public void parseField(NavMgmtInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("addableChannelType".equals(fieldName)) {
      // An explicit JSON null here gives 0 and overrides the default of 1. A string such as "2"
      // becomes 2.
      instance.addableChannelType = jsonParser.getValueAsInt();
    } else if ("counterAddNavgationPicture".equals(fieldName)) {
      instance.counterAddNavgationPicture = jsonParser.getValueAsString(null);
    } else if ("counterAddNavgationPictureFocused".equals(fieldName)) {
      instance.counterAddNavgationPictureFocused = jsonParser.getValueAsString(null);
    } else if ("counterAddNavgationText".equals(fieldName)) {
      instance.counterAddNavgationText = jsonParser.getValueAsString(null);
    } else if ("counterAddNavgationVipId".equals(fieldName)) {
      instance.counterAddNavgationVipId = jsonParser.getValueAsString(null);
    } else if ("navMgmtDelLock".equals(fieldName)) {
      // Same coercion as the other int fields: numeric text is parsed, and null or other text
      // gives 0.
      instance.navMgmtDelLock = jsonParser.getValueAsInt();
    } else if ("navMgmtOrderLock".equals(fieldName)) {
      instance.navMgmtOrderLock = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(NavMgmtInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Always written, so a reparsed copy keeps the value even when it is the default 1.
    jsonGenerator.writeNumberField("addableChannelType", object.addableChannelType);
    // A null string is left out, and parsing the output then leaves that field null again.
    if (object.counterAddNavgationPicture != null) {
      jsonGenerator.writeStringField("counterAddNavgationPicture", object.counterAddNavgationPicture);
    }
    if (object.counterAddNavgationPictureFocused != null) {
      jsonGenerator.writeStringField("counterAddNavgationPictureFocused", object.counterAddNavgationPictureFocused);
    }
    if (object.counterAddNavgationText != null) {
      jsonGenerator.writeStringField("counterAddNavgationText", object.counterAddNavgationText);
    }
    if (object.counterAddNavgationVipId != null) {
      jsonGenerator.writeStringField("counterAddNavgationVipId", object.counterAddNavgationVipId);
    }
    // The lock flags are written even when they are 0.
    jsonGenerator.writeNumberField("navMgmtDelLock", object.navMgmtDelLock);
    jsonGenerator.writeNumberField("navMgmtOrderLock", object.navMgmtOrderLock);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
