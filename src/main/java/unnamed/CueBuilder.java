/*
 * Accumulates one caption cue: finished rows sit in lines, the row being typed sits in
 * currentLine, and style changes sit in spans as character offsets into that row. Characters are
 * appended or deleted one at a time. buildCue joins the rows, turns the style changes into Android
 * spans, and computes the cue's horizontal anchor and row from the padding, mode and position
 * fields.
 */
package unnamed;

import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;

public final class CueBuilder {
    /**
     * In mode 1, rows up to 7 are moved by channel minus one.
     */
    public int channel;

    /**
     * Each entry starts a style at its offset that lasts until the next entry's offset or the end
     * of currentLine, so the list is kept in offset order.
     */
    public final ArrayList<CueStyle> spans = new ArrayList<>();

    public final ArrayList<CharSequence> lines = new ArrayList<>();

    public final StringBuilder currentLine = new StringBuilder();

    /**
     * Row of the cue, 15 by default.
     */
    public int position;

    public int tabOffset;
    public int indent;
    public int mode;

    public CueBuilder(int mode, int channel) {
        this.mode = mode;
        this.spans.clear();
        this.lines.clear();
        this.currentLine.setLength(0);
        this.position = 15;
        this.indent = 0;
        this.tabOffset = 0;
        this.channel = channel;
    }

    public final void appendChar(char ch) {
        StringBuilder sb = this.currentLine;
        // A row holds at most 32 characters; further characters are dropped silently.
        if (sb.length() < 32) {
            sb.append(ch);
        }
    }

    public final void deleteLastChar() {
        StringBuilder sb = this.currentLine;
        int length = sb.length();
        if (length <= 0) {
            return;
        }
        sb.delete(length - 1, length);
        // Styles that started at the old end would now point past the text, so they are moved back
        // one; the scan stops at the first style that starts earlier. E.g. length 5 with offsets
        // 2, 5, 5 leaves 2, 4, 4.
        for (int size = this.spans.size() - 1; size >= 0; size--) {
            CueStyle style = this.spans.get(size);
            int offset = style.offset;
            if (offset == length) {
                style.offset = offset - 1;
            } else {
                return;
            }
        }
    }

    public final CaptionCue buildCue(int positionAnchor) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        for (int index = 0; index < this.lines.size(); index++) {
            spannableStringBuilder.append(this.lines.get(index));
            spannableStringBuilder.append('\n');
        }
        spannableStringBuilder.append(buildSpannedText());
        // Nothing to show yields null rather than an empty cue.
        if (spannableStringBuilder.length() == 0) {
            return null;
        }
        // Paddings count character cells of a 32-wide row, and endPadding uses the whole text
        // length including earlier rows and their newlines. Example: tabOffset 0, indent 4 and 10
        // characters give start 4, end 18 and delta -14.
        int startPadding = this.tabOffset + this.indent;
        int endPadding = (32 - startPadding) - spannableStringBuilder.length();
        int paddingDelta = startPadding - endPadding;
        // Without an explicit anchor, mode 2 centres text whose paddings differ by less than 3 or
        // that overflows the row. It anchors to the end when the start padding is larger, and to
        // the start otherwise. Every other mode anchors to the start. With start 20 and 10
        // characters, end is 2 and delta 18, so mode 2 picks anchor 2.
        if (positionAnchor == Integer.MIN_VALUE) {
            positionAnchor = (this.mode != 2 || (Math.abs(paddingDelta) >= 3 && endPadding >= 0)) ? (this.mode != 2 || paddingDelta <= 0) ? 0 : 2 : 1;
        }
        float horizontalPosition;
        // Scaling by 0.8 and adding 0.1 maps the row into the band from 0.1 to 0.9 of the width;
        // anchor 2 with end padding 2 gives 30/32 * 0.8 + 0.1 = 0.85, and anchor 0 with start
        // padding 4 gives 0.2.
        if (positionAnchor == 1) {
            horizontalPosition = 0.5f;
        } else if (positionAnchor == 2) {
            horizontalPosition = (((32 - endPadding) / 32.0f) * 0.8f) + 0.1f;
        } else {
            horizontalPosition = (startPadding / 32.0f) * 0.8f;
            horizontalPosition += 0.1f;
        }
        // Rows below 8 are counted from the bottom edge; in mode 1 the extra rows shift the line up.
        int line = this.position;
        if (line > 7) {
            // E.g. the default position 15 becomes -2, and mode 1 with channel 3 moves position 5
            // to 3.
            line -= 17;
        } else if (this.mode == 1) {
            line -= this.channel - 1;
        }
        return new CaptionCue(spannableStringBuilder, Layout.Alignment.ALIGN_NORMAL, null, null, line, 1, Integer.MIN_VALUE, horizontalPosition, positionAnchor, Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, -3.4028235E38f, false, -16777216, Integer.MIN_VALUE, 0.0f);
    }

    public final SpannableString buildSpannedText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.currentLine);
        int length = spannableStringBuilder.length();
        int underlineStart = -1;
        int italicStart = -1;
        int currentColor = -1;
        int nextColor = -1;
        int index = 0;
        int colorStart = 0;
        boolean italic = false;
        // A style's kind updates the state before its range is checked, so a zero-length style
        // still changes italic and color for the styles after it.
        while (index < this.spans.size()) {
            CueStyle style = this.spans.get(index);
            boolean underline = style.underline;
            int kind = style.kind;
            // Kind 8 keeps the previous italic and color state.
            if (kind != 8) {
                // Kind 7 turns italic on and keeps the current color; other kinds turn italic off
                // and pick a color from the table by kind.
                italic = kind == 7;
                if (kind != 7) {
                    nextColor = CaptionDecoder.COLORS[kind];
                }
            }
            int start = style.offset;
            index++;
            int end = index < this.spans.size() ? this.spans.get(index).offset : length;
            if (start == end) {
                continue;
            }
            // Underline, italic and color runs are each closed at the start of the first range
            // that changes them and opened at the start of the range that begins them.
            if (underlineStart != -1 && !underline) {
                spannableStringBuilder.setSpan(new UnderlineSpan(), underlineStart, start, 33);
                underlineStart = -1;
            } else if (underlineStart == -1 && underline) {
                underlineStart = start;
            }
            if (italicStart != -1 && !italic) {
                spannableStringBuilder.setSpan(new StyleSpan(2), italicStart, start, 33);
                italicStart = -1;
            } else if (italicStart == -1 && italic) {
                italicStart = start;
            }
            if (nextColor != currentColor) {
                if (currentColor != -1) {
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(currentColor), colorStart, start, 33);
                }
                currentColor = nextColor;
                colorStart = start;
            }
        }
        // Runs still open at the end are closed at the text length, unless they would be empty.
        if (underlineStart != -1 && underlineStart != length) {
            spannableStringBuilder.setSpan(new UnderlineSpan(), underlineStart, length, 33);
        }
        if (italicStart != -1 && italicStart != length) {
            spannableStringBuilder.setSpan(new StyleSpan(2), italicStart, length, 33);
        }
        if (colorStart != length && currentColor != -1) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(currentColor), colorStart, length, 33);
        }
        return SpannableString.valueOf(spannableStringBuilder);
    }

    public final boolean isEmpty() {
        return this.spans.isEmpty() && this.lines.isEmpty() && this.currentLine.length() == 0;
    }
}
