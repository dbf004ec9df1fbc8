/*
 * Serves as one adapter for many unrelated callback interfaces, where each instance stores an
 * integer kind and a single target object that its methods cast to the type they need. A
 * constructor fixes the kind and builds or stores the target, such as an executor, a migration
 * map, a consent map, a settings file or a provider client. Each interface method then works only
 * on the target shape it expects, so only the methods that match the constructor used can be
 * called on an instance; any other method fails with a ClassCastException. Some behaviour depends
 * on the kind, such as create and toString, while getSharedInstance keeps one lazily built
 * analytics-backed instance in a static field.
 */
package app.wiring;

import androidx.core.content.ContextCompat;

import viewcompat.InsetsBuilderApi20;
import viewcompat.InsetsBuilder;
import viewcompat.InsetsBuilderApi30;
import viewcompat.InsetsCompat;
import viewcompat.InsetsHolder;
import viewcompat.InsetsListener;
import viewcompat.InsetsPropagator;
import viewcompat.InsetsBuilderApi29;
import viewcompat.ViewCompatStore;
import viewcompat.ViewInsetsApi23;
import viewcompat.ViewInsetsHelper;

import deferred.DeferredTask;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.w_2;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.ads.Fs;
import com.google.android.gms.internal.ads.eb;
import com.google.android.gms.internal.ads.fk;
import com.google.android.gms.internal.ads.rd;
import com.google.android.gms.internal.ads.tt;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.play_billing.o0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import analyticsevents.Constants;

import api.StatusException;

import appset.ClientHolder;

import boundary.BoundaryHelper;

import callbacks.MenuPresenter;
import callbacks.WorkerThreadFactory;

import clients.Controller;
import clients.EditTextHelper;

import collect.FixedList;

import components.ApplicationComponent;
import components.Arc;
import components.ComponentNode;
import components.ComponentWrapper;
import components.EventBridge;

import connector.ConnectorImpl;

import crashreport.CrashCallable;
import crashreport.CrashController;
import crashreport.StreamUtils;

import androidx.appcompat.app.AppCompatDelegateImpl;

import diagnostics.DiagnosticsCallback;

import filestore.FileStore;

import functions.UnaryFunction;

import futures.CompleterResolver;
import futures.ResultCompleter;

import graphics.EdgeInsets;

import holders.AppHolder;

import inject.Factory;

import instant.InstantAppCheck;

import layout.LayoutCallback;
import layout.LayoutHost;
import layout.LayoutParamsImpl;

import levels.LevelMapper;

import listeners.Listener;

import measurement.ComponentHolder;
import measurement.ConsentListener;
import measurement.ConsentStatus;
import measurement.ConsentType;
import measurement.HostComponent;
import measurement.MeasurementComponent;
import measurement.LogLevelTable;
import measurement.ServiceHost;
import measurement.DiagnosticsHost;

import menu.Dispatcher;
import menu.MenuBuilder;
import menu.MenuEntry;
import menu.MenuViewCallback;
import menu.Record;

import messaging.PortWrapper;

import migrations.SchemaMigration;

import peers.PeerFactory;

import runtime.NullChecks;
import runtime.LambdaBase;

import taskutil.TaskHelpers;

import tasks.AsyncResult;
import tasks.SuccessStep;
import tasks.TaskContinuation;

import webmessage.MessageData;

import widget.FitWindowsHelper;
import widget.MenuCallback;
import widget.MenuHolder;
import widget.ViewUtilsCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.bohush.make.square.puzzle.App;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

// Shared callback holder; `kind` selects which behaviour the instance serves.
public final class DispatchHolder implements WebMessageListenerBoundaryInterface, Factory, SuccessStep,
        DiagnosticsCallback, androidx.activity.result.b_2, CompleterResolver, TaskContinuation, Arc, EventBridge,
        InsetsListener, ConsentListener, Listener, MenuCallback, LayoutCallback, MenuViewCallback {
    /**
     * Filled by the first call to getSharedInstance and returned by every later call; nothing in
     * this class clears it.
     */
    public static DispatchHolder cachedInstance;

    /**
     * Chosen by the constructor; create and toString switch on it, and the int constructor uses it
     * to pick the target type.
     */
    public final int kind;

    /**
     * Its type depends on the constructor: for example an ExecutorService, a LinkedHashMap of
     * migrations, an EnumMap of consent states, a File, a ContentProviderClient or a view. Methods
     * cast it without checking it first.
     */
    public Object target;

    /**
     * Leaves target null, so the caller must set it afterwards, as getSharedInstance does.
     */
    public DispatchHolder(int kind, boolean marker) {
        this.kind = kind;
    }

    /**
     * Shares one single-thread executor per map under the "default" key. The first holder built
     * from an empty map creates the pool and stores it in the map, and every later holder built
     * from the same map reuses that pool instead of starting a new thread.
     */
    public DispatchHolder(ConcurrentHashMap map) {
        kind = 1;
        ExecutorService executor;
        if (map.containsKey("default")) {
            executor = (ExecutorService) map.get("default");
        } else {
            // The thread factory gets this holder and 0, so the pool belongs to the holder that
            // created it first.
            executor = Executors.newFixedThreadPool(1, new WorkerThreadFactory(this, 0));
            map.put("default", executor);
        }
        this.target = executor;
    }

    /**
     * The general form: the caller picks the kind and supplies the target that the matching
     * methods will cast.
     */
    public DispatchHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 26 gets an empty AsyncResult and kind 28 gets the LinkedHashMap that addMigrations
     * fills. Every other kind, including 18, gets an empty ConsentType EnumMap for the consent
     * methods.
     */
    public DispatchHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 26:
                target = new AsyncResult();
                return;
            case 28:
                target = new LinkedHashMap<>();
                return;
            default:
                target = new EnumMap<>(ConsentType.class);
                return;
        }
    }

    /**
     * Copies the given entries into a new map, so later puts through this holder leave the
     * caller's map unchanged. Kind 18 makes toString print the consent string.
     */
    public DispatchHolder(EnumMap map) {
        kind = 18;
        EnumMap copy = new EnumMap<>(ConsentType.class);
        target = copy;
        copy.putAll(map);
    }

    /**
     * Kind 5 keeps the database as target once the non-null check has passed.
     */
    public DispatchHolder(WorkDatabase workDatabase) {
        kind = 5;
        NullChecks.checkNotNull(workDatabase, "workDatabase");
        this.target = workDatabase;
    }

    /**
     * Points target at the settings JSON file inside the store's files directory;
     * readCachedSettings reads that file.
     */
    public DispatchHolder(FileStore fileStore) {
        kind = 6;
        target = new File((File) fileStore.filesDir, "com.crashlytics.settings.json");
    }

    /**
     * Kind 8 keeps the function for attach, which calls it with each completer.
     */
    public DispatchHolder(UnaryFunction function) {
        kind = 8;
        target = (LambdaBase) function;
    }

    /**
     * Kind 10 wraps the EditText in a new EditTextHelper and keeps only the helper.
     */
    public DispatchHolder(EditText text) {
        kind = 10;
        target = new EditTextHelper(text);
    }

    /**
     * Kind 3 keeps only the callable, which then() uses to reach the crash controller.
     */
    public DispatchHolder(CrashCallable callable, String name) {
        kind = 3;
        this.target = callable;
    }

    /**
     * The unstable client can be null when no provider matches the URI; query and close both check
     * for null, and close must be called to release the client.
     */
    public DispatchHolder(Context context, Uri uri) {
        kind = 4;
        target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Builds the instance only on the first call. It wraps the FirebaseAnalytics instance for
     * App.context and queues an "app_type" entry with the value "instant" or "installed", picked
     * by InstantAppCheck. Later calls return the cached holder, so the instant check runs once.
     */
    public static DispatchHolder getSharedInstance() {
        if (cachedInstance == null) {
            DispatchHolder instance = new DispatchHolder(29, false);
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(App.context);
            instance.target = analytics;
            if (InstantAppCheck.isInstant(App.context)) {
                h0_2 measurement = analytics.a;
                measurement.f(new k0_2(measurement, null, "app_type", "instant", false, 0));
            } else {
                h0_2 measurement = analytics.a;
                measurement.f(new k0_2(measurement, null, "app_type", "installed", false, 0));
            }

            // Set only after the analytics entry has been queued, so the first caller receives a
            // holder that already has its target.
            cachedInstance = instance;
        }
        return cachedInstance;
    }

    /**
     * Needs the LinkedHashMap target from the kind 28 constructor. Migrations are indexed as
     * startVersion then endVersion, so adding 1→2, 1→3 and 2→3 gives {1: {2, 3}, 2: {3}}, with
     * each inner TreeMap sorted by end version.
     */
    public void addMigrations(SchemaMigration... migrations) {
        NullChecks.checkNotNull(migrations, "migrations");
        for (SchemaMigration migration : migrations) {
            int start = migration.startVersion;
            LinkedHashMap byStart = (LinkedHashMap) target;
            Integer startKey = start;
            Object existing = byStart.get(startKey);
            // Creates the inner map on the first migration seen for this start version; start
            // versions keep their first-insertion order in the outer map.
            if (existing == null) {
                existing = new TreeMap<>();
                byStart.put(startKey, existing);
            }
            TreeMap targetMap = (TreeMap) existing;
            int end = migration.endVersion;
            // When a second migration has the same start and end, a warning is logged and the
            // later one replaces the earlier one.
            if (targetMap.containsKey(end)) {
                Log.w("ROOM", "Overriding migration " + targetMap.get(Integer.valueOf(end)) + " with " + migration);
            }
            targetMap.put(end, migration);
        }
    }

    @Override
    public Object create() {
        // Kind 14 wraps the parent of the target ComponentNode; every other kind treats target as
        // an AppHolder and builds an ApplicationComponent from its application.
        switch (kind) {
            case 14: {
                return new ComponentWrapper((ComponentNode) ((ComponentNode) target).parent);
            }
            default: {
                Application application = (Application) ((AppHolder) target).application;
                return new ApplicationComponent(application);
            }
        }
    }

    @Override
    public Object attach(ResultCompleter completer) {
        // Passes the completer to the function stored by the kind 8 constructor and returns
        // whatever the function returns.
        return ((UnaryFunction) (LambdaBase) target).invoke(completer);
    }


    /**
     * Uses the FirebaseAnalytics target, so it only works on the shared instance. Empty or null
     * values are skipped: ("level_end", "level", "") queues the event with an empty, non-null
     * Bundle.
     */
    public void logEventWithParam(String eventName, String paramName, String paramValue) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(paramName, paramValue);

        Bundle bundle = null;
        if (params.size() > 0) {
            bundle = new Bundle();
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (!TextUtils.isEmpty(value)) {
                    bundle.putString(key, value);
                }
            }
        }
        // The event is queued as a k0_2 entry with a null origin and the built Bundle.
        h0_2 measurement = ((FirebaseAnalytics) target).a;
        measurement.f(new k0_2(measurement, null, eventName, bundle, false, 2));
    }

    @Override
    public boolean onItemSelected(MenuBuilder paramMenuBuilder, MenuItem paramMenuItem) {
        // Takes the target ActionMenuView's field P; when it is null there is nothing to ask and
        // the result is false.
        MenuHolder menuHolder = ((ActionMenuView) target).P;
        if (menuHolder != null) {
            // Walks the toolbar's CopyOnWriteArrayList and returns true at the first entry whose
            // check passes; an empty list gives false.
            Iterator iterator = ((CopyOnWriteArrayList) ((Toolbar) ((PortWrapper) menuHolder).delegate).W.s).iterator();
            while (true) {
                if (!iterator.hasNext()) return false;
                if (((w_2) iterator.next()).a.o()) return true;
            }
        }

        return false;
    }

    @Override
    public void g(Object o) {
        // Handles the result returned to the billing proxy activity that is the target.
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) o;
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) target;

        Intent data = result.r;
        // The billing response code is read from the returned Intent; a null Intent is passed on
        // as it is.
        int billingResponseCode = o0_2.c(data, "ProxyBillingActivityV2").a;
        ResultReceiver receiver = activity.K;
        // Forwards the code and the intent's extras (or null) to the activity's ResultReceiver
        // only when one is set.
        if (receiver != null) {
            receiver.send(billingResponseCode, data == null ? null : data.getExtras());
        }
        // Logs any outcome except RESULT_OK together with response code 0; either way, the
        // activity is finished afterwards.
        if (result.q != Activity.RESULT_OK || billingResponseCode != 0) {
            o0_2.f("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + result.q +
                    " and billing's responseCode: " + billingResponseCode);
        }
        activity.finish();
    }

    @Override
    public String[] getSupportedFeatures() {
        // These feature names are what this listener reports to the WebView boundary as supported.
        String[] features = { "WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER" };
        return features;
    }

    // Posts the hover action for the entry that follows the hovered menu.
    @Override
    public void onItemHoverEnter(MenuBuilder paramMenuBuilder, MenuEntry paramMenuItem) {
        Dispatcher dispatcher = (Dispatcher) target;
        Handler handler = dispatcher.handler;
        Record next = null;
        // Clears every pending hover callback, whatever its token, before a new one can be
        // scheduled.
        handler.removeCallbacksAndMessages(null);
        ArrayList list = dispatcher.items;
        int size = list.size();
        int index = 0;
        // Linear search for the record whose token is the hovered menu; if no record matches,
        // index becomes -1 and nothing is posted.
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (paramMenuBuilder == ((Record) list.get(index)).token) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return;
        }
        // The entry after the match becomes next; for items [A, B, C], hovering B gives C, and
        // hovering C leaves next as null.
        index++;
        if (index < list.size())
            next = (Record) list.get(index);
        // Uses the menu as the message token and runs 200 ms after now on the uptime clock, so
        // onItemHoverExit can cancel it by that token.
        dispatcher.handler.postAtTime(new DeferredTask(this, next, paramMenuItem, paramMenuBuilder, 8), paramMenuBuilder, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public void onItemHoverExit(MenuBuilder paramMenuBuilder, MenuEntry paramMenuItem) {
        ((Dispatcher) target).handler.removeCallbacksAndMessages(paramMenuBuilder);
    }

    @Override
    public void onEvent(Bundle bundle) {
        // Needs the ConnectorImpl target, whose source holds the measurement object the event is
        // queued on.
        ConnectorImpl connector = (ConnectorImpl) target;
        // Does nothing when "clx" is among the user property names.
        if (!Constants.USER_PROPERTY_NAMES.contains("clx")) {
            boolean eventDrivenFound = Constants.EVENT_NAMES.contains("_ae");
            int j = 0;

            // j ends as 1 only when "_ae" is not in EVENT_NAMES and the bundle has none of the
            // AD_EVENT_PARAMS keys. One matching key sets j to 1, and the XOR then turns it back
            // to 0.
            if (!eventDrivenFound) {
                FixedList numericValueParams = Constants.AD_EVENT_PARAMS;
                int k = numericValueParams.size();
                for (int i = 0; i < k; i++) {
                    String param = (String) numericValueParams.get(i);
                    if (bundle.containsKey(param)) {
                        j = 1;
                        break;
                    }
                }
                j = 1 ^ j;
            }
            if (j != 0) {
                // Marks the bundle with "_r" = 1 before it is queued as an "_ae" event with origin
                // "clx".
                bundle.putLong("_r", 1L);
                h0_2 measurement = (h0_2) connector.source.target;
                measurement.f(new k0_2(measurement, "clx", "_ae", bundle, true, 2));
            }
        }
    }

    // Retries transient failures with the second client and turns the others into failed results.
    @Override
    public Object continueWith(AsyncResult task) {
        Controller controller = (Controller) target;
        // Successful and cancelled tasks are returned unchanged, and so are failures whose
        // exception is not a StatusException.
        if (!task.isSuccessful() && !task.cancelled) {
            Exception exception = task.getException();
            if (exception instanceof StatusException) {

                int statusCode = ((StatusException) exception).status.statusCode;
                // Codes 43001, 43002, 43003 and 17 go to the else branch and start a new request.
                // Code 43000 becomes an internal-error failure and 15 a timeout failure. Any other
                // code, for example 8, falls through and returns the original task.
                if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                    if (statusCode == 43000) {
                        Exception appSetIdException = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                        AsyncResult task2 = new AsyncResult();
                        task2.setException(appSetIdException);
                        return task2;
                    }
                    if (statusCode == 15) {
                        Exception appSetIdException = new Exception("The operation to get app set ID timed out. Please try again later.");
                        AsyncResult task2 = new AsyncResult();
                        task2.setException(appSetIdException);
                        return task2;
                    }
                }
                else {
                    // The returned task replaces the failed one, so the caller continues with the
                    // result of the new request.
                    AsyncResult task2 = ((ClientHolder) controller.client).requestInfo();
                    return task2;
                }
            }
        }
        return task;
    }

    @Override
    public AsyncResult then(Object appSettings) {
        AsyncResult result;
        // With null settings no reports are sent, and the returned task completes with a null
        // result.
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            result = TaskHelpers.forResult(null);
        } else {
            CrashCallable callable = (CrashCallable) target;
            AsyncResult pending = CrashController.processPending(callable.controller);
            CrashController controller = callable.controller;
            // The combined task completes once both processing the pending reports and sending the
            // reports on the common executor have finished.
            result = TaskHelpers.whenAll((List) Arrays.asList(new AsyncResult[]{pending,
                    controller.reportManager.sendReports(null, controller.executors.common)}));
        }
        return result;
    }

    @Override
    public void logEvent(String paramString1, String paramString2, Bundle paramBundle) {
        // An empty or null app id stops the event here; a warning is written only when the host
        // already has a component holder.
        if (TextUtils.isEmpty(paramString1)) {
            ComponentHolder holder = ((ServiceHost) target).component;
            if (holder != null) {
                MeasurementComponent component = holder.measurement;
                // The component is attached before its logger is used.
                ComponentHolder.attach(component);
                component.logger.f(paramString2, "AppId not known when logging event");
            }
            return;
        }
        ((ServiceHost) target).getExecutor().post(new DeferredTask(this, paramString1, paramString2, paramBundle, 7));
    }

    public void logMessage(int loggingLevel, String message, List args, boolean inPrimaryTab, boolean showInConsole) {
        DiagnosticsHost host = (HostComponent) target;
        eb logger;
        // The level is mapped to an index and then looked up in a table. Table value 1 picks the
        // debug logger and 4 the info logger; 2 and 3 each pick one of three loggers from
        // inPrimaryTab and showInConsole; any other value picks the verbose logger.
        switch (LogLevelTable.levelMap[LevelMapper.toIndex(loggingLevel)]) {
            case 1:
                logger = host.getDiagnostics().debugLogger;
                break;
            case 2:
                // inPrimaryTab takes precedence: when it is true, showInConsole is ignored.
                if (inPrimaryTab) {
                    logger = host.getDiagnostics().primaryLogger;
                } else if (!showInConsole) {
                    logger = host.getDiagnostics().silentLogger;
                } else {
                    logger = host.getDiagnostics().logger;
                }
                break;
            case 3:
                if (inPrimaryTab) {
                    logger = host.getDiagnostics().primaryErrorLogger;
                } else if (!showInConsole) {
                    logger = host.getDiagnostics().silentErrorLogger;
                } else {
                    logger = host.getDiagnostics().errorLogger;
                }
                break;
            case 4:
                logger = host.getDiagnostics().infoLogger;
                break;
            default:
                logger = host.getDiagnostics().verboseLogger;
        }

        // The call chosen depends on the argument count: one argument uses f, two use e, three use
        // h. Zero or four and more arguments use g, which gets only the message, so the arguments
        // are dropped.
        int length = args.size();
        if (length == 1) {
            logger.f(args.get(0), message);
        } else if (length == 2) {
            logger.e(args.get(0), args.get(1), message);
        } else if (length != 3) {
            logger.g(message);
        } else {
            logger.h(message, args.get(0), args.get(1),
                    args.get(2));
        }
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient cr = (ContentProviderClient)target;
        // A null client means the provider was not found when the holder was built, so the query
        // returns null.
        if (cr == null)
            return null;
        try {
            // The selection is fixed to "query = ?", so selectionArgs should hold exactly one
            // value, and no sort order or cancellation signal is given.
            return cr.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e_1) {
            Log.w("FontsProvider", "Unable to query the content provider", e_1);
            return null;
        }
    }

    @Override
    public void close() {
        ContentProviderClient cr = (ContentProviderClient)target;
        if (cr != null) {
            // Releases the client acquired in the constructor; after this the holder should not be
            // used for queries.
            cr.release();
        }
    }

    public void removeChildAt(int index) {
        RecyclerView parent = ((RecyclerView)target);
        // getChildAt returns null for an index with no child; then only removeViewAt runs.
        View child = parent.getChildAt(index);
        if (child != null) {
            // The child is passed to RecyclerView.I and its animation is cleared before it is
            // detached from the parent.
            RecyclerView.I(child);
            child.clearAnimation();
        }
        parent.removeViewAt(index);
    }

    // Keeps the status guard view and the action mode margins in sync with the system window insets.
    public InsetsCompat applyWindowInsets(View v, InsetsCompat insets) {
        InsetsCompat result = insets;
        InsetsHolder insetsHolder = insets.impl;
        int oldTop = insetsHolder.getSystemWindowInsets().top;
        AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) target;
        // Starts equal to oldTop and differs only when the code below sets it to 0; only that
        // difference causes the insets to be rebuilt.
        int newTop = insetsHolder.getSystemWindowInsets().top;
        View actionModeView = delegate.actionModeView;
        boolean showStatusGuard;
        // Margin and guard handling only happen when an action mode view exists and uses margin
        // layout params; in every other case the guard is hidden.
        if (actionModeView != null && actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) delegate.actionModeView.getLayoutParams();
            boolean marginsChanged;
            if (delegate.actionModeView.isShown()) {
                // Both scratch rectangles are allocated lazily, together, and reused on later
                // passes.
                if (delegate.tempRect1 == null) {
                    delegate.tempRect1 = new Rect();
                    delegate.tempRect2 = new Rect();
                }
                Rect insetsRect = delegate.tempRect1;
                Rect localInsets = delegate.tempRect2;
                insetsRect.set(insetsHolder.getSystemWindowInsets().left, insetsHolder.getSystemWindowInsets().top,
                        insetsHolder.getSystemWindowInsets().right, insetsHolder.getSystemWindowInsets().bottom);
                ViewGroup subDecor = delegate.subDecor;
                // On API 29 and above the helper computes the fit; below that,
                // View.computeFitSystemWindows is looked up once by reflection and cached in
                // static fields.
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean initialized = ViewUtilsCache.initialized;
                    FitWindowsHelper.computeFitSystemWindows(subDecor, insetsRect, localInsets);
                } else {
                    // The flag is set before the lookup, so a missing method is looked up and
                    // logged only once; after that the method stays null and insetsRect keeps the
                    // raw insets.
                    if (!ViewUtilsCache.initialized) {
                        ViewUtilsCache.initialized = true;
                        try {
                            ViewUtilsCache.computeFitSystemWindowsMethod = View.class
                                    .getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            if (!ViewUtilsCache.computeFitSystemWindowsMethod.isAccessible()) {
                                ViewUtilsCache.computeFitSystemWindowsMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method method = ViewUtilsCache.computeFitSystemWindowsMethod;
                    if (method != null) {
                        try {
                            method.invoke(subDecor, insetsRect, localInsets);
                        } catch (Exception e) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }
                int top = insetsRect.top;
                int left = insetsRect.left;
                int right = insetsRect.right;
                ViewGroup subDecorView = delegate.subDecor;
                WeakHashMap store = ViewCompatStore.weakMap;
                InsetsCompat rootInsets;
                if (Build.VERSION.SDK_INT >= 23) {
                    rootInsets = ViewInsetsApi23.getRootWindowInsets(subDecorView);
                } else {
                    rootInsets = ViewInsetsHelper.getRootWindowInsets(subDecorView);
                }
                // Guard side margins come from the root window insets; when the root insets are
                // null, both margins are 0.
                int guardLeft = rootInsets == null ? 0 : rootInsets.impl.getSystemWindowInsets().left;
                int guardRight = rootInsets == null ? 0 : rootInsets.impl.getSystemWindowInsets().right;
                // The margins are written, and later applied, only if one of the three values
                // changed, so an unchanged pass does not request a layout.
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left
                        && layoutParams.rightMargin == right) {
                    marginsChanged = false;
                } else {
                    layoutParams.topMargin = top;
                    layoutParams.leftMargin = left;
                    layoutParams.rightMargin = right;
                    marginsChanged = true;
                }
                Context context = delegate.context;
                // A guard is created only once the top inset is positive. It is added GONE, with
                // MATCH_PARENT width, a height equal to the top margin and top-left gravity (48 |
                // 3 = 51), and becomes visible at the end.
                if (top > 0 && delegate.statusGuard == null) {
                    delegate.statusGuard = new View(context);
                    delegate.statusGuard.setVisibility(View.GONE);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51);
                    params.leftMargin = guardLeft;
                    params.rightMargin = guardRight;
                    delegate.subDecor.addView(delegate.statusGuard, -1, params);
                } else {
                    View guard = delegate.statusGuard;
                    if (guard != null) {
                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) guard.getLayoutParams();
                        int height = guardParams.height;
                        int topMargin = layoutParams.topMargin;
                        // An existing guard is resized only when its height or side margins differ
                        // from the new values.
                        if (height != topMargin || guardParams.leftMargin != guardLeft || guardParams.rightMargin != guardRight) {
                            guardParams.height = topMargin;
                            guardParams.leftMargin = guardLeft;
                            guardParams.rightMargin = guardRight;
                            delegate.statusGuard.setLayoutParams(guardParams);
                        }
                    }
                }
                View guard = delegate.statusGuard;
                showStatusGuard = guard != null;
                // The background colour is picked only while the guard is not yet visible, based
                // on the window's system UI flags.
                if (showStatusGuard && guard.getVisibility() != View.VISIBLE) {
                    View statusGuard = delegate.statusGuard;
                    // 0x2000: light status bar flag
                    statusGuard.setBackgroundColor((statusGuard.getWindowSystemUiVisibility() & 0x2000) != 0
                            ? ContextCompat.getColor(context, 2131099654) : ContextCompat.getColor(context, 2131099653));
                }
                // With a visible guard and no overlay mode, the top inset is taken by the guard.
                // For example, a top of 63 becomes 0 in the insets passed on, while left, right
                // and bottom stay the same.
                if (!delegate.overlayActionMode && showStatusGuard) {
                    newTop = 0;
                }
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                showStatusGuard = false;
                marginsChanged = true;
            } else {
                showStatusGuard = false;
                marginsChanged = false;
            }
            if (marginsChanged) {
                delegate.actionModeView.setLayoutParams(layoutParams);
            }
        } else {
            showStatusGuard = false;
        }
        View statusGuard = delegate.statusGuard;
        if (statusGuard != null) {
            // Applied on every pass, so the guard is shown only when the branch above found a
            // shown action mode view and a guard.
            statusGuard.setVisibility(showStatusGuard ? View.VISIBLE : View.GONE);
        }
        if (oldTop != newTop) {
            int left = insetsHolder.getSystemWindowInsets().left;
            int right = insetsHolder.getSystemWindowInsets().right;
            int bottom = insetsHolder.getSystemWindowInsets().bottom;
            int sdk = Build.VERSION.SDK_INT;
            InsetsBuilder builder;
            // The builder is picked by SDK level (30, 29, or older) and starts from the incoming
            // insets, so only the system window insets change.
            if (sdk >= 30) {
                builder = new InsetsBuilderApi30(insets);
            } else if (sdk >= 29) {
                builder = new InsetsBuilderApi29(insets);
            } else {
                builder = new InsetsBuilderApi20(insets);
            }
            builder.setSystemWindowInsets(EdgeInsets.of(left, newTop, right, bottom));
            result = builder.build();
        }
        WeakHashMap weakMap = ViewCompatStore.weakMap;
        // Runs on every pass; when the view returns different insets, those replace the result.
        WindowInsets windowInsets = result.toWindowInsets();
        if (windowInsets != null) {
            WindowInsets unconsumed = InsetsPropagator.applyToView(v, windowInsets);
            if (!unconsumed.equals(windowInsets)) {
                result = InsetsCompat.toCompat(unconsumed, v);
            }
        }
        return result;
    }

    public MeasurementComponent createServiceComponent() {
        // Builds a component holder for the target Service with two null arguments and attaches
        // its measurement component before returning it.
        MeasurementComponent component = ComponentHolder.create((Service) target, null, null).measurement;
        ComponentHolder.attach(component);
        return component;
    }

    public void setConsentFromCode(ConsentType consentType, int consentCode) {
        ConsentStatus consentStatus;
        // Maps the numeric code to a status: -30 TCF, -20 and 0 API, -10 MANIFEST, 30
        // INITIALIZATION. Any other code, such as 10 or 5, stores UNSET.
        switch (consentCode){
            case -30:
                consentStatus = ConsentStatus.TCF;
                break;
            case -20:
                consentStatus = ConsentStatus.API;
                break;
            case -10:
                consentStatus = ConsentStatus.MANIFEST;
                break;
            case 0:
                consentStatus = ConsentStatus.API;
                break;
            case 30:
                consentStatus = ConsentStatus.INITIALIZATION;
                break;
            default:
                consentStatus = ConsentStatus.UNSET;
        }
        ((EnumMap)target).put(consentType, consentStatus);
    }

    /**
     * Overwrites any status already stored for the type; this needs the EnumMap target.
     */
    public void putConsentStatus(ConsentType consentType, ConsentStatus consentStatus) {
        ((EnumMap)target).put(consentType, consentStatus);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 18: {
                // Kind 18 prints "1" and then one value for each ConsentType in declaration order,
                // using UNSET for types with no stored status, so the length is always one more
                // than the number of consent types.
                StringBuilder value = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentStatus consentStatus = (ConsentStatus) ((EnumMap) target).get(consentType);
                    if (consentStatus == null) {
                        consentStatus = ConsentStatus.UNSET;
                    }
                    value.append(consentStatus.value);
                }
                return value.toString();
            }
            // Every other kind falls back to the default Object form.
            default: return super.toString();
        }
    }

    // Parent end: total size minus the end padding.
    @Override
    public int getParentEnd() {
        LayoutHost host = (LayoutHost) target;
        // For example, a total space of 1000 with 32 padding gives an end of 968.
        return host.totalSpace - host.getPaddingSpace();
    }

    @Override
    public int getParentStart() {
        // The start is the host's start padding, so child positions are measured against the same
        // padded range that getParentEnd closes.
        return ((LayoutHost)target).getStartPadding();
    }

    // Child top, including its decoration inset and top margin.
    @Override
    public int getChildStart(View view) {
        LayoutParamsImpl params = (LayoutParamsImpl) view.getLayoutParams();
        // For example, a top of 100, an inset top of 8 and a top margin of 4 give 88.
        return view.getTop() - ((LayoutParamsImpl) view.getLayoutParams()).insets.top - params.topMargin;
    }

    // Child bottom, including its decoration inset and bottom margin.
    @Override
    public int getChildEnd(View view) {
        LayoutParamsImpl params = (LayoutParamsImpl) view.getLayoutParams();
        // For example, a bottom of 200, an inset bottom of 8 and a bottom margin of 4 give 212.
        return view.getBottom() + ((LayoutParamsImpl) view.getLayoutParams()).insets.bottom + params.bottomMargin;
    }

    @Override
    public View getChildAt(int position) {
        return ((LayoutHost)target).getChildAt(position);
    }

    // ProfileInstaller
    @Override
    public void onResultReceived(int resultCode, Serializable diagnostics) {
        // Result codes without a case, such as 9, keep the empty string and are logged with it.
        String diagnosticsCode = "";
        switch (resultCode) {
            case 1:
                diagnosticsCode = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                diagnosticsCode = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                diagnosticsCode = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                diagnosticsCode = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                diagnosticsCode = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                diagnosticsCode = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                diagnosticsCode = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                diagnosticsCode = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                diagnosticsCode = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                diagnosticsCode = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors with the diagnostics cast to Throwable; every
        // other code is logged at debug level.
        if (resultCode == 6
                || resultCode == 7
                || resultCode == 8) {
            Log.e("ProfileInstaller", diagnosticsCode, (Throwable) diagnostics);
        } else {
            Log.d("ProfileInstaller", diagnosticsCode);
        }

        ((ProfileInstallReceiver) target).setResultCode(resultCode);
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }
    // ProfileInstaller end


    @Override
    public void onPostMessage(WebView webView, InvocationHandler messageObject, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
        // Each incoming port handler is wrapped in its own PortWrapper, keeping the same order as
        // the message's ports.
        WebMessageBoundaryInterface message = (WebMessageBoundaryInterface) BoundaryHelper.castTo(WebMessageBoundaryInterface.class, messageObject);
        InvocationHandler[] portHandlers = message.getPorts();
        PortWrapper[] ports = new PortWrapper[portHandlers.length];
        for (int i = 0; i < portHandlers.length; i++) {
            PortWrapper port = new PortWrapper();
            port.delegate = (WebMessagePortBoundaryInterface) BoundaryHelper.castTo(WebMessagePortBoundaryInterface.class, portHandlers[i]);
            ports[i] = port;
        }
        MessageData messageData = null;
        // When payloads are supported, type 0 gives string data and type 1 gives a message of type
        // 1. Any other type leaves messageData null, and the message is then ignored.
        if (WebFeatures.payloadFeature.isSupported()) {
            WebMessagePayloadBoundaryInterface payload = (WebMessagePayloadBoundaryInterface) BoundaryHelper.castTo(WebMessagePayloadBoundaryInterface.class, message.getMessagePayload());
            switch (payload.getType()) {
                case 0: {
                    messageData = new MessageData(payload.getAsString());
                    break;
                }
                case 1: {
                    byte[] array = payload.getAsArrayBuffer();
                    messageData = new MessageData();
                    Objects.requireNonNull(array);
                    messageData.data = null;
                    messageData.type = 1;
                    break;
                }
            }
        } else {
            // Without payload support the message's data is always read as a string.
            messageData = new MessageData(message.getData());
        }
        if (messageData != null) {
            IsomorphicObjectBoundaryInterface boundaryInterface = (JsReplyProxyBoundaryInterface) BoundaryHelper.castTo(JsReplyProxyBoundaryInterface.class, replyProxy);
            ReplyProxy receiver = (ReplyProxy) boundaryInterface.getOrCreatePeer(
                    new PeerFactory(boundaryInterface, 8));
            fk adSession = ((fk) target);
            // Only string messages are handled; a type 1 message ends with an
            // IllegalStateException instead of being parsed.
            if (messageData.type != 0) {
                String a2 = messageData.type != 0 ? messageData.type != 1 ? "Unknown" : "ArrayBuffer" : "String";
                throw new IllegalStateException("Wrong data accessor type detected. " + a2 + " expected, but got " + "String");
            }
            try {
                // Expects JSON shaped as {"method": ..., "data": {"adSessionId": ...}}; a missing
                // key throws JSONException and is logged by the catch below.
                JSONObject jSONObject = new JSONObject(messageData.data);
                String method = jSONObject.getString("method");
                String adSessionId = jSONObject.getJSONObject("data").getString("adSessionId");
                boolean equals = method.equals("startSession");
                rd service = (rd) adSession.r;
                // "startSession" hands the id to the service. "finishSession" calls a() on the
                // stored session and removes it, and any other method is ignored.
                if (equals) {
                    rd.u(service, adSessionId);
                    return;
                }
                if (!method.equals("finishSession")) {
                    return;
                }
                Fs session = (Fs) ((HashMap) service.t).get(adSessionId);
                // Finishing an unknown id does nothing.
                if (session != null) {
                    session.a();
                    ((HashMap) service.t).remove(adSessionId);
                }
                return;
            } catch (JSONException e_1) {
                tt.s("Error parsing JS message in JavaScriptSessionService.", e_1);
            }
        }
    }

    @Override
    public void onModeChange(MenuBuilder paramMenuBuilder) {
        MenuPresenter presenter = ((ActionMenuView)target).K;
        // Forwards the mode change only when the ActionMenuView has a presenter set.
        if (presenter != null){
            presenter.onModeChange(paramMenuBuilder);
        }
    }

    public void runHostCallback() {
        ((androidx.fragment.app.p_2) target).t.K();
    }

    /**
     * Reads the file set by the FileStore constructor. It returns null when the file is missing,
     * and also when reading or parsing fails, because object is still null when the exception is
     * caught.
     */
    public JSONObject readCachedSettings() {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        JSONObject object = null;
        FileInputStream stream = null;
        try {
            File file = (File) target;
            // Logs only when verbose logging is enabled for the tag, and returns null before any
            // stream is opened.
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                return null;
            }
            stream = new FileInputStream(file);
            object = new JSONObject(StreamUtils.streamToString(stream));
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            // Runs on every path after the try starts, including the early return and a failed
            // parse, and gets a null stream when none was opened.
            StreamUtils.closeOrLog(stream, "Error while closing settings cache file.");
        }
        return object;
    }
}
