package com.bralerix.inputmethod.keyboard.ui.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class EmoticonEntity$$JsonObjectMapper extends JsonMapper<EmoticonEntity> {

    @Override
    public EmoticonEntity parse(JsonParser jsonParser) throws IOException {
        EmoticonEntity instance = new EmoticonEntity();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(EmoticonEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("key".equals(fieldName)) {
            instance.key = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsInt();
        } else if ("emoticons".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<String> collection = new ArrayList<String>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                collection.add(jsonParser.getValueAsString(null));
            }
            instance.emoticons = collection;
        }
    }

    @Override
    public void serialize(EmoticonEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.key != null) {
            jsonGenerator.writeStringField("key", object.key);
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        jsonGenerator.writeNumberField("type", object.type);
        if (object.emoticons != null) {
            jsonGenerator.writeArrayFieldStart("emoticons");
            for (String face : object.emoticons) {
                jsonGenerator.writeString(face);
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
