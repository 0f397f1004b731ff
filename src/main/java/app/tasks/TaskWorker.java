/*
 * Drains the runner's shared task queue oldest-first on one thread, holding the runner's lock only
 * to take each task, and clears the runner's thread field when the queue empties so the next
 * enqueue starts a fresh worker.
 */
package app.tasks;

final class TaskWorker implements Runnable {

    final SerialTaskRunner runner;
    TaskWorker(SerialTaskRunner r) {
        runner = r;
    }

        @Override
        public final void run() {
            try {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
                while(true) {
                    Runnable task;
                    synchronized (runner) {
                        // The empty check and the reset happen under the same lock that enqueue
                        // holds, so a newly added task is always seen by this loop or by a newly
                        // started worker.
                        if (runner.tasks.isEmpty()) {runner.thread = null; return;}
                        task = runner.tasks.get(0);
                        runner.tasks.remove(0);
                    }
                    // Runs outside the lock so enqueue is not blocked meanwhile.
                    if (task != null) task.run();
                }
            } catch (Exception e) {

            } finally {
                // Lets the next enqueue start a new worker thread.
                synchronized (runner) {if (runner.thread == Thread.currentThread()) runner.thread = null;}
            }
        }
    }
