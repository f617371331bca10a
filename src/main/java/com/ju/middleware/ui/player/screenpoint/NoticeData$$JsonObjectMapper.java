/*
 * Reads and writes NoticeData as JSON field by field for the LoganSquare library, over a Jackson
 * streaming parser and generator. parse walks one object and hands each value to parseField, then
 * skips whatever parseField left unread, so unknown or nested values never derail the loop.
 * serialize writes every int field but only the non-null String fields, in alphabetical key order.
 */
package com.ju.middleware.ui.player.screenpoint;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NoticeData$$JsonObjectMapper extends JsonMapper<NoticeData> {
  @Override
  public NoticeData parse(JsonParser jsonParser) throws IOException {
    NoticeData instance = new NoticeData();
    // A fresh parser has no current token yet, so it is advanced once. A parser already positioned
    // on the object's start is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as an array or a bare number, is skipped whole and yields null
    // rather than a half-filled instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For a known scalar field this does nothing. For an unknown field whose value is an object
      // or array, it jumps to the value's end, so the next nextToken lands on the following field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NoticeData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names not listed here are ignored. Fields absent from the JSON keep NoticeData's initial
    // values, so a missing animType stays 1. A JSON null or non-numeric text for an int field
    // reads as 0, so noticeType: null sets noticeType to 0, not 1.
    if ("animType".equals(fieldName)) {
      instance.animType = jsonParser.getValueAsInt();
    } else if ("appId".equals(fieldName)) {
      instance.appId = jsonParser.getValueAsString(null);
    } else if ("appName".equals(fieldName)) {
      instance.appName = jsonParser.getValueAsString(null);
    } else if ("appTag".equals(fieldName)) {
      instance.appTag = jsonParser.getValueAsString(null);
    } else if ("iconId".equals(fieldName)) {
      instance.iconId = jsonParser.getValueAsInt();
    } else if ("imgUrl".equals(fieldName)) {
      instance.imgUrl = jsonParser.getValueAsString(null);
    } else if ("isDelayType".equals(fieldName)) {
      instance.isDelayType = jsonParser.getValueAsInt();
    } else if ("jsonContent".equals(fieldName)) {
      instance.jsonContent = jsonParser.getValueAsString(null);
    } else if ("jumpType".equals(fieldName)) {
      instance.jumpType = jsonParser.getValueAsInt();
    } else if ("logAppName".equals(fieldName)) {
      instance.logAppName = jsonParser.getValueAsString(null);
    } else if ("newPrice".equals(fieldName)) {
      instance.newPrice = jsonParser.getValueAsString(null);
    } else if ("noticeType".equals(fieldName)) {
      instance.noticeType = jsonParser.getValueAsInt();
    } else if ("oldPrice".equals(fieldName)) {
      instance.oldPrice = jsonParser.getValueAsString(null);
    } else if ("priorityLevel".equals(fieldName)) {
      instance.priorityLevel = jsonParser.getValueAsInt();
    } else if ("requestType".equals(fieldName)) {
      instance.requestType = jsonParser.getValueAsInt();
    } else if ("textContent".equals(fieldName)) {
      instance.textContent = jsonParser.getValueAsString(null);
    } else if ("toastMessage".equals(fieldName)) {
      instance.toastMessage = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(NoticeData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false the fields are written bare, for a caller that has already
    // opened the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("animType", object.animType);
    // A null String is left out instead of written as JSON null. Parsing the output back still
    // leaves the field null, so the round trip holds.
    if (object.appId != null) {
      jsonGenerator.writeStringField("appId", object.appId);
    }
    if (object.appName != null) {
      jsonGenerator.writeStringField("appName", object.appName);
    }
    if (object.appTag != null) {
      jsonGenerator.writeStringField("appTag", object.appTag);
    }
    jsonGenerator.writeNumberField("iconId", object.iconId);
    if (object.imgUrl != null) {
      jsonGenerator.writeStringField("imgUrl", object.imgUrl);
    }
    jsonGenerator.writeNumberField("isDelayType", object.isDelayType);
    if (object.jsonContent != null) {
      jsonGenerator.writeStringField("jsonContent", object.jsonContent);
    }
    jsonGenerator.writeNumberField("jumpType", object.jumpType);
    if (object.logAppName != null) {
      jsonGenerator.writeStringField("logAppName", object.logAppName);
    }
    if (object.newPrice != null) {
      jsonGenerator.writeStringField("newPrice", object.newPrice);
    }
    jsonGenerator.writeNumberField("noticeType", object.noticeType);
    if (object.oldPrice != null) {
      jsonGenerator.writeStringField("oldPrice", object.oldPrice);
    }
    jsonGenerator.writeNumberField("priorityLevel", object.priorityLevel);
    jsonGenerator.writeNumberField("requestType", object.requestType);
    if (object.textContent != null) {
      jsonGenerator.writeStringField("textContent", object.textContent);
    }
    if (object.toastMessage != null) {
      jsonGenerator.writeStringField("toastMessage", object.toastMessage);
    }
    jsonGenerator.writeNumberField("type", object.type);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
