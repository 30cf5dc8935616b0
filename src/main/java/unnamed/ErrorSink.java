package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Receives the failures of the remote config fetch and records them.
 */
public final class ErrorSink implements OnFailureListener {

    @Override
    public void onFailure(Exception e) {
        AppLogger.recordError(e);
    }
}
