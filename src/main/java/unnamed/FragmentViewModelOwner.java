/*
 * Gives a fragment-scoped ViewModelStore the lifecycle, saved-state registry and default factory
 * it needs to act as a ViewModel owner. The lifecycle registry and saved-state controller are
 * created lazily on the first call to any of the three getters that invoke initSavedState. The
 * factory is chosen and cached on demand from the fragment.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

public class FragmentViewModelOwner implements HasDefaultViewModelProviderFactory, SavedStateRegistryOwner, ViewModelStoreOwner {

    public LifecycleRegistry lifecycleRegistry = null;
    public SavedStateRegistryController savedStateRegistryController = null;
    public ViewModelProvider.Factory factory;

    public final Fragment fragment;
    public final ViewModelStore viewModelStore;

    public FragmentViewModelOwner(@NonNull Fragment fragment, @NonNull final ViewModelStore viewModelStore) {
        this.fragment = fragment;
        this.viewModelStore = viewModelStore;
    }

    /**
     * Both objects are created together, so checking lifecycleRegistry alone tells whether the
     * controller exists too.
     */
    public void initSavedState() {
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
            savedStateRegistryController = SavedStateRegistryController.create(this);
        }
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();
        // If the fragment exposes a factory other than its own mDefaultFactory, that custom
        // factory wins and replaces any cached one.
        if (!factory.equals(fragment.mDefaultFactory)) {
            this.factory = factory;
            return factory;
        }
        if (this.factory == null) {
            Application application = null;
            Context applicationContext = fragment.requireContext().getApplicationContext();
            // Unwraps context wrappers until an Application is found; if none is found,
            // application stays null and the factory is built without it.
            while (applicationContext instanceof ContextWrapper) {
                if (applicationContext instanceof Application) {
                    application = (Application) applicationContext;
                    break;
                }
                applicationContext = ((ContextWrapper) applicationContext).getBaseContext();
            }

            // Built once and then reused; this owner supplies the saved-state registry, and the
            // fragment arguments serve as default arguments.
            this.factory = new SavedStateViewModelFactory(application, this, fragment.getArguments());
        }

        return this.factory;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        initSavedState();
        return lifecycleRegistry;
    }

    @NonNull
    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        initSavedState();
        return savedStateRegistryController.getSavedStateRegistry();
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        initSavedState();
        return viewModelStore;
    }
}
