/*
 * Lazily builds a single PreferenceStore per delegate on the first property read, using a volatile
 * field checked outside and again inside a private lock. The build runs the migrations callback on
 * the application context, wires a preferences format, file coordinator and file supplier into a
 * storage setup, wraps that in a core store with the migrations, serializer and scope, and wraps
 * the result twice before publishing it.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class DataStoreDelegate implements PropertyDelegate {
  public final String fileName;
  public final SchedulerWrapper serializer;
  public final DbCallback produceMigrations;
  public final TaskScope scope;
  public final Object lock;
  public volatile PreferenceStore instance;

  public DataStoreDelegate(
      String fileName,
      SchedulerWrapper schedulerWrapper,
      DbCallback dbCallback,
      TaskScope scope
  ) {
    this.fileName = fileName;
    this.serializer = schedulerWrapper;
    this.produceMigrations = dbCallback;
    this.scope = scope;
    this.lock = new Object();
  }

  @Override
  public final Object getValue(Object thisRef, PropertyRef property) {
    Context context = (Context) thisRef;
    context.getClass();
    property.getClass();
    // Reads the volatile field once so the fast path returns without locking after the store
    // exists.
    PreferenceStore instanceStore = this.instance;
    if (instanceStore == null) {
      PreferenceStore extracted;
      synchronized (this.lock) {
        // Rechecked under the lock so two threads racing on the first read build the store only
        // once.
        if (this.instance == null) {
          // The application context, not the caller's, is handed to the migrations callback and
          // the file callback.
          Context applicationContext = context.getApplicationContext();

          SchedulerWrapper schedulerWrapper = this.serializer;
          DbCallback produceMigrationsFun = this.produceMigrations;
          applicationContext.getClass();

          List migrations = (List) produceMigrationsFun.invoke(applicationContext);
          TaskScope scopeValue = this.scope;
          // The callback gets this delegate as well as the context, so the store file can be
          // resolved from the delegate's fileName.
          StoreFileCallback cacheCallbackLocal = new StoreFileCallback(applicationContext, this, 0);
          migrations.getClass();

          Object defaultSetup = StorageSetup.DEFAULT;
          PreferencesFormat format = PreferencesFormat.INSTANCE;
          FileSupplier fileSupplier = new FileSupplier(cacheCallbackLocal, 2);
          FileCoordinator coordinator = FileCoordinator.INSTANCE;
          StorageSetup storage = new StorageSetup(format, coordinator, fileSupplier);

          List migrationsZip = CollectionUtils.listOf(new MigrationStep(migrations, null, 6));

          StoreCore storageZk = new StoreCore(storage, migrationsZip, schedulerWrapper, scopeValue);

          PreferenceStore newValue = new PreferenceStore(storageZk);

          // The published value is a PreferenceStore wrapping another PreferenceStore that wraps
          // the core.
          this.instance = new PreferenceStore(newValue);
        }

        extracted = this.instance;
        extracted.getClass();
      }
      return extracted;
    } else {
      return instanceStore;
    }
  }
}
