/*
 * Maps RcvData to and from a flat JSON object whose values are strings and numbers. parse checks
 * that the parser is on an object start, then reads field names one by one and routes each value
 * through parseField's chain of name comparisons. Names it does not match are passed over.
 * serialize writes the keys in alphabetical order, drops null strings and always writes the
 * numeric fields.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ThirdPartyRcvResp$RcvData$$JsonObjectMapper extends JsonMapper<ThirdPartyRcvResp.RcvData> {
  @Override
  public ThirdPartyRcvResp.RcvData parse(JsonParser jsonParser) throws IOException {
    ThirdPartyRcvResp.RcvData instance = new ThirdPartyRcvResp.RcvData();
    // On a fresh parser no token has been read yet, so this step moves onto the opening brace.
    // When called from the outer mapper, the parser already sits on the value's first token and
    // this is skipped.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, JSON null included, returns null. skipChildren consumes an array value
    // so the caller resumes after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a FIELD_NAME and then steps onto its value. The loop ends on this object's
    // END_OBJECT, which is where the outer mapper's skipChildren later finds the parser.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ThirdPartyRcvResp.RcvData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Matching is exact and case-sensitive. A repeated key overwrites the earlier value, so the
    // last occurrence wins.
    if ("bindGiftReceiveBg".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null and for an object or array value. It
      // turns a number or boolean into text, so 5 becomes "5".
      instance.bindGiftReceiveBg = jsonParser.getValueAsString(null);
    } else if ("bindGiftReceiveTitle".equals(fieldName)) {
      instance.bindGiftReceiveTitle = jsonParser.getValueAsString(null);
    } else if ("firstGiftReceiveTitle".equals(fieldName)) {
      instance.firstGiftReceiveTitle = jsonParser.getValueAsString(null);
    } else if ("isFirstReceive".equals(fieldName)) {
      // A numeric string such as "1" is parsed to 1. A JSON null or unparsable text gives 0.
      instance.isFirstReceive = jsonParser.getValueAsInt();
    } else if ("qrcodeDuration".equals(fieldName)) {
      // Read as a long, so a value beyond int range such as 3000000000 is kept whole.
      instance.qrcodeDuration = jsonParser.getValueAsLong();
    } else if ("rcvBtmTip".equals(fieldName)) {
      instance.rcvBtmTip = jsonParser.getValueAsString(null);
    } else if ("rcvDeadline".equals(fieldName)) {
      instance.rcvDeadline = jsonParser.getValueAsLong();
    } else if ("rcvMethod".equals(fieldName)) {
      instance.rcvMethod = jsonParser.getValueAsString(null);
    } else if ("rcvTopTip".equals(fieldName)) {
      instance.rcvTopTip = jsonParser.getValueAsString(null);
    } else if ("rcvUrl".equals(fieldName)) {
      instance.rcvUrl = jsonParser.getValueAsString(null);
    } else if ("thirdUserBindStatus".equals(fieldName)) {
      instance.thirdUserBindStatus = jsonParser.getValueAsInt();
    } else if ("thirdUserEmail".equals(fieldName)) {
      instance.thirdUserEmail = jsonParser.getValueAsString(null);
    } else if ("thirdUserHeadImg".equals(fieldName)) {
      instance.thirdUserHeadImg = jsonParser.getValueAsString(null);
    } else if ("thirdUserNickName".equals(fieldName)) {
      instance.thirdUserNickName = jsonParser.getValueAsString(null);
    } else if ("thirdUserPhone".equals(fieldName)) {
      instance.thirdUserPhone = jsonParser.getValueAsString(null);
    } else if ("thirdUserType".equals(fieldName)) {
      instance.thirdUserType = jsonParser.getValueAsInt();
    } else if ("userEmailDesc".equals(fieldName)) {
      instance.userEmailDesc = jsonParser.getValueAsString(null);
    } else if ("userNickNameDesc".equals(fieldName)) {
      instance.userNickNameDesc = jsonParser.getValueAsString(null);
    } else if ("userPhoneDesc".equals(fieldName)) {
      instance.userPhoneDesc = jsonParser.getValueAsString(null);
    } else if ("userRenewDesc".equals(fieldName)) {
      instance.userRenewDesc = jsonParser.getValueAsString(null);
    } else if ("vipType".equals(fieldName)) {
      instance.vipType = jsonParser.getValueAsInt();
    } else if ("ykQrcode".equals(fieldName)) {
      instance.ykQrcode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ThirdPartyRcvResp.RcvData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bindGiftReceiveBg != null) {
      jsonGenerator.writeStringField("bindGiftReceiveBg", object.bindGiftReceiveBg);
    }
    if (object.bindGiftReceiveTitle != null) {
      jsonGenerator.writeStringField("bindGiftReceiveTitle", object.bindGiftReceiveTitle);
    }
    if (object.firstGiftReceiveTitle != null) {
      jsonGenerator.writeStringField("firstGiftReceiveTitle", object.firstGiftReceiveTitle);
    }
    // Numeric fields have no absent state, so they are always written, and a value missing on
    // input comes out as 0.
    jsonGenerator.writeNumberField("isFirstReceive", object.isFirstReceive);
    jsonGenerator.writeNumberField("qrcodeDuration", object.qrcodeDuration);
    if (object.rcvBtmTip != null) {
      jsonGenerator.writeStringField("rcvBtmTip", object.rcvBtmTip);
    }
    jsonGenerator.writeNumberField("rcvDeadline", object.rcvDeadline);
    if (object.rcvMethod != null) {
      jsonGenerator.writeStringField("rcvMethod", object.rcvMethod);
    }
    if (object.rcvTopTip != null) {
      jsonGenerator.writeStringField("rcvTopTip", object.rcvTopTip);
    }
    if (object.rcvUrl != null) {
      jsonGenerator.writeStringField("rcvUrl", object.rcvUrl);
    }
    jsonGenerator.writeNumberField("thirdUserBindStatus", object.thirdUserBindStatus);
    if (object.thirdUserEmail != null) {
      jsonGenerator.writeStringField("thirdUserEmail", object.thirdUserEmail);
    }
    if (object.thirdUserHeadImg != null) {
      jsonGenerator.writeStringField("thirdUserHeadImg", object.thirdUserHeadImg);
    }
    if (object.thirdUserNickName != null) {
      jsonGenerator.writeStringField("thirdUserNickName", object.thirdUserNickName);
    }
    if (object.thirdUserPhone != null) {
      jsonGenerator.writeStringField("thirdUserPhone", object.thirdUserPhone);
    }
    jsonGenerator.writeNumberField("thirdUserType", object.thirdUserType);
    if (object.userEmailDesc != null) {
      jsonGenerator.writeStringField("userEmailDesc", object.userEmailDesc);
    }
    if (object.userNickNameDesc != null) {
      jsonGenerator.writeStringField("userNickNameDesc", object.userNickNameDesc);
    }
    if (object.userPhoneDesc != null) {
      jsonGenerator.writeStringField("userPhoneDesc", object.userPhoneDesc);
    }
    if (object.userRenewDesc != null) {
      jsonGenerator.writeStringField("userRenewDesc", object.userRenewDesc);
    }
    jsonGenerator.writeNumberField("vipType", object.vipType);
    if (object.ykQrcode != null) {
      jsonGenerator.writeStringField("ykQrcode", object.ykQrcode);
    }
    // When writeStartAndEnd is false, only the fields are written and the caller must open and
    // close the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
