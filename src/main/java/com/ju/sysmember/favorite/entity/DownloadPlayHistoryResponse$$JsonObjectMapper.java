/*
 * Converts DownloadPlayHistoryResponse to and from JSON through LoganSquare, using three other
 * mappers that are looked up once. They cover the extInfo object, each PlayHistoryEntityInResp in
 * records, and the inherited FavoriteBaseResponse fields. parseField handles extInfo,
 * recordVersion, records and startRow itself and passes every other name to the parent mapper.
 * serialize writes those four fields, then the parent's fields into the same object.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DownloadPlayHistoryResponse$$JsonObjectMapper extends JsonMapper<DownloadPlayHistoryResponse> {
  private static final JsonMapper<FavoriteBaseResponse> parentObjectMapper = LoganSquare.mapperFor(FavoriteBaseResponse.class);
  private static final JsonMapper<DownloadPlayHistoryResponse.ExtInfo> COM_JU_SYSMEMBER_FAVORITE_ENTITY_DOWNLOADPLAYHISTORYRESPONSE_EXTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DownloadPlayHistoryResponse.ExtInfo.class);
  private static final JsonMapper<PlayHistoryEntityInResp> COM_JU_SYSMEMBER_FAVORITE_ENTITY_PLAYHISTORYENTITYINRESP__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlayHistoryEntityInResp.class);

  public DownloadPlayHistoryResponse parse(JsonParser jsonParser) throws IOException {
    DownloadPlayHistoryResponse instance = new DownloadPlayHistoryResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any value that is not an object gives a null response rather than an empty
    // one.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes whatever remains of a value parseField left unread, so an unknown nested object
      // does not break the field loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(DownloadPlayHistoryResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("extInfo".equals(fieldName)) {
      // The ExtInfo mapper returns null when the value is a JSON null or is not an object.
      instance.extInfo = COM_JU_SYSMEMBER_FAVORITE_ENTITY_DOWNLOADPLAYHISTORYRESPONSE_EXTINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("recordVersion".equals(fieldName)) {
      instance.recordVersion = jsonParser.getValueAsString(null);
    } else if ("records".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PlayHistoryEntityInResp> collection0 = new ArrayList<PlayHistoryEntityInResp>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object parses to null and is kept, so records may contain
          // nulls.
          PlayHistoryEntityInResp item0 = COM_JU_SYSMEMBER_FAVORITE_ENTITY_PLAYHISTORYENTITYINRESP__JSONOBJECTMAPPER.parse(jsonParser);
          
          collection0.add(item0);
        }
        instance.records = collection0;
      } else {
        instance.records = null;
      }
    } else if ("startRow".equals(fieldName)) {
      instance.startRow = jsonParser.getValueAsString(null);
    } else {
      // errorCode, errorDesc, resultCode and any unknown name go to the FavoriteBaseResponse
      // mapper, which ignores names it does not know.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(DownloadPlayHistoryResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.extInfo != null) {
      jsonGenerator.writeFieldName("extInfo");
      COM_JU_SYSMEMBER_FAVORITE_ENTITY_DOWNLOADPLAYHISTORYRESPONSE_EXTINFO__JSONOBJECTMAPPER.serialize(object.extInfo, jsonGenerator, true);
    }
    
    if (object.recordVersion != null) {
      jsonGenerator.writeStringField("recordVersion", object.recordVersion);
    }
    List<PlayHistoryEntityInResp> lrecords = object.records;
    if (lrecords != null) {
      jsonGenerator.writeFieldName("records");
      jsonGenerator.writeStartArray();
      
      for (PlayHistoryEntityInResp element : lrecords) {
        // Null entries, such as those kept by parseField, are not written, so the array can come
        // out shorter than the list.
        if (element != null) {
          COM_JU_SYSMEMBER_FAVORITE_ENTITY_PLAYHISTORYENTITYINRESP__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    
    if (object.startRow != null) {
      jsonGenerator.writeStringField("startRow", object.startRow);
    }
    // false stops the parent from opening a second object, so resultCode and errorCode are written
    // inside this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
