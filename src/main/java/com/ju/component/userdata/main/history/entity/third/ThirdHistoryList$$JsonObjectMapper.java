/*
 * Converts a ThirdHistoryList to and from a JSON object with a single historyList array. parse
 * loops over the fields as the entry mapper does. parseField reads the array by calling the
 * ThirdHistoryInfo mapper once per element. serialize writes the array back by handing each entry
 * to that same mapper.
 */
package com.ju.component.userdata.main.history.entity.third;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ThirdHistoryList$$JsonObjectMapper extends JsonMapper<ThirdHistoryList> {
    private static final JsonMapper<ThirdHistoryInfo> COM_JU_COMPONENT_USERDATA_MAIN_HISTORY_ENTITY_THIRD_THIRDHISTORYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ThirdHistoryInfo.class);

    public ThirdHistoryList parse(JsonParser jsonParser) throws IOException {
        ThirdHistoryList thirdHistoryList = new ThirdHistoryList();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(thirdHistoryList, currentName, jsonParser);
            jsonParser.skipChildren();
        }
        return thirdHistoryList;
    }

    @Override
    public void parseField(ThirdHistoryList thirdHistoryList, String fieldName, JsonParser jsonParser) throws IOException {
        if ("historyList".equals(fieldName)) {
            // A non-array value such as JSON null leaves the list null, while an empty array gives
            // an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<ThirdHistoryInfo> list = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // The element mapper returns null for any element that is not an object, and
                    // that null is still added. After each element the parser sits on that
                    // element's last token, so nextToken reaches the next element or END_ARRAY.
                    list.add(COM_JU_COMPONENT_USERDATA_MAIN_HISTORY_ENTITY_THIRD_THIRDHISTORYINFO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                thirdHistoryList.historyList = list;
                return;
            }
            thirdHistoryList.historyList = null;
        }
    }

    @Override
    public void serialize(ThirdHistoryList thirdHistoryList, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        List<ThirdHistoryInfo> list = thirdHistoryList.historyList;
        // A null list leaves the field out entirely, while an empty list writes [].
        if (list != null) {
            jsonGenerator.writeFieldName("historyList");
            jsonGenerator.writeStartArray();
            for (ThirdHistoryInfo info : list) {
                // Null entries are not written, so a list of a, null and b produces an array of
                // two objects.
                if (info != null) {
                    COM_JU_COMPONENT_USERDATA_MAIN_HISTORY_ENTITY_THIRD_THIRDHISTORYINFO__JSONOBJECTMAPPER.serialize(info, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
