/*
 * Reads and writes the nested GoldVipInfo object of GoldVipInfoResp, either on its own or when the
 * outer mapper calls it mid-stream. parse needs the parser unstarted or on the object's opening
 * brace. It fills three integer and four string fields through parseField and ignores other names.
 * serialize writes all seven names, omitting only null strings.
 */
package com.ju.sysbos.entity.goldvip;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GoldVipInfoResp$GoldVipInfo$$JsonObjectMapper extends JsonMapper<GoldVipInfoResp.GoldVipInfo> {
  @Override
  public GoldVipInfoResp.GoldVipInfo parse(JsonParser jsonParser) throws IOException {
    GoldVipInfoResp.GoldVipInfo instance = new GoldVipInfoResp.GoldVipInfo();
    // When called from the outer mapper the parser already sits on START_OBJECT, so this advance
    // is skipped and the loop starts inside the object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null, so a JSON null for goldVipInfo leaves the outer field null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value left unread by parseField, keeping the next nextToken on a
      // field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GoldVipInfoResp.GoldVipInfo instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("thirdUserHeadImg".equals(fieldName)) {
      instance.thirdUserHeadImg = jsonParser.getValueAsString(null);
    } else if ("thirdUserNickName".equals(fieldName)) {
      instance.thirdUserNickName = jsonParser.getValueAsString(null);
    } else if ("thirdUserType".equals(fieldName)) {
      // The three integer fields read as 0 when the value is null or not numeric.
      instance.thirdUserType = jsonParser.getValueAsInt();
    } else if ("vipGoto".equals(fieldName)) {
      instance.vipGoto = jsonParser.getValueAsString(null);
    } else if ("vipMessage".equals(fieldName)) {
      instance.vipMessage = jsonParser.getValueAsString(null);
    } else if ("vipStatus".equals(fieldName)) {
      instance.vipStatus = jsonParser.getValueAsInt();
    } else if ("vipType".equals(fieldName)) {
      instance.vipType = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(GoldVipInfoResp.GoldVipInfo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.thirdUserHeadImg != null) {
      jsonGenerator.writeStringField("thirdUserHeadImg", object.thirdUserHeadImg);
    }
    if (object.thirdUserNickName != null) {
      jsonGenerator.writeStringField("thirdUserNickName", object.thirdUserNickName);
    }
    jsonGenerator.writeNumberField("thirdUserType", object.thirdUserType);
    if (object.vipGoto != null) {
      jsonGenerator.writeStringField("vipGoto", object.vipGoto);
    }
    if (object.vipMessage != null) {
      jsonGenerator.writeStringField("vipMessage", object.vipMessage);
    }
    jsonGenerator.writeNumberField("vipStatus", object.vipStatus);
    jsonGenerator.writeNumberField("vipType", object.vipType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
