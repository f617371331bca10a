/*
 * Converts EduStudySpaceResp to and from JSON. parse walks the top-level object. parseField builds
 * the columns list by running the DataColumns mapper on each array element, reads meta and
 * sceneCode as strings, and passes any other name to the BaseRespnose mapper. serialize mirrors
 * this: it writes columns, meta and sceneCode, then lets the BaseRespnose mapper add the inherited
 * fields into the same object.
 */
package com.ju.sysonline.learningplan.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.IOException;

public final class EduStudySpaceResp$$JsonObjectMapper extends JsonMapper<EduStudySpaceResp> {
    /**
     * Both mappers are looked up once when the class loads and shared by every call.
     */
    private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
    private static final JsonMapper<DataColumns> dataColumnsMapper = LoganSquare.mapperFor(DataColumns.class);

    @Override
    public EduStudySpaceResp parse(JsonParser jsonParser) throws IOException {
        EduStudySpaceResp instance = new EduStudySpaceResp();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Any start other than an opening brace is skipped as a whole and gives null.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips past an object or array value that was not consumed, so the loop resumes on
            // the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(EduStudySpaceResp instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("columns".equals(fieldName)) {
            // Anything other than an array, JSON null included, sets columns to null, while an
            // empty array [] gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                java.util.ArrayList<DataColumns> collection1 = new java.util.ArrayList<DataColumns>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is handed to the DataColumns mapper with the parser on its
                    // first token, and whatever it returns is added, null included.
                    DataColumns item = dataColumnsMapper.parse(jsonParser);
                    collection1.add(item);
                }
                instance.columns = collection1;
            } else {
                instance.columns = null;
            }
        } else if ("meta".equals(fieldName)) {
            instance.meta = jsonParser.getValueAsString(null);
        } else if ("sceneCode".equals(fieldName)) {
            instance.sceneCode = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(EduStudySpaceResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        java.util.List<DataColumns> lslocalcolumns = object.columns;
        if (lslocalcolumns != null) {
            jsonGenerator.writeFieldName("columns");
            jsonGenerator.writeStartArray();
            for (DataColumns lslocalcolumnsElement : lslocalcolumns) {
                // Null elements are skipped, so a list holding one column and one null is written
                // as a one-element array.
                if (lslocalcolumnsElement != null) {
                    dataColumnsMapper.serialize(lslocalcolumnsElement, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.meta != null) {
            jsonGenerator.writeStringField("meta", object.meta);
        }
        if (object.sceneCode != null) {
            jsonGenerator.writeStringField("sceneCode", object.sceneCode);
        }
        // Passing false keeps the inherited fields inside the object opened above.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
