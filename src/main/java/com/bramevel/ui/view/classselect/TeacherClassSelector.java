/*
 * Shows the teacher's current class name and, when the right-hand area is tapped, a popup list of
 * the classes stored in the local class table, with an arrow that turns while the popup is open.
 * The constructor loads the list and builds the popup once. Picking an item updates the selection,
 * posts the chosen model on the default EventBus and closes the popup. Opening plays the expand
 * rotation and the popup's dismiss callback plays the collapse rotation; each animator first ends
 * the other.
 */
package com.bramevel.ui.view.classselect;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

import com.nineoldandroids.view.ViewHelper;

import com.bramevel.R;
import com.bramevel.db.ClassListDao;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.adapter.TeaClassSelectAdapter;
import com.bramevel.ui.fragment.teacher.ClassSelectPopup;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.SpUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * @Description: 选择班级弹框
 */
public class TeacherClassSelector {
	private Context context;

	private ClassSelectPopup classPopup;

	private View arrowView;
	private TextView classNameView;
	private View rightArea;

	/**
	 * Starts as the class saved in preferences and is replaced on each pick from the list; stays
	 * null until one of these exists.
	 */
	private ClassRoomTeacherModel currentClass;
	private TeaClassSelectAdapter classAdapter;

	private List<ClassRoomTeacherModel> classList;
	private ValueAnimator expandAnimator;
	private ValueAnimator collapseAnimator;

	public TeacherClassSelector(LoadingView sender, View root, View anchor) {
		arrowView = root.findViewById(R.id.iv_teaclass_arrow);
		classNameView = (TextView) root.findViewById(R.id.tv_classname_tea);
		rightArea = root.findViewById(R.id.rl_right);
		rightArea.setOnClickListener(v -> {
			toggleClassPopup();
		});
		// The context must be set before the DAO query and setupClassPopup, since both use it.
		context = sender.getRequestContext();
		classList = new ClassListDao(context).queryForAll();
		setupClassPopup(root, anchor);
	}

	private void setupClassPopup(View root, View anchor) {
		currentClass = SpUtil.getClassRoomModel(context);
		if (currentClass != null) {
			classNameView.setText(currentClass.getClassRoomName());
		}
		// These null checks let this method run again without making a second popup or adapter.
		if (classPopup == null) {
			classPopup = new ClassSelectPopup(context, root, anchor);
		}
		if (classAdapter == null) {
			classAdapter = new TeaClassSelectAdapter(context);
			classAdapter.setFilterText(SpUtil.getUserInfo(context).getUserTrueName());
		}
		classAdapter.setClassRooms(classList);
		if (currentClass != null) {
			// Passes the saved class id so the list starts with the current selection.
			classAdapter.setSelectedClassId(currentClass.getClassRoomId());
		}
		classPopup.getListView().setAdapter(classAdapter);
		classPopup.getListView().setOnItemClickListener((parent, view, position, id) -> {
			currentClass = classAdapter.getItem(position);
			classAdapter.setSelectedClassId(currentClass.getClassRoomId());
			// Posting the model itself lets any EventBus subscriber for ClassRoomTeacherModel
			// react to the change of class.
			EventBus.getDefault().post(currentClass);
			classPopup.dismiss();
			classNameView.setText(currentClass.getClassRoomName());
		});
		initArrowAnimators();
		classPopup.setDismissListener(new ClassSelectPopup.DismissCallback() {
			@Override
			public void onDismiss() {
				// Every dismiss turns the arrow back, whether it came from a pick or from closing
				// the popup another way.
				playSecondAnimator(expandAnimator, collapseAnimator);
			}
		});
	}

	private void initArrowAnimators() {
		// Given one value, the animator ends at 180 degrees after 300 ms, and the listener copies
		// each value onto the arrow's rotation.
		expandAnimator = ValueAnimator.ofFloat(180f);
		expandAnimator.setDuration(300);
		expandAnimator.addUpdateListener(animation -> {
			ViewHelper.setRotation(arrowView , (float) animation.getAnimatedValue());
		});
		collapseAnimator = ValueAnimator.ofFloat(180f);
		collapseAnimator.setDuration(300);
		collapseAnimator.addUpdateListener(animation -> {
			// The 180 offset makes the collapse end at 360 degrees, which looks the same as the
			// arrow's starting angle.
			ViewHelper.setRotation(arrowView, 180 + (float) animation.getAnimatedValue());
		});
	}

	/**
	 * Ends whichever animator is running so two listeners never write the arrow's rotation at
	 * once, then starts the expand.
	 */
	private void playFirstAnimator(ValueAnimator expand, ValueAnimator collapse) {
		if (collapse.isRunning()) {
			collapse.end();
		}
		if (expand.isRunning()) {
			expand.end();
		}
		expand.start();
	}

	private void playSecondAnimator(ValueAnimator expand, ValueAnimator collapse) {
		if (expand.isRunning()) {
			expand.end();
		}
		if (collapse.isRunning()) {
			collapse.end();
		}
		collapse.start();
	}

	private void toggleClassPopup() {
		// Does nothing when no classes are stored, so the popup never opens with an empty list.
		if (!VipNotifier.isListNotEmpty(classList)) {
			return;
		}
		// The animation and height change apply only when show() reports that the popup opened.
		if (classPopup.show()) {
			playFirstAnimator(expandAnimator, collapseAnimator);
			// 班级较多时限制列表高度
			if (classPopup != null && classList != null && classList.size() > 4) {
				classPopup.getListView().getLayoutParams().height = ConvertUtils.dp2px(249);
				classPopup.getListView().setPadding(0, 0, 0, ConvertUtils.dp2px(24));
			} else {
				classPopup.getListView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
		}
	}

	/**
	 * Also removes the click listener, so after this the popup can no longer be opened from this
	 * view.
	 */
	public void hideArrow() {
		arrowView.setVisibility(View.GONE);
		rightArea.setOnClickListener(null);
	}

	public ClassRoomTeacherModel getCurrentClass() {
		return currentClass;
	}

}
