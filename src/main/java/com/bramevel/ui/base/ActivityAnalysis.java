/*
 * Base activity for question screens whose side menu (UnreadMenuView) holds note (1), tag (0), ask
 * (2) and review (3) items, driven by QuestionMenuEvents. Every event handled is cached under
 * "action_questionId", but only events for the current question change the menu. refreshMenuState
 * can replay the latest cached state after the current question changes. Choosing a menu item
 * posts a QuestionMenuSelectEvent with the current question ID. Subclasses provide the header view
 * and the question ID, and must set unreadMenuView before any events can be handled.
 */
package com.bramevel.ui.base;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.bramevel.R;
import com.bramevel.common.event.QuestionMenuEvent;
import com.bramevel.common.event.QuestionMenuSelectEvent;
import com.bramevel.ui.view.menuview.CommonMenuView;
import com.bramevel.ui.view.menuview.MenuItem;
import com.bramevel.ui.view.menuview.UnreadMenuView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public abstract class ActivityAnalysis extends BaseFragmentActivity
		implements ViewPagerHeader, CommonMenuView.OnMenuSelectedListener {
	protected UnreadMenuView unreadMenuView;
	protected DrawerLayout drawerLayout;
	/**
	 * Keyed as action + "_" + questionId; for example, the ask state of question 57 is stored
	 * under "2_57".
	 */
	protected Map<String, QuestionMenuEvent> menuEvents = new HashMap<>();

	@Override
	public abstract View getQuickHeader();

	protected abstract int getQuestionId();

	/**
	 * For each of the four actions, replays the cached event for the current question, or a
	 * default built by QuestionMenuEvent. Because the handler also caches what it receives, those
	 * defaults are cached too.
	 */
	protected void refreshMenuState() {
		onEventMainThread(menuEvents.containsKey(1 + "_" + getQuestionId())
				? menuEvents.get(1 + "_" + getQuestionId())
				: QuestionMenuEvent.getMenuNoteEvent(false, getQuestionId()));
		onEventMainThread(menuEvents.containsKey(0 + "_" + getQuestionId())
				? menuEvents.get(0 + "_" + getQuestionId())
				: QuestionMenuEvent.getMenuTagEvent(false, getQuestionId()));
		onEventMainThread(menuEvents.containsKey(2 + "_" + getQuestionId())
				? menuEvents.get(2 + "_" + getQuestionId())
				: QuestionMenuEvent.getMenuAskEvent(true, true, getQuestionId()));
		onEventMainThread(menuEvents.containsKey(3 + "_" + getQuestionId())
				? menuEvents.get(3 + "_" + getQuestionId())
				: QuestionMenuEvent.getMenuReviewEvent(false, getQuestionId(), 0));
	}

	@Override
	public ViewPager getViewPager() {
		return null;
	}

	public void onEventMainThread(QuestionMenuEvent aEvent) {
		// With no menu view, the event is not even cached, so events that arrive before
		// unreadMenuView is set are lost.
		if (unreadMenuView == null || aEvent == null) {
			return;
		}
		menuEvents.put(aEvent.menuAction + "_" + aEvent.questionId, aEvent);
		if (aEvent.questionId != getQuestionId()) {
			return;
		}
		switch (aEvent.menuAction) {
		case 1:
			setNoteMenuText(aEvent.isEmpty);
			break;
		case 0:
			setTagMenuText(aEvent.isEmpty);
			break;
		case 2:
			updateAskMenu(aEvent.canAsk, aEvent.hasAsked);
			break;
		case 3:
			updateReviewBadge(aEvent.hasReview, aEvent.unreadCount);
			break;
		}
	}

	@Override
	public void onSelect(MenuItem item) {
		EventBus.getDefault()
				.post(new QuestionMenuSelectEvent(item.getAction(), getQuestionId()));
	}

	/**
	 * An empty note shows the add-note string, otherwise the edit-note string.
	 */
	private void setNoteMenuText(boolean isDeleted) {
		unreadMenuView.setText(isDeleted ? R.string.wqc_addnote : R.string.wqc_editnote,
				1);
	}

	private void setTagMenuText(boolean isDeleted) {
		unreadMenuView.setText(isDeleted ? R.string.wqc_addtag : R.string.wqc_edittag,
				0);
	}

	/**
	 * Does nothing if the ask item is not in the menu. canAsk controls visibility, and once asked
	 * the item is disabled and shows the has-asked text.
	 */
	private void updateAskMenu(boolean isShow, boolean isAsked) {
		int index = unreadMenuView.findMenuItem(2);
		if (index == -1) return;
		unreadMenuView.getChildAt(index).setVisibility(isShow ? View.VISIBLE : View.GONE);

		unreadMenuView.setEnabled(!isAsked, index);
		unreadMenuView.setText(isAsked ? R.string.stu_has_asked : R.string.stu_ques_ask,
				index);
	}

	/**
	 * Sets the unread count on the review item, or does nothing if that item is not in the menu.
	 */
	private void updateReviewBadge(boolean isEnabled, int count) {
		int idx = unreadMenuView.findMenuItem(3);
		if (idx == -1) return;
		unreadMenuView.setUnreadCount(idx, count);
	}

	/**
	 * When disabled, the drawer is locked closed, so it cannot be swiped open.
	 */
	public void setSlidMenu(boolean isEnabled) {
		if (drawerLayout != null) {
			drawerLayout.setDrawerLockMode(
					isEnabled ? DrawerLayout.LOCK_MODE_UNLOCKED
							: DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
	}
}
