package unnamed;

/**
 * Callback type of EmrRadiologyAdepter's view holder. The adapter passes null and the holder never reads it, so
 * no callback is declared.
 */
public interface RadiologyViewHolderCallback {
}
