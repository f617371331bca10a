/*
 * Converts ThirdTokenLoginParam objects to and from JSON for LoganSquare, using Jackson's
 * streaming parser and generator. parse walks one JSON object key by key and passes each value to
 * parseField. parseField fills the matching public field, or hands an unknown key to the
 * BaseAccountParam mapper. serialize writes this class's non-null fields and always the numeric
 * requestSource, then lets the parent mapper add its own fields to the same object.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ThirdTokenLoginParam$$JsonObjectMapper extends JsonMapper<ThirdTokenLoginParam> {
  /**
   * Fetched once through LoganSquare.mapperFor. It receives every key that parseField does not
   * name, and it writes the inherited fields.
   */
  private static final JsonMapper<BaseAccountParam> parentObjectMapper = LoganSquare.mapperFor(BaseAccountParam.class);

  public ThirdTokenLoginParam parse(JsonParser jsonParser) throws IOException {
    ThirdTokenLoginParam instance = new ThirdTokenLoginParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object yields null. skipChildren steps past a whole array, so input such as
    // [1,2] returns null with the parser left on its closing bracket.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array value unread, this skips to its end so the
      // next nextToken lands on the following key. On scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ThirdTokenLoginParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys match case-sensitively, and a key named here wins over a same-named parent key.
    // getValueAsString(null) gives null for a JSON null or for an object or array value, so
    // {"policyType":null} replaces the default "1" with null.
    if ("accCategory".equals(fieldName)) {
      instance.accCategory = jsonParser.getValueAsString(null);
    } else if ("appKey".equals(fieldName)) {
      instance.appKey = jsonParser.getValueAsString(null);
    } else if ("autoRegist".equals(fieldName)) {
      instance.autoRegist = jsonParser.getValueAsString(null);
    } else if ("devSerial".equals(fieldName)) {
      instance.devSerial = jsonParser.getValueAsString(null);
    } else if ("extDevId".equals(fieldName)) {
      instance.extDevId = jsonParser.getValueAsString(null);
    } else if ("extParam".equals(fieldName)) {
      instance.extParam = jsonParser.getValueAsString(null);
    } else if ("policyType".equals(fieldName)) {
      instance.policyType = jsonParser.getValueAsString(null);
    } else if ("qrCodeFlag".equals(fieldName)) {
      instance.qrCodeFlag = jsonParser.getValueAsString(null);
    } else if ("requestSource".equals(fieldName)) {
      // A number is taken as is, and a numeric string such as "2" becomes 2. A null, or text that
      // is not a number, becomes 0.
      instance.requestSource = jsonParser.getValueAsInt();
    } else if ("thirdAccessToken".equals(fieldName)) {
      instance.thirdAccessToken = jsonParser.getValueAsString(null);
    } else if ("thirdLoginFlag".equals(fieldName)) {
      instance.thirdLoginFlag = jsonParser.getValueAsString(null);
    } else if ("thirdParamExt".equals(fieldName)) {
      instance.thirdParamExt = jsonParser.getValueAsString(null);
    } else if ("thirdPlatformId".equals(fieldName)) {
      instance.thirdPlatformId = jsonParser.getValueAsString(null);
    } else if ("thirdUserId".equals(fieldName)) {
      instance.thirdUserId = jsonParser.getValueAsString(null);
    } else if ("tokenBindLogin".equals(fieldName)) {
      instance.tokenBindLogin = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(ThirdTokenLoginParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null. Parsing the output back therefore
    // restores the class defaults: a tokenBindLogin set to null is omitted and comes back as "0".
    if (object.accCategory != null) {
      jsonGenerator.writeStringField("accCategory", object.accCategory);
    }
    if (object.appKey != null) {
      jsonGenerator.writeStringField("appKey", object.appKey);
    }
    if (object.autoRegist != null) {
      jsonGenerator.writeStringField("autoRegist", object.autoRegist);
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
    if (object.policyType != null) {
      jsonGenerator.writeStringField("policyType", object.policyType);
    }
    if (object.qrCodeFlag != null) {
      jsonGenerator.writeStringField("qrCodeFlag", object.qrCodeFlag);
    }
    jsonGenerator.writeNumberField("requestSource", object.requestSource);
    if (object.thirdAccessToken != null) {
      jsonGenerator.writeStringField("thirdAccessToken", object.thirdAccessToken);
    }
    if (object.thirdLoginFlag != null) {
      jsonGenerator.writeStringField("thirdLoginFlag", object.thirdLoginFlag);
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
    if (object.tokenBindLogin != null) {
      jsonGenerator.writeStringField("tokenBindLogin", object.tokenBindLogin);
    }
    // Parent fields follow this class's fields. false stops the parent from opening a second
    // object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
