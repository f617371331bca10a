/*
 * Converts the info object of a coupon response between JSON and MarketInfo over the Jackson
 * streaming API. parse checks for an object and feeds each key's value to parseField, which copies
 * the six known keys; serialize writes them back, skipping null strings. The top-level
 * MarketCouponInfo mapper calls both for its info key.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.rights.ui.entity.MarketCouponInfo.MarketInfo;

import java.io.IOException;

public final class MarketCouponInfo$MarketInfo$$JsonObjectMapper extends JsonMapper<MarketInfo> {
  @Override
  public MarketInfo parse(JsonParser jsonParser) throws IOException {
    MarketInfo instance = new MarketInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value for info gives null, which the top-level mapper stores
    // as is.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips past an unread object or array value of an unknown key so the next loop step lands
      // on a key again.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MarketInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Read as a string here, while the same key in DataInfo is read as an int.
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("popupAutoCloseTime".equals(fieldName)) {
      instance.popupAutoCloseTime = jsonParser.getValueAsInt();
    } else if ("popupDisplayInterval".equals(fieldName)) {
      instance.popupDisplayInterval = jsonParser.getValueAsInt();
    } else if ("popupDisplayIntervalType".equals(fieldName)) {
      // A key that is present but cannot be converted becomes 0, while a missing key keeps the -1
      // default set in MarketInfo.
      instance.popupDisplayIntervalType = jsonParser.getValueAsInt();
    } else if ("popupDisplayMaxTime".equals(fieldName)) {
      instance.popupDisplayMaxTime = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MarketInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    // Int fields are always written; an object parsed without popupAutoCloseTime is written with
    // 0.
    jsonGenerator.writeNumberField("popupAutoCloseTime", object.popupAutoCloseTime);
    jsonGenerator.writeNumberField("popupDisplayInterval", object.popupDisplayInterval);
    jsonGenerator.writeNumberField("popupDisplayIntervalType", object.popupDisplayIntervalType);
    jsonGenerator.writeNumberField("popupDisplayMaxTime", object.popupDisplayMaxTime);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
