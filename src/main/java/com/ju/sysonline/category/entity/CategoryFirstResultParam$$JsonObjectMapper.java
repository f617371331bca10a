/*
 * Reads and writes CategoryFirstResultParam as a JSON object using LoganSquare on top of Jackson's
 * streaming parser and generator. parse walks the object one field at a time and hands each name
 * to parseField. parseField fills the matching public field and forwards any name it does not list
 * to the BaseParam mapper, so inherited fields land on the same instance. serialize writes this
 * class's fields first and then lets the BaseParam mapper append its fields inside the same JSON
 * object, so the braces are opened and closed only here.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class CategoryFirstResultParam$$JsonObjectMapper extends JsonMapper<CategoryFirstResultParam> {
  /**
   * Superclass mapper, used for every field name this class does not handle and for writing
   * inherited fields; LoganSquare.mapperFor resolves it once when the class loads.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public CategoryFirstResultParam parse(JsonParser jsonParser) throws IOException {
    CategoryFirstResultParam instance = new CategoryFirstResultParam();
    // A fresh parser has no current token yet, so it is advanced once; a parser already sitting on
    // a value is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including a JSON null, is skipped and yields null rather than
    // an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, so parseField reads the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField left unread, this jumps past its
      // closing token so the next loop step lands on a field name; for scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CategoryFirstResultParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("categoryId".equals(fieldName)) {
      // categoryId is a primitive, so a JSON null here yields 0, not null.
      instance.categoryId = jsonParser.getValueAsLong();
    } else if ("curPageId".equals(fieldName)) {
      instance.curPageId = jsonParser.getValueAsString(null);
    } else if ("extendParam".equals(fieldName)) {
      instance.extendParam = jsonParser.getValueAsString(null);
    } else if ("model_id".equals(fieldName)) {
      instance.model_id = jsonParser.getValueAsString(null);
    } else if ("pageCode".equals(fieldName)) {
      instance.pageCode = jsonParser.getValueAsString(null);
    } else if ("pageDownMetaInfo".equals(fieldName)) {
      instance.pageDownMetaInfo = jsonParser.getValueAsString(null);
    } else if ("pageNum".equals(fieldName)) {
      // The VALUE_NULL check keeps an explicit null as null; without it the boxed Integer would
      // become 0.
      instance.pageNum = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("pageUpMetaInfo".equals(fieldName)) {
      instance.pageUpMetaInfo = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else if ("searchCategoryId".equals(fieldName)) {
      instance.searchCategoryId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("sportsFocus".equals(fieldName)) {
      instance.sportsFocus = jsonParser.getValueAsString(null);
    } else if ("vipId".equals(fieldName)) {
      instance.vipId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else {
      // Names not matched above, including any BaseParam field, go to the parent mapper, which
      // decides what to do with them.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CategoryFirstResultParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written even when unset, because a primitive long has no null; an instance built with the
    // no-arg constructor sends 0.
    jsonGenerator.writeNumberField("categoryId", object.categoryId);
    // Each nullable field is omitted when null, so parsing this output leaves such fields null
    // instead of setting them.
    if (object.curPageId != null) {
      jsonGenerator.writeStringField("curPageId", object.curPageId);
    }
    if (object.extendParam != null) {
      jsonGenerator.writeStringField("extendParam", object.extendParam);
    }
    if (object.model_id != null) {
      jsonGenerator.writeStringField("model_id", object.model_id);
    }
    if (object.pageCode != null) {
      jsonGenerator.writeStringField("pageCode", object.pageCode);
    }
    if (object.pageDownMetaInfo != null) {
      jsonGenerator.writeStringField("pageDownMetaInfo", object.pageDownMetaInfo);
    }
    if (object.pageNum != null) {
      jsonGenerator.writeNumberField("pageNum", object.pageNum);
    }
    if (object.pageSize != null) {
      jsonGenerator.writeNumberField("pageSize", object.pageSize);
    }
    if (object.pageUpMetaInfo != null) {
      jsonGenerator.writeStringField("pageUpMetaInfo", object.pageUpMetaInfo);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    if (object.searchCategoryId != null) {
      jsonGenerator.writeNumberField("searchCategoryId", object.searchCategoryId);
    }
    if (object.sportsFocus != null) {
      jsonGenerator.writeStringField("sportsFocus", object.sportsFocus);
    }
    if (object.vipId != null) {
      jsonGenerator.writeNumberField("vipId", object.vipId);
    }

    // Passing false makes the parent write its fields into the object already open here rather
    // than a nested one; it has to run before writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    // When writeStartAndEnd is false the caller owns the enclosing braces, as this class does when
    // it calls the parent mapper.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
