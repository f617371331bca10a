/*
 * Reads and writes RankListAllResp as JSON and delegates the nested separateCategory object to the
 * SeparateCategory mapper. parse drives the key loop and parseField picks the target field. Keys
 * other than resultCode and separateCategory are ignored, and the loop skips their nested content.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RankListAllResp$$JsonObjectMapper extends JsonMapper<RankListAllResp> {
  private static final JsonMapper<SeparateCategory> COM_JU_SYSONLINE_CATEGORY_ENTITY_SEPARATECATEGORY__JSONOBJECTMAPPER = LoganSquare.mapperFor(SeparateCategory.class);

  public RankListAllResp parse(JsonParser parser) throws IOException {
    com.ju.sysonline.category.entity.RankListAllResp instance = new com.ju.sysonline.category.entity.RankListAllResp();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      parser.skipChildren();
    }
    return instance;
  }

  public void parseField(com.ju.sysonline.category.entity.RankListAllResp instance, String fieldName, JsonParser parser) throws IOException {
    if ("resultCode".equals(fieldName)) {
      instance.resultCode = parser.getValueAsInt();
    } else if ("separateCategory".equals(fieldName)) {
      // The nested mapper starts from the START_OBJECT already current and stops on its
      // END_OBJECT, so the skipChildren that follows does nothing; a non-object value here gives
      // null.
      instance.separateCategory = COM_JU_SYSONLINE_CATEGORY_ENTITY_SEPARATECATEGORY__JSONOBJECTMAPPER.parse(parser);
    }
  }

  public void serialize(com.ju.sysonline.category.entity.RankListAllResp object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // resultCode is always written, as 0 when never set.
    generator.writeNumberField("resultCode", object.resultCode);
    if (object.separateCategory != null) {
      generator.writeFieldName("separateCategory");
      // true makes the nested mapper write its own braces, as a field value needs.
      COM_JU_SYSONLINE_CATEGORY_ENTITY_SEPARATECATEGORY__JSONOBJECTMAPPER.serialize(object.separateCategory, generator, true);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
