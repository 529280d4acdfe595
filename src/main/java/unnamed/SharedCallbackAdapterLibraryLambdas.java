package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

/**
 * The library lambda R8 merged into SharedCallbackAdapter: a copy of Firebase Common's own version
 * extractor, which calls a private, R8-renamed lambda body of FirebaseCommonRegistrar, so this file
 * stays out of the build. The served library runs its own lambda; no app code uses this one.
 */
public final class SharedCallbackAdapterLibraryLambdas implements LibraryVersionComponent.VersionExtractor {
  public static final SharedCallbackAdapterLibraryLambdas INSTANCE = new SharedCallbackAdapterLibraryLambdas();

  @Override
  public String extract(Object obj) {
    return FirebaseCommonRegistrar
      .c((Context) obj);
  }
}
