/*
 * Orders PDF page parts by ascending cache order.
 */
package unnamed;

import com.github.barteksc.pdfviewer.model.PagePart;

import java.util.Comparator;

public class PagePartCacheOrderComparator implements Comparator {

  public PagePartCacheOrderComparator(PdfPageCacheManager mWallpaperFactory) {
  }

  @Override
  public int compare(Object o, Object o2) {
    PagePart pagePart = (PagePart) o;
    PagePart pagePart2 = (PagePart) o2;
    // Example: cache orders 3 and 5 give -1, which places 3 first; equal orders give 0.
    if (pagePart.getCacheOrder() == pagePart2.getCacheOrder()) {
      return 0;
    }
    if (pagePart.getCacheOrder() > pagePart2.getCacheOrder()) {
      return 1;
    }
    return -1;
  }
}
