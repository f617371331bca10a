/*
 * Maps the PageParamsFV object, whose only key read or written is VOD_VR_VIPPACKAGE, a JSON array
 * whose elements are each parsed and written by the shared VodVrVipPkg mapper. parse walks the
 * object as the other mappers here do, parseField builds the list, and serialize writes it back as
 * an array.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public final class VodVrVipPkgFVResp$PageParamsFV$$JsonObjectMapper extends JsonMapper<VodVrVipPkgFVResp.PageParamsFV> {
  private static final JsonMapper<VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg> VOD_VR_VIP_PKG_MAPPER = LoganSquare.mapperFor(VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg.class);

  @Override
  public VodVrVipPkgFVResp.PageParamsFV parse(JsonParser jsonParser) throws IOException {
    VodVrVipPkgFVResp.PageParamsFV instance = new VodVrVipPkgFVResp.PageParamsFV();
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
  public void parseField(VodVrVipPkgFVResp.PageParamsFV instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("VOD_VR_VIPPACKAGE".equals(fieldName)) {
      // An empty array gives an empty list, not null; any other value, including JSON null or a
      // single object, sets the field to null and the parse loop skips it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg> list = new ArrayList<VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg>();
        // Each nextToken lands on an element's first token; a null element makes the mapper return
        // null and that null is stored, so [{...}, null] gives a list of size 2.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg value = VOD_VR_VIP_PKG_MAPPER.parse(jsonParser);
          list.add(value);
        }
        instance.VOD_VR_VIPPACKAGE = list;
      } else {
        instance.VOD_VR_VIPPACKAGE = null;
      }
    }
  }

  @Override
  public void serialize(VodVrVipPkgFVResp.PageParamsFV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The key is left out entirely when the list is null, and null entries are dropped, so the
    // size-2 list above writes back as a one-element array.
    List<VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg> list = object.VOD_VR_VIPPACKAGE;
    if (list != null) {
      jsonGenerator.writeFieldName("VOD_VR_VIPPACKAGE");
      jsonGenerator.writeStartArray();
      for (VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg element : list) {
        if (element != null) {
          VOD_VR_VIP_PKG_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
