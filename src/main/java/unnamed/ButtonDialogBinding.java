/*
 * Holds typed references to the child views of a dialog layout with a title, a message, a caption,
 * an image and two buttons. Two layout shapes fill the same fields. One is rooted in a
 * LinearLayout, with a rating bar as the image and a layout as the positive button. The other is
 * rooted in a RelativeLayout, with an ImageView and a Button. bind builds only the second shape
 * from an inflated view, and fails at once when a required child is absent.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.view.ratingbar.ColorChangingRatingBar;

public final class ButtonDialogBinding implements ViewBinding
{
    public View getRoot()
    {
        return root;
    }

    public final TextView caption;

    /**
     * Returned by getRoot; in the first constructor it is the container argument, not parent.
     */
    public final ViewGroup root;

    /**
     * Typed as View because it holds either a rating bar or an ImageView, depending on the
     * constructor.
     */
    public final View image;

    public final TextView negativeButton;

    public final View positiveButton;

    public final TextView message;

    public final TextView title;

    /**
     * parent is not stored. Here positiveButton is a LinearLayout and image is a rating bar.
     */
    public ButtonDialogBinding(
            LinearLayout parent,
            LinearLayout container,
            TextView negativeButton,
            TextView caption,
            LinearLayout positiveButton,
            TextView message,
            ColorChangingRatingBar iconFull,
            TextView title)
    {
        this.root = container;
        this.negativeButton = negativeButton;
        this.caption = caption;
        this.positiveButton = positiveButton;
        this.message = message;
        this.image = iconFull;
        this.title = title;
    }

    public ButtonDialogBinding(
            RelativeLayout row,
            TextView negativeButton,
            Button positiveButton,
            TextView caption,
            ImageView statusIcon,
            TextView message,
            TextView title)
    {
        this.root = row;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.caption = caption;
        this.image = statusIcon;
        this.message = message;
        this.title = title;
    }

    public static ButtonDialogBinding bind(View rootView)
    {
        // id always names the child most recently looked up, so when a lookup returns null the
        // error below reports exactly that child.
        int id = R.id.btn_negative;
        TextView btnNegative = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_negative);
        if (btnNegative != null)
        {
            id = R.id.btn_positive;
            Button btnPositive = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_positive);
            if (btnPositive != null)
            {
                id = R.id.caption;
                TextView caption = (TextView) ViewBindings.findChildViewById(rootView, R.id.caption);
                if (caption != null)
                {
                    id = R.id.image;
                    ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
                    if (image != null)
                    {
                        id = R.id.lay_buttons;
                        // lay_buttons and lay_header are only checked for presence and are not
                        // stored in the binding.
                        if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lay_buttons) != null)
                        {
                            id = R.id.lay_header;
                            if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lay_header) != null)
                            {
                                id = R.id.message;
                                TextView message = (TextView) ViewBindings.findChildViewById(rootView, R.id.message);
                                if (message != null)
                                {
                                    id = R.id.title;
                                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                    if (title != null)
                                    {
                                        // The cast requires the inflated root itself to be a
                                        // RelativeLayout; any other root type throws
                                        // ClassCastException here.
                                        return new ButtonDialogBinding((RelativeLayout) rootView, btnNegative, btnPositive, caption, image, message, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only the title is missing, id is still R.id.title here, and the message
        // carries its full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
