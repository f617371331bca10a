/*
 * Converts ButtonInfo to and from JSON with LoganSquare's streaming JsonMapper contract. parse
 * loops over the object's keys, and parseField sets the matching property. The nested linkInfo
 * object is handed to the LinkInfo mapper in both directions. Unknown keys are dropped, because
 * this mapper has no parent to pass them to. serialize leaves out null strings and a null
 * linkInfo, but it always writes the two numeric fields.
 */
package com.ju.sysonline.topic.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ButtonInfo$$JsonObjectMapper extends JsonMapper<ButtonInfo> {
  /**
   * Static and shared, used both to read and to write the nested linkInfo object.
   */
  private static final JsonMapper<LinkInfo> linkInfoMapper = LoganSquare.mapperFor(LinkInfo.class);

  @Override
  public ButtonInfo parse(JsonParser jsonParser) throws IOException {
    ButtonInfo instance = new ButtonInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value, for example a JSON array, is skipped and gives null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After linkInfoMapper.parse the parser is left on the nested END_OBJECT, so this only skips
      // the values of unknown keys that are objects or arrays.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ButtonInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("buttonText".equals(fieldName)) {
      // With a null default, a JSON null or a non-scalar value stores null, while a number is
      // stored as its text.
      instance.setButtonText(jsonParser.getValueAsString(null));
    } else if ("buttonTextSecond".equals(fieldName)) {
      instance.setButtonTextSecond(jsonParser.getValueAsString(null));
    } else if ("educPackageId".equals(fieldName)) {
      // A missing or non-numeric value reads as 0 here.
      instance.setEducPackageId(jsonParser.getValueAsLong());
    } else if ("guestWords".equals(fieldName)) {
      instance.setGuestWords(jsonParser.getValueAsString(null));
    } else if ("isVipBtn".equals(fieldName)) {
      instance.setIsVipBtn(jsonParser.getValueAsInt());
    } else if ("linkInfo".equals(fieldName)) {
      instance.setLinkInfo(linkInfoMapper.parse(jsonParser));
    } else if ("toastInfo".equals(fieldName)) {
      instance.setToastInfo(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ButtonInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getButtonText() != null) {
      jsonGenerator.writeStringField("buttonText", object.getButtonText());
    }
    if (object.getButtonTextSecond() != null) {
      jsonGenerator.writeStringField("buttonTextSecond", object.getButtonTextSecond());
    }
    // These two numbers are written even when they were never set, so an absent id comes back out
    // as 0.
    jsonGenerator.writeNumberField("educPackageId", object.getEducPackageId());
    if (object.getGuestWords() != null) {
      jsonGenerator.writeStringField("guestWords", object.getGuestWords());
    }
    jsonGenerator.writeNumberField("isVipBtn", object.getIsVipBtn());
    if (object.getLinkInfo() != null) {
      jsonGenerator.writeFieldName("linkInfo");
      // Passing true makes the LinkInfo mapper write its own braces after the key written above.
      linkInfoMapper.serialize(object.getLinkInfo(), jsonGenerator, true);
    }
    if (object.getToastInfo() != null) {
      jsonGenerator.writeStringField("toastInfo", object.getToastInfo());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
