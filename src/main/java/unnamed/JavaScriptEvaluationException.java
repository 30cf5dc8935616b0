/*
 * ApiException tagged with the EVALUATE_JAVASCRIPT_FAILED SDK error code, carrying the given
 * message and a null third argument.
 */
package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKError;

public final class JavaScriptEvaluationException extends ApiException {
    public JavaScriptEvaluationException(String message) {
        super(Sdk$SDKError.b.EVALUATE_JAVASCRIPT_FAILED, message, null);
    }
}
