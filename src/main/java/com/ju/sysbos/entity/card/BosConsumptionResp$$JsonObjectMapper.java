/*
 * Converts BosConsumptionResp to and from JSON with LoganSquare. parse reads one JSON object field
 * by field through parseField, which sets the five known fields and drops every other name, since
 * this mapper has no parent to delegate to. serialize writes the fields back, leaving out null
 * strings but always writing both ints.
 */
package com.ju.sysbos.entity.card;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BosConsumptionResp$$JsonObjectMapper extends JsonMapper<BosConsumptionResp> {
  @Override
  public BosConsumptionResp parse(JsonParser jsonParser) throws IOException {
    BosConsumptionResp instance = new BosConsumptionResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level null or non-object value yields null, not a response holding default values.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any nested object or array, including the values of ignored fields, so
      // the loop stays on field-name tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BosConsumptionResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // getValueAsInt turns numeric text such as "200" into 200 and gives 0 for null or values it
      // cannot convert, so a 0 code looks the same as a missing one.
      instance.code = jsonParser.getValueAsInt();
    } else if ("gotoParams".equals(fieldName)) {
      instance.gotoParams = jsonParser.getValueAsString(null);
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("status".equals(fieldName)) {
      // With no else branch, unrecognised names are dropped, and parse skips their values.
      instance.status = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BosConsumptionResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A primitive int has no null, so code and resultCode are always written, as 0 when never set.
    jsonGenerator.writeNumberField("code", object.code);
    if (object.gotoParams != null) {
      jsonGenerator.writeStringField("gotoParams", object.gotoParams);
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
