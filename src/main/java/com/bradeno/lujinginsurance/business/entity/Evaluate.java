/*
 * Holds one evaluation as two plain strings, a level and a comment text. Nothing is checked or
 * defaulted, so both stay null until their setters run.
 */
package com.bradeno.lujinginsurance.business.entity;

public class Evaluate {
	/**
	 * 等级
	 */
	String evaluateLevel;
	/**
	 * 评语
	 */
	String evaluateComment;

	public String getEvaluateLevel() {
		return evaluateLevel;
	}

	public void setEvaluateLevel(String evaluateLevel) {
		this.evaluateLevel = evaluateLevel;
	}

	public String getEvaluateComment() {
		return evaluateComment;
	}

	public void setEvaluateComment(String evaluateComment) {
		this.evaluateComment = evaluateComment;
	}

}
