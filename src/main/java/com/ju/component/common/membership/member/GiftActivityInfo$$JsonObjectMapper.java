/*
 * Converts GiftActivityInfo objects to and from JSON with a streaming Jackson parser and
 * generator. parse checks for an opening object, then walks its fields and hands each name and
 * value to parseField, which fills the matching public field and ignores unknown names. serialize
 * writes the same four keys back.
 */
package com.ju.component.common.membership.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GiftActivityInfo$$JsonObjectMapper extends JsonMapper<GiftActivityInfo> {
  @Override
  public GiftActivityInfo parse(JsonParser jsonParser) throws IOException {
    GiftActivityInfo instance = new GiftActivityInfo();
    // A parser that has not been advanced yet has no current token, so one step moves it onto the
    // first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and gives
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After an unknown field whose value is an object or array, this skips to the value's end so
      // the next loop step lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GiftActivityInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityId".equals(fieldName)) {
      // Numeric text such as "12" becomes 12, and values that cannot be converted give 0.
      instance.activityId = jsonParser.getValueAsInt();
    } else if ("activityPic".equals(fieldName)) {
      instance.activityPic = jsonParser.getValueAsString(null);
    } else if ("activityPopuPic".equals(fieldName)) {
      instance.activityPopuPic = jsonParser.getValueAsString(null);
    } else if ("activityTitle".equals(fieldName)) {
      instance.activityTitle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GiftActivityInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The int is always written, even when 0. Each string key below is left out when null, so
    // parsing the output back leaves that field null.
    jsonGenerator.writeNumberField("activityId", object.activityId);
    if (object.activityPic != null) {
      jsonGenerator.writeStringField("activityPic", object.activityPic);
    }
    if (object.activityPopuPic != null) {
      jsonGenerator.writeStringField("activityPopuPic", object.activityPopuPic);
    }
    if (object.activityTitle != null) {
      jsonGenerator.writeStringField("activityTitle", object.activityTitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
