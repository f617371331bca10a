/*
 * Maps CouponListReply to and from JSON. The mapper handles its own "couponList" object and passes
 * every other field to the BaseJsonReply mapper, so inherited fields are read and written by the
 * parent's rules. parse loops over one object's fields and routes each through parseField.
 * serialize writes couponList first and then the parent's fields inside the same object.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CouponListReply$$JsonObjectMapper extends JsonMapper<CouponListReply> {
  private static final JsonMapper<BaseJsonReply> parentObjectMapper = LoganSquare.mapperFor(BaseJsonReply.class);
  private static final JsonMapper<CouponInfoList> COM_JU_COMPONENT_MEMBER_ENTITY_COUPONINFOLIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(CouponInfoList.class);

  public CouponListReply parse(JsonParser jsonParser) throws IOException {
    CouponListReply instance = new CouponListReply();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input returns null rather than an empty reply.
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

  public void parseField(CouponListReply instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("couponList".equals(fieldName)) {
      // A couponList value that is not an object, such as JSON null, leaves the field null because
      // the nested mapper returns null for it.
      instance.couponList = COM_JU_COMPONENT_MEMBER_ENTITY_COUPONINFOLIST__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(CouponListReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.couponList != null) {
      jsonGenerator.writeFieldName("couponList");
      COM_JU_COMPONENT_MEMBER_ENTITY_COUPONINFOLIST__JSONOBJECTMAPPER.serialize(object.couponList, jsonGenerator, true);
    }
    // Passing false makes the parent add its fields to the object opened above instead of opening
    // a second one. This call must come before the closing writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
