/*
 * Lazy initializer whose selector picks one value to produce: most cases return a static call's
 * result, and others return serializer descriptors, the unit value or a reflected SQLite method.
 * Cases 6 and 7 look up SQLiteDatabase methods by reflection and return null if any step throws.
 * Any selector outside 0 to 28 falls through to the last static call.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import com.inmobi.media.Ab;
import com.inmobi.media.Ba;
import com.inmobi.media.Bc;
import com.inmobi.media.E0;
import com.inmobi.media.Ho;
import com.inmobi.media.Je;
import com.inmobi.media.Jo;
import com.inmobi.media.K2;
import com.inmobi.media.M4;

import java.lang.reflect.Method;

public final class ServiceSupplier implements LazyInitializer {
    public final int selector;

    public ServiceSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        // Stays null unless a reflective lookup succeeds, which is why cases 6 and 7 return null
        // on failure.
        Method method = null;
        Schedulers unit = Schedulers.UNIT;
        switch (selector) {
            case 0:
                return Ab.a();
            case 1:
                return Ba.a();
            case 2:
                return Bc.d();
            case 3:
                return Bc.b();
            case 4:
                return E0.a();
            case 5:
                return E0.b();
            case 6:
                try {
                    // getDeclaredMethod also finds non-public methods, and setAccessible lets
                    // callers invoke this one; any Throwable during lookup or access is swallowed.
                    Method threadSession = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    threadSession.setAccessible(true);
                    method = threadSession;
                } catch (Throwable e) {
                }
                return method;
            case 7:
                try {
                    String[] names = SqliteHiddenApi.names;
                    // The session method comes from a lazy value, and its return type is searched
                    // for beginTransaction taking an int, a transaction listener, an int and a
                    // cancellation signal.
                    Method sessionMethod = (Method) SqliteHiddenApi.sessionMethod.getValue();
                    if (sessionMethod != null) {
                        Class returnType = sessionMethod.getReturnType();
                        if (returnType != null) {
                            Class[] parameterTypes = new Class[4];
                            parameterTypes[0] = int.class;
                            parameterTypes[1] = SQLiteTransactionListener.class;
                            parameterTypes[2] = int.class;
                            parameterTypes[3] = CancellationSignal.class;
                            method = returnType.getDeclaredMethod("beginTransaction", parameterTypes);
                        }
                    }
                } catch (Throwable e) {
                }
                return method;
            case 8:
                return Ho.a();
            case 9: {
                DefaultSettings defaultSettings = SettingsRegistry.DEFAULT_LEVEL;
                return InstanceHolder.holder.value;
            }
            case 10:
                return (LazyService) ServiceLocator.instance.getValue();
            case 11:
            // Selectors 11 and 12 both produce only the unit value.
            case 12:
                return unit;
            case 13:
                return Je.a();
            case 14:
                return Je.e();
            case 15:
                return Je.d();
            case 16:
                return Je.i();
            case 17:
                return Je.b();
            case 18:
                return Je.c();
            case 19:
                return Je.f();
            case 20:
                return Je.g();
            case 21:
                return Je.h();
            case 22:
                return Jo.a();
            case 23:
                // Selectors 23 to 27 each return the descriptor of one element serializer.
                return PrimitiveElementSerializer.descriptor;
            case 24:
                return NullElementSerializer.descriptor;
            case 25:
                return LiteralElementSerializer.descriptor;
            case 26:
                return ObjectElementSerializer.descriptor;
            case 27:
                return HistoryListSerializer.descriptor;
            case 28:
                return K2.b();
            default:
                return M4.b();
        }
    }

    /**
     * The host argument is not stored; only the selector affects invoke.
     */
    public ServiceSupplier(InitializerHost host, int selector) {
        this.selector = selector;
    }
}
