package com.fenvetor.android.model;

import android.os.Parcelable;

import com.fenvetor.android.network.model.WFMJsonSchedule;
import com.fenvetor.android.network.model.WFMJsonStaff;
import com.fenvetor.android.network.model.WFMJsonTaskType;
import com.fenvetor.android.network.model.WFMJsonTodo;

import java.util.List;

public interface WFMTask extends Parcelable, WFMIdable {
    @Override
    long getId();
    /**
     * The job id is boxed and may be null, unlike the primitive task id.
     */
    Long getJobId();
    String getDescription();
    String getName();
    String getLabel();
    WFMJsonTaskType getTaskType();
    Integer getEstimatedMinutes();
    boolean isBillable();
    boolean isCompleted();

    WFMJsonSchedule getSchedule();
    List<WFMJsonStaff> getStaff();
    List<WFMJsonTodo> getTodos();
}
