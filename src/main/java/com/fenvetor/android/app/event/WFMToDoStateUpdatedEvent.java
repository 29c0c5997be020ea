/*
 * Outcome of a to-do completion update: success carries the to-do id and new state with isPresent
 * true, failure leaves id 0, state false and isPresent false.
 */
package com.fenvetor.android.app.event;

public final class WFMToDoStateUpdatedEvent {

	public boolean present;
	public final long todoId;
	public final boolean completed;


	public WFMToDoStateUpdatedEvent(long todoId, long taskId, long jobId, boolean completed) {
		this.present = true;
		this.todoId = todoId;
		this.completed = completed;
	}

	public WFMToDoStateUpdatedEvent() {
		this.present = false;
		todoId = 0L;
		completed = false;
	}

	public long getTodoId() {
		return todoId;
	}

	public boolean isCompleted() {
		return completed;
	}

	public boolean isPresent() {return present;}
}
