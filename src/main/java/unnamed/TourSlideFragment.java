/*
 * Inflates one tour page, fills its title from titleRes and its caller line from numberData, and
 * wires the next button to the pager in the parent fragment. Both fields must be set before the
 * view is created. Only titleRes goes through the saved state, so a recreated instance has no
 * numberData unless its constructor sets it, and its caller line is then hidden.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberData;

/**
 * A page of the tour: a title and, where given, the demo caller it is about (name and number).
 * Its next button moves the tour's pager on by one page.
 */
public class TourSlideFragment extends Fragment {
    public int titleRes;
    public NumberData numberData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A restored value overrides the one set at construction; if the key is missing, the
            // current field value serves as the default.
            titleRes = savedInstanceState.getInt("titleRes", titleRes);
        }
        View view = inflater.inflate(R.layout.tour_page_slide, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(titleRes);
        TextView caller = view.findViewById(R.id.tour_caller);
        if (numberData != null && numberData.getRemoteContact() != null) {
            // The caller line shows the display name on its first line and the phone number on the
            // second.
            caller.setText(numberData.getRemoteContact().getDisplayName() + "\n" + numberData.getPhoneNumber());
        } else {
            caller.setVisibility(View.GONE);
        }
        view.findViewById(R.id.btn_tour_next).setOnClickListener(v -> {
            // The pager is looked up in the parent fragment's view, so this fragment must be
            // nested in a fragment whose layout has R.id.pager; requireParentFragment and
            // requireView throw otherwise.
            ViewPager pager = requireParentFragment().requireView().findViewById(R.id.pager);
            // On the last page the index goes past the end; ViewPager clamps it to the last page,
            // so the button then has no effect.
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        });
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("titleRes", titleRes);
    }
}
