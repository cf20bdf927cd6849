/*
 * Downloads a document from the url extra into the cache directory, shows progress while it
 * arrives, then hands the file path to SuperFileView. onDestroy sets the destroyed2 flag, and late
 * download callbacks then skip the UI and delete what was downloaded. Otherwise localPath records
 * the file so onDestroy deletes it.
 */
package com.bramevel.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.SuperFileView;
import com.bramevel.ui.view.ToastHelper;

import java.io.File;

public class PreviewDocumentActivity extends BaseFragmentActivity implements es.voghdev.pdfviewpager.library.remote.DownloadFile.Listener {

    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.super_file_view)
    SuperFileView superFileView;

    private String localPath;

    @Override
    protected String getActionTitle() {
        return "预览报告";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_document);
        ButterKnife.inject(this);
        setTitle("预览报告");
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The download target is a file in the cache directory whose name comes from FileUtil.extractFileNameFromURL(url).
        String url = getIntent().getStringExtra("url");
        // Download the document into the cache directory
        es.voghdev.pdfviewpager.library.remote.DownloadFileUrlConnectionImpl downloader =
                new es.voghdev.pdfviewpager.library.remote.DownloadFileUrlConnectionImpl(PreviewDocumentActivity.this, new Handler(), this);
        File downloadPath = new File(getCacheDir(), es.voghdev.pdfviewpager.library.util.FileUtil.extractFileNameFromURL(url));
        downloader.download(url, downloadPath.getAbsolutePath());
    }

    /**
     * Stays false until onDestroy. The download callbacks check it before updating views or
     * leaving the screen.
     */
    private boolean destroyed2;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed2 = true;
        if (superFileView != null)
            superFileView.release();
        if (localPath != null) {
            File file = new File(localPath);
            if (file.exists()) file.delete();
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // The toast is shown even after destroy; only the back navigation is skipped.
        ToastHelper.getInstance(this).show("报告下载失败，请稍后重试！");
        if (!destroyed2)
            onBackPressed();
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
        if (destroyed2)
            return;
        // Progress becomes a truncated whole percentage: 512 of 2048 gives 25, and 2047 of 2048
        // gives 99. Only a complete download hides the bar here.
        int i = (int) (((float) progress / (float) total) * 100);
        if (i == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            if (progressBar.getVisibility() == View.GONE)
                progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(i);
        }
    }

    @Override
    public void onSuccess(String url, String pathName) {
        // A download that finishes after the activity is gone has nothing left to delete it later,
        // so the file is removed at once.
        if (destroyed2) {
            new File(pathName).delete();
            return;
        }
        // Recorded so that onDestroy can delete the cached copy.
        localPath = pathName;
        progressBar.setVisibility(View.GONE);
        superFileView.displayFile(pathName);
    }

}
