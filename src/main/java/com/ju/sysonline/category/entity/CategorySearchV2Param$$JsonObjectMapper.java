/*
 * Maps the v2 category search request to and from JSON, covering its own seventeen fields and
 * leaving inherited ones to the BaseParam mapper. parse walks the object and hands each key to
 * parseField. Keys it does not match fall through to the parent mapper's parseField, which fills
 * them on the same instance. serialize writes the subclass fields first and then has the parent
 * mapper append its fields inside the same open object.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class CategorySearchV2Param$$JsonObjectMapper extends JsonMapper<CategorySearchV2Param> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public CategorySearchV2Param parse(JsonParser jsonParser) throws IOException {
    // The no-arg constructor runs the field initializers, so a key missing from the JSON keeps its
    // default: vipId and categoryId stay "0" and isSupportTypeCode stays 1.
    CategorySearchV2Param instance = new CategorySearchV2Param();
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
  public void parseField(CategorySearchV2Param instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("categoryId".equals(fieldName)) {
      // An explicit JSON null under categoryId or vipId replaces the "0" default with null,
      // because getValueAsString returns its null default for a null token.
      instance.categoryId = jsonParser.getValueAsString(null);
    } else if ("curPageId".equals(fieldName)) {
      instance.curPageId = jsonParser.getValueAsString(null);
    } else if ("extendParam".equals(fieldName)) {
      instance.extendParam = jsonParser.getValueAsString(null);
    } else if ("filterStr".equals(fieldName)) {
      instance.filterStr = jsonParser.getValueAsString(null);
    } else if ("isSupportTypeCode".equals(fieldName)) {
      // isSupportTypeCode is a primitive, so it gets no null check: a JSON null or non-numeric
      // text reads as 0 and overrides the default of 1.
      instance.isSupportTypeCode = jsonParser.getValueAsInt();
    } else if ("metaInfo".equals(fieldName)) {
      instance.metaInfo = jsonParser.getValueAsString(null);
    } else if ("pageCode".equals(fieldName)) {
      instance.pageCode = jsonParser.getValueAsString(null);
    } else if ("pageNum".equals(fieldName)) {
      // The VALUE_NULL check keeps pageNum null for a JSON null, where getValueAsInt would give 0;
      // pageSize, sportItemId and sportSeasonId use the same guard.
      instance.pageNum = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else if ("searchCategoryId".equals(fieldName)) {
      instance.searchCategoryId = jsonParser.getValueAsString(null);
    } else if ("sportItemId".equals(fieldName)) {
      // Read as long, so ids beyond the int range survive, and a quoted number such as "42" is
      // converted to 42.
      instance.sportItemId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("sportSeasonId".equals(fieldName)) {
      instance.sportSeasonId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("thirdTabType".equals(fieldName)) {
      instance.thirdTabType = jsonParser.getValueAsString(null);
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    } else if ("vipId".equals(fieldName)) {
      instance.vipId = jsonParser.getValueAsString(null);
    } else {
      // Every unmatched key goes to BaseParam's mapper; any object or array it leaves unread is
      // skipped by the loop in parse.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CategorySearchV2Param object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, so parsing this output restores their defaults; for example, vipId
    // or categoryId set to null come back as "0".
    if (object.categoryId != null) {
      jsonGenerator.writeStringField("categoryId", object.categoryId);
    }
    if (object.curPageId != null) {
      jsonGenerator.writeStringField("curPageId", object.curPageId);
    }
    if (object.extendParam != null) {
      jsonGenerator.writeStringField("extendParam", object.extendParam);
    }
    if (object.filterStr != null) {
      jsonGenerator.writeStringField("filterStr", object.filterStr);
    }
    // Written unconditionally because an int cannot be null; a request left at its default writes
    // "isSupportTypeCode":1.
    jsonGenerator.writeNumberField("isSupportTypeCode", object.isSupportTypeCode);
    if (object.metaInfo != null) {
      jsonGenerator.writeStringField("metaInfo", object.metaInfo);
    }
    if (object.pageCode != null) {
      jsonGenerator.writeStringField("pageCode", object.pageCode);
    }
    if (object.pageNum != null) {
      jsonGenerator.writeNumberField("pageNum", object.pageNum);
    }
    if (object.pageSize != null) {
      jsonGenerator.writeNumberField("pageSize", object.pageSize);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    if (object.searchCategoryId != null) {
      jsonGenerator.writeStringField("searchCategoryId", object.searchCategoryId);
    }
    if (object.sportItemId != null) {
      jsonGenerator.writeNumberField("sportItemId", object.sportItemId);
    }
    if (object.sportSeasonId != null) {
      jsonGenerator.writeNumberField("sportSeasonId", object.sportSeasonId);
    }
    if (object.thirdTabType != null) {
      jsonGenerator.writeStringField("thirdTabType", object.thirdTabType);
    }
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    if (object.vipId != null) {
      jsonGenerator.writeStringField("vipId", object.vipId);
    }
    // false tells the parent mapper not to open or close an object, so its fields land inside the
    // braces written here, which is why this call comes before writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
