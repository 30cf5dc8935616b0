/*
 * Immutable value object describing a track by id, timing, language, container, parameters and
 * extras. Equality checks every field: id, language, parameters and extras are null-tolerant
 * through AudioUtil.areEqual, while timing and container are compared with their own equals. The
 * hash mixes five of the fields, so objects that differ only in extras collide but stay consistent
 * with equals. The static block builds the default builders and reads the shared constants when
 * the class loads.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** Immutable representation of a track. */
public final class TrackInfo {

    public final String id;
    public final LanguageInfo language;
    public final TimestampSnapshot timing;
    public final ContainerInfo container;
    public final TrackParameters parameters;
    public final TrackExtras extras;

    static {
        // Touches the shared defaults so they are initialized with this class.
        ClippingBuilder clippingBuilder = new ClippingBuilder();
        ReadOnlyListIterator emptyIterator = ImmutableArrayList.EMPTY_ITERATOR;
        ArrayBackedList emptyList = ArrayBackedList.EMPTY;
        List list = Collections.EMPTY_LIST;
        ArrayBackedList emptyList2 = ArrayBackedList.EMPTY;
        LiveConfigBuilder liveBuilder = new LiveConfigBuilder();
        TrackExtras defaultExtras = TrackExtras.DEFAULT;
        // The built results and the field keys computed below are not stored anywhere in this
        // class.
        clippingBuilder.build();
        liveBuilder.build();
        TrackParameters defaultParameters = TrackParameters.DEFAULT;
        MiscUtils.fieldKeys(0, 1, 2, 3, 4);
        AudioUtil.fieldKey(5);
    }

    /**
     * The argument order puts timing second and language third, which differs from the order the
     * fields are declared in.
     */
    public TrackInfo(String id, TimestampSnapshot timing, LanguageInfo language, ContainerInfo container,
                     TrackParameters parameters, TrackExtras extras) {
        this.id = id;
        this.language = language;
        this.container = container;
        this.parameters = parameters;
        this.timing = timing;
        this.extras = extras;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TrackInfo)) {
            return false;
        }
        final TrackInfo metaData = (TrackInfo) o;

        // timing and container are called directly and so are expected to be non-null on this
        // object; the remaining fields may be null on either side.
        return AudioUtil.areEqual(id, metaData.id)
                && this.timing.equals(metaData.timing)
                && AudioUtil.areEqual(language, metaData.language)
                && container.equals(metaData.container)
                && AudioUtil.areEqual(parameters, metaData.parameters)
                && AudioUtil.areEqual(extras, metaData.extras);
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the order id, language (0 when null), container, timing,
        // parameters, and the total is multiplied by 31 once more at the end.
        int hashCode = id.hashCode();
        hashCode = 31 * hashCode + (language != null ? language.hashCode() : 0);
        hashCode = 31 * hashCode + container.hashCode();
        hashCode = 31 * hashCode + timing.hashCode();
        hashCode = 31 * hashCode + parameters.hashCode();
        // extras are not part of the hash.
        return 31 * hashCode;
    }

}
