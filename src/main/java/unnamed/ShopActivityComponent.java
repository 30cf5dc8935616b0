package unnamed;

/**
 * ShopActivity's view of its activity component; ActivityComponentImpl implements it. It declares
 * nothing: ShopActivityInjector reads the providers through its singletonComponent.
 */
public interface ShopActivityComponent {
}
