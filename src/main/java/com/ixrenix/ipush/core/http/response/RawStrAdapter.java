/*
 * Gson adapter that lets a String field hold any JSON value as its raw JSON text: reading parses
 * the value at the reader into a tree and returns its compact text, and writing emits the string
 * back unchanged. For example a field holding {"a": 1} reads as the string {"a":1}.
 */
package com.ixrenix.ipush.core.http.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class RawStrAdapter extends TypeAdapter<String> {
    @Override
    public String read(JsonReader jsonInput) throws IOException {

            boolean lenientOld = jsonInput.isLenient();
            // Lenient mode is forced for the parse and restored in finally, even when parsing
            // fails.
            jsonInput.setLenient(true);

            JsonElement parsedValue;
            try {
                // parse json value
                parsedValue = Streams.parse(jsonInput);
            } catch (StackOverflowError e) {
                throw new JsonParseException("Failed parsing JSON source: " + jsonInput + " to Json", e);
            } catch (OutOfMemoryError e) {
                throw new JsonParseException("Failed parsing JSON source: " + jsonInput + " to Json", e);
            } finally {
                jsonInput.setLenient(lenientOld);
            }
            // return json source string
            return parsedValue.toString();

    }

    @Override
    public void write(JsonWriter jsonOutput, String value) throws IOException {
        if (value == null) {
            jsonOutput.nullValue();
        } else {
            // Written raw, so value must already be valid JSON text.
            jsonOutput.jsonValue(value);
        }
    }
}
