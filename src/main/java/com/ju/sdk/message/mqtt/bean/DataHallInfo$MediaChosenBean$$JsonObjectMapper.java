/*
 * Converts DataHallInfo.MediaChosenBean to and from JSON for LoganSquare. parse checks for an
 * object, then feeds each key and its value to parseField. parseField fills id, the isBuy and
 * isFee flags as ints, and the three strings, ignoring other keys. serialize writes the numbers
 * every time and the strings only when they are set.
 */
package com.ju.sdk.message.mqtt.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataHallInfo$MediaChosenBean$$JsonObjectMapper extends JsonMapper<DataHallInfo.MediaChosenBean> {
  @Override
  public DataHallInfo.MediaChosenBean parse(JsonParser jsonParser) throws IOException {
    DataHallInfo.MediaChosenBean instance = new DataHallInfo.MediaChosenBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Null is returned for anything that is not an object, and an array value is skipped whole.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Passes over any object or array the field handler did not read, which keeps the loop on
      // field-name tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataHallInfo.MediaChosenBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("isBuy".equals(fieldName)) {
      // The flags are ints, so a JSON true or false reads as 1 or 0, and a string such as 1 is
      // parsed as a number.
      instance.isBuy = jsonParser.getValueAsInt();
    } else if ("isFee".equals(fieldName)) {
      instance.isFee = jsonParser.getValueAsInt();
    } else if ("leftTopIconUrl".equals(fieldName)) {
      instance.leftTopIconUrl = jsonParser.getValueAsString(null);
    } else if ("posterUrl".equals(fieldName)) {
      instance.posterUrl = jsonParser.getValueAsString(null);
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataHallInfo.MediaChosenBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Unset numbers still go out as 0, so a bean never filled from JSON serializes with id, isBuy
    // and isFee all 0.
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("isBuy", object.isBuy);
    jsonGenerator.writeNumberField("isFee", object.isFee);
    if (object.leftTopIconUrl != null) {
      jsonGenerator.writeStringField("leftTopIconUrl", object.leftTopIconUrl);
    }
    if (object.posterUrl != null) {
      jsonGenerator.writeStringField("posterUrl", object.posterUrl);
    }
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
