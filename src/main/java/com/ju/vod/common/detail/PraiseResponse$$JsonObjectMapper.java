/*
 * Reads and writes PraiseResponse JSON. The detail array is handled here, element by element,
 * through the PraiseDetail mapper. Every other field is passed to the BaseJsonReply mapper, so
 * inherited fields share one JSON object.
 */
package com.ju.vod.common.detail;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PraiseResponse$$JsonObjectMapper extends JsonMapper<PraiseResponse> {
  /**
   * Looked up once when the class loads and shared by all calls.
   */
  private static final JsonMapper<BaseJsonReply> parentObjectMapper = LoganSquare.mapperFor(BaseJsonReply.class);
  private static final JsonMapper<PraiseResponse.PraiseDetail> COM_JU_VOD_COMMON_DETAIL_PRAISERESPONSE_PRAISEDETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(PraiseResponse.PraiseDetail.class);

  @Override
  public PraiseResponse parse(JsonParser jsonParser) throws IOException {
    PraiseResponse instance = new PraiseResponse();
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
  public void parseField(PraiseResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("detail".equals(fieldName)) {
      // A JSON null or any other non-array value sets detail to null, while an empty array gives
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PraiseResponse.PraiseDetail> collection1 = new ArrayList<PraiseResponse.PraiseDetail>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The element mapper returns null for any element that is not an object, and that null
          // is added to the list as is.
          collection1.add(COM_JU_VOD_COMMON_DETAIL_PRAISERESPONSE_PRAISEDETAIL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.detail = collection1;
      } else {
        instance.detail = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PraiseResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PraiseResponse.PraiseDetail> lslocaldetail = object.detail;
    if (lslocaldetail != null) {
      jsonGenerator.writeFieldName("detail");
      jsonGenerator.writeStartArray();
      for (PraiseResponse.PraiseDetail lslocaldetailItem : lslocaldetail) {
        // Null entries are dropped on write. A list of a, null, b comes out as a two-element array
        // and reads back shorter.
        if (lslocaldetailItem != null) {
          COM_JU_VOD_COMMON_DETAIL_PRAISERESPONSE_PRAISEDETAIL__JSONOBJECTMAPPER.serialize(lslocaldetailItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the parent write its fields into this same object, after the detail
    // array, instead of opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
