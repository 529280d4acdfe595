package com.torvofen.yarhealthcareapp.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.ViewPagerListner;
import com.torvofen.yarhealthcareapp.model.HealthEducationMaterialDetailsModel;

/**
 * One pager page of HealthEducationMaterialActivity: the material's link opened in a WebView.
 * For a video the page gets JavaScript and a chrome client so the player can run, and the pager
 * pauses and resumes it through onPauseFragment and onResumeFragment.
 */
public class EducationalMaterialVideoDetailsFragment extends Fragment implements ViewPagerListner {

    public HealthEducationMaterialDetailsModel material;
    public boolean isVideo;
    public WebView educationalWebView;
    public ProgressBar progressBar;

    /**
     * The values go into the argument Bundle so they survive fragment recreation.
     */
    public static EducationalMaterialVideoDetailsFragment newInstance(HealthEducationMaterialDetailsModel item, boolean isVideo) {
        EducationalMaterialVideoDetailsFragment fragment = new EducationalMaterialVideoDetailsFragment();
        Bundle arg = new Bundle();
        arg.putSerializable("EXTRA_MESSAGE", item);
        arg.putBoolean("checkImageOrVideo", isVideo);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        material = (HealthEducationMaterialDetailsModel) requireArguments().getSerializable("EXTRA_MESSAGE");
        isVideo = requireArguments().getBoolean("checkImageOrVideo");
        View view = inflater.inflate(R.layout.fragment_educational_material_video_details, container, false);
        educationalWebView = view.findViewById(R.id.wvEducational);
        progressBar = view.findViewById(R.id.progressEducational);
        if (isVideo) {
            educationalWebView.getSettings().setJavaScriptEnabled(true);
            educationalWebView.setWebChromeClient(new WebChromeClient());
        }
        // The bar shows while a page loads and hides when it finishes.
        educationalWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        educationalWebView.loadUrl(material.getLink());
        return view;
    }

    @Override
    public void onPauseFragment() {
        if (educationalWebView != null) {
            educationalWebView.onPause();
        }
    }

    @Override
    public void onResumeFragment() {
        if (educationalWebView != null) {
            educationalWebView.onResume();
        }
    }
}
