/*
 * Lists promotions or health-education items page by page, or sends an active-diagnosis request
 * for the "for you" variant. onCreate reads the CheckIsPromotion and IsForYou extras and sets up
 * the header and search views. It passes the notificationID extra to callMarkReadApi, then either
 * posts the diagnosis request or loads page 0 of the promotions. loadPromotions chooses the
 * promotion type code from isPromotion. updatePromotionsView toggles the empty state, and on its
 * first call creates one of two adapters over promotionItems and attaches a scroll listener that
 * requests later pages. Text typed in the search box filters the health-education adapter when one
 * exists.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.HealthEducationForMeAdepter;
import com.torvofen.yarhealthcareapp.adapter.PromotionsAdepter;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MultiCallback;
import unnamed.PreferenceValueMatcher;
import unnamed.CallbackDispatcher;
import unnamed.ResponseCallback2;
import unnamed.ResponseDispatcher;
import unnamed.ResponseCallback3;
import unnamed.EventDispatcher;

public class ViewAllPromotionsActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_PAGE = 0;
    public final String logTag = ViewAllPromotionsActivity.class.getName();
    /**
     * Shared with whichever adapter updatePromotionsView creates; it is final, so the adapter
     * always sees this same instance.
     */
    public final List promotionItems = new ArrayList<>();
    public RecyclerView promotionsList;
    public LinearLayoutManager promotionsLayoutManager;
    public LinearLayout searchLayout, forMeHeaderLayout;
    public PromotionsAdepter promotionsAdapter;
    public HealthEducationForMeAdepter healthEducationAdapter;
    public List pendingPromotionItems = new ArrayList<>();
    /**
     * True while a page request is pending or once every promotion is loaded, which blocks the
     * scroll listener from requesting more.
     */
    public Boolean loadingPromotions = false;
    public int promotionPage = DEFAULT_PAGE;
    public int totalPromotions;
    public int lastVisiblePromotion;
    /**
     * Set only in onCreate from CheckIsPromotion. It picks the type code sent by loadPromotions
     * and which adapter updatePromotionsView builds.
     */
    public boolean isPromotion;
    /**
     * True when the IsForYou extra says so; that path posts the active-diagnosis request instead
     * of loading promotions.
     */
    public boolean isForYou = false;
    public TextView noPromotionsText;

    /**
     * Posts one page when online and shows a toast otherwise. MRNO is added only when login data
     * with a non-empty MRNO exists. Example: page 2 with isPromotionRequest false gives
     * PromotionTypeCode "2" and CurrentPage 2.
     */
    public final void loadPromotions(int page, boolean isPromotionRequest) {
        if (Connectivity.isConnected(ViewAllPromotionsActivity.this)) {
            JSONObject jsonAllPromotionsRequest = null;
            try {
                jsonAllPromotionsRequest = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    jsonAllPromotionsRequest.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                }
                if (isPromotionRequest) {
                    jsonAllPromotionsRequest.put("PromotionTypeCode", "1");
                } else {
                    jsonAllPromotionsRequest.put("PromotionTypeCode", "2");
                }
                jsonAllPromotionsRequest.put("CurrentPage", page);
            } catch (JSONException e) {
                Log.d(logTag, "error", e);
            }

            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            VolleyClient client = new VolleyClient(ViewAllPromotionsActivity.this);
            client.sendPostRequestWithJsonPara(ViewAllPromotionsActivity.this, "/api/Promotion/Mob_GetAllPromotion", jsonAllPromotionsRequest, new ResponseCallback3(this), new CallbackDispatcher(this));
        } else {
            StaticData.showToast(ViewAllPromotionsActivity.this, getResources().getString(R.string.internetnotavailable));
        }
    }

    public final void updatePromotionsView() {
        // Example: with totalPromotions 30 and 30 items loaded, this becomes true and the scroll
        // listener stops asking for pages.
        loadingPromotions = promotionItems.size() == totalPromotions;
        if (promotionItems.isEmpty()) {
            promotionsList.setVisibility(View.GONE);
            noPromotionsText.setVisibility(View.VISIBLE);
        } else {
            promotionsList.setVisibility(View.VISIBLE);
            noPromotionsText.setVisibility(View.GONE);
        }
        // isPromotion never changes after onCreate, so only one of the two adapters is ever
        // created; later calls just notify that one.
        if (promotionsAdapter != null) {
            promotionsAdapter.notifyDataSetChanged();
        } else if (healthEducationAdapter != null) {
            healthEducationAdapter.notifyDataSetChanged();
        } else {
            if (isPromotion) {
                promotionsAdapter = new PromotionsAdepter(ViewAllPromotionsActivity.this, promotionItems, true, isPromotion);
            } else {
                healthEducationAdapter = new HealthEducationForMeAdepter(this, promotionItems, true, true);
            }
            // The layout manager is created here with the adapter so the scroll listener below can
            // read promotionsLayoutManager.
            promotionsList.setHasFixedSize(true);
            promotionsLayoutManager = new LinearLayoutManager(ViewAllPromotionsActivity.this);
            promotionsList.setLayoutManager(promotionsLayoutManager);
            if (isPromotion) {
                promotionsList.setAdapter(promotionsAdapter);
            } else {
                promotionsList.setAdapter(healthEducationAdapter);
            }
            promotionsList.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Unlike the feedback screen, dy of 0 also passes. RecyclerView reports
                    // onScrolled with 0,0 after a layout change, so a short list whose last row is
                    // already fully visible can request the next page without any user scroll.
                    if (dy >= 0) {
                        lastVisiblePromotion = promotionsLayoutManager.findLastCompletelyVisibleItemPosition();

                        if (!loadingPromotions) {
                            if (lastVisiblePromotion == promotionItems.size() - 1) {
                                if (promotionItems.size() < totalPromotions && Connectivity.isConnected(ViewAllPromotionsActivity.this)) {
                                    promotionPage++;
                                    loadingPromotions = true;
                                    // The next page keeps the same isPromotion, so paging never
                                    // mixes the two promotion types.
                                    loadPromotions(promotionPage, isPromotion);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txtBack) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_viewall_promotion);
        // When CheckIsPromotion is absent, it defaults to false and the screen shows health
        // education.
        isPromotion = getIntent().getBooleanExtra("CheckIsPromotion", false);
        // IsForYou is read only when the key exists; otherwise isForYou keeps its false default.
        if (getIntent().getExtras().containsKey("IsForYou")) {
            isForYou = getIntent().getExtras().getBoolean("IsForYou");
        }
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        TextView mTxtBack = (TextView) findViewById(R.id.txtBack);
        promotionsList = findViewById(R.id.rvPromotions);
        noPromotionsText = findViewById(R.id.tvNoPromotionsFound);
        final TextView mTvViewAllPromotions = (TextView) findViewById(R.id.tvViewAllPromotion);
        final ImageView mIvPromotion = (ImageView) findViewById(R.id.ivViewAllPromotionIcon);
        searchLayout = findViewById(R.id.llGeneralSearchUI);
        forMeHeaderLayout = findViewById(R.id.linForMeHeader);
        final EditText mEdtMaterialSearch = (EditText) findViewById(R.id.edtSearchEducationMaterial);
        mEdtMaterialSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String mSearchString = charSequence.toString();
                // The adapter exists only once health education items have been loaded
                if (healthEducationAdapter != null) {
                    // Filtering happens on every text change and applies only to the
                    // health-education adapter; the promotions adapter is never filtered.
                    healthEducationAdapter.getFilter().filter(mSearchString);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mTxtBack.setVisibility(View.VISIBLE);
        mTxtBack.setOnClickListener(this);

        // Health education gets its own title, icon and visible search bar. For promotions, the
        // icon is mirrored with scaleX -1 when the stored Applied_language is "ar" and left
        // unmirrored otherwise.
        if (!isPromotion) {
            mTvViewAllPromotions.setText(getResources().getString(R.string.health_education));
            mIvPromotion.setImageResource(R.drawable.ic_health_education);
            searchLayout.setVisibility(View.VISIBLE);
            forMeHeaderLayout.setVisibility(View.GONE);
        } else if (PreferenceValueMatcher.isPreferenceValueEqual("Applied_language", "ar")) {
            mIvPromotion.setScaleX(-1);
        } else {
            mIvPromotion.setScaleX(1);
        }

        // notificationID defaults to 0 when absent, and callMarkReadApi is called either way.
        int notificationId = getIntent().getIntExtra("notificationID", 0);
        APICommunicator.getInstance().callMarkReadApi(ViewAllPromotionsActivity.this, notificationId, new ResponseDispatcher(this), new EventDispatcher(this));
        // The for-you branch replaces the promotions load with an active-diagnosis request
        // carrying only the MRNO. It hides the search bar and shows the for-me header, whether or
        // not the device is online.
        if (isForYou) {

            // Health education for you: request the active diagnoses
            if (Connectivity.isConnected(ViewAllPromotionsActivity.this)) {
                JSONObject jsonHealthForYouRequest = null;

                try {
                    jsonHealthForYouRequest = new JSONObject();
                    if (MyPreferences.getInstance() != null && MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                        jsonHealthForYouRequest.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    }
                } catch (JSONException e) {
                    Log.d(logTag, "error", e);
                }

                StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
                VolleyClient client = new VolleyClient(ViewAllPromotionsActivity.this);
                client.sendPostRequestWithJsonPara(ViewAllPromotionsActivity.this, "/api/Medication/Mob_GetActiveDiagnosis", jsonHealthForYouRequest, new ResponseCallback2(this), new MultiCallback(this));
            } else {
                StaticData.isProgressCancel();
                StaticData.showToast(ViewAllPromotionsActivity.this, getResources().getString(R.string.internetnotavailable));
            }
            searchLayout.setVisibility(View.GONE);
            forMeHeaderLayout.setVisibility(View.VISIBLE);
        } else {
            // The non-for-you path loads page 0 of the promotions or health-education list and
            // shows the search bar.
            loadPromotions(promotionPage, isPromotion);
            searchLayout.setVisibility(View.VISIBLE);
            forMeHeaderLayout.setVisibility(View.GONE);
        }
    }
}
