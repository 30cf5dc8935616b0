/*
 * Full-screen portrait host for one slideshow fragment chosen from the launching intent. Callers
 * build the intent with createIntent, directly or through start and startAlternate, which store
 * the number and the slideshow type as extras. onCreate reads them back, adds the matching
 * fragment under a fixed tag and registers a back callback. On destroy, dismissSlideshowFragment
 * finds that fragment by its tag and, for the rating slideshow, commits its pending rating.
 */
package com.evlavo.kontaktkarte.dialer.slideshow;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evlavo.kontaktkarte.dialer.R;

import unnamed.DebugLog;
import unnamed.OtherSlideshowFragment;
import unnamed.SlideshowBackCallback;
import unnamed.SlideshowFragment;
import unnamed.SlideshowType;

public class SlideshowActivity extends Hilt_SlideshowActivity {

    public final static int UNSET_VALUE = 0;

    /**
     * Opens the rating slideshow for the number.
     */
    public static void start(Context context, String phoneNumber) {
        context.startActivity(createIntent(context, phoneNumber, SlideshowType.RATING));
    }

    /**
     * Same as start, but opens the alternate slideshow type.
     */
    public static void startAlternate(Context context, String phoneNumber) {
        context.startActivity(createIntent(context, phoneNumber, SlideshowType.ALTERNATE));
    }

    /**
     * Both extra keys must match the ones onCreate reads; the type goes in as a Serializable enum.
     */
    public static Intent createIntent(Context context, String phoneNumber, SlideshowType slideshowType) {
        Intent intent = new Intent(context, SlideshowActivity.class);
        intent.putExtra("keyPhoneNumber", phoneNumber);
        intent.putExtra("keySlideshowType", slideshowType);
        return intent;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setContentView(R.layout.empty_frame_layout);

        Bundle keys = this.getIntent().getExtras();
        String number = keys.getString("keyPhoneNumber");
        SlideshowType slideshowType = (SlideshowType) keys.getSerializable("keySlideshowType");
        Fragment fragment;
        // Ordinal 0 builds a SlideshowFragment and ordinal 1 an OtherSlideshowFragment, each given
        // the number under the argument key number. Any other ordinal logs and returns before a
        // fragment is added and before the back callback is registered.
        switch (slideshowType.ordinal()) {
            case 0:
                fragment = new SlideshowFragment();
                Bundle args = new Bundle();
                args.putString("number", number);
                fragment.setArguments(args);
                break;
            case 1:
                Bundle other_args = new Bundle();
                fragment = new OtherSlideshowFragment();
                other_args.putString("number", number);
                fragment.setArguments(other_args);
                break;
            default:
                DebugLog.i("Invalid slideshow type");
                return;
        }

        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        // Enter and pop-enter slide up; exit and pop-exit slide down.
        trans.setCustomAnimations(
                R.anim.slide_frag_up,
                R.anim.slide_frag_down,
                R.anim.slide_frag_up,
                R.anim.slide_frag_down
        );
        // This tag is the one dismissSlideshowFragment uses to find the fragment later.
        trans.add(
                R.id.empty_frame_layout,
                fragment,
                "SlideshowActivity"
        );
        trans.addToBackStack("SlideshowActivity");
        // On recreation the fragment manager restores the earlier fragment, so committing again
        // would add a second copy; the built transaction is dropped instead.
        if (savedInstanceState == null) {
            trans.commit();
        }

        OnBackPressedCallback callback = new SlideshowBackCallback(
                this,
                6
        );
        this.getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public final void onDestroy() {
        // Runs before super.onDestroy, so the fragment manager still holds the tagged fragment
        // when its rating is committed.
        dismissSlideshowFragment();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Sets the slide animations for the activity transition that follows the pause.
        this.overridePendingTransition(R.anim.slide_frag_up, R.anim.slide_frag_down);
    }

    public final void dismissSlideshowFragment() {
        FragmentManager fm = this.getSupportFragmentManager();
        // Any fragment other than a SlideshowFragment, including the alternate one or none at all,
        // leaves nothing to commit.
        Fragment fragment = fm.findFragmentByTag("SlideshowActivity");
        if (fragment instanceof SlideshowFragment) {
            SlideshowFragment slideshowFragment = (SlideshowFragment) fragment;
            // Only a slideshow whose star slide was shown has a rating editor; commit posts the
            // rating only when it differs from the one the slideshow started with.
            if (slideshowFragment.ratingEditor != null) {
                slideshowFragment.ratingEditor.commit(slideshowFragment.contactService, slideshowFragment.settingsRepository);
            }
        }
    }
}
