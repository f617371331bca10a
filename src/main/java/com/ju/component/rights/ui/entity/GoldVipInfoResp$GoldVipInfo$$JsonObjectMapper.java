/*
 * Reads and writes the nested GoldVipInfo object, for use by the outer response mapper. parse
 * checks for an opening brace, then passes each field name and value to parseField, which matches
 * ten known keys and ignores any others. serialize always writes the int fields but writes a
 * string field only when it is non-null. A round trip therefore turns a missing number into 0 but
 * leaves a missing string missing.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GoldVipInfoResp$GoldVipInfo$$JsonObjectMapper extends JsonMapper<GoldVipInfoResp.GoldVipInfo> {
  @Override
  public GoldVipInfoResp.GoldVipInfo parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check and is simply dropped if the input is not an
    // object.
    GoldVipInfoResp.GoldVipInfo instance = new GoldVipInfoResp.GoldVipInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Ends at this object's own closing brace; nested values are skipped whole, so an inner
    // END_OBJECT never stops the loop early.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps onto the value so that parseField reads the value, not the field name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed after parseField for unknown keys whose value is an object or array; without it,
      // their inner tokens would be read as field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GoldVipInfoResp.GoldVipInfo instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    // A name that matches no branch sets nothing, and parse then skips its value.
    if ("autoReceivedSubTitle".equals(fieldName)) {
      // getValueAsString(null) yields null for JSON null and for an object or array value, which
      // serialize will then leave out.
      instance.autoReceivedSubTitle = jsonParser.getValueAsString(null);
    } else if ("giftReceiveStatus".equals(fieldName)) {
      // Numeric strings are converted too, so "giftReceiveStatus":"3" gives 3, while
      // "giftReceiveStatus":null leaves 0.
      instance.giftReceiveStatus = jsonParser.getValueAsInt();
    } else if ("receivedFailedSubTitle".equals(fieldName)) {
      instance.receivedFailedSubTitle = jsonParser.getValueAsString(null);
    } else if ("thirdUserHeadImg".equals(fieldName)) {
      instance.thirdUserHeadImg = jsonParser.getValueAsString(null);
    } else if ("thirdUserNickName".equals(fieldName)) {
      instance.thirdUserNickName = jsonParser.getValueAsString(null);
    } else if ("thirdUserType".equals(fieldName)) {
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
    // Lets the caller choose whether this object gets its own braces; the outer mapper passes true
    // after writing the "goldVipInfo" name.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // String fields are written only when non-null, so a null never appears as a JSON null value.
    if (object.autoReceivedSubTitle != null) {
      jsonGenerator.writeStringField("autoReceivedSubTitle", object.autoReceivedSubTitle);
    }
    // Written unconditionally; an unset int field comes out as 0.
    jsonGenerator.writeNumberField("giftReceiveStatus", object.giftReceiveStatus);
    if (object.receivedFailedSubTitle != null) {
      jsonGenerator.writeStringField("receivedFailedSubTitle", object.receivedFailedSubTitle);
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
    // Must match the writeStartObject above, or the generator is left inside an open object.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
