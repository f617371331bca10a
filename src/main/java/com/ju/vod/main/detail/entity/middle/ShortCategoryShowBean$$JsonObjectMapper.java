/*
 * Maps a ShortCategoryShowBean to and from JSON with LoganSquare, and relies entirely on the
 * mapper of ResponseBase<ShortCategotyPlayInfo, ShortCategoryShowBean.ParseBean> for field
 * handling. parse reads one JSON object field by field through parseField. serialize asks the base
 * mapper to write the fields and wraps them in braces when writeStartAndEnd is true.
 */
package com.ju.vod.main.detail.entity.middle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.data.showbean.ResponseBase;
import com.ju.vod.main.detail.entity.connect.ShortCategotyPlayInfo;

import java.io.IOException;

public final class ShortCategoryShowBean$$JsonObjectMapper extends JsonMapper<ShortCategoryShowBean> {
  private JsonMapper<ResponseBase<ShortCategotyPlayInfo, ShortCategoryShowBean.ParseBean>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<ResponseBase<ShortCategotyPlayInfo, ShortCategoryShowBean.ParseBean>>() {
  });


  @Override
  public ShortCategoryShowBean parse(JsonParser jsonParser) throws IOException {
    ShortCategoryShowBean instance = new ShortCategoryShowBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object start, for instance a JSON null, is skipped and produces null instead
    // of an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that the base mapper left unread, which keeps the loop
      // aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }


  @Override
  public void parseField(ShortCategoryShowBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }


  @Override
  public void serialize(ShortCategoryShowBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
