/*
 * Supplies one NumberDataProvider per process, built from the application context and wired to the
 * shared ContactService_ instance.
 */
package com.evlavo.kontaktkarte.dialer.model;

import android.content.Context;

import injection.InjectionHelper;

public final class NumberDataProvider_ extends NumberDataProvider {
	private static NumberDataProvider_ instance_;
	private Context context_;
	private Object rootFragment_;

	private NumberDataProvider_(Context context_) {
		this.context_ = context_;
	}

	private NumberDataProvider_(Context context_, Object rootFragment_) {
		this.context_ = context_;
		this.rootFragment_ = rootFragment_;
	}

	public static NumberDataProvider_ getInstance_(Context context) {
		if (instance_ == null) {
			InjectionHelper replace = InjectionHelper.replace(null);
			instance_ = new NumberDataProvider_(context.getApplicationContext());
			instance_.init_();
			InjectionHelper.replace(replace);
		}
		return instance_;
	}

	private void init_() {
		// Requests the ContactService_ singleton, creating it first if this is the earliest
		// request, so this provider and every other caller share one service object.
		this.mContactService = ContactService_.getInstance_(this.context_);
		this.mContext = this.context_;
	}
}
