/*
 * Shows a titled web page chosen by the FROM extra. The page is either a document whose URL comes
 * from the server or a URL passed directly in the URL extra. initView reads the extra, sets the
 * title and starts the load. loadRemotePage fetches the document and hands its value to
 * loadUrlPage, which configures the WebView and loads it. A loading indicator is shown at the
 * start and dismissed when the page reaches 100 percent progress.
 */
package com.bramevel.ui.activity.setting;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.common.CommonApi;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.GetAppPageModel;
import com.bramevel.domain.beans.jsonsend.GetAppPageRequest;
import com.bramevel.ui.base.BaseFragmentActivity;

import io.reactivex.Flowable;

public class ActivityClauseQuestion extends BaseFragmentActivity {
    /**
     * Values accepted in the FROM extra. They are not the server page types, which initView maps
     * separately.
     */
    public static final int NORMAL_WEB = 999;
    public static final int USE_CLAUSE = 5;
    public static final int OFTEN_QUESTION = 6;
    public static final int BIND_PARENT = 7;
    public static final int BIND_ACCOUNTS = 8;
    public static final int VIP_CLAUSE = 9;
    @InjectView(R.id.webview_clause)
    WebView webView;
    /**
     * Stays 0 when no FROM extra is given.
     */
    private int pageType;

    @Override
    protected String getActionTitle() {
        int r;
        // Only USE_CLAUSE gets its own title here; every other value, including 0, falls back to
        // the question title.
        switch (pageType) {
            case USE_CLAUSE:
                r = R.string.set_motk_clause;
                break;
            default:
                r = R.string.set_often_question;
        }
        return getString(r);
    }

    protected void initView() {
        showLoading();
        if (getIntent().hasExtra("FROM")) {
            pageType = getIntent().getExtras().getInt("FROM");
        }
        // Each screen constant maps to a server page type: 5 to 1, 6 to 2, 7 to 4, 8 to 5 and 9 to
        // 7. A value that matches no case loads nothing.
        switch (pageType) {
            case USE_CLAUSE:
                setTitle(R.string.set_motk_clause);
                loadRemotePage(1);
                break;
            case OFTEN_QUESTION:
                setTitle(R.string.set_often_question);
                loadRemotePage(2);
                break;
            case BIND_PARENT:
                setTitle(getString(R.string.bind_parent));
                loadRemotePage(4);
                break;
            case BIND_ACCOUNTS:
                setTitle(getString(R.string.what_binding));
                loadRemotePage(5);
                break;
            case VIP_CLAUSE:
                setTitle(getString(R.string.vip_clause));
                loadRemotePage(7);
                break;
            case NORMAL_WEB:
                // NORMAL_WEB keeps the default title and loads the URL extra as it is; without
                // that extra nothing is loaded.
                if (getIntent().hasExtra("URL")) {
                    String url = getIntent().getExtras().getString("URL");
                    loadUrlPage(url);
                }
                break;
        }
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void loadUrlPage(String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(false);
        // Mixed content mode exists only from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of continuing it.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this WebView and not in an outside app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Loading is dismissed only at full progress, which pairs with showLoading in
                // initView.
                if (newProgress == 100) {
                    dismissLoading();
                }
            }
        });
    }

    private void loadRemotePage(int type) {
        buildPageRequest(type).subscribe(new ApiSubscriber<GetAppPageModel>(false, false, this) {
            @Override
            protected void onSuccess(GetAppPageModel model) {
                // A null model loads nothing.
                if (null != model) {
                    loadUrlPage(model.getValue());
                }
            }
        });
    }

    private Flowable<GetAppPageModel> buildPageRequest(int type) {
        String method = API.getAppOfficialDocument();
        GetAppPageRequest body = new GetAppPageRequest();
        body.setPageType(type);
        // UserId must parse as an int, or parseInt throws.
        body.setUserId(Integer.parseInt(UserId));
        // An empty response becomes a new GetAppPageModel, so onSuccess still runs.
        Flowable<GetAppPageModel> reqObservable = ApiClient.createApi(CommonApi.class)
                .getAppOfficialDocument(this, body, method).defaultIfEmpty(new GetAppPageModel());
        return reqObservable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clause_question);
        ButterKnife.inject(this);
        initView();
    }
}
