/*
 * Converts NaviAlbum.TabData to and from JSON with Jackson's streaming parser and generator. parse
 * walks one JSON object token by token and hands each field to parseField, which assigns the
 * matching TabData field and ignores any key it does not recognise. serialize writes the same
 * eighteen keys back. It leaves out string fields that are null but always writes the boolean and
 * int fields. The shared field names are what let a parsed object and a serialized one round-trip.
 */
package com.ju.component.common.vipalbum.ui;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NaviAlbum$TabData$$JsonObjectMapper extends JsonMapper<NaviAlbum.TabData> {
  @Override
  public NaviAlbum.TabData parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check; when the input is not an object it is simply
    // dropped.
    NaviAlbum.TabData instance = new NaviAlbum.TabData();
    // A parser that has not been advanced yet has no current token, so it steps onto the first one
    // before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, array or scalar is skipped as a whole and gives null rather than an empty
    // TabData.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // On each pass the current token is a field name: it reads the name, moves to the value, and
    // lets parseField read it. skipChildren then jumps over a nested object or array that was not
    // consumed, so the next nextToken lands on the following field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NaviAlbum.TabData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // When no name matches, nothing is assigned, so unknown keys are ignored and the field keeps
    // its default.
    if ("bgColor".equals(fieldName)) {
      // getValueAsString(null) gives null when the value cannot be read as text, such as a JSON
      // null or an object.
      instance.bgColor = jsonParser.getValueAsString(null);
    } else
    if ("bgPic".equals(fieldName)) {
      instance.bgPic = jsonParser.getValueAsString(null);
    } else
    if ("bgUpdated".equals(fieldName)) {
      // getValueAsBoolean gives false when the value cannot be converted, so a bad value reads as
      // false.
      instance.bgUpdated = jsonParser.getValueAsBoolean();
    } else
    if ("columnBackground".equals(fieldName)) {
      instance.columnBackground = jsonParser.getValueAsString(null);
    } else
    if ("defaultFocusFlag".equals(fieldName)) {
      // getValueAsInt gives 0 for values that cannot be converted, so "abc" reads as 0 while "3"
      // reads as 3.
      instance.defaultFocusFlag = jsonParser.getValueAsInt();
    } else
    if ("hasImmersiveTemplate".equals(fieldName)) {
      instance.hasImmersiveTemplate = jsonParser.getValueAsBoolean();
    } else
    if ("isDefault".equals(fieldName)) {
      instance.isDefault = jsonParser.getValueAsBoolean();
    } else
    if ("isSlidingBackgroundEnabled".equals(fieldName)) {
      instance.isSlidingBackgroundEnabled = jsonParser.getValueAsBoolean();
    } else
    if ("isTopicBackgroundEnabled".equals(fieldName)) {
      instance.isTopicBackgroundEnabled = jsonParser.getValueAsBoolean();
    } else
    if ("isVip".equals(fieldName)) {
      instance.isVip = jsonParser.getValueAsBoolean();
    } else
    if ("naviFocusIconImage".equals(fieldName)) {
      instance.naviFocusIconImage = jsonParser.getValueAsString(null);
    } else
    if ("naviLeftIconImage".equals(fieldName)) {
      instance.naviLeftIconImage = jsonParser.getValueAsString(null);
    } else
    if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    } else
    if ("slidingBackgroundColor".equals(fieldName)) {
      instance.slidingBackgroundColor = jsonParser.getValueAsString(null);
    } else
    if ("slidingBackgroundPoster".equals(fieldName)) {
      instance.slidingBackgroundPoster = jsonParser.getValueAsString(null);
    } else
    if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else
    if ("topicId".equals(fieldName)) {
      instance.topicId = jsonParser.getValueAsInt();
    } else
    if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(NaviAlbum.TabData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false the fields are written into an object that the caller has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are omitted, and parsing the result leaves them null again.
    if (object.bgColor != null) {
      jsonGenerator.writeStringField("bgColor", object.bgColor);
    }
    if (object.bgPic != null) {
      jsonGenerator.writeStringField("bgPic", object.bgPic);
    }
    // Primitive fields are written even at false or 0, so each output always carries these keys.
    jsonGenerator.writeBooleanField("bgUpdated", object.bgUpdated);
    if (object.columnBackground != null) {
      jsonGenerator.writeStringField("columnBackground", object.columnBackground);
    }
    jsonGenerator.writeNumberField("defaultFocusFlag", object.defaultFocusFlag);
    jsonGenerator.writeBooleanField("hasImmersiveTemplate", object.hasImmersiveTemplate);
    jsonGenerator.writeBooleanField("isDefault", object.isDefault);
    jsonGenerator.writeBooleanField("isSlidingBackgroundEnabled", object.isSlidingBackgroundEnabled);
    jsonGenerator.writeBooleanField("isTopicBackgroundEnabled", object.isTopicBackgroundEnabled);
    jsonGenerator.writeBooleanField("isVip", object.isVip);
    if (object.naviFocusIconImage != null) {
      jsonGenerator.writeStringField("naviFocusIconImage", object.naviFocusIconImage);
    }
    if (object.naviLeftIconImage != null) {
      jsonGenerator.writeStringField("naviLeftIconImage", object.naviLeftIconImage);
    }
    if (object.pic != null) {
      jsonGenerator.writeStringField("pic", object.pic);
    }
    if (object.slidingBackgroundColor != null) {
      jsonGenerator.writeStringField("slidingBackgroundColor", object.slidingBackgroundColor);
    }
    if (object.slidingBackgroundPoster != null) {
      jsonGenerator.writeStringField("slidingBackgroundPoster", object.slidingBackgroundPoster);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    jsonGenerator.writeNumberField("topicId", object.topicId);
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
