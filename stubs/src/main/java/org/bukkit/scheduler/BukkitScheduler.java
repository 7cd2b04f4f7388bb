// Stand-in for the Bukkit API: the server's scheduler, whose tasks run on the main thread when it ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.Queue;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private record Task(Runnable runnable, long period, long nextTick) {
	}

	private final Map<Integer, Task> tasks = new TreeMap<>();
	private final Queue<FutureTask<?>> calls = new ConcurrentLinkedQueue<>();
	private int lastId;
	private long currentTick;

	/** A delay or period under one tick counts as one: such a task runs on every tick until cancelled. */
	public synchronized int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		tasks.put(++lastId, new Task(runnable, Math.max(period, 1), currentTick + Math.max(delay, 1)));
		return lastId;
	}

	public synchronized void cancelTask(int id) {
		tasks.remove(id);
	}

	public <T> Future<T> callSyncMethod(JavaPlugin plugin, Callable<T> method) {
		FutureTask<T> call = new FutureTask<>(method);
		calls.add(call);
		return call;
	}

	/** The host's part, on the main thread: runs the tasks that are due, in the order they were scheduled, then the calls waiting. */
	public void tick() {
		for (int id : dueTasks()) {
			Task task;
			synchronized (this) {
				task = tasks.get(id);
				if (task == null) {
					continue;
				}
				tasks.put(id, new Task(task.runnable(), task.period(), currentTick + task.period()));
			}
			task.runnable().run();
		}
		for (FutureTask<?> call; (call = calls.poll()) != null; ) {
			call.run();
		}
	}

	private synchronized Iterable<Integer> dueTasks() {
		currentTick++;
		ArrayList<Integer> due = new ArrayList<>();
		tasks.forEach((id, task) -> {
			if (task.nextTick() <= currentTick) {
				due.add(id);
			}
		});
		return due;
	}
}
