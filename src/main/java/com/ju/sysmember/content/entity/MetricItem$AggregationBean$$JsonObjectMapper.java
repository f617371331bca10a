/*
 * Maps MetricItem.AggregationBean, which carries a single type string, to and from a JSON object.
 * parse returns null for non-objects, reads only the type key and skips every other value along
 * with its children. serialize writes type only when it is non-null, so an empty bean becomes {}
 * when braces are requested.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MetricItem$AggregationBean$$JsonObjectMapper extends JsonMapper<MetricItem.AggregationBean> {

  @Override
  public MetricItem.AggregationBean parse(JsonParser jsonParser) throws IOException {
    MetricItem.AggregationBean instance = new MetricItem.AggregationBean();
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
  public void parseField(MetricItem.AggregationBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any key other than type is ignored, and its value is skipped by the loop in parse even when
    // it is an object or array.
    if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MetricItem.AggregationBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
