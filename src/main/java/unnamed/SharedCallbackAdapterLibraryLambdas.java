package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

/**
 * The library lambda R8 merged into SharedCallbackAdapter: a copy of Firebase's
 * FirebaseCommonRegistrar version extractor that calls the registrar's private, R8-renamed lambda
 * body (FirebaseCommonRegistrar.c), so this file stays out of the build. The served library runs its
 * own lambda; no app code uses this instance.
 */
public final class SharedCallbackAdapterLibraryLambdas implements LibraryVersionComponent.VersionExtractor {

  public static final
  SharedCallbackAdapterLibraryLambdas FOURTH = new SharedCallbackAdapterLibraryLambdas(3);

  public SharedCallbackAdapterLibraryLambdas(int kind) {
  }

  @Override
  public String extract(Object obj) {
    return FirebaseCommonRegistrar
      .c((Context) obj);
  }
}
