/*
 * Turns VodRelatedRecommendParam into a flat JSON object and back. parse reads each field name and
 * lets parseField assign the matching public field, sending unknown names to the BaseGetParam
 * mapper. serialize writes the non-null own fields sorted by name, then the inherited fields in
 * the same object. Strings go through getValueAsString, and the three Integer fields keep null
 * distinct from 0 in both directions.
 */
package com.ju.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VodRelatedRecommendParam$$JsonObjectMapper extends JsonMapper<VodRelatedRecommendParam> {
  /**
   * Shared base mapper, used for inherited fields in both parseField and serialize.
   */
  private static final JsonMapper<com.ju.syscommon.entity.systemparm.BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(com.ju.syscommon.entity.systemparm.BaseGetParam.class);

  @Override
  public VodRelatedRecommendParam parse(JsonParser jsonParser) throws IOException {
    // Uses the package-private constructor, which passes no timestamp to the base class.
    VodRelatedRecommendParam instance = new VodRelatedRecommendParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top value that is not an object, such as null or an array, makes parse return null after
    // skipping it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over object or array values that no branch consumed; scalar values are unaffected.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VodRelatedRecommendParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("areaCode".equals(fieldName)) {
      instance.areaCode = jsonParser.getValueAsString(null);
    } else if ("category".equals(fieldName)) {
      instance.category = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("includeSceneCode".equals(fieldName)) {
      instance.includeSceneCode = jsonParser.getValueAsString(null);
    } else if ("includes".equals(fieldName)) {
      instance.includes = jsonParser.getValueAsString(null);
    } else if ("itemType".equals(fieldName)) {
      instance.itemType = jsonParser.getValueAsString(null);
    } else if ("mediaCategoryId".equals(fieldName)) {
      instance.mediaCategoryId = jsonParser.getValueAsString(null);
    } else if ("mediaId".equals(fieldName)) {
      instance.mediaId = jsonParser.getValueAsString(null);
    } else if ("meta".equals(fieldName)) {
      instance.meta = jsonParser.getValueAsString(null);
    } else if ("pageNum".equals(fieldName)) {
      // An explicit JSON null keeps the Integer null. Other values go through getValueAsInt, so 5
      // or "5" gives 5 and unparsable text gives 0.
      instance.pageNum = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("pageSize".equals(fieldName)) {
      // Same null handling as pageNum; leaving the field out of the JSON also leaves it null.
      instance.pageSize = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("regionCode".equals(fieldName)) {
      instance.regionCode = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else if ("seasonId".equals(fieldName)) {
      instance.seasonId = jsonParser.getValueAsString(null);
    } else if ("tabId".equals(fieldName)) {
      // tabId follows the same rule, so a stray string such as "a" becomes 0, not null.
      instance.tabId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsString(null);
    } else {
      // Any name not matched above goes to the base mapper so inherited fields land on this
      // instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(VodRelatedRecommendParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    // Each string field is written only when it is non-null, so an empty string is still written,
    // while null drops the key.
    if (object.areaCode != null) {
      jsonGenerator.writeStringField("areaCode", object.areaCode);
    }
    
    if (object.category != null) {
      jsonGenerator.writeStringField("category", object.category);
    }
    
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    
    if (object.includeSceneCode != null) {
      jsonGenerator.writeStringField("includeSceneCode", object.includeSceneCode);
    }
    
    if (object.includes != null) {
      jsonGenerator.writeStringField("includes", object.includes);
    }
    
    if (object.itemType != null) {
      jsonGenerator.writeStringField("itemType", object.itemType);
    }
    
    if (object.mediaCategoryId != null) {
      jsonGenerator.writeStringField("mediaCategoryId", object.mediaCategoryId);
    }
    
    if (object.mediaId != null) {
      jsonGenerator.writeStringField("mediaId", object.mediaId);
    }
    
    if (object.meta != null) {
      jsonGenerator.writeStringField("meta", object.meta);
    }
    
    // Null Integer fields are left out entirely, so a pageNum that was null or absent when parsed
    // is written back as absent rather than as 0.
    if (object.pageNum != null) {
      jsonGenerator.writeNumberField("pageNum", object.pageNum);
    }
    
    if (object.pageSize != null) {
      jsonGenerator.writeNumberField("pageSize", object.pageSize);
    }
    
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    
    if (object.regionCode != null) {
      jsonGenerator.writeStringField("regionCode", object.regionCode);
    }
    
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    
    if (object.seasonId != null) {
      jsonGenerator.writeStringField("seasonId", object.seasonId);
    }
    
    if (object.tabId != null) {
      jsonGenerator.writeNumberField("tabId", object.tabId);
    }
    
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    
    if (object.venderId != null) {
      jsonGenerator.writeStringField("venderId", object.venderId);
    }
    
    // false makes the base mapper add its fields here without its own braces; the object is closed
    // only afterwards.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
