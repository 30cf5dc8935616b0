package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.A0;
import com.inmobi.media.F4;
import com.ironsource.L9;
import com.ironsource.adapters.inmobi.banner.InMobiBannerAdapter;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.banners.BannerView;
import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.db.AppDatabase;
import com.evlavo.kontaktkarte.dialer.view.fastscroll.FastScroller;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;

/**
 * Runs one deferred action chosen by type. Each case casts target to the class that action needs,
 * so a type paired with the wrong target fails with ClassCastException when run.
 */
public final class DispatchRunnable5 implements Runnable {
    public final Object target;
    public final int type;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                A0.a((A0) this.target);
                return;
            case 1:
                BillingUpdateHandler billingUpdateHandler = (BillingUpdateHandler) this.target;
                BillingClient billingClient = billingUpdateHandler.billingClient;
                // A null client is reported as a billing error and no query is made.
                if (billingClient != null) {
                    // Queries only one-time ("inapp") purchases. The results arrive in the
                    // listener.
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), new PurchasesQueryListener(billingUpdateHandler, 1));
                    return;
                } else {
                    billingUpdateHandler.reportBillingError(null, "queryPurchases() - BillingClient is not available");
                    return;
                }
            case 2:
                AnimationHandler animationHandler = (AnimationHandler) ((AnimationHandler) this.target).owner.handler;
                // The first clock read is the frame time stored as lastTime. The second, taken
                // just after, is used only to test start delays.
                long uptimeMillis = SystemClock.uptimeMillis();
                ArrayList arrayList = animationHandler.animations;
                long uptimeMillis2 = SystemClock.uptimeMillis();
                for (int i = 0; i < arrayList.size(); i++) {
                    SpringAnimation springAnimation = (SpringAnimation) arrayList.get(i);
                    if (springAnimation != null) {
                        TimeMap timeMap = animationHandler.startTimes;
                        Long l = (Long) timeMap.get(springAnimation);
                        if (l != null) {
                            // An animation whose recorded start time has not yet passed is skipped
                            // this frame. Once it is due, its entry is dropped so the check
                            // happens only once.
                            if (l.longValue() >= uptimeMillis2) {
                                continue;
                            }
                            timeMap.remove(springAnimation);
                        }
                        long lastTime = springAnimation.lastTime;
                        // A lastTime of zero marks an animation's first frame. It records the time
                        // and applies the current value without stepping the spring.
                        if (lastTime == 0L) {
                            springAnimation.lastTime = uptimeMillis;
                            springAnimation.setPropertyValue(springAnimation.value);
                        } else {
                            springAnimation.lastTime = uptimeMillis;
                            float durationScale = SpringAnimation.getAnimationHandler().durationScale;
                            // A duration scale of zero means animations are off. The elapsed time
                            // then becomes Integer.MAX_VALUE, so the spring settles at once.
                            // Otherwise time is stretched: 16 ms at scale 0.5 counts as 32 ms.
                            long j = durationScale == 0.0f ? 2147483647L : (long) ((uptimeMillis - lastTime) / durationScale);
                            boolean finished;
                            // A reset request skips simulation. It applies any pending position,
                            // snaps to the final position with zero velocity, and counts as
                            // finished.
                            if (springAnimation.reset) {
                                float f = springAnimation.pendingPosition;
                                if (f != Float.MAX_VALUE) {
                                    springAnimation.force.finalPosition = f;
                                    springAnimation.pendingPosition = Float.MAX_VALUE;
                                }
                                springAnimation.value = (float) springAnimation.force.finalPosition;
                                springAnimation.velocity = 0.0f;
                                springAnimation.reset = false;
                                finished = true;
                            } else {
                                float f2 = springAnimation.pendingPosition;
                                if (f2 != Float.MAX_VALUE) {
                                    SpringForce springForce = springAnimation.force;
                                    float f3 = springAnimation.value;
                                    float f4 = springAnimation.velocity;
                                    // A target that changes mid-flight splits the frame. Half the
                                    // elapsed time runs toward the old final position and half
                                    // toward the new one, so the value does not jump. For example,
                                    // 16 ms gives two 8 ms steps.
                                    long j2 = j / 2;
                                    SpringStep computeStep = springForce.computeStep(f3, f4, j2);
                                    SpringForce springForce2 = springAnimation.force;
                                    springForce2.finalPosition = springAnimation.pendingPosition;
                                    springAnimation.pendingPosition = Float.MAX_VALUE;
                                    SpringStep computeStep2 = springForce2.computeStep(computeStep.position, computeStep.velocity, j2);
                                    springAnimation.value = computeStep2.position;
                                    springAnimation.velocity = computeStep2.velocity;
                                } else {
                                    SpringForce springForce3 = springAnimation.force;
                                    float f5 = springAnimation.value;
                                    float f6 = springAnimation.velocity;
                                    SpringStep computeStep3 = springForce3.computeStep(f5, f6, j);
                                    springAnimation.value = computeStep3.position;
                                    springAnimation.velocity = computeStep3.velocity;
                                }
                                // Keeps the value inside ±Float.MAX_VALUE, because a large step
                                // can overflow the float range.
                                float max = Math.max(springAnimation.value, -3.4028235E38f);
                                springAnimation.value = max;
                                springAnimation.value = Math.min(max, Float.MAX_VALUE);
                                SpringForce springForce4 = springAnimation.force;
                                // The spring is settled only when both its speed and its distance
                                // to the final position are under their thresholds. The value is
                                // then snapped exactly onto the final position.
                                if (Math.abs(springAnimation.velocity) < springForce4.velocityThreshold
                                        && Math.abs(springAnimation.value - (float) springForce4.finalPosition) < springForce4.valueThreshold) {
                                    springAnimation.value = (float) springAnimation.force.finalPosition;
                                    springAnimation.velocity = 0.0f;
                                    finished = true;
                                } else {
                                    finished = false;
                                }
                            }
                            float min = Math.min(springAnimation.value, Float.MAX_VALUE);
                            springAnimation.value = min;
                            float max2 = Math.max(min, -3.4028235E38f);
                            springAnimation.value = max2;
                            springAnimation.setPropertyValue(max2);
                            if (finished) {
                                ArrayList arrayList2 = springAnimation.listeners;
                                springAnimation.running = false;
                                AnimationHandler animationHandler2 = SpringAnimation.getAnimationHandler();
                                animationHandler2.startTimes.remove(springAnimation);
                                ArrayList arrayList3 = animationHandler2.animations;
                                // The slot is nulled, not removed, so a loop walking this list
                                // keeps its indices. Setting dirty asks for the nulls to be
                                // compacted after the loop.
                                int indexOf = arrayList3.indexOf(springAnimation);
                                if (indexOf >= 0) {
                                    arrayList3.set(indexOf, null);
                                    animationHandler2.dirty = true;
                                }
                                // Reset to zero so a later restart is treated as a first frame
                                // again.
                                springAnimation.lastTime = 0L;
                                for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                                    if (arrayList2.get(i2) != null) {
                                        Preconditions.fail();
                                        return;
                                    }
                                }
                                // Null listener slots are removed from the back, so a removal
                                // never shifts entries not yet visited.
                                for (int size = arrayList2.size() - 1; size >= 0; size--) {
                                    if (arrayList2.get(size) == null) {
                                        arrayList2.remove(size);
                                    }
                                }
                            }
                        }
                    }
                }
                if (animationHandler.dirty) {
                    // Compacts the animation list after the loop. Walking backwards keeps the
                    // remaining indices valid while removing.
                    for (int size2 = arrayList.size() - 1; size2 >= 0; size2--) {
                        if (arrayList.get(size2) == null) {
                            arrayList.remove(size2);
                        }
                    }
                    // With no animations left on API 33+, the duration-scale listener registered
                    // with ValueAnimator is unregistered and the holder is cleared.
                    if (arrayList.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        ChoreographerHolder choreographerHolder = animationHandler.durationHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) choreographerHolder.value);
                        choreographerHolder.value = null;
                    }
                    animationHandler.dirty = false;
                }
                // Re-posts this task for the next frame while any animation remains. An empty list
                // ends the frame loop.
                if (arrayList.size() > 0) {
                    ChoreographerHolder choreographerHolder2 = animationHandler.choreographerHolder;
                    DispatchRunnable5 dispatchRunnable5 = animationHandler.frameTask;
                    ((Choreographer) choreographerHolder2.value).postFrameCallback(new FrameCallbackTask(dispatchRunnable5));
                    return;
                }
                return;
            case 3:
                RefCounter refCounter = (RefCounter) this.target;
                // All checks and changes happen under the lock. A closed counter ignores the
                // decrement.
                synchronized (refCounter.lock) {
                    if (!refCounter.closed) {
                        refCounter.count--;
                        long j3 = refCounter.count;
                        // Reaching exactly zero releases. Dropping below zero records an
                        // IllegalStateException as the failure instead of releasing a second time.
                        // The inner synchronized re-enters the lock already held, which Java
                        // allows.
                        if (j3 <= 0) {
                            if (j3 < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                synchronized (refCounter.lock) {
                                    refCounter.failure = illegalStateException;
                                }
                            } else {
                                refCounter.release();
                            }
                        }
                    }
                }
                return;
            case 4:
                BannerView.a((BannerView) this.target);
                return;
            case 5:
                ImageLoader.start((ImageLoader) this.target);
                return;
            case 6:
                BiddingBaseManager.c((BiddingBaseManager) this.target);
                return;
            case 7:
                // Deletes all block-list phone number fragments and all white-list entries.
                // onPurchasesUpdated posts this to a background executor when no renewable product
                // is owned.
                AppDatabase appDatabase = ((BillingHandler) this.target).database;
                appDatabase.blockListDao().deleteAllPhoneNumberFragments();
                appDatabase.whiteListDao().deleteAll();
                return;
            case 8:
                ((CallLogFragment) this.target).onDataChanged();
                return;
            case 9:
                ((CarouselLayoutManager) this.target).t0();
                return;
            case 10:
                FullyDrawnDelayer fullyDrawnDelayer = (FullyDrawnDelayer) this.target;
                // pendingAction runs at most once. It is cleared only after run() returns, and a
                // null action is ignored.
                Runnable runnable = fullyDrawnDelayer.pendingAction;
                if (runnable != null) {
                    runnable.run();
                    fullyDrawnDelayer.pendingAction = null;
                    return;
                }
                return;
            case 11:
                EventDispatcher.dispatch((EventDispatcher) this.target);
                return;
            case 12:
                RetryTracker retryTracker = (RetryTracker) this.target;
                // Each run counts one attempt down. The callback fires only when the count lands
                // exactly on zero; a negative count is logged instead.
                int i4 = retryTracker.attempts - 1;
                retryTracker.attempts = i4;
                if (i4 <= 0) {
                    if (i4 >= 0) {
                        retryTracker.callback.invoke();
                    } else {
                        DebugLog.log(String.valueOf(i4));
                    }
                }
                return;
            case 13:
                ConsentRequestTask consentRequestTask = (ConsentRequestTask) this.target;
                if (consentRequestTask.host != null) {
                    OTPublishersHeadlessSDK oTPublishersHeadlessSDK = consentRequestTask.consentManager.sdk;
                    // If the consent SDK wants its banner shown, showing it is handed to the UI
                    // thread, but only while the activity exists and is not finishing.
                    if (oTPublishersHeadlessSDK != null && oTPublishersHeadlessSDK.shouldShowBanner()) {
                        ConsentManager consentManager = consentRequestTask.consentManager;
                        Activity activity = consentRequestTask.getActivity();
                        DispatchRunnable2 dispatchRunnable2 = new DispatchRunnable2(20, consentManager, activity);
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        activity.runOnUiThread(new DispatchRunnable2(19, activity, dispatchRunnable2));
                        return;
                    }
                    // Otherwise consent is treated as settled: the listener is dropped,
                    // requestConsent is stored as false, event 7 is sent and the step is logged.
                    consentRequestTask.consentManager.listener = null;
                    consentRequestTask.config.putBooleanPref("requestConsent", false);
                    consentRequestTask.tracker.eventSink.send(7);
                    consentRequestTask.logStep("p90");
                    return;
                }
                return;
            case 14:
                ((ContactsFragment) this.target).onDataChanged();
                return;
            case 15:
                ((ConfirmDialog) this.target).dismiss();
                return;
            case 16:
                EventName eventName = EventName.AUTO_BLOCK_ABROAD;
                BlockAbroadTask blockAbroadTask = (BlockAbroadTask) this.target;
                BlockFilterPreferences blockFilterPreferences = blockAbroadTask.prefs;
                AnalyticsHolder analyticsHolder = blockAbroadTask.analytics;
                ArrayList arrayList4 = ((BlockedNumberAdapter) ((RecyclerView) blockAbroadTask.adapterHolder.view).getAdapter()).items;
                boolean enabled = blockAbroadTask.enabled;
                // Read before saving, so an on-to-off change can be detected below.
                boolean isBlockAbroadNumbersEnabled = blockFilterPreferences.isBlockAbroadNumbersEnabled();
                blockFilterPreferences.saveBlockAbroadNumbersFilterList(arrayList4);
                // An empty list always switches the filter off, whatever enabled says.
                if (arrayList4.isEmpty()) {
                    blockFilterPreferences.putBooleanPrefFromResource(R.string.pref_block_abroad_numbers, false);
                } else {
                    blockFilterPreferences.putBooleanPrefFromResource(R.string.pref_block_abroad_numbers, enabled);
                }
                // When the filter is on, an event carrying the list is sent. A disabled event is
                // sent only if the filter was on before this save, so repeated saves while off
                // send nothing.
                if (blockFilterPreferences.isBlockAbroadNumbersEnabled()) {
                    AnalyticsTracker analyticsTracker = analyticsHolder.tracker;
                    BannerListener bannerListener = new BannerListener(arrayList4);
                    analyticsTracker.sendEventWithParam(eventName, AnalyticsEvent.ENABLED, bannerListener);
                    return;
                }
                if (isBlockAbroadNumbersEnabled) {
                    AnalyticsTracker analyticsTracker2 = analyticsHolder.tracker;
                    analyticsTracker2.sendEvent(eventName, AnalyticsEvent.DISABLED);
                    return;
                }
                return;
            case 17:
                ReportTask reportTask = (ReportTask) this.target;
                reportTask.send(reportTask.buildPayload(), 1028, new ReportAction(17));
                reportTask.executor.flush();
                return;
            case 18:
                PlaybackTracker playbackTracker = (PlaybackTracker) this.target;
                // 300000 ms is five minutes. Once that much has been tracked, the sink is flagged
                // for reset and the counter restarts.
                if (playbackTracker.elapsedMillis >= 300000) {
                    ((AudioSink) playbackTracker.player.sink).pendingReset = true;
                    playbackTracker.elapsedMillis = 0L;
                    return;
                }
                return;
            case 19:
                ListReporter.report(4, (ArrayList) this.target);
                return;
            case 20:
                PlayerMessage playerMessage = (PlayerMessage) this.target;
                try {
                    synchronized (playerMessage) {
                    }
                    try {
                        playerMessage.handler.deliver(playerMessage.what, playerMessage.payload);
                    } finally {
                        // closeMapped(true) runs even when delivery throws. A PlaybackError is
                        // then logged and not rethrown.
                        playerMessage.closeMapped(true);
                    }
                } catch (PlaybackError e) {
                    CommonUtils.logErrorWithThrowable("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    ErrorLogger.log(e);
                }
                return;
            case 21:
                F4.a((F4) this.target);
                return;
            case 22:
                ElevationUpdate elevationUpdate = (ElevationUpdate) this.target;
                elevationUpdate.view.setElevation(elevationUpdate.elevation);
                return;
            case 23:
                ((FastScroller) this.target).bubbleView.setVisibility(8);
                return;
            case 24:
                loadFont();
                return;
            case 25:
                InMobiAudio.a((InMobiAudio) this.target);
                return;
            case 26:
                InMobiBannerAdapter.b((InMobiBanner) this.target);
                return;
            case 27:
                L9.b((InitListener) this.target);
                return;
            case 28:
                LevelPlayNativeAd.c((LevelPlayNativeAd) this.target);
                return;
            default:
                // Any type not matched above ends here. A null target is ignored.
                CompletionHandler completionHandler = (CompletionHandler) this.target;
                if (completionHandler != null) {
                    completionHandler.complete(null);
                    return;
                }
                return;
        }
    }

    private void loadFont() {
        FontLoader fontLoader = (FontLoader) this.target;
        synchronized (fontLoader.lock) {
            // With no listener there is nobody to notify, so loading is skipped.
            if (fontLoader.listener == null) {
                return;
            }
        }
        try {
            FontResult loadResult = fontLoader.loadResult();
            int i5 = loadResult.status;
            if (i5 == 2) {
                synchronized (fontLoader.lock) {
                }
            }
            // Any status other than 0 throws into the catch below, which reports onFailure and
            // cleans up.
            if (i5 != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + i5 + ")");
            }
            BufferHolder bufferHolder;
            try {
                // Trace sections are closed in finally blocks, so begin and end stay paired even
                // when building throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Typeface create = TypefaceFactory.create(fontLoader.context, new FontResult[]{loadResult}, 0);
                MappedByteBuffer openBuffer = FontFiles.openBuffer(fontLoader.context, loadResult.filePath);
                // Both the typeface and the mapped font file are required.
                if (openBuffer == null || create == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    bufferHolder = new BufferHolder(create, CommonUtils.readMetadataTable(openBuffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The listener is read again under the lock because loading ran outside it.
            synchronized (fontLoader.lock) {
                WorkTypeConverters workTypeConverters = fontLoader.listener;
                if (workTypeConverters != null) {
                    workTypeConverters.onSuccess(bufferHolder);
                }
            }
            fontLoader.cleanUp();
        } catch (Throwable th3) {
            synchronized (fontLoader.lock) {
                WorkTypeConverters workTypeConverters2 = fontLoader.listener;
                if (workTypeConverters2 != null) {
                    workTypeConverters2.onFailure(th3);
                }
            }
            fontLoader.cleanUp();
        }
    }

    public DispatchRunnable5(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Always creates a type 20 task. initParams is not stored.
     */
    public DispatchRunnable5(InitParams initParams, PlayerMessage playerMessage) {
        this.type = 20;
        this.target = playerMessage;
    }
}
