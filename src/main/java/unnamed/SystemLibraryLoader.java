/*
 * Loads native libraries for ReLinker through System.loadLibrary and System.load, and converts
 * between bare names and lib*.so file names. It lists the device's ABIs, preferring
 * Build.SUPPORTED_ABIS and falling back to the older CPU_ABI fields.
 */
package unnamed;

import android.os.Build;

import com.getkeepsafe.relinker.ReLinker;

public final class SystemLibraryLoader
    implements ReLinker.LibraryLoader {
    public SystemLibraryLoader() {
    }

    @Override
    public void loadLibrary(String sLibName) {
        System.loadLibrary(sLibName);
    }

    @Override
    public void loadPath(String sLibFile) {
        System.load(sLibFile);
    }

    @Override
    public String mapLibraryName(String sLibName) {
        // Names that are already mapped pass through, so "libfoo.so" stays as it is while "foo" is
        // mapped by the platform.
        if (sLibName.startsWith("lib") && sLibName.endsWith(".so")) {
            return sLibName;
        }

        return System.mapLibraryName(sLibName);
    }

    @Override
    public String[] supportedAbis() {
        final String[] SUPPORTED_ABIS = Build.SUPPORTED_ABIS;
        if (SUPPORTED_ABIS.length > 0) {
            return SUPPORTED_ABIS;
        }

        if (!StringUtils2.isEmpty(Build.CPU_ABI2)) {
            return new String[] {
                Build.CPU_ABI, Build.CPU_ABI2
            };
        }

        return new String[] {
            Build.CPU_ABI
        };
    }

    @Override
    public String unmapLibraryName(String sLibName) {
        // Expects the lib prefix and the .so suffix: "libfoo.so" becomes "foo", and input shorter
        // than six characters throws.
        return sLibName.substring("lib".length(), sLibName.length() - ".so".length());
    }
}
