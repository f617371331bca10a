/*
 * Maps ParseBean to and from a JSON object whose only recognised key is "columns", an array of
 * tiles that the TileShowBean mapper handles one element at a time. parse loops over the object's
 * keys, and parseField ignores any other key, so the trailing skipChildren steps over that key's
 * value.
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

public final class ShortVideoJkdGuessShowBean$ParseBean$$JsonObjectMapper extends JsonMapper<ShortVideoJkdGuessShowBean.ParseBean> {
  private static final JsonMapper<TileShowBean> COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(TileShowBean.class);

  @Override
  public ShortVideoJkdGuessShowBean.ParseBean parse(JsonParser jsonParser) throws IOException {
    ShortVideoJkdGuessShowBean.ParseBean instance = new ShortVideoJkdGuessShowBean.ParseBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a JSON null or an array, is skipped whole and yields null
    // rather than an empty ParseBean.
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
  public void parseField(ShortVideoJkdGuessShowBean.ParseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("columns".equals(fieldName)) {
      // A present value that is not an array, such as "columns": null, sets the field to null; an
      // absent key leaves it untouched.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TileShowBean> collection1 = new ArrayList<TileShowBean>();
        // Each step hands the element's first token to the tile mapper and adds the result, so the
        // list keeps the array's order.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TileShowBean item1 = COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.columns = collection1;
      } else {
        instance.columns = null;
      }
    }
  }

  @Override
  public void serialize(ShortVideoJkdGuessShowBean.ParseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<TileShowBean> lslocalcolumns = object.columns;
    if (lslocalcolumns != null) {
      jsonGenerator.writeFieldName("columns");
      jsonGenerator.writeStartArray();
      for (TileShowBean lslocalcolumnsElement : lslocalcolumns) {
        // Null entries are dropped, so a list of a, null, b is written as a two-element array; an
        // empty list still writes "columns": [].
        if (lslocalcolumnsElement != null) {
          COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER.serialize(lslocalcolumnsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
