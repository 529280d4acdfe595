package com.torvofen.yarhealthcareapp.start;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/** Robolectric, with the in-memory AndroidKeyStore in place before the Application starts. */
public class StartRunner extends RobolectricTestRunner {
    static {
        FakeAndroidKeyStore.install();
    }

    public StartRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }
}
