/*
 * Shows a free-form answer area for a sub-question and refreshes it when a SubmitSubjectiveEvent
 * with the same question id arrives on the main thread. The event's edit items replace
 * editDataList and are rendered in richEditor. Its user answer is stored on the question, and any
 * attachment ids are added.
 */
package com.bramevel.ui.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.event.SubmitSubjectiveEvent;
import com.bramevel.ui.view.richedittext.EditData;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;

public class SubjectiveHolder extends ComplexHolderBase {
    public SubjectiveHolder(Context context, SubQuestion question, int itemIndex, int subIndex, int app) {
        super(context, question, itemIndex, subIndex, app);
    }
    @Override
    protected void initExtra() {
        setChoicesVisible(false);
    }

    @Override
    protected void initBottomPanel() {
        btnAnswer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindImageListener() {
        super.bindImageListener();
    }

    private void onSubjectiveSubmitted(SubmitSubjectiveEvent submitSubjectiveEvent) {
        ArrayList<EditData> editDatas = submitSubjectiveEvent.getEditList();
        boolean empty = !VipNotifier.isListNotEmpty(editDatas);
        if (!empty) {
            // A single text item with empty text counts as empty, and the list is cleared so that
            // nothing is rendered.
            if (editDatas.size() == 1) {
                EditData editData = editDatas.get(0);
                if (editData.isText() && TextUtils.isEmpty(editData.text)) {
                    empty = true;
                    editDatas.clear();
                }
            }
        }
        llAnswer.setVisibility(!empty ? View.VISIBLE : View.GONE);

        // The button shows the update label when an answer exists, and the plain answer label
        // otherwise.
        String text = context.getString(!empty ? R.string.update_answer : R.string.answer);
        btnAnswer.setText(buildAnswerHint(text));

        editDataList.clear();
        editDataList.addAll(editDatas);

        richEditor.renderEditData(editDatas,false);
        question.setUserAnswer(submitSubjectiveEvent.getUserAnswer());

        // Ids are added only when present, so a submission without ids leaves earlier ones
        // untouched.
        if (submitSubjectiveEvent.getIds() != null && submitSubjectiveEvent.getIds().size() > 0) {
            question.addAttaID(context, submitSubjectiveEvent.getIds());
        }
    }

    public void onEventMainThread(SubmitSubjectiveEvent submitSubjectiveEvent) {
        if (submitSubjectiveEvent != null && submitSubjectiveEvent.getQuestionId() == question.getQuestionId()) {
            onSubjectiveSubmitted(submitSubjectiveEvent);
        }
    }
}
