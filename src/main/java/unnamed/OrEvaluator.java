/*
 * Matches an element when any added evaluator matches it. Evaluators are tried in insertion order,
 * and the check stops at the first hit.
 */
package unnamed;

import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;

public final class OrEvaluator extends CollectionEvaluator {



    public void addEvaluator(Evaluator evaluator) {
        items.add(evaluator);
        // count is kept in step with items after each add, and matches loops only up to count.
        count = items.size();
    }

    @Override
    public boolean matches(Element root, Element element) {
        for (int i = 0; i < count; i++) {
            Evaluator evaluator = items.get(i);
            if (evaluator.matches(root, element))
                return true;
        }
        // With no evaluators added, or none matching, the result is false.
        return false;
    }

    @Override
    public String toString() {
        return String.format(":or%s", items);
    }
}
