/*
 * Lists the action buttons of a contact view and reports clicks on them to analytics. Each button
 * is tied to an icon resource, a label resource and an Unreachable object built from a small
 * number. trackClick reads the analytics, event and number data out of a CallResultTypeHolder. It
 * then logs one CLICKED event carrying the result type, the number's provider and whether the
 * number has a local contact.
 */
package unnamed;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberData;

import de.evlavo.cdand.model.Directory;

public enum ContactAction {
   /**
    * Paired states share their number: BLOCK and BLOCKED use 6, RATE and RATED use 7, both
    * favorite entries use 4, and ROUTE and MAP use 2.
    */
   SAVE(R.drawable.ic_profile_add, R.string.control_btn_save, new Unreachable(3)),
   BLOCK(R.drawable.ic_phone_blocked, R.string.control_btn_block, new Unreachable(6)),
   BLOCKED(R.drawable.ic_phone_blocked, R.string.control_btn_blocked, new Unreachable(6)),
   RATE(R.drawable.ic_thumb_up_down, R.string.control_btn_rate, new Unreachable(7)),
   RATED(R.drawable.ic_thumb_check, R.string.control_btn_rated, new Unreachable(7)),
   EDIT(R.drawable.ic_edit, R.string.control_btn_edit, new Unreachable(5)),
   ADD_FAVORITE(R.drawable.ic_heart, R.string.control_btn_favorites, new Unreachable(4)),
   DELETE_FAVORITE(R.drawable.ic_heart_full, R.string.control_btn_favorites, new Unreachable(4)),
   SHARE(R.drawable.ic_share, R.string.control_btn_share, new Unreachable(1)),
   ROUTE(R.drawable.ic_navigation, R.string.control_btn_route, new Unreachable(2)),
   MAP(R.drawable.ic_navigation, R.string.control_btn_map, new Unreachable(2)),
   MORE(R.drawable.ic_3points_horizontal, R.string.control_btn_more, new Unreachable(8));

   public final int iconRes;
   public final int labelRes;
   public final Unreachable actionType;

   private ContactAction(int iconRes, int labelRes, Unreachable actionType) {
      this.iconRes = iconRes;
      this.labelRes = labelRes;
      this.actionType = actionType;
   }

   /**
    * The holder's analytics, event and numberData fields are cast without checks, so each must
    * already hold the matching type or a ClassCastException is thrown.
    */
   public static void trackClick(CallResultTypeHolder holder, CallResultType resultType) {
      AnalyticsHolder analytics = (AnalyticsHolder)holder.analytics;
      AnalyticsEvent event = (AnalyticsEvent)holder.event;
      NumberData numberData = (NumberData)holder.numberData;
      Directory provider = numberData.getProvider();
      boolean hasLocalContact = numberData.hasLocalContact();
      AnalyticsLogger logger = analytics.logger;
      CallParameters parameters = new CallParameters(resultType, "_ActionButton", 0);
      ProviderParam providerParam = new ProviderParam(provider, 12);
      CallOptions options = analytics.buildOptions(hasLocalContact);
      logger.logEvent(event, EventType.CLICKED, parameters, providerParam, options);
   }
}
