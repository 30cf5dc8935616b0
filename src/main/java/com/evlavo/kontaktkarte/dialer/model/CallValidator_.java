/*
 * Keeps a single CallValidator for the process, created lazily from the application context; it
 * assigns no further dependencies.
 */
package com.evlavo.kontaktkarte.dialer.model;

import android.content.Context;

import injection.InjectionHelper;

public final class CallValidator_ extends CallValidator {
	private static CallValidator_ instance_;
	private Context context_;
	private Object rootFragment_;

	private CallValidator_(Context context_) {
		this.context_ = context_;
	}

	private CallValidator_(Context context_, Object rootFragment_) {
		this.context_ = context_;
		this.rootFragment_ = rootFragment_;
	}

	/**
	 * The first caller's application context is kept; later calls ignore their context and return
	 * the stored instance.
	 */
	public static CallValidator_ getInstance_(Context context) {
		if (instance_ == null) {
			InjectionHelper replace = InjectionHelper.replace(null);
			instance_ = new CallValidator_(context.getApplicationContext());
			instance_.init_();
			InjectionHelper.replace(replace);
		}
		return instance_;
	}

	private void init_() {
	}
}
