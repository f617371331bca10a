/*
 * Reads and writes the columns array of ActorDetailShowBean.ParseBean as JSON through LoganSquare,
 * using one shared ColumnShowBean mapper for each element. parse walks the top-level object and
 * hands each field to parseField. It returns null if the input is not an object. Any field other
 * than columns is read past and skipped. serialize writes the same columns array back out.
 */
package com.ju.middleware.ui.player.entity.middle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.data.showbean.ColumnShowBean;

import java.io.IOException;
import java.util.ArrayList;

public final class ActorDetailShowBean$ParseBean$$JsonObjectMapper extends JsonMapper<ActorDetailShowBean.ParseBean> {
  private static final JsonMapper<ColumnShowBean> COM_JU_MIDDLEWARE_DATA_SHOWBEAN_COLUMNSHOWBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ColumnShowBean.class);

  public ActorDetailShowBean.ParseBean parse(JsonParser jsonParser) throws IOException {
    ActorDetailShowBean.ParseBean instance = new ActorDetailShowBean.ParseBean();
    // Moves a fresh parser onto its first token before checking for the object start.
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

  public void parseField(ActorDetailShowBean.ParseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("columns".equals(fieldName)) {
      // A columns value that is not an array, such as JSON null, sets columns to null rather than
      // leaving an earlier value in place.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // Elements go into a list first because their count is unknown until END_ARRAY; the list
        // is then copied into the array field.
        ArrayList<ColumnShowBean> collection1 = new ArrayList<ColumnShowBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ColumnShowBean item1;
          item1 = COM_JU_MIDDLEWARE_DATA_SHOWBEAN_COLUMNSHOWBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.columns = collection1.toArray(new ColumnShowBean[collection1.size()]);
      } else {
        instance.columns = null;
      }
    }
  }

  public void serialize(ActorDetailShowBean.ParseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    ColumnShowBean[] lcolumns = object.columns;
    // A null array writes no columns field at all.
    if (lcolumns != null) {
      jsonGenerator.writeFieldName("columns");
      jsonGenerator.writeStartArray();
      for (ColumnShowBean element1 : lcolumns) {
        // Null elements are dropped, so an array of a, null, b is written as a two-element JSON
        // array.
        if (element1 == null) {
          continue;
        }
        COM_JU_MIDDLEWARE_DATA_SHOWBEAN_COLUMNSHOWBEAN__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
