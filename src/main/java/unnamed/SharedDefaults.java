/*
 * Holds four shared SchedulerWrapper constants, each built with the second argument 15: an empty
 * value, a pipe over two 4096-sized buffers, false and true.
 */
package unnamed;

public abstract class SharedDefaults {

    public final static SchedulerWrapper EMPTY_SOURCE = new SchedulerWrapper(EmptyValue.INSTANCE, 15);
    public final static SchedulerWrapper BUFFERED_PIPE = new SchedulerWrapper(new BufferedPipe(new FixedBuffer(4096), new FixedBuffer(4096)), 15);
    public final static SchedulerWrapper FALSE_VALUE = new SchedulerWrapper(Boolean.FALSE, 15);
    public final static SchedulerWrapper TRUE_VALUE = new SchedulerWrapper(Boolean.TRUE, 15);
}
