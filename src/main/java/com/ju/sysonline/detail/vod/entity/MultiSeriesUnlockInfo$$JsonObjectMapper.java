/*
 * Maps MultiSeriesUnlockInfo to and from a JSON object using LoganSquare's JsonMapper and Jackson
 * streaming. parse walks the object's fields and passes each one to parseField. serialize always
 * writes the four numeric fields, and writes unlockSeries as a string array only when the list is
 * non-null.
 */
package com.ju.sysonline.detail.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;

public final class MultiSeriesUnlockInfo$$JsonObjectMapper extends JsonMapper<MultiSeriesUnlockInfo> {
  @Override
  public MultiSeriesUnlockInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    MultiSeriesUnlockInfo instance = new MultiSeriesUnlockInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void serialize(MultiSeriesUnlockInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("freeSeries", object.freeSeries);
    jsonGenerator.writeNumberField("hours", object.hours);
    jsonGenerator.writeNumberField("maxBuyNum", object.maxBuyNum);
    jsonGenerator.writeNumberField("singleSeriesPrice", object.singleSeriesPrice);
    java.util.List<String> lslocaltypeSerialized = object.unlockSeries;
    if (lslocaltypeSerialized != null) {
      jsonGenerator.writeFieldName("unlockSeries");
      jsonGenerator.writeStartArray();
      // Null entries are dropped on write, so the list ["1", null, "3"] is written as ["1","3"]
      // and reads back with two items, which shifts the positions of later entries.
      for (String lslocaltypeItem : lslocaltypeSerialized) {
        if (lslocaltypeItem != null) {
          jsonGenerator.writeString(lslocaltypeItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(MultiSeriesUnlockInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("freeSeries".equals(fieldName)) {
      instance.freeSeries = jsonParser.getValueAsInt();
    } else if ("hours".equals(fieldName)) {
      instance.hours = jsonParser.getValueAsLong();
    } else if ("maxBuyNum".equals(fieldName)) {
      instance.maxBuyNum = jsonParser.getValueAsInt();
    } else if ("singleSeriesPrice".equals(fieldName)) {
      instance.singleSeriesPrice = jsonParser.getValueAsInt();
    } else if ("unlockSeries".equals(fieldName)) {
      // Only a JSON array fills the list. JSON null or any scalar leaves unlockSeries null rather
      // than empty, while [] gives an empty list.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<String> list1 = new java.util.ArrayList<String>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          // Each element is read as a string: a JSON null is stored as a null entry and numbers
          // become their text, so [1,2] reads as "1","2".
          String item = jsonParser.getValueAsString(null);
          list1.add(item);
        }
        // An ArrayList is built directly because the field is declared as ArrayList, not List.
        instance.unlockSeries = list1;
      } else {
        instance.unlockSeries = null;
      }
    }
  }
}
