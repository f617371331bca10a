/*
 * Converts UserEntrustInfo to and from JSON by walking Jackson streaming tokens, as a LoganSquare
 * mapper. parse positions the parser on an object, hands each key to parseField, and then skips
 * any nested value the key left unread, so unknown keys and their subtrees are ignored. The one
 * recognised key, entrustInfoList, is read element by element through the shared EntrustInfo
 * mapper into an array. serialize writes that array back through the same mapper.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UserEntrustInfo$$JsonObjectMapper extends JsonMapper<UserEntrustInfo> {
  /**
   * Looked up once when the class loads, then shared by parse and serialize for every element of
   * the list.
   */
  private static final JsonMapper<UserEntrustInfo.EntrustInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_USERENTRUSTINFO_ENTRUSTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserEntrustInfo.EntrustInfo.class);

  @Override
  public UserEntrustInfo parse(JsonParser jsonParser) throws IOException {
    UserEntrustInfo instance = new UserEntrustInfo();
    // A parser that has not been advanced yet has no current token. A nested call already sits on
    // a token, so it skips this step.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or a number, yields null. skipChildren
    // consumes an array value so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value before dispatch. Afterwards skipChildren jumps past an
      // object or array value that parseField ignored, and does nothing for scalars or for a list
      // that parseField already read up to END_ARRAY.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserEntrustInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("entrustInfoList".equals(fieldName)) {
      // A JSON array becomes an array of the same length, and an element that is not an object is
      // stored as null, so [{...}, null] gives two entries with the second null. Any non-array
      // value, including null, sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<UserEntrustInfo.EntrustInfo> collection1 = new ArrayList<UserEntrustInfo.EntrustInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_COMPONENT_RIGHTS_UI_ENTITY_USERENTRUSTINFO_ENTRUSTINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        UserEntrustInfo.EntrustInfo[] mappedArray1 = new UserEntrustInfo.EntrustInfo[collection1.size()];
        instance.entrustInfoList = collection1.toArray(mappedArray1);
      } else {
        instance.entrustInfoList = null;
      }
    }
  }

  @Override
  public void serialize(UserEntrustInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the field itself is written, so a caller can place it
    // inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    UserEntrustInfo.EntrustInfo[] lettersArray = object.entrustInfoList;
    // A null array writes no key at all, while an empty array writes []. Null entries are dropped,
    // so a parsed [{...}, null] is written back with one element.
    if (lettersArray != null) {
      jsonGenerator.writeFieldName("entrustInfoList");
      jsonGenerator.writeStartArray();
      for(UserEntrustInfo.EntrustInfo lettersArrayItem : lettersArray) {
        if (lettersArrayItem != null) {
          COM_JU_COMPONENT_RIGHTS_UI_ENTITY_USERENTRUSTINFO_ENTRUSTINFO__JSONOBJECTMAPPER.serialize(lettersArrayItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
