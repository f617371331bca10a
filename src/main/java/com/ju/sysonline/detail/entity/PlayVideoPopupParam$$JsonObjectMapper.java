/*
 * Converts PlayVideoPopupParam to and from JSON. parse walks the object and calls parseField for
 * each key. Four string keys are handled here, and every other key goes to the BaseParam mapper on
 * both read and write.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class PlayVideoPopupParam$$JsonObjectMapper extends JsonMapper<PlayVideoPopupParam> {

  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public PlayVideoPopupParam parse(JsonParser jp) throws IOException {
    PlayVideoPopupParam object = new PlayVideoPopupParam();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Input that is not an object is skipped and gives null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Skips any nested value left unread, so the loop stays aligned on keys.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(PlayVideoPopupParam object, String fieldName, JsonParser jp) throws IOException {
    if ("categoryId".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, arrays and objects. Numbers and booleans
      // come back as text, so a numeric categoryId is still read as a string.
      object.categoryId = jp.getValueAsString(null);
    } else if ("childCategoryIds".equals(fieldName)) {
      object.childCategoryIds = jp.getValueAsString(null);
    } else if ("mediaId".equals(fieldName)) {
      object.mediaId = jp.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      object.sceneCode = jp.getValueAsString(null);
    } else {
      // Unrecognized keys fall through to BaseParam. Any nested value the parent leaves unread is
      // then skipped by parse.
      parentObjectMapper.parseField(object, fieldName, jp);
    }
  }

  @Override
  public void serialize(PlayVideoPopupParam object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Null strings are left out rather than written as JSON null.
    if (object.categoryId != null) {
      jgen.writeStringField("categoryId", object.categoryId);
    }
    if (object.childCategoryIds != null) {
      jgen.writeStringField("childCategoryIds", object.childCategoryIds);
    }
    if (object.mediaId != null) {
      jgen.writeStringField("mediaId", object.mediaId);
    }
    if (object.sceneCode != null) {
      jgen.writeStringField("sceneCode", object.sceneCode);
    }

    // Adds the BaseParam fields into the object that is already open.
    parentObjectMapper.serialize(object, jgen, false);

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
