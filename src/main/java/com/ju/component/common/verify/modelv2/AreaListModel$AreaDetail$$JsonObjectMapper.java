/*
 * Converts AreaDetail, which holds a total count and a list of AreaModel entries, to and from
 * JSON. List elements go through the AreaModel mapper in both directions, and parse and parseField
 * split the work in the same way as the other mappers.
 */
package com.ju.component.common.verify.modelv2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.common.verify.modelv2.AreaListModel.AreaDetail;
import com.ju.component.common.verify.modelv2.AreaListModel.AreaModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AreaListModel$AreaDetail$$JsonObjectMapper extends JsonMapper<AreaDetail> {
  private static final JsonMapper<AreaModel> areaModelMapper = LoganSquare.mapperFor(AreaModel.class);

  @Override
  public AreaDetail parse(JsonParser jsonParser) throws IOException {
    AreaDetail instance = new AreaDetail();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any unread object or array, such as one under an unknown name, so the next token
      // read is a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AreaDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A JSON null or any other non-array value under data leaves data null, while an empty array
      // gives an empty list. Elements that are not objects become null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AreaModel> collection1 = new ArrayList<AreaModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(areaModelMapper.parse(jsonParser));
        }
        instance.data = collection1;
      } else {
        instance.data = null;
      }
    } else if ("totalSize".equals(fieldName)) {
      // getValueAsInt gives 0 for null or for text it cannot convert, so a bad totalSize reads the
      // same as an absent one.
      instance.totalSize = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(AreaDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<AreaModel> lsdata = object.data;
    if (lsdata != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (AreaModel lsdataItem : lsdata) {
        // Null entries are not written, so the output array can be shorter than data; totalSize is
        // written after it even when it is zero.
        if (lsdataItem != null) {
          areaModelMapper.serialize(lsdataItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("totalSize", object.totalSize);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
