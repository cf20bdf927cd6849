/*
 * Binds the views of one list row to an OfflineWorkListAdapter.ViewHolder and unbinds them again,
 * following ButterKnife's Injector contract. inject looks up each child view by its R.id inside
 * the given source, casts it to the field's declared type and stores it on the holder. reset sets
 * the same fields back to null. The ViewHolder constructor calls ButterKnife.inject, so every
 * field is filled before the adapter first reads the holder. The ids here must match the
 * @InjectView annotations on the holder and the views in the row layout.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

/**
 * 此文件被代码生成器自动生成,
 */

public class OfflineWorkListAdapter$ViewHolder$$ViewInjector<T extends OfflineWorkListAdapter.ViewHolder> implements ButterKnife.Injector<T> {

	/**
	* view注入
	*/
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {

		// Every lookup is required. If the id is absent from the source layout, findRequiredView
		// fails with the quoted field description instead of leaving the field null. A renamed or
		// removed view in the row layout therefore shows up as soon as the first row is built.
		target.vHomeworkStatus = finder.findRequiredView(source, R.id.v_homework_status, "field 'vHomeworkStatus'");

		// castView checks the found view against the field type and reports a mismatch with the
		// same id and description. The explicit cast then narrows the generic result, so
		// tv_homeworklist_isover must be a TextView in the layout.
		target.tvHomeworklistIsover = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_homeworklist_isover, "field 'tvHomeworklistIsover'"), R.id.tv_homeworklist_isover, "field 'tvHomeworklistIsover'");

		target.tvNoStudent = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_no_student, "field 'tvNoStudent'"), R.id.tv_no_student, "field 'tvNoStudent'");

		target.tvHomeworklistStarttime = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_homeworklist_starttime, "field 'tvHomeworklistStarttime'"), R.id.tv_homeworklist_starttime, "field 'tvHomeworklistStarttime'");

		target.llStatuBgcolor = (LinearLayout)finder.castView(finder.findRequiredView(source, R.id.ll_statu_bgcolor, "field 'llStatuBgcolor'"), R.id.ll_statu_bgcolor, "field 'llStatuBgcolor'");

		target.tvOnlineTag = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_online_tag, "field 'tvOnlineTag'"), R.id.tv_online_tag, "field 'tvOnlineTag'");

		target.tvHomeworklistTitle = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_homeworklist_title, "field 'tvHomeworklistTitle'"), R.id.tv_homeworklist_title, "field 'tvHomeworklistTitle'");

		target.tvHomeworklistEndtime = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_homeworklist_endtime, "field 'tvHomeworklistEndtime'"), R.id.tv_homeworklist_endtime, "field 'tvHomeworklistEndtime'");

		target.ivQuestionCount = (ImageView)finder.castView(finder.findRequiredView(source, R.id.iv_question_count, "field 'ivQuestionCount'"), R.id.iv_question_count, "field 'ivQuestionCount'");

		target.tvQuestionCount = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_question_count, "field 'tvQuestionCount'"), R.id.tv_question_count, "field 'tvQuestionCount'");

		target.ivHomeworkExplainTwo = (ImageView)finder.castView(finder.findRequiredView(source, R.id.iv_homework_explain_two, "field 'ivHomeworkExplainTwo'"), R.id.iv_homework_explain_two, "field 'ivHomeworkExplainTwo'");

		target.tvHomeworkExplainTwo = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_homework_explain_two, "field 'tvHomeworkExplainTwo'"), R.id.tv_homework_explain_two, "field 'tvHomeworkExplainTwo'");

		target.btnHomeworklistWorktalkTwo = (LinearLayout)finder.castView(finder.findRequiredView(source, R.id.btn_homeworklist_worktalk_two, "field 'btnHomeworklistWorktalkTwo'"), R.id.btn_homeworklist_worktalk_two, "field 'btnHomeworklistWorktalkTwo'");

		// The cast target follows the holder field's declared type, here LinearLayout, not the
		// prefix of the field or id name.
		target.ivHomeworklistJiantou = (LinearLayout)finder.castView(finder.findRequiredView(source, R.id.iv_homeworklist_jiantou, "field 'ivHomeworklistJiantou'"), R.id.iv_homeworklist_jiantou, "field 'ivHomeworklistJiantou'");

		target.tvHomeworkllistOknum = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_homeworkllist_oknum, "field 'tvHomeworkllistOknum'"), R.id.tv_homeworkllist_oknum, "field 'tvHomeworkllistOknum'");

		// Both llCheckProcessing and llCheckProcessing2 are bound here. The adapter gives each of
		// them the same check-detail click action.
		target.llCheckProcessing = (LinearLayout)finder.castView(finder.findRequiredView(source, R.id.ll_check_processing, "field 'llCheckProcessing'"), R.id.ll_check_processing, "field 'llCheckProcessing'");

		target.llDisableHomework2 = (LinearLayout)finder.castView(finder.findRequiredView(source, R.id.ll_disable_homework_2, "field 'llDisableHomework2'"), R.id.ll_disable_homework_2, "field 'llDisableHomework2'");

		target.llProcessing = (LinearLayout)finder.castView(finder.findRequiredView(source, R.id.ll_processing, "field 'llProcessing'"), R.id.ll_processing, "field 'llProcessing'");

		target.ivStartEva = (ImageView)finder.castView(finder.findRequiredView(source, R.id.iv_start_eva, "field 'ivStartEva'"), R.id.iv_start_eva, "field 'ivStartEva'");

		target.tvStartEva = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_start_eva, "field 'tvStartEva'"), R.id.tv_start_eva, "field 'tvStartEva'");

		target.llPreview = (LinearLayout)finder.castView(finder.findRequiredView(source, R.id.ll_preview, "field 'llPreview'"), R.id.ll_preview, "field 'llPreview'");

		target.llCheckProcessing2 = (LinearLayout)finder.castView(finder.findRequiredView(source, R.id.ll_check_processing_2, "field 'llCheckProcessing2'"), R.id.ll_check_processing_2, "field 'llCheckProcessing2'");

		target.llDisableHomework = (LinearLayout)finder.castView(finder.findRequiredView(source, R.id.ll_disable_homework, "field 'llDisableHomework'"), R.id.ll_disable_homework, "field 'llDisableHomework'");

		target.llOffline = (LinearLayout)finder.castView(finder.findRequiredView(source, R.id.ll_offline, "field 'llOffline'"), R.id.ll_offline, "field 'llOffline'");

		target.tvStudentGrader = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_student_grader, "field 'tvStudentGrader'"), R.id.tv_student_grader, "field 'tvStudentGrader'");

		target.llStudentGrade = (LinearLayout)finder.castView(finder.findRequiredView(source, R.id.ll_student_grade, "field 'llStudentGrade'"), R.id.ll_student_grade, "field 'llStudentGrade'");

		// viewWhiteOne and viewWhiteTwo, like vHomeworkStatus, are only looked up and never cast,
		// because the holder keeps them as plain View.
		target.viewWhiteOne = finder.findRequiredView(source, R.id.view_whiteOne, "field 'viewWhiteOne'");

		target.tvClassEvaluation = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_class_evaluation, "field 'tvClassEvaluation'"), R.id.tv_class_evaluation, "field 'tvClassEvaluation'");

		target.llClassEvaluation = (LinearLayout)finder.castView(finder.findRequiredView(source, R.id.ll_class_evaluation, "field 'llClassEvaluation'"), R.id.ll_class_evaluation, "field 'llClassEvaluation'");

		target.viewWhiteTwo = finder.findRequiredView(source, R.id.view_whiteTwo, "field 'viewWhiteTwo'");

		target.tvHomeworkExplain = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_homework_explain, "field 'tvHomeworkExplain'"), R.id.tv_homework_explain, "field 'tvHomeworkExplain'");

		// btnHomeworklistWorktalk is a different view from btnHomeworklistWorktalkTwo bound above,
		// and the adapter attaches a separate click action to each.
		target.btnHomeworklistWorktalk = (LinearLayout)finder.castView(finder.findRequiredView(source, R.id.btn_homeworklist_worktalk, "field 'btnHomeworklistWorktalk'"), R.id.btn_homeworklist_worktalk, "field 'btnHomeworklistWorktalk'");

		target.llCheckDetail = (LinearLayout)finder.castView(finder.findRequiredView(source, R.id.ll_checkDetail, "field 'llCheckDetail'"), R.id.ll_checkDetail, "field 'llCheckDetail'");

		// Last binding. The adapter toggles this image on every bind from the work's
		// online-grading flag, so it must be bound before getView runs.
		target.ivCorrectOnline = (ImageView)finder.castView(finder.findRequiredView(source, R.id.iv_correct_online, "field 'ivCorrectOnline'"), R.id.iv_correct_online, "field 'ivCorrectOnline'");
	}

	/**
	* view销毁
	*/
	@Override
	public void reset(T target) {

		// Clears each view reference that inject set, field for field, so the holder no longer
		// keeps the row's views reachable. A field added to inject needs a matching null here, and
		// code that reads the holder after reset will find null.
		target.vHomeworkStatus = null;

		target.tvHomeworklistIsover = null;

		target.tvNoStudent = null;

		target.tvHomeworklistStarttime = null;

		target.llStatuBgcolor = null;

		target.tvOnlineTag = null;

		target.tvHomeworklistTitle = null;

		target.tvHomeworklistEndtime = null;

		target.ivQuestionCount = null;

		target.tvQuestionCount = null;

		target.ivHomeworkExplainTwo = null;

		target.tvHomeworkExplainTwo = null;

		target.btnHomeworklistWorktalkTwo = null;

		target.ivHomeworklistJiantou = null;

		target.tvHomeworkllistOknum = null;

		target.llCheckProcessing = null;

		target.llDisableHomework2 = null;

		target.llProcessing = null;

		target.ivStartEva = null;

		target.tvStartEva = null;

		target.llPreview = null;

		target.llCheckProcessing2 = null;

		target.llDisableHomework = null;

		target.llOffline = null;

		target.tvStudentGrader = null;

		target.llStudentGrade = null;

		target.viewWhiteOne = null;

		target.tvClassEvaluation = null;

		target.llClassEvaluation = null;

		target.viewWhiteTwo = null;

		target.tvHomeworkExplain = null;

		target.btnHomeworklistWorktalk = null;

		target.llCheckDetail = null;

		target.ivCorrectOnline = null;
	}
}
