/*
 * Binds the fourteen view fields of a StuOfflineWorkListAdapter row holder to the matching layout
 * ids, and nulls them again in reset. Fields typed as plain View are assigned the found view
 * directly. The other fields pass through castView to their declared class, including the two
 * custom views ExamTimeCounterTextView and ExamTimeStatusLinearLayout. findRequiredView makes a
 * missing id fail at bind time.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.ExamTimeCounterTextView;
import com.bramevel.ui.view.ExamTimeStatusLinearLayout;

public class StuOfflineWorkListAdapter$ViewHolder$$ViewInjector<T extends StuOfflineWorkListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivSubIcon = finder.castView(finder.findRequiredView(source, R.id.iv_subIcon, "field 'ivSubIcon'"), R.id.iv_subIcon, "field 'ivSubIcon'");
    target.tvSubTitle = finder.castView(finder.findRequiredView(source, R.id.tv_subTitle, "field 'tvSubTitle'"), R.id.tv_subTitle, "field 'tvSubTitle'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    // castView fails here if the layout's view at tv_time_dist is not an ExamTimeCounterTextView,
    // so the layout and the holder type must change together.
    target.tvTimeDist = finder.castView(finder.findRequiredView(source, R.id.tv_time_dist, "field 'tvTimeDist'"), R.id.tv_time_dist, "field 'tvTimeDist'");
    // ivCommentTag, ivLectureTag and ivRevised are declared as View in the holder, so no cast is
    // needed.
    target.ivCommentTag = finder.findRequiredView(source, R.id.iv_comment_tag, "field 'ivCommentTag'");
    target.ivLectureTag = finder.findRequiredView(source, R.id.iv_lecture_tag, "field 'ivLectureTag'");
    target.ivRevised = finder.findRequiredView(source, R.id.iv_revised, "field 'ivRevised'");
    target.tvOnlineTag = finder.castView(finder.findRequiredView(source, R.id.tv_online_tag, "field 'tvOnlineTag'"), R.id.tv_online_tag, "field 'tvOnlineTag'");
    target.rlTaskRoot = finder.castView(finder.findRequiredView(source, R.id.rl_task_root, "field 'rlTaskRoot'"), R.id.rl_task_root, "field 'rlTaskRoot'");
    // The adapter calls showStatusButton, showStatusText and showScore on this field, so it must
    // be an ExamTimeStatusLinearLayout.
    target.llRight = finder.castView(finder.findRequiredView(source, R.id.ll_right, "field 'llRight'"), R.id.ll_right, "field 'llRight'");
    target.mPerfectFlag = finder.findRequiredView(source, R.id.flag_perfect, "field 'mPerfectFlag'");
    target.mQuestionNum = finder.castView(finder.findRequiredView(source, R.id.tv_question_num, "field 'mQuestionNum'"), R.id.tv_question_num, "field 'mQuestionNum'");
    // Declared as a plain View, like mPerfectFlag, so it only has its visibility toggled.
    target.mQuestionNumWrong = finder.findRequiredView(source, R.id.tv_question_num_wrong, "field 'mQuestionNumWrong'");
    target.tvPictureError = finder.castView(finder.findRequiredView(source, R.id.tv_picture_error, "field 'tvPictureError'"), R.id.tv_picture_error, "field 'tvPictureError'");
  }

  /**
   * Clears every field that inject set, so that a holder kept after reset no longer keeps
   * references to the row's views.
   */
  @Override public void reset(T target) {
    target.ivSubIcon = null;
    target.tvSubTitle = null;
    target.tvTime = null;
    target.tvTimeDist = null;
    target.ivCommentTag = null;
    target.ivLectureTag = null;
    target.ivRevised = null;
    target.tvOnlineTag = null;
    target.rlTaskRoot = null;
    target.llRight = null;
    target.mPerfectFlag = null;
    target.mQuestionNum = null;
    target.mQuestionNumWrong = null;
    target.tvPictureError = null;
  }
}
