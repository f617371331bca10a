/*
 * Converts a ResponseCategoryDetail to and from JSON using LoganSquare mappers. parse steps
 * through the top-level object and passes each key to parseField. parseField sets the nine detail
 * keys, with tiles elements going through the DataTile mapper, and forwards every other key to the
 * BaseRespnose mapper. serialize writes those keys in alphabetical order, then lets the parent
 * mapper add its keys inside the same object.
 */
package com.ju.component.common.filterpage.subpage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResponseCategoryDetail$$JsonObjectMapper extends JsonMapper<ResponseCategoryDetail> {
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<DataTile> dataTileMapper = LoganSquare.mapperFor(DataTile.class);

  @Override
  public ResponseCategoryDetail parse(JsonParser jsonParser) throws IOException {
    ResponseCategoryDetail instance = new ResponseCategoryDetail();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, is skipped and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField did not read, so the next loop step starts on a
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResponseCategoryDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("algid".equals(fieldName)) {
      // getValueAsInt converts numeric text and gives 0 for null or for text that is not a number,
      // so "3" sets 3 and "" sets 0.
      instance.setAlgid(jsonParser.getValueAsInt());
    } else if ("isRoundStyle".equals(fieldName)) {
      instance.setIsRoundStyle(jsonParser.getValueAsInt());
    } else if ("nextPage".equals(fieldName)) {
      instance.setNextPage(jsonParser.getValueAsInt());
    } else if ("original".equals(fieldName)) {
      instance.setOriginal(jsonParser.getValueAsInt());
    } else if ("searchCategoryId".equals(fieldName)) {
      instance.setSearchCategoryId(jsonParser.getValueAsString(null));
    } else if ("searchWords".equals(fieldName)) {
      instance.setSearchWords(jsonParser.getValueAsString(null));
    } else if ("tiles".equals(fieldName)) {
      // Both branches go through setTiles, which also rebuilds the tile show beans, so those beans
      // always match what was parsed here. [] gives an empty array; null or a scalar gives null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataTile> list = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataTile item = dataTileMapper.parse(jsonParser);
          list.add(item);
        }
        instance.setTiles(list.toArray(new DataTile[list.size()]));
      } else {
        instance.setTiles(null);
      }
    } else if ("totalCount".equals(fieldName)) {
      instance.setTotalCount(jsonParser.getValueAsInt());
    } else if ("voiceTip".equals(fieldName)) {
      instance.setVoiceTip(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ResponseCategoryDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The int fields are always written, so an unset field goes out as 0, while null strings and a
    // null tiles array are left out.
    jsonGenerator.writeNumberField("algid", object.getAlgid());
    jsonGenerator.writeNumberField("isRoundStyle", object.getIsRoundStyle());
    jsonGenerator.writeNumberField("nextPage", object.getNextPage());
    jsonGenerator.writeNumberField("original", object.getOriginal());
    if (object.getSearchCategoryId() != null) {
      jsonGenerator.writeStringField("searchCategoryId", object.getSearchCategoryId());
    }
    if (object.getSearchWords() != null) {
      jsonGenerator.writeStringField("searchWords", object.getSearchWords());
    }
    DataTile[] lists = object.getTiles();
    if (lists != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();
      for (DataTile list : lists) {
        // Null tiles are skipped, so [t, null] is written back as [t].
        if (list != null) {
          dataTileMapper.serialize(list, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("totalCount", object.getTotalCount());
    if (object.getVoiceTip() != null) {
      jsonGenerator.writeStringField("voiceTip", object.getVoiceTip());
    }
    // Passing false keeps the parent's keys inside this object instead of opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
