package unnamed;

/**
 * Receiver of the pre-call presenter's overlays (PreCallOverlayController).
 */
public interface PreCallOverlayHandler {
}
