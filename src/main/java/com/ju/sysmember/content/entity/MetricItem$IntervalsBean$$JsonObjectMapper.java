/*
 * Maps MetricItem.IntervalsBean, a pair of int bounds start and end, to and from a JSON object.
 * parse reads both bounds through Jackson's coercing getValueAsInt and ignores other keys.
 * serialize always writes both numbers, end first, because primitive fields cannot be absent.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MetricItem$IntervalsBean$$JsonObjectMapper extends JsonMapper<MetricItem.IntervalsBean> {

  @Override
  public MetricItem.IntervalsBean parse(JsonParser jsonParser) throws IOException {
    MetricItem.IntervalsBean instance = new MetricItem.IntervalsBean();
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
  public void parseField(MetricItem.IntervalsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("end".equals(fieldName)) {
      // A JSON null, a missing key or text that is not a number leaves 0. A numeric string such as
      // "30" is coerced to 30, and a decimal such as 1.9 is truncated to 1.
      instance.end = jsonParser.getValueAsInt();
    } else if ("start".equals(fieldName)) {
      instance.start = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(MetricItem.IntervalsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // An interval that was never set is written as {"end":0,"start":0}, so after a round trip a
    // missing bound looks the same as an explicit zero.
    jsonGenerator.writeNumberField("end", object.end);
    jsonGenerator.writeNumberField("start", object.start);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
