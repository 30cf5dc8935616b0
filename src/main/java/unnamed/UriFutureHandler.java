/*
 * A FutureHandler whose working operations start a task with RoleChecker.launchAsync in a scope
 * built from DefaultSettings.DEFAULT_LEVEL. SpannableUtil.asFuture then exposes that task as a
 * ListenableFuture. Each task receives this handler, the call's inputs and an int code.
 */
package unnamed;

import android.net.Uri;
import android.view.InputEvent;

import com.google.common.util.concurrent.ListenableFuture;

public final class UriFutureHandler extends FutureHandler {
    public final HandlerDelegate delegate;

    public UriFutureHandler(HandlerDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public ListenableFuture syncAll() {
        return SpannableUtil.asFuture(RoleChecker.launchAsync(ScopeFactory.create(DefaultSettings.DEFAULT_LEVEL), null, new HandlerTask(this, null, 2), 3));
    }

    @Override
    public ListenableFuture fetchUri(Uri uri) {
        // getClass on a null uri throws NullPointerException at call time, before any task is
        // launched.
        uri.getClass();
        return SpannableUtil.asFuture(RoleChecker.launchAsync(ScopeFactory.create(DefaultSettings.DEFAULT_LEVEL), null, new UriTask(this, uri, null, 12), 3));
    }

    public ListenableFuture handleRequest(HandlerRequest request) {
        throw null;
    }

    public ListenableFuture handleResponse(HandlerResponse response) {
        throw null;
    }

    public ListenableFuture handleInputEvent(Uri uri, InputEvent inputEvent) {
        // Only uri is checked this way; inputEvent is passed to the task as given, even when it is
        // null.
        uri.getClass();
        return SpannableUtil.asFuture(RoleChecker.launchAsync(ScopeFactory.create(DefaultSettings.DEFAULT_LEVEL), null, new UriEventTask(this, uri, inputEvent, null, 7), 3));
    }

    public ListenableFuture handleEvent(HandlerEvent event) {
        throw null;
    }

    public ListenableFuture handleAction(HandlerAction action) {
        throw null;
    }
}
