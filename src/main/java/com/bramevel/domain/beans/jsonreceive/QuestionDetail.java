/*
 * Holds one question's data, both as parsed from a JSON response and as an ORMLite table row: only
 * fields marked DatabaseField are stored, and the rest live only in memory. Sub-questions and
 * attachment IDs are lazy foreign collections, and getQuestionGroup copies the sub-questions into
 * a list on first use. getQuestionContent strips audio elements from the content and stores the
 * first one's src in audioUrl as a side effect, which is what hasAudio reads. addAttaID rewrites
 * the stored attachment rows through BaseDao, and needUpdate compares updateTime with the current
 * clock.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.content.Context;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.bramevel.common.beans.AttaID;
import com.bramevel.common.beans.jsonreceive.PictureInfo;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonreceive.SubjectiveAnswer;
import com.bramevel.db.BaseDao;
import com.bramevel.domain.beans.TagBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuestionDetail {
	// ------------------------------------------------------------------------
	// 数据库字段
	// ------------------------------------------------------------------------
	@DatabaseField
	public int QuestionLevel;
	@DatabaseField
	private String AbsSectionName;
	@DatabaseField
	private int AnswerCount = 0;
	@DatabaseField
	private int BookVersionId;
	@DatabaseField
	private int CatalogID;
	@DatabaseField
	private String ContentWithoutHtml;
	@DatabaseField
	private int ExerciseID;
	@DatabaseField
	private boolean IsCollect;
	@DatabaseField
	private boolean IsSubjective;
	@DatabaseField
	private String KnowledgePointName;
	@DatabaseField
	private String KnowledgesString;
	@DatabaseField
	private String MainKnowledge;
	@DatabaseField
	private String QuestionAnylysisContent;
	@DatabaseField
	private int QuestionCategoryId;
	@DatabaseField
	private String QuestionCategoryName;
	@DatabaseField
	private String QuestionContent;
	@DatabaseField
	private int QuestionDisplayTypeId;
	@DatabaseField
	private int QuestionId;
	/**
	 * Local primary key that the database assigns on insert; it is separate from the server-side
	 * QuestionId.
	 */
	@DatabaseField(generatedId = true)
	private int QuestionIdLocat;
	@DatabaseField
	private int QuestionIndex;
	@DatabaseField
	private String QuestionNote;
	@DatabaseField
	private int QuestionTypeEnum;

	/**
	 * 被使用总数
	 */
	@DatabaseField
	private int UseCount;

	/**
	 * Running total built up by addSovingTime; setSovingTime replaces it.
	 */
	@DatabaseField
	private long SovingTime;
	@DatabaseField
	private int StudentExamId;
	@DatabaseField
	private String SubjectiveAnswerContent;
	/**
	 * Stored column that defaults to false until setHasAnalysis changes it.
	 */
	@DatabaseField
	private boolean hasAnalysis = false;

	/**
	 * Stored as the referenced exam model's id column, with 0 as the column default.
	 */
	@DatabaseField(foreign = true, defaultValue = "0")
	private QuestionListResultModel exam;
	/**
	 * Lazy foreign collection: its rows are read from the database when it is iterated or sized,
	 * not when this object is loaded.
	 */
	@ForeignCollectionField(eager = false)
	private Collection<SubQuestion> subQuestions;// 子题目集合
	@ForeignCollectionField(eager = false)
	private Collection<AttaID> attaIds;// 题目相关联文件ID集合

	/**
	 * Fields from here down have no DatabaseField annotation, so they are lost when a question is
	 * read back from the database.
	 */
	private boolean isSelect;// 选择标示
	private int QuestionTypeId;// 题目题型Id
	private String TopicContent;
	private String Remarks;// 总个人笔记
	private String entryDateTime;
	/**
	 * 子题目
	 */
	private List<SubQuestion> QuestionGroup;
	private List<PictureInfo> PictureInfos;
	private List<PictureInfo> NotePicInfosList;
	private QuestionCourse Course;
	/**
	 * 相关章节
	 */
	private List<String> Knowledges;
	private List<Lecture> lectureList;
	private List<TagBase> Tags;

	/**
	 * 是否进入离线目录
	 */
	private boolean IsOffline;

	private boolean IsTaggedWrong;

	/**
	 * 上次同步时间
	 */
	@DatabaseField
	private long updateTime;

	/**
	 * Not stored, unlike stuAskStatus, which is stored with a default of 3.
	 */
	private int CorrectedCount; // 老师已纠正人数
	private int OrderJ;
	private int StudentExamAskCount; // 学生已提问人数
	@DatabaseField
	private int stuAskStatus = 3;// 学生提问状态
	private SubjectiveAnswer SubjectiveAnswer;// 主观题参考答案
	/** 是否有教师批阅 */
	private boolean hasReview;
	private boolean hasNewReview;
	/**教师批阅JSON字符串*/
	@DatabaseField
	private String tagJson;
	/**
	 * 题目音频文件地址
	 */
	private String audioUrl;

	/**
	 * The values overlap across groups, for example SINGLE_SEL and SIMPLE are both 1, so a
	 * constant's meaning depends on which field it is compared with.
	 */
	public static final int SINGLE_SEL = 1;
	public static final int MUTIPLE_SEL_1 = 29;
	public static final int MUTIPLE_SEL_2 = 46;
	public static final int MUTIPLE_SEL_3 = 47;
	public static final int MUTIPLE_SELECT = 51;
	public static final int ERROR_CORRECTION = 39;// 错误校正
	public static final int READING_FILL_BLANK = 40;// 阅读填空
	public static final int FILL_IN_BLANKS = 19;// 填空
	public static final int SIMPLE = 1; // 简单题
	public static final int COMPLEX = 2; // 复杂题
	public static final int READ_COMPREHENSION = 20;// 阅读理解
	public static final int DOUBLE_SELECTION = 45;	// 双选
	public static final int JUDGE = 14;// 判断

	/**
	 * Flips the stored flag in memory only; the row is not updated here.
	 */
	public void chageCollect(){
		IsCollect = !IsCollect;
	}
	
	/**
	 * hasReview is not a stored column, so this toggle lasts only as long as the object.
	 */
	public void changeReview(){
		hasReview = !hasReview;
	}

	/**
	 * Deletes every AttaID row now in this question's attaIds collection, then inserts a row for
	 * each given ID that has no row yet, linked to this question. If a row with that ID already
	 * exists, it is left as it is and not relinked. A null list throws on iteration.
	 */
	public void addAttaID(Context context, List<Integer> attaIDs) {
		BaseDao dbManager = new BaseDao(context, AttaID.class);
		Collection<AttaID> temp = getAttaIds();
		// The collection may never have been set, or may be empty, so the delete pass is skipped
		// in those cases.
		if (temp != null && temp.size() > 0) {
			for (AttaID a : temp) {
				dbManager.delete(a);
			}
		}

		for (Integer i : attaIDs) {
			// Uses the attachment ID itself as the AttaID primary key when looking the row up.
			AttaID QuestionDetailID = (AttaID) dbManager.queryForId(i);
			if (QuestionDetailID == null) {
				QuestionDetailID = new AttaID();
				QuestionDetailID.setAttaId(i);
				QuestionDetailID.setQuestionDetail(QuestionDetail.this);
				dbManager.add(QuestionDetailID);
			}
		}
	}

	/**
	 * Falls back to the raw KnowledgePointName when AbsSectionName is null or empty. For example,
	 * "" with KnowledgePointName null returns null, unlike getKnowledgePointName, which would give
	 * "".
	 */
	public String getAbsSectionName() {

		if (AbsSectionName != null) {
			return !AbsSectionName.equals("") ? AbsSectionName
					: KnowledgePointName;
		} else {
			return KnowledgePointName;
		}
	}

	public int getAnswerCount() {
		return AnswerCount;
	}

	public Collection<AttaID> getAttaIds() {
		return attaIds;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public int getBookVersionId() {
		return BookVersionId;
	}

	public int getCatalogID() {
		return CatalogID;
	}

	public String getContentWithoutHtml() {
		return ContentWithoutHtml;
	}

	public int getCorrectedCount() {
		return CorrectedCount;
	}

	public QuestionCourse getCourse() {
		return Course;
	}

	public String getEntryDateTime() {
		return entryDateTime;
	}

	public QuestionListResultModel getExam() {
		return exam;
	}

	public int getExerciseID() {
		return ExerciseID;
	}

	public boolean getIsCollect() {
		return IsCollect;
	}

	public boolean getIsSelect() {
		return isSelect;
	}

	public boolean getIsSubjective() {
		return IsSubjective;
	}

	/**
	 * Maps null to "" so callers can use the result without a null check.
	 */
	public String getKnowledgePointName() {
		if (this.KnowledgePointName == null) {
			return "";
		} else
			return this.KnowledgePointName;
	}

	public List<String> getKnowledges() {
		return Knowledges;
	}

	public String getKnowledgesString() {
		return KnowledgesString;
	}

	public List<Lecture> getLectureList() {
		return lectureList;
	}

	public String getMainKnowledge() {
		return MainKnowledge;
	}

	public List<PictureInfo> getNotePicInfosList() {
		return NotePicInfosList;
	}

	/**
	 * Returns the same collection as getSubQuestions.
	 */
	public Collection<SubQuestion> getOptionGroups() {
		return subQuestions;
	}

	public int getOrderJ() {
		return OrderJ;
	}

	public List<PictureInfo> getPictureInfos() {
		return PictureInfos;
	}

	/**
	 * 题目答案解析
	 * 
	 * @return
	 */
	public String getQuestionAnylysisContent() {
		return QuestionAnylysisContent;
	}

	public int getQuestionCategoryId() {
		return QuestionCategoryId;
	}

	public String getQuestionCategoryName() {
		return QuestionCategoryName;
	}

	public String getQuestionContent() {
		// Runs handleAudio on every call, so each read updates audioUrl. A null QuestionContent
		// throws inside the regex matcher.
		return handleAudio(QuestionContent);
	}

	public int getQuestionDisplayTypeId() {
		return QuestionDisplayTypeId;
	}

	/**
	 * Copies the lazy collection once and caches the copy. Later changes to subQuestions are not
	 * reflected until setQuestionGroup(null) clears the cache. If no list was set and there are no
	 * sub-questions, the result is null.
	 */
	public List<SubQuestion> getQuestionGroup() {
		// 数组为空并且subQuestions不为空
		if (QuestionGroup == null && subQuestions != null
				&& subQuestions.size() > 0) {
			QuestionGroup = new ArrayList<SubQuestion>(subQuestions);
		}
		return QuestionGroup;
	}

	public int getQuestionId() {
		return QuestionId;
	}

	public int getQuestionIdLocat() {
		return QuestionIdLocat;
	}

	public int getQuestionIndex() {
		return QuestionIndex;
	}

	public int getQuestionLevel() {
		return QuestionLevel;
	}

	public String getQuestionNote() {
		if (this.QuestionNote == null) {
			return "";
		} else
			return this.QuestionNote;
	}

	public int getQuestionTypeEnum() {
		return QuestionTypeEnum;
	}

	public int getQuestionTypeId() {
		return QuestionTypeId;
	}

	public String getRemarks() {
		return Remarks;
	}

	public long getSovingTime() {
		return SovingTime;
	}
	
	public int getStuAskStatus() {
		return stuAskStatus;
	}

	public int getStudentExamAskCount() {
		return StudentExamAskCount;
	}

	public int getStudentExamId() {
		return StudentExamId;
	}

	public Collection<SubQuestion> getSubQuestions() {
		return subQuestions;
	}

	public SubjectiveAnswer getSubjectiveAnswer() {
		return SubjectiveAnswer;
	}

	public String getSubjectiveAnswerContent() {

		if (this.SubjectiveAnswerContent == null) {
			return "";
		} else
			return this.SubjectiveAnswerContent;
	}
	
	public String getTagJson() {
		return this.tagJson;
	}

	public List<TagBase> getTags() {
		return this.Tags;
	}

	public String getTopicContent() {
		return TopicContent;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public int getUseCount() {
		return UseCount;
	}

	/**
	 * 去掉内容中的音频标签，并记录音频地址
	 */
	public String handleAudio(String questionContent) {
		// The pattern is non-greedy and has no DOTALL flag, so an audio element that spans a line
		// break is neither matched nor removed. Only the first element's src is read, but
		// replaceAll removes every match. When nothing matches, audioUrl keeps its previous value.
		String contentNoAudio = "";
		String audioTag = "";
		Pattern pattern = Pattern.compile("<audio.*?>.*?</audio>");
		Matcher matcher = pattern.matcher(questionContent);
		if (matcher.find()) {
			audioTag = matcher.group();
		}
		if (!audioTag.isEmpty()) {
			// Takes the first src attribute in double quotes; a single-quoted or unquoted src is
			// not picked up.
			Pattern pa = Pattern.compile("src=\".*?\"");
			Matcher ma = pa.matcher(audioTag);
			if (ma.find()) {
				String src = ma.group();
				// Drops the five characters of src=" and the closing quote: src="a.mp3" gives
				// a.mp3.
				audioUrl = src.substring(5, src.length() - 1);
			}

		}
		// replaceAll resets the matcher first, so the earlier find does not affect it. For
		// example, x<audio src="a.mp3"></audio>y returns xy.
		contentNoAudio = matcher.replaceAll("");
		return contentNoAudio;
	}

	public boolean hasAudio() {
		return audioUrl != null && !audioUrl.isEmpty();
	}

	public boolean isHasAnalysis() {
		return hasAnalysis;
	}

	public boolean isHasNewReview() {
		return this.hasNewReview;
	}
	
	public boolean isHasReview() {
		return this.hasReview;
	}

	public boolean isOffline() {
		return IsOffline;
	}

	public boolean isTaggedWrong() {
		return IsTaggedWrong;
	}

	/**
	 * 题目是否需要更新（差10分钟就更新）
	 * 
	 * @return
	 */
	public boolean needUpdate() {
		// 10 * 60 * 1000 = 600000 ms. With updateTime = now - 700000, the sum is still below now,
		// so this returns true; with updateTime = now - 500000, it returns false.
		return updateTime + 10 * 60 * 1000 < System.currentTimeMillis();
	}

	public void setAbsSectionName(String absSectionName) {
		AbsSectionName = absSectionName;
	}

	public void setAnswerCount(int answerCount) {
		AnswerCount = answerCount;
	}

	public void setAttaIds(Collection<AttaID> attaIds) {
		this.attaIds = attaIds;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public void setBookVersionId(int bookVersionId) {
		BookVersionId = bookVersionId;
	}

	public void setCatalogID(int catalogID) {
		CatalogID = catalogID;
	}

	public void setCollect(boolean isCollect) {
		this.IsCollect = isCollect;
	}

	public void setContentWithoutHtml(String contentWithoutHtml) {
		ContentWithoutHtml = contentWithoutHtml;
	}

	public void setCorrectedCount(int correctedCount) {
		CorrectedCount = correctedCount;
	}

	public void setCourse(QuestionCourse course) {
		Course = course;
	}

	public void setEntryDateTime(String entryDateTime) {
		this.entryDateTime = entryDateTime;
	}

	public void setExam(QuestionListResultModel exam) {
		this.exam = exam;
	}

	public void setExerciseID(int exerciseID) {
		ExerciseID = exerciseID;
	}

	public void setHasAnalysis(boolean hasAnalysis) {
		this.hasAnalysis = hasAnalysis;
	}

	public void setHasNewReview(boolean hasNewReview) {
		this.hasNewReview = hasNewReview;
	}
	
	public void setHasReview(boolean hasReview) {
		this.hasReview = hasReview;
	}

	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public void setKnowledgePointName(String knowledgePointName) {
		KnowledgePointName = knowledgePointName;
	}

	public void setKnowledges(List<String> knowledges) {
		Knowledges = knowledges;
	}

	public void setKnowledgesString(String knowledgesString) {
		KnowledgesString = knowledgesString;
	}

	public void setLectureList(List<Lecture> lectureList) {
		this.lectureList = lectureList;
	}

	public void setMainKnowledge(String mainKnowledge) {
		MainKnowledge = mainKnowledge;
	}

	public void setNotePicInfosList(List<PictureInfo> notePicInfosList) {
		NotePicInfosList = notePicInfosList;
	}

	public void setOffline(boolean isOffline) {
		IsOffline = isOffline;
	}

	/**
	 * Same field as setSubQuestions; an existing QuestionGroup cache is not cleared.
	 */
	public void setOptionGroups(Collection<SubQuestion> optionGroups) {
		subQuestions = optionGroups;
	}

	public void setOrderJ(int orderJ) {
		OrderJ = orderJ;
	}

	public void setPictureInfos(List<PictureInfo> pictureInfos) {
		PictureInfos = pictureInfos;
	}

	public void setQuestionAnylysisContent(String questionAnylysisContent) {
		QuestionAnylysisContent = questionAnylysisContent;
	}

	public void setQuestionCategoryId(int questionCategoryId) {
		QuestionCategoryId = questionCategoryId;
	}

	public void setQuestionCategoryName(String questionCategoryName) {
		QuestionCategoryName = questionCategoryName;
	}

	public void setQuestionContent(String questionContent) {
		QuestionContent = questionContent;
	}

	public void setQuestionDisplayTypeId(int questionDisplayTypeId) {
		QuestionDisplayTypeId = questionDisplayTypeId;
	}

	/**
	 * Overrides the copy built by getQuestionGroup; passing null lets that getter rebuild the list
	 * from subQuestions.
	 */
	public void setQuestionGroup(List<SubQuestion> questionGroup) {
		QuestionGroup = questionGroup;
	}

	public void setQuestionId(int questionId) {
		QuestionId = questionId;
	}

	public void setQuestionIdLocat(int questionIdLocat) {
		QuestionIdLocat = questionIdLocat;
	}

	public void setQuestionIndex(int questionIndex) {
		QuestionIndex = questionIndex;
	}

	public void setQuestionLevel(int questionLevel) {
		QuestionLevel = questionLevel;
	}

	public void setQuestionNote(String questionNote) {
		QuestionNote = questionNote;
	}

	public void setQuestionTypeEnum(int questionTypeEnum) {
		QuestionTypeEnum = questionTypeEnum;
	}

	public void setQuestionTypeId(int questionTypeId) {
		QuestionTypeId = questionTypeId;
	}

	public void setRemarks(String remarks) {
		Remarks = remarks;
	}

	public void setSovingTime(long sovingTime) {
		SovingTime = sovingTime;
	}
	
	public void setStuAskStatus(int stuAskStatus) {
		this.stuAskStatus = stuAskStatus;
	}

	public void setStudentExamAskCount(int studentExamAskCount) {
		StudentExamAskCount = studentExamAskCount;
	}

	public void setStudentExamId(int studentExamId) {
		StudentExamId = studentExamId;
	}

	public void setSubQuestions(Collection<SubQuestion> subQuestions) {
		this.subQuestions = subQuestions;
	}

	/**
	 * 是否是主观题
	 * 
	 * @param isSubjective
	 */
	public void setSubjective(boolean isSubjective) {
		IsSubjective = isSubjective;
	}

	public void setSubjectiveAnswer(
			SubjectiveAnswer subjectiveAnswer) {
		SubjectiveAnswer = subjectiveAnswer;
	}

	public void setSubjectiveAnswerContent(String subjectiveAnswerContent) {
		SubjectiveAnswerContent = subjectiveAnswerContent;
	}
	
	public void setTagJson(String tagJson) {
		this.tagJson = tagJson;
	}

	public void setTaggedWrong(boolean isTaggedWrong) {
		IsTaggedWrong = isTaggedWrong;
	}

	public void setTags(List<TagBase> tags) {
		Tags = tags;
	}

	public void setTopicContent(String topicContent) {
		TopicContent = topicContent;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	
	public void setUseCount(int useCount) {
		UseCount = useCount;
	}
	/**
	 * Adds to the running total instead of replacing it, so repeated calls accumulate.
	 */
	public void addSovingTime(long sovingTime) {
		this.SovingTime += sovingTime;
	}
}
