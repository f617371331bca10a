/*
 * Maps a lecture-info record between JSON and its fields through Jackson's streaming API. parse
 * requires an opening brace, returns null for any other value, and loops over the keys, passing
 * each value to parseField and skipping anything left unconsumed. parseField reads scalar keys
 * directly and collects the four array keys through a temporary list, because the final length is
 * unknown until END_ARRAY; id arrays are then unboxed into int[]. serialize writes strings and
 * arrays only when they are non-null, but always writes srcId and srcType.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class DataLectureInfo$$JsonObjectMapper extends JsonMapper<DataLectureInfo> {
  @Override
  public DataLectureInfo parse(JsonParser jsonParser) throws IOException {
    DataLectureInfo instance = new DataLectureInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Ends at the object's closing brace. parseField followed by skipChildren leaves the parser on
    // the last token of each value, so the next step reaches either a new key or END_OBJECT.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataLectureInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("achievement".equals(fieldName)) {
      instance.achievement = jsonParser.getValueAsString(null);
    }
    else if ("certificateNo".equals(fieldName)) {
      instance.certificateNo = jsonParser.getValueAsString(null);
    }
    else if ("feature".equals(fieldName)) {
      instance.feature = jsonParser.getValueAsString(null);
    }
    else if ("gradeIds".equals(fieldName)) {
      // An array is required; null or a scalar sets gradeIds to null, which differs from an empty
      // array, which gives a zero-length int[].
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer _item;
          // Each element goes through getValueAsInt, so a null or non-numeric element becomes 0
          // rather than being dropped: [3, null, "x"] yields {3, 0, 0}, while "7" yields 7.
          _item = jsonParser.getValueAsInt();
          collection1.add(_item);
        }
        // Copies the boxed list into a primitive array of exactly its size; index11 tracks the
        // next slot to write.
        int[] array11 = new int[collection1.size()];
        int index11 = 0;
        for (int _item : collection1) {
          array11[index11] = _item;
          index11++;
        }
        instance.gradeIds = array11;
      } else {
        instance.gradeIds = null;
      }
    }
    else if ("gradeNames".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String _item;
          // Unlike in the id arrays, a null element here stays null in the resulting string array.
          _item = jsonParser.getValueAsString(null);
          collection1.add(_item);
        }
        String[] array11 = new String[collection1.size()];
        // toArray fills the presized array when it is large enough, which it always is here, since
        // its size came from the same list.
        array11 = collection1.toArray(array11);
        instance.gradeNames = array11;
      } else {
        instance.gradeNames = null;
      }
    }
    else if ("introduction".equals(fieldName)) {
      instance.introduction = jsonParser.getValueAsString(null);
    }
    else if ("prizes".equals(fieldName)) {
      instance.prizes = jsonParser.getValueAsString(null);
    }
    else if ("srcId".equals(fieldName)) {
      // A missing key leaves 0, and a value Jackson cannot read as a number also gives 0.
      instance.srcId = jsonParser.getValueAsInt();
    }
    else if ("srcType".equals(fieldName)) {
      instance.srcType = jsonParser.getValueAsInt();
    }
    else if ("subjectIds".equals(fieldName)) {
      // Subject arrays follow the same rules as the grade arrays: null or a non-array gives null,
      // numeric elements default to 0, and string elements may stay null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection2 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer _item;
          _item = jsonParser.getValueAsInt();
          collection2.add(_item);
        }
        int[] array21 = new int[collection2.size()];
        int index21 = 0;
        for (int _item : collection2) {
          array21[index21] = _item;
          index21++;
        }
        instance.subjectIds = array21;
      } else {
        instance.subjectIds = null;
      }
    }
    else if ("subjectNames".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection2 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String _item;
          _item = jsonParser.getValueAsString(null);
          collection2.add(_item);
        }
        String[] array21 = new String[collection2.size()];
        array21 = collection2.toArray(array21);
        instance.subjectNames = array21;
      } else {
        instance.subjectNames = null;
      }
    }
    else if ("teachingAge".equals(fieldName)) {
      instance.teachingAge = jsonParser.getValueAsString(null);
    }
    else if ("videoLink".equals(fieldName)) {
      instance.videoLink = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataLectureInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.achievement != null) {
      jsonGenerator.writeStringField("achievement", object.achievement);
    }
    if (object.certificateNo != null) {
      jsonGenerator.writeStringField("certificateNo", object.certificateNo);
    }
    if (object.feature != null) {
      jsonGenerator.writeStringField("feature", object.feature);
    }
    int[] gradeIdsArray = object.gradeIds;
    // A null array leaves the key out; every int is written, because primitives cannot be null.
    if (gradeIdsArray != null) {
      jsonGenerator.writeFieldName("gradeIds");
      jsonGenerator.writeStartArray();

      int[] localtestGradeIds = gradeIdsArray;
      for (int testGradeIdsItem : localtestGradeIds) {
        jsonGenerator.writeNumber(testGradeIdsItem);
      }

      jsonGenerator.writeEndArray();
    }

    String[] gradeNamesArray = object.gradeNames;
    if (gradeNamesArray != null) {
      jsonGenerator.writeFieldName("gradeNames");
      jsonGenerator.writeStartArray();

      String[] lslocalgradeNames = gradeNamesArray;
      // Null names are skipped, so a three-name array containing one null is written as two
      // elements and reads back shorter.
      for (String lslocalgradeNamesItem : lslocalgradeNames) {
        if (lslocalgradeNamesItem != null) {
          jsonGenerator.writeString(lslocalgradeNamesItem);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.introduction != null) {
      jsonGenerator.writeStringField("introduction", object.introduction);
    }
    if (object.prizes != null) {
      jsonGenerator.writeStringField("prizes", object.prizes);
    }
    // Always written, even when 0, because primitives have no null to signal absence; a record
    // parsed without these keys gains them when written back.
    jsonGenerator.writeNumberField("srcId", object.srcId);
    jsonGenerator.writeNumberField("srcType", object.srcType);
    int[] subjectIdsArray = object.subjectIds;
    if (subjectIdsArray != null) {
      jsonGenerator.writeFieldName("subjectIds");
      jsonGenerator.writeStartArray();

      int[] localtestSubjectIds = subjectIdsArray;
      for (int testSubjectIdsItem : localtestSubjectIds) {
        jsonGenerator.writeNumber(testSubjectIdsItem);
      }

      jsonGenerator.writeEndArray();
    }

    String[] subjectNamesArray = object.subjectNames;
    if (subjectNamesArray != null) {
      jsonGenerator.writeFieldName("subjectNames");
      jsonGenerator.writeStartArray();

      String[] lslocalsubjectNames = subjectNamesArray;
      for (String lslocalsubjectNamesItem : lslocalsubjectNames) {
        if (lslocalsubjectNamesItem != null) {
          jsonGenerator.writeString(lslocalsubjectNamesItem);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.teachingAge != null) {
      jsonGenerator.writeStringField("teachingAge", object.teachingAge);
    }
    if (object.videoLink != null) {
      jsonGenerator.writeStringField("videoLink", object.videoLink);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
