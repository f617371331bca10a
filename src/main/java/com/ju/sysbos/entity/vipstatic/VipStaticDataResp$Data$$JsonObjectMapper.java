/*
 * Converts one VipStaticDataResp.Data entry to and from JSON; the VipStaticDataResp mapper uses it
 * for each vipList element. parse returns null for any input that is not an object. parseField
 * sets only the four known fields, and skipChildren in parse steps over the nested values of any
 * other names. serialize leaves out null strings but always writes vipId.
 */
package com.ju.sysbos.entity.vipstatic;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VipStaticDataResp$Data$$JsonObjectMapper extends JsonMapper<VipStaticDataResp.Data> {
  @Override
  public VipStaticDataResp.Data parse(JsonParser jsonParser) throws IOException {
    VipStaticDataResp.Data instance = new VipStaticDataResp.Data();
    // A null current token means a fresh parser. Inside vipList the parser already sits on the
    // element's first token, so no step is taken.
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
  public void parseField(VipStaticDataResp.Data instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("logo".equals(fieldName)) {
      instance.logo = jsonParser.getValueAsString(null);
    } else if ("playRemind".equals(fieldName)) {
      instance.playRemind = jsonParser.getValueAsString(null);
    } else if ("playRightsBg".equals(fieldName)) {
      instance.playRightsBg = jsonParser.getValueAsString(null);
    } else if ("vipId".equals(fieldName)) {
      instance.vipId = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(VipStaticDataResp.Data object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.logo != null) {
      jsonGenerator.writeStringField("logo", object.logo);
    }
    if (object.playRemind != null) {
      jsonGenerator.writeStringField("playRemind", object.playRemind);
    }
    if (object.playRightsBg != null) {
      jsonGenerator.writeStringField("playRightsBg", object.playRightsBg);
    }
    // vipId is a primitive long, so it is written even when it is 0, for example for an entry
    // parsed without a vipId key.
    jsonGenerator.writeNumberField("vipId", object.vipId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
