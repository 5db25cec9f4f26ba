/*
 * Reads and writes BackgroundGroup as JSON: a name plus a list of Background entries, in
 * LoganSquare's mapper form. parse walks the object's fields through parseField, which builds the
 * resources list by running the Background mapper over each array element. serialize writes the
 * name and then each non-null entry through that same mapper.
 */
package com.bralerix.tortaren.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class BackgroundGroup$$JsonObjectMapper extends JsonMapper<BackgroundGroup> {
    /**
     * Looked up once from LoganSquare and shared by every element, both when parsing and when
     * serializing.
     */
    private static final JsonMapper<Background> COM_QISI_TORTAREN_MODEL_BACKGROUND__JSONOBJECTMAPPER = LoganSquare.mapperFor(Background.class);

    @Override
    public BackgroundGroup parse(JsonParser jsonParser) throws IOException {
        BackgroundGroup instance = new BackgroundGroup();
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
            // Skips whatever value parseField left unread, such as an object under an unknown key,
            // so the loop resumes at the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(BackgroundGroup instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else if ("resources".equals(fieldName)) {
            // Any value that is not an array, including a JSON null or an object, leaves resources
            // null; an object value is then consumed by the skipChildren in parse.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Background> collection1 = new ArrayList<Background>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // The element mapper starts at the element's first token and leaves the parser
                    // on END_OBJECT, so the loop's nextToken moves to the next element. Non-object
                    // elements come back as null and are still added, so [{"type":1}, 5] gives a
                    // list of two with a null second entry.
                    Background item1 = COM_QISI_TORTAREN_MODEL_BACKGROUND__JSONOBJECTMAPPER.parse(jsonParser);
                    collection1.add(item1);
                }
                instance.resources = collection1;
            } else {
                instance.resources = null;
            }
        }
    }


    @Override
    public void serialize(BackgroundGroup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        List<Background> lslocalresources = object.resources;
        // A null list leaves the key out entirely, while an empty list writes "resources":[].
        if (lslocalresources != null) {
            // writes the field name and opens the array
            jsonGenerator.writeFieldName("resources");
            jsonGenerator.writeStartArray();
            Iterator lslocalresourceIterator = lslocalresources.iterator();
            while (lslocalresourceIterator.hasNext()) {
                Background lslocalresourcesElement = (Background) lslocalresourceIterator.next();
                // Null entries are skipped, so a list read from [obj, null] is written back with
                // one element. Each kept entry is wrapped in its own object because true is
                // passed.
                if (lslocalresourcesElement != null) {
                    COM_QISI_TORTAREN_MODEL_BACKGROUND__JSONOBJECTMAPPER.serialize(lslocalresourcesElement, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
