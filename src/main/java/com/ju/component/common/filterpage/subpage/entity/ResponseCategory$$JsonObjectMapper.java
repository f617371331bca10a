/*
 * Converts a ResponseCategory to and from JSON using LoganSquare mappers over a Jackson streaming
 * parser and generator. parse walks the top-level object one key at a time and passes each value
 * to parseField. parseField fills backgroundPic, categories and totalCount, and hands any other
 * key to the BaseRespnose mapper. serialize writes the same keys, then has the parent mapper add
 * its own keys to the same object.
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

public final class ResponseCategory$$JsonObjectMapper extends JsonMapper<ResponseCategory> {
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<DataCategoryInfo> dataCategoryInfoMapper = LoganSquare.mapperFor(DataCategoryInfo.class);

  @Override
  public ResponseCategory parse(JsonParser jsonParser) throws IOException {
    ResponseCategory instance = new ResponseCategory();
    // A parser that has not started has no current token, so it is advanced once onto the first
    // token; a parser the caller has already positioned is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, an array or a scalar is skipped whole, and the result is null rather than an
    // empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, this jumps to its matching end so the
      // loop resumes at the next key; on a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResponseCategory instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("backgroundPic".equals(fieldName)) {
      instance.setBackgroundPic(jsonParser.getValueAsString(null));
    } else if ("categories".equals(fieldName)) {
      // Any array becomes an array of the same length, so [] gives a zero-length array, while null
      // or a scalar sets the field to null. A null element comes back from the element mapper as
      // null and is kept.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataCategoryInfo> list = new ArrayList<DataCategoryInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataCategoryInfo item = dataCategoryInfoMapper.parse(jsonParser);
          list.add(item);
        }
        instance.setCategories(list.toArray(new DataCategoryInfo[list.size()]));
      } else {
        instance.setCategories(null);
      }
    } else if ("totalCount".equals(fieldName)) {
      instance.setTotalCount(jsonParser.getValueAsLong());
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ResponseCategory object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBackgroundPic() != null) {
      jsonGenerator.writeStringField("backgroundPic", object.getBackgroundPic());
    }
    DataCategoryInfo[] lists = object.getCategories();
    if (lists != null) {
      jsonGenerator.writeFieldName("categories");
      jsonGenerator.writeStartArray();
      for (DataCategoryInfo list : lists) {
        // Null entries are dropped, so categories parsed from [c, null] are written back as [c].
        if (list != null) {
          dataCategoryInfoMapper.serialize(list, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("totalCount", object.getTotalCount());
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
