/*
 * Converts VipAllResponse to and from JSON with LoganSquare on top of Jackson's streaming parser.
 * parse walks one JSON object and hands each field to parseField, which fills backgroundPoster and
 * vipPackageList and passes every other name to the BaseRespnose mapper. serialize writes the same
 * two fields, then lets the parent mapper add its fields inside the same object. Package entries
 * go through the VipPackageResponse mapper kept in a static field.
 */
package com.ju.component.common.vip.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VipAllResponse$$JsonObjectMapper extends JsonMapper<VipAllResponse> {
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<VipPackageResponse> COM_JU_COMPONENT_COMMON_VIP_ENTITY_VIPPACKAGERESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(VipPackageResponse.class);

  @Override
  public VipAllResponse parse(JsonParser jsonParser) throws IOException {
    VipAllResponse instance = new VipAllResponse();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on the
    // object is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as null or an array, is skipped whole and yields null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField left unread, such as an unknown field's
      // value; after a list has been consumed the token is END_ARRAY, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VipAllResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("backgroundPoster".equals(fieldName)) {
      instance.setBackgroundPoster(jsonParser.getValueAsString(null));
    } else if ("vipPackageList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VipPackageResponse> collection1 = new ArrayList<VipPackageResponse>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object makes the nested mapper return null, and that null is
          // still added to the list.
          VipPackageResponse mapped1 = COM_JU_COMPONENT_COMMON_VIP_ENTITY_VIPPACKAGERESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.setVipPackageList(collection1);
      } else {
        // A JSON null or any other non-array value clears the list rather than leaving an empty
        // one.
        instance.setVipPackageList(null);
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(VipAllResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBackgroundPoster() != null) {
      jsonGenerator.writeStringField("backgroundPoster", object.getBackgroundPoster());
    }
    List<VipPackageResponse> lslist = object.getVipPackageList();
    if (lslist != null) {
      jsonGenerator.writeFieldName("vipPackageList");
      jsonGenerator.writeStartArray();
      for (VipPackageResponse lsListItem : lslist) {
        if (lsListItem != null) {
          COM_JU_COMPONENT_COMMON_VIP_ENTITY_VIPPACKAGERESPONSE__JSONOBJECTMAPPER.serialize(lsListItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false makes the parent write only its fields, without opening a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
