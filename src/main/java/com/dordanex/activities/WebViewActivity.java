/*
 * Opens the URL from the "destiny_url" extra in an embedded web view under a toolbar. The title is
 * the URL itself unless an "event_name" extra is present, in which case the event tickets title is
 * used. A WebViewClient shows the progress bar when a page starts and toasts load errors. A
 * WebChromeClient hides the bar once progress reaches the maximum. Back and the up arrow step
 * through the web view's history before leaving the screen.
 */
package com.dordanex.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.activities.common.BaseActivity4;

import im.delight.android.webview.AdvancedWebView;

public class WebViewActivity extends BaseActivity4 {

    @InjectView(R.id.web_view) protected AdvancedWebView vWebView;
    @InjectView(R.id.app_bar) protected Toolbar vAppBar;
    @InjectView(R.id.progressBar) protected ProgressBar vProgressBar;
    /**
     * Progress value at or above which a page counts as loaded and the bar is hidden.
     */
    protected final int progressMax = 100;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_view);

        ButterKnife.inject(this);

        String url = getIntent().getStringExtra("destiny_url");
        String eventName = getIntent().getStringExtra("event_name");

        // Example: with no event name, the URL is the title. With "Summer Fest",
        // event_tickets_title is formatted with that name.
        String title = url;
        if (eventName != null && !eventName.isEmpty())
        {
            title = getString(R.string.event_tickets_title, eventName);
        }

        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);

        // Overview mode together with a wide viewport lets a page lay out at its own width and
        // start zoomed out to fit the screen.
        vWebView.getSettings().setLoadWithOverviewMode(true);
        vWebView.getSettings().setUseWideViewPort(true);
        vWebView.getSettings().setJavaScriptEnabled(true);
        vWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                vProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only the web view's error description is shown.
                Toast.makeText(WebViewActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });

        vWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // WebView progress runs from 0 to 100, so the >= test catches the final update.
                if (newProgress >= progressMax)
                {
                    vProgressBar.setVisibility(View.GONE);
                }
            }
        });

        vWebView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            // Up goes through onBackPressed, so it also walks back through the web history first.
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // The activity is left only once the web view has no earlier page to return to.
        if (vWebView.canGoBack())
        {
            vWebView.goBack();
        }
        else
        {
            super.onBackPressed();
        }
    }
}
