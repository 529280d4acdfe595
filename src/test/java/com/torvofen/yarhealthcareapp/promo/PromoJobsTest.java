/*
 * Checks the home screen's promotion and health-education features end to end: the sign-in
 * promotion pop-up and the record of visited promotions, the banner and promotion details with
 * video and sharing, the education cards with their view-all lists and search, and the education
 * icon on upcoming appointments. Each test calls startAtHome itself, which starts the Backend only
 * if none is running, so a test can seed data first or sign in twice against the same server
 * state. Waits use a deadline-based await that returns whether the condition held, and tests
 * assert that result. After each test the backend stops and the app's Room database singleton is
 * closed and cleared.
 */
package com.torvofen.yarhealthcareapp.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.fragments.EducationalMaterialVideoDetailsFragment;
import com.torvofen.yarhealthcareapp.fragments.PromotionVideoDetailsFragment;
import com.torvofen.yarhealthcareapp.fragments.PromotionalVideoFragment;
import com.torvofen.yarhealthcareapp.model.PromotionalVideoModel;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;
import com.torvofen.yarhealthcareapp.ui.HealthEducationMaterialActivity;
import com.torvofen.yarhealthcareapp.ui.PromotionalDetailsActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllPromotionsActivity;
import com.torvofen.yarhealthcareapp.ui.WebviewActivity;
import com.torvofen.yarhealthcareapp.utils.ExoPlayerVideoHandler;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;

/** From the start: the promotion pop-up, promotion details, health education, education for a service. */
@RunWith(StartRunner.class)
public class PromoJobsTest {
    /**
     * Set by the first startAtHome call, or by a test that seeds data before calling it, and
     * reused by later calls.
     */
    private Backend backend;
    private FragmentActivity home;

    private void startAtHome() throws Exception {
        // The backend starts only once per test, so a second call launches the app again over the
        // same server data, acting as the next sign-in.
        if (backend == null) {
            backend = StartHarness.startBackend();
            StartHarness.pointRemoteConfigAt(backend.baseUrl());
            StartHarness.rememberLogin(backend, "100001", "Patient#1", false);
        }
        List<Activity> screens = StartHarness.launchAndFollow(60000);
        home = (FragmentActivity) screens.get(screens.size() - 1);
        assertEquals("MainActivityBottomNavigation", home.getClass().getSimpleName());
        // Home counts as ready once the card stack holds at least one card.
        await(() -> ((ViewGroup) home.findViewById(R.id.cardStack)).getChildCount() > 0, 60000);
    }

    @After
    public void stopBackend() throws Exception {
        if (backend != null) backend.stop();
        // The database instance is a static field on the app's Room database class; it is closed
        // and set to null so the next test's app opens a new one.
        Field db = Class.forName(StartHarness.APP + "roomDB.DSFHRoomDatabase").getField("instance");
        if (db.get(null) != null) ((RoomDatabase) db.get(null)).close();
        db.set(null, null);
    }

    @Test
    public void signInOffersEachNewPromotionOnceAndClosingMarksItVisited() throws Exception {
        startAtHome();
        PromotionalVideoFragment popup = popup();
        assertEquals(601, (int) popup.promotionalModel.getPromotionId()); // the image promotion, first not yet visited
        // The pop-up's image loads asynchronously, and a set drawable shows that it arrived.
        assertTrue(await(() -> ((ImageView) popup.getView().findViewById(R.id.ivPromotionalAdd)).getDrawable() != null, 60000));
        popup.getView().findViewById(R.id.ivPromotionalClose).performClick();
        // Closing records a visit for 601 on the server and dismisses the dialog.
        assertTrue(await(() -> visited("601") && popup.getDialog() == null, 60000));

        startAtHome(); // the next sign-in: 601 is no longer new, the video promotion is offered
        PromotionalVideoFragment next = popup();
        assertEquals(603, (int) next.promotionalModel.getPromotionId());
        assertTrue(next.isVideo);
        // The video comes from the backend's file for the promotion, and the shared player is set
        // to play when ready.
        assertEquals(backend.baseUrl() + "/PromotionVideos/heart-week.wav", ExoPlayerVideoHandler.getInstance().mediaUri.toString());
        assertTrue(ExoPlayerVideoHandler.getInstance().player.getPlayWhenReady());
        // ExoPlayer plays the stand-in's clip (a tenth of a second) to its end.
        SimpleExoPlayer player = ExoPlayerVideoHandler.getInstance().player;
        assertTrue(await(() -> player.getPlaybackState() == Player.STATE_ENDED, 60000));
        assertEquals(100, player.getDuration());
        // Closing the video shows the promotion's image; closing that marks it visited.
        next.getView().findViewById(R.id.ivPromotionalClose).performClick();
        // The image is a new fragment under the same tag, so the wait is for one that differs from
        // the closed video and has a view.
        assertTrue(await(() -> popupNow() != null && popupNow() != next && popupNow().getView() != null, 60000));
        PromotionalVideoFragment image = popupNow();
        // It is still promotion 603, now shown as an image, and it is not yet visited, because
        // closing the video recorded nothing.
        assertTrue(!image.isVideo && image.promotionalModel.getPromotionId() == 603 && !visited("603"));
        image.getView().findViewById(R.id.ivPromotionalClose).performClick();
        assertTrue(await(() -> visited("603"), 60000));
    }

    @Test
    public void bannerOpensThePromotionsVideoDetailsAndSharesIt() throws Exception {
        startAtHome();
        ViewPager banner = home.findViewById(R.id.pagerMainActivity);
        // The banner pager has two pages; it is measured at 480 by 200 and laid out so its
        // children exist to be clicked.
        assertTrue(await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2, 60000));
        banner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 480, 200);
        Intent open = null;
        // Pages are tapped in order until one opens promotion 603; if none does, open is null or
        // holds another promotion and the assertions below fail.
        for (int i = 0; i < banner.getChildCount() && (open == null || promotionOf(open) != 603); i++) {
            banner.getChildAt(i).performClick();
            open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(PromotionalDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(603, promotionOf(open));

        PromotionalDetailsActivity details = Robolectric.buildActivity(PromotionalDetailsActivity.class, open).setup().get();
        assertEquals(2, details.pagerAdapter.getCount()); // the video, then the image
        PromotionVideoDetailsFragment page = (PromotionVideoDetailsFragment) details.pagerAdapter.getItem(0);
        // The first page's view is created later, so it is awaited before its player view is read.
        assertTrue(await(() -> page.getView() != null, 60000));
        assertEquals(View.VISIBLE, page.exoPlayerView.getVisibility());
        assertEquals(backend.baseUrl() + "/PromotionVideos/heart-week.wav", ExoPlayerVideoHandler.getInstance().mediaUri.toString());

        // Sharing sends the video's URL as text in an ACTION_SEND intent.
        page.getView().findViewById(R.id.ivPromotionalShare).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(backend.baseUrl() + "/PromotionVideos/heart-week.wav", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void educationCardOpensTheMaterialForADiagnosisAndViewAllListsThem() throws Exception {
        startAtHome();
        // card finds the home card that contains the rvForYou list.
        View card = card(R.id.rvForYou);
        RecyclerView forYou = card.findViewById(R.id.rvForYou);
        assertTrue(await(() -> forYou.getAdapter() != null && forYou.getAdapter().getItemCount() == 1, 60000));
        row(forYou, 0).findViewById(R.id.linMain).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The row's intent carries the code I10.
        assertEquals("I10", open.getStringExtra("code"));
        HealthEducationMaterialActivity material = Robolectric.buildActivity(HealthEducationMaterialActivity.class, open).setup().get();
        assertTrue(await(() -> material.viewPager.getAdapter() != null, 60000));
        assertEquals(2, material.viewPager.getAdapter().getCount()); // the two pages for I10
        // measure(0, 0) passes unspecified specs; layout then gives the pager a 480 by 800 box so
        // its first page's fragment is created.
        material.viewPager.measure(0, 0);
        material.viewPager.layout(0, 0, 480, 800);
        EducationalMaterialVideoDetailsFragment first = (EducationalMaterialVideoDetailsFragment) material.getSupportFragmentManager().getFragments().get(0);
        // The first page's WebView comes with its view, so it is awaited before its URL is read.
        assertTrue(await(() -> first.educationalWebView != null, 60000));
        assertEquals(backend.baseUrl() + "/EducationMaterial/hypertension-basics.html", shadowOf(first.educationalWebView).getLastLoadedUrl());

        card.findViewById(R.id.btnViewAll).performClick();
        Intent all = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // View all on this card sets IsForYou, and the list then shows the one I10 item.
        assertTrue(all.getBooleanExtra("IsForYou", false));
        ViewAllPromotionsActivity list = Robolectric.buildActivity(ViewAllPromotionsActivity.class, all).setup().get();
        assertTrue(await(() -> list.promotionsList.getAdapter() != null && list.promotionsList.getAdapter().getItemCount() == 1, 60000));
        assertEquals("Essential hypertension", ((TextView) row(list.promotionsList, 0).findViewById(R.id.txtDetail)).getText().toString());
    }

    @Test
    public void generalEducationOpensItsImageAndPdfPages() throws Exception {
        startAtHome();
        View card = card(R.id.rvGeneralHealth);
        // Tapping tvGeneral is what fills rvGeneralHealth here, and the wait below is for its one
        // row.
        card.findViewById(R.id.tvGeneral).performClick();
        RecyclerView general = card.findViewById(R.id.rvGeneralHealth);
        assertTrue(await(() -> general.getAdapter() != null && general.getAdapter().getItemCount() == 1, 60000));
        row(general, 0).findViewById(R.id.linMain).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(602, promotionOf(open));
        PromotionalDetailsActivity details = Robolectric.buildActivity(PromotionalDetailsActivity.class, open).setup().get();
        assertEquals(2, details.pagerAdapter.getCount()); // the image, then the English PDF
        PromotionVideoDetailsFragment image = (PromotionVideoDetailsFragment) details.pagerAdapter.getItem(0);
        PromotionVideoDetailsFragment pdf = (PromotionVideoDetailsFragment) details.pagerAdapter.getItem(1);
        // Both pages load their content asynchronously: an image drawable and a one-page PDF.
        assertTrue(await(() -> image.promoImageView != null && image.promoImageView.getDrawable() != null, 60000));
        assertTrue(await(() -> pdf.pdfView != null && pdf.pdfView.getPageCount() == 1, 60000));
        assertEquals(backend.baseUrl() + "/EducationPdf/blood-pressure.pdf", pdf.pdfUrl);

        // View all lists the general material; its search matches names regardless of case.
        card.findViewById(R.id.btnViewAll).performClick();
        Intent all = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getBooleanExtra defaults to true here, so the check needs CheckIsPromotion set to false
        // explicitly, with IsForYou absent.
        assertTrue(!all.hasExtra("IsForYou") && !all.getBooleanExtra("CheckIsPromotion", true));
        ViewAllPromotionsActivity list = Robolectric.buildActivity(ViewAllPromotionsActivity.class, all).setup().get();
        assertTrue(await(() -> list.healthEducationAdapter != null && list.healthEducationAdapter.getItemCount() == 1, 60000));
        EditText search = list.findViewById(R.id.edtSearchEducationMaterial);
        // Each text change filters the list: "salt" matches nothing and "PRESSURE" matches the
        // single item.
        search.setText("salt");
        assertTrue(await(() -> list.healthEducationAdapter.getItemCount() == 0, 60000));
        search.setText("PRESSURE");
        assertTrue(await(() -> list.healthEducationAdapter.getItemCount() == 1, 60000));
    }

    @Test
    public void appointmentEducationIconLoadsTheServicesMaterialOrSaysThereIsNone() throws Exception {
        // The backend starts here, before startAtHome, so the appointments can be given services
        // first; startAtHome then skips starting its own.
        backend = StartHarness.startBackend();
        for (JsonElement e : backend.data.getAsJsonArray("appointments")) {
            JsonObject a = e.getAsJsonObject();
            // The appointment with physician 301 gets service 5101, which has material; the
            // patient's other appointment gets 5999, which has none.
            if (a.get("mrno").getAsString().equals("100001")) a.addProperty("serviceId", a.get("physicianId").getAsString().equals("301") ? "5101" : "5999");
        }
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
        StartHarness.rememberLogin(backend, "100001", "Patient#1", false);
        startAtHome();
        // A TreeSet keeps the services sorted, so the check at the end holds whatever order the
        // rows come in.
        java.util.Set<String> seen = new java.util.TreeSet<>();
        for (int i = 0; i < 2; i++) {
            RecyclerView rows = card(R.id.rvAppointments).findViewById(R.id.rvAppointments);
            View icon = row(rows, i).findViewById(R.id.imgHomeupcomingEducation);
            assertEquals(View.VISIBLE, icon.getVisibility());
            icon.performClick();
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            String service = open.getStringExtra("serviceId");
            seen.add(service);
            // WebviewActivity fetches the service's material, and the branch follows the service
            // the row held.
            WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, open).setup().get();
            if (service.equals("5101")) {
                assertTrue(await(() -> (backend.baseUrl() + "/EducationMaterial/echo-preparation.html").equals(shadowOf(page.webView).getLastLoadedUrl()), 60000));
                assertEquals(View.VISIBLE, page.webView.getVisibility());
            } else { // a service without material
                assertTrue(await(() -> page.getString(R.string.no_materials_found).equals(page.noMaterialsText.getText().toString()), 60000));
                assertEquals(View.VISIBLE, page.noMaterialsText.getVisibility());
                assertEquals(View.GONE, page.webView.getVisibility());
            }
        }
        // Both services were seen, so the two rows opened different services.
        assertEquals("[5101, 5999]", seen.toString());
    }

    // ---- helpers ----

    private PromotionalVideoFragment popup() throws InterruptedException {
        // The pop-up is the fragment tagged promotion on home, and having a view means it is
        // shown.
        assertTrue(await(() -> popupNow() != null && popupNow().getView() != null, 60000));
        return popupNow();
    }

    private PromotionalVideoFragment popupNow() {
        return (PromotionalVideoFragment) home.getSupportFragmentManager().findFragmentByTag("promotion");
    }

    private boolean visited(String promotionId) {
        // Visits are read from the server's promotionVisits and matched, as strings, on patient
        // 100001 and the promotion id.
        for (JsonElement e : backend.data.getAsJsonArray("promotionVisits")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("mrno").getAsString().equals("100001") && v.get("promotionId").getAsString().equals(promotionId)) return true;
        }
        return false;
    }

    private static int promotionOf(Intent intent) {
        // The intent carries the whole promotion as a Serializable extra named PromotionModel.
        return ((PromotionalVideoModel) intent.getSerializableExtra("PromotionModel")).getPromotionId();
    }

    /** The home card that holds the view. */
    private View card(int containedId) {
        // The stack's children are the home cards; the first one containing the id is returned,
        // and if none does the test fails.
        ViewGroup stack = home.findViewById(R.id.cardStack);
        for (int i = 0; i < stack.getChildCount(); i++) {
            if (stack.getChildAt(i).findViewById(containedId) != null) return stack.getChildAt(i);
        }
        throw new AssertionError("no card holds " + containedId);
    }

    static View row(RecyclerView list, int position) {
        // measure(0, 0) uses an unspecified size, and the 480 by 2000 layout creates holders for
        // the visible positions; findViewHolderForAdapterPosition returns null for a position that
        // was not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean await(BooleanSupplier done, long millis) throws InterruptedException {
        // The deadline is wall-clock time; the condition is checked after each 50 ms of looper
        // time, and the result reports whether it held.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        // Reached only on timeout, which callers turn into a failure with assertTrue.
        return false;
    }
}
