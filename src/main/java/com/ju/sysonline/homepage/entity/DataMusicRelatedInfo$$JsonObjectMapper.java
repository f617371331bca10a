/*
 * Converts DataMusicRelatedInfo to and from JSON with LoganSquare's streaming mapper contract.
 * parse walks one object's keys, and parseField sets the known keys, mostly through setters
 * because most fields are private. The singerInfo list is assigned directly, and each of its
 * elements is parsed and written by the DataSingerInfo mapper kept in a static field. serialize
 * writes strings only when they are non-null, always writes the five numeric fields, and writes
 * keys in the same alphabetical order that parseField checks them.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataMusicRelatedInfo$$JsonObjectMapper extends JsonMapper<DataMusicRelatedInfo> {
  private static final JsonMapper<DataSingerInfo> SINGER_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSingerInfo.class);

  public DataMusicRelatedInfo parse(JsonParser jsonParser) throws IOException {
    DataMusicRelatedInfo instance = new DataMusicRelatedInfo();
    // Advances a parser that has no current token yet onto the opening token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }

    // A non-object value such as a JSON null returns null, which is how null entries can appear in
    // a list of these objects.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key to its value before dispatching.
      jsonParser.nextToken();

      parseField(instance, fieldName, jsonParser);

      // Skips the nested object or array of any key parseField does not handle, so the next
      // iteration starts at a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(DataMusicRelatedInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accompanyId".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, object or array value, and text for
      // numbers and booleans.
      instance.setAccompanyId(jsonParser.getValueAsString(null));
    } else if ("albumName".equals(fieldName)) {
      instance.setAlbumName(jsonParser.getValueAsString(null));
    } else if ("definition".equals(fieldName)) {
      instance.setDefinition(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      // The id and mvId values are read as long. A missing key leaves 0, and a value that cannot
      // be converted also gives 0.
      instance.setId(jsonParser.getValueAsLong());
    } else if ("isFee".equals(fieldName)) {
      // The flags isFee, isInsertMusic and isVipFlag are read as ints, which defaults to 0 when
      // the value is absent or not numeric.
      instance.setIsFee(jsonParser.getValueAsInt());
    } else if ("isInsertMusic".equals(fieldName)) {
      instance.setIsInsertMusic(jsonParser.getValueAsInt());
    } else if ("isVipFlag".equals(fieldName)) {
      instance.setIsVipFlag(jsonParser.getValueAsInt());
    } else if ("mvId".equals(fieldName)) {
      instance.setMvId(jsonParser.getValueAsLong());
    } else if ("pic".equals(fieldName)) {
      instance.setPic(jsonParser.getValueAsString(null));
    } else if ("singerIds".equals(fieldName)) {
      instance.setSingerIds(jsonParser.getValueAsString(null));
    } else if ("singerInfo".equals(fieldName)) {
      // Only an array fills singerInfo. Any other value, including null, clears the field.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<DataSingerInfo> collection1 = new java.util.ArrayList<DataSingerInfo>();

        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element token is parsed by the singer mapper, and a non-object element becomes a
          // null entry.
          collection1.add(SINGER_INFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.singerInfo = collection1;
      } else {
        instance.singerInfo = null;
      }
    } else if ("singers".equals(fieldName)) {
      instance.setSingers(jsonParser.getValueAsString(null));
    } else if ("thirdMvId".equals(fieldName)) {
      instance.setThirdMvId(jsonParser.getValueAsString(null));
    } else if ("thirdSrcId".equals(fieldName)) {
      instance.setThirdSrcId(jsonParser.getValueAsString(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    }
  }

  public void serialize(DataMusicRelatedInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings leave their key out, so parsing that output leaves the field at null again. For
    // example, a null albumName produces no "albumName" key.
    if (object.getAccompanyId() != null) {
      jsonGenerator.writeStringField("accompanyId", object.getAccompanyId());
    }
    if (object.getAlbumName() != null) {
      jsonGenerator.writeStringField("albumName", object.getAlbumName());
    }
    if (object.getDefinition() != null) {
      jsonGenerator.writeStringField("definition", object.getDefinition());
    }
    // These numeric fields are always written, so a record with id 0 still serializes "id":0.
    jsonGenerator.writeNumberField("id", object.getId());
    jsonGenerator.writeNumberField("isFee", object.getIsFee());
    jsonGenerator.writeNumberField("isInsertMusic", object.getIsInsertMusic());
    jsonGenerator.writeNumberField("isVipFlag", object.getIsVipFlag());
    jsonGenerator.writeNumberField("mvId", object.getMvId());
    if (object.getPic() != null) {
      jsonGenerator.writeStringField("pic", object.getPic());
    }
    if (object.getSingerIds() != null) {
      jsonGenerator.writeStringField("singerIds", object.getSingerIds());
    }
    java.util.List<DataSingerInfo> lslocalsingerInfo = object.singerInfo;
    // A null singerInfo list leaves the key out, and null elements are dropped from the written
    // array.
    if (lslocalsingerInfo != null) {
      jsonGenerator.writeFieldName("singerInfo");
      jsonGenerator.writeStartArray();

      for (DataSingerInfo lslocalElement : lslocalsingerInfo) {
        if (lslocalElement != null) {
          SINGER_INFO__JSONOBJECTMAPPER.serialize(lslocalElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.getSingers() != null) {
      jsonGenerator.writeStringField("singers", object.getSingers());
    }
    if (object.getThirdMvId() != null) {
      jsonGenerator.writeStringField("thirdMvId", object.getThirdMvId());
    }
    if (object.getThirdSrcId() != null) {
      jsonGenerator.writeStringField("thirdSrcId", object.getThirdSrcId());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    // Closes the object only when this call opened it, so a caller that passed false controls the
    // surrounding braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
