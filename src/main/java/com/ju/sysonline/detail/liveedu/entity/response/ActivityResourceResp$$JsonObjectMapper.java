/*
 * Converts ActivityResourceResp to and from JSON using Jackson's streaming parser and generator.
 * parse walks the top-level object key by key and hands each value to parseField. parseField fills
 * columns and extendInfo itself and passes every other key to the BaseRespnose mapper, so
 * inherited fields land on the same instance. serialize mirrors this: it writes the two own fields
 * first, then lets the parent mapper append its fields inside the same object.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ActivityResourceResp$$JsonObjectMapper extends JsonMapper<ActivityResourceResp> {
  /**
   * Parent fields are read and written through this mapper, not in this class.
   */
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<ActivityResourceResp.ExtendInfo> EXTEND_INFO_MAPPER = LoganSquare.mapperFor(ActivityResourceResp.ExtendInfo.class);
  private static final JsonMapper<DataColumns> DATA_COLUMNS_MAPPER = LoganSquare.mapperFor(DataColumns.class);

  public ActivityResourceResp parse(JsonParser jsonParser) throws IOException {
    ActivityResourceResp instance = new ActivityResourceResp();
    // A fresh parser has no current token yet, so it is advanced once. Any top-level value that is
    // not an object, such as an array, a string or null, is skipped whole and yields null instead
    // of an instance.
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
      // If parseField left the parser on the start of an unread object or array, this skips to its
      // end so the loop resumes at the next key. After a scalar or a fully consumed nested value
      // it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ActivityResourceResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("columns".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataColumns> collection = new ArrayList<DataColumns>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The DataColumns mapper returns null for a non-object element and that null is still
          // added, so [{...}, 7] gives a two-item list whose second item is null.
          DataColumns item = DATA_COLUMNS_MAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.columns = collection;
      } else {
        // A JSON null or any other non-array value clears the list. If that value is an object,
        // the caller's skipChildren then steps over it.
        instance.columns = null;
      }
    } else if ("extendInfo".equals(fieldName)) {
      instance.extendInfo = EXTEND_INFO_MAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(ActivityResourceResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<DataColumns> lslocalcolumns = object.columns;
    if (lslocalcolumns != null) {
      jsonGenerator.writeFieldName("columns");
      jsonGenerator.writeStartArray();
      // Null entries are dropped, so a list parsed with nulls in it comes back shorter when
      // written out.
      for (DataColumns lslocalcolumnsitem : lslocalcolumns) {
        if (lslocalcolumnsitem != null) {
          DATA_COLUMNS_MAPPER.serialize(lslocalcolumnsitem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.extendInfo != null) {
      jsonGenerator.writeFieldName("extendInfo");
      EXTEND_INFO_MAPPER.serialize(object.extendInfo, jsonGenerator, true);
    }
    // Passing false keeps the parent's fields inside the object already opened here instead of
    // nesting a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
