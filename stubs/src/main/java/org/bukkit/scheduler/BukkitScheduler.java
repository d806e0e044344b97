// Stand-in for org.bukkit.scheduler.BukkitScheduler: synchronous tasks run on the server's tick (ids from 1),
// asynchronous ones on a thread of their own.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final Map<Integer, long[]> times = new LinkedHashMap<>();
    private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
    private int nextId = 1;
    private long tick;

    private int schedule(Runnable task, long delay, long period) {
        int id = nextId++;
        times.put(id, new long[] {tick + Math.max(1, delay), period});
        tasks.put(id, task);
        return id;
    }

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
        times.remove(taskId);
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
        for (Integer id : new ArrayList<>(times.keySet())) {
            long[] time = times.get(id);
            if (time == null || time[0] > tick) continue;
            Runnable task = tasks.get(id);
            if (time[1] > 0) time[0] += time[1];
            else cancelTask(id);
            try {
                task.run();
            } catch (RuntimeException e) {
                System.out.println("Task #" + id + " generated an exception");
                e.printStackTrace(System.out);
            }
        }
    }
}
