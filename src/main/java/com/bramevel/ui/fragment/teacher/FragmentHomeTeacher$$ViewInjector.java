/*
 * Binds fourteen views of the teacher home layout into FragmentHomeTeacher's fields, and connects
 * seven of them to click methods on that fragment. inject looks up each id in the source through
 * the ButterKnife Finder and casts the view to the field's type. For clickable views it also
 * attaches a DebouncingOnClickListener that forwards the click to the matching target method.
 * reset only nulls the same fourteen fields. The fragment calls inject in onCreateView and reset
 * in onDestroyView, so the fields hold views only while its view hierarchy exists.
 */
package com.bramevel.ui.fragment.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

/**
 * The type bound lets inject assign package-private fields and call the click methods declared on
 * FragmentHomeTeacher.
 */
public class FragmentHomeTeacher$$ViewInjector<T extends FragmentHomeTeacher>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener is attached right after its cast,
        // before view is reassigned to the next id.
        View view;
        view = finder.findRequiredView(source, R.id.layout_arrange_work, "field 'layoutArrangeWork' and method 'onLayoutArrangeWorkClicked'");
        target.layoutArrangeWork = finder.castView(view, R.id.layout_arrange_work, "field 'layoutArrangeWork'");
        // The debouncing listener ignores further clicks until it re-enables itself on the next
        // main-thread pass, so a fast double tap runs the target method only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutArrangeWorkClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_question_bank, "field 'layoutQuestionBank' and method 'onLayoutQuestionBankClicked'");
        target.layoutQuestionBank = finder.castView(view, R.id.layout_question_bank, "field 'layoutQuestionBank'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutQuestionBankClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_class_room, "field 'layoutClassRoom' and method 'onLayoutClassRoomClicked'");
        target.layoutClassRoom = finder.castView(view, R.id.layout_class_room, "field 'layoutClassRoom'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutClassRoomClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_my_video, "field 'layoutMyVideo' and method 'onLayoutMyVideoClicked'");
        target.layoutMyVideo = finder.castView(view, R.id.layout_my_video, "field 'layoutMyVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutMyVideoClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_school_video, "field 'layoutSchoolVideo' and method 'onLayoutSchoolVideoClicked'");
        target.layoutSchoolVideo = finder.castView(view, R.id.layout_school_video, "field 'layoutSchoolVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutSchoolVideoClicked();
            }
        });
        // tvCorrectCount gets no listener; the fragment only sets its text when correction counts
        // arrive.
        view = finder.findRequiredView(source, R.id.tv_correct_count, "field 'tvCorrectCount'");
        target.tvCorrectCount = finder.castView(view, R.id.tv_correct_count, "field 'tvCorrectCount'");
        view = finder.findRequiredView(source, R.id.btn_to_correct, "field 'btnToCorrect' and method 'onBtnToCorrectClicked'");
        target.btnToCorrect = finder.castView(view, R.id.btn_to_correct, "field 'btnToCorrect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnToCorrectClicked();
            }
        });
        // indicator, viewPager and scrollView are plain bindings; the fragment configures them
        // after inject returns.
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
        // This button's handler has the generic name onViewClicked, and the description string
        // repeats that name.
        view = finder.findRequiredView(source, R.id.btn_intelligent_work, "field 'btnIntelligentWork' and method 'onViewClicked'");
        target.btnIntelligentWork = finder.castView(view, R.id.btn_intelligent_work, "field 'btnIntelligentWork'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // layoutEmpty is bound last, but the fragment uses it only after inject returns, as the
        // list's empty view, so the order of these lookups does not matter.
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
        view = finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
        target.layoutEmpty = finder.castView(view, R.id.layout_empty, "field 'layoutEmpty'");
    }

    @Override
    public void reset(T target) {
        target.layoutArrangeWork = null;
        target.layoutQuestionBank = null;
        target.layoutClassRoom = null;
        target.layoutMyVideo = null;
        target.layoutSchoolVideo = null;
        target.tvCorrectCount = null;
        target.btnToCorrect = null;
        target.indicator = null;
        target.viewPager = null;
        target.scrollView = null;
        target.btnIntelligentWork = null;
        target.listView = null;
        target.tvEmpty = null;
        target.layoutEmpty = null;
    }
}
