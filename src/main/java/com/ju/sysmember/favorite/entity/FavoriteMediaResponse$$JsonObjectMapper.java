/*
 * Converts FavoriteMediaResponse to and from JSON. Records are read element by element with the
 * UploadFavoriteRecordParam mapper, and the common result fields are handed to the
 * FavoriteBaseResponse mapper. parse runs the usual field loop and parseField handles records,
 * startRow and totalCount. serialize writes these three, then the parent's fields into the same
 * object.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class FavoriteMediaResponse$$JsonObjectMapper extends JsonMapper<FavoriteMediaResponse> {
  private static final JsonMapper<FavoriteBaseResponse> parentObjectMapper = LoganSquare.mapperFor(FavoriteBaseResponse.class);
  private static final JsonMapper<UploadFavoriteRecordParam> COM_JU_SYSMEMBER_FAVORITE_ENTITY_UPLOADFAVORITERECORDPARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(UploadFavoriteRecordParam.class);

  public FavoriteMediaResponse parse(JsonParser jsonParser) throws IOException {
    FavoriteMediaResponse instance = new FavoriteMediaResponse();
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
      // Skips any part of a value parseField did not read, such as an unknown array, so the next
      // token is a field name or the end of the object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(FavoriteMediaResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("records".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UploadFavoriteRecordParam> collection0 = new ArrayList<UploadFavoriteRecordParam>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object gives null and is still added, so the array can have
          // null slots.
          UploadFavoriteRecordParam item0 = COM_JU_SYSMEMBER_FAVORITE_ENTITY_UPLOADFAVORITERECORDPARAM__JSONOBJECTMAPPER.parse(jsonParser);
          
          collection0.add(item0);
        }
        // The length is only known at END_ARRAY, so elements are collected in a list and then
        // copied to an array of exact size; [] gives a zero-length array, not null.
        instance.records = collection0.toArray(new UploadFavoriteRecordParam[collection0.size()]);
      } else {
        instance.records = null;
      }
    } else if ("startRow".equals(fieldName)) {
      instance.startRow = jsonParser.getValueAsString(null);
    } else if ("totalCount".equals(fieldName)) {
      // A JSON null or a value that is not a number gives 0.
      instance.totalCount = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(FavoriteMediaResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    UploadFavoriteRecordParam[] lrecords = object.records;
    if (lrecords != null) {
      jsonGenerator.writeFieldName("records");
      jsonGenerator.writeStartArray();
      
      for (UploadFavoriteRecordParam element : lrecords) {
        if (element != null) {
          COM_JU_SYSMEMBER_FAVORITE_ENTITY_UPLOADFAVORITERECORDPARAM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    
    if (object.startRow != null) {
      jsonGenerator.writeStringField("startRow", object.startRow);
    }
    // totalCount is a primitive and is always written, so a count of 0 appears in the output.
    jsonGenerator.writeNumberField("totalCount", object.totalCount);
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
