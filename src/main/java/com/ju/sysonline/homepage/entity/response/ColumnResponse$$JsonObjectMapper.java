/*
 * Converts ColumnResponse to and from JSON through Jackson streaming calls for LoganSquare. parse
 * walks one object key by key and hands each value to parseField, which fills the four own fields
 * and passes every other key to the BaseRespnose mapper. serialize writes the own fields first and
 * then lets that parent mapper append its fields inside the same object. Nested DataColumns and
 * DataEduType values go through their own mappers, which are looked up once and held in static
 * fields.
 */
package com.ju.sysonline.homepage.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataEduType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ColumnResponse$$JsonObjectMapper extends JsonMapper<ColumnResponse> {

  /**
   * Used by both parseField and serialize, so the superclass's keys are read and written in one
   * place.
   */
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);

  private static final JsonMapper<DataEduType> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAEDUTYPE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataEduType.class);
  private static final JsonMapper<DataColumns> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataColumns.class);

  @Override
  public ColumnResponse parse(JsonParser jsonParser) throws IOException {
    ColumnResponse instance = new ColumnResponse();
    // On a fresh parser no token has been read yet, so one step is taken to reach the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or a number, yields null; skipChildren
    // moves past an array so the caller's stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the opening token of an object or array it did not
      // consume, this skips to the matching close so the next key is read correctly; after a fully
      // read value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ColumnResponse objectInstance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channelrequestid".equals(fieldName)) {
      objectInstance.channelrequestid = jsonParser.getValueAsString(null);
    } else if ("columns".equals(fieldName)) {
      // Each element goes to the DataColumns mapper, so a JSON null element is kept as a null
      // slot; for example, [{...}, null] gives an array of length 2. A value that is not an array
      // sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataColumns> list = new ArrayList<DataColumns>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataColumns item = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        objectInstance.columns = list.toArray(new DataColumns[list.size()]);
      } else {
        objectInstance.columns = null;
      }
    } else if ("eduType".equals(fieldName)) {
      objectInstance.eduType = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAEDUTYPE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("metaInfo".equals(fieldName)) {
      objectInstance.metaInfo = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(objectInstance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ColumnResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.channelrequestid != null) {
      jsonGenerator.writeStringField("channelrequestid", object.channelrequestid);
    }
    DataColumns[] lclistColumns = object.columns;
    if (lclistColumns != null) {
      jsonGenerator.writeFieldName("columns");
      jsonGenerator.writeStartArray();
      for (DataColumns element : lclistColumns) {
        // Null slots are dropped here, so the two-element example above is written back as a
        // one-element array.
        if (element != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.eduType != null) {
      jsonGenerator.writeFieldName("eduType");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAEDUTYPE__JSONOBJECTMAPPER.serialize(object.eduType, jsonGenerator, true);
    }
    if (object.metaInfo != null) {
      jsonGenerator.writeStringField("metaInfo", object.metaInfo);
    }
    // Passing false keeps the parent from opening its own object, so its fields follow metaInfo
    // inside this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
