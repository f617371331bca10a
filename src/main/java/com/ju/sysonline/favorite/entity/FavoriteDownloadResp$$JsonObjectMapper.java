/*
 * Converts a FavoriteDownloadResp to and from JSON through a streaming parser and generator. Each
 * element of the records array goes to the Record mapper, which hands tile to the ActorTile
 * mapper, which in turn hands showInfo to the ActorShowInfo mapper. parse walks the object key by
 * key and routes each value through parseField. serialize writes the same keys back, leaving out
 * null strings and lists but always writing the int fields.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FavoriteDownloadResp$$JsonObjectMapper extends JsonMapper<FavoriteDownloadResp> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call on this
   * mapper.
   */
  private static final JsonMapper<FavoriteDownloadResp.Record> RECORD__JSONOBJECTMAPPER = LoganSquare.mapperFor(FavoriteDownloadResp.Record.class);

  public FavoriteDownloadResp parse(JsonParser jsonParser) throws IOException {
    FavoriteDownloadResp instance = new FavoriteDownloadResp();
    // A parser that has not been advanced yet has no current token, so the first nextToken moves
    // onto the opening brace; nested calls already sit on it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null, a number or an array, is skipped whole
    // and yields null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value, so parseField reads the value and not the name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the whole value of an unknown key that is an object or array; after a nested value
      // that was already read, the parser sits on its closing token, where this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Unknown keys fall through every branch and leave the instance unchanged; a missing int stays
   * 0, and one that cannot be converted becomes 0 via getValueAsInt.
   */
  public void parseField(FavoriteDownloadResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("errorCode".equals(fieldName)) {
      instance.errorCode = jsonParser.getValueAsInt();
    } else if ("errorDesc".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null or a non-scalar value.
      instance.errorDesc = jsonParser.getValueAsString(null);
    } else if ("recordVersion".equals(fieldName)) {
      instance.recordVersion = jsonParser.getValueAsString(null);
    } else if ("records".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FavoriteDownloadResp.Record> collection = new ArrayList<FavoriteDownloadResp.Record>();
        // Each nextToken lands on the start of an element, which the Record mapper consumes up to
        // its closing brace; a null element comes back as null and is still added, so the list
        // keeps the array's length.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FavoriteDownloadResp.Record item;
          item = RECORD__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.records = collection;
      } else {
        // A non-array value such as null leaves records null rather than an empty list; an object
        // value is then skipped by parse.
        instance.records = null;
      }
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("startRow".equals(fieldName)) {
      instance.startRow = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsInt();
    } else if ("totalCount".equals(fieldName)) {
      instance.totalCount = jsonParser.getValueAsInt();
    }
  }

  public void serialize(FavoriteDownloadResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false writes only the fields, so a caller can merge them into an object it has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are always written, so a response parsed without errorCode is written back
    // out with errorCode 0.
    jsonGenerator.writeNumberField("errorCode", object.errorCode);
    if (object.errorDesc != null) {
      jsonGenerator.writeStringField("errorDesc", object.errorDesc);
    }
    if (object.recordVersion != null) {
      jsonGenerator.writeStringField("recordVersion", object.recordVersion);
    }
    List<FavoriteDownloadResp.Record> records = object.records;
    if (records != null) {
      jsonGenerator.writeFieldName("records");
      jsonGenerator.writeStartArray();
      for (FavoriteDownloadResp.Record record : records) {
        // Null elements are dropped, so a parsed list like [{...}, null] is written back with one
        // element.
        if (record != null) {
          RECORD__JSONOBJECTMAPPER.serialize(record, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (object.startRow != null) {
      jsonGenerator.writeStringField("startRow", object.startRow);
    }
    jsonGenerator.writeNumberField("status", object.status);
    jsonGenerator.writeNumberField("totalCount", object.totalCount);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
