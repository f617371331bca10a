/*
 * Reads and writes the MediaChosenBean JSON object. parse confirms the value is an object and
 * feeds each key and value to parseField, which stores the six known fields and ignores all
 * others. serialize emits the fields in the same key order. Any value other than an object parses
 * to null.
 */
package com.ju.sysonline.homepage.entity;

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
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataHallInfo.MediaChosenBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // id is read as a long, so values beyond the int range survive, while isBuy and isFee are read
    // as ints. Each of the three falls back to 0 when it is missing, null or non-numeric.
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("isBuy".equals(fieldName)) {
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
    // The three number fields are always written, so a bean parsed from {} serializes with id,
    // isBuy and isFee all 0. The three string fields are written only when they are set.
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
