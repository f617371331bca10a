/*
 * Converts AdvancedPriceResp to and from JSON, using the MediaInfo mapper for each element of
 * mediaInfoList. parse walks the top-level object and calls parseField per field. For the list,
 * parseField loops over the array and delegates each element. serialize writes the list, then msg,
 * resultCode and subCode.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AdvancedPriceResp$$JsonObjectMapper extends JsonMapper<AdvancedPriceResp> {
  /**
   * Element mapper, resolved once when this class loads and shared by parsing and writing.
   */
  private static final JsonMapper<AdvancedPriceResp.MediaInfo> COM_JU_SYSBOS_ENTITY_PRICE_ADVANCEDPRICERESP_MEDIAINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(AdvancedPriceResp.MediaInfo.class);

  @Override
  public AdvancedPriceResp parse(JsonParser jsonParser) throws IOException {
    AdvancedPriceResp instance = new AdvancedPriceResp();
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
  public void parseField(AdvancedPriceResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("mediaInfoList".equals(fieldName)) {
      // Only an array yields a list; null, an object or a scalar sets mediaInfoList to null, and
      // the later skipChildren in parse steps over an object value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AdvancedPriceResp.MediaInfo> collection1 = new ArrayList<AdvancedPriceResp.MediaInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AdvancedPriceResp.MediaInfo item1;

          // The element mapper returns null for an element that is not an object, and that null is
          // still added, so [{...}, 5] gives a two-entry list whose second entry is null.
          item1 = COM_JU_SYSBOS_ENTITY_PRICE_ADVANCEDPRICERESP_MEDIAINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.mediaInfoList = collection1;
      } else {
        instance.mediaInfoList = null;
      }
    } else if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // A JSON null or a missing field leaves resultCode and subCode at 0, which cannot be told
      // apart from a real 0.
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("subCode".equals(fieldName)) {
      instance.subCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(AdvancedPriceResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<AdvancedPriceResp.MediaInfo> lst1 = object.mediaInfoList;
    // A null list is omitted, while an empty one is written as [].
    if (lst1 != null) {
      jsonGenerator.writeFieldName("mediaInfoList");
      jsonGenerator.writeStartArray();
      for (AdvancedPriceResp.MediaInfo eachElement1 : lst1) {
        // Null entries are dropped, so a parsed list with nulls comes back shorter when written
        // out again.
        if (eachElement1 != null) {
          COM_JU_SYSBOS_ENTITY_PRICE_ADVANCEDPRICERESP_MEDIAINFO__JSONOBJECTMAPPER.serialize(eachElement1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    jsonGenerator.writeNumberField("subCode", object.subCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
