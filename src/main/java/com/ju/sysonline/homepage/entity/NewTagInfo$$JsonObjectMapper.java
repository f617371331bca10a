/*
 * Converts NewTagInfo objects to and from JSON for the LoganSquare library, using Jackson's
 * streaming parser and generator. parse walks one JSON object key by key and hands each value to
 * parseField, which fills the matching string-array field and leaves any other key alone.
 * serialize writes each non-null array field as a JSON array of strings, in a fixed order. Both
 * methods use the same sixteen key names, which equal the Java field names, so a key renamed in
 * one method and not the other makes that value drop out silently.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state, so one instance can parse and serialize any number of objects; nothing is kept
 * between calls.
 */
public final class NewTagInfo$$JsonObjectMapper extends JsonMapper<NewTagInfo> {
  /**
   * Returns a filled NewTagInfo, or null when the value at the current position is not a JSON
   * object, for example a JSON null or an array. On success the parser is left on the object's
   * closing brace.
   */
  @Override
  public NewTagInfo parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the type check, so on the null path it is just discarded.
    NewTagInfo instance = new NewTagInfo();
    // A fresh parser has no current token yet. Advancing once lets this method work both at the
    // top of a document and when an enclosing mapper already stands on this value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // If an array was found here, skipChildren moves past all of it so the caller's parser
      // position stays consistent; on a scalar it does nothing.
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the loop ends at the object's END_OBJECT. Keys
    // may come in any order.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key to its value so parseField sees the value's first token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed for keys that parseField ignores: if such a value is an object or array, this skips
      // to its end so the next pass lands on a key. For a handled array, parseField already
      // stopped on END_ARRAY, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Matches the key exactly and case-sensitively against sixteen names; an unknown key leaves
   * instance unchanged. Every branch expects a JSON array and reads it element by element up to
   * END_ARRAY.
   */
  @Override
  public void parseField(NewTagInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brand".equals(fieldName)) {
      // Any value that is not an array sets the field to null rather than to a one-element array.
      // That includes a JSON null and a lone string such as "brand":"x".
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // getValueAsString returns the text of a string or other scalar, and the given default
          // null for a JSON null. So ["a",null,"b"] becomes {"a",null,"b"} with length 3.
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        // An empty JSON array gives a zero-length array, not null, so callers can tell an empty
        // list from an absent or non-array value.
        instance.brand = (String[]) list.toArray(new String[list.size()]);
      } else {
        instance.brand = null;
      }
    } else if ("childrenFirstGenre".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.childrenFirstGenre = (String[]) list.toArray(new String[list.size()]);
      } else {
        instance.childrenFirstGenre = null;
      }
    } else if ("childrenSecondGenre".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.childrenSecondGenre = (String[]) list.toArray(new String[list.size()]);
      } else {
        instance.childrenSecondGenre = null;
      }
    } else if ("childrenThirdGenre".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.childrenThirdGenre = (String[]) list.toArray(new String[list.size()]);
      } else {
        instance.childrenThirdGenre = null;
      }
    } else if ("dubbing".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.dubbing = (String[]) list.toArray(new String[list.size()]);
      } else {
        instance.dubbing = null;
      }
    } else if ("firstGenre".equals(fieldName)) {
      // Each branch builds a new array, so a repeated firstGenre key replaces the earlier array
      // instead of adding to it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.firstGenre = (String[]) list.toArray(new String[list.size()]);
      } else {
        instance.firstGenre = null;
      }
    } else if ("fitnessDifficult".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.fitnessDifficult = (String[]) list.toArray(new String[list.size()]);
      } else {
        instance.fitnessDifficult = null;
      }
    } else if ("fitnessPosition".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.fitnessPosition = (String[]) list.toArray(new String[list.size()]);
      } else {
        instance.fitnessPosition = null;
      }
    } else if ("multipleIntelligences".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.multipleIntelligences = (String[]) list.toArray(new String[list.size()]);
      } else {
        instance.multipleIntelligences = null;
      }
    } else if ("publishTime".equals(fieldName)) {
      // Numbers are kept as their text, so [1,2] becomes {"1","2"}; no branch converts element
      // types.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.publishTime = (String[]) list.toArray(new String[list.size()]);
      } else {
        instance.publishTime = null;
      }
    } else if ("secondGenre".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.secondGenre = (String[]) list.toArray(new String[list.size()]);
      } else {
        instance.secondGenre = null;
      }
    } else if ("sportGame".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.sportGame = (String[]) list.toArray(new String[list.size()]);
      } else {
        instance.sportGame = null;
      }
    } else if ("sportName".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.sportName = (String[]) list.toArray(new String[list.size()]);
      } else {
        instance.sportName = null;
      }
    } else if ("sportStar".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.sportStar = (String[]) list.toArray(new String[list.size()]);
      } else {
        instance.sportStar = null;
      }
    } else if ("sportTeam".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.sportTeam = (String[]) list.toArray(new String[list.size()]);
      } else {
        instance.sportTeam = null;
      }
    } else if ("trainingObjectives".equals(fieldName)) {
      // This is the last known key. A key that matches no branch falls through with the parser
      // still on its value, and parse then skips that value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.trainingObjectives = (String[]) list.toArray(new String[list.size()]);
      } else {
        instance.trainingObjectives = null;
      }
    }
  }

  /**
   * Writes the sixteen fields in a fixed order. With writeStartAndEnd false, only the key/value
   * pairs are written, so a caller that already opened an object can add these fields to it and
   * close it itself.
   */
  @Override
  public void serialize(NewTagInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out entirely, so parsing the output leaves that field null again. An
    // empty array is written as [].
    if (object.brand != null) {
      jsonGenerator.writeFieldName("brand");
      jsonGenerator.writeStartArray();
      java.lang.String[] lstArray = object.brand;
      for (String item : lstArray) {
        // Null elements are skipped. {"a",null,"b"} is written as ["a","b"] and reads back with
        // length 2, so element positions are not kept across a round trip.
        if (item != null) {
          jsonGenerator.writeString(item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.childrenFirstGenre != null) {
      jsonGenerator.writeFieldName("childrenFirstGenre");
      jsonGenerator.writeStartArray();
      java.lang.String[] lstArray = object.childrenFirstGenre;
      for (String item : lstArray) {
        if (item != null) {
          jsonGenerator.writeString(item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.childrenSecondGenre != null) {
      jsonGenerator.writeFieldName("childrenSecondGenre");
      jsonGenerator.writeStartArray();
      java.lang.String[] lstArray = object.childrenSecondGenre;
      for (String item : lstArray) {
        if (item != null) {
          jsonGenerator.writeString(item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.childrenThirdGenre != null) {
      jsonGenerator.writeFieldName("childrenThirdGenre");
      jsonGenerator.writeStartArray();
      java.lang.String[] lstArray = object.childrenThirdGenre;
      for (String item : lstArray) {
        if (item != null) {
          jsonGenerator.writeString(item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.dubbing != null) {
      jsonGenerator.writeFieldName("dubbing");
      jsonGenerator.writeStartArray();
      java.lang.String[] lstArray = object.dubbing;
      for (String item : lstArray) {
        if (item != null) {
          jsonGenerator.writeString(item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.firstGenre != null) {
      jsonGenerator.writeFieldName("firstGenre");
      jsonGenerator.writeStartArray();
      java.lang.String[] lstArray = object.firstGenre;
      for (String item : lstArray) {
        if (item != null) {
          jsonGenerator.writeString(item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.fitnessDifficult != null) {
      jsonGenerator.writeFieldName("fitnessDifficult");
      jsonGenerator.writeStartArray();
      java.lang.String[] lstArray = object.fitnessDifficult;
      for (String item : lstArray) {
        if (item != null) {
          jsonGenerator.writeString(item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.fitnessPosition != null) {
      jsonGenerator.writeFieldName("fitnessPosition");
      jsonGenerator.writeStartArray();
      java.lang.String[] lstArray = object.fitnessPosition;
      for (String item : lstArray) {
        if (item != null) {
          jsonGenerator.writeString(item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.multipleIntelligences != null) {
      jsonGenerator.writeFieldName("multipleIntelligences");
      jsonGenerator.writeStartArray();
      java.lang.String[] lstArray = object.multipleIntelligences;
      for (String item : lstArray) {
        if (item != null) {
          jsonGenerator.writeString(item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.publishTime != null) {
      jsonGenerator.writeFieldName("publishTime");
      jsonGenerator.writeStartArray();
      java.lang.String[] lstArray = object.publishTime;
      for (String item : lstArray) {
        if (item != null) {
          jsonGenerator.writeString(item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.secondGenre != null) {
      jsonGenerator.writeFieldName("secondGenre");
      jsonGenerator.writeStartArray();
      java.lang.String[] lstArray = object.secondGenre;
      for (String item : lstArray) {
        if (item != null) {
          jsonGenerator.writeString(item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.sportGame != null) {
      jsonGenerator.writeFieldName("sportGame");
      jsonGenerator.writeStartArray();
      java.lang.String[] lstArray = object.sportGame;
      for (String item : lstArray) {
        if (item != null) {
          jsonGenerator.writeString(item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.sportName != null) {
      jsonGenerator.writeFieldName("sportName");
      jsonGenerator.writeStartArray();
      java.lang.String[] lstArray = object.sportName;
      for (String item : lstArray) {
        if (item != null) {
          jsonGenerator.writeString(item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.sportStar != null) {
      jsonGenerator.writeFieldName("sportStar");
      jsonGenerator.writeStartArray();
      java.lang.String[] lstArray = object.sportStar;
      for (String item : lstArray) {
        if (item != null) {
          jsonGenerator.writeString(item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.sportTeam != null) {
      jsonGenerator.writeFieldName("sportTeam");
      jsonGenerator.writeStartArray();
      java.lang.String[] lstArray = object.sportTeam;
      for (String item : lstArray) {
        if (item != null) {
          jsonGenerator.writeString(item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Every field is either written as an array or left out; none is ever written as a JSON null.
    if (object.trainingObjectives != null) {
      jsonGenerator.writeFieldName("trainingObjectives");
      jsonGenerator.writeStartArray();
      java.lang.String[] lstArray = object.trainingObjectives;
      for (String item : lstArray) {
        if (item != null) {
          jsonGenerator.writeString(item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Closes the object only when this call opened it, which keeps braces balanced when the fields
    // are embedded in another object.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
