/*
 * Base for jsoup evaluators that hold another evaluator in a mutable field.
 */
package unnamed;

import org.jsoup.select.Evaluator;

public abstract class WrappingEvaluator extends Evaluator {
  public Evaluator wrapped;
}
