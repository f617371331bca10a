/*
 * Converts the category details object between JSON and its fields. parse reads one JSON object
 * key by key, and parseField routes each key to a field. Ints go through getValueAsInt and strings
 * through getValueAsString. The searchCategorys array is read element by element through the
 * SearchCategorysV2 mapper, and searchResult goes through the SearchV2Result mapper. serialize
 * writes keys in the same alphabetical order, leaving out null strings, lists and nested objects
 * but always writing the int fields. Both nested mappers are static and shared.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CategoryFirstResultV2Resp$CategoryInfoV2$$JsonObjectMapper extends JsonMapper<CategoryFirstResultV2Resp.CategoryInfoV2> {

	private static final JsonMapper<CategoryFirstResultV2Resp.CategoryInfoV2.SearchCategorysV2> searchCategorysV2Mapper = LoganSquare.mapperFor(CategoryFirstResultV2Resp.CategoryInfoV2.SearchCategorysV2.class);

    private static final JsonMapper<SearchV2Result> searchV2ResultMapper = LoganSquare.mapperFor(SearchV2Result.class);

    @Override
    public CategoryFirstResultV2Resp.CategoryInfoV2 parse(JsonParser jsonParser) throws IOException
    {
        CategoryFirstResultV2Resp.CategoryInfoV2 instance = new CategoryFirstResultV2Resp.CategoryInfoV2();
        // Step onto the first token when the parser has not been advanced yet; anything other than
        // an object start then gives null.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // The loop ends at this object's END_OBJECT; skipChildren after each field keeps nested
        // values from being read as keys.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(CategoryFirstResultV2Resp.CategoryInfoV2 instance, String fieldName, JsonParser jsonParser) throws IOException
    {
        // Int fields use getValueAsInt: a number is taken as is, and a numeric string such as "12"
        // gives 12. Null, or text that is not a number, gives 0, the same as a missing key.
        if ("appType".equals(fieldName)) {
            instance.appType = jsonParser.getValueAsInt();
        } else if ("bgMusic".equals(fieldName)) {
            // String fields use getValueAsString(null): JSON null, objects and arrays give null,
            // while numbers and booleans come back as their text, so 5 becomes "5".
            instance.bgMusic = jsonParser.getValueAsString(null);
        } else if ("bgPic".equals(fieldName)) {
            instance.bgPic = jsonParser.getValueAsString(null);
        } else if ("categoryId".equals(fieldName)) {
            instance.categoryId = jsonParser.getValueAsString(null);
        } else if ("displayTitle".equals(fieldName)) {
            instance.displayTitle = jsonParser.getValueAsString(null);
        } else if ("frontPic".equals(fieldName)) {
            instance.frontPic = jsonParser.getValueAsString(null);
        } else if ("index".equals(fieldName)) {
            instance.index = jsonParser.getValueAsInt();
        } else if ("needSearchEntry".equals(fieldName)) {
            instance.needSearchEntry = jsonParser.getValueAsInt();
        } else if ("productCode".equals(fieldName)) {
            instance.productCode = jsonParser.getValueAsString(null);
        } else if ("searchCategorys".equals(fieldName)) {
            // Only a JSON array builds a list. JSON null or any other value sets the field to
            // null, so a null key ends up like a missing one, while [] gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<CategoryFirstResultV2Resp.CategoryInfoV2.SearchCategorysV2> collection1 = new ArrayList<CategoryFirstResultV2Resp.CategoryInfoV2.SearchCategorysV2>();
                // nextToken steps onto each element, and the nested parse consumes it through its
                // END_OBJECT. A null element comes back as null and is kept, so [{...}, null]
                // gives a list of two.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(searchCategorysV2Mapper.parse(jsonParser));
                }
                instance.searchCategorys = collection1;
            } else {
                instance.searchCategorys = null;
            }
        } else if ("searchResult".equals(fieldName)) {
            // The nested searchResult is handed to its own mapper with the parser on the value's
            // first token.
            instance.searchResult = searchV2ResultMapper.parse(jsonParser);
        } else if ("shapeStyle".equals(fieldName)) {
            instance.shapeStyle = jsonParser.getValueAsInt();
        } else if ("sportsSchedulesType".equals(fieldName)) {
            instance.sportsSchedulesType = jsonParser.getValueAsString(null);
        } else if ("subTitle".equals(fieldName)) {
            instance.subTitle = jsonParser.getValueAsString(null);
        } else if ("summary".equals(fieldName)) {
            instance.summary = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        } else if ("topFilterId".equals(fieldName)) {
            instance.topFilterId = jsonParser.getValueAsInt();
        } else if ("typeCode".equals(fieldName)) {
            instance.typeCode = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(CategoryFirstResultV2Resp.CategoryInfoV2 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Primitive ints have no null, so appType, index, needSearchEntry, shapeStyle and
        // topFilterId are always written, as 0 when never set.
        jsonGenerator.writeNumberField("appType", object.appType);
        if (object.bgMusic != null) {
            jsonGenerator.writeStringField("bgMusic", object.bgMusic);
        }

        if (object.bgPic != null) {
            jsonGenerator.writeStringField("bgPic", object.bgPic);
        }

        if (object.categoryId != null) {
            jsonGenerator.writeStringField("categoryId", object.categoryId);
        }

        if (object.displayTitle != null) {
            jsonGenerator.writeStringField("displayTitle", object.displayTitle);
        }

        if (object.frontPic != null) {
            jsonGenerator.writeStringField("frontPic", object.frontPic);
        }

        jsonGenerator.writeNumberField("index", object.index);
        jsonGenerator.writeNumberField("needSearchEntry", object.needSearchEntry);
        if (object.productCode != null) {
            jsonGenerator.writeStringField("productCode", object.productCode);
        }

        // A null list omits the key, an empty list writes [], and null elements are dropped, so a
        // parsed [a, null, b] is written back as [a, b].
        List<CategoryFirstResultV2Resp.CategoryInfoV2.SearchCategorysV2> lslist1 = object.searchCategorys;
        if (lslist1 != null) {
            jsonGenerator.writeFieldName("searchCategorys");
            jsonGenerator.writeStartArray();
            for (CategoryFirstResultV2Resp.CategoryInfoV2.SearchCategorysV2 lslistElement1 : lslist1) {
                if (lslistElement1 != null) {
                    searchCategorysV2Mapper.serialize(lslistElement1, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }

        if (object.searchResult != null) {
            jsonGenerator.writeFieldName("searchResult");
            // Passing true makes the nested mapper open and close its own object after the field
            // name.
            searchV2ResultMapper.serialize(object.searchResult, jsonGenerator, true);
        }

        jsonGenerator.writeNumberField("shapeStyle", object.shapeStyle);
        if (object.sportsSchedulesType != null) {
            jsonGenerator.writeStringField("sportsSchedulesType", object.sportsSchedulesType);
        }

        if (object.subTitle != null) {
            jsonGenerator.writeStringField("subTitle", object.subTitle);
        }

        if (object.summary != null) {
            jsonGenerator.writeStringField("summary", object.summary);
        }

        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }

        jsonGenerator.writeNumberField("topFilterId", object.topFilterId);
        if (object.typeCode != null) {
            jsonGenerator.writeStringField("typeCode", object.typeCode);
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
