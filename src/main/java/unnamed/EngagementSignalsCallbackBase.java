/*
 * Marker interface that adds nothing to CallbackBase for engagement-signal callbacks.
 */
package unnamed;

public interface EngagementSignalsCallbackBase extends CallbackBase{
}
