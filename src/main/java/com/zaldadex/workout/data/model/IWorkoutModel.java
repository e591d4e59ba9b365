package com.zaldadex.workout.data.model;

/** A stored workout record (see Workout). */
public interface IWorkoutModel {
}
