/*
 * Converts picture-book info between JSON and PicBookInfo using Jackson's streaming tokens under
 * the LoganSquare mapper contract. parse walks one JSON object key by key and hands each value to
 * parseField. parseField matches the key exactly and calls the matching setter, and it passes book
 * detail entries to a shared BookDetail mapper. serialize writes the bean back, leaving out null
 * strings and lists but always writing the numeric fields. Parsing needs the parser to be on the
 * object's START_OBJECT, or on no token yet.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PicBookInfo$$JsonObjectMapper extends JsonMapper<PicBookInfo> {
    /**
     * Looked up once when the class loads, then reused for every element of the details array in
     * both directions.
     */
    private static final JsonMapper<BookDetail> bookDetailMapper = LoganSquare.mapperFor(BookDetail.class);

    /**
     * Returns null instead of a bean when the value is not an object; a JSON null or an array is
     * skipped whole, so the parser ends just after it. Unknown keys are ignored. A key seen twice
     * keeps its last value, because each occurrence calls the setter again.
     */
    @Override
    public PicBookInfo parse(JsonParser jsonParser) throws IOException {
        PicBookInfo instance = new PicBookInfo();
        // A parser that has not been read yet has no current token, so one step moves it onto the
        // first token; a parser handed in mid-stream is already on the value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a field name: read the name, step onto the value, then let
        // parseField consume it.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After parseField, this skips any nested object or array that was not read, such as
            // one under an unknown key, so the next nextToken lands on the following key. For
            // arrays that parseField already walked, the parser sits on END_ARRAY and nothing is
            // skipped.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * The parser is on the first token of the value. Array-typed keys accept only an array: any
     * other value, including null, sets the list to null, and an empty array gives an empty list.
     * Integer keys use getValueAsInt, so null or non-numeric text yields 0, while numeric text
     * such as "3" yields 3.
     */
    @Override
    public void parseField(PicBookInfo objectInstance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("ageList".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> ageList = new ArrayList<String>();
                String age;
                // Elements are read with getValueAsString(null), so a JSON null element is kept as
                // a null entry.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    age = jsonParser.getValueAsString(null);
                    ageList.add(age);
                }
                objectInstance.setAgeList(ageList);
            } else {
                objectInstance.setAgeList(null);
            }
        } else if ("ageRange".equals(fieldName)) {
            objectInstance.setAgeRange(jsonParser.getValueAsString(null));
        } else if("auth_vipids".equals(fieldName)){
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Long> vipIdList = new ArrayList<Long>();
                Long vipId;
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A null element is stored as a null entry instead of going through
                    // getValueAsLong, which would turn it into 0; for example [5,null,7] becomes
                    // [5, null, 7].
                    if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
                        vipId = jsonParser.getValueAsLong();
                    } else {
                        vipId = null;
                    }
                    vipIdList.add(vipId);
                }
                objectInstance.setAuth_vipids(vipIdList);
            } else {
                objectInstance.setAuth_vipids(null);
            }
        } else if ("details".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<BookDetail> detailList = new ArrayList<BookDetail>();
                BookDetail detail;
                // Each element is passed to the BookDetail mapper while the parser is on that
                // element's first token, and whatever the mapper returns is added.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    detail = bookDetailMapper.parse(jsonParser);
                    detailList.add(detail);
                }
                objectInstance.setDetails(detailList);
            } else {
                objectInstance.setDetails(null);
            }
        } else if ("isFee".equals(fieldName)) {
            objectInstance.setIsFee(jsonParser.getValueAsInt());
        } else if ("isLimitFree".equals(fieldName)) {
            objectInstance.setIsLimitFree(jsonParser.getValueAsInt());
        } else if ("language".equals(fieldName)) {
            objectInstance.setLanguage(jsonParser.getValueAsString(null));
        } else if ("languageList".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> languageList = new ArrayList<String>();
                String language;
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    language = jsonParser.getValueAsString(null);
                    languageList.add(language);
                }
                objectInstance.setLanguageList(languageList);
            } else {
                objectInstance.setLanguageList(null);
            }
        } else if ("limitFreeEndTime".equals(fieldName)) {
            // Read as a long, so values beyond the int range are kept.
            objectInstance.setLimitFreeEndTime(jsonParser.getValueAsLong());
        } else if ("limitFreeStartTime".equals(fieldName)) {
            objectInstance.setLimitFreeStartTime(jsonParser.getValueAsLong());
        } else if ("pagePic".equals(fieldName)) {
            objectInstance.setPagePic(jsonParser.getValueAsString(null));
        } else if ("playParam".equals(fieldName)) {
            objectInstance.setPlayParam(jsonParser.getValueAsString(null));
        } else if ("readLanguage".equals(fieldName)) {
            objectInstance.setReadLanguage(jsonParser.getValueAsString(null));
        } else if ("suppertTest".equals(fieldName)) {
            objectInstance.setSuppertTest(jsonParser.getValueAsInt());
        } else if ("text".equals(fieldName)) {
            objectInstance.setText(jsonParser.getValueAsString(null));
        } else if ("total".equals(fieldName)) {
            objectInstance.setTotal(jsonParser.getValueAsInt());
        } else if ("venderId".equals(fieldName)) {
            objectInstance.setVenderId(jsonParser.getValueAsInt());
        } else if ("vipIds".equals(fieldName)) {
            objectInstance.setVipIds(jsonParser.getValueAsString(null));
        }
    }

    /**
     * Pass false for writeStartAndEnd to write only the fields, for a caller that has already
     * opened the enclosing object itself. Keys are written in alphabetical order, the same order
     * in which parseField tests them, though parsing does not depend on key order.
     */
    @Override
    public void serialize(PicBookInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<String> ageList = object.getAgeList();
        if (ageList != null) {
            jsonGenerator.writeFieldName("ageList");
            jsonGenerator.writeStartArray();

            // Null entries are left out, so a list of three strings with one null is written as a
            // two-element array.
            for (String age : ageList) {
                if (age != null) {
                    jsonGenerator.writeString(age);
                }
            }

            jsonGenerator.writeEndArray();
        }
        if (object.getAgeRange() != null) {
            jsonGenerator.writeStringField("ageRange", object.getAgeRange());
        }
        List<Long> auth_vipids = object.getAuth_vipids();
        if (auth_vipids != null){
            jsonGenerator.writeFieldName("auth_vipids");
            jsonGenerator.writeStartArray();
            // As with the other lists, null ids are dropped, so [5, null, 7] read by parseField is
            // written back as [5,7].
            for (Long vipId : auth_vipids) {
                if (vipId != null) {
                    jsonGenerator.writeNumber(vipId.longValue());
                }
            }
            jsonGenerator.writeEndArray();
        }


        List<BookDetail> details = object.getDetails();
        if (details != null) {
            jsonGenerator.writeFieldName("details");
            jsonGenerator.writeStartArray();

            for (BookDetail detail : details) {
                if (detail != null) {
                    // Each detail is written as a complete object, braces included, by the shared
                    // mapper.
                    bookDetailMapper.serialize(detail, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }
        // Primitive fields have no null state, so they are always written; a field that was never
        // set appears as 0.
        jsonGenerator.writeNumberField("isFee", object.getIsFee());
        jsonGenerator.writeNumberField("isLimitFree", object.getIsLimitFree());
        if (object.getLanguage() != null) {
            jsonGenerator.writeStringField("language", object.getLanguage());
        }
        List<String> languageList = object.getLanguageList();
        if (languageList != null) {
            jsonGenerator.writeFieldName("languageList");
            jsonGenerator.writeStartArray();

            for (String language : languageList) {
                if (language != null) {
                    jsonGenerator.writeString(language);
                }
            }

            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("limitFreeEndTime", object.getLimitFreeEndTime());
        jsonGenerator.writeNumberField("limitFreeStartTime", object.getLimitFreeStartTime());
        if (object.getPagePic() != null) {
            jsonGenerator.writeStringField("pagePic", object.getPagePic());
        }
        if (object.getPlayParam() != null) {
            jsonGenerator.writeStringField("playParam", object.getPlayParam());
        }
        if (object.getReadLanguage() != null) {
            jsonGenerator.writeStringField("readLanguage", object.getReadLanguage());
        }
        jsonGenerator.writeNumberField("suppertTest", object.getSuppertTest());
        if (object.getText() != null) {
            jsonGenerator.writeStringField("text", object.getText());
        }
        jsonGenerator.writeNumberField("total", object.getTotal());
        jsonGenerator.writeNumberField("venderId", object.getVenderId());
        if (object.getVipIds() != null) {
            jsonGenerator.writeStringField("vipIds", object.getVipIds());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
