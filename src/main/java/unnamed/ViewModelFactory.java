/*
 * Factory that returns a new DefaultViewModel built with true for any requested class; modelClass
 * is not consulted.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    @Override
    public ViewModel create(@NonNull Class modelClass) {
        return new DefaultViewModel(true);
    }
}
