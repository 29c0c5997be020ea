/*
 * Result of a milestone completion update, posted by the milestone job: the three-argument
 * constructor marks success with id and state, the no-argument one marks failure.
 */
package com.fenvetor.android.app.event;

public final class WFMMilestoneStateUpdatedEvent {

	public boolean present;
	public final long milestoneId;
	public final boolean completed;


	public WFMMilestoneStateUpdatedEvent(long milestoneId, long jobId, boolean completed) {
		this.present = true;
		this.milestoneId = milestoneId;
		this.completed = completed;
	}

	/**
	 * Posted on failure, so isPresent is false and the zeroed id must not be read as a real
	 * milestone.
	 */
	public WFMMilestoneStateUpdatedEvent() {
		this.present = false;
		milestoneId = 0L;
		completed = false;
	}

	public long getMilestoneId() {
		return milestoneId;
	}

	public boolean isCompleted() {
		return completed;
	}

	public boolean isPresent() {return present;}
}
