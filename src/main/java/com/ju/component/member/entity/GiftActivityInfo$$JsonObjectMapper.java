/*
 * Maps GiftActivityInfo to and from a flat JSON object with one int field and three string fields.
 * There are no nested mappers and no parent mapper. parse walks the object's fields, and
 * parseField matches each name, ignoring unknown ones. serialize writes the id every time and each
 * string only when it is set.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GiftActivityInfo$$JsonObjectMapper extends JsonMapper<GiftActivityInfo> {

  public GiftActivityInfo parse(JsonParser jsonParser) throws IOException {
    GiftActivityInfo instance = new GiftActivityInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input, including JSON null, returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Nested values under unmatched names, or under a matched name that held an object or array,
      // are stepped over here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(GiftActivityInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityId".equals(fieldName)) {
      // Non-numeric or null values give 0, and numeric text such as "12" gives 12.
      instance.activityId = jsonParser.getValueAsInt();
    } else if ("activityPic".equals(fieldName)) {
      // getValueAsString(null) returns the text of strings, numbers and booleans, and null for
      // JSON null or for an object or array.
      instance.activityPic = jsonParser.getValueAsString(null);
    } else if ("activityPopuPic".equals(fieldName)) {
      instance.activityPopuPic = jsonParser.getValueAsString(null);
    } else if ("activityTitle".equals(fieldName)) {
      instance.activityTitle = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(GiftActivityInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // activityId is written even when it is 0. Each string is written only when it is not null, so
    // a null title is left out of the output rather than written as null.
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
