/*
 * Maps VodContentDetailParam, a subclass of BaseParam, to and from JSON, and hands inherited
 * fields to the BaseParam mapper obtained from LoganSquare. serialize writes the eight string
 * fields this class declares when they are non-null, then the parent's fields into the same
 * object. parseField handles those eight keys and passes every other key to the parent mapper,
 * which decides whether it is kept.
 */
package com.ju.sysonline.detail.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.ju.syscommon.entity.BaseParam;

public final class VodContentDetailParam$$JsonObjectMapper extends JsonMapper<VodContentDetailParam> {
  /**
   * Looked up once when the class is initialized and shared by every serialize and parseField
   * call.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public VodContentDetailParam parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    // Uses the package-private no-arg constructor, which is reachable only because this mapper
    // sits in the same package. Unlike the public constructors, it passes no current time to
    // BaseParam.
    VodContentDetailParam instance = new VodContentDetailParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void serialize(VodContentDetailParam object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // This class's own fields are written first. Null fields are left out, so the defaults
    // venderId "0" and slim "1" are written unless they have been set to null.
    if (object.clip != null) {
      jsonGenerator.writeStringField("clip", object.clip);
    }
    if (object.focusClip != null) {
      jsonGenerator.writeStringField("focusClip", object.focusClip);
    }
    if (object.mediaId != null) {
      jsonGenerator.writeStringField("mediaId", object.mediaId);
    }
    if (object.newDetail != null) {
      jsonGenerator.writeStringField("newDetail", object.newDetail);
    }
    if (object.pageId != null) {
      jsonGenerator.writeStringField("pageId", object.pageId);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.slim != null) {
      jsonGenerator.writeStringField("slim", object.slim);
    }
    if (object.venderId != null) {
      jsonGenerator.writeStringField("venderId", object.venderId);
    }
    // Passing false lets the parent add its fields without opening a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(VodContentDetailParam instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("clip".equals(fieldName)) {
      instance.clip = jsonParser.getValueAsString(null);
    } else if ("focusClip".equals(fieldName)) {
      instance.focusClip = jsonParser.getValueAsString(null);
    } else if ("mediaId".equals(fieldName)) {
      instance.mediaId = jsonParser.getValueAsString(null);
    } else if ("newDetail".equals(fieldName)) {
      instance.newDetail = jsonParser.getValueAsString(null);
    } else if ("pageId".equals(fieldName)) {
      instance.pageId = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("slim".equals(fieldName)) {
      instance.slim = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsString(null);
    } else {
      // Keys not listed above, including inherited ones, are left to the BaseParam mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }
}
