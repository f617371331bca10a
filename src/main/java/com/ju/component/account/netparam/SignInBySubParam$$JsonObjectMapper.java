/*
 * Converts SignInBySubParam to and from JSON. parse steps through one JSON object and passes each
 * key and value to parseField. parseField matches ten own keys, nine of them plain strings, and
 * hands everything else to the BaseAccountParam mapper. serialize writes the non-null own fields
 * in a fixed alphabetical order and then lets the parent mapper add its fields to the same object.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SignInBySubParam$$JsonObjectMapper extends JsonMapper<SignInBySubParam> {
  /**
   * Superclass mapper, obtained once at class load; parseField and serialize fall back to it for
   * inherited keys.
   */
  private static final JsonMapper<BaseAccountParam> parentObjectMapper = LoganSquare.mapperFor(BaseAccountParam.class);

  @Override
  public SignInBySubParam parse(JsonParser jsonParser) throws IOException {
    SignInBySubParam instance = new SignInBySubParam();
    // A parser that has not read anything yet is advanced once; a parser already on a token, as
    // when called from an enclosing mapper, is not moved.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object start, e.g. JSON null or an array, is skipped in full and the method
    // returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends at the object's closing brace; each pass starts on a key token.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value before dispatch.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, any object or array it left unread is skipped so the next pass starts on
      // a key; scalars are unaffected.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SignInBySubParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appKey".equals(fieldName)) {
      instance.appKey = jsonParser.getValueAsString(null);
    } else if ("customerCode".equals(fieldName)) {
      instance.customerCode = jsonParser.getValueAsString(null);
    } else if ("devSerial".equals(fieldName)) {
      instance.devSerial = jsonParser.getValueAsString(null);
    } else if ("extDevId".equals(fieldName)) {
      instance.extDevId = jsonParser.getValueAsString(null);
    } else if ("loginTime".equals(fieldName)) {
      instance.loginTime = jsonParser.getValueAsString(null);
    } else if ("platformId".equals(fieldName)) {
      instance.platformId = jsonParser.getValueAsString(null);
    } else if ("policyType".equals(fieldName)) {
      // An explicit JSON null overwrites the default "1" with null; an absent key keeps "1".
      instance.policyType = jsonParser.getValueAsString(null);
    } else if ("statisticsScene".equals(fieldName)) {
      instance.statisticsScene = jsonParser.getValueAsString(null);
    } else if ("subscriberId".equals(fieldName)) {
      instance.subscriberId = jsonParser.getValueAsString(null);
    } else if ("thirdParamExt".equals(fieldName)) {
      instance.thirdParamExt = jsonParser.getValueAsString(null);
    } else {
      // Keys that match none of the ten fields above, including unknown ones, go to the parent
      // mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SignInBySubParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each string field is written only when non-null, so nulls are left out of the output rather
    // than written as JSON null.
    if (object.appKey != null) {
      jsonGenerator.writeStringField("appKey", object.appKey);
    }
    if (object.customerCode != null) {
      jsonGenerator.writeStringField("customerCode", object.customerCode);
    }
    if (object.devSerial != null) {
      jsonGenerator.writeStringField("devSerial", object.devSerial);
    }
    if (object.extDevId != null) {
      jsonGenerator.writeStringField("extDevId", object.extDevId);
    }
    if (object.loginTime != null) {
      jsonGenerator.writeStringField("loginTime", object.loginTime);
    }
    if (object.platformId != null) {
      jsonGenerator.writeStringField("platformId", object.platformId);
    }
    if (object.policyType != null) {
      jsonGenerator.writeStringField("policyType", object.policyType);
    }
    if (object.statisticsScene != null) {
      jsonGenerator.writeStringField("statisticsScene", object.statisticsScene);
    }
    if (object.subscriberId != null) {
      jsonGenerator.writeStringField("subscriberId", object.subscriberId);
    }
    if (object.thirdParamExt != null) {
      jsonGenerator.writeStringField("thirdParamExt", object.thirdParamExt);
    }
    // false makes the parent write only its fields, so they appear after the ones above without
    // extra braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
