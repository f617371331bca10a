/*
 * Reads and writes the RcvData object nested under "data", which holds receive settings and
 * third-party user details. It follows the same pattern as the outer mapper: parse loops over the
 * object's keys and delegates each one to parseField. serialize writes the three long and int
 * fields every time and each string field only when it is non-null. The outer mapper calls parse
 * with the parser already on the opening brace, and calls serialize with writeStartAndEnd set to
 * true, so this mapper emits its own braces.
 */
package com.ju.sysbos.entity.goldvip;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ThirdPartyRcvResp$RcvData$$JsonObjectMapper extends JsonMapper<ThirdPartyRcvResp.RcvData> {
  public ThirdPartyRcvResp.RcvData parse(JsonParser jsonParser) throws IOException {
    ThirdPartyRcvResp.RcvData instance = new ThirdPartyRcvResp.RcvData();
    // A token is already present when this is called from the outer mapper's parseField, so the
    // parser only advances for a fresh, top-level parse.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value under "data", such as null or a string, makes the outer field null rather
    // than an empty RcvData.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren keeps the loop aligned when a key holds an object or array that parseField
      // does not consume.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * String fields use getValueAsString(null): a JSON null, object or array gives null, while a
   * scalar becomes its text, so 30 becomes "30". Unmatched keys are skipped.
   */
  public void parseField(ThirdPartyRcvResp.RcvData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("qrcodeDuration".equals(fieldName)) {
      // getValueAsLong also accepts numeric text, so "120" gives 120. Null or unparseable text
      // gives 0.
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
      // A missing thirdUserBindStatus key leaves the int at its default of 0, the same as an
      // explicit JSON null.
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
    } else if ("ykQrcode".equals(fieldName)) {
      instance.ykQrcode = jsonParser.getValueAsString(null);
    }
  }

  /**
   * An instance with every string null still writes four numeric keys: qrcodeDuration,
   * rcvDeadline, thirdUserBindStatus and thirdUserType, each as 0.
   */
  public void serialize(ThirdPartyRcvResp.RcvData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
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
    // Keys are written in the same alphabetical order that parseField checks them. Parsing does
    // not depend on that order.
    jsonGenerator.writeNumberField("thirdUserType", object.thirdUserType);
    if (object.ykQrcode != null) {
      jsonGenerator.writeStringField("ykQrcode", object.ykQrcode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
