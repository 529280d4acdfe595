/*
 * Shows a promotion in a full-screen dialog with a transparent window background, as an embedded
 * YouTube iframe, an ExoPlayer stream or a Glide-loaded image. isVideo and the model's video type
 * pick the mode. The context, flag and model come only through the three-argument constructor;
 * with the no-argument one the model stays null and onCreateView inflates the layout without
 * content or button listeners. onResume stretches the window to fill the screen and resumes
 * playback, and onPause pauses it. markPromotionRead posts the user's MRNO and the promotion id
 * behind a blocking spinner and closes the dialog when the request succeeds.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.Environment;
import com.torvofen.yarhealthcareapp.interfaces.PromotionalDialogDismiss;
import com.torvofen.yarhealthcareapp.model.PromotionalVideoModel;
import com.torvofen.yarhealthcareapp.utils.ExoPlayerVideoHandler;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EmbedHtmlBuilder;
import unnamed.PromotionalVideoLoadListener;
import unnamed.MultiScreenClickListener;
import unnamed.ViewClickHandler;
import unnamed.WindowHelper;

public class PromotionalVideoFragment extends DialogFragment {

    /**
     * Used for the Glide image load; set only by the three-argument constructor.
     */
    public Context context;
    public boolean isVideo;
    public PromotionalVideoModel promotionalModel;
    public PlayerView exoPlayerView;
    public WebView promoWebView;
    public ProgressBar progressBar;
    public View customView;
    public FrameLayout customViewContainer;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public ImageView promoImageView;
    /**
     * Stored by OnClickDismiss.
     */
    public PromotionalDialogDismiss dismissListener;

    public NestedScrollView scrollView;
    public String logTag = PromotionalVideoFragment.class.getName();



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // requireNonNull throws NullPointerException when the fragment is not shown as a dialog,
        // since getDialog is null then.
        Dialog dialog = Objects.requireNonNull(getDialog());
        Window window = Objects.requireNonNull(dialog.getWindow());
        WindowHelper.setBackgroundColor(Color.TRANSPARENT, window);
        View v = inflater.inflate(R.layout.dialog_promotional_video_fragment, container, false);
        ImageView ivPromotionclose = v.findViewById(R.id.ivPromotionalClose);
        ImageView pomotionalShare = v.findViewById(R.id.ivPromotionalShare);
        promoWebView = v.findViewById(R.id.wvPromotional);
        progressBar = v.findViewById(R.id.progressPromotionalVideo);
        promoImageView = v.findViewById(R.id.ivPromotionalAdd);
        customViewContainer = v.findViewById(R.id.customViewContainer);
        exoPlayerView = v.findViewById(R.id.exoPlayerPromotions);
        scrollView = v.findViewById(R.id.scrollImageView);


        // Without a model nothing is shown and the close and share buttons get no listeners.
        if (promotionalModel != null){

            if (isVideo) {
                String videoUrl = promotionalModel.getVideoUrl();
                scrollView.setVisibility(View.GONE);
                if (promotionalModel != null) {
                    if (promotionalModel.getVideoTypeName().equalsIgnoreCase("YouTube")) {
                        String embedHtmlData = EmbedHtmlBuilder.build(
                                "<iframe type=\"text/html\"\n" +
                                        "  src=",
                                videoUrl,
                                "?autoplay=1\"\n" +
                                        "     scrolling=\"no\" seamless allow-top-navigation allow-scripts \n" +
                                        "     style=\"align:center; position:fixed; top:0px; left:0px; bottom:0px; right:0px; width:100%; height:100%; border:none; margin:0px; padding:0px; overflow:hidden;\" \n" +
                                        " allowFullScreen=\"allowFullScreen\"| frameBorder=\"0\" +></iframe>");
                        promoWebView.loadData(embedHtmlData, "text/html", "utf-8");
                        WebSettings webSettings = promoWebView.getSettings();
                        promoWebView.setWebChromeClient(new PromoCustomViewChromeClient());
                        promoWebView.getSettings().setJavaScriptEnabled(true);
                        promoWebView.setWebViewClient(new MyWebViewClient());
                        webSettings.setSupportMultipleWindows(true);
                        promoWebView.loadData(embedHtmlData, "text/html", "utf-8");
                        promoWebView.setVisibility(View.VISIBLE);

                        promoImageView.setVisibility(View.GONE);
                        exoPlayerView.setVisibility(View.GONE);
                        promoWebView.setVisibility(View.VISIBLE);
                    } else {
                        // The shared ExoPlayer is bound to this dialog's PlayerView and playback
                        // starts at once.
                        ExoPlayerVideoHandler.getInstance().prepareExoPlayerForUri(getContext(), videoUrl, exoPlayerView);
                        ExoPlayerVideoHandler.getInstance().playvideo();
                        exoPlayerView.setVisibility(View.VISIBLE);
                        promoWebView.setVisibility(View.GONE);
                    }
                }
            } else {
                String imageUrl;
                // The base URL comes from preferences in production and from the test constant
                // otherwise; a base B with image path img/p.png gives B/img/p.png.
                if(Config.IS_PRODUCTION_ENABLE){
                    imageUrl =  MyPreferences.getInstance().getBaseUrl() +"/"+ promotionalModel.getImageUrl();
                }else {
                    imageUrl = Environment.TEST_BASE_URL +"/"+ promotionalModel.getImageUrl();
                }

                // The progress bar is shown for the image load; the WebView client's page
                // callbacks are not in play on this path.
                progressBar.setVisibility(View.VISIBLE);
                // SIZE_ORIGINAL keeps the full resolution so a tall image can scroll inside the
                // NestedScrollView.
                Glide.with(context).load(imageUrl).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .listener(new PromotionalVideoLoadListener(PromotionalVideoFragment.this)).into(promoImageView);
                promoWebView.setVisibility(View.GONE);
                promoImageView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);
            }

            ivPromotionclose.setOnClickListener(new ViewClickHandler(PromotionalVideoFragment.this));
            pomotionalShare.setOnClickListener(new MultiScreenClickListener(PromotionalVideoFragment.this));
        }
        return v;
    }

    /**
     * The state is held in fields rather than arguments, so an instance the framework recreates
     * through the no-argument constructor has a null model and context and isVideo false.
     */
    public PromotionalVideoFragment(Context context,
                                    boolean isVideo,
                                    PromotionalVideoModel promotionalModel) {
        this.context =context;
        this.isVideo = isVideo;
        this.promotionalModel = promotionalModel;
    }

    /**
     * Needed for framework recreation; such an instance skips content setup, playback and the
     * PromotionId in markPromotionRead.
     */
    public PromotionalVideoFragment() {

    }

    public void OnClickDismiss(PromotionalDialogDismiss listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume so the dialog window keeps filling the screen in both
        // dimensions.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        Dialog dialog = Objects.requireNonNull(getDialog());
        Window window = Objects.requireNonNull(dialog.getWindow());
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = width;
        attributes.height = height;
        Objects.requireNonNull(getDialog().getWindow()).setAttributes(attributes);
        // Resumes whichever player the mode uses: the WebView for YouTube, the shared ExoPlayer
        // for other videos.
        if(promotionalModel !=null) {
            if (isVideo) {
                if (promotionalModel.getVideoTypeName().equalsIgnoreCase("YouTube")) {
                    promoWebView.onResume();
                } else {
                    ExoPlayerVideoHandler.getInstance().playvideo();
                }
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume: pauses the YouTube WebView or the shared ExoPlayer; images need
        // nothing.
        if(promotionalModel !=null) {
            if (isVideo) {
                if (promotionalModel.getVideoTypeName().equalsIgnoreCase("YouTube")) {
                    promoWebView.onPause();
                } else {
                    ExoPlayerVideoHandler.getInstance().pauseVideo();
                }
            }
        }
    }

    /**
     * Moves the iframe's full-screen video into customViewContainer and back, hiding the WebView
     * meanwhile.
     */
    public class PromoCustomViewChromeClient extends WebChromeClient {


        /**
         * Only one custom view is held at a time; a second request is reported hidden straight
         * away through its own callback.
         */
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            customView = view;

            promoWebView.setVisibility(View.GONE);
            customViewContainer.setVisibility(View.VISIBLE);
            customViewContainer.addView(view);
            customViewCallback = callback;

        }


        @Override
        public void onHideCustomView() {
            super.onHideCustomView();

            // A hide without a matching show does nothing beyond the default handling.
            if (customView == null)
                return;
            promoWebView.setVisibility(View.VISIBLE);
            customViewContainer.setVisibility(View.GONE);
            customView.setVisibility(View.GONE);
            customViewContainer.removeView(customView);
            customViewCallback.onCustomViewHidden();
            customView = null;

        }

        /**
         * The requested orientation is ignored and the call goes to the two-argument form.
         */
        @Override
        public void onShowCustomView(View view, int requestedOrientation, final WebChromeClient.CustomViewCallback callback) {
            onShowCustomView(view, callback);
        }
    }


    /**
     * Keeps the progress bar in step with the WebView: shown when a page starts, hidden when it
     * finishes or fails.
     */
    public class MyWebViewClient extends WebViewClient {

        public MyWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(@NonNull WebView view, @NonNull WebResourceRequest request, @NonNull WebResourceError error) {
            super.onReceivedError(view, request, error);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap facIcon) {
            super.onPageStarted(view, url, facIcon);
            progressBar.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Marks the promotion read on the server. MRNO is added only for a logged-in user with a
     * non-empty MRNO, and PromotionId only when a model is set; a JSONException is logged and the
     * request still goes out with whatever keys were put.
     */
    public final void markPromotionRead() {
        JSONObject jsonBody = new JSONObject();
        try {
            if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                jsonBody.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
            }
            if(promotionalModel !=null) {
                jsonBody.put("PromotionId", promotionalModel.getPromotionId());
            }
        } catch (JSONException e) {
            Log.e(logTag, "JSONException", e);
        }

        // getActivity and getResources need the fragment attached, so this must be called while
        // the dialog is showing.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The spinner cannot be cancelled and stays up until the success or error callback
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        try {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception ex) {
            Log.d(logTag, "error ", ex);
        }
        try {

            APICommunicator.getInstance().callReadPromotion(getContext(), jsonBody, new Response.Listener() {
                @Override
                public void onResponse(Object response1) {
                    // The listener is untyped, so the response is cast to JSONObject here.
                    JSONObject response = (JSONObject) response1;
                    StaticData.dismissWithTryCatch(progressDialog);

                    // The dialog is dismissed only when it is still showing and the fragment is
                    // resumed, so a response that arrives after pausing leaves it open.
                    if (getDialog() != null && getDialog().isShowing() && isResumed()) {
                        dismiss();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a failed request only the spinner goes away and the dialog stays open.
                    StaticData.dismissWithTryCatch(progressDialog);
                }
            });


        } catch (Exception ex) {
            // An exception thrown while starting the request is logged and the spinner is taken
            // down so the screen is not left blocked.
            Log.d(logTag, "error", ex);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }


}
