/*
 * Converts a ResponseFiltrate to and from JSON using LoganSquare mappers. parse walks the
 * top-level object and hands each key to parseField. parseField reads the filters array element by
 * element through the DataFilters mapper and forwards every other key to the BaseRespnose mapper.
 * serialize writes filters, then the parent keys, into one object.
 */
package com.ju.component.common.filterpage.subpage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResponseFiltrate$$JsonObjectMapper extends JsonMapper<ResponseFiltrate> {
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<DataFilters> dataFiltersMapper = LoganSquare.mapperFor(DataFilters.class);

  @Override
  public ResponseFiltrate parse(JsonParser jsonParser) throws IOException {
    ResponseFiltrate instance = new ResponseFiltrate();
    // Advances a parser that has not started onto its first token before checking the type.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any non-object value, such as JSON null, is skipped and null is returned.
      jsonParser.skipChildren();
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
  public void parseField(ResponseFiltrate instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("filters".equals(fieldName)) {
      // [] yields a zero-length array and null elements are kept. A null or scalar value sets
      // filters to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataFilters> list = new ArrayList<DataFilters>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataFilters item = dataFiltersMapper.parse(jsonParser);
          list.add(item);
        }
        instance.setFilters(list.toArray(new DataFilters[list.size()]));
      } else {
        instance.setFilters(null);
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ResponseFiltrate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    DataFilters[] lists = object.getFilters();
    if (lists != null) {
      jsonGenerator.writeFieldName("filters");
      jsonGenerator.writeStartArray();
      for (DataFilters list : lists) {
        // Null entries are not written, so [f, null] is written back as [f]; a null filters array
        // omits the key.
        if (list != null) {
          dataFiltersMapper.serialize(list, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the parent add its keys without opening a new object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
