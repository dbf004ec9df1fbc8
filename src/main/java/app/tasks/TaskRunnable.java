/*
 * Runs one of nineteen numbered deferred tasks, 0 to 18, or a default branch, chosen by kind,
 * casting owner and arg to what each branch needs. The default completes a SettableResult from a
 * Callable and is the branch TaskCallable reaches with kind 19. The other branches finish work
 * runs and jobs, start the mobile ads SDK, apply billing purchases to stored settings, resolve
 * moves in two number-grid puzzles, wire providers and set up threads. The runnable holds only
 * final fields. Shared state lives in the owner objects, and several branches take the owner's
 * lock before touching it.
 */
package app.tasks;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.StrictMode;
import android.widget.Toast;

import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.android.billingclient.api.Purchase;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.ads.A1_2;
import com.google.android.gms.internal.ads.E7;
import com.google.android.gms.internal.ads.I7;
import com.google.android.gms.internal.ads.Oa;
import com.google.android.gms.internal.ads.g8;
import com.google.android.gms.internal.ads.gm;
import com.google.android.gms.internal.measurement.L1;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import app.ads.AdsClientConfig;
import app.ads.AdsInitRunnable;
import app.ads.ContextHolder;
import app.ads.MobileAdsCore;
import app.adsupport.AdExecutors;
import logging.AdLog;
import app.anim.AnimEndListener;
import app.async.PendingResult;
import runtime.NullChecks;
import app.common.ValueHolder;
import app.concurrent.SettableResult;
import app.concurrent.ThreadConfig;
import app.constraints.ConstraintTags;
import app.futures.BaseFuture;
import app.futures.CancelledMarker;
import app.futures.ResultFuture;
import app.monetization.AdsInitListener;
import app.monetization.AdsInitializer;
import app.monetization.BillingClientLifecycle;
import app.os.HandlerFactory;
import prefs.AppPreferences;
import prefs.AppPreferencesEditor;
import app.priority.TaskPriority;
import app.profile.ProfileInstallTask;
import app.providers.DeferredProvider;
import app.providers.LazyProviderSet;
import app.providers.api.ProviderHandler;
import app.providers.api.ValueProvider;
import app.puzzle.AnimatorUpdateHandler;
import app.puzzle.HintCell;
import app.puzzle.NumberGridView3;
import app.puzzle.NumberGridView4;
import app.puzzle.TileCell2;
import app.scheduling.LaunchDelegate;
import app.settings.FlagStore;
import app.tracking.StateTracker;
import app.tracking.listeners.StateListener;
import app.transport.TransportRuntimeHolder;
import app.transport.TransportTarget;
import app.upload.UploadTask;
import app.work.RetryResult;
import app.workmodel.WorkId;
import app.workutil.ForegroundUpdateTask;
import app.workutil.OrderedExecutor;

import net.bohush.make.square.puzzle.App;
import net.bohush.make.square.puzzle.MainActivity;

import state.GameSettings;

/**
 * Runnable whose work is selected by {@code kind}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; values outside 0 to 18 take the default branch.
     */
    public final int kind;
    /**
     * This is the object the branch acts on, cast per kind. In the default branch it is the
     * Callable, and in kind 5 it is the listener list.
     */
    public final Object owner;

    /**
     * This is the second input, cast per kind. In the default branch it is a ValueHolder whose
     * value is the SettableResult.
     */
    public final Object arg;

    /**
     * Argument order is owner, kind, arg, unlike DispatchRunnable and TaskCallable, which take
     * kind last.
     */
    public TaskRunnable(final Object owner, final int kind, final Object arg){
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    /**
     * Fixes kind 14 for a purchase list. A null list is kept and makes run do nothing, and a list
     * that is not an AbstractCollection fails the cast here.
     */
    public TaskRunnable(final BillingClientLifecycle owner, final List arg){
        this.kind = 14;
        this.owner = owner;
        this.arg = (AbstractCollection) arg;
    }


    /**
     * Hands value to the provider a single time: a provider whose delegate is no longer EMPTY
     * rejects the call with IllegalStateException.
     */
    private void provideOnce() {

        final DeferredProvider provider = (DeferredProvider) this.owner;
        final ValueProvider value = (ValueProvider)this.arg;

        if (provider.delegate != DeferredProvider.EMPTY) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        final ProviderHandler handler;
        // The handler is taken and cleared, and the delegate is set, under the provider's lock so
        // that both change together.
        synchronized (provider) {
            handler = provider.handler;
            provider.handler = null;
            provider.delegate = value;
        }
        // The handler runs after the lock is released.
        handler.handle(value);
    }

    /**
     * Completes the worker's future x under the lock on worker.v. When worker.w is true, x is set
     * to a RetryResult; otherwise x follows the constraint result.
     */
    private void finishConstraintWork(){
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker)this.owner;
        PendingResult constraint = (PendingResult)this.arg;

        NullChecks.checkParameterNotNull(worker, "this$0");
        synchronized (worker.v) {
            if (worker.w) {
                final ResultFuture future = worker.x;
                NullChecks.checkValueNotNull(future, "future");
                final String tag = ConstraintTags.TAG;
                future.set(new RetryResult());
            }
            else {
                worker.x.setFuture(constraint);
            }
        }
    }

    private void initMobileAds(){
        final AdsInitializer initializer = (AdsInitializer) this.owner;
        final Activity activity = ((MainActivity)this.arg);

        // Returns without work for a finishing or destroyed activity, or when this initializer has
        // already finished or started.
        if (activity.isFinishing() || activity.isDestroyed() || initializer.initialized || initializer.initializing) {
            return;
        }
        initializer.initializing = true;
        final App app = App.instance;
        final AdsInitListener listener = new AdsInitListener(initializer);
        final MobileAdsCore adsCore = MobileAdsCore.getInstance();
        // Under the core's lock, a core that is already starting only queues the listener. A core
        // that has already started completes this initializer at once. Otherwise this call claims
        // the start and queues the listener.
        synchronized (adsCore.lock) {
            if (adsCore.initializing) {
                adsCore.listeners.add(listener);
                return;
            }
            if (adsCore.initialized) {
                adsCore.getStatus();
                initializer.initializing = false;
                initializer.initialized = true;
                initializer.onInitialized();
                return;
            }
            adsCore.initializing = true;
            adsCore.listeners.add(listener);
        }
        if (app == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        synchronized (adsCore.managerLock) {
            try {
                adsCore.ensureManager(app);
                adsCore.manager.y3(new gm(adsCore, 1));
                adsCore.manager.O2(new Oa());
                adsCore.settings.getClass();
                adsCore.settings.getClass();
            }
            catch (RemoteException ex) {
                AdLog.error("MobileAdsSettingManager initialization failed", ex);
            }
            I7.a(app);
            final E7 ya = I7.ya;
            // Both off-thread options also need the client flag read for ya. When g8.a yields
            // true, initialization runs on the background executor; when only g8.b does, it runs
            // on the secondary executor; otherwise it runs synchronously on this thread.
            if ((boolean)g8.a.s() && (boolean)AdsClientConfig.instance.flags.read(ya)) {
                AdLog.info("Initializing on bg thread");
                AdExecutors.background.execute(new AdsInitRunnable(adsCore, app, 0));
            }
            else if ((boolean)g8.b.s() && (boolean)AdsClientConfig.instance.flags.read(ya)) {
                AdExecutors.secondary.execute(new AdsInitRunnable(adsCore, app, 1));
            }
            else {
                AdLog.info("Initializing on calling thread");
                adsCore.initializeOnCurrentThread(app);
            }

        }
    }

    /**
     * Adds a provider to the holder. While values is null the provider is queued in providers;
     * otherwise get() is called at once and its result is added to values.
     */
    private void addSubscriber() {
        LazyProviderSet holder = (LazyProviderSet) this.owner;
        ValueProvider b = (ValueProvider)this.arg;

        // The holder's lock keeps the null check and the add together.
        synchronized (holder) {
            if (holder.values == null) {
                holder.providers.add(b);
            }
            else {
                holder.values.add(b.get());
            }
        }
    }

    public final void run() {
        switch (this.kind){
            // Any Exception from the callable goes to setException instead of escaping run; Errors
            // are not caught.
            default:
                {
                    final Callable callable = (Callable)this.owner;
                    final SettableResult result = (SettableResult) ((ValueHolder)this.arg).value;
                    try {
                        result.set(callable.call());
                    } catch (final Exception e) {
                        result.setException(e);
                    }
                    break;
                }
            case 18:
                {
                    final ThreadConfig config = (ThreadConfig)this.owner;
                    // The priority and StrictMode policy apply to the thread running this branch
                    // and stay set after the wrapped Runnable returns. A null policy leaves the
                    // current one in place.
                    android.os.Process.setThreadPriority(config.priority);
                    final StrictMode.ThreadPolicy policy = config.threadPolicy;
                    if (policy != null) {
                        StrictMode.setThreadPolicy(policy);
                    }
                    ((Runnable)this.arg).run();
                    break;
                }
            case 17:
                addSubscriber();
                break;
            case 16:
                provideOnce();
                break;
            case 15:
                initMobileAds();
                break;
            case 14:
                {
                    final BillingClientLifecycle holder = (BillingClientLifecycle)this.owner;
                    final AbstractCollection purchases = (AbstractCollection)this.arg;
                    // A null list skips everything, including the callback.
                    if (purchases != null) {
                        boolean premium = false;
                        for (final Purchase purchase : (List<Purchase>)purchases) {
                            // state 4 marks a pending purchase
                            final boolean pending = purchase.c.optInt("purchaseState", 1) == 4;
                            // A purchase with no purchaseState reads as 1 and is treated as not
                            // pending.
                            if (!pending) {
                                for (final String product : (ArrayList<String>)purchase.a()) {
                                    if (product.equals("premium")) {
                                        // The restore toast is shown only the first time a premium
                                        // product is seen; the stored flag suppresses it
                                        // afterwards.
                                        if (!((AppPreferences)GameSettings.getInstance().preferences).getBoolean("isPurchaseRestoredShowed", false)) {
                                            final AppPreferencesEditor edit2 = ((AppPreferences)GameSettings.getInstance().preferences).edit();
                                            edit2.setBoolean("isPurchaseRestoredShowed", true);
                                            edit2.apply();
                                            Toast.makeText(App.instance, 2131755153, 0).show();
                                        }
                                        premium = true;
                                    }
                                }
                            }
                            // Every purchase is passed on, whether pending or not.
                            holder.handlePurchase(purchase);
                        }
                        // isPremium is rewritten only when it differs. For example, a stored true
                        // with no non-pending premium purchase in the list writes false.
                        if (GameSettings.getInstance().isPremium() != premium) {
                            final AppPreferencesEditor edit = ((AppPreferences)GameSettings.getInstance().preferences).edit();
                            edit.setBoolean("isPremium", premium);
                            edit.apply();
                        }
                        holder.callback.onPurchasesUpdated();
                    }
                    break;
                }
            case 13:
                {
                    final NumberGridView4 gridView = (NumberGridView4) this.owner;
                    gridView.getClass();
                    final HintCell gridCell = (HintCell)this.arg;
                    final int value = gridCell.value;
                    final HintCell gridCell2 = gridView.first;
                    final int value2 = gridCell2.value;
                    // Merges the tapped cell with first. Equal values clear both, so 4 and 4
                    // become 0 and 0. Otherwise a sum below 10 moves into the tapped cell: 3 and 5
                    // give 8 and 0, while 6 and 7 sum to 13 and leave both unchanged.
                    if (value == value2) {
                        gridCell.value = 0;
                        gridCell2.value = 0;
                    }
                    else {
                        final int n = value + value2;
                        if (n < 10) {
                            gridCell.value = n;
                            gridCell2.value = 0;
                        }
                    }
                    // The selection is cleared whatever the outcome.
                    gridView.first = null;
                    gridView.second = null;
                    // -1 marks that no reference value has been read yet; the first cell's value
                    // becomes the one every other cell is compared with.
                    int firstValue = -1;

                    int j = 0;
                    boolean allSame = true;
                    while (j < 6) {

                        for ( int n4 = 0; n4 < 6; ++n4) {
                            final HintCell gridCell3 = gridView.cells[j][n4];

                            if (firstValue == -1) {
                                firstValue = gridCell3.value;
                            }
                            else if (firstValue != gridCell3.value) {
                                allSame = false;
                            }
                        }
                        ++j;
                    }
                    // A uniform grid locks input and fades overlay to 0 over 400 ms, with handler
                    // codes 19 and 18.
                    if (allSame) {
                        gridView.locked = true;
                        final ValueAnimator animator = ValueAnimator.ofInt(gridView.overlay, 0).setDuration(400L);
                        animator.addUpdateListener(new AnimatorUpdateHandler(gridView, 19));
                        animator.addListener(new AnimEndListener(gridView, 18));
                        animator.start();
                        return;
                    }
                    // Only nonzero cells count as remaining pieces.
                    final ArrayList<HintCell> remaining = new ArrayList<HintCell>();

                    for (int k = 0; k < 6; ++k) {
                        for (int l = 0; l < 6; ++l) {
                            final HintCell gridCell4 = gridView.cells[k][l];
                            if (gridCell4.value != 0) {
                                remaining.add(gridCell4);
                            }
                        }
                    }

                    // Stop as soon as any two remaining cells can still be combined
                    for (int n6 = 0; n6 < remaining.size(); ++n6) {
                        final HintCell gridCell5 = remaining.get(n6);
                        for (int n7 = n6 + 1; n7 < remaining.size(); ++n7) {
                            final HintCell gridCell6 = remaining.get(n7);
                            if (gridCell5.value == gridCell6.value || gridCell5.value + gridCell6.value <= 9) {
                                return;
                            }
                        }
                    }
                    // Reached only when no pair can combine. For example, remaining values 5, 6
                    // and 7 give sums 11, 12 and 13 with no equal pair, so assignValues is called.
                    gridView.assignValues();
                    break;
                }
            case 12:
                {
                    final NumberGridView3 gridView2 = (NumberGridView3) this.owner;
                    gridView2.getClass();
                    final TileCell2 gridCell7 = (TileCell2)this.arg;
                    final int value3 = gridCell7.value;
                    final TileCell2 gridCell8 = gridView2.selectedA;
                    final int n8 = value3 + gridCell8.value;
                    // Adds selectedA's value into the tapped cell only when the sum lies between
                    // -9 and 9, and then clears selectedA. For example, 4 and -7 give -3, while 6
                    // and 5 give 11 and change nothing.
                    if (n8 < 10 && n8 > -10) {
                        gridCell7.value = n8;
                        gridCell8.value = 0;
                    }
                    gridView2.selectedA = null;
                    gridView2.selectedB = null;
                    int firstValue = -1;
                    int j = 0;

                    boolean allSame = true;
                    while (j < 6) {

                        for ( int n11 = 0; n11 < 6; ++n11) {
                            final TileCell2 gridCell9 = gridView2.cells[j][n11];
                            if (firstValue == -1) {
                                firstValue = gridCell9.value;
                            }
                            else if (firstValue != gridCell9.value) {
                                allSame = false;
                            }
                        }
                        ++j;
                    }
                    // Unlike kind 13 there is no check for pairs that can still combine. Only a
                    // uniform grid triggers the lock and the fade of alpha to 0 over 400 ms, with
                    // codes 18 and 17.
                    if (allSame) {
                        gridView2.locked = true;
                        final ValueAnimator animator = ValueAnimator.ofInt(gridView2.alpha, 0).setDuration(400L);
                        animator.addUpdateListener(new AnimatorUpdateHandler(gridView2, 18));
                        animator.addListener(new AnimEndListener(gridView2, 17));
                        animator.start();
                        return;
                    }
                    break;
                }
            case 11:
                {
                    ((ProfileInstallerInitializer)this.owner).getClass();
                    // From API 28 an async handler on the main looper is used; otherwise a plain
                    // one is used.
                    final Handler handler = (Build.VERSION.SDK_INT >= 28) ? HandlerFactory.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                    // Math.max(1000, 1) is 1000, so nextInt gives 0 to 999 and the task runs 5000
                    // to 5999 ms later.
                    final int nextInt = new Random().nextInt(Math.max(1000, 1));
                    handler.postDelayed(new ProfileInstallTask((Context)this.arg, 1), nextInt + 5000);
                    break;
                }
            case 10:
                {
                    final Runnable task = (Runnable)this.arg;
                    final OrderedExecutor executor = (OrderedExecutor)this.owner;
                    executor.getClass();
                    // scheduleNext runs in finally, so the executor moves on even when the task
                    // throws.
                    try {
                        task.run();
                    } finally {
                        executor.scheduleNext();
                    }
                    break;
                }
            case 9:
                {
                    // The job is finished with needsReschedule false, so it is not scheduled
                    // again.
                    final int ignored = JobInfoSchedulerService.q;
                    ((JobInfoSchedulerService)this.owner).jobFinished((JobParameters)this.arg, false);
                    break;
                }
            case 8:
                finishConstraintWork();
                break;
            case 7:
                {
                    final UploadTask uploadTask = (UploadTask)this.owner;
                    uploadTask.getClass();
                    // Any Exception while scheduling the upload is swallowed, and the latch is
                    // counted down either way, so a thread waiting on it is released.
                    try {
                        final ContextHolder holder = uploadTask.holder;
                        final TaskPriority priority = TaskPriority.HIGHEST;
                        final TransportTarget target = ((TransportTarget)holder.transportTarget).withPriority(priority);
                        TransportRuntimeHolder.getInstance().uploader.schedule(target, 1);
                    } catch (Exception e) {}
                    ((CountDownLatch)this.arg).countDown();
                    break;
                }
            case 6:
                {
                    final ForegroundUpdateTask updateTask = (ForegroundUpdateTask)this.owner;
                    final ResultFuture future = (ResultFuture)this.arg;
                    // Cancellation of the task's own future is passed on to the target future;
                    // otherwise the target follows the worker's foreground-info future.
                    if (!(updateTask.future.value instanceof CancelledMarker)) {
                        future.setFuture(updateTask.worker.getForegroundInfoAsync());
                    } else {
                        future.cancel(true);
                    }
                    break;
                }
            case 5:
                {
                    final List listeners = (List)this.owner;
                    NullChecks.checkParameterNotNull(listeners, "$listenersList");
                    final StateTracker tracker = (StateTracker)this.arg;
                    NullChecks.checkParameterNotNull(tracker, "this$0");
                    // Each listener gets tracker.currentState as read at its own call.
                    for (final StateListener listener : (List<StateListener>)listeners) {
                        listener.onStateChanged(tracker.currentState);
                    }
                    break;
                }
            case 4:
                {
                    // Stores FALSE under the key held in arg.
                    final Boolean flag = Boolean.FALSE;
                    ((FlagStore)this.owner).put((String)this.arg, flag);
                    break;
                }
            case 3:
                {
                    final LaunchDelegate delegate = (LaunchDelegate)this.owner;
                    // Both captured values are null-checked before the token is handed to the
                    // launcher with the value 3.
                    NullChecks.checkParameterNotNull(delegate, "this$0");
                    final WorkToken token = (WorkToken)this.arg;
                    NullChecks.checkParameterNotNull(token, "$token");
                    ((L1)delegate.launcher).g(token, 3);
                    break;
                }
            case 2:
                ((A1_2)this.owner).b((Typeface) this.arg);
                break;
            case 1:
                {
                    final WorkerRunner runner = (WorkerRunner)this.owner;
                    final BaseFuture future = (ResultFuture)this.arg;
                    // Only a cancelled runner result future is passed on; any other state leaves
                    // the target future untouched.
                    if (runner.resultFuture.value instanceof CancelledMarker) {
                        future.cancel(true);
                    }
                    break;
                }
            case 0:
                {
                    final WorkProcessor processor = (WorkProcessor)this.owner;
                    final WorkId id = (WorkId)this.arg;
                    // Notifies every listener with reschedule false under processor.lock. Unlike
                    // kind 0 of DispatchRunnable, no runner is removed.
                    synchronized (processor.lock) {
                        for (final WorkExecutionListener listener : (ArrayList<WorkExecutionListener>)processor.listeners) {
                            listener.onExecuted(id, false);
                        }
                    }
                    break;
                }
        }
    }
}
