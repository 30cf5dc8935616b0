/*
 * Shows a screen saying the app version is out of date. It reuses the explanation_fragment layout
 * through ButtonDialogBinding and sets the title, image, message and a download button whose click
 * goes to ViewClickListener. The static isShowing flag is reset under the class lock when the
 * activity stops.
 */
package com.evlavo.kontaktkarte.dialer.controller.tour;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.evlavo.kontaktkarte.dialer.R;

import unnamed.ButtonDialogBinding;
import unnamed.ViewClickListener;

public class OutOfDateActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance. The write in onStop holds the
     * OutOfDateActivity.class lock, so readers that take the same lock see it.
     */
    public static boolean isShowing = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent, then installed through the binding root, which must be a
        // RelativeLayout or the cast throws.
        View view = layoutInflater.inflate(R.layout.explanation_fragment, null, false);
        ButtonDialogBinding binding = ButtonDialogBinding.bind(view);
        setContentView((RelativeLayout) binding.root);

        binding.title.setText(getString(R.string.outdated_app_version_title));

        ((ImageView) binding.image).setImageResource(R.drawable.outdated_app_version);

        binding.message.setText(getString(R.string.outdated_app_version_message));

        Button button = (Button) binding.positiveButton;
        button.setText(getString(R.string.outdated_app_version_download_button));
        button.setOnClickListener(new ViewClickListener(this, 15));

    }

    @Override
    public final void onStop() {
        super.onStop();
        // Locking on the class object matches the static field rather than any single instance.
        synchronized (OutOfDateActivity.class) {
            isShowing = false;
        }
    }
}
