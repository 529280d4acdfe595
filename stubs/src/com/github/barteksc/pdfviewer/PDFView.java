// Stand-in for barteksc's android-pdf-viewer com.github.barteksc.pdfviewer.PDFView (not served by
// the registries here; its pdfium core is native): fromStream(..).load() as the app calls it. The
// served pure-Java Apache PDFBox reads the document and renders its pages in the background;
// the view shows them one under the other, fitted to its width, and scrolls vertically.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends View {
  private static final String TAG = PDFView.class.getSimpleName();
  private final List<Bitmap> pages = new ArrayList<>();
  private final Rect dst = new Rect();
  private float lastY;

  public PDFView(Context context, AttributeSet set) {
    super(context, set);
  }

  public Configurator fromStream(InputStream stream) {
    return new Configurator(stream);
  }

  public int getPageCount() {
    return pages.size();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    int top = 0;
    for (Bitmap page : pages) {
      int h = page.getHeight() * getWidth() / page.getWidth();
      dst.set(0, top, getWidth(), top + h);
      canvas.drawBitmap(page, null, dst, null);
      top += h;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_MOVE) {
      int max = Math.max(0, contentHeight() - getHeight());
      int y = Math.round(getScrollY() + lastY - event.getY());
      scrollTo(0, Math.max(0, Math.min(max, y)));
    }
    lastY = event.getY();
    return true;
  }

  private int contentHeight() {
    int h = 0;
    for (Bitmap page : pages) h += page.getHeight() * getWidth() / page.getWidth();
    return h;
  }

  public class Configurator {
    private final InputStream stream;

    private Configurator(InputStream stream) {
      this.stream = stream;
    }

    public void load() {
      new Thread(() -> {
        List<Bitmap> rendered = new ArrayList<>();
        try (PDDocument document = PDDocument.load(stream)) {
          PDFRenderer renderer = new PDFRenderer(document);
          for (int i = 0; i < document.getNumberOfPages(); i++) {
            BufferedImage image = renderer.renderImage(i, 2f);
            int w = image.getWidth(), h = image.getHeight();
            int[] argb = image.getRGB(0, 0, w, h, null, 0, w);
            rendered.add(Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888));
          }
        } catch (Exception e) {
          Log.e(TAG, "load pdf error", e);
          return;
        }
        post(() -> {
          pages.clear();
          pages.addAll(rendered);
          scrollTo(0, 0);
          invalidate();
        });
      }).start();
    }
  }
}
