package com.torvofen.yarhealthcareapp.start;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric, with the in-memory AndroidKeyStore in place before the Application starts (the pom's
 * surefire listener installs it too; this covers runs without it).
 */
public class StartRunner extends RobolectricTestRunner {
    static {
        FakeAndroidKeyStore.install();
    }

    public StartRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }
}
