/*
 * Concrete biometrics token value plus the Gson adapter that writes and reads it as a JSON object
 * with biometricsToken, expiresBy and clientId fields. Reading tolerates missing, null and unknown
 * fields instead of failing, filling defaults for whatever is absent.
 */
package com.elvivik.android.gsp.sdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class TokenImpl extends BioTokenValue {

    TokenImpl(String biometricsToken, long expiresBy, String clientId) {
        super(biometricsToken, expiresBy, clientId);
    }

    @SuppressWarnings("PMD.UseConcurrentHashMap")
    public static final class JsonAdapter extends TypeAdapter<BiometricsToken> {
        private final TypeAdapter<String> biometricsTokenAdapter;
        private final TypeAdapter<Long> expiresByAdapter;
        private final TypeAdapter<String> clientIdAdapter;

        public JsonAdapter(Gson gson) {
            biometricsTokenAdapter = gson.getAdapter(String.class);
            expiresByAdapter = gson.getAdapter(Long.class);
            clientIdAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, BiometricsToken object) throws IOException {
            // A null token is written as JSON null, which read turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("biometricsToken");
            biometricsTokenAdapter.write(jsonWriter, object.biometricsToken());
            jsonWriter.name("expiresBy");
            expiresByAdapter.write(jsonWriter, object.expiresBy());
            jsonWriter.name("clientId");
            clientIdAdapter.write(jsonWriter, object.clientId());
            jsonWriter.endObject();
        }

        @Override
        public BiometricsToken read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String biometricsToken = null;
            String clientId = null;
            // Defaults kept when a field is missing or null: 0 for expiresBy and null for both
            // strings.
            long expiresBy = 0;
            while (jsonReader.hasNext()) {
                String jsonName = jsonReader.nextName();
                // A null value is consumed and skipped so the field keeps its default; otherwise a
                // null expiresBy would come back as a null Long and fail on unboxing.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (jsonName) {
                    case "biometricsToken" :
                        biometricsToken = biometricsTokenAdapter.read(jsonReader);
                        break;
                    case "expiresBy" :
                        // Unboxes the Long read by Gson; a non-numeric value makes the adapter
                        // throw.
                        expiresBy = expiresByAdapter.read(jsonReader);
                        break;
                    case "clientId" :
                        clientId = clientIdAdapter.read(jsonReader);
                        break;
                    default:
                        // Unknown fields are skipped, so extra properties in the JSON do not break
                        // parsing.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // No field is required, so an empty object {} yields a token with null strings and
            // expiresBy 0.
            return new TokenImpl(biometricsToken, expiresBy, clientId);
        }
    }
}
