/*
 * Lists exam questions with per-row expand and add-micro-video actions, plus buttons to preview or
 * copy a document URL. The arguments carry the URL, the teacher exam id and the exam name, which
 * `onCreate` stores. Tapping a row's video action opens the micro-video screen with a 1-based
 * question number. A later `MicroVideoEvent` with that number writes the returned lecture back
 * onto the matching question.
 */
package com.bramevel.ui.fragment.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.Question;
import com.bramevel.common.event.MicroVideoEvent;
import com.bramevel.ui.activity.teacher.ActivityMicroVideo;
import com.bramevel.ui.adapter.AdapterOfflineExplain;
import com.bramevel.ui.base.BaseFragment;
import com.bramevel.util.ClipUtil;

public class FragmentOfflineExplain extends BaseFragment {
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.btn_preview)
    Button btnPreivew;
    @InjectView(R.id.btn_copy)
    Button btnCopy;
    @InjectView(R.id.layout_data)
    LinearLayout layoutData;
    @InjectView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    /**
     * Target of both buttons. The buttons are enabled in `onCreateView` only when this is
     * non-empty.
     */
    private String url;
    private int teacherExamId;
    private String examName;
    private AdapterOfflineExplain adapter;

    public static FragmentOfflineExplain newInstance(int id, String url, int teacherExamId, String examName) {
        FragmentOfflineExplain fragment = new FragmentOfflineExplain();
        Bundle args = new Bundle();
        args.putInt("ID", id);
        args.putString("url", url);
        args.putInt("TEACHER_EXAM_ID", teacherExamId);
        args.putString("EXAMNAME", examName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getInt("ID");
            url = getArguments().getString("url");
            teacherExamId = getArguments().getInt("TEACHER_EXAM_ID");
            examName = getArguments().getString("EXAMNAME");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_explain, container, false);
        ButterKnife.inject(this, view);
        adapter = new AdapterOfflineExplain(R.layout.item_offline_explain);
        // The row's view id picks the action. `ll_add_mv` launches the micro-video screen, and
        // `layout_expand` flips the question's expand flag and rebinds only that row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Question question = (Question) adapter.getItem(position);
                if (view.getId() == R.id.ll_add_mv) {
                    startMicroVideo(question, position);
                } else if (view.getId() == R.id.layout_expand) {
                    question.setExpand(!question.isExpand());
                    adapter.notifyItemChanged(position);
                }
            }
        });
        // Buttons are only switched on here. With a null or empty URL they keep whatever enabled
        // state the layout gives them.
        if (!TextUtils.isEmpty(url)) {
            btnCopy.setEnabled(true);
            btnPreivew.setEnabled(true);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        tryLoad();

        return view;
    }

    /**
     * `QuestionId` and `QuestionNumber` are both position + 1, so the third row (position 2) is
     * sent as 3. The request code is 11.
     */
    void startMicroVideo(Question question, int position) {

        Intent intent = new Intent(getContext(), ActivityMicroVideo.class);
        intent.putExtra("SubmitType", 2);
        intent.putExtra("IS_OFFLINE", 1);
        intent.putExtra("ExamId", teacherExamId);
        intent.putExtra("QuestionId", position + 1);
        intent.putExtra("QuestionNumber", position + 1);
        intent.putExtra("EXAMNAME", examName);
        intent.putExtra("MICRO_VIDEO", question.getLecture());

        startActivityForResult(intent, 11);
    }

    /**
     * Handles the event only while the fragment is added and visible. It subtracts 1 from the
     * event's question id to get back the adapter position that `startMicroVideo` sent as position
     * + 1.
     */
    public void onEventMainThread(MicroVideoEvent event) {
        if (isAdded() && isVisible()) {
            Question question = (Question) adapter.getData().get(event.getQuestionId() - 1);
            if (question != null) {
                question.setLecture(event.getMicroVideo());
            }
            // Refreshes all rows because the changed position is not passed to the adapter.
            adapter.notifyDataSetChanged();
        }
    }

    private void tryLoad() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields when the view is destroyed.
        ButterKnife.reset(this);
    }

    @Override
    protected View getScrollableView() {
        return null;
    }


    /**
     * Passes the stored URL to `ClipUtil` to open a document preview.
     */
    @OnClick(R.id.btn_preview)
    public void onBtnPreviewClicked() {
        ClipUtil.openDocumentPreview(getContext(), url);
    }

    /**
     * Copies the stored URL as text through `ClipUtil`.
     */
    @OnClick(R.id.btn_copy)
    public void onBtnCopyClicked() {
        ClipUtil.copyText(getContext(), url);
    }


}
