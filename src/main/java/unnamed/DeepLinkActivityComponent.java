package unnamed;

/**
 * DeepLinkingActivity's view of its activity component; ActivityComponentImpl implements it. It
 * declares nothing: Hilt_DeepLinkingActivity reads the providers through its singletonComponent.
 */
public interface DeepLinkActivityComponent {
}
