// Stand-in for the old Google Play services Places API (com.google.android.gms.location.places),
// which no registry serves. Predicts US cities from a list shipped with the stand-in (cities.txt
// next to this class): a city is suggested when its name, or a word of it, starts with the typed
// text, ignoring case. The maps bounds type is not on the class path, so bounds is an Object; it is
// not used.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeoDataClient {

    private static final String TAG = "GeoDataClient";

    private static List<String[]> cities;

    GeoDataClient() {
    }

    private static synchronized List<String[]> cities() {
        if (cities == null) {
            List<String[]> list = new ArrayList<>();
            try (InputStream in = GeoDataClient.class.getResourceAsStream("cities.txt")) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                for (String line; (line = reader.readLine()) != null; ) {
                    int bar = line.indexOf('|');
                    if (!line.startsWith("#") && bar > 0) {
                        list.add(new String[] {line.substring(0, bar), line.substring(bar + 1)});
                    }
                }
            } catch (IOException | NullPointerException e) {
                Log.e(TAG, "cities.txt could not be read", e);
            }
            cities = list;
        }
        return cities;
    }

    /** Predictions for [query], as a completed task. */
    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(
            String query, Object bounds, AutocompleteFilter filter) {
        List<AutocompletePrediction> result = new ArrayList<>();
        String typed = query == null ? "" : query.trim().toLowerCase(Locale.US);
        boolean country = filter == null || filter.getCountry() == null || "US".equalsIgnoreCase(filter.getCountry());
        if (country && !typed.isEmpty()) {
            for (String[] city : cities()) {
                String name = city[0].toLowerCase(Locale.US);
                if (name.startsWith(typed) || name.contains(" " + typed)) {
                    result.add(new CityPrediction(city[0], city[1] + ", USA"));
                }
            }
        }
        Log.d(TAG, "getAutocompletePredictions(" + query + "): " + result.size());
        return Tasks.forResult(new AutocompletePredictionBufferResponse(result));
    }

    private static final class CityPrediction implements AutocompletePrediction {
        private final String primary;
        private final String secondary;

        CityPrediction(String primary, String secondary) {
            this.primary = primary;
            this.secondary = secondary;
        }

        @Override
        public CharSequence getPrimaryText(CharacterStyle matchStyle) {
            return primary;
        }

        @Override
        public CharSequence getSecondaryText(CharacterStyle matchStyle) {
            return secondary;
        }

        @Override
        public AutocompletePrediction freeze() {
            return this;
        }

        @Override
        public boolean isDataValid() {
            return true;
        }
    }
}
