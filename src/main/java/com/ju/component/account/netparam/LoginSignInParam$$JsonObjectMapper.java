/*
 * Reads and writes LoginSignInParam as JSON. parse walks one object and passes each field to
 * parseField, which checks the thirteen own names in alphabetical order and hands any other name
 * to the BaseAccountParam mapper. serialize writes the eleven string fields only when non-null and
 * the two int fields always. It then lets the parent mapper append the inherited fields inside the
 * same object, so the object's own keys come before the inherited ones.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoginSignInParam$$JsonObjectMapper extends JsonMapper<LoginSignInParam> {

  /**
   * Shared static mapper for the inherited fields.
   */
  private static final JsonMapper<BaseAccountParam> parentObjectMapper = LoganSquare.mapperFor(BaseAccountParam.class);

  @Override
  public LoginSignInParam parse(JsonParser jsonParser) throws IOException {
    LoginSignInParam instance = new LoginSignInParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, e.g. a bare string or an array, is skipped, and null is returned.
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
  public void parseField(LoginSignInParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are matched exactly and case-sensitively; a key like "LoginName" misses every branch
    // and goes to the parent mapper.
    if ("accCategory".equals(fieldName)) {
      instance.accCategory = jsonParser.getValueAsString(null);
    } else if ("antiBlack".equals(fieldName)) {
      instance.antiBlack = jsonParser.getValueAsString(null);
    } else if ("appKey".equals(fieldName)) {
      instance.appKey = jsonParser.getValueAsString(null);
    } else if ("authCode".equals(fieldName)) {
      instance.authCode = jsonParser.getValueAsString(null);
    } else if ("devSerial".equals(fieldName)) {
      instance.devSerial = jsonParser.getValueAsString(null);
    } else if ("extDevId".equals(fieldName)) {
      instance.extDevId = jsonParser.getValueAsString(null);
    } else if ("loginName".equals(fieldName)) {
      instance.loginName = jsonParser.getValueAsString(null);
    } else if ("password".equals(fieldName)) {
      instance.password = jsonParser.getValueAsString(null);
    } else if ("policyType".equals(fieldName)) {
      // A JSON policyType overwrites the default "1"; if the key is absent, the default stays,
      // because the instance was built with it.
      instance.policyType = jsonParser.getValueAsString(null);
    } else if ("qrCodeFlag".equals(fieldName)) {
      // getValueAsInt turns a numeric string like "1" into 1 and anything unreadable into 0.
      instance.qrCodeFlag = jsonParser.getValueAsInt();
    } else if ("requestSource".equals(fieldName)) {
      instance.requestSource = jsonParser.getValueAsInt();
    } else if ("statisticsScene".equals(fieldName)) {
      instance.statisticsScene = jsonParser.getValueAsString(null);
    } else if ("thirdParamExt".equals(fieldName)) {
      instance.thirdParamExt = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LoginSignInParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.accCategory != null) {
      jsonGenerator.writeStringField("accCategory", object.accCategory);
    }
    if (object.antiBlack != null) {
      jsonGenerator.writeStringField("antiBlack", object.antiBlack);
    }
    if (object.appKey != null) {
      jsonGenerator.writeStringField("appKey", object.appKey);
    }
    if (object.authCode != null) {
      jsonGenerator.writeStringField("authCode", object.authCode);
    }
    if (object.devSerial != null) {
      jsonGenerator.writeStringField("devSerial", object.devSerial);
    }
    if (object.extDevId != null) {
      jsonGenerator.writeStringField("extDevId", object.extDevId);
    }
    if (object.loginName != null) {
      jsonGenerator.writeStringField("loginName", object.loginName);
    }
    if (object.password != null) {
      jsonGenerator.writeStringField("password", object.password);
    }
    // A new object writes "policyType":"1" because of the field default; setting the field to null
    // drops the key.
    if (object.policyType != null) {
      jsonGenerator.writeStringField("policyType", object.policyType);
    }
    // Both ints are written unconditionally: a new object emits "qrCodeFlag":0 and
    // "requestSource":1.
    jsonGenerator.writeNumberField("qrCodeFlag", object.qrCodeFlag);
    jsonGenerator.writeNumberField("requestSource", object.requestSource);
    if (object.statisticsScene != null) {
      jsonGenerator.writeStringField("statisticsScene", object.statisticsScene);
    }
    if (object.thirdParamExt != null) {
      jsonGenerator.writeStringField("thirdParamExt", object.thirdParamExt);
    }
    // Passing false stops the parent mapper from opening its own object, so the inherited fields
    // join this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    // The object is closed only when it was opened here; with false, the caller owns both braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
