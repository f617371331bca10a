/*
 * Converts NoticeData to and from JSON through LoganSquare's JsonMapper, using Jackson's streaming
 * parser and generator. parse checks that the input is an object and then walks its fields,
 * handing each value to parseField, which matches the key to one field. serialize writes every int
 * field and writes only the string fields that are non-null. Because parse starts from new
 * NoticeData(), keys absent from the input keep the class defaults: animType and noticeType stay
 * 1, and the other fields stay 0 or null.
 */
package com.ju.vod.main.detail.screenpoint;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NoticeData$$JsonObjectMapper extends JsonMapper<NoticeData> {
  @Override
  public NoticeData parse(JsonParser jsonParser) throws IOException {
    NoticeData instance = new NoticeData();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // by a caller is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any input that is not an object, such as an array or a scalar, yields null; skipChildren
    // steps over an array's contents so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field-name token, then moves to its value, so parseField always sees the
    // value token for that name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an object or array value, such as one under an unknown key, skipChildren jumps to its
      // matching end token so the next pass lands on the next field name; for scalars it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NoticeData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys that match none of these branches are ignored, and the field keeps its current value.
    if ("animType".equals(fieldName)) {
      // Jackson's getValueAsInt returns 0 when the value can't be read as a number, so a
      // non-numeric "animType" overwrites the default 1 with 0.
      instance.animType = jsonParser.getValueAsInt();
    } else if ("appId".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or a non-scalar value.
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
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Int fields are always written, including zeros. A null string is omitted, and parsing that
    // output leaves the field null again, so a round trip keeps every value.
    jsonGenerator.writeNumberField("animType", object.animType);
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
