/*
 * Converts CouponInfoList to and from JSON with Jackson's streaming parser and generator, in the
 * LoganSquare mapper style. parse walks the fields of one JSON object and passes each one to
 * parseField. parseField acts only on the "couponInfo" array and hands each element to the
 * CouponInfo mapper. serialize writes that array back one element at a time. The parser must sit
 * on, or just before, the object's START_OBJECT token when parse is called.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CouponInfoList$$JsonObjectMapper extends JsonMapper<CouponInfoList> {
  /**
   * The element mapper is looked up once, when the class initialises, and shared by parse and
   * serialize.
   */
  private static final JsonMapper<CouponInfo> COM_JU_COMPONENT_MEMBER_ENTITY_COUPONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(CouponInfo.class);

  public CouponInfoList parse(JsonParser jsonParser) throws IOException {
    CouponInfoList instance = new CouponInfoList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any input that is not an object, such as JSON null, a number or an array, yields null.
    // skipChildren steps over a whole array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread, such as an object under an unknown
      // name, so the next nextToken lands on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(CouponInfoList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("couponInfo".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CouponInfo> collection1 = new ArrayList<CouponInfo>();
        // An element that is JSON null makes the element mapper return null, and that null is
        // still added, so [{...}, null] gives a two-item list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CouponInfo item1 = COM_JU_COMPONENT_MEMBER_ENTITY_COUPONINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.couponInfo = collection1;
      } else {
        // A value that is not an array, including JSON null, sets the field to null instead of
        // keeping an earlier list.
        instance.couponInfo = null;
      }
    }
  }

  public void serialize(CouponInfoList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<CouponInfo> lista = object.couponInfo;
    if (lista != null) {
      jsonGenerator.writeFieldName("couponInfo");
      jsonGenerator.writeStartArray();
      for (CouponInfo couponInfo1 : lista) {
        // Null entries are dropped, so the two-item list above is written back as a one-element
        // array.
        if (couponInfo1 != null) {
          COM_JU_COMPONENT_MEMBER_ENTITY_COUPONINFO__JSONOBJECTMAPPER.serialize(couponInfo1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
