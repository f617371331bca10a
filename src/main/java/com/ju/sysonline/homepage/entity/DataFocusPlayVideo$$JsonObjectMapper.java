/*
 * Converts DataFocusPlayVideo to and from JSON using Jackson's streaming parser and generator,
 * under LoganSquare's JsonMapper contract. parse walks one JSON object and passes each field name
 * and value to parseField. parseField fills the matching property and ignores any other key.
 * serialize writes the same four keys back. Nested play parameter objects go through the mapper
 * LoganSquare returns for DataPlayParams, which is looked up once into a static field.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class DataFocusPlayVideo$$JsonObjectMapper extends JsonMapper<DataFocusPlayVideo> {
  private static final JsonMapper<DataPlayParams> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPLAYPARAMS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataPlayParams.class);

  /**
   * Returns null instead of throwing when the current value is not an object, for example a JSON
   * null or a bare number. skipChildren first steps past a stray array or object so the caller's
   * parser stays aligned.
   */
  @Override
  public DataFocusPlayVideo parse(JsonParser jsonParser) throws IOException {
    com.ju.sysonline.homepage.entity.DataFocusPlayVideo instance = new com.ju.sysonline.homepage.entity.DataFocusPlayVideo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over a nested value that parseField left unread, such as an object under an unknown
      // key. After an array that parseField consumed, the current token is already END_ARRAY, so
      // this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataFocusPlayVideo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("playParamList".equals(fieldName)) {
      // Any non-array value, including JSON null, leaves playParamList null rather than an empty
      // array. Each element is read by the nested mapper and stored exactly as returned.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataPlayParams> collection1 = new ArrayList<DataPlayParams>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataPlayParams item1 = (DataPlayParams) COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPLAYPARAMS__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.playParamList = new DataPlayParams[collection1.size()];
        instance.playParamList = collection1.toArray(instance.playParamList);
      } else { instance.playParamList = null; }
    } else if ("ptype".equals(fieldName)) {
      instance.setPtype(jsonParser.getValueAsInt());
    } else if ("timeLength".equals(fieldName)) {
      instance.setTimeLength(jsonParser.getValueAsInt());
    } else if ("videoId".equals(fieldName)) {
      instance.setVideoId(jsonParser.getValueAsString(null));
    }
  }

  /**
   * With writeStartAndEnd false, only the fields are written, so the caller can place them inside
   * an object it opened itself. A null videoId or playParamList is left out, while ptype and
   * timeLength are always written. Null array elements are skipped, so [a, null, b] comes out with
   * two entries.
   */
  @Override
  public void serialize(DataFocusPlayVideo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.playParamList != null) {
      jsonGenerator.writeFieldName("playParamList");
      jsonGenerator.writeStartArray();

      for (DataPlayParams element: object.playParamList) {
        if (element != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPLAYPARAMS__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("ptype", object.getPtype());
    jsonGenerator.writeNumberField("timeLength", object.getTimeLength());
    if (object.getVideoId() != null) {
      jsonGenerator.writeStringField("videoId", object.getVideoId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
