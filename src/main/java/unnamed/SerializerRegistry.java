/*
 * At class load, builds one shared registry in which SerializerRegistry and ReportModel both map
 * to BasicEncoder.INSTANCE, then wraps it in a SchedulerWrapper with code 18.
 */
package unnamed;

public abstract class SerializerRegistry {
    public static final SchedulerWrapper registry;

    static {
        SerializerRegistry2 builder = new SerializerRegistry2();
        BasicEncoder encoder = BasicEncoder.INSTANCE;
        builder.registerSerializer(SerializerRegistry.class, encoder);
        builder.registerSerializer(ReportModel.class, encoder);
        registry = new SchedulerWrapper(builder, 18);
    }
}
