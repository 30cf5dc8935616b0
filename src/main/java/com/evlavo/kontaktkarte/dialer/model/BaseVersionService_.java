/*
 * Holds one process-wide BaseVersionService, built on the first request from the application
 * context, which is also passed to the base constructor; init_ adds nothing.
 */
package com.evlavo.kontaktkarte.dialer.model;

import android.content.Context;

import injection.InjectionHelper;

public final class BaseVersionService_ extends BaseVersionService {
	private static BaseVersionService_ instance_;
	private Context context_;
	private Object rootFragment_;

	private BaseVersionService_(Context context_) {
		super(context_);
		this.context_ = context_;
	}

	private BaseVersionService_(Context context_, Object rootFragment_) {
		super(context_);
		this.context_ = context_;
		this.rootFragment_ = rootFragment_;
	}

	/**
	 * Later calls return the first instance, whatever context they pass. The injector slot is set
	 * to null while the instance is constructed and then restored.
	 */
	public static BaseVersionService_ getInstance_(Context context) {
		if (instance_ == null) {
			InjectionHelper replace = InjectionHelper.replace(null);
			instance_ = new BaseVersionService_(context.getApplicationContext());
			instance_.init_();
			InjectionHelper.replace(replace);
		}
		return instance_;
	}

	private void init_() {
	}
}
