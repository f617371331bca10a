/*
 * Maps CouponNumResponse, whose only JSON field, "response", holds a CouponNum. parse reads one
 * object and gives that field to the CouponNum mapper, ignoring other names. serialize writes the
 * nested count object under the same key, or writes an empty object when there is none.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CouponNumResponse$$JsonObjectMapper extends JsonMapper<CouponNumResponse> {
  private static final JsonMapper<CouponNum> COM_JU_COMPONENT_MEMBER_ENTITY_COUPONNUM__JSONOBJECTMAPPER = LoganSquare.mapperFor(CouponNum.class);

  public CouponNumResponse parse(JsonParser jsonParser) throws IOException {
    CouponNumResponse instance = new CouponNumResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object input returns null instead of an empty wrapper.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested value of any field that parseField ignored.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(CouponNumResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("response".equals(fieldName)) {
      // A non-object value leaves response null, and serialize then leaves the key out.
      instance.response = COM_JU_COMPONENT_MEMBER_ENTITY_COUPONNUM__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  public void serialize(CouponNumResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.response != null) {
      jsonGenerator.writeFieldName("response");
      // true makes the nested mapper open and close its own object after the field name.
      COM_JU_COMPONENT_MEMBER_ENTITY_COUPONNUM__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
