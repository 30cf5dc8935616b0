package com.evlavo.kontaktkarte.dialer.controller.fabmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.view.CustomToolTip;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;
import unnamed.ButtonClickListener;
import unnamed.DispatchRunnable;
import unnamed.FabClickListener;
import unnamed.FabMenuButton;
import unnamed.MainFabButton;
import unnamed.RowViewHolder;
import unnamed.ShowAnimationListener;
import unnamed.ViewFinder;

/**
 * FabMenu serves as a layout with a single main FAB for expanding and collapsing. A list of
 * FabMenuButton instances can be provided, that will be visible when expanding the menu and will
 * make ButtonClickListeners fire when pressed.
 */
public class FabMenu extends RelativeLayout {

  /**
   * Alpha of the click catcher while the menu is closed; the fade starts or ends at this value.
   */
  public static final int HIDDEN_ALPHA = 0;

  public final RowViewHolder binding;

  public FabMenuButton[] fabMenuButtons;
  public ArrayList<View> menuButtons;

  public MainFabButton mainButton;

  public boolean open;

  /**
   * Inflated with attachToRoot false and then added by hand, so the fab_menu root becomes the only
   * child of this layout.
   */
  public FabMenu(Context context, AttributeSet attrs) {
    super(context, attrs);

    final View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fab_menu, this, false);
    addView(rootView);

    // Look up the required child views; fail with the id of the first one that is missing.
    int missingId = R.id.buttons;
    LinearLayout buttons = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.buttons);
    if (buttons != null) {
      missingId = R.id.click_catcher;
      ImageView clickCatcher = (ImageView) ViewBindings.findChildViewById(rootView, R.id.click_catcher);
      if (clickCatcher != null) {
        binding = new RowViewHolder(buttons, clickCatcher);
        return;
      }
    }
    // Reached only when a required view is missing; missingId holds the id of the first lookup
    // that returned null.
    String message =
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
    // Ends this path for the final binding field with a NullPointerException naming the missing
    // view.
    throw new NullPointerException(message);
  }

  /**
   * Requires setFabMenuButtons to have run, since menuButtons and mainButton are null before that.
   * open is set at once, not when the animations end.
   */
  public final void animateToggle(boolean expand) {
    if (expand) {
      ((CustomToolTip) mainButton.binding.tooltip).setVisibility(View.GONE);
    }

    // Rotate the main button.
    mainButton
        .getButton()
        .animate()
        .rotation(expand ? 45f : 0f)
        .withLayer()
        .setDuration(300)
        .setInterpolator(new OvershootInterpolator(10f))
        .start();

    // Animate all the menu items.
    final int animationRes = expand ? R.anim.fab_open : R.anim.fab_close;

    // Items are staggered by 100 ms, so three buttons start at 0, 100 and 200 ms. Collapsing walks
    // the list backwards, so the item that opened last closes first.
    for (int index = 0; index < menuButtons.size(); index++) {
      int buttonIndex = expand ? index : menuButtons.size() - 1 - index;
      View button = menuButtons.get(buttonIndex);
      Animation fabMenuAnimation = AnimationUtils.loadAnimation(getContext(), animationRes);

      if (expand) {
        fabMenuAnimation.setAnimationListener(new ShowAnimationListener(button));
      }

      fabMenuAnimation.setStartOffset(index * 100L);
      button.startAnimation(fabMenuAnimation);
      // Hidden buttons stop taking clicks as soon as the collapse starts.
      button.setClickable(expand);
    }

    // Fade the backdrop behind the menu in or out.
    ImageView clickCatcher = binding.icon;
    // Made visible in both directions so the fade-out can be seen; expanding fades from 0 to 0.75,
    // collapsing from 0.75 to 0.
    clickCatcher.setVisibility(View.VISIBLE);
    float startAlpha = expand ? HIDDEN_ALPHA : 0.75f;
    clickCatcher.setAlpha(startAlpha);
    float endAlpha = expand ? 0.75f : HIDDEN_ALPHA;

    clickCatcher
        .animate()
        .alpha(endAlpha)
        .setDuration(200)
        .withEndAction(new DispatchRunnable(this, expand, 1))
        .start();
    open = expand;
  }

  /**
   * Associates a set of {@link FabMenuButton} and fills the FAB menu.
   */
  public void setFabMenuButtons(FabMenuButton[] fabMenuButtons) {
    // Expects a non-null array; an empty one gives a menu with only the main button.
    this.fabMenuButtons = fabMenuButtons;
    ImageView clickCatcher = binding.icon;

    clickCatcher.setOnClickListener(
        new FabClickListener(
            this,
            0
        )
    );

    // Add all menu buttons.
    menuButtons = new ArrayList<>();

    for (FabMenuButton fabMenuButton : this.fabMenuButtons) {
      final View view = LayoutInflater.from(getContext()).inflate(R.layout.fab_menu_btn, this, false);

      view.setOnClickListener(new ButtonClickListener(this, fabMenuButton.action));

      ((FloatingActionButton) view.findViewById(R.id.action_btn)).setImageResource(fabMenuButton.iconResId);
      ((TextView) view.findViewById(R.id.fab_tag)).setText(fabMenuButton.label);

      // Inserting at index 0 keeps menuButtons in reverse array order, while the container keeps
      // array order.
      menuButtons.add(0, view);
      binding.container.addView(view);
    }

    // Add the main button.
    mainButton = new MainFabButton(getContext());
    mainButton.setOnClickListener(new FabClickListener(this, 1));
    mainButton.setTooltipText(getResources().getString(R.string.tooltip_add_phone_number));
    // Added last, so the main button follows all menu buttons in the container.
    binding.container.addView(mainButton);
  }
}
