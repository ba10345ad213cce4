/*
 * Shows a web page in a WebView behind a progress bar, with an action-bar up arrow that behaves
 * like back. onCreate binds the layout and enables the up arrow. It hides the progress bar once a
 * page finishes loading, then loads the URL read from the intent's "report" extra.
 */
package com.torvotro.medions.patient.view.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.binding2.ActivityViewReportBinding;

import com.torvotro.medions.patient.R;

/**
 * Loads the report page whose URL comes as the "report" extra.
 */
public class ViewReportActivity extends AppCompatActivity {
    public ActivityViewReportBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_report);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The client is set before loadUrl so that onPageFinished fires for the first load as
        // well; without it the progress bar would stay on screen.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
        binding.webView.loadUrl(getIntent().getStringExtra("report"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed finishes this screen as the back key would, and returning true reports the
        // up press as handled.
        onBackPressed();
        return true;
    }
}
