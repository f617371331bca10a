/*
 * Maps ColumnDataParam to and from a flat JSON object. parseField fills the five own fields and
 * delegates any other key to the BaseGetParam mapper. serialize writes the own fields first and
 * then has the parent mapper append the inherited ones into the same object. Strings are written
 * only when non-null, and productCode is always written.
 */
package com.ju.sysonline.topic.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class ColumnDataParam$$JsonObjectMapper extends JsonMapper<ColumnDataParam> {

  /**
   * Shared parent mapper used by both parseField and serialize for BaseGetParam's fields.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);
  @Override
  public ColumnDataParam parse(JsonParser jp) throws IOException {
    ColumnDataParam object = new ColumnDataParam();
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
  public void parseField(ColumnDataParam object, String fieldName, JsonParser jp) throws IOException {
    if ("colMetaInfo".equals(fieldName)) {
      object.colMetaInfo = jp.getValueAsString(null);
    } else if ("columnId".equals(fieldName)) {
      object.columnId = jp.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      // getValueAsInt turns a JSON null or non-numeric productCode into 0.
      object.productCode = jp.getValueAsInt();
    } else if ("recParam".equals(fieldName)) {
      object.recParam = jp.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      object.sceneCode = jp.getValueAsString(null);
    } else {
      // Keys not matched above may belong to BaseGetParam; its mapper decides whether to set a
      // field or ignore the key.
      parentObjectMapper.parseField(object, fieldName, jp);
    }
  }

  @Override
  public void serialize(ColumnDataParam object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }

    if (object.colMetaInfo != null) {
      jgen.writeStringField("colMetaInfo", object.colMetaInfo);
    }
    if (object.columnId != null) {
      jgen.writeStringField("columnId", object.columnId);
    }
    // A primitive int cannot be null, so productCode is always emitted, 0 included.
    jgen.writeNumberField("productCode", object.productCode);
    if (object.recParam != null) {
      jgen.writeStringField("recParam", object.recParam);
    }
    if (object.sceneCode != null) {
      jgen.writeStringField("sceneCode", object.sceneCode);
    }
    // false keeps the inherited fields inside the object opened above rather than nesting a new
    // one.
    parentObjectMapper.serialize(object, jgen, false);

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
