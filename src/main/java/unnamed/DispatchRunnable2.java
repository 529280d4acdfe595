/*
 * Runnable that holds a target and two int arguments, and when run passes them to a static method
 * on the target's class. The constructor that was used picks that method. Kinds 0 and 1 take the
 * org.webrtc texture helper and renderer, and kinds 2 and 3 their tvi.webrtc counterparts.
 */
package unnamed;

import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Each constructor sets kind together with a target of the matching type, which keeps the cast
     * in run valid.
     */
    public final int kind;
    public final Object target;

    public final int firstArg;
    public final int secondArg;

    public DispatchRunnable2(SurfaceTextureHelper target, int firstArg, int secondArg) {
        this.kind = 0;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    public DispatchRunnable2(SurfaceViewRenderer target, int firstArg, int secondArg) {
        this.kind = 1;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    public DispatchRunnable2(tvi.webrtc.SurfaceTextureHelper target, int firstArg, int secondArg) {
        this.kind = 2;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    public DispatchRunnable2(tvi.webrtc.SurfaceViewRenderer target, int firstArg, int secondArg) {
        this.kind = 3;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SurfaceTextureHelper.c((SurfaceTextureHelper) this.target, this.firstArg, this.secondArg);
                return;
            case 1:
                SurfaceViewRenderer.a((SurfaceViewRenderer) this.target, this.firstArg, this.secondArg);
                return;
            case 2:
                tvi.webrtc.SurfaceTextureHelper.f((tvi.webrtc.SurfaceTextureHelper) this.target, this.firstArg, this.secondArg);
                return;
            // Kind 3 lands here, so any value outside 0 to 2 would be treated as a tvi.webrtc
            // renderer.
            default:
                tvi.webrtc.SurfaceViewRenderer.a((tvi.webrtc.SurfaceViewRenderer) this.target, this.firstArg, this.secondArg);
                return;
        }
    }
}
