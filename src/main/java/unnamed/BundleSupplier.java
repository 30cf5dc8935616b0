/*
 * Produces a Bundle of saved state from one source object, with the path chosen by the kind value
 * fixed at construction. The source must have the type its kind casts to, or saveState throws
 * ClassCastException. The default kind first writes the provider's current values and the results
 * of its nested savers through putValue, then turns the provider's primary map into key/value
 * pairs for the bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class BundleSupplier implements StateSaver {
	public final Object source;
	/**
	 * Picks the branch in saveState: 0, 1 and 2 each have their own case, and any other value
	 * takes the provider branch.
	 */
	public final int kind;

	public BundleSupplier(Object source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Bundle saveState() {
		int i = kind;
		Object source = this.source;
		switch (i) {
			case 0:
				return ComponentActivity.m((ComponentActivity) source);
			case 1:
				FragmentActivity appCompatActivity = (AppCompatActivity) source;
				int counter = FragmentActivity.g;
				// The empty body means all the work happens in the condition, which is repeated
				// until it returns false.
				while (FragmentActivity.p(appCompatActivity.o())) {
				}
				appCompatActivity.c.handleEvent(LifecycleEvent.ON_STOP);
				// This kind returns an empty Bundle, so it saves no data of its own.
				return new Bundle();
			case 2:
				return ((androidx.fragment.app.q) source).U();
			default:
				ConsentConfigProvider provider = (ConsentConfigProvider) source;
				for (Map.Entry entry : (Set<Map.Entry>) MathUtils.toMap((LinkedHashMap) provider.lookup).entrySet()) {
					// Current values are written before the nested savers run, each under its
					// lookup key.
					provider.putValue(((StateValue) (MutableStateValue) entry.getValue()).getValue(), (String) entry.getKey());
				}
				for (Map.Entry entry2 : (Set<Map.Entry>) MathUtils.toMap((LinkedHashMap) provider.store).entrySet()) {
					// Each nested saver's own saveState result is stored under its store key, so
					// saving recurses through the savers held here.
					provider.putValue(((StateSaver) entry2.getValue()).saveState(), (String) entry2.getKey());
				}
				LinkedHashMap<String, Object> linkedHashMap = (LinkedHashMap) provider.primary;
				InstallTask[] pairs;
				// An empty primary map yields a zero-length pair array rather than a list
				// conversion.
				if (linkedHashMap.isEmpty()) {
					pairs = new InstallTask[0];
				} else {
					// LinkedHashMap iterates in insertion order, so the pairs keep the order of
					// the primary map.
					ArrayList arrayList = new ArrayList(linkedHashMap.size());
					for (Map.Entry<String, Object> entry3 : linkedHashMap.entrySet()) {
						String str = (String) entry3.getKey();
						Object value = entry3.getValue();
						arrayList.add(new InstallTask(str, value));
					}
					pairs = (InstallTask[]) arrayList.toArray(new InstallTask[0]);
				}
				return BundleUtils.bundleOf((InstallTask[]) Arrays.copyOf(pairs, pairs.length));
		}
	}
}
