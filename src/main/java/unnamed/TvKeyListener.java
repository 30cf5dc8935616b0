/*
 * Handles key presses for several list rows, with kind choosing the switch branch and so how
 * payload and context are cast. Kind 0 passes everything to the static Qh.a. Kind 1 and the
 * default branch pair an adapter with a row holder whose fragment is adapter.e. Kind 2 handles a
 * group row whose adapter's k field is the fragment, and kinds 3 to 6 run identical steps that
 * differ only in the holder class. Every other branch maps keyCode and event through d.a and
 * compares the result with small integers. It returns true when it acts and false otherwise.
 */
package unnamed;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.Qh;

import org.json.JSONArray;

/**
 * Shared key listener; {@link #kind} selects which owner and row type the payload and context belong to.
 */
public final class TvKeyListener implements View.OnKeyListener {
    /**
     * Selects the switch branch; any value outside 0 to 6, negative ones included, reaches the
     * default branch.
     */
    public final int kind;
    /**
     * Cast per branch: to the first argument type of Qh.a for kind 0, to the group holder for kind
     * 2, otherwise to the adapter.
     */
    public final Object payload;
    /**
     * Cast per branch to the second object a branch needs: the Qh for kind 0, the adapter for kind
     * 2, otherwise the row holder.
     */
    public final Object context;

    public TvKeyListener(int kind, Object payload, Object context) {
        this.kind = kind;
        this.payload = payload;
        this.context = context;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Never reassigned, so every return of handled yields false and leaves the key unconsumed.
        boolean handled = false;
        switch (this.kind) {
            case 0:
                // Kind 0 returns whatever Qh.a decides, with no key mapping done here.
                return Qh.a((com.inmobi.media.gi) this.payload, (Qh) this.context, view, keyCode, event);
            case 1:
                {
                    com.lansano.otpublishers.headless.cmp.ui.tv.adapters.d adapter = (com.lansano.otpublishers.headless.cmp.ui.tv.adapters.d) this.payload;
                    com.lansano.otpublishers.headless.cmp.ui.tv.adapters.c holder = (com.lansano.otpublishers.headless.cmp.ui.tv.adapters.c) this.context;
                    // The fragment is read before any key test so every sub-branch below can use
                    // it.
                    com.lansano.otpublishers.headless.cmp.ui.tv.fragments.d0 fragment = adapter.e;
                    // Throws NullPointerException on a null event before d.a is reached.
                    event.getClass();
                    // d.a is called again in each condition; result 22 stores holder.g() in
                    // adapter.h, calls fragment.E(), then restyles the row.
                    if (com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) == 22) {
                        adapter.h = holder.g();
                        fragment.E();
                        com.lansano.otpublishers.headless.cmp.ui.uiproperty.k uiProperty = adapter.l;
                        // Each level of the property chain may be null, and a missing level skips
                        // the restyling without error.
                        if (uiProperty != null) {
                            com.lansano.otpublishers.headless.cmp.ui.uiproperty.h menuProperty = uiProperty.O;
                            if (menuProperty != null) {
                                String textColor = menuProperty.f;
                                if (textColor != null) {
                                    // An empty string is treated as null, so only a non-empty
                                    // value is passed to the color helper, together with DKGRAY.
                                    if (!(textColor.length() > 0)) textColor = null;
                                    if (textColor != null) {
                                        holder.u.setTextColor(com.lansano.otpublishers.headless.Internal.Helper.b.a(Color.DKGRAY, textColor));
                                    }
                                }
                                String backgroundColor = menuProperty.e;
                                if (backgroundColor != null) {
                                    // Same rule for the background: an empty value is skipped, a
                                    // non-empty one goes to the helper together with GRAY.
                                    if (!(backgroundColor.length() > 0)) backgroundColor = null;
                                    if (backgroundColor != null) {
                                        holder.v.setBackgroundColor(com.lansano.otpublishers.headless.Internal.Helper.b.a(Color.GRAY, backgroundColor));
                                    }
                                }
                            }
                        }
                    } else if (holder.g() == 0 && com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) == 25) {
                        // Reached only for result 25 while holder.g() is 0.
                        fragment.B();
                    } else if (com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) == 23) {
                        // Result 23 does nothing beyond this getClass call, yet still returns
                        // true, so the key counts as consumed.
                        fragment.getClass();
                    } else {
                        // Acts only when holder.g() is the last index of adapter.j and the result
                        // is 26; with five entries in j, g() must be 4. Anything else returns
                        // false.
                        if (holder.g() != adapter.j.size() - 1
                                || com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) != 26) {
                            return handled;
                        }
                        // adapter.m chooses between invoking the optional adapter.n callback and
                        // moving focus back to the row's own view.
                        if (adapter.m) {
                            com.lansano.otpublishers.headless.cmp.ui.tv.fragments.c0 callback = adapter.n;
                            if (callback != null) callback.invoke();
                        } else {
                            holder.a.requestFocus();
                        }
                    }
                    // Every branch above that did not return early ends here and consumes the key.
                    return true;
                }
            case 2:
                {
                    com.lansano.otpublishers.headless.cmp.ui.tv.adapters.j groupHolder = (com.lansano.otpublishers.headless.cmp.ui.tv.adapters.j) this.payload;
                    com.lansano.otpublishers.headless.cmp.ui.tv.adapters.m adapter = (com.lansano.otpublishers.headless.cmp.ui.tv.adapters.m) this.context;
                    // The fragment is cast to adapters.i at each call below rather than once here.
                    androidx.fragment.app.m fragment = adapter.k;
                    event.getClass();
                    // Checked first: result 26 on the last index of the JSONArray in adapter.i_2;
                    // with a three-element array, g() must be 2.
                    if (com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) == 26
                            && groupHolder.g() == ((JSONArray) adapter.i_2).length() - 1) {
                        // With adapter.h set the fragment gets a(26) and the key is consumed;
                        // otherwise focus goes back to the row's view and the branch still returns
                        // true at the end.
                        if (adapter.h) {
                            ((com.lansano.otpublishers.headless.cmp.ui.tv.adapters.i) fragment).a(26);
                            return true;
                        }
                        groupHolder.a.requestFocus();
                    } else {
                        // Result 22 is forwarded as a(22) on any row.
                        if (com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) == 22) {
                            ((com.lansano.otpublishers.headless.cmp.ui.tv.adapters.i) fragment).a(22);
                            return true;
                        }
                        // Results 24 and 23 both call d() on the fragment; any result other than
                        // these and 21 is left unconsumed.
                        if (com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) != 21) {
                            if (com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) == 24
                                    || com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) == 23) {
                                ((com.lansano.otpublishers.headless.cmp.ui.tv.adapters.i) fragment).d();
                                return true;
                            }
                            return handled;
                        }
                        // For result 21 the key is consumed only if adapter.x returns true for
                        // this holder.
                        if (!adapter.x(groupHolder)) return handled;
                    }
                    return true;
                }
            case 3:
                {
                    com.lansano.otpublishers.headless.cmp.ui.tv.adapters.m adapter = (com.lansano.otpublishers.headless.cmp.ui.tv.adapters.m) this.payload;
                    // The holder is typed as its base class because only holder.a and holder.g()
                    // are used below.
                    final androidx.recyclerview.widget.o holder = (com.lansano.otpublishers.headless.cmp.ui.tv.adapters.z) this.context;
                    // Here adapter.k is cast to fragments.s, not to the adapters.i type used for
                    // kind 2.
                    com.lansano.otpublishers.headless.cmp.ui.tv.fragments.s fragment = (com.lansano.otpublishers.headless.cmp.ui.tv.fragments.s) adapter.k;
                    final View itemView = holder.a;
                    event.getClass();
                    // Result 22 is tested before the last-row check, so it is forwarded even from
                    // the final row.
                    if (com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) == 22) {
                        fragment.a(22);
                    } else if (holder.g() == adapter.e() - 1
                            && com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) == 26) {
                        // On the last row, where holder.g() equals adapter.e() - 1, result 26 goes
                        // to the fragment if adapter.h is set; otherwise focus returns to the
                        // row's view.
                        if (adapter.h) {
                            fragment.a(26);
                        } else {
                            itemView.requestFocus();
                        }
                    } else {
                        // Only results 24 and 23 go on; any other result returns false.
                        if (com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) != 24
                                && com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) != 23) {
                            return handled;
                        }
                        // The fragment's q() runs first, then the row's view is made unfocusable.
                        fragment.q();
                        itemView.setFocusable(false);
                    }
                    return true;
                }
            case 4:
                {
                    com.lansano.otpublishers.headless.cmp.ui.tv.adapters.m adapter = (com.lansano.otpublishers.headless.cmp.ui.tv.adapters.m) this.payload;
                    // Same steps as kind 3; only the holder class, b0, differs.
                    final androidx.recyclerview.widget.o holder = (com.lansano.otpublishers.headless.cmp.ui.tv.adapters.b0) this.context;
                    com.lansano.otpublishers.headless.cmp.ui.tv.fragments.s fragment = (com.lansano.otpublishers.headless.cmp.ui.tv.fragments.s) adapter.k;
                    final View itemView = holder.a;
                    event.getClass();
                    if (com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) == 22) {
                        fragment.a(22);
                    } else if (holder.g() == adapter.e() - 1
                            && com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) == 26) {
                        if (adapter.h) {
                            fragment.a(26);
                        } else {
                            itemView.requestFocus();
                        }
                    } else {
                        if (com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) != 24
                                && com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) != 23) {
                            return handled;
                        }
                        // As in kind 3, results 24 and 23 call q() and then turn off focus on the
                        // row's view.
                        fragment.q();
                        itemView.setFocusable(false);
                    }
                    return true;
                }
            case 5:
                {
                    com.lansano.otpublishers.headless.cmp.ui.tv.adapters.m adapter = (com.lansano.otpublishers.headless.cmp.ui.tv.adapters.m) this.payload;
                    // Same steps as kind 3 with holder class y.
                    final androidx.recyclerview.widget.o holder = (com.lansano.otpublishers.headless.cmp.ui.tv.adapters.y) this.context;
                    com.lansano.otpublishers.headless.cmp.ui.tv.fragments.s fragment = (com.lansano.otpublishers.headless.cmp.ui.tv.fragments.s) adapter.k;
                    final View itemView = holder.a;
                    event.getClass();
                    if (com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) == 22) {
                        fragment.a(22);
                    } else if (holder.g() == adapter.e() - 1
                            && com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) == 26) {
                        if (adapter.h) {
                            fragment.a(26);
                        } else {
                            itemView.requestFocus();
                        }
                    } else {
                        // Any result other than 24 or 23 leaves the key to the view.
                        if (com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) != 24
                                && com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) != 23) {
                            return handled;
                        }
                        fragment.q();
                        itemView.setFocusable(false);
                    }
                    return true;
                }
            case 6:
                {
                    com.lansano.otpublishers.headless.cmp.ui.tv.adapters.m adapter = (com.lansano.otpublishers.headless.cmp.ui.tv.adapters.m) this.payload;
                    // Same steps as kind 3 with holder class a0.
                    final androidx.recyclerview.widget.o holder = (com.lansano.otpublishers.headless.cmp.ui.tv.adapters.a0) this.context;
                    com.lansano.otpublishers.headless.cmp.ui.tv.fragments.s fragment = (com.lansano.otpublishers.headless.cmp.ui.tv.fragments.s) adapter.k;
                    final View itemView = holder.a;
                    event.getClass();
                    if (com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) == 22) {
                        fragment.a(22);
                    } else if (holder.g() == adapter.e() - 1
                            && com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) == 26) {
                        // adapter.h decides whether result 26 on the last row is passed on or only
                        // refocuses the row.
                        if (adapter.h) {
                            fragment.a(26);
                        } else {
                            itemView.requestFocus();
                        }
                    } else {
                        if (com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) != 24
                                && com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) != 23) {
                            return handled;
                        }
                        fragment.q();
                        itemView.setFocusable(false);
                    }
                    return true;
                }
            default:
                {
                    // Same flow as kind 1 over e0 and d0, with renamed fields: k stores
                    // holder.g(), o holds the style property, m is the list whose last index is
                    // checked, and p and q choose and hold the callback.
                    com.lansano.otpublishers.headless.cmp.ui.tv.adapters.e0 adapter = (com.lansano.otpublishers.headless.cmp.ui.tv.adapters.e0) this.payload;
                    com.lansano.otpublishers.headless.cmp.ui.tv.adapters.d0 holder = (com.lansano.otpublishers.headless.cmp.ui.tv.adapters.d0) this.context;
                    com.lansano.otpublishers.headless.cmp.ui.tv.fragments.d0 fragment = adapter.e;
                    event.getClass();
                    if (com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) == 22) {
                        // Result 22 records holder.g() in adapter.k before fragment.E() runs, then
                        // applies the same null and empty-string guarded colors.
                        adapter.k = holder.g();
                        fragment.E();
                        com.lansano.otpublishers.headless.cmp.ui.uiproperty.k uiProperty = adapter.o;
                        if (uiProperty != null) {
                            com.lansano.otpublishers.headless.cmp.ui.uiproperty.h menuProperty = uiProperty.O;
                            if (menuProperty != null) {
                                String textColor = menuProperty.f;
                                if (textColor != null) {
                                    if (!(textColor.length() > 0)) textColor = null;
                                    if (textColor != null) {
                                        holder.u.setTextColor(com.lansano.otpublishers.headless.Internal.Helper.b.a(Color.DKGRAY, textColor));
                                    }
                                }
                                String backgroundColor = menuProperty.e;
                                if (backgroundColor != null) {
                                    // An empty background string is skipped exactly as in kind 1.
                                    if (!(backgroundColor.length() > 0)) backgroundColor = null;
                                    if (backgroundColor != null) {
                                        holder.v.setBackgroundColor(com.lansano.otpublishers.headless.Internal.Helper.b.a(Color.GRAY, backgroundColor));
                                    }
                                }
                            }
                        }
                    } else if (holder.g() == 0 && com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) == 25) {
                        // Reached only for result 25 on the row whose g() is 0.
                        fragment.B();
                    } else if (com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) == 23) {
                        fragment.getClass();
                    } else {
                        // With four entries in adapter.m the row must have g() equal to 3 and the
                        // result must be 26; otherwise false is returned.
                        if (holder.g() != adapter.m.size() - 1
                                || com.lansano.otpublishers.headless.cmp.ui.helper.d.a(keyCode, event) != 26) {
                            return handled;
                        }
                        // adapter.p picks the optional callback in adapter.q over refocusing the
                        // row's view.
                        if (adapter.p) {
                            com.lansano.otpublishers.headless.cmp.ui.tv.fragments.c0 callback = adapter.q;
                            if (callback != null) callback.invoke();
                        } else {
                            holder.a.requestFocus();
                        }
                    }
                    return true;
                }
        }
    }
}
