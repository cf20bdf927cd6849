/*
 * Shows the device's videos from MediaStore, newest first, in a four-column grid, and returns the
 * one the user taps to the calling activity. onCreate inflates the layout, injects the views and
 * calls initView. initView sets up the grid, adapter and tap handler, then loadVideos queries
 * MediaStore on an io thread and adds each video to the adapter on the main thread. A tap on a
 * file over 50 MiB only shows a message. Otherwise the path, id, duration in seconds and size in
 * MB go into the result intent and the activity closes.
 */
package com.bramevel.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramevel.R;
import com.bramevel.common.beans.Video;
import com.bramevel.ui.adapter.AdapterVideo;
import com.bramevel.ui.base.TopClickActivity;
import com.bramevel.util.DisplayUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 用于选择视频，记录 视频Id,视频本地path ,视频时长，视频大小
 */

public class ActivityChooseVideo extends TopClickActivity {


    @InjectView(R.id.rv_video)
    RecyclerView rvVideo;

    /**
     * Created in initView before loadVideos subscribes, because the subscriber appends every
     * arriving video to it.
     */
    AdapterVideo videoAdapter;

    @OnClick(R.id.rl_left)
    void back() {
        onBackPressed();
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.video);
    }

    @Override
    protected View getScrollableView() {
        return rvVideo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject so rv_video can be found, and initView
        // needs rvVideo already injected.
        setContentView(R.layout.activity_choose_video);
        ButterKnife.inject(this);
        setTitleJustTitle(getString(R.string.video));
        initView();
    }


    private void loadVideos() {
        Flowable.create(new FlowableOnSubscribe<Video>() {
            @Override
            public void subscribe(FlowableEmitter<Video> emitter) {

                Cursor mCursor = getApplicationContext().getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{
                                MediaStore.Video.Media._ID,
                                MediaStore.Video.Media.DATA,
                                MediaStore.Video.Media.SIZE,
                                MediaStore.Video.Media.DURATION}, null, null,
                        MediaStore.Video.Media.DATE_ADDED + " DESC");

                if (mCursor != null) {
                    int videoCount = mCursor.getCount();
                    for (int i = 0; i < videoCount; i++) {
                        mCursor.moveToPosition(i);
                        int id = mCursor.getInt(0);//videoID
                        String path = mCursor.getString(1);//sdcard 对应的路径
                        // Size is read as a long and capped at Integer.MAX_VALUE, so files of 2
                        // GiB or more do not wrap to a negative int; they still exceed the 50 MiB
                        // limit.
                        int size = (int) Math.min(mCursor.getLong(2), Integer.MAX_VALUE);//大小
                        int duration = mCursor.getInt(3);//时长
                        Video video = new Video(id, path, size, duration);
                        emitter.onNext(video);
                    }
                    mCursor.close();
                }
                // Completion is signalled even when the query yields no cursor; the grid then just
                // stays empty.
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Video>() {
            @Override
            public void accept(com.bramevel.common.beans.Video video) {
                videoAdapter.addVideo(video);
                videoAdapter.notifyDataSetChanged();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Loading stops here; videos already added stay in the list.
            }
        });
    }


    private void initView() {

        final int spacing = DisplayUtil.dpToPx(2.0F, getResources());

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Five gaps of spacing (four left offsets plus the last column's right offset) are
                // taken from the width and the rest is split over four columns; for example, width
                // 1080 px and spacing 6 px give (1080 - 30) / 4 = 262 px per row.
                final int size = (getWidth() - (spacing * 5)) / getSpanCount();
                return new LayoutParams(LayoutParams.WRAP_CONTENT, size);
            }
        };

        rvVideo.setLayoutManager(layoutManager);
        rvVideo.addItemDecoration(new GridSpacingDecoration(4, spacing));
        videoAdapter = new AdapterVideo(layoutManager, spacing);
        rvVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Video video = (Video) adapter.getData().get(position);
                // The limit is 50 * 1024 * 1024 = 52,428,800 bytes; a file of exactly that size is
                // accepted.
                if (video.getSize() > 50 * 1024 * 1024) {
                    showMsg(getString(R.string.upload_limit));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("video_path", video.getPath());
                    intent.putExtra("video_id", video.getId());
                    // MediaStore duration is in milliseconds and is integer-divided to whole
                    // seconds, e.g. 65,432 becomes 65.
                    intent.putExtra("video_duration", video.getDuration() / 1000);
                    // Bytes become megabytes rounded to two decimals: 1,572,864 bytes gives 1.5,
                    // and 3,000,000 bytes gives 2.861 × 100 = 286.1, rounded to 286, i.e. 2.86.
                    intent.putExtra("video_length", ((double)Math.round((double)video.getSize() / 1024d / 1024d * 100d))/100d);
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                }
            }
        });
        loadVideos();
    }

    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;

        public GridSpacingDecoration(int spanCount, int spacing) {
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets left and top spacing; the last column also gets right spacing.

            outRect.left = spacing;
            outRect.top = spacing;

            // The layout position modulo the span count picks the rightmost column: with four
            // spans, positions 3, 7, 11 and so on also get right spacing.
            if (parent.getChildLayoutPosition(view) % spanCount == spanCount - 1){
                outRect.right = spacing;
            }
        }
    }

}
