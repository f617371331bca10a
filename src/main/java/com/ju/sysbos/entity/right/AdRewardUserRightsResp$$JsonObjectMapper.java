/*
 * Maps the AdRewardUserRightsResp envelope to and from JSON. The data field is read and written
 * through the AdRewardData mapper. There is no parent mapper, so parse ignores field names other
 * than data, msg and resultCode.
 */
package com.ju.sysbos.entity.right;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AdRewardUserRightsResp$$JsonObjectMapper extends JsonMapper<AdRewardUserRightsResp> {
  /**
   * The nested mapper is fetched once and reused for every data value.
   */
  private static final JsonMapper<AdRewardUserRightsResp.AdRewardData> adRewardDataMapper = LoganSquare.mapperFor(AdRewardUserRightsResp.AdRewardData.class);  public AdRewardUserRightsResp parse(JsonParser jsonParser) throws IOException {
    AdRewardUserRightsResp instance = new AdRewardUserRightsResp();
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

  public void parseField(AdRewardUserRightsResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // If data is JSON null or not an object, the nested parse returns null and data stays null.
      instance.data = adRewardDataMapper.parse(jsonParser);
    } else if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as an int, for example null or a
      // non-numeric string.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  public void serialize(AdRewardUserRightsResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      adRewardDataMapper.serialize(object.data, jsonGenerator, true);
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    // resultCode is a primitive, so it is always written, even as 0.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
