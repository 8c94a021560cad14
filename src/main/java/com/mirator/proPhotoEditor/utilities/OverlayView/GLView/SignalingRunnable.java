package com.mirator.proPhotoEditor.utilities.OverlayView.GLView;

public class SignalingRunnable implements Runnable {
	public final Object lock;
	public final Runnable task;
	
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
			lock.notifyAll();
		}
	}
}
