/*
 * Lets a teacher pick a textbook version for a class and send it back to the calling screen.
 * onCreate reads CLASS_ID and BOOK_VERSION_ID, then requests the versions from BookVersionApi. On
 * success the row whose id matches BOOK_VERSION_ID is preselected before the adapter is attached.
 * Taps move selectedPosition and the adapter's highlight. Confirm returns the chosen BookVersion
 * under "DATA" with RESULT_OK and then closes. A failed request closes the screen without setting
 * a result.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.BookVersion;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.coursebook.BookVersionApi;
import com.bramevel.domain.beans.jsonreceive.BookVersionListModel;
import com.bramevel.domain.beans.jsonsend.GetBookVersionRequest;
import com.bramevel.ui.adapter.BookVersionSpecifyAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;

import java.util.List;

public class ActivityBookVersionTeacher extends BaseFragmentActivity implements AdapterView.OnItemClickListener { 

    @InjectView(R.id.lv_course_list)
    ListView lv_course_list;
    /**
     * Stays null until the request succeeds, then holds the list from the response.
     */
    private List<BookVersion> bookVersions;

    private int classRoomId;
    private BookVersionSpecifyAdapter adapter;
    /**
     * -1 means no row is chosen, and the confirm button stays disabled while it holds.
     */
    private int selectedPosition = -1;
    private int bookVersionId;

    @Override
    protected String getActionTitle() {
        return this.getString(R.string.book_version);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_book_version_teacher);
        ButterKnife.inject(this);
        Intent intent = this.getIntent();
        // Both extras default to 0 when absent. An id of 0 preselects a row only if some version
        // really has id 0.
        this.classRoomId = intent.getIntExtra("CLASS_ID", 0);
        this.bookVersionId = intent.getIntExtra("BOOK_VERSION_ID", 0);
        this.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityBookVersionTeacher.this.onBackPressed();
            }
        });
        // Confirm starts disabled. It is enabled only after a row is tapped or preselected.
        this.initConfirmButton();
        this.setTitle(this.getString(R.string.book_version_select));
        this.lv_course_list.setOnItemClickListener(this);
        this.loadBookVersions();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is non-null here because the list can only deliver clicks once
        // refreshConfirmState has attached it.
        this.selectedPosition = position;
        this.adapter.setSelectedIndex(position);
        this.setRightBtnEnabled(true);
    }

    private void loadBookVersions() {
        GetBookVersionRequest request = new GetBookVersionRequest();
        // parseInt throws NumberFormatException when UserId is not a decimal integer.
        request.setUserId(Integer.parseInt(UserId));
        request.setClassRoomId(this.classRoomId);
        ApiClient.createApi(BookVersionApi.class).getGetBookVersion(this, request).subscribe(new ApiSubscriber<BookVersionListModel>(this) {
            @Override
            protected void onSuccess(BookVersionListModel bookVersionListModel) {
                ActivityBookVersionTeacher.this.showBookVersions(bookVersionListModel);
            }

            @Override
            public void onFailure(Throwable error) {
                // Leaving here never calls setResult, so the caller gets the Activity default
                // result.
                ActivityBookVersionTeacher.this.onBackPressed();
            }
        });
    }

    private void showBookVersions(BookVersionListModel bookVersionListModel) {
        if (bookVersionListModel != null) {
            this.bookVersions = bookVersionListModel.getBookVersions();
            // A null or empty list leaves adapter null. The list then stays blank and confirm
            // stays disabled.
            if (this.bookVersions != null && this.bookVersions.size() != 0) {
                // Linear search for the first version with the passed id. For example, ids [3, 7,
                // 9] with BOOK_VERSION_ID 7 set selectedPosition to 1. With no match it stays -1.
                for (int i = 0; i < this.bookVersions.size(); ++i) {
                    if (this.bookVersionId == this.bookVersions.get(i).getBookVersionId()) {
                        this.selectedPosition = i;
                        break;
                    }
                }
                this.adapter = new BookVersionSpecifyAdapter(this, this.bookVersions, this.selectedPosition);
                this.refreshConfirmState();
            }
        }
    }

    private void initConfirmButton() {
        this.setRightBtnBackground(this.getResources().getString(R.string.confirm), 0, true);
        this.setRightBtnEnabled(false);
        this.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookVersion bookVersion;
                Intent intent;
                // If there is no adapter or getItem yields null, no result is set and the screen
                // just closes.
                if (ActivityBookVersionTeacher.this.adapter != null && (bookVersion = ActivityBookVersionTeacher.this.adapter.getItem(ActivityBookVersionTeacher.this.selectedPosition)) != null) {
                    intent = new Intent();
                    intent.putExtra("DATA", bookVersion);
                    ActivityBookVersionTeacher.this.setResult(RESULT_OK, intent);
                }
                ActivityBookVersionTeacher.this.onBackPressed();
            }
        });
    }

    private void refreshConfirmState() {
        // Also attaches the adapter, so the list first appears here, after the preselection has
        // been worked out.
        this.setRightBtnEnabled(this.selectedPosition == -1 ? false : true);
        this.lv_course_list.setAdapter(this.adapter);
    }
}
