/*
 * Converts DataPurchasedRightInfo objects to and from JSON with the Jackson streaming API, as a
 * LoganSquare JsonMapper. parse walks one JSON object key by key and hands each value to
 * parseField, which fills the five known fields and ignores any other key. serialize writes the
 * fields back, leaving out string fields that are null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataPurchasedRightInfo$$JsonObjectMapper extends JsonMapper<DataPurchasedRightInfo> {
  public DataPurchasedRightInfo parse(JsonParser jsonParser) throws IOException {
    DataPurchasedRightInfo instance = new DataPurchasedRightInfo();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on a
    // nested object, as when a parent mapper calls in, keeps its position.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as null or an array, is skipped whole, and parse
    // returns null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField has read a scalar this does nothing; for an unknown key holding an object
      // or array it skips the whole subtree, so the next loop step lands on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(DataPurchasedRightInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("invalidDate".equals(fieldName)) {
      // getValueAsLong gives 0 for a null or non-numeric token, and a missing key leaves the
      // default, so invalidDate reads as 0 in both cases.
      instance.invalidDate = jsonParser.getValueAsLong();
    } else if ("invalidDateText".equals(fieldName)) {
      instance.invalidDateText = jsonParser.getValueAsString(null);
    } else if ("logo".equals(fieldName)) {
      instance.logo = jsonParser.getValueAsString(null);
    } else if ("vipCode".equals(fieldName)) {
      instance.vipCode = jsonParser.getValueAsString(null);
    } else if ("vipName".equals(fieldName)) {
      instance.vipName = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(DataPurchasedRightInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // invalidDate is a primitive and is always written, even when 0, while a null string field
    // becomes an absent key.
    jsonGenerator.writeNumberField("invalidDate", object.invalidDate);
    if (object.invalidDateText != null) {
      jsonGenerator.writeStringField("invalidDateText", object.invalidDateText);
    }
    if (object.logo != null) {
      jsonGenerator.writeStringField("logo", object.logo);
    }
    if (object.vipCode != null) {
      jsonGenerator.writeStringField("vipCode", object.vipCode);
    }
    if (object.vipName != null) {
      jsonGenerator.writeStringField("vipName", object.vipName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
