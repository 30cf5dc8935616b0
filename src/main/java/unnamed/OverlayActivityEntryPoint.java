package unnamed;

/**
 * The post-call OverlayActivity's view of its activity component; ActivityComponentImpl implements
 * it. It declares nothing: OverlayActivityInjector reads the providers through its
 * singletonComponent.
 */
public interface OverlayActivityEntryPoint {
}
