/*
 * Handles a sub-question answered by choosing an option in AnalyseErrorChoiceHelper and, for
 * option B, attaching one handwritten picture. initExtra replays the saved answer into the helper
 * with restoring set, so the callbacks skip events and attachment changes, and it looks up the
 * stored picture path. Uploads arrive as PicUploadEvent on the main thread; the first picture id
 * becomes a DiscriminationCorrectionAnswer JSON with option B. Choosing A stashes and clears the
 * attachment ids; choosing B puts them back when none are set.
 */
package com.bramevel.ui.holder;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.bramevel.common.beans.jsonreceive.PictureInfo;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonsend.DiscriminationCorrectionAnswer;
import com.bramevel.common.event.OptionEvent;
import com.bramevel.common.event.PicUploadEvent;
import com.bramevel.common.event.QuesTionSwith;
import com.bramevel.db.AttaIDDao;
import com.bramevel.ui.activity.practsolonline.ActivityHandWrittenComments;
import com.bramevel.ui.view.AnalyseErrorChoiceHelper;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HandwrittenHolder extends ComplexHolderBase implements AnalyseErrorChoiceHelper.AnswerListener {
    AnalyseErrorChoiceHelper helper;
    String filePath;
    List<Integer> savedAttaIds;
    /**
     * True only while initExtra replays the stored answer; onAnswerChanged reads it to tell
     * restores apart from user changes.
     */
    boolean restoring = false;

    public HandwrittenHolder(Context context, SubQuestion question, int itemIndex, int subIndex, int app) {
        super(context, question, itemIndex, subIndex, app);
    }

    @Override
    protected void initExtra() {
        setChoicesVisible(true);
        helper = new AnalyseErrorChoiceHelper(choiceLayout, llBottomAnswer);
        helper.initViews();
        helper.setCallback(this);
        restoring = true;
        helper.applyAnswer(question.getUserAnswer());
        if (VipNotifier.isListNotEmpty(question.getAttaIds())) {
            AttaIDDao attaIDDao = new AttaIDDao(context);
            // Only the first attachment id is used to look up the picture path, through
            // notePicDao.
            int id = attaIDDao.queryForAttaID(question.getAttaIds().get(0)).getAttaId();
            PictureInfo info = notePicDao.getPicByID(id);
            if (info != null) {
                filePath = info.getUrl();
            }
        }
        restoring = false;
    }

    @Override
    protected void refreshAnswer() {
        super.refreshAnswer();
        // After the inherited refresh, the helper is rebuilt and the saved answer and picture path
        // are loaded again.
        initExtra();
    }

    @Override
    protected void initBottomPanel() {
    }

    @Override
    protected void bindImageListener() {
        setAnswerVisible(false);
    }

    public void onEventMainThread(PicUploadEvent event) {
        if (event == null) {
            return;
        }
        if (event.questionId == question.getQuestionId()) {
            filePath = event.path;
            saveHandwrittenPics(event.picList);
        }
    }

    private void saveHandwrittenPics(List<Integer> picList) {
        if (picList!=null&&picList.size() > 0) {
            // only the first picture is kept
            if (picList.size() > 1) {
                // Copied into a new list because subList returns a view backed by the event's
                // list.
                picList = new ArrayList<>(picList.subList(0, 1));
            }

            // buildAnswerJson also pushes the img content into the helper, before the ids are
            // stored and the picture is shown.
            question.setUserAnswer(buildAnswerJson(picList));
            question.addAttaID(context, picList);

            helper.loadHandwritePic(filePath);
        }
    }

    @Override
    public void onCleared() {
        // Clearing leaves an answer with option B and empty content, not a null answer.
        filePath = "";
        question.setUserAnswer(buildAnswerJson((List<Integer>) null));
        question.addAttaID(context, null);
    }

    @Override
    public void onAnswerChanged(String answer, DiscriminationCorrectionAnswer correctionAnswer) {
        // OptionEvent is posted only for user changes, not during a restore, but the answer is
        // stored in both cases.
        if (!restoring) {
            EventBus.getDefault().post(new OptionEvent(true));
        }
        question.setUserAnswer(answer);
        if (correctionAnswer != null) {
            if ("A".equals(correctionAnswer.getUserOption())) {
                //当前选择A时 需要清空attaid
                if (!restoring) {
                    // The ids are remembered so that a later switch back to B can restore them,
                    // and a QuesTionSwith event is posted with the option detail's question id.
                    savedAttaIds = question.getAttaIds();
                    question.addAttaID(context, null);
                    EventBus.getDefault().post(new QuesTionSwith(itemIndex, question.getOptionDetail().getQuestionId(), 2));
                }
            } else if ("B".equals(correctionAnswer.getUserOption())) {
                // B restores the stashed ids only if the question currently has none, so newer ids
                // are not overwritten.
                if (!restoring && VipNotifier.isListNotEmpty(savedAttaIds)) {
                    if (!VipNotifier.isListNotEmpty(question.getAttaIds())) {
                        question.addAttaID(context, savedAttaIds);
                    }
                }
            }

        }
    }

    @Override
    public void onHandwriteRequested() {
        Intent intent = new Intent(context, ActivityHandWrittenComments.class);
        intent.putExtra("FILE_PATH", filePath);
        intent.putExtra("IS_UPLOAD", true);
        intent.putExtra("QUESTION_ID", question.getQuestionId());
        // NEW_TASK lets the activity start from a context that may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * For example, ids [12] give content "[img id=12]" wrapped with option B; a null or empty list
     * gives empty content.
     */
    private String buildAnswerJson(List<Integer> picList) {
        String content = "";
        if (VipNotifier.isListNotEmpty(picList)) {
            for (Integer id : picList) {
                content = content + ("[img id=" + id + "]");
            }
        }
        if (helper != null) {
            helper.setContent(content);
        }
        return new Gson().toJson(new DiscriminationCorrectionAnswer("B", content));
    }
}
