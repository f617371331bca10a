/*
 * Maps SideBarShowBean.ParseBean, whose only state is the columns array, to and from a JSON object
 * holding a "columns" array. parse loops over the keys, and parseField reacts only to "columns",
 * ignoring all other keys. Each element is read and written by the ColumnShowBean mapper.
 * serialize writes the array only when it is non-null, and it drops null entries.
 */
package com.ju.middleware.data.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SideBarShowBean$ParseBean$$JsonObjectMapper extends JsonMapper<SideBarShowBean.ParseBean> {
  private static final JsonMapper<ColumnShowBean> COM_JU_MIDDLEWARE_DATA_SHOWBEAN_COLUMNSHOWBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ColumnShowBean.class);

  @Override
  public SideBarShowBean.ParseBean parse(JsonParser jsonParser) throws IOException {
    SideBarShowBean.ParseBean instance = new SideBarShowBean.ParseBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped whole and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop on key boundaries when an ignored key has an object or array value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SideBarShowBean.ParseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("columns".equals(fieldName)) {
      // Only an array fills columns. JSON null or any other value sets it to null, replacing
      // whatever was there.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<ColumnShowBean> arrayItemCollection = new java.util.ArrayList<ColumnShowBean>();
        // The element mapper consumes each object up to its END_OBJECT, so the next token is
        // either the next element or the closing bracket. A non-object element becomes a null
        // entry.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          arrayItemCollection.add(COM_JU_MIDDLEWARE_DATA_SHOWBEAN_COLUMNSHOWBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        // An empty JSON array gives a zero-length array.
        instance.columns = arrayItemCollection.toArray(new ColumnShowBean[arrayItemCollection.size()]);
      } else {
        instance.columns = null;
      }
    }
  }

  @Override
  public void serialize(SideBarShowBean.ParseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    ColumnShowBean[] collection = object.columns;
    if (collection != null) {
      jsonGenerator.writeFieldName("columns");
      jsonGenerator.writeStartArray();
      for (ColumnShowBean columnshowbean : collection) {
        // Null entries are skipped. An array of three with one null is written as two objects, so
        // its length changes on a round trip.
        if (columnshowbean != null) {
          COM_JU_MIDDLEWARE_DATA_SHOWBEAN_COLUMNSHOWBEAN__JSONOBJECTMAPPER.serialize(columnshowbean, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
