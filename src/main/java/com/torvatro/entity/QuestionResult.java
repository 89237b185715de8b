/*
 * Carries a single int question_type with serialVersionUID pinned to 1L. An unset value reads as
 * 0.
 */
package com.torvatro.entity;

import java.io.Serializable;

/**
 * 问卷调查
 *
 */
public class QuestionResult implements Serializable {

	private static final long serialVersionUID = 1L;
	private int question_type;

	public int getQuestion_type() {
		return question_type;
	}

	public void setQuestion_type(int question_type) {
		this.question_type = question_type;
	}
}
