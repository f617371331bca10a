/*
 * Reads and writes one ActivityScript object, as called per element of the activityScripts array.
 * parse feeds each field to parseField, which fills the two string fields, and serialize writes
 * them back when non-null.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PriceDetailResp$ActivityScript$$JsonObjectMapper extends JsonMapper<PriceDetailResp.ActivityScript> {

  @Override public PriceDetailResp.ActivityScript parse(JsonParser jsonParser) throws IOException {
    PriceDetailResp.ActivityScript instance = new PriceDetailResp.ActivityScript();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null element yields null here and becomes a null list entry in the caller.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unknown field with an object or array value is skipped whole, so the next token read is
      // a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public void parseField(PriceDetailResp.ActivityScript instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("packageVipInfoPriceAfterScript".equals(fieldName)) {
      // A JSON null, object or array value stores null; a number or boolean is stored as its text.
      String object = jsonParser.getValueAsString(null);
      instance.packageVipInfoPriceAfterScript = object;
    } else if ("packageVipInfoPriceScript".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.packageVipInfoPriceScript = object;
    }
  }

  @Override public void serialize(PriceDetailResp.ActivityScript object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both fields are optional on output, so an instance with both null serializes as {}.
    if (object.packageVipInfoPriceAfterScript != null) {
      jsonGenerator.writeStringField("packageVipInfoPriceAfterScript", object.packageVipInfoPriceAfterScript);
    }
    if (object.packageVipInfoPriceScript != null) {
      jsonGenerator.writeStringField("packageVipInfoPriceScript", object.packageVipInfoPriceScript);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
