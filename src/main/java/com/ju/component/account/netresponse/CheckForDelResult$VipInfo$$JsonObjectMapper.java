/*
 * Maps CheckForDelResult.VipInfo between JSON and objects for the vipInfoList array. parseField
 * reads four string fields and two int fields by name, and serialize writes them back in the same
 * order. Names outside those six are ignored, and parse skips any object or array under them.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CheckForDelResult$VipInfo$$JsonObjectMapper extends JsonMapper<CheckForDelResult.VipInfo> {

  @Override
  public CheckForDelResult.VipInfo parse(JsonParser jsonParser) throws IOException {
    CheckForDelResult.VipInfo instance = new CheckForDelResult.VipInfo();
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
  public void parseField(CheckForDelResult.VipInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("license".equals(fieldName)) {
      instance.license = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      // getValueAsInt accepts numeric strings, so "2" gives 2, and gives 0 for null or text that
      // does not parse. A missing status also stays 0, so 0 cannot show whether the field was
      // sent.
      instance.status = jsonParser.getValueAsInt();
    } else if ("vipDesc".equals(fieldName)) {
      instance.vipDesc = jsonParser.getValueAsString(null);
    } else if ("vipName".equals(fieldName)) {
      instance.vipName = jsonParser.getValueAsString(null);
    } else if ("vipType".equals(fieldName)) {
      instance.vipType = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CheckForDelResult.VipInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Strings are left out when null, but status and vipType are always written, even at 0. A
    // parsed-then-serialized instance can therefore gain a "status":0 that was not in the input.
    if (object.license != null) {
      jsonGenerator.writeStringField("license", object.license);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    jsonGenerator.writeNumberField("status", object.status);
    if (object.vipDesc != null) {
      jsonGenerator.writeStringField("vipDesc", object.vipDesc);
    }
    if (object.vipName != null) {
      jsonGenerator.writeStringField("vipName", object.vipName);
    }
    jsonGenerator.writeNumberField("vipType", object.vipType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
