/*
 * Shows one lecture as a card and opens video playback when the card is tapped. The lecture
 * arrives as a parcelable in the fragment arguments under "lecture". onCreateView loads its cover
 * with rounded corners through Picasso and sets its title. A tap starts the video screen and
 * passes the lecture id.
 */
package com.bramevel.ui.fragment.homeworkexam;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.Lecture;
import com.bramevel.ui.activity.ActivityVideo;
import com.bramevel.ui.base.BaseFragment;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.RoundedCornerTransform;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class FragmentLecture extends BaseFragment {

    @InjectView(R.id.iv_background)
    ImageView ivBackground;
    @InjectView(R.id.iv_start)
    ImageView ivStart;
    @InjectView(R.id.tv_lecture_name)
    TextView tvLectureName;

    private Lecture lecture;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle; the lecture itself may be
        // missing, and that case is handled later.
        Bundle bundle= getArguments();
        lecture = bundle.getParcelable("lecture");
    }

    @Override
    protected View getScrollableView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=LayoutInflater.from(getContext()).inflate(R.layout.fragment_lecture,null);
        ButterKnife.inject(this, view);

        if (lecture != null) {
            RequestCreator creator = Picasso.with(getContext()).load(lecture.getCoverUrl());
            // The corner radius of 10 dp is converted to pixels with the current resources before
            // the image is drawn.
            creator.transform(new RoundedCornerTransform(DisplayUtil.dpToPx(10.0F, getResources()), 0));
            creator.into(ivBackground);

            tvLectureName.setText(lecture.getLectureName());
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.layout)
    public void onViewClicked() {
        // Without a lecture, the tap is ignored. Otherwise the video screen receives the lecture
        // id under "LECTURE_ID".
        if (lecture == null) {
            return;
        }
        Intent intent = new Intent(getContext(), ActivityVideo.class);
        intent.putExtra("LECTURE_ID", lecture.getLectureId());
        startActivity(intent);
    }
}
