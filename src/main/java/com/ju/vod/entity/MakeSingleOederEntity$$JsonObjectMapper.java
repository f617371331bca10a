/*
 * Reads and writes MakeSingleOederEntity as JSON for LoganSquare, going through the entity's
 * getters and setters because its fields are private. parse steps through one object and lets
 * parseField call the setter for each key it recognises; serialize writes the keys in alphabetical
 * order.
 */
package com.ju.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MakeSingleOederEntity$$JsonObjectMapper extends JsonMapper<MakeSingleOederEntity> {
  @Override
  public MakeSingleOederEntity parse(JsonParser jsonParser) throws IOException {
    com.ju.vod.entity.MakeSingleOederEntity instance = new com.ju.vod.entity.MakeSingleOederEntity();
    // Moves onto the first token when the parser has not been advanced yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, for example a JSON array, is skipped and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any nested value so that the loop's next token is the next key or the
      // closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MakeSingleOederEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Numeric keys go through getValueAsInt or getValueAsLong, which also convert numeric strings
    // and fall back to 0 for values they cannot convert; for example "fee":"1500" sets fee to
    // 1500. Keys that match no branch are ignored.
    if ("days".equals(fieldName)) {
      instance.setDays(jsonParser.getValueAsInt());
    } else if ("endTime".equals(fieldName)) {
      instance.setEndTime(jsonParser.getValueAsLong());
    } else if ("fee".equals(fieldName)) {
      instance.setFee(jsonParser.getValueAsLong());
    } else if ("orderId".equals(fieldName)) {
      instance.setOrderId(jsonParser.getValueAsString(null));
    } else if ("payDeadline".equals(fieldName)) {
      instance.setPayDeadline(jsonParser.getValueAsLong());
    } else if ("payNotifyUrl".equals(fieldName)) {
      instance.setPayNotifyUrl(jsonParser.getValueAsString(null));
    } else if ("startTime".equals(fieldName)) {
      instance.setStartTime(jsonParser.getValueAsLong());
    } else if ("tmallOrderUrl".equals(fieldName)) {
      instance.setTmallOrderUrl(jsonParser.getValueAsString(null));
    } else if ("tmallSign".equals(fieldName)) {
      instance.setTmallSign(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(MakeSingleOederEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The five number fields (days, endTime, fee, payDeadline, startTime) are always written, so
    // ones that were never set come out as 0; only the strings are skipped when null.
    jsonGenerator.writeNumberField("days", object.getDays());
    jsonGenerator.writeNumberField("endTime", object.getEndTime());
    jsonGenerator.writeNumberField("fee", object.getFee());
    if (object.getOrderId() != null) {
      jsonGenerator.writeStringField("orderId", object.getOrderId());
    }
    jsonGenerator.writeNumberField("payDeadline", object.getPayDeadline());
    if (object.getPayNotifyUrl() != null) {
      jsonGenerator.writeStringField("payNotifyUrl", object.getPayNotifyUrl());
    }
    jsonGenerator.writeNumberField("startTime", object.getStartTime());
    if (object.getTmallOrderUrl() != null) {
      jsonGenerator.writeStringField("tmallOrderUrl", object.getTmallOrderUrl());
    }
    if (object.getTmallSign() != null) {
      jsonGenerator.writeStringField("tmallSign", object.getTmallSign());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
