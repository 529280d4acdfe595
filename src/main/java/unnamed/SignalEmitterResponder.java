package unnamed;

/**
 * Responder that MyFirebaseMessagingService's phone-state listener may be handed. The listener does
 * not keep it and its callers pass null, so it declares nothing.
 */
public interface SignalEmitterResponder {
}
