/*
 * Reads and writes GoldVipInfoResp as JSON, including its nested goldVipInfo object, which goes to
 * the GoldVipInfo mapper from LoganSquare in both directions. parse and parseField walk the outer
 * object and ignore unknown names. serialize writes the scalars in name order, with the nested
 * object in between.
 */
package com.ju.sysbos.entity.goldvip;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GoldVipInfoResp$$JsonObjectMapper extends JsonMapper<GoldVipInfoResp> {
  /**
   * Fetched once when this class loads; both the nested parse and the nested serialize go through
   * it.
   */
  private static final JsonMapper<GoldVipInfoResp.GoldVipInfo> goldVipInfoMapper = LoganSquare.mapperFor(GoldVipInfoResp.GoldVipInfo.class);

  @Override
  public GoldVipInfoResp parse(JsonParser jsonParser) throws IOException {
    GoldVipInfoResp instance = new GoldVipInfoResp();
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
      // After the nested parse the parser sits on the inner object's closing brace, so this skip
      // does nothing there; it only matters for unread objects or arrays.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GoldVipInfoResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("errorCode".equals(fieldName)) {
      instance.errorCode = jsonParser.getValueAsInt();
    } else if ("errorMsg".equals(fieldName)) {
      instance.errorMsg = jsonParser.getValueAsString(null);
    } else if ("goldVipInfo".equals(fieldName)) {
      // The nested mapper starts on the inner START_OBJECT the loop already moved to and stops on
      // its END_OBJECT; a JSON null here gives a null goldVipInfo.
      instance.goldVipInfo = goldVipInfoMapper.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("signatureServer".equals(fieldName)) {
      instance.signatureServer = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GoldVipInfoResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("errorCode", object.errorCode);
    if (object.errorMsg != null) {
      jsonGenerator.writeStringField("errorMsg", object.errorMsg);
    }
    if (object.goldVipInfo != null) {
      // The name is written here, and because true is passed, the nested mapper opens and closes
      // its own braces.
      jsonGenerator.writeFieldName("goldVipInfo");
      goldVipInfoMapper.serialize(object.goldVipInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (object.signatureServer != null) {
      jsonGenerator.writeStringField("signatureServer", object.signatureServer);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
