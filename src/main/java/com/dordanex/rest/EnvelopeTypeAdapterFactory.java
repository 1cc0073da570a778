package com.dordanex.rest;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Applies to every type Gson asks for. A response shaped as status "success" plus data is replaced
 * by its data before normal deserialization.
 */
public class EnvelopeTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type) {

        /* Standard type adapter for provided type */
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);

        /* Type adapter independent of type */
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        // nullSafe() makes JSON null read as null and null values write as JSON null, so read and
        // write never see null.
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                // Writing adds no envelope; the output is exactly what the delegate produces.
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                /* Read json and unwrap data */
                JsonElement jsonElement = unwrapData(elementAdapter.read(in));

                /* Deserialize from unwrapped data using standard type adapter */
                return delegate.fromJsonTree(jsonElement);
            }

            protected JsonElement unwrapData(JsonElement jsonElement) {
                if (jsonElement.isJsonObject()) {

                    JsonObject jsonObject = jsonElement.getAsJsonObject();

                    if (isSuccessEnvelope(jsonObject)) {
                        return jsonObject.get("data");
                    }
                }

                // Non-objects and non-success envelopes reach the delegate unchanged.
                return jsonElement;
            }

            protected boolean isSuccessEnvelope(JsonObject jsonObject) {
                // A primitive data value keeps the whole envelope. A status that is an object,
                // array or null is not a success envelope.
                return jsonObject.has("status") && jsonObject.get("status").isJsonPrimitive()
                        && jsonObject.get("status").getAsString().equals("success")
                        && jsonObject.has("data") && !jsonObject.get("data").isJsonPrimitive();
            }
        }.nullSafe();
    }
}
