/*
 * Maps ColumnDetailEntity to and from JSON. It handles its own "column" and "metaInfo" fields and
 * delegates every other field to the BaseRespnose mapper. parse loops over one object and passes
 * each field to parseField, which sends "column" to the DataColumns mapper. serialize writes its
 * own fields first, then lets the parent mapper add its fields into the same JSON object.
 */
package com.ju.vod.common.detail;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.IOException;

public final class ColumnDetailEntity$$JsonObjectMapper extends JsonMapper<ColumnDetailEntity> {
  /**
   * Both mappers are looked up once at class load and reused by every call.
   */
  private static final JsonMapper<BaseRespnose> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<DataColumns> DATACOLUMNS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataColumns.class);

  @Override
  public ColumnDetailEntity parse(JsonParser jsonParser) throws IOException {
    ColumnDetailEntity instance = new ColumnDetailEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null or any non-object value yields null.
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
  public void parseField(ColumnDetailEntity instance, String fieldName, JsonParser jsonParser)
      throws IOException {

    if ("column".equals(fieldName)) {
      instance.column = DATACOLUMNS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("metaInfo".equals(fieldName)) {
      instance.metaInfo = jsonParser.getValueAsString(null);
    } else {
      // Any key not matched above, including the parent's own fields, goes to the parent mapper,
      // which sets it on this same instance because ColumnDetailEntity extends BaseRespnose.
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ColumnDetailEntity object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.column != null) {
      jsonGenerator.writeFieldName("column");
      DATACOLUMNS__JSONOBJECTMAPPER.serialize(object.column, jsonGenerator, true);
    }
    if (object.metaInfo != null) {
      jsonGenerator.writeStringField("metaInfo", object.metaInfo);
    }
    // Passing false makes the parent write only its fields, without braces of its own, so all keys
    // land in the single object opened above.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
