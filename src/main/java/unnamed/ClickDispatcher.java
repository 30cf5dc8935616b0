/*
 * Routes a view click to one of several targets chosen by kind, casting the stored target to the
 * type that kind expects, so the target and kind given to the constructor must match. Kinds 0 to 6
 * call a method on their target, and case 3 also pushes vendor consent, updates the fragment from
 * its toggle and emits a consent event. Any other kind hands the target and the clicked view to
 * com.inmobi.media.sm.a.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONObject;

// Click listener that dispatches to one of several targets, chosen by kind.
public final
class ClickDispatcher
implements View.OnClickListener
{
public final
int kind;
public final 
Object target;

public ClickDispatcher(Object target, int kind) 
{
this.kind = kind;
this.target = target;
}

@Override
public final 
void onClick(View view)
{
// A target whose type does not match its kind fails with a ClassCastException at the cast.
switch(this.kind) 
{
case 0: 
{
((UgcItemView)this.target).handleClick();
break;
}
case 1: 
{
((com.lansano.otpublishers.headless.cmp.ucp.ui.fragments.c)this.target).dismiss();
break;
}
case 2: 
{
((com.lansano.otpublishers.headless.cmp.ucp.ui.fragments.d)this.target).dismiss();
break;
}
case 3: 
{
// Pushes the vendor consent toggle state to the SDK and reports it as a UI event.
com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.o vendorFragment = (com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.o)this.target;
OTPublishersHeadlessSDK oTPublishersHeadlessSDK = vendorFragment.j;
// Without an SDK instance the consent is not pushed, but the toggle handling and the event below
// still run.
if (oTPublishersHeadlessSDK != null) 
{
String vendorId = vendorFragment.p;
if (vendorId == null) 
{
vendorId = "";
}
SwitchCompat consentToggle = vendorFragment.l;
if (consentToggle == null) 
{
// The throw after the helper call means this branch never continues with a null toggle; each later
// read of the toggle field repeats the pattern.
CommonUtils.throwUninitialized("vdConsentToggle");
throw null;
}
oTPublishersHeadlessSDK.updateVendorConsent("general", vendorId, consentToggle.isChecked());
}
SwitchCompat currentToggle = vendorFragment.l;
if (currentToggle == null) 
{
CommonUtils.throwUninitialized("vdConsentToggle");
throw null;
}
if (currentToggle.isChecked()) 
{
SwitchCompat checkedToggle = vendorFragment.l;
if (checkedToggle == null) 
{
CommonUtils.throwUninitialized("vdConsentToggle");
throw null;
}
vendorFragment.q(checkedToggle);
}
else 
{
SwitchCompat uncheckedToggle = vendorFragment.l;
if (uncheckedToggle == null) 
{
CommonUtils.throwUninitialized("vdConsentToggle");
throw null;
}
vendorFragment.p(uncheckedToggle);
}
JSONObject vendorJson = vendorFragment.k;
// optString does not return null for a missing key, so the event is skipped only when the vendor
// JSON itself is null.
String customGroupId = vendorJson != null ? vendorJson.optString("VendorCustomId") : null;
if (customGroupId != null) 
{
ConsentUpdate consentUpdate = new ConsentUpdate(15, 1);
consentUpdate.id = customGroupId;
SwitchCompat statusToggle = vendorFragment.l;
if (statusToggle == null) 
{
CommonUtils.throwUninitialized("vdConsentToggle");
throw null;
}
// Status is 1 for a checked toggle and 0 otherwise, read after the toggle handling above.
consentUpdate.consentStatus = statusToggle.isChecked() ? 1 : 0;
consentUpdate.consentType = "general";
com.lansano.otpublishers.headless.Internal.Event.a eventListener = vendorFragment.z;
if (eventListener != null) 
{
eventListener.a(consentUpdate);
break;
}
else 
{
OTLogger.c("OneTrust", 6, "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
}
break;
}
break;
}
case 4: 
{
((com.lansano.otpublishers.headless.cmp.ui.tv.fragments.d)this.target).s();
break;
}
case 5: 
{
((com.lansano.otpublishers.headless.cmp.ui.tv.fragments.f)this.target).dismiss();
break;
}
case 6: 
{
((com.lansano.otpublishers.headless.cmp.ui.tv.fragments.n0)this.target).dismiss();
break;
}
case 7: 
// Kind 7 and any unknown kind share this branch.
default: 
{
com.inmobi.media.sm.a((com.inmobi.media.tm)this.target, view);
break;
}
}
}
}
