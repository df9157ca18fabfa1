/*
 * Runs doInBackground on a shared pool of five threads. It delivers onPreExecute and onPostExecute
 * on the main thread through MainHandler messages 16 and 17, each carrying a ResultHolder that
 * points back at the task. The FutureTask is built once in the constructor, so the work runs once
 * per instance: a repeated execute posts onPreExecute again, but the finished FutureTask does not
 * rerun.
 */
package ipush.core.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public abstract class BackgroundTask<T, R> {

    public Handler handler;

    public WorkerCallable worker;

    public FutureTask<R> future;

    public T[] params;

    public BackgroundTask() {
        handler = new MainHandler();
        // The params passed here are still null; call() reads BackgroundTask.this.params, which
        // execute sets before submitting the future.
        worker = new WorkerCallable(params);
        future = new FutureTask<>(worker);
    }

    public static final Executor EXECUTOR = Executors.newFixedThreadPool(5);

    public void execute(T... params) {
        this.params = params;
        // The pre-execute message is only enqueued, so onPreExecute may run after doInBackground
        // has already started on the pool.
        Message msg = Message.obtain(handler);
        msg.what = 16;
        msg.obj = new ResultHolder<>(BackgroundTask.this, null);
        msg.sendToTarget();
        EXECUTOR.execute(future);
    }

    public abstract void onPreExecute();
    public abstract R doInBackground(T... params);
    public abstract void onPostExecute(R result);

    public class WorkerCallable implements Callable<R> {

        public WorkerCallable(T... params) {
            this.params = params;
        }

        @Override
        public R call() {
            R result = null;
            try {
                result = doInBackground(BackgroundTask.this.params);
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            } finally {
                // This sits in finally, so onPostExecute runs even after an exception, receiving
                // null as the result.
                Message msg = Message.obtain(handler);
                msg.what = 17;
                msg.obj = new ResultHolder<>(BackgroundTask.this, result);
                msg.sendToTarget();
            }
            return result;
        }

        public final T[] params;
    }

    public static class MainHandler extends Handler {

        public MainHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 16 and 17 are the only ones handled; any other code is ignored.
            ResultHolder holder = (ResultHolder) msg.obj;
            switch (msg.what) {
                // 执行前
                case 16: {
                    holder.task.onPreExecute();
                    break;
                }
                // 执行完成
                case 17: {
                    holder.task.onPostExecute(holder.data);
                    break;
                }
            }
        }
    }

    public static class ResultHolder<D> {

        public BackgroundTask task;

        public D data;

        public ResultHolder(BackgroundTask task, D data) {
            this.task = task;
            this.data = data;
        }

    }



}
