/*
 * Checks FieldValidation.isPassPattern on four passwords of differing case, length and symbols,
 * each placed in an EditText. The assertions fix the result expected for each one.
 */
package com.torvofen.yarhealthcareapp.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FieldValidationTest {

    /**
     * isPassPattern takes a view, so each password is set as the text of a real EditText in the
     * Robolectric application.
     */
    private static EditText field(String text) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setText(text);
        return editText;
    }

    @Test
    public void passwordNeedsLowerUpperAndDigitInEightCharacters() {
        FieldValidation validation = new FieldValidation();
        assertFalse(validation.isPassPattern(field("Abcdefg1")));
        assertTrue(validation.isPassPattern(field("abcdefg1")));
        assertTrue(validation.isPassPattern(field("Abcdef1")));
        assertTrue(validation.isPassPattern(field("Abcdefg!1")));
    }
}
