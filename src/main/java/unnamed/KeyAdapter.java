/*
 * Feeds a grid of twelve numpad keys. Each cell shows its key label and, when tapped, hands the
 * key and its DTMF tone to one shared controller built from the fragment. KEYS and TONES are
 * parallel arrays read at the same position.
 */
package unnamed;

import android.media.ToneGenerator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.search.NumpadFragment;

/**
 * The numpad's twelve keys in dial-pad order; a click goes through ActionClickListener 10.
 */
public final class KeyAdapter extends BaseAdapter {
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "0", "#"};
    /**
     * Must stay index-aligned with KEYS: position 9 "*" plays TONE_DTMF_S, and position 11 "#"
     * plays TONE_DTMF_P.
     */
    private static final int[] TONES = {ToneGenerator.TONE_DTMF_1, ToneGenerator.TONE_DTMF_2, ToneGenerator.TONE_DTMF_3,
            ToneGenerator.TONE_DTMF_4, ToneGenerator.TONE_DTMF_5, ToneGenerator.TONE_DTMF_6, ToneGenerator.TONE_DTMF_7,
            ToneGenerator.TONE_DTMF_8, ToneGenerator.TONE_DTMF_9, ToneGenerator.TONE_DTMF_S, ToneGenerator.TONE_DTMF_0,
            ToneGenerator.TONE_DTMF_P};

    public final ToneKeyHandlerController controller;

    public KeyAdapter(NumpadFragment fragment) {
        this.controller = new ToneKeyHandlerController(fragment);
    }

    @Override
    public int getCount() {
        return KEYS.length;
    }

    @Override
    public Object getItem(int position) {
        return KEYS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused, so the label and listener below are set on every call rather
        // than kept from the key the cell showed before.
        TextView key = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.numpad_key, parent, false));
        key.setText(KEYS[position]);
        key.setOnClickListener(new ActionClickListener(10, controller, new KeyPressEvent(KEYS[position], TONES[position])));
        return key;
    }
}
