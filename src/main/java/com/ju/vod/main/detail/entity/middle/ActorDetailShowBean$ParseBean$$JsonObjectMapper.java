/*
 * Reads and writes ActorDetailShowBean.ParseBean as JSON, and "columns" is the only field it
 * handles. That field is a JSON array whose elements are each read and written by the shared
 * ColumnShowBean mapper and stored as an array. parse steps through one object and gives every
 * field to parseField, which ignores other names; their values are then skipped.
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

public final class ActorDetailShowBean$ParseBean$$JsonObjectMapper extends JsonMapper<ActorDetailShowBean.ParseBean> {
  private static final JsonMapper<ColumnShowBean> COLUMN_SHOW_BEAN_MAPPER = LoganSquare.mapperFor(ColumnShowBean.class);


  @Override
  public ActorDetailShowBean.ParseBean parse(JsonParser jsonParser) throws IOException {
    ActorDetailShowBean.ParseBean instance = new ActorDetailShowBean.ParseBean();
    // A parser that has not started is first moved onto its opening token. Input that is not an
    // object, such as a JSON null, is skipped and gives null.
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
  public void parseField(ActorDetailShowBean.ParseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("columns".equals(fieldName)) {
      // A value that is not an array, JSON null included, sets columns to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                
        // Elements go into a list first because their count is only known at END_ARRAY.
        // [{..},{..},{..}] ends as an array of length 3, and any element the item mapper returns
        // as null is kept.
        List<ColumnShowBean> collection1 = new ArrayList<ColumnShowBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ColumnShowBean item1;

          item1 = COLUMN_SHOW_BEAN_MAPPER.parse(jsonParser);
                    
          collection1.add(item1);
        }
        instance.columns = collection1.toArray(new ColumnShowBean[collection1.size()]);
      } else {
        instance.columns = null;
      }
    }
  }


  @Override
  public void serialize(ActorDetailShowBean.ParseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
        
    ColumnShowBean[] lslist = object.columns;
    if (lslist != null) {
      jsonGenerator.writeFieldName("columns");

      jsonGenerator.writeStartArray();

      for (ColumnShowBean lslistItem : lslist) {
        // Null entries are dropped, so an array of three with one null is written with two
        // elements.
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
