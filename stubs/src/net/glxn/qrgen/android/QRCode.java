// Stand-in for QRGen for Android's net.glxn.qrgen.android.QRCode (not served by the registries
// here): from, withHint, withSize and bitmap, as the app calls them. The served ZXing core makes
// the QR matrix; this class draws it into an Android Bitmap.
package net.glxn.qrgen.android;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public class QRCode {
  private final String text;
  private final Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
  private int width = 125;
  private int height = 125;

  protected QRCode(String text) {
    this.text = text;
  }

  public static QRCode from(String text) {
    return new QRCode(text);
  }

  public QRCode withHint(EncodeHintType type, Object value) {
    hints.put(type, value);
    return this;
  }

  public QRCode withSize(int width, int height) {
    this.width = width;
    this.height = height;
    return this;
  }

  public Bitmap bitmap() {
    BitMatrix matrix;
    try {
      matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
    } catch (WriterException e) {
      throw new RuntimeException("Failed to create QR image from text", e);
    }
    int w = matrix.getWidth();
    int h = matrix.getHeight();
    int[] pixels = new int[w * h];
    for (int y = 0; y < h; y++) {
      for (int x = 0; x < w; x++) {
        pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
      }
    }
    return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
  }
}
