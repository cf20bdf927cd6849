/*
 * Event carrying the changed exercise book; the no-argument constructor leaves it null until
 * setExerciseBook is called.
 */
package com.bramevel.common.event;

import com.bramevel.domain.beans.ExerciseBook;

/**
 * 练习册修改，用于练习册列表刷新
 */
public class ExBookChangeEvent {

	private ExerciseBook exerciseBook;

	public ExBookChangeEvent() {
	}

	public ExBookChangeEvent(ExerciseBook exerciseBook) {
		this.exerciseBook = exerciseBook;
	}

	public ExerciseBook getExerciseBook() {
		return exerciseBook;
	}

	public void setExerciseBook(ExerciseBook exerciseBook) {
		this.exerciseBook = exerciseBook;
	}

}
