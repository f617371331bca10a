/*
 * Converts RelatedRecommendParam to and from JSON and shares that work with the BaseGetParam
 * mapper. parseField handles the fields this class declares and forwards every other name to the
 * parent mapper. serialize writes this class's fields and then has the parent mapper add inherited
 * fields into the same object. Strings and Integer fields are null-aware: a null value is stored
 * as null on input and left out on output.
 */
package com.ju.sysonline.recommend.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class RelatedRecommendParam$$JsonObjectMapper extends JsonMapper<RelatedRecommendParam> {
  /**
   * Mapper for the superclass, used to read and write the fields inherited from BaseGetParam.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public RelatedRecommendParam parse(JsonParser jp) throws IOException {
    RelatedRecommendParam instance = new RelatedRecommendParam();
    // A fresh parser is advanced to its first token. Non-object input is skipped and yields null.
    if (jp.getCurrentToken() == null) {jp.nextToken();}
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips object or array values that neither this mapper nor the parent mapper consumed.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RelatedRecommendParam instance, String fieldName, JsonParser jp) throws IOException {
    if ("category".equals(fieldName)) {
      instance.category = jp.getValueAsString(null);
    } else if ("extendInfo".equals(fieldName)) {
      instance.extendInfo = jp.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jp.getValueAsString(null);
    } else if ("includes".equals(fieldName)) {
      instance.includes = jp.getValueAsString(null);
    } else if ("itemType".equals(fieldName)) {
      instance.itemType = jp.getValueAsString(null);
    } else if ("mediaCategoryId".equals(fieldName)) {
      instance.mediaCategoryId = jp.getValueAsString(null);
    } else if ("mediaId".equals(fieldName)) {
      instance.mediaId = jp.getValueAsString(null);
    } else if ("pageNum".equals(fieldName)) {
      // The Integer fields keep JSON null as null instead of taking the 0 that getValueAsInt would
      // give. "pageNum": null gives null, and "pageNum": "3" gives 3.
      instance.pageNum = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getValueAsInt() : null;
    } else if ("pageSize".equals(fieldName)) {
      instance.pageSize = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getValueAsInt() : null;
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jp.getValueAsString(null);
    } else if ("regionCode".equals(fieldName)) {
      instance.regionCode = jp.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jp.getValueAsString(null);
    } else if ("tabId".equals(fieldName)) {
      // tabId uses the same null-preserving read as pageNum and pageSize.
      instance.tabId = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getValueAsInt() : null;
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jp.getValueAsString(null);
    } else {
      // Any name not matched above goes to the parent mapper, which sets an inherited field or
      // ignores the name.
      parentObjectMapper.parseField(instance, fieldName, jp);
    }
  }

  @Override
  public void serialize(RelatedRecommendParam object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.category != null) {
      jgen.writeStringField("category", object.category);
    }
    if (object.extendInfo != null) {
      jgen.writeStringField("extendInfo", object.extendInfo);
    }
    if (object.id != null) {
      jgen.writeStringField("id", object.id);
    }
    if (object.includes != null) {
      jgen.writeStringField("includes", object.includes);
    }
    if (object.itemType != null) {
      jgen.writeStringField("itemType", object.itemType);
    }
    if (object.mediaCategoryId != null) {
      jgen.writeStringField("mediaCategoryId", object.mediaCategoryId);
    }
    if (object.mediaId != null) {
      jgen.writeStringField("mediaId", object.mediaId);
    }
    // Null Integer fields are omitted, so a request only sends the paging and tab values that were
    // set.
    if (object.pageNum != null) {
      jgen.writeNumberField("pageNum", object.pageNum);
    }
    if (object.pageSize != null) {
      jgen.writeNumberField("pageSize", object.pageSize);
    }
    if (object.productCode != null) {
      jgen.writeStringField("productCode", object.productCode);
    }
    if (object.regionCode != null) {
      jgen.writeStringField("regionCode", object.regionCode);
    }
    if (object.sceneCode != null) {
      jgen.writeStringField("sceneCode", object.sceneCode);
    }
    if (object.tabId != null) {
      jgen.writeNumberField("tabId", object.tabId);
    }
    if (object.venderId != null) {
      jgen.writeStringField("venderId", object.venderId);
    }
    // false makes the parent add its fields inside this object, after this class's fields and with
    // no second pair of braces.
    parentObjectMapper.serialize(object, jgen, false);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
