/*
 * Tests that the shared serial runner runs queued tasks in order, skips null entries, and picks up
 * queued work again after a task throws.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.Semaphore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SerialTaskRunnerTest {

    final SerialTaskRunner runner = SerialTaskRunner.getInstance();
    /**
     * A synchronized list, because tasks append to it from the worker thread.
     */
    final List<String> ran = new Vector<>();

    // Holds the worker until all tasks are queued, then waits for it to end.
    void runHeld(Runnable... tasks) throws InterruptedException {
        Semaphore gate = new Semaphore(0);
        runner.enqueue(gate::acquireUninterruptibly);
        for (Runnable task : tasks) runner.enqueue(task);
        // The worker is read while the gate still holds it, so this is the thread that will run
        // these tasks.
        Thread worker = runner.thread;
        gate.release();
        worker.join();
    }

    @Test
    public void runsInOrderSkipsNullAndResumesAfterThrow() throws InterruptedException {
        runHeld(() -> ran.add("a"), null, () -> ran.add("b"));
        assertEquals(List.of("a", "b"), ran);
        runHeld(() -> { throw new RuntimeException(); }, () -> ran.add("c"));
        // The throw ended that worker before "c" ran, yet "c" stays queued and runs ahead of "d"
        // below.
        assertEquals(List.of("a", "b"), ran);
        runHeld(() -> ran.add("d"));
        assertEquals(List.of("a", "b", "c", "d"), ran);
    }
}
