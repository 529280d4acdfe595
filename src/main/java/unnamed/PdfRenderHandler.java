/*
 * Renders PDF page tiles on a background Looper. requestRender wraps its arguments in a RenderTask
 * and sends it. handleMessage calls renderPage, which opens the page once in pdfium, draws the
 * task's sub-rectangle into a new bitmap and wraps it in a PagePart. The part is posted to the
 * PDFView when deliverResults is set, otherwise its bitmap is recycled, and page-open failures are
 * posted too. The matrix and rectangle fields are scratch state shared by every renderPage call on
 * this Looper.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseBooleanArray;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.exception.PageRenderingException;
import com.github.barteksc.pdfviewer.model.PagePart;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

public class PdfRenderHandler extends Handler {
   public PdfRenderHandler(final Looper looper, final PDFView pdfView, final PdfiumCore pdfiumCore, final PdfDocument pdfDocument) {
      super(looper);

      this.pdfView     = pdfView;
      this.pdfiumCore  = pdfiumCore;
      this.pdfDocument = pdfDocument;
   }

   public void requestRender(final int page, final int zoom, final float width, final float height, final RectF bounds, final boolean ortho, final int rotate, final boolean renderAnnotation, final boolean formFilled) {
      // handleMessage ignores the what value 1 and just casts obj to RenderTask.
      final Message msg = this.obtainMessage(1, new RenderTask(this, width, height, bounds, page, zoom, ortho, rotate, renderAnnotation, formFilled));

      this.sendMessage(msg);
   }

   /**
    * Renders the task's region of its page into a new bitmap.
    *
    * @param task task
    * @return {@link PagePart}, or null if the bitmap cannot be created
    * @throws PageRenderingException if the page cannot be opened
    */
   public final PagePart renderPage(final RenderTask task) throws PageRenderingException {
      // openPages records each page's open outcome so pdfium opens a page at most once. A failed
      // page is stored as false: the first request throws, later ones skip opening and get a
      // bitmap filled with the invalid-page colour.
      if (this.openPages.indexOfKey(task.page) < 0) {
         try {
            this.pdfiumCore.openPage(this.pdfDocument, task.page);

            this.openPages.put(task.page, true);
         } catch (final Exception ex) {
            this.openPages.put(task.page, false);

            throw new PageRenderingException(task.page, ex);
         }
      }

      final int   w      = Math.round(task.width);
      final int   h      = Math.round(task.height);
      final Bitmap render;

      try {
         // ARGB_8888 for best quality, else RGB_565 at half the bytes per pixel. A zero or
         // negative size makes createBitmap throw, which yields null.
         render = Bitmap.createBitmap(w, h, task.bestQuality ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
      } catch (final IllegalArgumentException ex) {
         ex.printStackTrace();

         return null;
      }

      final RectF bounds = task.bounds;

      this.matrix.reset();
      // bounds are page fractions, and the matrix maps the tile to the whole page. For bounds
      // (0.5,0,1,0.5) and a 100x100 tile: translate by (-50,0), scale by 2, giving
      // (-100,0,100,200). pdfium then draws a 200x200 page shifted left by 100, and the tile shows
      // its top-right quarter.
      this.matrix.postTranslate(-bounds.left * w, -bounds.top * h);
      this.matrix.postScale(1 / bounds.width(), 1 / bounds.height());

      this.mappedBounds.set(0, 0, w, h);
      this.matrix.mapRect(this.mappedBounds);
      this.mappedBounds.round(this.roundedBounds);

      if (this.openPages.get(task.page)) {
         this.pdfiumCore.renderPageBitmap(this.pdfDocument, render, task.page, this.roundedBounds.left, this.roundedBounds.top, this.roundedBounds.width(), this.roundedBounds.height(), task.annotationRendering);
      } else {
         render.eraseColor(this.pdfView.getInvalidPageColor());
      }

      return new PagePart(task.userPage, task.page, render, task.width, task.height, task.bounds, task.thumbnail, task.cacheOrder);
   }

   public RectF mappedBounds = new RectF();

   public Rect roundedBounds = new Rect();

   public Matrix matrix = new Matrix();

   public final SparseBooleanArray openPages = new SparseBooleanArray();

   public PDFView     pdfView;
   public PdfiumCore  pdfiumCore;
   public PdfDocument pdfDocument;

   /**
    * Starts false, so rendered parts are discarded until a caller sets it.
    */
   public boolean deliverResults = false;

   @Override
   public void handleMessage(final Message message) {
      final RenderTask task = (RenderTask) message.obj;

      try {
         final PagePart part = this.renderPage(task);

         if (part != null) {
            if (this.deliverResults) {
               this.pdfView.post(new DeferredRunnable(this, part));
            } else {
               part.getRenderedBitmap()
                   .recycle();
            }
         }
      } catch (final PageRenderingException ex) {
         // Reported on the view's thread; a null part from a bitmap failure is neither delivered
         // nor reported.
         this.pdfView.post(new ActivityRecreateStartTask(this, ex));
      }
   }
}
