/*
 * Maps RankResp.ContentBean to and from a JSON object: a customerId string and the three long
 * counters rankMax, rankNow and scoreMax. parse returns null for non-objects and reads the four
 * known keys through Jackson's coercing getters. serialize leaves out customerId when it is null
 * but always writes the three numbers.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RankResp$ContentBean$$JsonObjectMapper extends JsonMapper<RankResp.ContentBean> {

  @Override
  public RankResp.ContentBean parse(JsonParser jsonParser) throws IOException {
    RankResp.ContentBean instance = new RankResp.ContentBean();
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
  public void parseField(RankResp.ContentBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("customerId".equals(fieldName)) {
      instance.customerId = jsonParser.getValueAsString(null);
    } else if ("rankMax".equals(fieldName)) {
      // The counters are primitive longs read with getValueAsLong. A JSON null or unconvertible
      // text gives 0, a numeric string such as "12" gives 12, and a missing key also leaves 0.
      instance.rankMax = jsonParser.getValueAsLong();
    } else if ("rankNow".equals(fieldName)) {
      instance.rankNow = jsonParser.getValueAsLong();
    } else if ("scoreMax".equals(fieldName)) {
      instance.scoreMax = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(RankResp.ContentBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    // The counters are written even when never set, so an empty bean serializes as
    // {"rankMax":0,"rankNow":0,"scoreMax":0}.
    jsonGenerator.writeNumberField("rankMax", object.rankMax);
    jsonGenerator.writeNumberField("rankNow", object.rankNow);
    jsonGenerator.writeNumberField("scoreMax", object.scoreMax);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
