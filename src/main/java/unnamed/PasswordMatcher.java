/*
 * Compares an EditText's current text with the given password, exactly and case-sensitively.
 */
package unnamed;

import android.widget.EditText;

public abstract class PasswordMatcher {
    public static boolean matches(EditText field, String password) {
        return field.getText().toString().equals(password);
    }
}
