/*
 * Converts SubCategorySearchParam to and from JSON, handling its own eight fields and passing
 * everything else to the BaseParam mapper. parse moves to the opening object and hands each field
 * to parseField. Keys that neither this class nor BaseParam knows end up with their values
 * skipped. serialize writes the non-null subclass fields first, then asks the parent mapper to add
 * the inherited fields into the same object, so one flat JSON object carries both levels.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class SubCategorySearchParam$$JsonObjectMapper extends JsonMapper<SubCategorySearchParam> {
  /**
   * Mapper for the superclass, used by parseField for inherited keys and by serialize for
   * inherited fields.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public SubCategorySearchParam parse(JsonParser jsonParser) throws IOException {
    SubCategorySearchParam instance = new SubCategorySearchParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or other non-object input returns null instead of an empty parameter object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that neither parseField nor the parent mapper consumed,
      // keeping the loop on field-name tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SubCategorySearchParam instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("categoryId".equals(fieldName)) {
      instance.categoryId = jsonParser.getValueAsString(null);
    } else if ("pageDownMetaInfo".equals(fieldName)) {
      instance.pageDownMetaInfo = jsonParser.getValueAsString(null);
    } else if ("pageNum".equals(fieldName)) {
      // JSON null keeps pageNum null rather than 0; any other value goes through getValueAsInt, so
      // "7" gives 7 and "x" or true-like unconvertible text gives 0.
      instance.pageNum = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("pageSize".equals(fieldName)) {
      // Same rule as pageNum: only an explicit JSON null leaves pageSize null.
      instance.pageSize = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("pageUpMetaInfo".equals(fieldName)) {
      instance.pageUpMetaInfo = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else if ("sportsFocus".equals(fieldName)) {
      instance.sportsFocus = jsonParser.getValueAsString(null);
    } else if ("subCategoryId".equals(fieldName)) {
      instance.subCategoryId = jsonParser.getValueAsString(null);
    } else {
      // Every key not matched above, including unknown ones, is offered to the BaseParam mapper,
      // which can therefore fill inherited fields from the same JSON object.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SubCategorySearchParam object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.categoryId != null) {
      jsonGenerator.writeStringField("categoryId", object.categoryId);
    }
    if (object.pageDownMetaInfo != null) {
      jsonGenerator.writeStringField("pageDownMetaInfo", object.pageDownMetaInfo);
    }
    if (object.pageNum != null) {
      // The null check is needed because writeNumberField takes a primitive, and unboxing a null
      // Integer would throw.
      jsonGenerator.writeNumberField("pageNum", object.pageNum);
    }
    if (object.pageSize != null) {
      jsonGenerator.writeNumberField("pageSize", object.pageSize);
    }
    if (object.pageUpMetaInfo != null) {
      jsonGenerator.writeStringField("pageUpMetaInfo", object.pageUpMetaInfo);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    if (object.sportsFocus != null) {
      jsonGenerator.writeStringField("sportsFocus", object.sportsFocus);
    }
    if (object.subCategoryId != null) {
      jsonGenerator.writeStringField("subCategoryId", object.subCategoryId);
    }
    // Passing false makes the parent write its fields without its own braces, inside the object
    // opened above and closed below; inherited fields therefore follow the subclass fields.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
