/*
 * Reads and writes SportAppointPassbackBean.DataEntity as a JSON object whose only recognised key
 * is customerId. parse follows the same token walk as the outer mapper and returns null when the
 * value is not an object.
 */
package com.ju.vod.main.detail.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SportAppointPassbackBean$DataEntity$$JsonObjectMapper extends JsonMapper<SportAppointPassbackBean.DataEntity> {
  @Override
  public SportAppointPassbackBean.DataEntity parse(JsonParser jsonParser) throws IOException {
    SportAppointPassbackBean.DataEntity instance = new SportAppointPassbackBean.DataEntity();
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
      // Skips the nested content of other keys, so {"x":{"y":1},"customerId":"c7"} still yields
      // customerId c7.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SportAppointPassbackBean.DataEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("customerId".equals(fieldName)) {
      // A JSON null gives null, and a number gives its text, so 42 becomes "42".
      instance.customerId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SportAppointPassbackBean.DataEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.customerId != null) {
      // A null customerId writes an empty object when braces are requested.
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
