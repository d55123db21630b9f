/*
 * A screen with a toolbar opens a web page inside an AgentWeb view. start packs a title and URL
 * into the intent, and initData reads them back. toolbarTitle returns the title, and initView
 * builds the web view in the frame container and loads the URL. Back presses step through web
 * history before leaving the screen, and onDestroy releases the web view.
 */
package com.melneza.doufenproject.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.just.agentweb.AgentWeb;
import com.melneza.doufenproject.R;
import com.melneza.doufenproject.base.BaseToolbarActivity;

/**
 * 描述：Web容器，打开指定URL
 */
public class WebActivity extends BaseToolbarActivity {
    public static final String EXTRA_KEY_TITLE = "EXTRA_KEY_TITLE";
    public static final String EXTRA_KEY_URL = "EXTRA_KEY_URL";
    private static final int REQUEST_CODE_LOCATION = 1;
    private static final int REQUEST_CODE_SERVICE_LOCATION = 2;

    /**
     * Both come from the intent extras and are null if an extra is absent.
     */
    private String mTitle;
    private String mUrl;
    public static final String TAG=WebActivity.class.getSimpleName();
    private AgentWeb mAgentWeb;

    @BindView(R.id.WebActivity_rl)
    RelativeLayout mRl;
    @BindView(R.id.WebActivity_fl)
    FrameLayout mFl;

    /**
     * Static entry point: callers pass the toolbar title and page URL, which travel as the two
     * EXTRA_KEY extras.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_KEY_TITLE, title);
        intent.putExtra(EXTRA_KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        mTitle = getIntent().getStringExtra(EXTRA_KEY_TITLE);
        mUrl = getIntent().getStringExtra(EXTRA_KEY_URL);
    }

    @Override
    protected String toolbarTitle() {
        return mTitle;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        // The web view fills mFl, where -1 means match parent in both directions, so mFl must
        // already be bound; go(mUrl) loads whatever URL initData read.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mFl, new ViewGroup.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Logs the loaded URL, the requested one and whether they are equal; for
                        // example, a page that redirected elsewhere logs false.
                        Log.i("onPageFinished","onPageFinished==="+url);
                        Log.i("onPageFinished","onPageFinished==="+mUrl);
                        Log.i("onPageFinished","onPageFinished==="+(url.equals(mUrl)));
                        super.onPageFinished(view, url);

                    }
                })
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(mUrl);
        // The cache is cleared after the load has been started.
        mAgentWeb.clearWebCache();
    }

    @Override
    public void onBackPressed() {
        // AgentWeb.back() returns false when there is no earlier web page; only then does the
        // activity itself close.
        if(!mAgentWeb.back())
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The web view is released with the screen, so it doesn't keep this activity alive.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_black;
    }
}
