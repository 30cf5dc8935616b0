/*
 * Dispatches a view click to one of several UI actions, chosen by the int type given at
 * construction, and casts owner and argument to the types that branch expects. The branches open
 * the contact editor, post events on a presenter EventBus, route the floating button, request the
 * call-screening role, handle numpad keys, start purchases, toggle an expandable option, pick a
 * call-log number, open a search result and start speed-dial setup. A type with no case does
 * nothing. Any throwable from a branch, including a failed cast, leaves onClick unchanged through
 * sneakyThrow.
 */
package unnamed;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.MainActivity;
import com.evlavo.kontaktkarte.dialer.controller.SelectEntryActivity;
import com.evlavo.kontaktkarte.dialer.controller.billing.ShopActivity;
import com.evlavo.kontaktkarte.dialer.controller.search.NumpadFragment;
import com.evlavo.kontaktkarte.dialer.controller.search.SearchActivity;
import com.evlavo.kontaktkarte.dialer.model.CallLogEntry;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.view.CustomToolTip;
import com.evlavo.kontaktkarte.dialer.view.billing.PromotedProductPurchaseOption;
import com.evlavo.kontaktkarte.dialer.view.main.FabLayout;

import de.evlavo.cdand.model.LocalContact;
import de.evlavo.cdand.model.RemoteContact;


import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Shared click listener; {@code type} selects the action, applied to {@code owner} and {@code argument}.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Each app value 0–17 has its own branch; any other value does nothing. Owner and argument
     * must fit the casts of the branch that type selects.
     */
    public final int type;

    /**
     * The object the action runs on, such as a view, activity or holder; its expected class
     * depends on type.
     */
    public final Object owner;

    /**
     * The payload for the action, such as a contact, a string, a launcher or another listener; its
     * class also depends on type.
     */
    public final Object argument;

    /**
     * Nothing is checked here, so a mismatched owner or argument shows up only as a
     * ClassCastException on the first click.
     */
    public ActionClickListener(int type, Object owner, Object argument) {
        this.type = type;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // The whole dispatch sits in one try, so a checked or unchecked throwable from any branch
        // reaches the caller unwrapped.
        try {
            int type = this.type;
            // Cases 7 and 17 pass CLICKED as the first analytics parameter.
            AnalyticsEvent analyticsEvent = AnalyticsEvent.CLICKED;
            Object argument = this.argument;
            Object owner = this.owner;
            switch (type) {
                // Opens the system contact editor with an EDIT intent whose URI is the contacts
                // content URI plus the local contact's id, typed as a single contact item.
                // ActionRunnable2(context, 3) is handed to launchIntent with it.
                case 1:
                    NumberDetailView numberDetailView = (NumberDetailView) owner;
                    NumberData numberData = (NumberData) argument;
                    Context context = numberDetailView.getContext();
                    LocalContact localContact = numberData.getLocalContact();
                    Intent intent = new Intent("android.intent.action.EDIT");
                    intent.setDataAndType(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, localContact.getId()), "vnd.android.cursor.item/contact");
                    DataConverters.launchIntent(intent, context, new ActionRunnable2(context, 3));
                    return;
                // Posts the chosen RemoteContact, wrapped in ContactSelectedEvent, on the view's
                // presenter bus.
                case 5:
                    ExternalContactView externalContactView = (ExternalContactView) owner;
                    externalContactView.presenter.post(new ContactSelectedEvent((RemoteContact) argument));
                    return;
                // Posts the string argument as the text of a new TextEvent on the same presenter
                // bus.
                case 6:
                    ExternalContactView externalContactView2 = (ExternalContactView) owner;
                    String str = (String) argument;
                    EventBus messageBus = externalContactView2.presenter;
                    TextEvent textEvent = new TextEvent();
                    textEvent.text = str;
                    messageBus.post(textEvent);
                    return;
                case 7:
                    FabLayout fabLayout = (FabLayout) owner;
                    ToolbarListener fabTarget = (ToolbarListener) argument;
                    // Ordinal 0 opens search from the numpad and ordinal 1 opens a new contact.
                    // Any other mode throws IllegalStateException.
                    int ordinal = fabLayout.displayMode.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            MainActivity mainActivity = (MainActivity) fabTarget;
                            ActionModeState controller = mainActivity.actionModeState;
                            // Both FAB branches first end any active action mode: they clear the
                            // selection, refresh the holder, set phase to 1 and finish the
                            // ActionMode, so navigation never leaves a stale selection behind.
                            if (controller != null) {
                                ((SparseBooleanArray) controller.selection).clear();
                                ((SelectionHolder) controller.holder).refresh();
                                controller.phase = 1;
                                ((ActionMode) controller.actionMode).finish();
                            }
                            // The NEW_CONTACT event is logged before the editor opens, and null is
                            // passed as the initial contact data.
                            AnalyticsTracker tracker = mainActivity.tracker.tracker;
                            EventParam[] params = {analyticsEvent};
                            tracker.logEvent(EventName.NEW_CONTACT, params);
                            ContactEditor.openNewContact(mainActivity, null);
                        } else {
                            throw new IllegalStateException("Unexpected value: " + fabLayout.displayMode);
                        }
                    } else {
                        MainActivity mainActivity = (MainActivity) fabTarget;
                        ActionModeState controller = mainActivity.actionModeState;
                        if (controller != null) {
                            ((SparseBooleanArray) controller.selection).clear();
                            ((SelectionHolder) controller.holder).refresh();
                            controller.phase = 1;
                            ((ActionMode) controller.actionMode).finish();
                        }
                        // In numpad mode the FAB opens search with NUM_PAD as the source and no
                        // extra argument.
                        mainActivity.openSearch(NavigationSource.NUM_PAD, null);
                    }
                    return;
                case 8:
                    // Asks the user for the call-screening role. The RoleManager comes from the
                    // view's context through the "role" system service, and the request intent
                    // goes out through the given ActivityResultLauncher.
                    ScreeningView screeningView = (ScreeningView) owner;
                    ((ActivityResultLauncher) argument).launch(((RoleManager) ((ContextWrapper) screeningView.getContext()).getSystemService("role")).createRequestRoleIntent("android.app.role.CALL_SCREENING"), null);
                    // The request time is stored in RoleChecker.lastRoleRequestTime, a static
                    // field, right after the launch.
                    RoleChecker.lastRoleRequestTime = System.currentTimeMillis();
                    return;
                case 10:
                    ToneKeyHandlerController toneKeyHandlerController = (ToneKeyHandlerController) owner;
                    KeyPressEvent keyPressEvent = (KeyPressEvent) argument;
                    // The tone plays only when the touch-tones preference is on, with its default
                    // read from a resource. The key press is forwarded either way.
                    if (((NumpadFragment) toneKeyHandlerController.fragment).settings.getBooleanPrefFromResource(R.string.pref_touch_tones, R.bool.pref_default_touch_tones)) {
                        toneKeyHandlerController.playTone(keyPressEvent.tone);
                    }
                    toneKeyHandlerController.onKeyPressed(keyPressEvent.key);
                    return;
                case 12:
                    ShopActivity shopActivity = (ShopActivity) owner;
                    // Starts the purchase of the chosen product with the tag
                    // "startSubscription_shopOpen".
                    shopActivity.startPurchase((ProductSelection) argument, "startSubscription_shopOpen");
                    return;
                case 13:
                    PromotedProductPurchaseOption purchaseOption = (PromotedProductPurchaseOption) owner;
                    View.OnClickListener optionListener = (View.OnClickListener) argument;
                    View expandIcon = (ImageView) purchaseOption.binding.moreIcon;
                    // Toggles the more icon: any rotation above 0 becomes 0, and otherwise it
                    // becomes 90. For example, 0 gives 90, and 90 gives 0.
                    expandIcon.setRotation(!(expandIcon.getRotation() > 0.0F) ? 90.0F : 0.0F);
                    // After the toggle, the click is forwarded with the same view to the wrapped
                    // listener.
                    optionListener.onClick(view);
                    return;
                case 14:
                    SelectEntryHolder selectEntryHolder = (SelectEntryHolder) owner;
                    CallLogEntry callLogGroup = ((CallLogItemCell) argument).getCallLogGroup();
                    SelectEntryActivity selectEntryActivity = selectEntryHolder.activity;
                    selectEntryActivity.getClass();
                    // Call-log entries without a phone number are ignored. Otherwise the number is
                    // selected first and the selection is then tracked with the activity's source
                    // id and type.
                    if (callLogGroup.getPhoneNumber() != null) {
                        selectEntryActivity.selectNumber(callLogGroup.getPhoneNumber().getNumber(), selectEntryActivity);
                        selectEntryActivity.selectionTracker.track(selectEntryActivity.sourceId, selectEntryActivity.sourceType);
                    }
                    return;
                case 15:
                    SearchActivity searchResultHolder = (SearchActivity) owner;
                    LocalContact localContact2 = ((NumberData) argument).getLocalContact();
                    // The soft keyboard is hidden before either path runs.
                    searchResultHolder.inputMethodManager.hideSoftInputFromWindow(((RecyclerView) searchResultHolder.binding.list).getWindowToken(), 0);
                    // A contact with no loaded phone numbers is enriched on the io scheduler, and
                    // the result goes to ResultConsumer on the main thread. A contact that has
                    // numbers opens right away.
                    if (localContact2.getPhoneNumbers().isEmpty()) {
                        Single task = searchResultHolder.contactService.enrichLocalContactWithPhoneNumbers(localContact2).subscribeOn(Schedulers.io());
                        ResultConsumer onSuccess = new ResultConsumer(searchResultHolder, 2);
                        LambdaConsumer onError = new LambdaConsumer(28);
                        task.observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError);
                    } else {
                        searchResultHolder.openContact(localContact2);
                    }
                    return;
                case 17:
                    SpeedDialHolder speedDialHolder = (SpeedDialHolder) owner;
                    ((CustomToolTip) argument).fadeOut();
                    SpeedDialFragment speedDialFragment = speedDialHolder.fragment;
                    AnalyticsTracker speedDialTracker = speedDialFragment.dataAdapter.tracker;
                    EventParam[] speedDialParams = {analyticsEvent, CallResultType.ADD_CONTACT};
                    speedDialTracker.logEvent(EventName.SPEED_DIAL, speedDialParams);
                    Context speedDialContext = speedDialFragment.getContext();
                    BlockSettingsScreen screen = BlockSettingsScreen.CONTACTS;
                    speedDialFragment.startActivity(SelectEntryActivity.createIntent((ContextWrapper) speedDialContext, screen, 3));
                    return;
            }
        } catch (Throwable th) {
            // sneakyThrow never returns normally; the throw keyword only gives the catch block no
            // path that falls through.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails, and a checked exception passes
        // through although onClick declares none.
        throw (T) thrown;
    }
}
