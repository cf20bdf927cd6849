/*
 * Connects ActivityQuestions to its layout. inject looks up each of the twelve views the activity
 * uses by resource id inside the given source and stores it in the matching field. reset sets
 * those same fields back to null. The activity needs inject to have run before any of its methods
 * touch these fields.
 */
package com.bramevel.ui.activity.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityQuestions$$ViewInjector<T extends ActivityQuestions> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each field is fetched with findRequiredView, which fails with the quoted field
        // description when the id is absent, and the result is then cast to the field's declared
        // type, such as ImageView or TextView.
        target.mIconView = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'mIconView'"), R.id.iv_icon, "field 'mIconView'");
        target.mTitleView = finder.castView(finder.findRequiredView(source, R.id.tv_share_title, "field 'mTitleView'"), R.id.tv_share_title, "field 'mTitleView'");
        target.mTypeView = finder.castView(finder.findRequiredView(source, R.id.tv_type, "field 'mTypeView'"), R.id.tv_type, "field 'mTypeView'");
        target.mTimeView = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'mTimeView'"), R.id.tv_time, "field 'mTimeView'");
        target.mNumView = finder.castView(finder.findRequiredView(source, R.id.tv_num, "field 'mNumView'"), R.id.tv_num, "field 'mNumView'");
        target.mExpirationDateView = finder.castView(finder.findRequiredView(source, R.id.tv_expiration_date, "field 'mExpirationDateView'"), R.id.tv_expiration_date, "field 'mExpirationDateView'");
        target.mQuestionListView = finder.castView(finder.findRequiredView(source, R.id.rv_question_list, "field 'mQuestionListView'"), R.id.rv_question_list, "field 'mQuestionListView'");
        target.mBtnSave = finder.castView(finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave'"), R.id.btn_save, "field 'mBtnSave'");
        // mBtnCopy, mBtnLine and mNoDataView are declared as plain View, so the lookup result is
        // assigned without a cast.
        target.mBtnCopy = finder.findRequiredView(source, R.id.btn_copy, "field 'mBtnCopy'");
        target.mBtnShare = finder.castView(finder.findRequiredView(source, R.id.btn_share, "field 'mBtnShare'"), R.id.btn_share, "field 'mBtnShare'");
        target.mBtnLine = finder.findRequiredView(source, R.id.btn_line, "field 'mBtnLine'");
        target.mNoDataView = finder.findRequiredView(source, R.id.ll_no_data, "field 'mNoDataView'");
    }

    @Override
    public void reset(T target) {
        // Clearing every field drops the target's references to the view hierarchy, so any later
        // use of these fields on the target meets null.
        target.mIconView = null;
        target.mTitleView = null;
        target.mTypeView = null;
        target.mTimeView = null;
        target.mNumView = null;
        target.mExpirationDateView = null;
        target.mQuestionListView = null;
        target.mBtnSave = null;
        target.mBtnCopy = null;
        target.mBtnShare = null;
        target.mBtnLine = null;
        target.mNoDataView = null;
    }
}
