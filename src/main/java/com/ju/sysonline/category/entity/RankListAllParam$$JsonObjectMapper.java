/*
 * Converts RankListAllParam to and from JSON with LoganSquare over Jackson's streaming parser.
 * parse walks one object key by key and hands each value to parseField. parseField fills the
 * matching field and passes unknown keys to the BaseParam mapper, so inherited fields are read
 * too. serialize writes this class's fields, then BaseParam's, into one flat object.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class RankListAllParam$$JsonObjectMapper extends JsonMapper<RankListAllParam> {
  /**
   * Superclass mapper, fetched once when the class loads; both the parseField fallback and the end
   * of serialize go through it.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  public RankListAllParam parse(JsonParser parser) throws IOException {
    com.ju.sysonline.category.entity.RankListAllParam instance = new com.ju.sysonline.category.entity.RankListAllParam();
    // Step onto the first token only when the parser has not started yet; a parser already sitting
    // on a value, as in a nested call, is left where it is.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // A non-object value, such as JSON null or an array, is skipped whole and yields null rather
    // than an empty instance.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      // If parseField left an object or array value unread, this jumps to its end so the next
      // nextToken lands on the following key.
      parser.skipChildren();
    }
    return instance;
  }

  public void parseField(com.ju.sysonline.category.entity.RankListAllParam instance, String fieldName, JsonParser parser) throws IOException {
    if ("categoryId".equals(fieldName)) {
      instance.categoryId = parser.getValueAsString(null);
    } else if ("directionType".equals(fieldName)) {
      instance.directionType = parser.getValueAsString(null);
    } else if ("extendParam".equals(fieldName)) {
      instance.extendParam = parser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = parser.getValueAsString(null);
    } else if ("mediaCategoryId".equals(fieldName)) {
      instance.mediaCategoryId = parser.getValueAsString(null);
    } else if ("pageCode".equals(fieldName)) {
      instance.pageCode = parser.getValueAsString(null);
    } else if ("pageNum".equals(fieldName)) {
      // getValueAsInt turns an unconvertible value, such as null or "abc", into 0.
      instance.pageNum = parser.getValueAsInt();
    } else if ("pageSize".equals(fieldName)) {
      instance.pageSize = parser.getValueAsInt();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = parser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = parser.getValueAsString(null);
    } else if ("searchCategoryId".equals(fieldName)) {
      instance.searchCategoryId = parser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, parser);
    }
  }

  public void serialize(com.ju.sysonline.category.entity.RankListAllParam object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Null strings are omitted rather than written as JSON null, while the two ints below are
    // always written, as 0 when unset.
    if (object.categoryId != null) {
      generator.writeStringField("categoryId", object.categoryId);
    }
    if (object.directionType != null) {
      generator.writeStringField("directionType", object.directionType);
    }
    if (object.extendParam != null) {
      generator.writeStringField("extendParam", object.extendParam);
    }
    if (object.id != null) {
      generator.writeStringField("id", object.id);
    }
    if (object.mediaCategoryId != null) {
      generator.writeStringField("mediaCategoryId", object.mediaCategoryId);
    }
    if (object.pageCode != null) {
      generator.writeStringField("pageCode", object.pageCode);
    }
    generator.writeNumberField("pageNum", object.pageNum);
    generator.writeNumberField("pageSize", object.pageSize);
    if (object.productCode != null) {
      generator.writeStringField("productCode", object.productCode);
    }
    if (object.sceneCode != null) {
      generator.writeStringField("sceneCode", object.sceneCode);
    }
    if (object.searchCategoryId != null) {
      generator.writeStringField("searchCategoryId", object.searchCategoryId);
    }
    // false keeps the parent from opening its own object, so BaseParam's fields follow
    // searchCategoryId in this same object.
    parentObjectMapper.serialize(object, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
