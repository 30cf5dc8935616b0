/*
 * Holds a list of entries and answers which conversions from one class to another are possible.
 * One constructor fills the list with tracker-backed constraint objects and the other leaves it
 * empty; the synchronized lookup reads that list.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.ArrayList;

public final class ConverterRegistry {
  public final ArrayList converters;

  public ConverterRegistry(Trackers r) {
    r.getClass();
    // The trailing ints select a variant of ConstraintController; the same network tracker feeds
    // four network-related constraints, two of them plain controllers with codes 2 and 3.
    ConstraintController chargingController = new ConstraintController(r.batteryChargingTracker, 0);
    ConstraintController batteryController = new ConstraintController(r.batteryNotLowTracker);
    ConstraintController storageController = new ConstraintController(r.storageNotLowTracker, 4);
    ConstraintTracker networkTracker = r.networkStateTracker;
    ConstraintController networkController = new ConstraintController(networkTracker, 2);
    ConstraintController secondNetworkController = new ConstraintController(networkTracker, 3);
    NetworkController meteredController = new NetworkController(networkTracker);
    NetworkStateController stateController = new NetworkStateController(networkTracker);
    Context context = r.context;
    String tag = NetworkConstraints.TAG;
    context.getClass();
    // The connectivity service is fetched from the trackers' context and must be non-null; the
    // getClass call throws before the cast otherwise.
    Object systemService = context.getSystemService("connectivity");
    systemService.getClass();
    ConnectivityManager connectivityManager = (ConnectivityManager) systemService;

    ArrayList previewProviderUsecase = ArrayUtils.toList(new Constraint[] {chargingController, batteryController, storageController, networkController, secondNetworkController, meteredController, stateController, new ConnectivityController(connectivityManager) });
    this.converters = previewProviderUsecase;
  }

  public synchronized ArrayList findMatchingConverters(Class fromType, Class toType) {
    ArrayList matches = new ArrayList();
    // A direct assignment short-circuits: the result is just [toType] and the converter list is
    // not scanned.
    if (toType.isAssignableFrom(fromType)) {
      matches.add(toType);
      return matches;
    }
    for (Object converterObj : converters) {
      ConverterEntry converter = (ConverterEntry) converterObj;
      boolean match = converter.fromClass.isAssignableFrom(fromType) && toType.isAssignableFrom(converter.toClass);
      if (match) {
        // toType is added once per matching entry, so two matches give [toType, toType]; an empty
        // result means no route.
        matches.add(toType);
      }
    }
    return matches;
  }

  public ConverterRegistry(int initialCapacity) {
    // Every value of initialCapacity falls to default, so the list always starts empty and unsized
    // by the argument.
    switch (initialCapacity) {
      default:
        this.converters = new ArrayList();
    }
  }
}
