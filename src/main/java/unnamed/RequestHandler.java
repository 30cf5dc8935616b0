/*
 * Reports whether it can handle an AudioInputFormat, gives its priority, and creates a ByteDecoder
 * for it.
 */
package unnamed;

public interface RequestHandler {
    public static final HandlerFactory FACTORY = new HandlerFactory(20);

    boolean canHandle(AudioInputFormat audioInputFormat);

    ByteDecoder createHandler(AudioInputFormat audioInputFormat);

    int priority(AudioInputFormat audioInputFormat);
}
