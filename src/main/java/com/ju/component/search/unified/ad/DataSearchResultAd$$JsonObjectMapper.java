/*
 * Maps DataSearchResultAd to and from JSON for LoganSquare. The adContentInfo key is handled here
 * with the AdContentInfo mapper. Every other key is passed to the DataTile mapper, so inherited
 * tile fields are read and written by the parent mapper.
 */
package com.ju.component.search.unified.ad;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;

public final class DataSearchResultAd$$JsonObjectMapper extends JsonMapper<DataSearchResultAd> {
  private static final JsonMapper<com.ju.sysonline.homepage.entity.DataTile> parentObjectMapper = LoganSquare.mapperFor(com.ju.sysonline.homepage.entity.DataTile.class);
  private static final JsonMapper<com.ju.lib.adhelper.admanager.bean.AdContentInfo> COM_JU_LIB_ADHELPER_ADMANAGER_BEAN_ADCONTENTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.ju.lib.adhelper.admanager.bean.AdContentInfo.class);

  @Override
  public DataSearchResultAd parse(JsonParser jsonParser) throws IOException {
    DataSearchResultAd instance = new DataSearchResultAd();
    // The parser may arrive before its first token; advancing lets a fresh parser be handed in
    // directly.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything that is not a JSON object, including null, is skipped whole and gives null rather
    // than an empty instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, this skips any nested object or array the field left unread, so the next
      // loop step lands on the next field name. For a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataSearchResultAd instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adContentInfo".equals(fieldName)) {
      instance.adContentInfo = COM_JU_LIB_ADHELPER_ADMANAGER_BEAN_ADCONTENTINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DataSearchResultAd object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null adContentInfo is left out of the output, not written as JSON null.
    if (object.adContentInfo != null) {
      jsonGenerator.writeFieldName("adContentInfo");
      COM_JU_LIB_ADHELPER_ADMANAGER_BEAN_ADCONTENTINFO__JSONOBJECTMAPPER.serialize(object.adContentInfo, jsonGenerator, true);
    }
    // false tells the parent to write its fields into this object without opening braces of its
    // own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
