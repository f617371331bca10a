/*
 * Reads and writes RequestRecommendResultResp as JSON with LoganSquare over Jackson's streaming
 * API. parse walks one object and routes columns, meta and resultCode through parseField, which
 * uses the DataColumns mapper for each list element and drops any other name. serialize writes the
 * list through the same mapper, then meta, then resultCode.
 */
package com.ju.sysonline.themetrainplan;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RequestRecommendResultResp$$JsonObjectMapper extends JsonMapper<RequestRecommendResultResp> {
  private static final JsonMapper<DataColumns> dataColumnsMapper = LoganSquare.mapperFor(DataColumns.class);

  @Override
  public RequestRecommendResultResp parse(JsonParser jsonParser) throws IOException {
    RequestRecommendResultResp instance = new RequestRecommendResultResp();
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
      // Skips the contents of unknown object or array fields, which parseField leaves untouched.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RequestRecommendResultResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("columns".equals(fieldName)) {
      // Only an array fills the list: any other value for columns, null included, sets it to null.
      // An empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataColumns> tmpCollection1 = new ArrayList<DataColumns>();

        // Each turn moves onto the next element, and whatever the DataColumns mapper returns for
        // it is added.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataColumns tmpItem1;
          tmpItem1 = dataColumnsMapper.parse(jsonParser);
          tmpCollection1.add(tmpItem1);
        }
        instance.setColumns(tmpCollection1);
      } else {
        instance.setColumns(null);
      }
    } else if ("meta".equals(fieldName)) {
      instance.setMeta(jsonParser.getValueAsString(null));
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt converts "200" to 200 and falls back to 0 for any value it cannot convert.
      instance.setResultCode(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(RequestRecommendResultResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<DataColumns> lslist = object.getColumns();
    if (lslist != null) {
      jsonGenerator.writeFieldName("columns");
      jsonGenerator.writeStartArray();
      for (DataColumns lsItem : lslist) {
        // Null elements are skipped, so a list [a, null, b] is written as [a, b].
        if (lsItem != null) {
          dataColumnsMapper.serialize(lsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getMeta() != null) {
      jsonGenerator.writeStringField("meta", object.getMeta());
    }
    // resultCode is a primitive, so it is always written, even when it is 0.
    jsonGenerator.writeNumberField("resultCode", object.getResultCode());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
