/*
 * Converts DynamicDetailParam to and from JSON through LoganSquare's JsonMapper contract, using
 * Jackson's streaming parser and generator. parse walks the top-level object one key at a time and
 * hands each value to parseField. parseField fills the matching field, or passes an unknown key to
 * the BaseParam mapper. serialize writes this class's fields and then lets the BaseParam mapper
 * add its own fields into the same object.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class DynamicDetailParam$$JsonObjectMapper extends JsonMapper<DynamicDetailParam> {

  /**
   * The BaseParam mapper is looked up once and shared. Inherited keys go to it in both directions.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public DynamicDetailParam parse(JsonParser jp) throws IOException {
    DynamicDetailParam object = new DynamicDetailParam();
    // A fresh parser has no current token yet, so it is moved forward once. A parser already
    // sitting on the object, as when this object is nested, is left where it is.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Any value that is not an object (null, an array or a scalar) is skipped whole and gives null
    // rather than an empty object.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Moves from the field name onto its value, which parseField then reads.
      jp.nextToken();
      parseField(object, fieldName, jp);
      // If parseField left an array or object unread, such as the value of an unknown key, this
      // skips past its end so the loop resumes at the next key. On scalars it does nothing.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(DynamicDetailParam object, String fieldName, JsonParser jp) throws IOException {
    if ("extendInfo".equals(fieldName)) {
      object.extendInfo = jp.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // getValueAsLong returns 0 for null or non-numeric values, so a missing id and an explicit
      // null both read as 0.
      object.id = jp.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      object.name = jp.getValueAsString(null);
    } else if ("pageNum".equals(fieldName)) {
      object.pageNum = jp.getValueAsInt();
    } else if ("pageSize".equals(fieldName)) {
      object.pageSize = jp.getValueAsInt();
    } else if ("productCode".equals(fieldName)) {
      object.productCode = jp.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      object.sceneCode = jp.getValueAsString(null);
    } else if ("sportDetailTab".equals(fieldName)) {
      object.sportDetailTab = jp.getValueAsString(null);
    } else if ("subCategoryId".equals(fieldName)) {
      object.subCategoryId = jp.getValueAsLong();
    } else if ("termType".equals(fieldName)) {
      object.termType = jp.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(object, fieldName, jp);
    }
  }

  @Override
  public void serialize(DynamicDetailParam object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.extendInfo != null) {
      jgen.writeStringField("extendInfo", object.extendInfo);
    }
    // Primitive fields are always written, so a default 0 for id, pageNum, pageSize or
    // subCategoryId is sent as 0. Null strings are left out.
    jgen.writeNumberField("id", object.id);
    if (object.name != null) {
      jgen.writeStringField("name", object.name);
    }
    jgen.writeNumberField("pageNum", object.pageNum);
    jgen.writeNumberField("pageSize", object.pageSize);
    if (object.productCode != null) {
      jgen.writeStringField("productCode", object.productCode);
    }
    if (object.sceneCode != null) {
      jgen.writeStringField("sceneCode", object.sceneCode);
    }
    if (object.sportDetailTab != null) {
      jgen.writeStringField("sportDetailTab", object.sportDetailTab);
    }
    jgen.writeNumberField("subCategoryId", object.subCategoryId);
    if (object.termType != null) {
      jgen.writeStringField("termType", object.termType);
    }

    // Passing false stops the parent mapper from opening a second object, so BaseParam's fields
    // land inside this one.
    parentObjectMapper.serialize(object, jgen, false);

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
