/*
 * Converts DeleteFavoriteParam to and from JSON in a streaming style. parse opens the object,
 * reads each field name and hands the value to parseField, which fills "records" and "version"
 * itself and passes every other name to the BaseParam mapper. serialize writes the same two keys
 * and then lets the BaseParam mapper append its fields into the same object. Each element of
 * records is read and written through the TypeConverter registered for FavoriteRecord2Delete, not
 * through an object mapper.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DeleteFavoriteParam$$JsonObjectMapper extends JsonMapper<DeleteFavoriteParam> {

  private static TypeConverter<FavoriteRecord2Delete> com_ju_sysmember_favorite_entity_FavoriteRecord2Delete_type_converter;
  /**
   * Handles the fields inherited from BaseParam, both when parsing unknown names and when
   * serializing.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public DeleteFavoriteParam parse(JsonParser jsonParser) throws IOException {
    DeleteFavoriteParam instance = new DeleteFavoriteParam();
    // A fresh parser has no current token yet, so it is advanced once to reach the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as an array or a null literal is skipped as a whole, so the caller's
    // parser stays positioned after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skipping after each field discards any nested value the field handler did not consume, so
      // the next loop step lands on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DeleteFavoriteParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("records".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FavoriteRecord2Delete> collection1 = new ArrayList<FavoriteRecord2Delete>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FavoriteRecord2Delete simpleToken;
          // Each array element is handed to the converter registered for FavoriteRecord2Delete,
          // and its result is added to the list as returned.
          simpleToken = LoganSquare.typeConverterFor(FavoriteRecord2Delete.class).parse(jsonParser);
          collection1.add(simpleToken);
        }
        instance.records = collection1;
      } else {
        // Any non-array value, JSON null included, leaves records null rather than an empty list.
        instance.records = null;
      }
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DeleteFavoriteParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<FavoriteRecord2Delete> lslist = object.records;
    // A null list omits the "records" key entirely, while an empty list writes "records":[].
    if (lslist != null) {
      jsonGenerator.writeFieldName("records");
      jsonGenerator.writeStartArray();

      for (FavoriteRecord2Delete lsLocalVariable : lslist) {
        // Null elements are dropped, so a list of three with one null writes an array of two.
        if (lsLocalVariable != null) {
          // A null field name with false writes the bare value as an array element.
          LoganSquare.typeConverterFor(FavoriteRecord2Delete.class).serialize(lsLocalVariable, null, false, jsonGenerator);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // version defaults to "1.0", so it is written unless a caller cleared it.
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    // Inherited fields go into the same object, which is why false is passed and no extra braces
    // are written.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  private final static TypeConverter<FavoriteRecord2Delete> getcom_ju_sysmember_favorite_entity_FavoriteRecord2Delete_type_converter() {
    if ( com_ju_sysmember_favorite_entity_FavoriteRecord2Delete_type_converter == null) {
      com_ju_sysmember_favorite_entity_FavoriteRecord2Delete_type_converter = LoganSquare.typeConverterFor(FavoriteRecord2Delete.class);
    }
    return com_ju_sysmember_favorite_entity_FavoriteRecord2Delete_type_converter;
  }
}
