/*
 * Runs deferred work for many unrelated parts of the app through one Runnable. Each instance holds
 * a target object and an integer kind fixed at construction, and run() switches on the kind, casts
 * the target to the type that branch expects and does one job. The jobs include consent-form
 * loading, connection and ad-callback failures, auto-scrolling, a redraw loop, analytics startup
 * and backgrounding, encrypted key-value file writes and list item animations. Two branches (kinds
 * 5 and 15) post this same instance again, so one runner keeps a loop going until its stop
 * condition holds. Pairing a kind with a target of the wrong type fails with a ClassCastException
 * when run() casts it, and any kind without its own case falls to the default branch.
 */
package app.worker;

import inject.ComponentFactory;

import connection.ClientConnection;
import connection.SignInTask;

import core.AnimUpdateListener;
import core.Binding;
import core.CipherParams;
import core.StorageWriter;
import core.ValueHolder;

import validation.Preconditions;

import viewsupport.ViewSupport;

import service.AnimationEndListener;
import service.ServiceClient;
import service.ServiceResult;
import service.ServiceResults;
import service.UploadHelper;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.D_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.internal.ads.Y9;
import com.google.android.gms.internal.ads.bd;
import com.google.android.gms.internal.ads.uA;
import com.google.android.gms.internal.ads.y1;
import com.google.android.gms.internal.measurement.L1;

import consent.MainThreadCheck;
import consent.CachedProvider;
import consent.ConsentComponent;
import consent.ConsentError;
import consent.ConsentFormLoader;
import consent.ConsentInfoStore;
import consent.FormCallback;
import consent.FormConfig;
import consent.FormManager;
import consent.FormSource;

import analytics.AnalyticsRuntime;
import analytics.AppInfo;
import analytics.BackgroundTask;
import analytics.BackgroundTransition;
import analytics.Config;
import analytics.Eligibility;
import analytics.EventStore;
import analytics.Flag;
import analytics.Flags;
import analytics.Frame;
import analytics.IndexedTask;
import analytics.LifecycleTracker;
import analytics.Logger;
import analytics.LongPref;
import analytics.Monitor;
import analytics.ProxyTask;
import analytics.Request;
import analytics.ServiceProxy;
import analytics.SessionStore;
import analytics.SessionTimer;
import analytics.Settings;
import analytics.UploadManager;
import analytics.UploadQueue;
import analytics.WidthCell;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.WeakHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import adclient.AdBatchTask;
import adclient.AdLoadListener;
import adclient.AdLoaderTask;
import adclient.AdRequestTask;

import recycler.ChangeInfo;
import recycler.DefaultAnimator;
import recycler.ItemHolder;
import recycler.MoveInfo;
import recycler.PendingRunner;
import recycler.RemoveListener;
import recycler.ScrollbarFader;

import widget.StateView;

import net.bohush.make.square.puzzle.MainActivity;

import factory.IndexedFactory;
import lazy.Instance;
import hpke.SealContext;
import api.RemoteClient;
import status.ConnectionStatus;
import scroll.AutoScroller;
import scroll.ScrollState;
import appset.AppSetIdStore;
import drawable.AnimatedDrawable;
import privacy.ConsentHelper;
import app.callback.ConsentFormUtils;
import storage.StorageBatch;
import storageops.StorageOp;
import storedvalues.StoredValue;
import encoding.KeyEncoder;
import storagedirs.StorageDirs;
import errors.StorageException;
import tasks.ListenerRegistration;
import tasks.TaskListener;
import handlers.ConsentFailureHandler;
import logging.AdLog;
import animation.AnimationUpdater;

/**
 * One runner is built per deferred job and handed to a handler, thread or view. The same instance
 * may be posted again by its own branch.
 */
public final class TaskRunner implements Runnable {
    /**
     * Untyped on purpose: run() casts it to the type that kind expects. It is public and not
     * final, so callers may set or replace it after construction.
     */
    public Object target;
    /**
     * Chooses the branch in run(). It never changes after construction, so a reposted runner
     * always repeats the same job.
     */
    public final int kind;

    /**
     * Leaves target null. Only branches that tolerate null, such as kind 23, can run before the
     * public target field is set.
     */
    public TaskRunner ( int kind ) {
        this.kind = kind;
    }
    /**
     * The general constructor. The caller must pass a target whose runtime type matches the cast
     * made in that kind's branch.
     */
    public TaskRunner ( Object target , int kind ) {
        this.kind = kind;
        this.target = target;
    }
    /**
     * Always picks kind 16. The boolean only selects this overload and is never read.
     */
    public TaskRunner ( UploadHelper uploadHelper , boolean nop ) {
        this.kind = 16;
        this.target = uploadHelper;
    }
    /**
     * Always picks kind 18. The second argument only selects this overload and is never read.
     */
    public TaskRunner ( UploadManager measurementManager5 , AnimationUpdater nop ) {
        this.kind = 18;
        this.target = measurementManager5;
    }
    /**
     * Always picks kind 0, whatever the int. Java prefers this overload over (Object, int) for a
     * SealContext argument, so new TaskRunner(sealContext, 5) still gets kind 0, not 5.
     */
    public TaskRunner ( SealContext hpke_context , int nop ) {
        this.kind = 0;
        this.target = hpke_context;
    }

    /**
     * Loads and shows the consent form only while the activity is alive and consent is neither
     * status 1 nor 3. Every other outcome that passes the liveness check reports a result through
     * ConsentFormUtils.logConsentResult, with null when no form was needed.
     */
    private final void showConsentFormIfNeeded ( ) {
        Activity activity = ( (ConsentHelper ) this.target ).activity;
        if ( ! activity.isFinishing ( ) && ! activity.isDestroyed ( ) ) {
            System.err.println ( "requestConsentInfoUpdate success" );
            ConsentFormUtils listener = new ConsentFormUtils ( );
            ConsentInfoStore infoStore = (ConsentInfoStore ) ( (CachedProvider ) ConsentComponent.from ( activity ).infoStoreProvider ).get ( );
            // When the misconfigured flag is stored as true, the whole form path is skipped and
            // the method falls through to report a null result.
            if ( ! infoStore.storage.preferences.getBoolean ( "is_pub_misconfigured" , false ) ) {
                boolean loaded;
                // The loaded flag is read under the store's lock, so this check is consistent with
                // any code that updates it under that same lock.
                synchronized ( infoStore.lock ) {
                    loaded = infoStore.loaded;
                }
                int consentStatus;
                // Until the store has loaded, any stored status is ignored and treated as 0.
                // Status 0 does not match 1 or 3, so the form path runs.
                if ( ! loaded ) {
                    consentStatus = 0;
                } else {
                    consentStatus = infoStore.storage.preferences.getInt ( "consent_status" , 0 );
                }
                // Only statuses other than 1 and 3 go on to load a form. For example, status 2
                // loads one, while status 3 skips to the null result.
                if ( consentStatus != 1 && consentStatus != 3 ) {
                    FormManager formManager = (FormManager ) ( (CachedProvider ) ConsentComponent.from ( activity ).formManagerProvider ).get ( );
                    MainThreadCheck.checkMainThread ( );
                    L1 formRequest = new L1 ( activity , listener , false );
                    ConsentFailureHandler failureHandler = new ConsentFailureHandler ( listener );
                    formManager.getClass ( );
                    MainThreadCheck.checkMainThread ( );
                    FormConfig formConfig = (FormConfig ) formManager.formConfig.get ( );
                    // With no form configuration there is nothing to build. The method reports
                    // error code 3 and returns without loading anything.
                    if ( formConfig == null ) {
                        ConsentFormUtils.logConsentResult ( new ConsentError ( "No available form can be built." , 3 ).toFormError ( ) );
                        return;
                    }
                    FormSource source = (FormSource ) formManager.sourceProvider.get ( );
                    source.getClass ( );
                    ConsentComponent component = source.component;
                    Instance application = (Instance ) component.application;
                    // The next steps build the loader's dependency graph by hand from the
                    // component's providers. The form provider is created with index 15 from the
                    // application instance.
                    CachedProvider formProvider = CachedProvider.of ( new IndexedFactory ( application , 15 ) );
                    Instance configInstance = new Instance ( formConfig );
                    // Created without a delegate because webFactory needs it before loaderProvider
                    // exists. loaderProvider in turn depends on webBinding, which wraps
                    // webFactory. Binding the delegate afterwards breaks that cycle.
                    AnimUpdateListener loaderDelegate = new AnimUpdateListener ( 13 , false );
                    Instance application2;
                    CachedProvider executorProvider;
                    // application2 and executorProvider are captured here so the loader factory
                    // below reuses the same instances.
                    ComponentFactory webFactory = new ComponentFactory ( application2 = (Instance ) component.application , formProvider , (CachedProvider ) component.clientProvider , (Binding ) component.binding , loaderDelegate , executorProvider = (CachedProvider ) component.executorProvider , 2 );
                    Binding webBinding = new Binding ( formProvider , 21 , webFactory );
                    CachedProvider loaderProvider = CachedProvider.of ( new ComponentFactory ( application2 , (CachedProvider ) component.handlerProvider , formProvider , executorProvider , configInstance , webBinding , 1 ) );
                    // the delegate may be bound only once
                    if ( (CachedProvider ) loaderDelegate.delegate != null ) {
                        throw new IllegalStateException ( );
                    }
                    // Must come after the null check. A second binding would throw
                    // IllegalStateException instead of silently swapping the loader.
                    loaderDelegate.delegate = loaderProvider;
                    ( (ConsentFormLoader ) loaderDelegate.get ( ) ).load ( formRequest , failureHandler );
                    return;
                }
            }
            // Reached when the publisher is flagged misconfigured or consent is already status 1
            // or 3. It reports success with no error.
            ConsentFormUtils.logConsentResult ( null );
        }
    }

    /**
     * The listener is read and called while holding the registration's lock, so a change to the
     * listener made under that lock cannot interleave with the call. A null listener means nothing
     * is notified.
     */
    private final void notifyTaskListener ( ) {
        synchronized ( ( (ListenerRegistration ) target ).lock ) {
            TaskListener listener = (TaskListener ) ( (ListenerRegistration ) target ).listener;
            if ( listener != null ) {
                listener.onTaskEvent ( );
            }
        }
    }

    @Override
    public final void run ( ) {
        // Each case casts target to its own type, and most return at once. None of them falls
        // through into another.
        switch ( this.kind ) {
            case 0 : {
                Object state = ( (SealContext ) this.target ).state;
                return;
            }
            case 1 :
                ( (ClientConnection ) this.target ).connect ( );
                return;
            case 2 : {
                // The connection is reached through the delegate of an AnimUpdateListener target.
                // The disconnect reason is the client's class name followed by the fixed sign-out
                // text.
                RemoteClient client = ( (ClientConnection ) ( (AnimUpdateListener ) this.target ).delegate ).client;
                client.disconnect ( client.getClass ( ).getName ( ).concat ( " disconnecting because it was signed out." ) );
                return;
            }
            // Reports a failure with ConnectionStatus code 4 to the sign-in task's callbacks.
            case 3 :
                ( (SignInTask ) this.target ).callbacks.reportFailure ( new ConnectionStatus ( 4 ) );
                return;
            case 4 : {
                // The client's state is set to 0 and the failed result is logged before the
                // listener sees it. The listener therefore observes the already-reset state.
                AnimationEndListener listener = (AnimationEndListener ) this.target;
                ServiceClient client = listener.client;
                client.setConnectionState ( 0 );
                ServiceResult result = ServiceResults.failedResult;
                client.logEvent ( 24 , 6 , result );
                listener.onResult ( result );
                return;
            }
            case 5 : {
                // Drives auto-scrolling one frame at a time by posting itself on the target view's
                // animation queue. It stops by clearing running and not posting again.
                AutoScroller autoScroller = (AutoScroller ) this.target;
                if ( autoScroller.running ) {
                    boolean needsReset = autoScroller.needsReset;
                    ScrollState scroller = autoScroller.scroller;
                    // A reset restarts the ramp: startTime and deltaTime become now and stopTime
                    // -1 means not stopping. The first delta therefore uses an elapsed time of 0.
                    if ( needsReset ) {
                        autoScroller.needsReset = false;
                        long startTime = scroller.startTime = AnimationUtils.currentAnimationTimeMillis ( );
                        scroller.stopTime = -1;
                        scroller.deltaTime = startTime;
                        scroller.stopValue = 0.5f;
                    }
                    // Scrolling continues while no stop time is set, or until the ramp-down after
                    // it ends. For example, stopTime 1000 with rampDownDuration 500 keeps running
                    // until time 1500.
                    if ( scroller.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis ( ) <= scroller.stopTime + ( long ) scroller.rampDownDuration ) {
                        if ( autoScroller.canScroll ( ) ) {
                            View targetView = autoScroller.target;
                            // Before the first scroll after a request, a MotionEvent with action 3
                            // (ACTION_CANCEL) is sent to the target once. The event is then
                            // recycled.
                            if ( autoScroller.needsCancel ) {
                                autoScroller.needsCancel = false;
                                long now = SystemClock.uptimeMillis ( );
                                MotionEvent cancelEvent = MotionEvent.obtain ( now , now , 3 , 0.0f , 0.0f , 0 );
                                targetView.onTouchEvent ( cancelEvent );
                                cancelEvent.recycle ( );
                            }
                            // A deltaTime of 0 means start() never set the clock, so the elapsed
                            // time would be meaningless.
                            if ( scroller.deltaTime == 0 ) {
                                throw new RuntimeException ( "Cannot compute scroll delta before calling start()" );
                            }
                            long currentTime = AnimationUtils.currentAnimationTimeMillis ( );
                            float rampValue = scroller.rampValue ( currentTime );
                            long elapsed = currentTime - scroller.deltaTime;
                            scroller.deltaTime = currentTime;
                            // The ramp value r is shaped by 4r(1-r), which is 0 at r=0 and r=1 and
                            // peaks at 1 when r=0.5. For example, 16 ms at r=0.5 with velocity 2
                            // scrolls 32 pixels; the int cast truncates toward zero.
                            int delta = ( int ) ( ( ( float ) elapsed * ( ( 4.0f * rampValue ) + ( - 4.0f * rampValue * rampValue ) ) ) * scroller.velocity );
                            autoScroller.listView.scrollListBy ( delta );
                            WeakHashMap tags = ViewSupport.tags;
                            // Posts this same runner for the next animation frame, keeping the
                            // loop alive.
                            targetView.postOnAnimation ( this );
                            return;
                        }
                        // The view can no longer scroll in that direction, so the loop ends here
                        // without posting again.
                        autoScroller.running = false;
                        return;
                    }
                    // The ramp-down has finished, so the loop ends.
                    autoScroller.running = false;
                    return;
                }
                return;
            }
            case 6 : {
                // Clears the stored app set ID once a fixed period has passed since it was last
                // used. A missing timestamp (-1) means nothing is ever cleared.
                AppSetIdStore store = (AppSetIdStore ) this.target;
                long lastUsed = AppSetIdStore.preferences ( ( Context ) store.context ).getLong ( "app_set_id_last_used_time" , - 1 );
                long expiry = lastUsed != - 1 ? ( lastUsed + 33696000000L ) : - 1;
                if ( expiry != - 1 && System.currentTimeMillis ( ) > expiry ) {
                    Context context = ( Context ) store.context;
                    // commit() runs synchronously and returns false on failure, which is only
                    // logged. The second removal is still attempted.
                    if ( ! AppSetIdStore.preferences ( context ).edit ( ).remove ( "app_set_id" ).commit ( ) ) {
                        String packageName = String.valueOf ( context.getPackageName ( ) );
                        int length = packageName.length ( );
                        String concat;
                        // With an empty package name the log message is just the fixed prefix.
                        if ( length != 0 ) {
                            concat = "Failed to clear app set ID generated for App ".concat ( packageName );
                        } else {
                            concat = new String ( "Failed to clear app set ID generated for App " );
                        }
                        Log.e ( "AppSet" , concat );
                    }
                    // This removal goes straight to the "app_set_id_storage" preferences, and its
                    // failure is logged the same way.
                    if ( ! context.getSharedPreferences ( "app_set_id_storage" , 0 ).edit ( ).remove ( "app_set_id_last_used_time" ).commit ( ) ) {
                        String packageName2 = String.valueOf ( context.getPackageName ( ) );
                        int length2 = packageName2.length ( );
                        String concat2;
                        if ( length2 != 0 ) {
                            concat2 = "Failed to clear app set ID last used time for App ".concat ( packageName2 );
                        } else {
                            concat2 = new String ( "Failed to clear app set ID last used time for App " );
                        }
                        Log.e ( "AppSet" , concat2 );
                    }
                }
                return;
            }
            case 7 :
                try {
                    // Only the IllegalStateException with exactly this message is swallowed; any
                    // other exception is rethrown.
                    androidx.activity.i_2.c ( (androidx.activity.i_2 ) this.target );
                } catch ( IllegalStateException e ) {
                    if ( ! TextUtils.equals ( e.getMessage ( ) , "Can not perform this action after onSaveInstanceState" ) ) throw e;
                }
                return;
            case 8 : {
                androidx.fragment.app.j_2 dialogFragment = ( (androidx.fragment.app.j_2 ) this.target );
                dialogFragment.i0.onDismiss ( dialogFragment.q0 );
                return;
            }
            case 9 : {
                androidx.fragment.app.n_2 fragment = ( (androidx.fragment.app.n_2 ) this.target );
                if ( fragment.W != null ) {
                    fragment.j ( ).getClass ( );
                }
                return;
            }
            case 10 :
                ( (D_2 ) this.target ).x ( true );
                return;
            case 11 : {
                // The pending value is taken and its slot reset to k under the lock, so the lock
                // is not held while j runs.
                androidx.lifecycle.y_2 liveData = ( (androidx.lifecycle.y_2 ) this.target );
                Object pending;
                synchronized ( liveData.a ) {
                    pending = liveData.f;
                    liveData.f = androidx.lifecycle.y_2.k;
                }
                liveData.j ( pending );
                return;
            }
            case 12 : {
                // callbackRef is cleared in the same call that reads it. Only a callback still
                // stored is failed with error code 4, and a later run finds null and does nothing.
                ConsentFormLoader loader = ( (ConsentFormLoader ) this.target );
                FormCallback callback = ( (FormCallback ) loader.callbackRef.getAndSet ( null ) );
                if ( callback != null ) {
                    callback.onFailure ( new ConsentError ( "Web view timed out." , 4 ).toFormError ( ) );
                }
                return;
            }
            case 13 :
                showConsentFormIfNeeded ( );
                return;
            case 14 : {
                // The drawable's state is updated first, so invalidateSelf redraws with the new
                // values.
                AnimatedDrawable animatedDrawable = ( (AnimatedDrawable ) this.target );
                animatedDrawable.update ( true );
                animatedDrawable.invalidateSelf ( );
                return;
            }
            case 15 : {
                // redraws the visible views on every pass while the activity is alive
                MainActivity activity = ( (MainActivity ) this.target );
                if ( ! activity.isFinishing ( ) && ! activity.isDestroyed ( ) ) {
                    // The board is redrawn only while the game panel is visible. The hint view is
                    // checked on its own, so either can redraw without the other.
                    if ( activity.gamePanel.getVisibility ( ) == View.VISIBLE ) {
                        View boardView = activity.boardView;
                        if ( boardView != null ) boardView.invalidate ( );
                    }
                    View hintView = activity.hintView;
                    if ( hintView != null && hintView.getVisibility ( ) == View.VISIBLE ) {
                        activity.hintView.invalidate ( );
                    }
                    // Posting itself again keeps the redraw loop running. The loop ends only when
                    // the activity is finishing or destroyed and this post is skipped.
                    activity.redrawHandler.post ( this );
                    return;
                }
                return;
            }
            case 16 :
                ( (UploadManager ) ( (UploadHelper ) this.target ).manager ).startUploading ( );
                return;
            case 17 : {
                // Records the move to the background: it logs, sets the background flag and
                // inBackground, then handles the session and, when enabled, trigger URIs.
                BackgroundTransition transition = ( (BackgroundTransition ) this.target );
                ValueHolder holder = transition.holder;
                ( (LifecycleTracker ) holder.value ).checkOnWorkerThread ( );
                LifecycleTracker tracker = ( (LifecycleTracker ) holder.value );
                tracker.getLogger ( ).debug.log ( "Application going to the background" );
                tracker.getPrefs ( ).backgroundFlag.set ( true );
                tracker.checkOnWorkerThread ( );
                tracker.inBackground = true;
                AnalyticsRuntime runtime = ( AnalyticsRuntime ) tracker.runtime;
                if ( ! runtime.config.isDisabled ( ) ) {
                    // The flag only decides the order: a(...) runs before cancelling the session
                    // timer, or after it. The whole step is skipped when the config is disabled.
                    boolean endSessionFirst = runtime.config.isEnabled ( null , Flags.endSessionFirst );
                    long elapsedRealtime = transition.elapsedRealtime;
                    y1 session = tracker.session;
                    if ( endSessionFirst ) {
                        session.a ( elapsedRealtime , false , false );
                        ( (SessionTimer ) session.s ).cancel ( );
                    } else {
                        ( (SessionTimer ) session.s ).cancel ( );
                        session.a ( elapsedRealtime , false , false );
                    }
                }
                Logger logger = tracker.getLogger ( );
                // The timestamp recorded by the transition is logged, not the current time.
                logger.info.logValue ( transition.timestamp , "Application backgrounded at: timestamp_millis" );
                Config config = runtime.config;
                Flag triggerFlag = Flags.triggerUris;
                // The trigger branch needs the flag enabled in both the tracker's config and the
                // cell's config. A remote proxy must also report an environment version of at
                // least 242600.
                if ( config.isEnabled ( null , triggerFlag ) ) {
                    WidthCell cell = tracker.getWidthCell ( );
                    cell.checkOnWorkerThread ( );
                    cell.checkInitialized ( );
                    AnalyticsRuntime cellRuntime = ( AnalyticsRuntime ) cell.runtime;
                    if ( cellRuntime.config.isEnabled ( null , triggerFlag ) ) {
                        ServiceProxy proxy = uA.h ( cellRuntime );
                        if ( ! proxy.isRemote ( ) || proxy.getEnvironment ( ).getVersion ( ) >= 242600 ) {
                            ServiceProxy proxy2 = uA.h ( cellRuntime );
                            Request request = proxy2.createRequest ( true );
                            // A fresh request from the second proxy lookup is enqueued as a
                            // ProxyTask of kind 2.
                            proxy2.enqueue ( new ProxyTask ( proxy2 , request , 2 ) );
                        }
                    }
                }
                return;
            }
            case 18 : {
                // Builds the upload pipeline in a fixed order: monitor, event store, settings,
                // session store, frame and upload queue. Each component is initialized before it
                // is assigned to the manager.
                UploadManager manager = ( (UploadManager ) this.target );
                manager.getScheduler ( ).checkOnWorkerThread ( );
                manager.monitor = new Monitor ( manager );
                EventStore eventStore = new EventStore ( manager );
                eventStore.initialize ( );
                manager.eventStore = eventStore;
                Config config = manager.getConfig ( );
                AppInfo appInfo = manager.appInfo;
                // appInfo must be set before the config receives it, so a null fails here rather
                // than later.
                Preconditions.checkNotNull ( appInfo );
                config.appInfo = appInfo;
                Settings settings = new Settings ( manager );
                settings.initialize ( );
                manager.settings = settings;
                SessionStore sessionStore = new SessionStore ( manager );
                sessionStore.initialize ( );
                manager.sessionStore = sessionStore;
                Frame frame = new Frame ( manager , 1 );
                frame.initialize ( );
                manager.frame = frame;
                UploadQueue uploadQueue = new UploadQueue ( manager );
                uploadQueue.initialize ( );
                manager.uploadQueue = uploadQueue;
                manager.uploadHelper = new UploadHelper ( manager );
                // A count mismatch, such as 4 ready of 5, is only logged as an error. Startup
                // continues and initialized is still set.
                if ( manager.readyCount != manager.totalCount ) {
                    manager.getLogger ( ).error.logValues ( manager.readyCount , manager.totalCount , "Not all upload components initialized" );
                }
                // Set before the store calls below, which check the manager's readiness.
                manager.initialized = true;
                manager.getScheduler ( ).checkOnWorkerThread ( );
                EventStore store = manager.eventStore;
                UploadManager.requireReady ( store );
                store.pruneEvents ( );
                EventStore store2 = manager.eventStore;
                UploadManager.requireReady ( store2 );
                store2.checkOnWorkerThread ( );
                store2.checkInitialized ( );
                if ( store2.isDatabaseOpen ( ) ) {
                    Flag triggerUriTtl = Flags.triggerUriTtl;
                    // A TTL of 0 turns off the stale trigger URI cleanup.
                    if ( ( (Long ) triggerUriTtl.get ( null ) ).longValue ( ) != 0 ) {
                        SQLiteDatabase database = store2.getWritableDatabase ( );
                        ( ( AnalyticsRuntime ) store2.runtime ).clock.getClass ( );
                        // abs() removes rows too far from now in either direction. With now 10,000
                        // and TTL 3,000, a row at 6,000 is deleted while one at 8,000 is kept.
                        int deleted = database.delete ( "trigger_uris" , "abs(timestamp_millis - ?) > cast(? as integer)" , new String[] { String.valueOf ( System.currentTimeMillis ( ) ) , String.valueOf ( triggerUriTtl.get ( null ) ) } );
                        if ( deleted > 0 ) {
                            store2.getLogger ( ).verbose.logValue ( deleted , "Deleted stale trigger uris. rowsDeleted" );
                        }
                    }
                }
                // The first-open time is recorded only while it is still 0, so later starts never
                // overwrite it.
                if ( manager.settings.firstOpenTime.get ( ) == 0 ) {
                    LongPref firstOpenTime = manager.settings.firstOpenTime;
                    manager.getClock ( ).getClass ( );
                    firstOpenTime.set ( System.currentTimeMillis ( ) );
                }
                // Uploading starts only after every component above is in place.
                manager.startUploading ( );
                return;
            }
            case 19 : {
                // With eligibility 1 the cell work runs on a new thread as BackgroundTask kind 3.
                // Any other value only logs a warning.
                AnalyticsRuntime runtime = ( (AnalyticsRuntime ) this.target );
                Eligibility eligibility = runtime.eligibility;
                AnalyticsRuntime.checkReady ( eligibility );
                eligibility.checkOnWorkerThread ( );
                if ( eligibility.getEligibility ( ) == 1 ) {
                    WidthCell cell = runtime.widthCell;
                    AnalyticsRuntime.checkStarted ( cell );
                    BackgroundTask task = new BackgroundTask ( 3 );
                    task.target = cell;
                    new Thread ( task ).start ( );
                    return;
                } else {
                    Logger logger = runtime.logger;
                    AnalyticsRuntime.checkCreated ( logger );
                    logger.warning.log ( "registerTrigger called but app not eligible" );
                    return;
                }
            }
            case 20 : {
                // Kinds 20 and 21 both report load failure code 1. A RemoteException is logged and
                // not rethrown, and a null listener is skipped.
                AdLoadListener listener = ( (AdLoaderTask ) this.target ).loader.listener;
                if ( listener != null ) {
                    try {
                        listener.onAdFailedToLoad ( 1 );
                    } catch ( RemoteException e ) {
                        AdLog.warn ( "Could not notify onAdFailedToLoad event." , e );
                    }
                }
                return;
            }
            case 21 : {
                AdLoadListener listener = ( (AdRequestTask ) this.target ).listener;
                if ( listener != null ) {
                    try {
                        listener.onAdFailedToLoad ( 1 );
                    } catch ( RemoteException e ) {
                        AdLog.warn ( "Could not notify onAdFailedToLoad event." , e );
                    }
                }
                return;
            }
            case 22 : {
                // The callback gets an empty list. A RemoteException is only logged.
                Y9 callback = ( (AdBatchTask ) this.target ).callback;
                if ( callback != null ) {
                    try {
                        callback.O1 ( Collections.emptyList ( ) );
                    } catch ( RemoteException e ) {
                        AdLog.warn ( "Could not notify onComplete event." , e );
                    }
                }
                return;
            }
            case 23 : {
                // This branch tolerates a null target and returns quietly instead of throwing.
                bd remote = ( bd ) this.target;
                if ( remote == null ) return;
                try {
                    remote.F ( 1 );
                } catch ( RemoteException e ) {
                    AdLog.error ( "#007 Could not call remote method." , e );
                }
                return;
            }
            case 24 : {
                // Applies a batch to disk in three phases: it builds removal ops (type 3) then
                // write ops (type 2), performs them in that order, and only then posts a change
                // notice per key.
                StorageBatch batch = ( (StorageBatch ) this.target );
                batch.getClass ( );
                LinkedList ops = new LinkedList<> ( );
                LinkedList removals = new LinkedList<> ( );
                // Removals are queued before writes, so a key both removed and set ends up
                // written. Order within each group follows hash-set iteration.
                for ( String key : (HashSet<String> ) batch.removedKeys ) {
                    // Removal ops carry the shared EMPTY array because their data is never read.
                    byte[] empty = StorageOp.EMPTY;
                    removals.add ( new StorageOp ( 3 , key , empty ) );
                }
                ops.addAll ( removals );
                HashMap values = batch.values;
                Set keys = values.keySet ( );
                LinkedList writes = new LinkedList<> ( );
                for ( String key : (Set<String> ) keys ) {
                    // Each value is serialized now, so the write uses its contents at the time the
                    // batch runs.
                    byte[] bytes = ( (StoredValue ) values.get ( key ) ).toBytes ( );
                    writes.add ( new StorageOp ( 2 , key , bytes ) );
                }
                ops.addAll ( writes );
                StorageWriter writer = batch.writer;
                writer.getClass ( );
                for ( StorageOp op : (LinkedList<StorageOp> ) ops ) {
                    int type = op.type;
                    // The encoded key names both the data file and its .bak backup.
                    String fileName = ( (KeyEncoder ) writer.keyEncoder ).encode ( op.key );
                    StorageDirs dirs = ( (StorageDirs ) writer.dirs );
                    File dataDir = dirs.dataDir;
                    if ( type == 2 ) {
                        // encrypt the value, then write it through a mapped file while a backup of the old file exists
                        CipherParams params = ( (CipherParams ) writer.cipherParams );
                        byte[] plain = op.data;
                        byte[] encrypted;
                        try {
                            byte[] keyBytes = ( (byte[] ) params.key );
                            SecretKeySpec keySpec = new SecretKeySpec ( keyBytes , "AES" );
                            byte[] ivBytes = (byte[] ) params.iv;
                            IvParameterSpec ivSpec = new IvParameterSpec ( ivBytes );
                            // Mode 1 is Cipher.ENCRYPT_MODE. PKCS5 padding rounds the output up to
                            // a multiple of 16 bytes, so 20 plain bytes become 32.
                            Cipher cipher = Cipher.getInstance ( "AES/CBC/PKCS5PADDING" );
                            cipher.init ( 1 , keySpec , ivSpec );
                            encrypted = cipher.doFinal ( plain );
                        } catch ( Exception e ) {
                            // Any crypto failure aborts the rest of the batch. Ops already applied
                            // stay on disk, and no notices are posted.
                            throw new StorageException ( e );
                        }
                        if ( encrypted.length == 0 ) throw new StorageException ( fileName.concat ( " key's value is zero bytes for saving" ) );
                        File file = new File ( dataDir , fileName );
                        File backup = new File ( dirs.backupDir , fileName.concat ( ".bak" ) );
                        // The old file moves to the backup directory, replacing any older backup,
                        // so its contents survive until the new write completes.
                        if ( file.exists ( ) ) {
                            if ( backup.exists ( ) ) backup.delete ( );
                            file.renameTo ( backup );
                        }
                        RandomAccessFile randomAccessFile = null;
                        FileChannel channel = null;
                        try {
                            randomAccessFile = new RandomAccessFile ( file , "rw" );
                            // Truncating first makes the file length equal the mapped region once
                            // map() grows it to encrypted.length.
                            randomAccessFile.setLength ( 0 );
                            channel = randomAccessFile.getChannel ( );
                            MappedByteBuffer buffer = channel.map ( FileChannel.MapMode.READ_WRITE , 0L , ( long ) encrypted.length );
                            buffer.put ( encrypted );
                            channel.write ( buffer );
                            // Forces the mapped bytes out to the storage device before the backup
                            // is removed.
                            buffer.force ( );
                        } catch ( Exception e ) {
                            throw new StorageException ( e );
                        } finally {
                            // Close failures are ignored, so a write that reached force() still
                            // counts as done.
                            try {
                                if ( randomAccessFile != null ) {
                                    randomAccessFile.close ( );
                                }
                                if ( channel != null ) {
                                    channel.close ( );
                                }
                            } catch ( Exception ignored ) {
                            }
                        }
                        // Only reached after a successful write. A thrown StorageException skips
                        // this line and leaves the backup in place.
                        if ( backup.exists ( ) ) backup.delete ( );
                    }
                    if ( type == 3 ) {
                        try {
                            File file = new File ( dataDir , fileName );
                            // A missing file is treated as already removed and moves on to the
                            // next op. The result of delete() is not checked.
                            if ( ! file.exists ( ) ) {
                                continue;
                            }
                            file.delete ( );
                        } catch ( Exception e ) {
                            throw new StorageException ( e );
                        }
                    }
                }
                // Notices are posted only after every disk op succeeded, in op order with removals
                // first. Each op posts IndexedTask kind 18 with its key.
                for ( StorageOp op : (LinkedList<StorageOp> ) ops ) {
                    String key = op.key;
                    ValueHolder notifier = batch.notifier;
                    int type = op.type;
                    if ( type == 3 ) {
                        ( (Handler ) notifier.value ).post ( new IndexedTask ( notifier , 18 , key ) );
                    }
                    if ( type == 2 ) {
                        ( (Handler ) notifier.value ).post ( new IndexedTask ( notifier , 18 , key ) );
                    }
                }
                return;
            }
            case 25 : {
                // Fades the scrollbar out. A running animation (state 1) is cancelled first, state
                // 2 proceeds, and any other state returns unchanged.
                ScrollbarFader fader = ( (ScrollbarFader ) this.target );
                int animationState = fader.animationState;
                ValueAnimator fadeAnimator = fader.fadeAnimator;
                if ( animationState != 1 ) {
                    if ( animationState != 2 ) return;
                } else fadeAnimator.cancel ( );
                fader.animationState = 3;
                // The fade starts from the current animated value. For example, 0.6 animates to 0
                // over 500 ms, with the state set to 3.
                Float animatedValue = ( Float ) fadeAnimator.getAnimatedValue ( );
                float currentValue = animatedValue.floatValue ( );
                fadeAnimator.setFloatValues ( new float[] { currentValue , 0.0f } );
                fadeAnimator.setDuration ( ( long ) 500 );
                fadeAnimator.start ( );
                return;
            }
            case 26 : {
                // Runs the item animator's pending batches. Removals start at once, moves and
                // changes wait removeDuration if anything is being removed, and additions wait for
                // all of them.
                RecyclerView recyclerView = ( (RecyclerView ) this.target );
                RecyclerView.ItemAnimator itemAnimator = recyclerView.c0;
                if ( itemAnimator != null ) {
                    DefaultAnimator animator = ( ( DefaultAnimator ) itemAnimator );
                    ArrayList pendingRemovals = animator.pendingRemovals;
                    boolean noRemovals = pendingRemovals.isEmpty ( );
                    ArrayList pendingMoves = animator.pendingMoves;
                    boolean noMoves = pendingMoves.isEmpty ( );
                    ArrayList pendingChanges = animator.pendingChanges;
                    boolean noChanges = pendingChanges.isEmpty ( );
                    ArrayList pendingAdditions = animator.pendingAdditions;
                    boolean noAdditions = pendingAdditions.isEmpty ( );
                    if ( ! noRemovals || ! noMoves || ! noAdditions || ! noChanges ) {
                        Iterator iterator = pendingRemovals.iterator ( );
                        while ( iterator.hasNext ( ) ) {
                            ItemHolder holder = ( (ItemHolder ) iterator.next ( ) );
                            View itemView = holder.itemView;
                            ViewPropertyAnimator viewAnimator = itemView.animate ( );
                            // The holder is recorded as animating before the animation starts, so
                            // the end listener can find and remove it.
                            animator.removeAnimations.add ( holder );
                            viewAnimator.setDuration ( animator.removeDuration )
                                    .alpha ( 0.0f )
                                    .setListener ( new RemoveListener ( animator , holder , viewAnimator , itemView ) )
                                    .start ( );
                        }
                        pendingRemovals.clear ( );
                        long removeDuration = animator.removeDuration;
                        if ( ! noMoves ) {
                            // The pending list is copied and cleared, so requests arriving during
                            // the delay form a new batch. The copy is kept in movesList.
                            ArrayList moves = new ArrayList<> ( );
                            moves.addAll ( pendingMoves );
                            animator.movesList.add ( moves );
                            pendingMoves.clear ( );
                            PendingRunner mover = new PendingRunner ( animator , moves , 0 );
                            if ( ! noRemovals ) {
                                // Delayed runners are posted on the first item's view in the
                                // batch.
                                View view = ( (MoveInfo ) moves.get ( 0 ) ).holder.itemView;
                                WeakHashMap tags = ViewSupport.tags;
                                view.postOnAnimationDelayed ( mover , removeDuration );
                            } else mover.run ( );
                        }
                        if ( ! noChanges ) {
                            ArrayList changes = new ArrayList<> ( );
                            changes.addAll ( pendingChanges );
                            animator.changesList.add ( changes );
                            pendingChanges.clear ( );
                            PendingRunner changer = new PendingRunner ( animator , changes , 1 );
                            if ( ! noRemovals ) {
                                View view = ( (ChangeInfo ) changes.get ( 0 ) ).holder.itemView;
                                WeakHashMap tags = ViewSupport.tags;
                                view.postOnAnimationDelayed ( changer , removeDuration );
                            } else changer.run ( );
                        }
                        if ( ! noAdditions ) {
                            ArrayList additions = new ArrayList<> ( );
                            additions.addAll ( pendingAdditions );
                            animator.additionsList.add ( additions );
                            pendingAdditions.clear ( );
                            PendingRunner adder = new PendingRunner ( animator , additions , 2 );
                            if ( noRemovals && noMoves && noChanges ) adder.run ( );
                            else {
                                // For example, removeDuration 120 with pending moves of 250 and no
                                // changes starts additions at 120+250=370 ms.
                                long removeDelay = noRemovals ? 0L : removeDuration;
                                long delay = Math.max ( ! noMoves ? animator.moveDuration : 0L , ! noChanges ? animator.changeDuration : 0L ) + removeDelay;
                                View view = ( (ItemHolder ) additions.get ( 0 ) ).itemView;
                                WeakHashMap tags = ViewSupport.tags;
                                view.postOnAnimationDelayed ( adder , delay );
                            }
                        }
                    }
                }
                // Cleared whether or not any animation ran, including when there is no item
                // animator.
                recyclerView.z0_3 = false;
                return;
            }
            case 27 :
                ( (StaggeredGridLayoutManager ) this.target ).t0 ( );
                return;
            case 28 :
                notifyTaskListener ( );
                return;
            default : {
                // Handles every kind not listed above. It clears the pending action and then
                // refreshes the view's drawable state.
                StateView stateView = (StateView ) this.target;
                stateView.pendingAction = null;
                stateView.drawableStateChanged ( );
                return;
            }
        }
    }
}
