/*
 * Binds every view field of a FragmentTeaClass to its layout view by resource id and connects the
 * clickable rows to the fragment's handler methods. reset undoes the binding. inject runs through
 * the ids in a fixed order and reuses one local view variable. For each id, findRequiredView looks
 * the id up in source and castView gives the view the field's type. For each clickable row, a
 * DebouncingOnClickListener forwards the click to the target. The two calls form a pair: inject
 * when the fragment's view is created, and reset when it is destroyed.
 */
package com.bramevel.ui.fragment.teacher;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

/**
 * T may be FragmentTeaClass or a subclass. Fields and handlers are set directly on target, so they
 * must be visible from this package.
 */
public class FragmentTeaClass$$ViewInjector<T extends FragmentTeaClass> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Each listener is attached before view is reassigned to the next id, so it lands on the
        // widget its description names.
        View view;
        // findRequiredView reports the given description when the id is absent from source, so the
        // layout must contain every id listed here.
        view = finder.findRequiredView(source, R.id.tv_className, "field 'tvClassName'");
        target.tvClassName = finder.castView(view, R.id.tv_className, "field 'tvClassName'");
        // The description names both the field and the click method, so a missing ll_qr is
        // reported for both uses.
        view = finder.findRequiredView(source, R.id.ll_qr, "field 'llQr' and method 'classQR'");
        target.llQr = finder.castView(view, R.id.ll_qr, "field 'llQr'");
        // A tap on ll_qr runs classQR. The debouncing listener drops a second tap that arrives
        // before the first has been handled, so a quick double tap opens one screen.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.classQR();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_classId, "field 'tvClassId'");
        target.tvClassId = finder.castView(view, R.id.tv_classId, "field 'tvClassId'");
        view = finder.findRequiredView(source, R.id.tv_sectionGrade, "field 'tvSectionGrade'");
        target.tvSectionGrade = finder.castView(view, R.id.tv_sectionGrade, "field 'tvSectionGrade'");
        view = finder.findRequiredView(source, R.id.tv_headerTea, "field 'tvHeaderTea'");
        target.tvHeaderTea = finder.castView(view, R.id.tv_headerTea, "field 'tvHeaderTea'");
        view = finder.findRequiredView(source, R.id.tv_createTime, "field 'tvCreateTime'");
        target.tvCreateTime = finder.castView(view, R.id.tv_createTime, "field 'tvCreateTime'");
        view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
        target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
        view = finder.findRequiredView(source, R.id.tv_stuNum, "field 'tvStuNum'");
        target.tvStuNum = finder.castView(view, R.id.tv_stuNum, "field 'tvStuNum'");
        // stu_arrow is stored as a plain View, so no cast is needed. The fragment only toggles its
        // visibility.
        view = finder.findRequiredView(source, R.id.stu_arrow, "field 'stuArrow'");
        target.stuArrow = view;
        // rl_student is bound as a field and as the trigger for stuList. The fragment enables this
        // row only when the class has students.
        view = finder.findRequiredView(source, R.id.rl_student, "field 'rlStudent' and method 'stuList'");
        target.rlStudent = finder.castView(view, R.id.rl_student, "field 'rlStudent'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.stuList();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_teaNum, "field 'tvTeaNum'");
        target.tvTeaNum = finder.castView(view, R.id.tv_teaNum, "field 'tvTeaNum'");
        view = finder.findRequiredView(source, R.id.tea_arrow, "field 'teaArrow'");
        target.teaArrow = view;
        // rl_teacher works like rl_student but calls teaList.
        view = finder.findRequiredView(source, R.id.rl_teacher, "field 'rlTeacher' and method 'teaList'");
        target.rlTeacher = finder.castView(view, R.id.rl_teacher, "field 'rlTeacher'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.teaList();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
        target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
        view = finder.findRequiredView(source, R.id.tv_noticeNull, "field 'tvNoticeNull'");
        target.tvNoticeNull = finder.castView(view, R.id.tv_noticeNull, "field 'tvNoticeNull'");
        view = finder.findRequiredView(source, R.id.tv_uClassName, "field 'tvUClassName'");
        target.tvUClassName = finder.castView(view, R.id.tv_uClassName, "field 'tvUClassName'");
        // Each ll_ row below is both a field and a click trigger. The fragment turns these rows'
        // clickability on and off as a group.
        view = finder.findRequiredView(source, R.id.ll_uClassName, "field 'llUClassName' and method 'updateClassName'");
        target.llUClassName = finder.castView(view, R.id.ll_uClassName, "field 'llUClassName'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.updateClassName();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_releaseNotice, "field 'llReleaseNotice' and method 'notice'");
        target.llReleaseNotice = finder.castView(view, R.id.ll_releaseNotice, "field 'llReleaseNotice'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.notice();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_joinType, "field 'tvJoinType'");
        target.tvJoinType = finder.castView(view, R.id.tv_joinType, "field 'tvJoinType'");
        view = finder.findRequiredView(source, R.id.ll_joinType, "field 'llJoinType' and method 'setJoinType'");
        target.llJoinType = finder.castView(view, R.id.ll_joinType, "field 'llJoinType'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.setJoinType();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_uGrade, "field 'tvUGrade'");
        target.tvUGrade = finder.castView(view, R.id.tv_uGrade, "field 'tvUGrade'");
        view = finder.findRequiredView(source, R.id.ll_updateGrade, "field 'llUpdateGrade' and method 'updateGrade'");
        target.llUpdateGrade = finder.castView(view, R.id.ll_updateGrade, "field 'llUpdateGrade'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.updateGrade();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
        target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
        view = finder.findRequiredView(source, R.id.ll_classState, "field 'llClassState' and method 'classState'");
        target.llClassState = finder.castView(view, R.id.ll_classState, "field 'llClassState'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.classState();
            }
        });
        // ll_headerSet gets a field but no click handler. The fragment shows it only for person
        // type 1.
        view = finder.findRequiredView(source, R.id.ll_headerSet, "field 'llHeaderSet'");
        target.llHeaderSet = finder.castView(view, R.id.ll_headerSet, "field 'llHeaderSet'");
        view = finder.findRequiredView(source, R.id.tvCheckAllS, "field 'tvCheckAllS'");
        target.tvCheckAllS = finder.castView(view, R.id.tvCheckAllS, "field 'tvCheckAllS'");
        view = finder.findRequiredView(source, R.id.tvCheckAllT, "field 'tvCheckAllT'");
        target.tvCheckAllT = finder.castView(view, R.id.tvCheckAllT, "field 'tvCheckAllT'");
        view = finder.findRequiredView(source, R.id.gradeLine, "field 'gradeLine'");
        target.gradeLine = view;
        // The root is kept untyped. The fragment hides it when there is no class model.
        view = finder.findRequiredView(source, R.id.ll_tea_class_root, "field 'llTeaClassRoot'");
        target.llTeaClassRoot = view;
        view = finder.findRequiredView(source, R.id.iv_stu, "field 'ivStu'");
        target.ivStu = finder.castView(view, R.id.iv_stu, "field 'ivStu'");
        view = finder.findRequiredView(source, R.id.iv_teacher, "field 'ivTeacher'");
        target.ivTeacher = finder.castView(view, R.id.iv_teacher, "field 'ivTeacher'");
        // tv_exit calls exitClass, which asks for confirmation before leaving the class.
        view = finder.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'exitClass'");
        target.tvExit = finder.castView(view, R.id.tv_exit, "field 'tvExit'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.exitClass();
            }
        });
        // ll_smart_work calls toSmartWork. The fragment shows this row only when there is an
        // evaluation to display.
        view = finder.findRequiredView(source, R.id.ll_smart_work, "field 'llSmartWork' and method 'toSmartWork'");
        target.llSmartWork = finder.castView(view, R.id.ll_smart_work, "field 'llSmartWork'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.toSmartWork();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_evaluation, "field 'tvEvaluation'");
        target.tvEvaluation = finder.castView(view, R.id.tv_evaluation, "field 'tvEvaluation'");
        view = finder.findRequiredView(source, R.id.tv_evaluationNull, "field 'tvEvaluationNull'");
        target.tvEvaluationNull = finder.castView(view, R.id.tv_evaluationNull, "field 'tvEvaluationNull'");
        // rl_notice has a click handler but no field, so reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.rl_notice, "method 'allClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.allClick();
            }
        });
    }

    /**
     * Nulls each field that inject assigned, in the same order, so the fragment keeps no views
     * once its layout is gone. The listeners are not removed from the views.
     */
    @Override
    public void reset(T target) {
        target.tvClassName = null;
        target.llQr = null;
        target.tvClassId = null;
        target.tvSectionGrade = null;
        target.tvHeaderTea = null;
        target.tvCreateTime = null;
        target.tvSchool = null;
        target.tvStuNum = null;
        target.stuArrow = null;
        target.rlStudent = null;
        target.tvTeaNum = null;
        target.teaArrow = null;
        target.rlTeacher = null;
        target.tvNotice = null;
        target.tvNoticeNull = null;
        target.tvUClassName = null;
        target.llUClassName = null;
        target.llReleaseNotice = null;
        target.tvJoinType = null;
        target.llJoinType = null;
        target.tvUGrade = null;
        target.llUpdateGrade = null;
        target.tvState = null;
        target.llClassState = null;
        target.llHeaderSet = null;
        target.tvCheckAllS = null;
        target.tvCheckAllT = null;
        target.gradeLine = null;
        target.llTeaClassRoot = null;
        target.ivStu = null;
        target.ivTeacher = null;
        target.tvExit = null;
        target.llSmartWork = null;
        target.tvEvaluation = null;
        target.tvEvaluationNull = null;
    }
}
