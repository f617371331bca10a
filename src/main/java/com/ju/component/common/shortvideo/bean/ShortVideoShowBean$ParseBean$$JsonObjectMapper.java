/*
 * Reads and writes ShortVideoShowBean.ParseBean as JSON, whose only mapped field is the "columns"
 * list of TileShowBean. parse steps through one JSON object and passes each field to parseField,
 * which builds the list element by element with the shared TileShowBean mapper. serialize writes
 * the same key back as an array, so a list written by serialize can be read again by parse.
 */
package com.ju.component.common.shortvideo.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.data.showbean.TileShowBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ShortVideoShowBean$ParseBean$$JsonObjectMapper extends JsonMapper<ShortVideoShowBean.ParseBean> {
  /**
   * Looked up once for the class and reused for every element, both when parsing and when writing.
   */
  private static final JsonMapper<TileShowBean> COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(TileShowBean.class);

  @Override
  public ShortVideoShowBean.ParseBean parse(JsonParser jsonParser) throws IOException {
    ShortVideoShowBean.ParseBean instance = new ShortVideoShowBean.ParseBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as null or an array is skipped and returns null instead of an empty
    // ParseBean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String key = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, key, jsonParser);
      // Skips any object or array value that parseField did not consume, such as the value of an
      // unknown key, so the loop stays on field-name tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShortVideoShowBean.ParseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than "columns" are ignored here; parse then skips their values.
    if ("columns".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TileShowBean> collection132 = new ArrayList<TileShowBean>();
        // Each loop step moves onto the next element's first token, which is where the element
        // mapper expects to start; the loop ends at the array's closing bracket.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Whatever the element mapper returns is added without filtering, so the list keeps the
          // array's order and length.
          TileShowBean mapped132 = COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection132.add(mapped132);
        }
        instance.columns = collection132;
      } else {
        // A "columns" value that is not an array, such as null or a string, sets the list to null
        // rather than keeping an earlier value.
        instance.columns = null;
      }
    }
  }

  @Override
  public void serialize(ShortVideoShowBean.ParseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<TileShowBean> lslocalcolumns = object.columns;
    // A null list leaves the key out completely, while an empty list is written as "columns": [].
    if (lslocalcolumns != null) {
      jsonGenerator.writeFieldName("columns");
      jsonGenerator.writeStartArray();
      for (TileShowBean lslocalcolumnselement : lslocalcolumns) {
        // Null elements are dropped, so a list of [a, null, b] is written as two objects and reads
        // back with size 2.
        if (lslocalcolumnselement != null) {
          COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER.serialize(lslocalcolumnselement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
