/*
 * Converts DataCouponInfo to and from JSON with Jackson's streaming parser and generator, under
 * LoganSquare's JsonMapper contract. parse walks one JSON object token by token and hands each key
 * and its value to parseField, which matches the key and stores the value through the entity's
 * setter; serialize writes the same keys back out. Keys that parseField does not match are read
 * past and dropped. Keys absent from the input leave the field at its Java default.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataCouponInfo$$JsonObjectMapper extends JsonMapper<DataCouponInfo> {

  /**
   * Returns null instead of an instance when the current value is not an object, for example a
   * JSON null or an array, so callers must handle a null result.
   */
  @Override
  public DataCouponInfo parse(JsonParser jsonParser) throws IOException {
    DataCouponInfo instance = new DataCouponInfo();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // On each pass the current token is a key, and nextToken moves onto its value. skipChildren
    // after parseField jumps over any object or array value that was not consumed, so the next
    // nextToken lands on the following key or on the closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataCouponInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account".equals(fieldName)) {
      instance.setAccount(jsonParser.getValueAsString(null));
    } else if ("horizontalPic".equals(fieldName)) {
      instance.setHorizontalPic(jsonParser.getValueAsString(null));
    } else if ("limitNum".equals(fieldName)) {
      // getValueAsInt gives 0 for a JSON null or a value it cannot convert, and it converts a
      // numeric string such as "7" to 7. So "limitNum": null and a missing key both leave 0.
      instance.setLimitNum(jsonParser.getValueAsInt());
    } else if ("receiveNum".equals(fieldName)) {
      instance.setReceiveNum(jsonParser.getValueAsInt());
    } else if ("remainingNum".equals(fieldName)) {
      instance.setRemainingNum(jsonParser.getValueAsInt());
    } else if ("useDesc".equals(fieldName)) {
      instance.setUseDesc(jsonParser.getValueAsString(null));
    } else if ("useRangeDesc".equals(fieldName)) {
      instance.setUseRangeDesc(jsonParser.getValueAsString(null));
    } else if ("validEndTime".equals(fieldName)) {
      instance.setValidEndTime(jsonParser.getValueAsLong());
    } else if ("validStartTime".equals(fieldName)) {
      instance.setValidStartTime(jsonParser.getValueAsLong());
    } else if ("verticalPic".equals(fieldName)) {
      instance.setVerticalPic(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataCouponInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // String fields are written only when non-null, but the numeric fields are always written, so
    // a number that was missing on parse is written back as 0.
    if (object.getAccount() != null) {
      jsonGenerator.writeStringField("account", object.getAccount());
    }
    if (object.getHorizontalPic() != null) {
      jsonGenerator.writeStringField("horizontalPic", object.getHorizontalPic());
    }
    jsonGenerator.writeNumberField("limitNum", object.getLimitNum());
    jsonGenerator.writeNumberField("receiveNum", object.getReceiveNum());
    jsonGenerator.writeNumberField("remainingNum", object.getRemainingNum());
    if (object.getUseDesc() != null) {
      jsonGenerator.writeStringField("useDesc", object.getUseDesc());
    }
    if (object.getUseRangeDesc() != null) {
      jsonGenerator.writeStringField("useRangeDesc", object.getUseRangeDesc());
    }
    jsonGenerator.writeNumberField("validEndTime", object.getValidEndTime());
    jsonGenerator.writeNumberField("validStartTime", object.getValidStartTime());
    if (object.getVerticalPic() != null) {
      jsonGenerator.writeStringField("verticalPic", object.getVerticalPic());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
