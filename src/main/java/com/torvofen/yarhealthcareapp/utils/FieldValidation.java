/*
 * Checks EditText contents against form rules. The email, password pattern, empty, minimum length,
 * confirmation and alphanumeric checks return true when the input fails. The ID prefix and
 * exact-length checks return true when it passes.
 */
package com.torvofen.yarhealthcareapp.utils;

import android.util.Patterns;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FieldValidation {

    //validating email
    public boolean isEmailValid(EditText editText) {
        String email = editText.getText().toString().trim();
        boolean isValid = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        return !isValid;
    }

    public boolean isPassPattern(EditText editText1) {
        String password = editText1.getText().toString();
        // The password needs a lowercase letter, an uppercase letter and a digit, uses only ASCII
        // letters and digits, and is at least 8 long. "Abcdefg1" matches and returns false, while
        // "abcdefg1" lacks an uppercase letter and returns true.
        String regex = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d]{8,}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(password);
        return !matcher.matches();
    }

    //check editText used or not
    public boolean isEditTextNull(EditText editText) {
        boolean isValid;
        isValid = editText.getText().length() <= 0;
        return isValid;
    }

    //check minimum required value in the editText
    public boolean checkMinChar(EditText editText, int value) {
        return editText.getText().toString().length() < value;
    }

    //compare two editText values
    public boolean isPasswordConfirm(EditText passwordEditText1, EditText passwordEditText2) {
        String password1 = passwordEditText1.getText().toString().trim();
        String password2 = passwordEditText2.getText().toString().trim();

        return !password1.equals(password2);
    }
    public boolean checkValidIqamaID(EditText editText) {
        // Only the first character is compared; empty text makes substring throw
        // StringIndexOutOfBoundsException, so check the length first.
        return editText.getText().toString().substring(0, 1).equalsIgnoreCase("2");
    }

    public boolean checkValidSaudiID(EditText editText) {
        return(editText.getText().toString().substring(0, 1).equalsIgnoreCase("1"));
    }
    public boolean checkIqamaIDChar(EditText editText, int value) {
        return editText.getText().toString().length() == value;
    }

    public boolean checkSaudiIDChar(EditText editText, int value) {
        return editText.getText().toString().length() == value;
    }

    public boolean isAlphaNumeric(String s){
        // The whole string must be letters, digits or spaces, with at least one character: "abc 2"
        // returns false, while "abc-2" and "" return true.
        String pattern= "[a-zA-Z0-9 ]+";
        return !s.matches(pattern);
    }

}
