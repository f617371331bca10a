/*
 * Reads and writes UnionInfoResp.UnionPriceRel.PlanId, one entry of planIdList. parse walks the
 * key/value tokens into parseField, and serialize writes the keys back in a fixed order.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UnionInfoResp$UnionPriceRel$PlanId$$JsonObjectMapper extends JsonMapper<UnionInfoResp.UnionPriceRel.PlanId> {
  @Override
  public UnionInfoResp.UnionPriceRel.PlanId parse(JsonParser jsonParser) throws IOException {
    UnionInfoResp.UnionPriceRel.PlanId instance = new UnionInfoResp.UnionPriceRel.PlanId();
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
  public void parseField(UnionInfoResp.UnionPriceRel.PlanId instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched with case-sensitive equals, so "payPlatForm" and "payPlatform" fill two
    // separate int fields. Input carrying only one of them leaves the other at 0.
    if ("payPlatForm".equals(fieldName)) {
      instance.payPlatForm = jsonParser.getValueAsInt();
    } else if ("payPlatform".equals(fieldName)) {
      instance.payPlatform = jsonParser.getValueAsInt();
    } else if ("planId".equals(fieldName)) {
      instance.planId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UnionInfoResp.UnionPriceRel.PlanId object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Both integer keys are always written, so a PlanId read from {"payPlatform":3} is written
    // with payPlatForm 0 and payPlatform 3.
    jsonGenerator.writeNumberField("payPlatForm", object.payPlatForm);
    jsonGenerator.writeNumberField("payPlatform", object.payPlatform);
    // planId is left out when it is null.
    if (object.planId != null) {
      jsonGenerator.writeStringField("planId", object.planId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
