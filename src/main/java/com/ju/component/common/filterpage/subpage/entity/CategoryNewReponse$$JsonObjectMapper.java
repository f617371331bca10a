/*
 * LoganSquare mapper that reads and writes CategoryNewReponse as JSON through a Jackson streaming
 * parser and generator. parse walks the fields of one object and hands each to parseField, which
 * reads categoryInfo with the CateGoryInfo mapper and passes every other field to the BaseRespnose
 * mapper, so the inherited result fields are filled too. serialize mirrors this by writing
 * categoryInfo and then the parent's fields inside one shared object.
 */
package com.ju.component.common.filterpage.subpage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;

public final class CategoryNewReponse$$JsonObjectMapper extends JsonMapper<CategoryNewReponse> {
  /**
   * Looked up once and used for the fields CategoryNewReponse inherits from BaseRespnose.
   */
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<CategoryNewReponse.CateGoryInfo> COM_JU_COMPONENT_COMMON_FILTERPAGE_SUBPAGE_ENTITY_CATEGORYNEWREPONSE_CATEGORYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(CategoryNewReponse.CateGoryInfo.class);

  @Override
  public CategoryNewReponse parse(JsonParser jsonParser) throws IOException {
    CategoryNewReponse instance = new CategoryNewReponse();
    // A fresh parser has no current token yet, so it is advanced onto the first one before the
    // type check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any input other than an object, such as a JSON null or an array, is skipped and yields
      // null instead of an instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value. Afterwards, skipChildren discards any nested
      // value the field handler left unread, such as an unknown object field.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CategoryNewReponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("categoryInfo".equals(fieldName)) {
      instance.setCategoryInfo(COM_JU_COMPONENT_COMMON_FILTERPAGE_SUBPAGE_ENTITY_CATEGORYNEWREPONSE_CATEGORYINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CategoryNewReponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCategoryInfo() != null) {
      jsonGenerator.writeFieldName("categoryInfo");
      COM_JU_COMPONENT_COMMON_FILTERPAGE_SUBPAGE_ENTITY_CATEGORYNEWREPONSE_CATEGORYINFO__JSONOBJECTMAPPER.serialize(object.getCategoryInfo(), jsonGenerator, true);
    }
    // Passing false keeps the parent mapper from opening its own object, so its fields join this
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
