/*
 * Converts one LogoutVipResp.VipInfo between JSON and its fields productCode, vipName and vipId.
 * The VipData mapper calls it once per array element, and its parse returns null for any element
 * that is not a JSON object.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * com.ju.component.account.netresponse.LogoutVipResp.VipInfo's json mapper
 */
public final class LogoutVipResp$VipInfo$$JsonObjectMapper extends JsonMapper<LogoutVipResp.VipInfo> {

  @Override
  public LogoutVipResp.VipInfo parse(JsonParser jsonParser) throws IOException {
    LogoutVipResp.VipInfo instance = new LogoutVipResp.VipInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends at this object's own END_OBJECT, so the parser is left on that token for the
    // enclosing array loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LogoutVipResp.VipInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("productCode".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null, an object or an array. Numbers and
      // booleans come back as their text, so 42 becomes "42".
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("vipId".equals(fieldName)) {
      // A quoted number such as "7" is parsed to 7. A null or other non-numeric text gives 0.
      instance.vipId = jsonParser.getValueAsInt();
    } else if ("vipName".equals(fieldName)) {
      instance.vipName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LogoutVipResp.VipInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out of the output. vipId is always written, so an id that was never
    // set appears as 0.
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    jsonGenerator.writeNumberField("vipId", object.vipId);
    if (object.vipName != null) {
      jsonGenerator.writeStringField("vipName", object.vipName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
