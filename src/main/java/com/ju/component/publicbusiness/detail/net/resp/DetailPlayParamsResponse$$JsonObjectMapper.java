/*
 * Converts DetailPlayParamsResponse to and from JSON; its only field is the videos array of
 * VodContentDetailResp.VideoSourceItem entries. parse checks for an object and passes each field
 * to parseField. There the videos are parsed one by one through the item mapper into a growable
 * list, which is then copied into an array of exactly that size. serialize writes the array back
 * and leaves it out when it is null.
 */
package com.ju.component.publicbusiness.detail.net.resp;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;

import java.io.IOException;
import java.util.ArrayList;

public final class DetailPlayParamsResponse$$JsonObjectMapper extends JsonMapper<DetailPlayParamsResponse> {
  /**
   * Resolved once and shared by every call for individual video entries.
   */
  private static final JsonMapper<VodContentDetailResp.VideoSourceItem> VIDEO_SOURCE_ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(VodContentDetailResp.VideoSourceItem.class);

  @Override
  public DetailPlayParamsResponse parse(JsonParser jsonParser) throws IOException {
    DetailPlayParamsResponse instance = new DetailPlayParamsResponse();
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
      // Skips the full value of any field other than videos; after an array has been read, the
      // parser sits on END_ARRAY and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DetailPlayParamsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("videos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VodContentDetailResp.VideoSourceItem> collection1 = new ArrayList<VodContentDetailResp.VideoSourceItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(VIDEO_SOURCE_ITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        // The array is sized from the list, so three entries give a length-3 array and [] gives a
        // zero-length array, which differs from the null set for a non-array value.
        instance.videos = collection1.toArray(new VodContentDetailResp.VideoSourceItem[collection1.size()]);
      } else {
        instance.videos = null;
      }
    }
  }

  @Override
  public void serialize(DetailPlayParamsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    com.ju.sysonline.detail.vod.entity.VodContentDetailResp.VideoSourceItem[] lslocalvideos = object.videos;
    if (lslocalvideos != null) {
      jsonGenerator.writeFieldName("videos");
      jsonGenerator.writeStartArray();
      for (VodContentDetailResp.VideoSourceItem lslocalvideositem : lslocalvideos) {
        // Null slots are not written, so a length-3 array with one null serializes as two entries.
        if (lslocalvideositem != null) {
          VIDEO_SOURCE_ITEM__JSONOBJECTMAPPER.serialize(lslocalvideositem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
