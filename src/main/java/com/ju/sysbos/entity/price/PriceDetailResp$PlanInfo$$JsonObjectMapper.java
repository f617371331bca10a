/*
 * Reads and writes one PlanInfo object per element of the planIdList array. parse fills an int
 * payPlatform and a string planId through parseField, and serialize writes them back.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PriceDetailResp$PlanInfo$$JsonObjectMapper extends JsonMapper<PriceDetailResp.PlanInfo> {

  @Override public PriceDetailResp.PlanInfo parse(JsonParser jsonParser) throws IOException {
    PriceDetailResp.PlanInfo instance = new PriceDetailResp.PlanInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null element returns null and becomes a null entry in the caller's list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value of an unknown field.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public void parseField(PriceDetailResp.PlanInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("payPlatform".equals(fieldName)) {
      // A single int here, read as 0 when null or non-numeric, e.g. "2" gives 2.
      int object = jsonParser.getValueAsInt();
      instance.payPlatform = object;
    } else if ("planId".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.planId = object;
    }
  }

  @Override public void serialize(PriceDetailResp.PlanInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // payPlatform is written even when 0; planId is written only when non-null.
    jsonGenerator.writeNumberField("payPlatform", object.payPlatform);
    if (object.planId != null) {
      jsonGenerator.writeStringField("planId", object.planId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
