/*
 * Binds each view field of the correction fragment to the view with the matching id inside the
 * given source, and clears those fields again. `inject` resolves every id through the `Finder` and
 * assigns it straight into the fragment's package-private fields. `reset` nulls the same fields so
 * the fragment keeps no view references once its layout is gone.
 */
package com.bramevel.ui.fragment.teacher;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

/**
 * Typed on any `FragmentCorrectAction` subtype, so the same bindings serve subclasses. It writes
 * the target's package-private fields directly, so it has to live in the same package as the
 * fragment.
 */
public class FragmentCorrectAction$$ViewInjector<T extends com.bramevel.ui.fragment.teacher.FragmentCorrectAction>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.topView = view;
        view = finder.findRequiredView(source, R.id.correct_open, "field 'correctOpen'");
        // `castView` returns the view as the `ImageView` type of `correctOpen`, so a wrong widget
        // type in the layout fails here rather than at first use.
        target.correctOpen = finder.castView(view, R.id.correct_open, "field 'correctOpen'");

        view = finder.findRequiredView(source, R.id.stu_face, "field 'stuFace'");
        target.stuFace = finder.castView(view, R.id.stu_face, "field 'stuFace'");

        view = finder.findRequiredView(source, R.id.stu_name, "field 'stuName'");
        target.stuName = finder.castView(view, R.id.stu_name, "field 'stuName'");

        view = finder.findRequiredView(source, R.id.tv_nowpage, "field 'nowPage'");
        target.nowPage = finder.castView(view, R.id.tv_nowpage, "field 'nowPage'");

        view = finder.findRequiredView(source, R.id.tv_allpage, "field 'allPage'");
        target.allPage = finder.castView(view, R.id.tv_allpage, "field 'allPage'");

        view = finder.findRequiredView(source, R.id.hide_layout, "field 'hideView'");
        target.hideView = finder.castView(view, R.id.hide_layout, "field 'hideView'");

        view = finder.findRequiredView(source, R.id.all_layout, "field 'allLayout'");
        target.allLayout = finder.castView(view, R.id.all_layout, "field 'allLayout'");

        view = finder.findRequiredView(source, R.id.ll_stu_answer, "field 'llStuAnswer'");
        target.llStuAnswer = finder.castView(view, R.id.ll_stu_answer, "field 'llStuAnswer'");

        view = finder.findRequiredView(source, R.id.tv_tea_review, "field 'tvTeaReview'");
        target.tvTeaReview = finder.castView(view, R.id.tv_tea_review, "field 'tvTeaReview'");

        view = finder.findRequiredView(source, R.id.answer_fl, "field 'answerFl'");
        target.answerFl = finder.castView(view, R.id.answer_fl, "field 'answerFl'");

        view = finder.findRequiredView(source, R.id.tv_auto_correted, "field 'tvAutoCorreted'");
        target.tvAutoCorreted = finder.castView(view, R.id.tv_auto_correted, "field 'tvAutoCorreted'");

        // `right`, `halfRight`, `wrong` and `llCorrectBar` are declared as plain `View`, so the
        // found view is stored as is.
        view = finder.findRequiredView(source, R.id.right, "field 'right'");
        target.right = view;

        view = finder.findRequiredView(source, R.id.half_right, "field 'halfRight'");
        target.halfRight = view;

        view = finder.findRequiredView(source, R.id.wrong, "field 'wrong'");
        target.wrong = view;

        view = finder.findRequiredView(source, R.id.tea_correct_bar, "field 'llCorrectBar'");
        target.llCorrectBar = view;

        view = finder.findRequiredView(source, R.id.tv_answer_subjective, "field 'answerSubjective'");
        target.answerSubjective = finder.castView(view, R.id.tv_answer_subjective, "field 'answerSubjective'");
    }

    @Override
    public void reset(T target) {
        target.topView = null;
        target.correctOpen = null;
        target.stuFace = null;
        target.stuName = null;
        target.nowPage = null;
        target.allPage = null;
        target.hideView = null;
        target.allLayout = null;
        target.llStuAnswer = null;
        target.tvTeaReview = null;
        target.answerFl = null;
        target.tvAutoCorreted = null;
        target.right = null;
        target.halfRight = null;
        target.wrong = null;
        target.llCorrectBar = null;
        target.answerSubjective = null;
    }
}
