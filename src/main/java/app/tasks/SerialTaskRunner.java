package app.tasks;

import java.util.LinkedList;

// Runs queued tasks one after another on a single background thread.
public final class SerialTaskRunner {

    private static SerialTaskRunner instance = new SerialTaskRunner();
    public static SerialTaskRunner getInstance() {return instance;}

    Thread thread = null;

    LinkedList<Runnable> tasks = new LinkedList<Runnable>();
    public final synchronized void enqueue(Runnable runnable) {
        tasks.add(runnable);
        // A worker starts only when none is running; that worker keeps taking tasks until the
        // queue is empty.
        if (thread == null) {
            thread = new Thread(new TaskWorker(this));
            thread.start();
        }
    }
}
