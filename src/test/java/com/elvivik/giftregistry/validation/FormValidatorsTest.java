/*
 * Builds a name validator, a city validator and a note validator, each from a length range plus a
 * character rule. It asserts the result value each one returns for accepted text, empty or null
 * text, text with disallowed characters and text of the wrong length.
 */
package com.elvivik.giftregistry.validation;

import static org.junit.Assert.assertEquals;

import com.elvivik.giftregistry.validation.NoteValidator.NoteValidationResult;
import com.elvivik.giftregistry.validation.TextValidator.TextValidationResult;
import java.util.regex.Pattern;
import org.junit.Test;

public class FormValidatorsTest {

    /**
     * Names must be 2 to 10 characters of letters, digits, hyphen, space, apostrophe or period.
     */
    private final TextValidator nameValidator = new TextValidator(
            new LengthValidator(2, 10), new PatternValidator(Pattern.compile("[A-Za-z0-9- '.]+")));

    /**
     * Cities must be 2 to 12 characters, with no digits or periods allowed.
     */
    private final CityValidator cityValidator = new CityValidator(
            new LengthValidator(2, 12), new PatternValidator(Pattern.compile("[A-Za-z- ']+")));

    /**
     * Notes must be 1 to 20 characters; any character is allowed except angle brackets.
     */
    private final NoteValidator noteValidator = new NoteValidator(new LengthValidator(1, 20), new AngleBracketValidator());

    @Test
    public void nameIsAcceptedOrRejectedWithItsResult() {
        assertEquals(TextValidationResult.VALID, nameValidator.validate("Ann O'Neil"));
        // An empty string gives EMPTY rather than INVALID_LENGTH, even though a length of 0 is
        // below the minimum of 2, so emptiness is checked first.
        assertEquals(TextValidationResult.EMPTY, nameValidator.validate(""));
        assertEquals(TextValidationResult.EMPTY, nameValidator.validate(null));
        assertEquals(TextValidationResult.INVALID_CHARACTERS, nameValidator.validate("Ann#1"));
        // One character is below the minimum of 2.
        assertEquals(TextValidationResult.INVALID_LENGTH, nameValidator.validate("A"));
        // Length is checked before characters.
        assertEquals(TextValidationResult.INVALID_LENGTH, nameValidator.validate("Ann#########"));
    }

    @Test
    public void cityIsAcceptedOrRejectedWithItsResult() {
        assertEquals(TextValidationResult.VALID, cityValidator.validate("Saint Paul"));
        assertEquals(TextValidationResult.EMPTY, cityValidator.validate(""));
        // The digits in "Paris 75" fail the city pattern, while the length of 8 passes.
        assertEquals(TextValidationResult.INVALID_CHARACTERS, cityValidator.validate("Paris 75"));
        // This name has 20 letters, more than the maximum of 12.
        assertEquals(TextValidationResult.INVALID_LENGTH, cityValidator.validate("Llanfairpwllgwyngyll"));
    }

    @Test
    public void noteIsAcceptedOrRejectedWithItsResult() {
        // The comma is accepted because the note check rejects only angle brackets.
        assertEquals(NoteValidationResult.VALID, noteValidator.validate("Blue, please"));
        assertEquals(NoteValidationResult.EMPTY, noteValidator.validate(""));
        assertEquals(NoteValidationResult.INVALID_CHARACTERS, noteValidator.validate("<b>blue</b>"));
        // This note is 29 characters, over the limit of 20.
        assertEquals(NoteValidationResult.INVALID_LENGTH, noteValidator.validate("a note far longer than twenty"));
    }
}
