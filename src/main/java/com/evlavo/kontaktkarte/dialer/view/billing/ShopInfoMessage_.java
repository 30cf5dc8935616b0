/*
 * Backs a BillingLoadingView with the contents of R.layout.shop_info_message, inflated on the
 * first onFinishInflate. c stores a headline, info text, progress bar and two buttons in inherited
 * fields. It then wires the report button to onReportClicked and the retry button to
 * onRetryClicked. Each listener is set only if its button was found, so a layout missing either
 * button still binds.
 */
package com.evlavo.kontaktkarte.dialer.view.billing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

import hc.a_2;
import hc.b_2;
import hc.c_2;

public final class ShopInfoMessage_ extends BillingLoadingView
    implements a_2, b_2 {

    private boolean inflated = false;

    private final c_2 binder = new c_2();

    public ShopInfoMessage_(Context context,
            AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        // register this view with its own notifier, then restore the previous one
        c_2 previous = c_2.c(binder);
        c_2.b(this);
        c_2.c(previous);
    }

    @Override
    public void c(a_2 finder) {
        headline = (TextView) finder
            .i(R.id.headline);
        infoText = (TextView) finder
            .i(R.id.info_text);
        progressBar = (ProgressBar) finder
            .i(R.id.progress_bar);
        retryBtn = (Button) finder
            .i(R.id.retry_btn);
        reportBtn = (Button) finder
            .i(R.id.report_btn);

        // The local copy lets the null check and setOnClickListener use the same value; a null
        // button simply gets no listener.
        View reportView = reportBtn;
        if (reportView != null) {
            reportView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    onReportClicked();
                }

            });
        }
        View retryView = retryBtn;
        if (retryView != null) {
            retryView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    onRetryClicked();
                }

            });
        }
    }

    @Override
    public View i(int resId) {
        return findViewById(resId);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
        	inflated = true;

			// Inflation on the first call is unconditional here, so any children declared in XML
			// stay and the layout's views are added beside them.
			View.inflate(getContext(), R.layout.shop_info_message, this);

			binder.a(this);
        }
        super.onFinishInflate();
    }


}
