/*
 * Converts EduWebcastSceneEntity to and from JSON with the Jackson streaming API. It handles the
 * pageParams array itself and passes every other key to the BaseSceneResponse mapper. parse walks
 * the object's keys and hands each value to parseField. serialize writes pageParams first and then
 * lets the parent mapper add its fields inside the same JSON object. Array elements go through the
 * PageParamsFVEntity mapper, so one parse or serialize call covers the whole nested page
 * configuration.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class EduWebcastSceneEntity$$JsonObjectMapper extends JsonMapper<EduWebcastSceneEntity> {
  /**
   * Looked up once when the class loads. Its parseField and serialize cover the inherited fields,
   * which this mapper never reads or writes itself.
   */
  private static final JsonMapper<BaseSceneResponse> parentObjectMapper = LoganSquare.mapperFor(BaseSceneResponse.class);
  private static final JsonMapper<EduWebcastSceneEntity.PageParamsFVEntity> pageParamsFVEntityMapper = LoganSquare.mapperFor(EduWebcastSceneEntity.PageParamsFVEntity.class);
  

  @Override public EduWebcastSceneEntity parse(JsonParser jsonParser) throws IOException {
    EduWebcastSceneEntity instance = new EduWebcastSceneEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // For an array value, skipChildren moves past the whole array so the caller's parser stays
      // in step. For a scalar or null it does nothing, and null is returned instead of an empty
      // entity.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A nested object or array that parseField left unread, such as the value of an unknown key,
      // is skipped here. This way the next nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public void parseField(EduWebcastSceneEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pageParams".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<EduWebcastSceneEntity.PageParamsFVEntity> collection6 = new ArrayList<EduWebcastSceneEntity.PageParamsFVEntity>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed from its own first token. An element that is not an object, for
          // example null, comes back as null and is kept, so [{...}, null] yields an array of
          // length 2.
          EduWebcastSceneEntity.PageParamsFVEntity item6 = pageParamsFVEntityMapper.parse(jsonParser);
          collection6.add(item6);
        }
        EduWebcastSceneEntity.PageParamsFVEntity[] collectionArray6 = new EduWebcastSceneEntity.PageParamsFVEntity[collection6.size()];
        instance.pageParams = collection6.toArray(collectionArray6);
      } else {
        // Any value that is not an array, including JSON null, sets the field to null.
        instance.pageParams = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override public void serialize(EduWebcastSceneEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    EduWebcastSceneEntity.PageParamsFVEntity[] lissubest6 = object.pageParams;
    if (lissubest6 != null) {
      jsonGenerator.writeFieldName("pageParams");
      jsonGenerator.writeStartArray();
      for (EduWebcastSceneEntity.PageParamsFVEntity listItem6 : lissubest6) {
        // Null elements are dropped on output, so the example above is written back as an array
        // holding one object.
        if (listItem6 != null) {
          pageParamsFVEntityMapper.serialize(listItem6, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false stops the parent from opening its own object, so its fields land after
    // pageParams inside the object opened above. This call must therefore run before
    // writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
