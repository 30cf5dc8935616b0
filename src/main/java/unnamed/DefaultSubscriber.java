/*
 * JsonFormat subclass that only passes its settings and mapper to the parent constructor.
 */
package unnamed;

public final class DefaultSubscriber extends JsonFormat {
    public DefaultSubscriber(JsonSettings forwardTo, Mapper context) {
        super(forwardTo, context);
    }
}
