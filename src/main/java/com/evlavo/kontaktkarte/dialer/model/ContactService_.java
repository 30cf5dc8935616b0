/*
 * Lazily creates one ContactService for the process and fills its dependencies: preferences, the
 * connectivity manager, the local contact store, two API clients, the event bus, the image cache,
 * the user manager, the remote contact mapper and the display name helper. Blocking, unblocking,
 * favorite marking, number rating and white list updates are overridden to run the base method on
 * a BackgroundExecutor task, so each call returns before the work starts. Errors thrown by that
 * work go to the thread's default uncaught exception handler instead of reaching the caller.
 */
package com.evlavo.kontaktkarte.dialer.model;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import com.evlavo.kontaktkarte.dialer.model.api.ApiClient_;
import com.evlavo.kontaktkarte.dialer.model.api.ObservableApiClient_;
import com.evlavo.kontaktkarte.dialer.model.db.LocalContactDao_;

import de.evlavo.cdand.model.ImageCacheManager_;
import de.evlavo.cdand.model.LocalContact;
import de.evlavo.cdand.model.mapper.RemoteContactMapper_;

import core.ContactCallback;
import core.ContextHelper;
import core.ContextProvider;

import display.ResourceHelper;

import injection.InjectionHelper;

import org.androidannotations.api.BackgroundExecutor;

import user.UserManager;

public final class ContactService_ extends ContactService {
	private static ContactService_ instance_;
	private Context context_;
	private Object rootFragment_;

	private ContactService_(Context context_) {
		this.context_ = context_;
	}

	private ContactService_(Context context_, Object rootFragment_) {
		this.context_ = context_;
		this.rootFragment_ = rootFragment_;
	}

	/**
	 * instance_ is assigned before init_, so a dependency that asks for ContactService_ during
	 * init_ gets this same, partly filled object instead of building another.
	 */
	public static ContactService_ getInstance_(Context context) {
		if (instance_ == null) {
			InjectionHelper replace = InjectionHelper.replace(null);
			// Storing the application context keeps the singleton from holding on to the caller's
			// activity or view context.
			instance_ = new ContactService_(context.getApplicationContext());
			instance_.init_();
			InjectionHelper.replace(replace);
		}
		return instance_;
	}

	private void init_() {
		this.mPreferences = new ContextProvider(this.context_);
		// "connectivity" is the value of Context.CONNECTIVITY_SERVICE, so this yields the system
		// ConnectivityManager.
		this.mConnectivityManager = (ConnectivityManager) this.context_.getSystemService("connectivity");
		this.mLocalContactDao = LocalContactDao_.getInstance_(this.context_);
		this.mClient = ApiClient_.getInstance_(this.context_);
		this.mOApiClient = ObservableApiClient_.getInstance_(this.context_);
		this.mEventBus = ContextHelper.getInstance(this.context_);
		this.mCacheManager = ImageCacheManager_.getInstance_(this.context_);
		this.mUserManger = UserManager.getInstance(this.context_);
		this.mContactMapper = RemoteContactMapper_.getInstance_(this.context_);
		this.mDisplayNameManger = ResourceHelper.getInstance(this.context_);
		// mContext receives the same application context used for every lookup above.
		this.mContext = this.context_;
	}

	@Override
	public void blockPhoneNumber(final String phoneNumber, @NonNull final ContactCallback callback) {
		// A task with zero delay: the caller returns at once, and the base blockPhoneNumber,
		// including any use of callback, runs on the executor's thread.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					ContactService_.super.blockPhoneNumber(phoneNumber, callback);
				} catch (Throwable e) {
					// Catching Throwable routes every failure, errors included, to the
					// process-wide default handler, with the worker thread given as the source.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void blockPhoneNumberFragment(@NonNull final String fragment, @NonNull final ContactCallback callback) {
		// Same scheduling as blockPhoneNumber, applied to a number fragment; the callback is
		// likewise reached only from the background thread.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					ContactService_.super.blockPhoneNumberFragment(fragment, callback);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	void deleteNumberRatingInBackground(final NumberRating numberRating) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					ContactService_.super.deleteNumberRatingInBackground(numberRating);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void markAsFavorite(final LocalContact contact) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					ContactService_.super.markAsFavorite(contact);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	void postNumberRatingInBackground(final NumberRating numberRating) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					ContactService_.super.postNumberRatingInBackground(numberRating);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	void unblockPhoneNumber(final String phoneNumber) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					ContactService_.super.unblockPhoneNumber(phoneNumber);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	void unblockPhoneNumberFragment(final String fragment) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					ContactService_.super.unblockPhoneNumberFragment(fragment);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	protected void updateWhiteListEntryWithNormalizedNumber(final String phoneNumber, final String normalizedNumber, final NumberWhiteListInfo.WhiteListAction action, final ContactCallback callback) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					ContactService_.super.updateWhiteListEntryWithNormalizedNumber(phoneNumber, normalizedNumber, action, callback);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}
}
