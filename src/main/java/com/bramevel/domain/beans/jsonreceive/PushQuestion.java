/*
 * Holds one pushed question: its content, options, answers, analysis, a main knowledge point and a
 * list of further ones. Each list is stored and returned as the same object, and every field stays
 * null until its setter is called.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class PushQuestion {
	private String Analysis;
	private List<String> Answers;
	private String Content;
	private List<String> Knowledges;
	private String MainKnowledge;
	private List<String> Options;

	public String getAnalysis() {
		return Analysis;
	}

	public List<String> getAnswers() {
		return Answers;
	}

	public String getContent() {
		return Content;
	}

	public List<String> getKnowledges() {
		return Knowledges;
	}

	public String getMainKnowledge() {
		return MainKnowledge;
	}

	public List<String> getOptions() {
		return Options;
	}

	public void setAnalysis(String analysis) {
		Analysis = analysis;
	}

	public void setAnswers(List<String> answers) {
		Answers = answers;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setKnowledges(List<String> knowledges) {
		Knowledges = knowledges;
	}

	public void setMainKnowledge(String mainKnowledge) {
		MainKnowledge = mainKnowledge;
	}

	public void setOptions(List<String> options) {
		Options = options;
	}
}
