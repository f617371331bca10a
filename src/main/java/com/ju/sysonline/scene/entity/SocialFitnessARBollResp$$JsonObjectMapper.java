/*
 * Converts the top-level response between JSON and the object model through LoganSquare's
 * JsonMapper contract on top of Jackson's streaming parser and generator. parse walks the object's
 * fields and hands each one to parseField. parseField handles "pageParams" itself and passes every
 * other name to the BaseSceneResponse mapper. serialize writes "pageParams" first and then has
 * that same parent mapper write its fields into the same JSON object. Items of the list are read
 * and written by the PageParamsBean mapper held in a static field.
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

public final class SocialFitnessARBollResp$$JsonObjectMapper extends JsonMapper<SocialFitnessARBollResp> {
  /**
   * Looked up once when the class loads and shared by every call; it reads and writes the
   * inherited fields.
   */
  private static final JsonMapper<BaseSceneResponse> parentObjectMapper = LoganSquare.mapperFor(BaseSceneResponse.class);
  private static final JsonMapper<SocialFitnessARBollResp.PageParamsBean> COM_JU_SYSONLINE_SCENE_ENTITY_SOCIALFITNESSARBOLLRESP_PAGEPARAMSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SocialFitnessARBollResp.PageParamsBean.class);

  @Override
  public SocialFitnessARBollResp parse(JsonParser jsonParser) throws IOException {
    SocialFitnessARBollResp instance = new SocialFitnessARBollResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any scalar where an object is expected gives null, not an empty instance;
    // skipChildren does nothing on a scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array value that parseField left unread, such as a nested value
      // under a name nobody matched, so the next nextToken lands on a field name; after a fully
      // read value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SocialFitnessARBollResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pageParams".equals(fieldName)) {
      // Any non-array value, JSON null included, sets the list to null. An empty array gives an
      // empty list. A null element is added as null, because the item mapper returns null for it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SocialFitnessARBollResp.PageParamsBean> collection1 = new ArrayList<SocialFitnessARBollResp.PageParamsBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_SYSONLINE_SCENE_ENTITY_SOCIALFITNESSARBOLLRESP_PAGEPARAMSBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.pageParams = collection1;
      } else {
        instance.pageParams = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SocialFitnessARBollResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SocialFitnessARBollResp.PageParamsBean> lslocalpageParams = object.pageParams;
    if (lslocalpageParams != null) {
      jsonGenerator.writeFieldName("pageParams");
      jsonGenerator.writeStartArray();
      for (SocialFitnessARBollResp.PageParamsBean _item : lslocalpageParams) {
        // Null items are dropped, so a parsed list [null, {...}] is written back with one element.
        if (_item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_SOCIALFITNESSARBOLLRESP_PAGEPARAMSBEAN__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false keeps the parent's fields inside this object instead of opening a new one;
    // this call must come before writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
