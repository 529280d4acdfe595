/*
 * Adapts a platform LocaleList to LocaleListInterface by forwarding every call, including equals,
 * hashCode and toString, to the wrapped list; unwrap() hands that list back.
 */
package unnamed;

import android.os.LocaleList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Locale;

/**
 * LocaleList exists only from API level 24, so this class must only be used there.
 */
@RequiresApi(value=24)
public final class LocaleListCompatWrapper
implements LocaleListInterface {
    public final LocaleList localeList;

    /**
     * The argument must be a LocaleList, or the cast throws ClassCastException.
     */
    public LocaleListCompatWrapper(Object object) {
        this.localeList = (LocaleList)object;
    }

    @Override
    public boolean equals(Object object) {
        // Compares against the other side's unwrapped list, so wrappers of equal lists are equal,
        // which agrees with hashCode below.
        return this.localeList.equals(((LocaleListInterface)object).unwrap());
    }

    @Override
    public Locale get(int n) {
        return this.localeList.get(n);
    }

    @Override
    @Nullable
    public Locale getFirstMatch(@NonNull String[] arrstring) {
        return this.localeList.getFirstMatch(arrstring);
    }

    @Override
    public int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public int indexOf(Locale locale) {
        return this.localeList.indexOf(locale);
    }

    @Override
    public boolean isEmpty() {
        return this.localeList.isEmpty();
    }

    @Override
    public int size() {
        return this.localeList.size();
    }

    @Override
    public String toLanguageTags() {
        return this.localeList.toLanguageTags();
    }

    @Override
    public String toString() {
        return this.localeList.toString();
    }

    @Override
    public Object unwrap() {
        return this.localeList;
    }
}
