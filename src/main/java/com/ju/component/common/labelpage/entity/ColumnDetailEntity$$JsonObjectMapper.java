/*
 * Reads and writes ColumnDetailEntity as JSON through LoganSquare, on top of Jackson's streaming
 * parser and generator. parse checks that the input is an object and then loops over its fields,
 * handing each one to parseField. parseField fills column through the DataColumns mapper, reads
 * metaInfo as text, and passes any other key on to the BaseRespnose mapper. serialize writes the
 * non-null own fields and then the parent's fields into the same JSON object.
 */
package com.ju.component.common.labelpage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.IOException;

public final class ColumnDetailEntity$$JsonObjectMapper extends JsonMapper<ColumnDetailEntity> {
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<DataColumns> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataColumns.class);

  @Override
  public ColumnDetailEntity parse(JsonParser jsonParser) throws IOException {
    ColumnDetailEntity instance = new ColumnDetailEntity();
    // A fresh parser has no current token, so it is advanced once; without this step the
    // START_OBJECT check below would fail on input that is valid.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as an array, a scalar or a JSON null, is skipped
    // whole, and the caller gets null instead of an empty entity.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If a field's value is a nested object or array that was not consumed, it is passed over
      // here, so the loop resumes at the next field name; this has no effect on scalars.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ColumnDetailEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("column".equals(fieldName)) {
      instance.column = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("metaInfo".equals(fieldName)) {
      instance.metaInfo = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ColumnDetailEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.column != null) {
      jsonGenerator.writeFieldName("column");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.serialize(object.column, jsonGenerator, true);
    }
    if (object.metaInfo != null) {
      jsonGenerator.writeStringField("metaInfo", object.metaInfo);
    }
    // false makes the parent mapper add its fields to the object already open here instead of
    // writing a nested object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
