package unnamed;

/**
 * Listener type of CurrentIPDetailsAdepter's row holder. The adapter passes null and the holder
 * never reads it, so no callback is declared.
 */
public interface DetailsItemListener {
}
