/*
 * Shows one student's homework result: avatar, name, an error hint and the list of questions.
 * Display data comes from intent extras. The questions are fetched by document id and exam id and
 * then fed to a SimpleQuestionAdapter, whose item child clicks open the question image. The avatar
 * first loads a sized thumbnail and falls back to the full image address if that load fails.
 */
package com.bramevel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.homeworkexam.HomeworkExamApi;
import com.bramevel.domain.beans.jsonreceive.DocumentQuestionModel;
import com.bramevel.domain.beans.jsonreceive.DocumentQuestionSend;
import com.bramevel.domain.beans.jsonreceive.SimpleQuesionModel;
import com.bramevel.ui.adapter.SimpleQuestionAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.util.CropCircleTransformation;
import com.bramevel.util.PhotoUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ActivityProgressDetail extends BaseFragmentActivity {
    private String userFace;
    private String userName;
    /**
     * correctCount and questionCount come from extras and are used only to decide whether the
     * error hint shows.
     */
    private int correctCount;
    private int questionCount;
    private SimpleQuestionAdapter questionAdapter;
    private int examId;
    private int documentId;

    @InjectView(R.id.iv_stuface)
    ImageView ivStuface;

    @InjectView(R.id.tv_workname)
    TextView tvWorkname;

    @InjectView(R.id.text_quesioncount)
    TextView textQuesioncount;

    @InjectView(R.id.tv_error_hint)
    TextView tvErrorHint;

    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected String getActionTitle() {
        return "学生作业详情";
    }

    private void loadQuestions() {
        DocumentQuestionSend getSend = new DocumentQuestionSend();
        // The document id is sent as a string, so a missing extra is sent as "0".
        getSend.setDocumentId(documentId + "");
        getSend.setTeacherExamId(examId);

        ApiClient.createApi(HomeworkExamApi.class).getDocumentQuestionList(this, getSend).subscribe(new ApiSubscriber<DocumentQuestionModel>(true, true, ActivityProgressDetail.this) {
            @Override
            protected void onSuccess(DocumentQuestionModel apiResult) {
                if (apiResult != null) {
                    // The count shown is the size of the returned question list, not the
                    // QUESTIONALLCOUNT extra, and the formatted string is parsed as HTML for its
                    // markup.
                    textQuesioncount.setText(Html.fromHtml(String.format(getString(R.string.question_preview_content), apiResult.getQuestions().size())));
                    // setNewData replaces whatever list the adapter held before.
                    questionAdapter.setNewData(apiResult.getQuestions());
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_detail);
        ButterKnife.inject(this);
        setTitle("学生作业详情");
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityProgressDetail.this.onBackPressed();
            }
        });

        Intent intent = getIntent();
        userFace = intent.getStringExtra("USERFACE");
        userName = intent.getStringExtra("USERNAME");
        intent.getStringExtra("HOMEWORKNAME");
        // Missing int extras default to 0.
        questionCount = intent.getIntExtra("QUESTIONALLCOUNT", 0);
        correctCount = intent.getIntExtra("CORRECTCOUNT", 0);
        intent.getIntExtra("USERID", 0);
        examId = intent.getIntExtra("ExamID", 0);
        documentId = intent.getIntExtra("DOCUMENTID", 0);

        tvWorkname.setText(userName);
        loadUserFace();
        // The hint shows only when there are questions and not all of them are correct. For
        // example, 10 questions with 7 correct shows it, while 10 with 10 correct, or 0 questions,
        // hides it.
        tvErrorHint.setVisibility(questionCount == 0 || questionCount == correctCount ? View.GONE : View.VISIBLE);

        questionAdapter = new SimpleQuestionAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(questionAdapter);
        questionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A click on any child view opens the image at the clicked item's question URL.
                PhotoUtil.showImageByUrl(ActivityProgressDetail.this, ((SimpleQuesionModel) questionAdapter.getItem(position)).getQuestionUrl());
            }
        });

        // Called last, so the adapter already exists when the response arrives to fill it.
        loadQuestions();
    }

    private void loadUserFace() {
        RequestCreator requestCreator = Picasso.with(this).load(StringUtils.getSizedImageUrl(userFace, 1));
        requestCreator.placeholder(R.drawable.ic_user_def);
        // fit() waits until ivStuface has been measured; centerCrop then fills that size before
        // the circle crop is applied.
        requestCreator.fit();
        requestCreator.centerCrop();
        requestCreator.transform(new CropCircleTransformation());
        requestCreator.into(ivStuface, new Callback() {
            // 缩略图加载失败时改用原图地址
            @Override
            public void onError() {
                // Uses the same placeholder and transforms as the first load, but with no
                // callback, so there is no further fallback if this load also fails.
                RequestCreator requestCreator = Picasso.with(ActivityProgressDetail.this).load(userFace);
                requestCreator.placeholder(R.drawable.ic_user_def);
                requestCreator.fit();
                requestCreator.centerCrop();
                requestCreator.transform(new CropCircleTransformation());
                requestCreator.into(ivStuface);
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
