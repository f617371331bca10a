/*
 * Converts VipStaticDataResp to and from JSON. parse reads one object and sends each field to
 * parseField. parseField sets md5, msg and resultCode directly, and builds vipList by passing each
 * array element to the Data mapper. It drops names it does not know instead of forwarding them
 * anywhere. serialize mirrors this and writes the list through the same Data mapper.
 */
package com.ju.sysbos.entity.vipstatic;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VipStaticDataResp$$JsonObjectMapper extends JsonMapper<VipStaticDataResp> {
  private static final JsonMapper<VipStaticDataResp.Data> COM_JU_SYSBOS_ENTITY_VIPSTATIC_VIPSTATICDATARESP_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(VipStaticDataResp.Data.class);

  @Override
  public VipStaticDataResp parse(JsonParser jsonParser) throws IOException {
    VipStaticDataResp instance = new VipStaticDataResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a name, moves to its value and then calls skipChildren, which jumps over the
    // unread object or array of an unknown field. After vipList has consumed its array, the parser
    // already sits on END_ARRAY, and skipChildren leaves it there.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VipStaticDataResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("md5".equals(fieldName)) {
      instance.md5 = jsonParser.getValueAsString(null);
    } else if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsLong gives 0 when the value cannot be turned into a number.
      instance.resultCode = jsonParser.getValueAsLong();
    } else if ("vipList".equals(fieldName)) {
      // Any value that is not an array, JSON null included, sets vipList to null. For example,
      // "vipList":[{"vipId":3},7] gives a two-entry list whose second entry is null, because the
      // Data mapper returns null for a non-object element.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VipStaticDataResp.Data> collection1 = new ArrayList<VipStaticDataResp.Data>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VipStaticDataResp.Data collection1Element = COM_JU_SYSBOS_ENTITY_VIPSTATIC_VIPSTATICDATARESP_DATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1Element);
        }
        instance.vipList = collection1;
      } else {
        instance.vipList = null;
      }
    }
  }

  @Override
  public void serialize(VipStaticDataResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.md5 != null) {
      jsonGenerator.writeStringField("md5", object.md5);
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    List<VipStaticDataResp.Data> lklistvipList = object.vipList;
    if (lklistvipList != null) {
      jsonGenerator.writeFieldName("vipList");
      jsonGenerator.writeStartArray();
      for (VipStaticDataResp.Data lklistvipListElement : lklistvipList) {
        // Null entries are left out, so a list holding [a, null] is written as a one-element
        // array.
        if (lklistvipListElement != null) {
          COM_JU_SYSBOS_ENTITY_VIPSTATIC_VIPSTATICDATARESP_DATA__JSONOBJECTMAPPER.serialize(lklistvipListElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
