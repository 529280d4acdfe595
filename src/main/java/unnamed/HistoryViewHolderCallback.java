package unnamed;

/**
 * Callback type of EmrRadiologyHistoryAdepter's view holder. The adapter passes null and the holder never reads it, so
 * no callback is declared.
 */
public interface HistoryViewHolderCallback {
}
