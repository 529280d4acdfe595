/*
 * Shows one promotional item inside a pager page as a YouTube iframe in a WebView, an ExoPlayer
 * stream, a Glide-loaded image or a downloaded PDF. newInstance packs the model and two flags into
 * the arguments. onCreateView reads them back into fields and sets each view's visibility for the
 * chosen mode, so it must run before onClick or the ViewPagerListner callbacks, which read those
 * fields. onPauseFragment and onResumeFragment pause and resume whichever player the mode uses.
 * Sharing sends a text link for videos and PDFs; for images it downloads the bitmap on a
 * background thread, inserts it into the media store and shares its content URI.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.ViewPagerListner;
import com.torvofen.yarhealthcareapp.model.PromotionalVideoModel;
import com.torvofen.yarhealthcareapp.utils.ExoPlayerVideoHandler;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;

import unnamed.DetailsImageLoadListener;
import unnamed.EmbedHtmlBuilder;
import unnamed.FragmentWorker;

public class PromotionVideoDetailsFragment extends Fragment implements View.OnClickListener, ViewPagerListner {


    public PlayerView exoPlayerView;
    public PromotionalVideoModel promotionalModel;
    public WebView educationalWebView, promoWebView;
    public ProgressBar progressBar;
    public View customView;
    public FrameLayout customViewContainer;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public AppCompatImageView promoImageView;
    public NestedScrollView scrollView;
    public PDFView pdfView;
    /**
     * Together these choose the mode: isGeneralHealthEdu without isVideo shows the PDF, otherwise
     * isVideo picks video or image; when both are true neither setup block in onCreateView runs
     * and only the layout defaults show.
     */
    public boolean isVideo, isGeneralHealthEdu;
    /**
     * Written by the image-share background thread from the share URL it is about to download.
     */
    public URL imageUrl = null;
    /**
     * Set only in the PDF branch of onCreateView; onClick shares this value whenever
     * isGeneralHealthEdu is true.
     */
    public String pdfUrl;

    /**
     * The three argument keys must match the ones onCreateView reads; the model travels as a
     * Serializable in the Bundle.
     */
    public static PromotionVideoDetailsFragment newInstance(PromotionalVideoModel item, boolean isVideo, boolean isGeneralHealthEdu) {
        PromotionVideoDetailsFragment fragment = new PromotionVideoDetailsFragment();
        Bundle arg = new Bundle();
        arg.putSerializable("EXTRA_MESSAGE", item);
        arg.putBoolean("checkImageOrVideo", isVideo);
        arg.putBoolean("checkGeneralHealthEdu", isGeneralHealthEdu);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // The share URL is picked first and then the target decides the intent; for an image a
        // path like "promo/a b.png" becomes "promo/a%20b.png" before the base URL is added.
        if (v.getId() == R.id.ivPromotionalShare) {
            String shareUrl;
            if (isVideo) {
                shareUrl = promotionalModel.getVideoUrl();
            } else {
                shareUrl = StaticData.appendBaseUrl(getActivity(), promotionalModel.getImageUrl().replace(" ", "%20"));
            }
            // For general health education the PDF URL replaces whichever link was picked above.
            if (isGeneralHealthEdu) {
                shareUrl = pdfUrl;
            }

            // Only a plain image (neither PDF nor video) is shared as a picture stream; every
            // other mode shares text.
            if (!isGeneralHealthEdu) {
                if (!isVideo) {


                    // Copied into an effectively final local so the anonymous Runnable below can
                    // capture it.
                    String finalShareUrl1 = shareUrl;
                    HandlerThread handlerThread = new HandlerThread("URLConnection");
                    handlerThread.start();
                    new Handler(handlerThread.getLooper());
                    handlerThread.quit();

                    // Downloads the image, stores it in the media store and shares it as a stream
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            new Thread(new FragmentWorker(PromotionVideoDetailsFragment.this));
                            try {
                                // Each failing step below prints the stack trace and returns, so
                                // nothing is shared; once connected, the connection is also
                                // disconnected before returning.
                                imageUrl = new URL(finalShareUrl1);
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                                return;
                            }
                            InputStream inputStream;
                            HttpURLConnection httpURLConnection = null;
                            try {
                                httpURLConnection = (HttpURLConnection) imageUrl.openConnection();
                            } catch (IOException e) {
                                e.printStackTrace();
                                return;
                            }
                            httpURLConnection.setDoInput(true);
                            try {
                                httpURLConnection.connect();
                            } catch (IOException e) {
                                e.printStackTrace();
                                httpURLConnection.disconnect();
                                return;
                            }
                            try {
                                inputStream = httpURLConnection.getInputStream();
                            } catch (IOException e) {
                                inputStream = null;
                                e.printStackTrace();
                                httpURLConnection.disconnect();
                                return;
                            }

                            // decodeStream returns null when the body is not a decodable image,
                            // and that case ends the share silently after the stream and
                            // connection are closed.
                            final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            httpURLConnection.disconnect();
                            if (bitmap == null) {
                                return;
                            }
                            // The media-store title is "IMG:" plus a number from 0 to 99999, for
                            // example "IMG:4821".
                            Random r = new Random();
                            String imgNumber = "IMG:" + r.nextInt(100000);
                            // insertImage returns the new entry's content URI as a string;
                            // requireActivity throws IllegalStateException if the fragment is
                            // detached by the time the download ends.
                            Uri bitmapUri = Uri.parse(MediaStore.Images.Media.insertImage(requireActivity().getContentResolver(), bitmap, imgNumber, null));
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            // The read-permission flag lets the receiving app open the media-store
                            // URI placed in EXTRA_STREAM.
                            sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            sharingIntent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                            sharingIntent.setType("image/png");
                            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            PromotionVideoDetailsFragment.this.startActivity(Intent.createChooser(sharingIntent, "Share with"));
                        }
                    }).start();


                } else {
                    // A video is shared as its raw link in plain text.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                }

            } else {
                // General health education shares pdfUrl as plain text; it stays null if
                // onCreateView did not take the PDF branch.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }

        }
    }

    public static final int NO_VALUE = 0;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws when no arguments were set, so the fragment must come from
        // newInstance; a missing boolean key reads as false.
        promotionalModel = (PromotionalVideoModel) requireArguments().getSerializable("EXTRA_MESSAGE");
        isVideo = getArguments().getBoolean("checkImageOrVideo");
        isGeneralHealthEdu = getArguments().getBoolean("checkGeneralHealthEdu");
        View view1 = inflater.inflate(R.layout.dialog_promotional_video_fragment, container, false);
        educationalWebView = view1.findViewById(R.id.wvEducational);
        promoWebView = view1.findViewById(R.id.wvPromotional);
        pdfView = view1.findViewById(R.id.pdfViewGeneral);
        // The educational WebView and the close button stay hidden in every mode.
        educationalWebView.setVisibility(View.GONE);
        ImageView promotionalShare = view1.findViewById(R.id.ivPromotionalShare);
        RelativeLayout closePromoFragment = view1.findViewById(R.id.relPromotionVideoClose);
        closePromoFragment.setVisibility(View.GONE);
        progressBar = view1.findViewById(R.id.progressPromotionalVideo);
        customViewContainer = view1.findViewById(R.id.customViewContainer);
        promoImageView = view1.findViewById(R.id.ivPromotionalAdd);
        exoPlayerView = view1.findViewById(R.id.exoPlayerPromotions);
        scrollView = view1.findViewById(R.id.scrollImageView);

        promotionalShare.setOnClickListener(this);
        // The progress bar starts hidden; the image branch and the WebView page callbacks turn it
        // on.
        progressBar.setVisibility(View.GONE);
        RelativeLayout mainComponet = view1.findViewById(R.id.rlMainView);

        if (!isGeneralHealthEdu) {
            if (isVideo) {
                String videoUrl = promotionalModel.getVideoUrl();
                scrollView.setVisibility(View.GONE);
                // The video type is matched case-insensitively, so "youtube" and "YouTube" both
                // take the iframe path.
                if (promotionalModel.getVideoTypeName().equalsIgnoreCase("YouTube")) {
                    // The markup pieces are placed around videoUrl, with the suffix adding
                    // autoplay, full-screen permission and a fixed full-size style.
                    String embedHtmlData = EmbedHtmlBuilder.build(
                            "<iframe type=\"text/html\"\n" +
                                    "  src=",
                            videoUrl,
                            "?autoplay=1\"\n" +
                                    "     scrolling=\"no\" seamless allow-top-navigation allow-scripts \n" +
                                    "     style=\"align:center; position:fixed; top:0px; left:0px; bottom:0px; right:0px; width:100%; height:100%; border:none; margin:0px; padding:0px; overflow:hidden;\" \n" +
                                    " allowFullScreen=\"allowFullScreen\"| frameBorder=\"0\" allowtransparency=\"true\"  +></iframe>");
                    // The second loadData below runs after JavaScript and both clients are set, so
                    // that load is the one the clients observe.
                    promoWebView.loadData(embedHtmlData, "text/html", "utf-8");
                    WebSettings webSettings = promoWebView.getSettings();
                    // The chrome client is what receives the iframe's full-screen requests and
                    // swaps in the custom view.
                    promoWebView.setWebChromeClient(new DetailsCustomViewChromeClient());
                    promoWebView.getSettings().setJavaScriptEnabled(true);
                    promoWebView.setWebViewClient(new MyWebViewClient());
                    webSettings.setSupportMultipleWindows(true);
                    promoWebView.loadData(embedHtmlData, "text/html", "utf-8");
                    promoWebView.setVisibility(View.VISIBLE);

                    promoImageView.setVisibility(View.GONE);
                    exoPlayerView.setVisibility(View.GONE);
                    promoWebView.setVisibility(View.VISIBLE);
                } else {
                    // ExoPlayerVideoHandler is a single shared instance, so preparing it here
                    // binds this fragment's PlayerView and the pause and resume callbacks act on
                    // the same player.
                    ExoPlayerVideoHandler.getInstance().prepareExoPlayerForUri(getContext(), videoUrl, exoPlayerView);
                    ExoPlayerVideoHandler.getInstance().playvideo();
                    exoPlayerView.setVisibility(View.VISIBLE);
                    promoWebView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                // Unlike the share path, spaces in the image path are not encoded here.
                String imageUrl = StaticData.appendBaseUrl(getActivity(), promotionalModel.getImageUrl());
                progressBar.setVisibility(View.VISIBLE);
                // SIZE_ORIGINAL keeps the full resolution so a tall image can be scrolled inside
                // the NestedScrollView.
                Glide.with(requireContext()).load(imageUrl).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .listener(new DetailsImageLoadListener(PromotionVideoDetailsFragment.this)).into(promoImageView);
                promoWebView.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);

                promoImageView.setVisibility(View.VISIBLE);
            }
        }
        // PDF mode hides every other content view and clears the progress bar before the download
        // starts.
        if (isGeneralHealthEdu && !isVideo) {
            pdfView.setVisibility(View.VISIBLE);
            exoPlayerView.setVisibility(View.GONE);
            promoWebView.setVisibility(View.GONE);
            educationalWebView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);


            // English always uses the default PDF; any other language uses the Arabic PDF when its
            // URL is non-empty and falls back to the default, so language "ar" with an empty
            // Arabic URL still loads getPdfUrl.
            if (MyPreferences.getInstance().getStringValue("Applied_language").equalsIgnoreCase("en")) {
                this.pdfUrl = StaticData.appendBaseUrl(getActivity(), promotionalModel.getPdfUrl());
            } else if (!promotionalModel.getArabicPdfUrl().isEmpty()) {
                this.pdfUrl = StaticData.appendBaseUrl(getActivity(), promotionalModel.getArabicPdfUrl());
            } else {
                this.pdfUrl = StaticData.appendBaseUrl(getActivity(), promotionalModel.getPdfUrl());
            }
            // The download runs off the main thread; PdfLoadTask's onPostExecute hands the stream
            // to pdfView.
            new PdfLoadTask().execute(this.pdfUrl);
            Log.i("genpdf", (isGeneralHealthEdu + this.pdfUrl));
        }

        return view1;
    }

    /**
     * Only video modes react; the YouTube WebView is paused, otherwise the shared ExoPlayer, while
     * images and PDFs need nothing.
     */
    @Override
    public void onPauseFragment() {
        if (isVideo) {
            if (promotionalModel.getVideoTypeName().equalsIgnoreCase("YouTube")) {
                promoWebView.onPause();
            } else {
                ExoPlayerVideoHandler.getInstance().pauseVideo();
            }
        }

    }

    @Override
    public void onResumeFragment() {
        if (isVideo) {
            if (promotionalModel.getVideoTypeName().equalsIgnoreCase("YouTube")) {
                promoWebView.onResume();
            } else {
                ExoPlayerVideoHandler.getInstance().playvideo();
            }
        }

    }

    /**
     * Keeps the progress bar in step with the WebView: shown when a page starts, hidden when it
     * finishes or fails; URL loading is left to the default behaviour.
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
     * Moves the WebView's full-screen video into customViewContainer and back, hiding the WebView
     * meanwhile.
     */
    public class DetailsCustomViewChromeClient extends WebChromeClient {


        /**
         * Only one custom view is held at a time; a second request is reported hidden straight
         * away through its own callback.
         */
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            // Kept so onHideCustomView can remove this view and notify the stored callback.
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
        public void onShowCustomView(View view, int requestedOrientation, final CustomViewCallback callback) {
            onShowCustomView(view, callback);
        }
    }

    /**
     * Downloads the PDF bytes in the background and feeds them to pdfView on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class PdfLoadTask extends AsyncTask<String, Void, InputStream> {

        /**
         * Returns a buffered stream only for HTTP 200; any other status or an IOException yields
         * null, so a 404 gives null.
         */
        public InputStream doInBackground(String... strArr) {

            BufferedInputStream inputStream = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(strArr[0]).openConnection();
                if (connection.getResponseCode() == 200) {
                    inputStream = new BufferedInputStream(connection.getInputStream());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return inputStream;
        }

        /**
         * Runs on the main thread; the stream may be null when the download failed.
         */
        public void onPostExecute(InputStream inputStream) {
            progressBar.setVisibility(View.GONE);
            pdfView.fromStream(inputStream).load();
        }
    }
}
