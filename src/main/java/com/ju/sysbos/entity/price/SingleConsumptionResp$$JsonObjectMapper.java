/*
 * Maps a SingleConsumptionResp to and from JSON, with a message and two primitive int codes. parse
 * feeds each field to parseField, and serialize writes them back.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SingleConsumptionResp$$JsonObjectMapper extends JsonMapper<SingleConsumptionResp> {

  public SingleConsumptionResp parse(JsonParser jsonParser) throws IOException {
    SingleConsumptionResp instance = new SingleConsumptionResp();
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

  public void parseField(SingleConsumptionResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // The fields are primitive, so there is no null branch: getValueAsInt turns a JSON null or
      // non-numeric text into 0.
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("subErrCode".equals(fieldName)) {
      instance.subErrCode = jsonParser.getValueAsInt();
    }
  }

  public void serialize(SingleConsumptionResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    // Both codes are written whatever their value, so {"msg":"ok"} parses and is written back as
    // {"msg":"ok","resultCode":0,"subErrCode":0}.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    jsonGenerator.writeNumberField("subErrCode", object.subErrCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
