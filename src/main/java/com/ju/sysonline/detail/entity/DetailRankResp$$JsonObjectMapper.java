/*
 * Reads and writes DetailRankResp as JSON, whose only field is the columnList array of ItemTab
 * objects. parse walks the top-level object and passes each pair to parseField, which builds the
 * list by calling the ItemTab mapper once per element. serialize writes the list back through the
 * same mapper. Names other than columnList are ignored on read.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DetailRankResp$$JsonObjectMapper extends JsonMapper<DetailRankResp> {
  private static final JsonMapper<DetailRankResp.ItemTab> ITEMTAB__JSONOBJECTMAPPER = LoganSquare.mapperFor(DetailRankResp.ItemTab.class);

  @Override
  public DetailRankResp parse(JsonParser jsonParser) throws IOException {
    DetailRankResp instance = new DetailRankResp();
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
      // Steps over the values of ignored names, such as a nested object, so the loop resumes at
      // the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DetailRankResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("columnList".equals(fieldName)) {
      // A non-array value, JSON null included, leaves columnList null, while an empty array gives
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DetailRankResp.ItemTab> list = new ArrayList<DetailRankResp.ItemTab>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The ItemTab mapper returns null for an element that is not an object, and that null is
          // still added. For example, [{...}, 5] yields two entries, the second null.
          DetailRankResp.ItemTab item = ITEMTAB__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.columnList = list;
      } else {
        instance.columnList =  null;
      }
    }
  }

  @Override
  public void serialize(DetailRankResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<DetailRankResp.ItemTab> lslide = object.columnList;
    if (lslide != null) {
      jsonGenerator.writeFieldName("columnList");
      jsonGenerator.writeStartArray();
      for (DetailRankResp.ItemTab element : lslide) {
        // Null entries are skipped, so such a list writes fewer elements than it holds.
        if (element != null) {
          ITEMTAB__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
