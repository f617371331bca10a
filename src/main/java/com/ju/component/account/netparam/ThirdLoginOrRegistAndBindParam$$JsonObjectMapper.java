/*
 * Maps ThirdLoginOrRegistAndBindParam to and from JSON. parse reads one object key by key and
 * dispatches each value through parseField. parseField handles fourteen own keys, thirteen as
 * strings and requestSource as an int, and passes anything else to the BaseAccountParam mapper.
 * serialize writes the non-null strings and the int unconditionally, then appends the parent's
 * fields inside the same object.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ThirdLoginOrRegistAndBindParam$$JsonObjectMapper extends JsonMapper<ThirdLoginOrRegistAndBindParam> {
  /**
   * Superclass mapper, loaded once; both directions delegate inherited keys to it.
   */
  private static final JsonMapper<BaseAccountParam> parentObjectMapper = LoganSquare.mapperFor(BaseAccountParam.class);

  @Override
  public ThirdLoginOrRegistAndBindParam parse(JsonParser jsonParser) throws IOException {
    ThirdLoginOrRegistAndBindParam instance = new ThirdLoginOrRegistAndBindParam();
    // Advances only a parser that has not read its first token, leaving one positioned by a caller
    // unchanged.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input such as JSON null or an array is skipped, and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Stops at the closing brace of this object; every pass begins on a key token.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value so that parseField reads the value.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array value parseField did not consume, so the next pass reads a
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ThirdLoginOrRegistAndBindParam instance, String fieldName,
                         JsonParser jsonParser) throws IOException {
    if ("accCategory".equals(fieldName)) {
      instance.accCategory = jsonParser.getValueAsString(null);
    } else if ("appKey".equals(fieldName)) {
      instance.appKey = jsonParser.getValueAsString(null);
    } else if ("authCode".equals(fieldName)) {
      instance.authCode = jsonParser.getValueAsString(null);
    } else if ("devSerial".equals(fieldName)) {
      instance.devSerial = jsonParser.getValueAsString(null);
    } else if ("extDevId".equals(fieldName)) {
      instance.extDevId = jsonParser.getValueAsString(null);
    } else if ("extParam".equals(fieldName)) {
      instance.extParam = jsonParser.getValueAsString(null);
    } else if ("loginName".equals(fieldName)) {
      instance.loginName = jsonParser.getValueAsString(null);
    } else if ("password".equals(fieldName)) {
      instance.password = jsonParser.getValueAsString(null);
    } else if ("policyType".equals(fieldName)) {
      // JSON null replaces the default "1" with null; only an absent key keeps "1".
      instance.policyType = jsonParser.getValueAsString(null);
    } else if ("requestSource".equals(fieldName)) {
      // Replaces the default 1 with the parsed number; a value getValueAsInt cannot convert gives
      // 0.
      instance.requestSource = jsonParser.getValueAsInt();
    } else if ("thirdAccessToken".equals(fieldName)) {
      instance.thirdAccessToken = jsonParser.getValueAsString(null);
    } else if ("thirdParamExt".equals(fieldName)) {
      instance.thirdParamExt = jsonParser.getValueAsString(null);
    } else if ("thirdPlatformId".equals(fieldName)) {
      instance.thirdPlatformId = jsonParser.getValueAsString(null);
    } else if ("thirdUserId".equals(fieldName)) {
      instance.thirdUserId = jsonParser.getValueAsString(null);
    } else {
      // Unmatched keys, including unknown ones, fall through to the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ThirdLoginOrRegistAndBindParam object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.accCategory != null) {
      jsonGenerator.writeStringField("accCategory", object.accCategory);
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
    if (object.extParam != null) {
      jsonGenerator.writeStringField("extParam", object.extParam);
    }
    if (object.loginName != null) {
      jsonGenerator.writeStringField("loginName", object.loginName);
    }
    if (object.password != null) {
      jsonGenerator.writeStringField("password", object.password);
    }
    if (object.policyType != null) {
      jsonGenerator.writeStringField("policyType", object.policyType);
    }
    // Written without a null check because it is a primitive, so output contains "requestSource":1
    // even when it was never set.
    jsonGenerator.writeNumberField("requestSource", object.requestSource);
    if (object.thirdAccessToken != null) {
      jsonGenerator.writeStringField("thirdAccessToken", object.thirdAccessToken);
    }
    if (object.thirdParamExt != null) {
      jsonGenerator.writeStringField("thirdParamExt", object.thirdParamExt);
    }
    if (object.thirdPlatformId != null) {
      jsonGenerator.writeStringField("thirdPlatformId", object.thirdPlatformId);
    }
    if (object.thirdUserId != null) {
      jsonGenerator.writeStringField("thirdUserId", object.thirdUserId);
    }
    // false keeps the parent from writing braces, so its fields become part of this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
