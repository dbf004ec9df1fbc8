/*
 * Runs one of several deferred tasks chosen by kind, casting owner, arg and arg2 to the types that
 * branch needs. Kind 0 finishes a work run: it waits on a future for a reschedule flag, then under
 * the processor's lock drops the runner if it is still registered and notifies the listeners. Kind
 * 1 starts emoji font loading on a given executor. Kind 2, and any other value, resolve a pair of
 * picked cells in a 4x4 memory grid and start a closing animation once every cell is matched.
 */
package app.tasks;

import android.animation.ValueAnimator;

import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

import app.anim.AnimEndListener;
import app.emoji.FontConfigFactory;
import app.futures.BaseFuture;
import app.futures.ResultFuture;
import app.puzzle.AnimatorUpdateHandler;
import app.puzzle.PairMemoryView;
import app.puzzle.PathCell;
import app.puzzle.ShapeCell2;
import app.puzzle.ShapeMemoryView;
import app.support.WorkSpecIds;
import app.transport.EmojiFontLoader;
import app.work.LoaderCallback;
import app.work.WorkLogger;
import app.workmodel.WorkId;

/**
 * Runnable whose work is selected by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run: 0, 1 and 2 are handled explicitly, and every other value falls to
     * the ShapeMemoryView branch.
     */
    public final int kind;
    /**
     * This is the object each branch acts on. It and both args are cast to the types that kind
     * expects, so a mismatch fails with ClassCastException only when run executes.
     */
    public final Object owner;

    public final Object arg;

    public final Object arg2;

    /**
     * Unlike TaskRunnable, kind is the last argument here.
     */
    public DispatchRunnable(final Object owner, final Object arg, final Object arg2, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
        this.arg2 = arg2;
    }

    public final void run() {
        switch (this.kind){
            case 1:
                initEmoji();
                break;
            case 0:
                {
                    final WorkProcessor processor = (WorkProcessor) this.owner;
                    final BaseFuture future = (ResultFuture)this.arg;
                    final WorkerRunner runner = (WorkerRunner)this.arg2;


                    // getClass() throws NullPointerException if processor is null, before the
                    // future is waited on.
                    processor.getClass();
                    // If get() fails or is interrupted, reschedule keeps this default of true.
                    boolean reschedule = true;
                    try {
                        // Blocks until the future completes.
                        final boolean booleanValue = (Boolean) future.get();
                        reschedule = booleanValue;
                    }
                    catch (ExecutionException | InterruptedException ex2) {}

                    synchronized (processor.lock) {
                        final WorkId id = WorkSpecIds.toWorkId(runner.workSpec);
                        final String workSpecId = id.workSpecId;
                        // The entry is removed only when the registered runner is this one, so a
                        // different runner stored under the same id stays.
                        if (processor.getRunner(workSpecId) == runner) {
                            processor.removeRunner(workSpecId);
                        }

                        final WorkLogger logger = WorkLogger.get();
                        final String tag = WorkProcessor.TAG;
                        logger.debug(tag, String.format("%s %s executed; reschedule = %s", WorkProcessor.class.getSimpleName(), workSpecId, reschedule));
                        // Listeners are called while processor.lock is still held, each with the
                        // id and the reschedule flag.
                        final Iterator iterator = processor.listeners.iterator();
                        while (iterator.hasNext()) {
                            ((WorkExecutionListener)iterator.next()).onExecuted(id, reschedule);
                        }
                    }
                    break;
                }
            case 2:
                {
                    final PairMemoryView gridView = (PairMemoryView) this.owner;
                    gridView.getClass();
                    final PathCell gridCell = (PathCell) this.arg;
                    final int value = gridCell.value;
                    final PathCell gridCell2 = (PathCell) this.arg2;
                    // Equal values put both cells in state 2; any other pair resets both cells to
                    // state 0.
                    if (value == gridCell2.value) {
                        gridCell.state = 2;
                        gridCell2.state = 2;
                    } else {
                        gridCell.state = 0;
                        gridCell2.state = 0;
                    }
                    // locked is cleared before the completion scan, so the grid accepts picks
                    // again whether or not every cell is matched.
                    gridView.locked = false;
                    int j = 0;
                    // The scan returns at the first cell not in state 2, so only a grid with all
                    // 16 cells in state 2 reaches finished.
                    while (j < 4) {
                        for (int i = 0; i < 4; ++i) {
                            if (gridView.cells[j][i].state != 2) {
                                return;
                            }
                        }
                        ++j;
                    }
                    gridView.finished = true;
                    // Animates inset from its current value down to 0 over 400 ms; codes 8 and 6
                    // are passed to the update and end handlers.
                    final ValueAnimator animator = ValueAnimator.ofFloat(gridView.inset, 0.0f).setDuration(400L);
                    animator.addUpdateListener(new AnimatorUpdateHandler(gridView, 8));
                    animator.addListener(new AnimEndListener(gridView, 6));
                    animator.start();
                    break;
                }
            default:
                {
                    // Applies the same pair resolution as kind 2 to ShapeMemoryView cells, with
                    // handler codes 9 and 7.
                    final ShapeMemoryView gridView2 = (ShapeMemoryView) this.owner;
                    gridView2.getClass();
                    final ShapeCell2 gridCell3 = (ShapeCell2) this.arg;
                    final int value2 = gridCell3.value;
                    final ShapeCell2 gridCell4 = (ShapeCell2) this.arg2;
                    if (value2 == gridCell4.value) {
                        gridCell3.state = 2;
                        gridCell4.state = 2;
                    } else {
                        gridCell3.state = 0;
                        gridCell4.state = 0;
                    }

                    gridView2.locked = false;
                    int j = 0;

                    while (j < 4) {

                        for ( int i = 0; i < 4; ++i) {


                            if (gridView2.cells[j][i].state != 2) {
                                return;
                            }
                        }
                        ++j;
                    }
                    gridView2.finished = true;
                    final ValueAnimator animator = ValueAnimator.ofFloat(gridView2.inset, 0.0f).setDuration(400L);
                    animator.addUpdateListener(new AnimatorUpdateHandler(gridView2, 9));
                    animator.addListener(new AnimEndListener(gridView2, 7));
                    animator.start();
                    break;
                }
        }
    }

    /**
     * Builds a font config from the loader's context. Under the lock on metadataLoader.d it stores
     * the executor in field f, then passes a j_2 built from callback and executor.
     */
    private void initEmoji(){

        final EmojiFontLoader loader = (EmojiFontLoader) this.owner;

        final LoaderCallback callback = (LoaderCallback)this.arg;
        final ThreadPoolExecutor executor = (ThreadPoolExecutor)this.arg2;

        loader.getClass();
        try {
            final androidx.emoji2.text.f_2 f = FontConfigFactory.create(loader.context);
            if (f != null) {
                final androidx.emoji2.text.o_2 metadataLoader = (androidx.emoji2.text.o_2) ((androidx.emoji2.text.h_2)f.b);
                synchronized (metadataLoader.d) {
                    metadataLoader.f = executor;
                }
                ((androidx.emoji2.text.h_2)f.b).a(new androidx.emoji2.text.j_2(callback, executor));
                return;
            }
            // When FontConfigFactory returns null, execution ends here, and the catch below turns
            // this into a load failure.
            throw new RuntimeException("EmojiCompat font provider not available on this device.");
        }
        catch (Throwable e) {

            // Any Throwable is reported to the callback and the executor is shut down. On the
            // success path the executor is left running.
            callback.onLoadFailed(e);
            executor.shutdown();
        }
    }
}
