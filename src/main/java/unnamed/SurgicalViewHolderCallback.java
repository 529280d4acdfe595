package unnamed;

/**
 * Callback type of DoctorSurgicalProcedureAdapter's view holder. The adapter passes null and the holder never reads it, so
 * no callback is declared.
 */
public interface SurgicalViewHolderCallback {
}
