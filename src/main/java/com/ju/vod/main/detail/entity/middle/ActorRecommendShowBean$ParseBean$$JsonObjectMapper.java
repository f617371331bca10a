/*
 * Reads and writes ActorRecommendShowBean.ParseBean as JSON, and only the "columns" field is
 * mapped. That field is a JSON array of ColumnShowBean objects, each handled by one shared
 * ColumnShowBean mapper and kept as a List. parse fills it by handing every field of the object to
 * parseField and skipping any values parseField leaves unread.
 */
package com.ju.vod.main.detail.entity.middle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.data.showbean.ColumnShowBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ActorRecommendShowBean$ParseBean$$JsonObjectMapper extends JsonMapper<ActorRecommendShowBean.ParseBean> {
  private static final JsonMapper<ColumnShowBean> COLUMN_SHOW_BEAN_MAPPER = LoganSquare.mapperFor(ColumnShowBean.class);


  @Override
  public ActorRecommendShowBean.ParseBean parse(JsonParser jsonParser) throws IOException {
    ActorRecommendShowBean.ParseBean instance = new ActorRecommendShowBean.ParseBean();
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
      jsonParser.skipChildren();
    }
    return instance;
  }


  @Override
  public void parseField(ActorRecommendShowBean.ParseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("columns".equals(fieldName)) {
      // Any value other than an array, including JSON null, leaves columns null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                
        List<ColumnShowBean> collection1 = new ArrayList<ColumnShowBean>();
        // Each pass hands the element's first token to the item mapper. For [{..},{..}] the list
        // ends with 2 items, and an element the mapper returns as null is still added.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ColumnShowBean item1;

          item1 = COLUMN_SHOW_BEAN_MAPPER.parse(jsonParser);
                    
          collection1.add(item1);
        }
        // The new list is stored as built, with no copy into an array.
        instance.columns = collection1;
      } else {
        instance.columns = null;
      }
    }
  }


  @Override
  public void serialize(ActorRecommendShowBean.ParseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
        
    List<ColumnShowBean> lslist = object.columns;
    if (lslist != null) {
      jsonGenerator.writeFieldName("columns");

      jsonGenerator.writeStartArray();

      for (ColumnShowBean lslistItem : lslist) {
        // Null items are not written, so a list of [a, null, b] comes out as a two-element array.
        if (lslistItem != null) {
          COLUMN_SHOW_BEAN_MAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
