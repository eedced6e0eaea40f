/*
 * Shows a web page in a WebView under a toolbar, taking the title and URL from static Global_Class
 * fields. A WebViewClient drives a progress layout and a Lottie animation from page events. It
 * also hands PDF and voucher links to an external viewer through ACTION_VIEW intents. When a
 * voucher page starts, its URL is remembered in voucher_opened, so onPageFinished can tell whether
 * that same link was already opened. isconnected decides whether the progress layout stays visible
 * once a page finishes.
 */
package com.dornenix.matsuniversity.activities.activity_all;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;

public class Web_View_Activity extends AppCompatActivity {

    Toolbar toolbar ;
    WebView webview ;
    LottieAnimationView animation_view;
    LinearLayout llout_lout_progress ;
    Dialog dialog;
    // The voucher URL last handed to the external viewer when its page started.
    String voucher_opened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity_layout);

        init();

        start();

    }

    private void init() {

        toolbar = findViewById(R.id.toolbar);
        webview = findViewById(R.id.webview);
        animation_view = findViewById(R.id.animation_view);
        llout_lout_progress = findViewById(R.id.llout_lout_progress);
    }

    private void start() {
        // Reads the title and URL from statics, so they must be set before this activity starts.
        dialog = new Global_Method().ShowDialog(Web_View_Activity.this);

        setSupportActionBar(toolbar);
        toolbar.setTitle(Global_Class.WEB_CLICK_TIYLE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes the activity; it does not step back through the WebView
                // history.
                finish();
            }
        });

        WebSettings webSettings = webview.getSettings();
        // JavaScript is on, and alerts fall through to the default WebChromeClient handling.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        webview.loadUrl(Global_Class.WEB_CLICK_URL);
        webview.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                Log.d("GGGGGGGGGGGG","onPageStarted"+url);
                llout_lout_progress.setVisibility(View.VISIBLE);
                animation_view.setVisibility(View.VISIBLE);

                // Any URL containing ".pdf" goes to whatever app handles ACTION_VIEW for it, while
                // the WebView goes on loading the same URL.
                if (url.contains(".pdf")){
                    Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    startActivity(i);
                }
                // onPageFinished checks the same URL again, and skips the one opened here.
                if (url.contains("voucher_other_davps_pdf.php")){
                    voucher_opened = url;
                    Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    startActivity(i);
                }



                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.d("GGGGGGGGGGGG","onReceivedError"+failingUrl);
                // Only the animation is hidden on error. The progress layout is left for
                // onPageFinished to handle.
                animation_view.setVisibility(View.GONE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d("GGGGGGGGGGGG","shouldOverrideUrlLoading");

                // The default returns false, so the WebView loads every link itself.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // With no network, the progress layout stays visible after the page finishes. The
                // animation is not touched here.
                if (isconnected()){  llout_lout_progress.setVisibility(View.GONE); }
                else {  llout_lout_progress.setVisibility(View.VISIBLE);}
                Log.d("GGGGGGGGGGGG","onPageFinished"+url);
                 // Example: the start of voucher URL A stores A, so the finish for A is skipped.
                 // If the finish reports a different voucher URL B, B is opened here.
                 if (url.contains("voucher_other_davps_pdf.php") && !url.equals(voucher_opened)){
                    Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    startActivity(i);
                }

                super.onPageFinished(view, url);

            }
        });

    }

    public boolean isconnected() {
        ConnectivityManager conn = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conn.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which reads as not
        // connected. A network that is still connecting counts as connected.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
