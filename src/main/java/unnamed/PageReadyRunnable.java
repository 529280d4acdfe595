/*
 * One Runnable type whose run() work depends on a kind tag set by the constructor, with a source
 * and payload typed to match. Kind 0 passes the ArrayList, with 4, to androidx.fragment.app.c.q.
 * Kind 2 may hand a Facebook LoginButton the nux content from fetched app settings. Kind 3
 * delivers a rendered PagePart to the PdfRenderHandler's view.
 */
package unnamed;

import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.login.widget.LoginButton;
import com.github.barteksc.pdfviewer.model.PagePart;

import java.util.ArrayList;
import java.util.Objects;

public class PageReadyRunnable implements Runnable {
    /**
     * The constructors set only 0, 2 or 3. run() sends every value other than 0, 1 and 2 to the
     * PDF branch.
     */
    public final int kind;
    /**
     * Its real type depends on kind, so the casts in run() hold only while the tag matches the
     * constructor that stored it.
     */
    public final Object source;
    public final Object payload;

    public PageReadyRunnable(AnimatorSource animatorSource, ArrayList arrayList) {
        this.kind = 0;
        this.source = animatorSource;
        this.payload = arrayList;
    }
    public PageReadyRunnable(PdfRenderHandler pdfRenderHandler, PagePart pagePart) {
        this.kind = 3;
        this.source = pdfRenderHandler;
        this.payload = pagePart;
    }
    public PageReadyRunnable(LoginButton.a loginCallback, FetchedAppSettings fetchedAppSettings) {
        this.kind = 2;
        this.source = loginCallback;
        this.payload = fetchedAppSettings;
    }
    @Override
    public void run() {
        switch (kind) {
            case 0:
                androidx.fragment.app.c.q((ArrayList) payload, 4);
                return;
            case 1:
                NullCastChecks.throwIfNotNull(source);
                throw null;
            case 2:
                // Two crash-shield layers, one for this runnable and one for the button, skip work
                // on objects already flagged. They capture throwables instead of letting them
                // escape run().
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        LoginButton button = ((LoginButton.a) source).this$0;
                        FetchedAppSettings settings = (FetchedAppSettings) payload;
                        String buttonTag = LoginButton.x;
                        Objects.requireNonNull(button);
                        // Null settings simply skip the nux step.
                        if (!CrashShieldHandler.isObjectCrashing(button) && settings != null) {
                            try {
                                // Visibility 0 equals View.VISIBLE, so h receives the nux content
                                // only when nux is enabled and the button is visible.
                                if (settings.getNuxEnabled() && button.getVisibility() == 0) {
                                    button.h(settings.getNuxContent());
                                }
                            } catch (Throwable th) {
                                CrashShieldHandler.handleThrowable(th, button);
                            }
                        }
                    } catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(th, this);
                    }
                }
                return;
            // Covers kind 3 and any other unmatched tag: the payload is cast to PagePart and
            // handed to the PDF view's onBitmapRendered.
            default:
                ((PdfRenderHandler) source).pdfView.onBitmapRendered((PagePart) payload);
        }
    }
}
