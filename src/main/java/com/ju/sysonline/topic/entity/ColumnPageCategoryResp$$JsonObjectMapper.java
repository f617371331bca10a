/*
 * Reads and writes a ColumnPageCategoryResp as JSON through LoganSquare on Jackson streaming.
 * parse loops over one object's fields and sends each name to parseField, which fills categoryInfo
 * itself and hands every other name to the BaseRespnose mapper. serialize writes categoryInfo,
 * then lets that same base mapper add its fields inside the same braces.
 */
package com.ju.sysonline.topic.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;

public final class ColumnPageCategoryResp$$JsonObjectMapper extends JsonMapper<ColumnPageCategoryResp> {
  /**
   * Handles every field name except categoryInfo, so the fields of BaseRespnose are read and
   * written here without being declared in this mapper.
   */
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<com.ju.sysonline.topic.entity.ColumnPageCategoryResp.CategoryInfo> COM_JU_SYSONLINE_TOPIC_ENTITY_COLUMNPAGECATEGORYRESP_CATEGORYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.ju.sysonline.topic.entity.ColumnPageCategoryResp.CategoryInfo.class);

  @Override
  public ColumnPageCategoryResp parse(JsonParser jsonParser) throws IOException {
    ColumnPageCategoryResp instance = new ColumnPageCategoryResp();
    // A parser that has not started yet has no current token, so it is advanced once; a parser
    // already placed on a value by an outer mapper is left as is.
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
      // If parseField left the value unread, for example an unknown field holding an object, this
      // skips to that value's end so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ColumnPageCategoryResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("categoryInfo".equals(fieldName)) {
      instance.categoryInfo = COM_JU_SYSONLINE_TOPIC_ENTITY_COLUMNPAGECATEGORYRESP_CATEGORYINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ColumnPageCategoryResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.categoryInfo != null) {
      jsonGenerator.writeFieldName("categoryInfo");
      COM_JU_SYSONLINE_TOPIC_ENTITY_COLUMNPAGECATEGORYRESP_CATEGORYINFO__JSONOBJECTMAPPER.serialize(object.categoryInfo, jsonGenerator, true);
    }

    // Passing false stops the base mapper from opening a second object, so its fields sit beside
    // categoryInfo in one JSON object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
