/*
 * Maps ColumnPageCategoryParam to and from a flat JSON object with ten own keys: three long and
 * seven string. Keys it does not recognise go to the BaseGetParam mapper on input, and the parent
 * appends its fields into the same object on output. The key category_type is spelled exactly like
 * its field.
 */
package com.ju.sysonline.topic.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class ColumnPageCategoryParam$$JsonObjectMapper extends JsonMapper<ColumnPageCategoryParam> {

  /**
   * Shared parent mapper for BaseGetParam's fields, used by both parseField and serialize.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);
  @Override
  public ColumnPageCategoryParam parse(JsonParser jp) throws IOException {
    ColumnPageCategoryParam object = new ColumnPageCategoryParam();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(ColumnPageCategoryParam object, String fieldName, JsonParser jp) throws IOException {
    if ("categoryId".equals(fieldName)) {
      // The three long fields take getValueAsLong's 0 for null or non-numeric input.
      object.categoryId = jp.getValueAsLong();
    } else if ("category_type".equals(fieldName)) {
      object.category_type = jp.getValueAsLong();
    } else if ("extendParam".equals(fieldName)) {
      object.extendParam = jp.getValueAsString(null);
    } else if ("focusTabId".equals(fieldName)) {
      object.focusTabId = jp.getValueAsLong();
    } else if ("isSupportTypeCode".equals(fieldName)) {
      // A present key with JSON null replaces the default "1" with null, while an absent key keeps
      // "1".
      object.isSupportTypeCode = jp.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      object.productCode = jp.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      object.sceneCode = jp.getValueAsString(null);
    } else if ("typeCode".equals(fieldName)) {
      object.typeCode = jp.getValueAsString(null);
    } else if ("userChildAge".equals(fieldName)) {
      object.userChildAge = jp.getValueAsString(null);
    } else if ("userChildGender".equals(fieldName)) {
      object.userChildGender = jp.getValueAsString(null);
    } else {
      // Unmatched keys go to the parent mapper, which may set an inherited field or ignore the
      // key.
      parentObjectMapper.parseField(object, fieldName, jp);
    }
  }

  @Override
  public void serialize(ColumnPageCategoryParam object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }

    // The long fields are primitives, so they are always written, 0 included.
    jgen.writeNumberField("categoryId", object.categoryId);
    jgen.writeNumberField("category_type", object.category_type);
    if (object.extendParam != null) {
      jgen.writeStringField("extendParam", object.extendParam);
    }
    jgen.writeNumberField("focusTabId", object.focusTabId);
    // A default-constructed object still has "1" here, so it is written even when the caller never
    // set it.
    if (object.isSupportTypeCode != null) {
      jgen.writeStringField("isSupportTypeCode", object.isSupportTypeCode);
    }
    if (object.productCode != null) {
      jgen.writeStringField("productCode", object.productCode);
    }
    if (object.sceneCode != null) {
      jgen.writeStringField("sceneCode", object.sceneCode);
    }
    if (object.typeCode != null) {
      jgen.writeStringField("typeCode", object.typeCode);
    }
    if (object.userChildAge != null) {
      jgen.writeStringField("userChildAge", object.userChildAge);
    }
    if (object.userChildGender != null) {
      jgen.writeStringField("userChildGender", object.userChildGender);
    }
    // false makes the parent write its fields into this object instead of opening a nested one.
    parentObjectMapper.serialize(object, jgen, false);

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
