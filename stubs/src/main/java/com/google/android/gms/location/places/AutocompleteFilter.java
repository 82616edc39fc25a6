// Stand-in for the old Google Play services Places API (com.google.android.gms.location.places),
// which no registry serves. Which places a prediction request asks for.
package com.google.android.gms.location.places;

public class AutocompleteFilter {

    public static final int TYPE_FILTER_CITIES = 5;

    private final String country;
    private final int typeFilter;

    private AutocompleteFilter(String country, int typeFilter) {
        this.country = country;
        this.typeFilter = typeFilter;
    }

    /** The ISO country code asked for, or null for any country. */
    String getCountry() {
        return country;
    }

    int getTypeFilter() {
        return typeFilter;
    }

    public static class Builder {
        private String country;
        private int typeFilter;

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setTypeFilter(int typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(country, typeFilter);
        }
    }
}
