/*
 * Outcome of a task completion update: isPresent is true with the task id and new state on
 * success, and false with a zero id and false state on failure.
 */
package com.fenvetor.android.app.event;

public final class WFMTaskStateUpdatedEvent {

	public boolean present;
	public final long taskId;
	public final boolean completed;


	public WFMTaskStateUpdatedEvent(long taskId, long jobId, boolean completed) {
		this.present = true;
		this.taskId = taskId;
		this.completed = completed;
	}

	public WFMTaskStateUpdatedEvent() {
		this.present = false;
		taskId = 0L;
		completed = false;
	}

	public long getTaskId() {
		return taskId;
	}

	public boolean isCompleted() {
		return completed;
	}

	public boolean isPresent() {return present;}
}
