package com.mirator.proPhotoEditor.utilities.OverlayView.GLView;

public class SignalingRunnable implements Runnable {
	public final Object lock;
	public final Runnable task;
	// Set under the lock once the task has run, so a waiter that comes late does not wait.
	public boolean done;
	
	public SignalingRunnable(EditorRenderer renderer, Runnable task, Object lock) {
		this.task = task;
		this.lock = lock;
	}
	
	/**
	 * Notifies only after the task has finished, so a waiter wakes to its results.
	 */
	@Override
	public void run() {
		task.run();
		
		synchronized (lock) {
			done = true;
			lock.notifyAll();
		}
	}
}
