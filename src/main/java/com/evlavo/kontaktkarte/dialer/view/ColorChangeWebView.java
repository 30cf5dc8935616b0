/*
 * Web view that wraps caller HTML in a style block and a font tag carrying the theme's text and
 * link colors, then renders it over a transparent background.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.evlavo.kontaktkarte.dialer.R;

public class ColorChangeWebView extends WebView {

    public ColorChangeWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorChangeWebView(final Context context, final AttributeSet attrs,
                              final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Loads the given HTML text in the theme's text and link colors.
     * Colors given as #aarrggbb are shortened to #rrggbb before use.
     *
     * @param html The html formatted text
     */
    public final void loadStyledText(String html) {
        // Transparent so the parent's background shows behind the text.
        this.setBackgroundColor(Color.TRANSPARENT);
        String colorTextCode = this.getContext().getString(R.color.colorOnSurface);
        String colorLinkCode = this.getContext().getString(R.color.colorPrimaryTopLevel);
        // Nine characters means #aarrggbb; for #ff336699, substring(3, 9) keeps 336699 and the
        // result is #336699.
        if (colorTextCode.length() == 9) {
            colorTextCode = "#" + colorTextCode.substring(3, 9);
        }
        if (colorLinkCode.length() == 9) {
            colorLinkCode = "#" + colorLinkCode.substring(3, 9);
        }
        // Links are drawn bold, without underline, in the link color.
        String text = "<style>a{color:" + colorLinkCode +
                "; text-decoration:none; font-weight:bold}</style>" +
                "<font color=\"" + colorTextCode + "\">" +
                html +
                "</font>";
        // Relative references in the HTML resolve against the app's assets folder; no history URL
        // is kept.
        this.loadDataWithBaseURL(
                "file:///android_asset/",
                text,
                "text/html",
                "UTF-8",
                null
        );
    }
}
