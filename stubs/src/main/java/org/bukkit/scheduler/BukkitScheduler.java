// Stand-in for org.bukkit.scheduler.BukkitScheduler: synchronous tasks run on the server's tick (ids from 1),
// asynchronous ones on a thread of their own.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private int nextId = 1;
    private long tick;

    private static class Task {
        private final Runnable runnable;
        private long due;
        private final long period;

        private Task(Runnable runnable, long due, long period) {
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }

    private int schedule(Runnable task, long delay, long period) {
        int id = nextId++;
        tasks.put(id, new Task(task, tick + Math.max(1, delay), period));
        return id;
    }

    /**
     * The plugin argument is ignored by every public method here, so a null or disabled plugin is
     * accepted, whereas the real server scheduler rejects both with an exception.
     */
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
        return schedule(task, 0, 0);
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return schedule(task, delay, 0);
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, Math.max(1, period));
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        int id = nextId++;
        new Thread(task, "Async task #" + id).start();
        return () -> id;
    }

    /** runs the tasks that are due on this tick */
    public void tick() {
        tick++;
        for (Integer id : new ArrayList<>(tasks.keySet())) {
            Task task = tasks.get(id);
            if (task == null || task.due > tick) continue;
            if (task.period > 0) task.due += task.period;
            else cancelTask(id);
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                System.out.println("Task #" + id + " generated an exception");
                e.printStackTrace(System.out);
            }
        }
    }
}
