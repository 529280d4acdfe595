/*
 * Carries SinceKotlin 1.2 annotations for the E and PI constants on empty static methods.
 */
package unnamed;

import kotlin.SinceKotlin;

public abstract class MathConstantsKt {
   @SinceKotlin(
      version = "1.2"
   )
   public static void getE$annotations() {
   }

   @SinceKotlin(
      version = "1.2"
   )
   public static void getPI$annotations() {
   }
}
