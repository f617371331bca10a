/*
 * Reads and writes a ShortMediaSceneEntity as JSON through LoganSquare's Jackson streaming API.
 * parse walks the top-level object one field at a time and hands each name to parseField.
 * parseField fills pageParams itself and passes every other name to the BaseSceneResponse mapper.
 * serialize writes pageParams first, then lets the parent mapper append its fields into the same
 * object.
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

public final class ShortMediaSceneEntity$$JsonObjectMapper extends JsonMapper<ShortMediaSceneEntity> {
  private static final JsonMapper<BaseSceneResponse> parentObjectMapper = LoganSquare.mapperFor(BaseSceneResponse.class);
  private static final JsonMapper<ShortMediaSceneEntity.PageParam> COM_JU_SYSONLINE_SCENE_ENTITY_SHORTMEDIASCENEENTITY_PAGEPARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShortMediaSceneEntity.PageParam.class);

  @Override
  public ShortMediaSceneEntity parse(JsonParser jsonParser) throws IOException {
    ShortMediaSceneEntity instance = new ShortMediaSceneEntity();
    // A fresh parser has no current token yet, so advancing once puts it on the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as a JSON null or an array, is skipped whole and yields null
    // rather than an empty entity.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField left unread, so the next loop step lands on
      // a field name; after a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShortMediaSceneEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pageParams".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ShortMediaSceneEntity.PageParam> collection9669291 = new ArrayList<ShortMediaSceneEntity.PageParam>();
        // Each element goes to the PageParam mapper, which returns null for a non-object element;
        // that null is stored as an array entry.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ShortMediaSceneEntity.PageParam item = COM_JU_SYSONLINE_SCENE_ENTITY_SHORTMEDIASCENEENTITY_PAGEPARAM__JSONOBJECTMAPPER.parse(jsonParser);
          
          collection9669291.add(item);
        }
        instance.pageParams = collection9669291.toArray(new ShortMediaSceneEntity.PageParam[collection9669291.size()]);
      } else {
        // Any non-array value, including JSON null, sets the field to null.
        instance.pageParams = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ShortMediaSceneEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    ShortMediaSceneEntity.PageParam[] lslocalpageParams = object.pageParams;
    if (lslocalpageParams != null) {
      jsonGenerator.writeFieldName("pageParams");
      jsonGenerator.writeStartArray();
      for (ShortMediaSceneEntity.PageParam element : lslocalpageParams) {
        // Null entries are skipped, so a parse-then-serialize round trip drops them.
        if (element != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_SHORTMEDIASCENEENTITY_PAGEPARAM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false keeps the parent mapper from opening its own object, so its fields follow
    // pageParams inside this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
