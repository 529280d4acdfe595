/*
 * Base for jsoup evaluators that combine a list of child evaluators, copied from the given
 * collection at construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import org.jsoup.select.Evaluator;

public abstract class CollectionEvaluator extends Evaluator {
   public CollectionEvaluator() {
      this.count = 0;
      this.items = new ArrayList<>();
   }

   public CollectionEvaluator(final Collection<? extends Evaluator> items) {
      this.count = 0;
      this.items = new ArrayList<>();

      this.items.addAll(items);
      // count is the list size at construction only; later changes to items do not update it.
      this.count = this.items.size();
   }

   public int count = 0;

   public final ArrayList<Evaluator> items;
}
