/*
 * Provides a single VersionService for the process, built lazily from the application context,
 * which is also handed to the base constructor.
 */
package com.evlavo.kontaktkarte.dialer.model;

import android.content.Context;

import injection.InjectionHelper;

public final class VersionService_ extends VersionService {
	private static VersionService_ instance_;
	private Context context_;
	private Object rootFragment_;

	private VersionService_(Context context_) {
		super(context_);
		this.context_ = context_;
	}

	private VersionService_(Context context_, Object rootFragment_) {
		super(context_);
		this.context_ = context_;
		this.rootFragment_ = rootFragment_;
	}

	/**
	 * The injector slot is cleared during construction and restored afterwards; every later call
	 * returns the first instance.
	 */
	public static VersionService_ getInstance_(Context context) {
		if (instance_ == null) {
			InjectionHelper replace = InjectionHelper.replace(null);
			instance_ = new VersionService_(context.getApplicationContext());
			instance_.init_();
			InjectionHelper.replace(replace);
		}
		return instance_;
	}

	private void init_() {
	}
}
