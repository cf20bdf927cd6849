/*
 * Builds an answer-sheet grid with one cell per sub-question, marking which cells have a user
 * answer. createView must run first, because it creates the adapter that refreshAnswerState writes
 * to. The state is refreshed once on creation and again whenever the ViewPager selects a page.
 * Tapping a cell moves the pager to that position with animation. The submit button posts a
 * QuesTionSwith event for the group using the first sub-question's id.
 */
package com.bramevel.ui.holder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.event.QuesTionSwith;
import com.bramevel.ui.adapter.AnswerNumAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ResultSheetHolder implements AdapterView.OnItemClickListener {
    private Context context;
    private List<SubQuestion> subQuestions;
    private ViewPager viewPager;
    private int questionIndex;
    private AnswerNumAdapter adapter;

    public ResultSheetHolder(Context context, List<SubQuestion> subQuestions, ViewPager viewPager, int questionIndex) {
        this.context = context;
        this.subQuestions = subQuestions;
        this.viewPager = viewPager;
        this.questionIndex = questionIndex;
    }

    private void refreshAnswerState() {
        // One flag per sub-question, true when its user answer is non-empty by
        // StringUtils.isEmpty; the array index matches the grid position.
        boolean[] answerState = new boolean[subQuestions.size()];
        for (int i = 0; i < subQuestions.size(); i++) {
            SubQuestion question = subQuestions.get(i);
            answerState[i] = !StringUtils.isEmpty(question.getUserAnswer());
        }
        adapter.setAnswerStates(answerState);
        adapter.notifyDataSetChanged();
    }

    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_complex_sheet, null, false);
        adapter = new AnswerNumAdapter(context, 1);
        adapter.setHighlightWrong(false);
        GridView gridView = (GridView) view.findViewById(R.id.gv_result);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        Button btnAnswer = (Button) view.findViewById(R.id.btn_submitres);
        btnAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads index 0, so the list must not be empty when the button is pressed.
                SubQuestion question = subQuestions.get(0);
                EventBus.getDefault().post(new QuesTionSwith(questionIndex, question.getQuestionId(), 2));
            }
        });
        refreshAnswerState();

        // Each createView call adds another listener to the same pager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshAnswerState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position is used directly as the page index, so cells and pages must line up
        // one to one.
        viewPager.setCurrentItem(position, true);
    }
}
