/*
 * Plain holder for one answered question, with private fields and a getter and setter for most of
 * them. The selected and correct answer texts have setters only, so nothing in this class reads
 * them back.
 */
package com.garneno.data;

/**
 * The record of one exam question: what was selected, the correct letter and the outcome.
 */
public class TESTAnswerData {
	private int _questionId;
	/**
	 * _isselected and _correct are Strings, while the outcome is held in the boolean flags
	 * _isCorrect and _isSkipped.
	 */
	private String _isselected;
	private String _correct;
	private boolean _isCorrect;
	/**
	 * A new record starts with both flags false and the ints at 0, the Java defaults, until the
	 * setters run.
	 */
	private boolean _isSkipped;
	private int _radioSelected;
	private String _selectedAnswerText;
	private String _correctAnswerText;

	public int get_questionId() {
		return _questionId;
	}

	public void set_questionId(int questionId) {
		_questionId = questionId;
	}

	public String get_isselected() {
		return _isselected;
	}

	public void set_isselected(String isselected) {
		_isselected = isselected;
	}

	public String get_correct() {
		return _correct;
	}

	public void set_correct(String correct) {
		_correct = correct;
	}

	public boolean get_isCorrect() {
		return _isCorrect;
	}

	public void set_isCorrect(boolean isCorrect) {
		_isCorrect = isCorrect;
	}

	public boolean get_isSkipped() {
		return _isSkipped;
	}

	public void set_isSkipped(boolean isSkipped) {
		_isSkipped = isSkipped;
	}

	public int get_radioSelected() {
		return _radioSelected;
	}

	public void set_radioSelected(int radioSelected) {
		_radioSelected = radioSelected;
	}

	public void set_selectedAnswerText(String selectedAnswerText) {
		_selectedAnswerText = selectedAnswerText;
	}

	public void set_correctAnswerText(String correctAnswerText) {
		_correctAnswerText = correctAnswerText;
	}
}
