/*
 * Drives the app from a remembered sign-in to the home screen, then checks the insurance card, the
 * approvals list and its filter, the wallet history, and paying an appointment by wallet, by card
 * or by both. Every check runs against a local Backend whose JSON data the tests both seed and
 * inspect. Each test reaches its screen through the taps a patient would make and builds the
 * started activity from the captured Intent with open. await and settle let network answers come
 * back on the main looper. Checks read either the views or backend.data, so a test passes only
 * when the app and the server agree. runPageScript replays the card gateway's page script: it
 * posts the charge itself and hands the resulting link to the app's WebViewClient.
 */
package com.torvofen.yarhealthcareapp.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;
import com.torvofen.yarhealthcareapp.ui.ConfirmAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.FilterActivity;
import com.torvofen.yarhealthcareapp.ui.PaymentDetailsActivity;
import com.torvofen.yarhealthcareapp.ui.PaymentReceiptWebView;
import com.torvofen.yarhealthcareapp.ui.ViewAllApprovalsActivity;
import com.torvofen.yarhealthcareapp.ui.WalletActivity;
import com.torvofen.yarhealthcareapp.ui.WebViewPaymentControllerActivity;

import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;
import stubs.backend.Payments;

/**
 * Insurance and paying from the start: a remembered patient reaches home,
 * whose insurance card, approvals, wallet and payment screens run against the backend stand-in.
 */
@RunWith(StartRunner.class)
public class PaymentJobsTest {
    /**
     * One Backend per test, started in startAtHome and stopped after the test; tests seed its data
     * and read outcomes from it.
     */
    private Backend backend;
    /**
     * The last screen reached by launchAndFollow, the bottom-navigation home; intents started for
     * a result from home are read from it.
     */
    private FragmentActivity home;

    @Before
    public void startAtHome() throws Exception {
        // The backend starts and the app's remote config points at its URL before the login is
        // remembered and the app launched, so the app's first requests already go to it.
        backend = StartHarness.startBackend();
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
        StartHarness.rememberLogin(backend, "100001", "Patient#1", false);
        List<Activity> screens = StartHarness.launchAndFollow(60000);
        // launchAndFollow returns every screen it passed through, and only the last one is home.
        home = (FragmentActivity) screens.get(screens.size() - 1);
        assertEquals("MainActivityBottomNavigation", home.getClass().getSimpleName());
        // Tests read HomeFragment's static lists, so setup waits until the insurance list has
        // arrived rather than racing the network.
        await(() -> HomeFragment.getInsuranceLists() != null && !HomeFragment.getInsuranceLists().isEmpty());
    }

    @After
    public void stopBackend() {
        // backend stays null if startBackend threw, so this guard keeps a second failure from
        // hiding the first.
        if (backend != null) backend.stop();
    }

    @Test
    public void insuranceCardShowsMyInsuranceAndTheApprovalsTab() throws Exception {
        MyCardStackAdapter card = HomeFragment.myCardStackAdapter;
        RecyclerView mine = card.myInsuranceRecycler;
        // A RecyclerView creates its child views only once it is measured and laid out; without
        // this, getChildAt(0) would be null.
        layout(mine);
        assertEquals(1, mine.getAdapter().getItemCount());
        assertEquals("Gold", text(mine.getChildAt(0), R.id.tv_insurance));
        assertEquals("GHI-55012", text(mine.getChildAt(0), R.id.tv_policy_no));

        // The approvals tab lives in the card's layout and is reached here through the recycler's
        // root view.
        View approvalsTab = ((View) mine.getParent()).getRootView().findViewById(R.id.tvApprovals);
        approvalsTab.performClick();
        await(() -> !HomeFragment.getInsuranceApprovalLists().isEmpty());
        RecyclerView approvals = card.approvalsRecycler;
        layout(approvals);
        // HomeFragment keeps all four approvals from the backend, even though the card's adapter
        // holds fewer.
        assertEquals(4, HomeFragment.getInsuranceApprovalLists().size());
        assertEquals(3, approvals.getAdapter().getItemCount()); // the card shows the newest three
        // The first two rows, in this order, are the newest approvals.
        assertEquals("Chest X-Ray", text(approvals.getChildAt(0), R.id.tv_approval_insurance));
        assertEquals("MRI Knee", text(approvals.getChildAt(1), R.id.tv_approval_insurance));
    }

    @Test
    public void approvalsViewAllIsFilteredByServiceYearAndMonth() throws Exception {
        // openApprovals returns once the adapter exists, so approvalItems already holds the full
        // unfiltered list of four.
        ViewAllApprovalsActivity approvals = openApprovals();
        assertEquals(4, approvals.approvalItems.size());

        approvals.findViewById(R.id.tvFilter).performClick();
        // The filter is started for a result, so its intent is taken from the approvals screen and
        // later passed back unchanged to receiveResult.
        Intent toFilter = shadowOf(approvals).getNextStartedActivityForResult().intent;
        // Robolectric does not start the activity by itself; setup takes it through create, start
        // and resume with the captured intent.
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, toFilter).setup().get();
        settle();
        filter.findViewById(R.id.llFilterSelection).performClick();
        settle();
        // The service picker is a dialog fragment found by its tag, and Apply is tapped without
        // changing the selection.
        DialogFragment services = (DialogFragment) filter.getSupportFragmentManager().findFragmentByTag("ClinicalNoteFilterSelectionFragment");
        services.getDialog().findViewById(R.id.btnApply).performClick(); // the first service, Chest X-Ray
        settle();
        Spinner years = filter.findViewById(R.id.spYear);
        years.setSelection(1); // 2026
        settle();
        Spinner months = filter.findViewById(R.id.spMonth);
        // The month list is checked before selecting, so position 1 is known to be October for the
        // chosen year.
        assertEquals("October", months.getItemAtPosition(1));
        months.setSelection(1);
        settle();
        filter.findViewById(R.id.btnApply).performClick();
        // Apply finishes the filter with a result; receiveResult then hands its code and data to
        // the approvals screen, as onActivityResult would.
        assertTrue(filter.isFinishing());
        shadowOf(approvals).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        settle();

        // Of the four approvals, only the one Chest X-Ray approval from October 2026 is left.
        assertEquals(1, approvals.approvalItems.size());
        layout(approvals.approvalsList);
        assertEquals("Chest X-Ray", text(approvals.approvalsList.getChildAt(0), R.id.tv_approval_insurance));
        assertEquals(approvals.getString(R.string.rejected_captial), text(approvals.approvalsList.getChildAt(0), R.id.tvInsuranceApprovalStatus));
    }

    @Test
    public void walletHistoryListsTheMovementsBetweenTheChosenDates() throws Exception {
        WalletActivity wallet = openWallet();
        // The balance and the two movements come from the backend's seeded profile and
        // walletMovements.
        assertEquals("150.00", wallet.amountView.getText().toString());
        assertEquals(2, wallet.walletHistory.size());

        // DatePickerDialog months count from zero, so 9 is October and 31 is its last day.
        pickDate(wallet, R.id.tvFromDate, 2026, 9, 1); // 1 October 2026
        pickDate(wallet, R.id.tvToDate, 2026, 9, 31);
        // Choosing the to-date refetches the history; waiting for fewer than two rows keeps the
        // list from being read before the answer lands.
        await(() -> wallet.walletHistory.size() < 2);
        assertEquals(1, wallet.walletHistory.size());
        RecyclerView list = wallet.findViewById(R.id.rvWalletHistory);
        layout(list);
        assertEquals("Consultation - Dr. Huda Karim", text(list.getChildAt(0), R.id.tvHeader));
    }

    @Test
    public void aToDateBeforeAFromDateIsRefused() throws Exception {
        WalletActivity wallet = openWallet();
        // Tapping the to-date before any from-date is chosen is refused with a toast, and the
        // history is not refetched.
        wallet.findViewById(R.id.tvToDate).performClick();
        assertEquals(wallet.getString(R.string.select_from_date_first), ShadowToast.getTextOfLatestToast());
        assertEquals(2, wallet.walletHistory.size());
    }

    @Test
    public void walletPaysAnUnpaidAppointment() throws Exception {
        PaymentDetailsActivity pay = openPayment();
        pay.findViewById(R.id.llWallet).performClick();
        // The pay button shows only after the wallet has loaded; both conditions are awaited so
        // the amounts below are filled in.
        await(() -> pay.payButton.getVisibility() == View.VISIBLE && pay.walletBalance > 0);
        assertEquals(138.0, pay.amountToPay, 0.001); // 120.00 and 15% VAT
        assertEquals(150.0, pay.walletBalance, 0.001);
        // Nothing is ticked yet, so paying stays disabled until a method that covers the amount is
        // chosen.
        assertFalse(pay.payButton.isEnabled());
        // 150.00 covers 138.00, so ticking the wallet alone enables paying.
        pay.walletCheckBox.performClick();
        assertTrue(pay.payButton.isEnabled());
        pay.payButton.performClick();
        // paid reads the backend, so this waits for the server's record of the payment.
        await(this::paid);

        // 150.00 minus 138.00 leaves 12.00 in the wallet.
        assertEquals("12.00", backend.data.getAsJsonObject("profiles").getAsJsonObject("100001").get("walletAmount").getAsString());
        // Index 2 is the third movement: the one this payment added after the two seeded ones.
        JsonObject last = backend.data.getAsJsonArray("walletMovements").get(2).getAsJsonObject();
        assertEquals("Consultation - Dr. Khalid Rahman", last.get("serviceName").getAsString());
        assertEquals("138.00", last.get("amount").getAsString());
        // A full wallet payment still moves on to the payment controller, with a flag marking the
        // payment as fully covered by the wallet.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewPaymentControllerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_FULL_PAYMENT_USING_WALLET", false));
    }

    @Test
    public void aPaymentAfterTheAppointmentTimeIsRefused() throws Exception {
        PaymentDetailsActivity pay = openPayment();
        pay.findViewById(R.id.llWallet).performClick();
        await(() -> pay.payButton.getVisibility() == View.VISIBLE && pay.walletBalance > 0);
        pay.walletCheckBox.performClick();
        // The patient stays on the screen until the appointment's time has passed, then pays.
        pay.appointment.setAllocationDateUTC(java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).minusMinutes(1)
                .format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")));
        pay.payButton.performClick();
        settle();
        // Nothing is charged: the appointment stays unpaid, the balance stays at 150.00, and the
        // dialog's message is the app's time-exceeded text.
        assertFalse(paid());
        assertEquals("150.00", balance());
        assertEquals(pay.getString(R.string.time_exceed), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.latePaymentMessage)).getText().toString());
    }

    @Test
    public void tooLittleInTheWalletLeavesTheRestToTheCard() throws Exception {
        // Seeding 100.00 before the screen opens means the app loads the smaller balance.
        backend.data.getAsJsonObject("profiles").getAsJsonObject("100001").addProperty("walletAmount", "100.00");
        PaymentDetailsActivity pay = openPayment();
        pay.findViewById(R.id.llWallet).performClick();
        await(() -> pay.payButton.getVisibility() == View.VISIBLE);
        pay.walletCheckBox.performClick();
        // 138.00 less the 100.00 in the wallet leaves 38.00 for the card.
        assertEquals(38.0, pay.remainingAmount, 0.001);
        assertTrue(pay.cardAmount.getText().toString().startsWith("38.00"));
        assertFalse(pay.payButton.isEnabled()); // paying needs the card for the rest
        // Tapping anyway neither pays nor starts a next screen; getNextStartedActivity gives null
        // when nothing was started.
        pay.payButton.performClick();
        settle();
        assertFalse(paid());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aWalletSpentElsewhereIsRefusedWithTheServersMessage() throws Exception {
        PaymentDetailsActivity pay = openPayment();
        pay.findViewById(R.id.llWallet).performClick();
        await(() -> pay.payButton.getVisibility() == View.VISIBLE);
        pay.walletCheckBox.performClick();
        // The server's balance drops to 100.00 after the screen loaded 150.00, so only the server
        // can see the shortfall.
        backend.data.getAsJsonObject("profiles").getAsJsonObject("100001").addProperty("walletAmount", "100.00");
        pay.payButton.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast carries the server's message text as returned.
        assertEquals("Insufficient wallet balance.", ShadowToast.getTextOfLatestToast());
        assertFalse(paid());
        // The refused payment leaves the server balance at 100.00.
        assertEquals("100.00", backend.data.getAsJsonObject("profiles").getAsJsonObject("100001").get("walletAmount").getAsString());
    }

    @Test
    public void theCardGatewayAnswersUnpaidSoThePaymentFails() throws Exception {
        ActivityController<WebViewPaymentControllerActivity> gateway = payTheRestByCard();
        // Without approveCard the gateway's status is not "true", so the page opens the failure
        // link.
        assertEquals("paymentfailed:" + id(), runPageScript(gateway.get()));
        // Nine seconds of main-looper time lets delayed work after the failure link, such as the
        // toast, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals("Payment Failed", ShadowToast.getTextOfLatestToast());
        gateway.pause().stop().destroy(); // back out: the app asks the backend to verify the payment
        settle();
        assertFalse(paid());
        // When the card fails, the wallet's 100.00 share is not taken.
        assertEquals("100.00", balance());
    }

    @Test
    public void anApprovedCardPaysWhatTheWalletLeaves() throws Exception {
        Payments.approveCard(backend, id()); // the bank approves this test's charge
        ActivityController<WebViewPaymentControllerActivity> gateway = payTheRestByCard();
        assertEquals("paymentsuccess:" + id(), runPageScript(gateway.get()));
        // Five seconds of looper time lets any delayed work after the success link run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // On success the app returns home with the appointment id and finishes the gateway screen.
        assertEquals(StartHarness.APP + "ui.MainActivityBottomNavigation", next.getComponent().getClassName());
        assertEquals(id(), next.getIntExtra("APPOINTMENT_ID", 0));
        assertTrue(gateway.get().isFinishing());
        gateway.pause().stop().destroy();
        await(this::paid);
        // The card paid 138.00 minus the 100.00 from the wallet, which is 38.00, and the wallet is
        // emptied to 0.00.
        assertEquals("38.00", appointment().get("cardPaid").getAsString());
        assertEquals("0.00", balance());

        // The appointment's details after a payment, as the app opens them, offer the receipt.
        Intent details = new Intent(home, ConfirmAppointmentActivity.class).putExtra("APPOINTMENT_ID", id()).putExtra("IS_FOR_PAYMENT_STATUS", true);
        // open builds the activity named by the intent's component, here
        // ConfirmAppointmentActivity.
        Activity confirm = open(details);
        View receipt = confirm.findViewById(R.id.cvViewReceipt);
        // The receipt card appears only after the appointment's details have loaded.
        await(() -> receipt.getVisibility() == View.VISIBLE);
        receipt.performClick();
        Intent toReceipt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaymentReceiptWebView.class.getName(), toReceipt.getComponent().getClassName());
        // The receipt URL extra is a path relative to the backend, so it is joined to the base
        // URL; a PDF file begins with the bytes %PDF.
        String pdf = get(backend.baseUrl() + "/" + toReceipt.getStringExtra("PAYMENT_RECEIPT_URL"));
        assertTrue(pdf.startsWith("%PDF"));
    }

    @Test
    public void aCardPhotoIsTakenUploadedShownAndDeleted() throws Exception {
        Intent camera = tapFirstPhotoOfMyCard();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        HomeFragment fragment = homeFragment();
        takePhoto(fragment.imagePath); // what the camera app writes to the file it was given
        // RESULT_OK comes with no data: the photo is read from the path the fragment gave the
        // camera, and then uploaded.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        // Waits until the first insurance's image list holds the one uploaded image.
        await(() -> HomeFragment.getImageInsuranceLists().get(0).getInsuranceImageList().size() == 1);

        JsonObject stored = backend.data.getAsJsonArray("insuranceImages").get(0).getAsJsonObject();
        // The stored image is tied to the card's insurance id.
        assertEquals("801", stored.get("insuranceId").getAsString());
        byte[] served = new URL(backend.baseUrl() + "/" + stored.get("insuranceImageUrl").getAsString()).openStream().readAllBytes();
        // JPEG data starts with the bytes FF D8, so byte 1 shows the served file is the image just
        // taken.
        assertEquals(0xD8, served[1] & 0xff); // the JPEG, served back for the card's thumbnail

        RecyclerView photos = HomeFragment.myCardStackAdapter.newInsuranceRecycler;
        layout(photos);
        photos.getChildAt(0).findViewById(R.id.iv_add_photo_one).performClick(); // opens the photo
        settle();
        // The opened photo is a dialog fragment on the home activity, tagged
        // NewInsurancePhotoFragment.
        DialogFragment shown = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("NewInsurancePhotoFragment");
        shown.getView().findViewById(R.id.tvDelete).performClick();
        // Delete removes the image both from the card's list and from the backend's
        // insuranceImages.
        await(() -> HomeFragment.getImageInsuranceLists().get(0).getInsuranceImageList().isEmpty());
        assertEquals(0, backend.data.getAsJsonArray("insuranceImages").size());

        // A photo shown while the system rebuilds the screen, after a rotation for example, closes.
        camera = tapFirstPhotoOfMyCard();
        takePhoto(homeFragment().imagePath);
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        await(() -> HomeFragment.getImageInsuranceLists().get(0).getInsuranceImageList().size() == 1);
        photos = HomeFragment.myCardStackAdapter.newInsuranceRecycler;
        layout(photos);
        photos.getChildAt(0).findViewById(R.id.iv_add_photo_one).performClick();
        settle();
        // recreated rebuilds home as a configuration change would, and the photo dialog must not
        // come back with it.
        FragmentActivity rebuilt = StartHarness.recreated(home);
        settle();
        assertNull(rebuilt.getSupportFragmentManager().findFragmentByTag("NewInsurancePhotoFragment"));
    }

    @Test
    public void aCancelledCameraUploadsNothing() throws Exception {
        Intent camera = tapFirstPhotoOfMyCard();
        // RESULT_CANCELED leaves no photo: nothing reaches the backend and the card's list stays
        // empty.
        shadowOf(home).receiveResult(camera, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(0, backend.data.getAsJsonArray("insuranceImages").size());
        assertTrue(HomeFragment.getImageInsuranceLists().get(0).getInsuranceImageList().isEmpty());
    }

    // ---- the ways in ----

    /** The first photo place of the patient's card (none taken yet) opens the camera. */
    private Intent tapFirstPhotoOfMyCard() throws Exception {
        // Granting CAMERA first makes the tap go straight to the camera intent instead of a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // FileProvider keeps each authority's roots in a static cache, which outlives a test's
        // temporary directories within Robolectric's sandbox; a real process starts empty.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection opens it before the cache is emptied.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        RecyclerView photos = HomeFragment.myCardStackAdapter.newInsuranceRecycler;
        layout(photos);
        photos.getChildAt(0).findViewById(R.id.iv_add_photo_one).performClick();
        // The camera is started for a result from home, so its intent is read from home's record
        // of such starts.
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }

    private HomeFragment homeFragment() {
        // Home shows its current page in R.id.container; the cast expects the home page to be
        // showing.
        return (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void takePhoto(String path) throws Exception {
        // A 640 by 400 bitmap filled with one colour is written as a JPEG at quality 90;
        // try-with-resources closes the file so the app reads a complete image.
        Bitmap photo = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(30, 90, 160));
        try (FileOutputStream out = new FileOutputStream(path)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** With 100.00 in the wallet for 138.00, the wallet and the card boxes are ticked and "Pay now" opens the gateway. */
    private ActivityController<WebViewPaymentControllerActivity> payTheRestByCard() throws Exception {
        // The wallet is set below the 138.00 due before the screen loads, leaving 38.00 for the
        // card.
        backend.data.getAsJsonObject("profiles").getAsJsonObject("100001").addProperty("walletAmount", "100.00");
        PaymentDetailsActivity pay = openPayment();
        pay.findViewById(R.id.llWallet).performClick();
        await(() -> pay.payButton.getVisibility() == View.VISIBLE);
        pay.walletCheckBox.performClick();
        // Ticking the card box as well covers the rest, which enables Pay.
        pay.cardCheckBox.performClick();
        assertTrue(pay.payButton.isEnabled());
        pay.payButton.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The gateway intent carries the 100.00 taken from the wallet.
        assertEquals(100.0, next.getDoubleExtra("USED_WALLET_AMOUNT", 0), 0.001);
        // setup builds the gateway screen, which loads the gateway page into its WebView.
        ActivityController<WebViewPaymentControllerActivity> gateway = Robolectric.buildActivity(WebViewPaymentControllerActivity.class, next).setup();
        WebView web = gateway.get().findViewById(R.id.webview);
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals(backend.baseUrl() + "/YasasiiPayment/Payment?lang=en", page);
        // The page is fetched directly to check that it defines the script function the app will
        // call.
        assertTrue(get(page).contains("function initializePayment("));
        // Robolectric never finishes loading a page, so onPageFinished is called by hand; the app
        // answers by loading the javascript: URL that runPageScript reads.
        shadowOf(web).getWebViewClient().onPageFinished(web, page); // the page has loaded
        // The controller is returned still resumed, so each test decides when to destroy it.
        return gateway;
    }

    /**
     * Robolectric's WebView runs no JavaScript, so this does what the gateway page's script does
     * with the call the app made: it asks the gateway to charge the card, then follows the link
     * the page would open, through the app's WebViewClient. Returns that link.
     */
    private String runPageScript(WebViewPaymentControllerActivity gateway) throws Exception {
        WebView web = gateway.findViewById(R.id.webview);
        String script = shadowOf(web).getLastLoadedUrl();
        // The app's last load must be the javascript: call it made after onPageFinished.
        assertTrue(script, script.startsWith("javascript:initializePayment("));
        // The text between the outer parentheses has its quotes dropped and is split on commas, so
        // an argument holding a comma would shift every later index. Index 0 is the authorization
        // value, 2 the MRNO, 3 the wallet flag, 4 the final amount, 6 the appointment id and 8 the
        // wallet amount used.
        String[] a = script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')).replace("'", "").split(",");
        String form = "MRNO=" + a[2] + "&ApptAllocationId=" + a[6] + "&FinalAmount=" + a[4] + "&IsWalletUsed=" + a[3] + "&UsedWalletAmount=" + a[8];
        // The form is posted to the gateway's Pay endpoint, as the page's script would post it.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/YasasiiPayment/Pay").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", a[0]);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        JsonObject answer = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        // data.status decides the link: "true" gives paymentsuccess and anything else gives
        // paymentfailed, each followed by the appointment id.
        String link = (answer.getAsJsonObject("data").get("status").getAsString().equals("true") ? "paymentsuccess:" : "paymentfailed:") + a[6];
        // The link goes through the app's WebViewClient, so the app reacts as it would to a page
        // navigation; the request reports a main-frame GET with a gesture.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(link); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
        return link;
    }

    private static String get(String url) throws Exception {
        // Reads the whole body as UTF-8; an HTTP error status makes openStream throw, which fails
        // the test.
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private String balance() {
        // Returns the server's balance as text with two decimals; a missing profile ends in a
        // NullPointerException.
        return backend.data.getAsJsonObject("profiles").getAsJsonObject("100001").get("walletAmount").getAsString();
    }

    /** "Pay now" on the home card's first appointment, the unpaid one with Dr. Khalid Rahman. */
    private PaymentDetailsActivity openPayment() throws Exception {
        RecyclerView rows = HomeFragment.myCardStackAdapter.rvAppointments;
        // The card shows two appointments for this patient; waiting for both keeps row 0 from
        // being read before the list is filled.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        layout(rows);
        View payNow = rows.getChildAt(0).findViewById(R.id.cvPayNowBtn);
        // Row 0 is expected to be the unpaid appointment, so its Pay now button must be visible.
        assertEquals(View.VISIBLE, payNow.getVisibility());
        payNow.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PaymentDetailsActivity pay = (PaymentDetailsActivity) open(next);
        // The payment details arrive from the server after the screen starts, and the amounts are
        // unset until then.
        await(() -> pay.paymentDetail != null);
        return pay;
    }

    /** The patient's seeded appointment with Dr. Khalid Rahman (301), the soonest. */
    private JsonObject appointment() {
        // Searches the backend's appointments rather than the app's, so it sees what the server
        // has recorded.
        for (com.google.gson.JsonElement e : backend.data.getAsJsonArray("appointments")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("mrno").getAsString().equals("100001") && a.get("physicianId").getAsString().equals("301")) return a;
        }
        // Thrown when the seed lacks this appointment, so every test using id or paid fails with a
        // clear message.
        throw new AssertionError("no seeded appointment with 301");
    }

    private int id() {
        return appointment().get("apptAllocationId").getAsInt();
    }

    private boolean paid() {
        // An appointment without paymentStatus counts as unpaid.
        return appointment().has("paymentStatus") && appointment().get("paymentStatus").getAsString().equals("Paid");
    }

    private ViewAllApprovalsActivity openApprovals() throws Exception {
        // The approvals tab is reached through the root view of the card's approvals list.
        View approvalsTab = HomeFragment.myCardStackAdapter.approvalsRecycler.getRootView().findViewById(R.id.tvApprovals);
        approvalsTab.performClick();
        await(() -> !HomeFragment.getInsuranceApprovalLists().isEmpty());
        approvalsTab.performClick(); // "View all" shows once approvals are known
        settle();
        // insuranceViewAll belongs to the card adapter; its click starts the full list for a
        // result from home.
        HomeFragment.myCardStackAdapter.insuranceViewAll.performClick();
        Intent next = shadowOf(home).getNextStartedActivityForResult().intent;
        ViewAllApprovalsActivity approvals = (ViewAllApprovalsActivity) open(next);
        // adapter is set once the approvals are loaded, so approvalItems can be read.
        await(() -> approvals.adapter != null);
        return approvals;
    }

    private WalletActivity openWallet() throws Exception {
        ((ViewGroup) home.findViewById(R.id.fluidBottomNavigation)).getChildAt(1).performClick();
        // Position 1 of the bottom navigation is the page holding the wallet entry, and settle
        // lets that page swap in.
        settle();
        home.findViewById(R.id.llWalletView).performClick();
        // The wallet is started with a plain startActivity, so its intent is read from the
        // application's records.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WalletActivity wallet = (WalletActivity) open(next);
        // walletHistory stays null until the backend's answer arrives.
        await(() -> wallet.walletHistory != null);
        return wallet;
    }

    // ---- helpers ----

    /** Starts the activity the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws Exception {
        // The intent must name an explicit component; its class is loaded by name and taken
        // through create, start and resume.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static void pickDate(Activity activity, int field, int year, int month, int day) throws InterruptedException {
        // Clicking the field opens a DatePickerDialog; updateDate sets the date and the positive
        // button applies it, as a tap on OK would.
        activity.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Lets the main looper run until the condition holds (at most ten seconds), then settles. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each round advances the main looper by 50 ms and sleeps 25 ms so background threads can
        // post their answers. The loop ends quietly when the rounds run out, so callers assert
        // afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        // settle runs even when the condition held at once, letting follow-up answers land.
        settle();
    }

    /** Lets the Volley answers arrive. */
    static void settle() throws InterruptedException {
        // Twenty rounds give one second of looper time and about half a second of real waiting,
        // whatever the state.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    static void layout(View v) {
        // The width is exactly 480 and the height up to 4000, so a short list gets all its rows
        // laid out.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 480, 4000);
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // id is absent.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
