/*
 * Lets a java.util.Timer run any Runnable; a null runnable makes each run do nothing.
 */
package oss.upload;

import java.util.TimerTask;

public class RunnableTimerTask extends TimerTask {

    public final Runnable task;

    public RunnableTimerTask(Runnable task){
        this.task = task;
    }

    @Override
    public void run() {
        if (task != null) task.run();
    }
}
