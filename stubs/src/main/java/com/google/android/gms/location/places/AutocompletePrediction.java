// Stand-in for the old Google Play services Places API (com.google.android.gms.location.places),
// which no registry serves. One suggested place.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

import com.google.android.gms.common.data.Freezable;

public interface AutocompletePrediction extends Freezable<AutocompletePrediction> {

    /** The place's name (a city); [matchStyle] is not applied by the stand-in. */
    CharSequence getPrimaryText(CharacterStyle matchStyle);

    /** Where the place is (state and country); [matchStyle] is not applied by the stand-in. */
    CharSequence getSecondaryText(CharacterStyle matchStyle);
}
