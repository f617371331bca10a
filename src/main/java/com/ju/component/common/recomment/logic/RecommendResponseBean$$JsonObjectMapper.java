/*
 * Converts RecommendResponseBean to and from JSON with a streaming Jackson parser for LoganSquare.
 * parse walks the object's fields and hands each one to parseField, which fills column through the
 * Columns mapper and sets the two scalar fields directly. serialize writes the same fields back.
 */
package com.ju.component.common.recomment.logic;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecommendResponseBean$$JsonObjectMapper extends JsonMapper<RecommendResponseBean> {
  private static final JsonMapper<RecommendResponseBean.Columns> COLUMNS__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendResponseBean.Columns.class);

  @Override
  public RecommendResponseBean parse(JsonParser jsonParser) throws IOException {
    RecommendResponseBean instance = new RecommendResponseBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level JSON null, array or scalar yields null instead of a bean, after its contents are
    // skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, skipChildren jumps past any object or array value that was not consumed,
      // such as the value of an unknown field, so the loop lands on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendResponseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("column".equals(fieldName)) {
      instance.column = COLUMNS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("metaInfo".equals(fieldName)) {
      instance.metaInfo = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // A value that can't be read as an int, such as a JSON null, gives 0.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RecommendResponseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.column != null) {
      jsonGenerator.writeFieldName("column");
      COLUMNS__JSONOBJECTMAPPER.serialize(object.column, jsonGenerator, true);
    }

    if (object.metaInfo != null) {
      jsonGenerator.writeStringField("metaInfo", object.metaInfo);
    }

    // resultCode is always written, while a null column or metaInfo is left out.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
