/*
 * Base for a practice fragment whose data arrives over the default EventBus. onCreateView builds
 * the view, subscribes and posts a request of kind 0. The answering PromotionCourseEvent is stored
 * and rendered through subclass hooks. The chosen courseId and the last event are kept side by
 * side, so a change to either redraws the view from both. Later resumes post kind 1, and the
 * popup, share and practice helpers post kinds 2, 3 and 4 for another subscriber to act on.
 */
package com.bramevel.pluginhostcommon.student.pratice.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramevel.pluginhostcommon.student.pratice.event.IntelligencePluginActionEvent;
import com.bramevel.pluginhostcommon.student.pratice.event.PromotionCourseEvent;
import com.bramevel.pluginhostcommon.student.pratice.event.PromotionCourseRequestEvent;

import de.greenrobot.event.EventBus;

public abstract class FragmentIntelligenceBase extends Fragment {
    /**
     * Set at the end of onCreateView and cleared by the next onResume, so that resume does not
     * post a second request.
     */
    private boolean hasCreated;
    private View v;
    private int courseId;
    private PromotionCourseEvent currentEvent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = getLayoutView(inflater, container);
        // Registered before the request is posted so the reply can reach this fragment;
        // onDestroyView unregisters, keeping one registration per view lifetime.
        EventBus.getDefault().register(this);
        initView(v);
        onLoading();
        EventBus.getDefault().post(new PromotionCourseRequestEvent(0, getActivity()));
        hasCreated = true;

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void setCourseId(int courseId) {

        this.courseId = courseId;
        // Before any event has arrived only the id is stored; the first PromotionCourseEvent then
        // renders with it.
        if (isAdded() && currentEvent != null) {
            showView(currentEvent);
        }
    }

    /**
     * The onEventMainThread name makes EventBus deliver on the main thread, so the view hooks may
     * touch widgets.
     */
    public void onEventMainThread(PromotionCourseEvent event) {
        currentEvent = event;
        dismissLoading();
        showView(event);
    }

    public void onEventMainThread(IntelligencePluginActionEvent event) {
        int actionId = event.getActionId();
        switch (actionId) {
            // Ids 0 and 1 reach hooks that do nothing unless a subclass overrides them; any other
            // id is ignored.
            case 0:
                startPractice();
                break;
            case 1:
                startPracticeFailed();
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // the first resume right after onCreateView already requested the data
        if (!hasCreated) {
            EventBus.getDefault().post(new PromotionCourseRequestEvent(1, getActivity()));
        } else {
            hasCreated = false;
        }
    }

    protected void toPractice() {
        PromotionCourseRequestEvent event = new PromotionCourseRequestEvent(4, getActivity(), courseId);
        EventBus.getDefault().post(event);
    }

    protected abstract void initView(View v);

    protected abstract View getLayoutView(LayoutInflater inflater, ViewGroup container);

    protected abstract void onEmpty();

    protected abstract void onHasData();

    protected abstract void onLoading();

    protected abstract void dismissLoading();

    protected void startPractice() {

    }

    protected void startPracticeFailed() {

    }

    protected void showPopup() {
        PromotionCourseRequestEvent event = new PromotionCourseRequestEvent(2, getActivity());
        // The root view is passed along as parent; it is null until onCreateView has run.
        event.setParent(v);
        EventBus.getDefault().post(event);
    }

    protected void showShare() {
        PromotionCourseRequestEvent event = new PromotionCourseRequestEvent(3, getActivity());
        event.setParent(v);
        EventBus.getDefault().post(event);
    }

    @Deprecated
    protected void showStatistics(int stuQuestCount, double correctRate) {

    }

    /**
     * Routes through the deprecated two-argument hook, so a subclass overriding either method
     * still receives the counts.
     */
    protected void showStatisticsData(PromotionCourseEvent event) {
        showStatistics(event.getQuestionCount(), event.getCorrectRate());
    }

    public void resetView() {

    }

    private void showView(PromotionCourseEvent event) {
        showStatisticsData(event);

        // Statistics are shown even with no course chosen; a courseId of 0 only resets the view.
        if (courseId == 0) {
            resetView();
            return;
        }
        // Missing keys default to false: with entries {5:true}, courseId 5 calls onHasData and
        // courseId 7 calls onEmpty.
        if (event.getHasEvaArray().get(courseId, false)) {
            onHasData();
        } else {
            onEmpty();
        }
    }
}
