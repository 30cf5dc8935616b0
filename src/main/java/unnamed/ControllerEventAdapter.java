/*
 * Forwards two listener callbacks to static methods on the held controller's class: a Z6 report
 * goes to e, a W6 report goes to a, and each call passes the stored controller as its first
 * argument.
 */
package unnamed;

import com.ironsource.W6;
import com.ironsource.Z6;

public final class ControllerEventAdapter implements com.ironsource.f4.d, com.ironsource.a7 {

    public final com.ironsource.sdk.controller.v controller;

    public ControllerEventAdapter(com.ironsource.sdk.controller.v controller) {
        this.controller = controller;
    }

    @Override
    public void a(Z6 report) {
        com.ironsource.sdk.controller.v.e(controller, report);
    }

    @Override
    public void a(W6 stateReport) {
        com.ironsource.sdk.controller.v.a(controller, stateReport);
    }
}
