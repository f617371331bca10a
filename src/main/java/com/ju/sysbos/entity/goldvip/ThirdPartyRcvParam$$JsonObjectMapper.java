/*
 * Maps ThirdPartyRcvParam to and from JSON. It handles two longs, an integer and three strings
 * itself, and routes every other field name to the BaseParam mapper from LoganSquare, so inherited
 * fields are read and written inside the same object. parse runs the token loop; serialize writes
 * the own fields first, then lets the base mapper append its fields without opening new braces.
 */
package com.ju.sysbos.entity.goldvip;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class ThirdPartyRcvParam$$JsonObjectMapper extends JsonMapper<ThirdPartyRcvParam> {
  /**
   * Looked up once on class load and shared by parseField and serialize.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public ThirdPartyRcvParam parse(JsonParser jsonParser) throws IOException {
    ThirdPartyRcvParam instance = new ThirdPartyRcvParam();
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

  @Override
  public void parseField(ThirdPartyRcvParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("customerId".equals(fieldName)) {
      // getValueAsLong keeps the full 64-bit range, so a value such as 5000000000 survives where
      // an int would overflow; null or unconvertible values give 0.
      instance.customerId = jsonParser.getValueAsLong();
    } else if ("license".equals(fieldName)) {
      instance.license = jsonParser.getValueAsLong();
    } else if ("qiyiLaterReceive".equals(fieldName)) {
      instance.qiyiLaterReceive = jsonParser.getValueAsInt();
    } else if ("txAssignedQuaInfo".equals(fieldName)) {
      instance.txAssignedQuaInfo = jsonParser.getValueAsString(null);
    } else if ("ykAccessToken".equals(fieldName)) {
      instance.ykAccessToken = jsonParser.getValueAsString(null);
    } else if ("ykUserInfoType".equals(fieldName)) {
      instance.ykUserInfoType = jsonParser.getValueAsString(null);
    } else {
      // Unmatched names go to the base mapper, which writes into this same instance since
      // ThirdPartyRcvParam extends BaseParam.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ThirdPartyRcvParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The three numbers are primitives and are always written, so 0 is sent even if never set; the
    // strings are omitted when null.
    jsonGenerator.writeNumberField("customerId", object.customerId);
    jsonGenerator.writeNumberField("license", object.license);
    jsonGenerator.writeNumberField("qiyiLaterReceive", object.qiyiLaterReceive);
    if (object.txAssignedQuaInfo != null) {
      jsonGenerator.writeStringField("txAssignedQuaInfo", object.txAssignedQuaInfo);
    }
    if (object.ykAccessToken != null) {
      jsonGenerator.writeStringField("ykAccessToken", object.ykAccessToken);
    }
    if (object.ykUserInfoType != null) {
      jsonGenerator.writeStringField("ykUserInfoType", object.ykUserInfoType);
    }
    // false keeps the base fields inside the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
