/*
 * Reads and writes FriendRecommendSearchResp as JSON for LoganSquare. The "recommendationInfo" key
 * is handed to the FriendRecommendInfoEntity mapper, and all other keys go to the BaseResponse
 * mapper. serialize writes the nested info object and then the base fields into one object.
 */
package com.ju.component.search.unified.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.search.unified.base.BaseResponse;

import java.io.IOException;

public final class FriendRecommendSearchResp$$JsonObjectMapper extends JsonMapper<FriendRecommendSearchResp> {
  private static final JsonMapper<BaseResponse> parentObjectMapper = LoganSquare.mapperFor(BaseResponse.class);
  /**
   * The nested mapper handles the object under "recommendationInfo".
   */
  private static final JsonMapper<FriendRecommendInfoEntity> COM_JU_COMPONENT_SEARCH_UNIFIED_USER_FRIENDRECOMMENDINFOENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(FriendRecommendInfoEntity.class);

  @Override
  public FriendRecommendSearchResp parse(JsonParser jsonParser) throws IOException {
    FriendRecommendSearchResp object = new FriendRecommendSearchResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After parseField, skipChildren steps over any unread nested value so the loop stays on field
    // names.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(FriendRecommendSearchResp object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("recommendationInfo".equals(fieldName)) {
      // When the value is not a JSON object, the nested mapper returns null, so recommendationInfo
      // is set to null.
      object.setRecommendationInfo(COM_JU_COMPONENT_SEARCH_UNIFIED_USER_FRIENDRECOMMENDINFOENTITY__JSONOBJECTMAPPER.parse(jsonParser));
    } else {
      parentObjectMapper.parseField(object, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FriendRecommendSearchResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getRecommendationInfo() != null) {
      jsonGenerator.writeFieldName("recommendationInfo");
      // true lets the nested mapper write its own braces. When info is null the key is left out.
      COM_JU_COMPONENT_SEARCH_UNIFIED_USER_FRIENDRECOMMENDINFOENTITY__JSONOBJECTMAPPER.serialize(object.getRecommendationInfo(), jsonGenerator, true);
    }
    // false writes the BaseResponse fields into this object, not into a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
