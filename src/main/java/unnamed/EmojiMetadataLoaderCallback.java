/*
 * Forwards the result of loading emoji metadata into an EmojiCompat.a. A failure, or a null repo,
 * passes a throwable to a.b. A loaded repo is stored, wrapped in a new EmojiProcessor, and
 * followed by a call to a.c().
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiProcessor;
import androidx.emoji2.text.MetadataRepo;

public class EmojiMetadataLoaderCallback extends EmojiCompat.MetadataRepoLoaderCallback {
   public final EmojiCompat.a mCompat;

   public EmojiMetadataLoaderCallback(EmojiCompat.a compat) {
      this.mCompat = compat;
   }

   @Override
   public void onFailed(@Nullable Throwable throwable) {
      this.mCompat.a.b(throwable);
   }

   @Override
   public void onLoaded(@NonNull MetadataRepo metadataRepo) {
      EmojiCompat.a compat = this.mCompat;
      if(metadataRepo == null) {
         IllegalArgumentException error = new IllegalArgumentException("metadataRepo cannot be null");
         compat.a.b(error);
      } else {
         // The repo is stored before the processor is built because the EmojiProcessor constructor
         // is handed compat.c.
         compat.c = metadataRepo;
         EmojiProcessor processor = new EmojiProcessor(compat.c, new EmojiCompat.d(), compat.a.m, compat.a.h, compat.a.i);
         compat.b = processor;
         compat.a.c();
      }
   }
}
