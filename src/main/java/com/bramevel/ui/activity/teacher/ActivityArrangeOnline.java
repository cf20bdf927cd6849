/*
 * Hosts FragmentTeaArrangeOnline and switches the header between a normal mode and a selection
 * mode. The right button enters selection mode, and back or the fragment's cancel callback leaves
 * it. The fragment reports counts and state through ArrangeOnlineListener, which updates
 * selectedCount, the title and the right button. addQuestionView being GONE is what marks
 * selection mode, so that view's visibility is the flag shared by setSelectionMode and
 * onBackPressed.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.fragment.teacher.FragmentTeaArrangeOnline;

public class ActivityArrangeOnline
        extends BaseFragmentActivity {
    @InjectView(R.id.add_question_layout)
    protected View addQuestionView;
    private FragmentTeaArrangeOnline arrangeFragment;
    private int selectedCount = 0;

    /**
     * Visibility values are View constants: 8 is GONE and 0 is VISIBLE. Entering edit mode hides
     * addQuestionView, the left button and the right button, sets the left text from
     * R.string.Cancel and titles the page with selectedCount. Leaving resets the count to 0 and
     * restores the views and the plain title. The fragment is told last, so arrangeFragment must
     * already be set by onCreate.
     */
    private void setSelectionMode(boolean editMode) {
        int visible = 0;
        if (!editMode) {
            this.selectedCount = 0;
        }
        View view = this.addQuestionView;
        int questionVisibility = editMode ? 8 : 0;
        view.setVisibility(questionVisibility);
        // Passing -1 when leaving makes updateTitle fall back to getActionTitle. Entering with
        // selectedCount 3 shows selected_num_homework formatted with 3.
        this.updateTitle(editMode ? this.selectedCount : -1);
        this.setLeftText(editMode ? this.getString(R.string.Cancel) : "");
        this.getBtnleft().setVisibility(editMode ? 8 : 0);
        TextView textView = this.getRightBtn();
        int rightVisibility = editMode ? 8 : visible;
        textView.setVisibility(rightVisibility);
        this.arrangeFragment.setEditMode(editMode);
    }

    // a negative count shows the page title instead of the selection count
    private void updateTitle(int count) {
        this.setTitleJustTitle(count < 0 ? this.getActionTitle() : this.getString(R.string.selected_num_homework, new Object[]{Integer.valueOf(count)}));
    }

    @Override
    protected String getActionTitle() {
        return this.getString(R.string.online_set_homework);
    }

    @Override
    public void onBackPressed() {
        // A GONE addQuestionView means selection mode is active, so back only leaves that mode.
        // The null check covers calls made before injection.
        if (this.addQuestionView != null && this.addQuestionView.getVisibility() == 8) {
            this.setSelectionMode(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_arrange_online);
        ButterKnife.inject(this);
        this.setTitleJustTitle(this.getString(R.string.online_set_homework));
        this.setRightBtnBackground("\u5206\u4eab", 0, false);
        // The right button starts disabled and gray. onSelectionStateChanged enables and recolors
        // it once the fragment reports a non-zero count.
        this.getRightBtn().setEnabled(false);
        this.getRightBtn().setTextColor(this.getRightBtn().isEnabled() ? this.getResources().getColor(R.color.main_color_04) : this.getResources().getColor(R.color.gray_disabled));
        this.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityArrangeOnline.this.setSelectionMode(true);
            }
        });
        this.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityArrangeOnline.this.onBackPressed();
            }
        });
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager already holds the fragment under its class-name
        // tag. It is reused and only added when none is found, and the listener is set in both
        // cases so the reused instance also reports to this activity.
        this.arrangeFragment = (FragmentTeaArrangeOnline) this.getSupportFragmentManager().findFragmentByTag(FragmentTeaArrangeOnline.class.getName());
        boolean isNewFragment = this.arrangeFragment == null;
        if (isNewFragment) {
            this.arrangeFragment = new FragmentTeaArrangeOnline();
        }
        this.arrangeFragment.setListener(new ArrangeOnlineListener() {
            @Override
            public void onSelectionCancelled() {
                ActivityArrangeOnline.this.setSelectionMode(false);
            }

            @Override
            public void onSelectedCountChanged(int count) {
                ActivityArrangeOnline.this.selectedCount = count;
                ActivityArrangeOnline.this.updateTitle(ActivityArrangeOnline.this.selectedCount);
            }

            @Override
            public void onSelectionStateChanged(boolean editMode, int count) {
                ActivityArrangeOnline.this.getRightBtn().setVisibility(!editMode && count != 0 ? 0 : 8);
                ActivityArrangeOnline.this.getRightBtn().setEnabled(count != 0);
                TextView textView = ActivityArrangeOnline.this.getRightBtn();
                int colorRes = ActivityArrangeOnline.this.getRightBtn().isEnabled() ? R.color.main_color_04 : R.color.gray_disabled;
                textView.setTextColor(ActivityArrangeOnline.this.getResources().getColor(colorRes));
            }
        });
        if (isNewFragment) {
            fragmentTransaction.add(R.id.frame_container, this.arrangeFragment, FragmentTeaArrangeOnline.class.getName());
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.btn_add_question_set)
    public void onViewClicked() {
        Intent intent = new Intent(this, ActivityNewQuestionSet.class);
        intent.putExtra("TEATYPE", 1);
        this.startActivity(intent);
    }

    /**
     * Callbacks that FragmentTeaArrangeOnline uses to drive this activity's header during
     * selection.
     */
    public static interface ArrangeOnlineListener {
        public void onSelectionCancelled();

        public void onSelectedCountChanged(int count);

        public void onSelectionStateChanged(boolean editMode, int count);
    }

}
