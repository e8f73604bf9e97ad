/*
 * Parses one question's JSON object into strings, one field per key.
 */
package com.garneno.data;

import com.garneno.utils.JSONUtils;

import org.json.JSONObject;

/**
 * One question of an exam, as get_exam_data.php sends it.
 */
public class ExamData {
	/**
	 * Every value is kept as a String, the answer and marks included, so a caller needing a number
	 * must parse _marks itself.
	 */
	public String _sub_id, _subname, _chapter_name, _question;
	public String _optionA, _optionB, _optionC, _optionD;
	public String _ans, _marks, _hints;

	public void doParseJSONData(JSONObject obj, int index) {
		_sub_id = JSONUtils.getString(obj, "subject_id");
		_subname = JSONUtils.getString(obj, "subject_name");
		_chapter_name = JSONUtils.getString(obj, "chapter_name");
		_question = JSONUtils.getString(obj, "question");
		// The four options come from the keys "A" to "D", and _ans is read from "ans" as text.
		_optionA = JSONUtils.getString(obj, "A");
		_optionB = JSONUtils.getString(obj, "B");
		_optionC = JSONUtils.getString(obj, "C");
		_optionD = JSONUtils.getString(obj, "D");
		_ans = JSONUtils.getString(obj, "ans");
		_marks = JSONUtils.getString(obj, "marks");
		_hints = JSONUtils.getString(obj, "hints");
	}
}
