/*
 * Callback told of a deeplink click and whether it was handled.
 */
package unnamed;

public interface DeeplinkClickListener
{
	void onDeeplinkClick(boolean handled);
}
