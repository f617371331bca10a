/*
 * Maps the outer wrapper CouponListResponse, whose only JSON field, "response", holds a
 * CouponListReply. parse reads one object and hands that field to the CouponListReply mapper.
 * serialize nests the reply as an object under the same key. Together with the reply and list
 * mappers, this reads a shape like {"response":{"couponList":{"couponInfo":[...]}}}.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CouponListResponse$$JsonObjectMapper extends JsonMapper<CouponListResponse> {
  private static final JsonMapper<CouponListReply> COM_JU_COMPONENT_MEMBER_ENTITY_COUPONLISTREPLY__JSONOBJECTMAPPER = LoganSquare.mapperFor(CouponListReply.class);

  public CouponListResponse parse(JsonParser jsonParser) throws IOException {
    CouponListResponse instance = new CouponListResponse();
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
      // Unknown fields are ignored by parseField and there is no parent mapper, so their nested
      // values are simply skipped here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(CouponListResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("response".equals(fieldName)) {
      // If the value is not an object, the nested mapper returns null and response stays null.
      instance.response = COM_JU_COMPONENT_MEMBER_ENTITY_COUPONLISTREPLY__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  public void serialize(CouponListResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null reply leaves out the key entirely, so the output is {} rather than {"response":null}.
    if (object.response != null) {
      jsonGenerator.writeFieldName("response");
      COM_JU_COMPONENT_MEMBER_ENTITY_COUPONLISTREPLY__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
