/*
 * Handles Volley responses for four screens, chosen by the constructor. Each constructor stores
 * its target, a kind number from 0 to 3 and a boolean flag, and onResponse switches on kind to
 * cast the target and parse the response for that screen. Kind 0 loads home promotions into a
 * pager with dot indicators. Kind 1 fills state or city spinners for an address form. The
 * remaining kinds handle a password screen's login reply or a status reply that leads to the
 * patient login screen. onErrorResponse cancels a progress indicator and reports the Volley error.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.ViewPagerPromotionAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.fragments.NewMemberAddressFragment;
import com.torvofen.yarhealthcareapp.model.guestuser.AddressAreaData;
import com.torvofen.yarhealthcareapp.model.usermodule.LoginUserModel;
import com.torvofen.yarhealthcareapp.roomDB.DSFHEntity;
import com.torvofen.yarhealthcareapp.ui.MainActivityBottomNavigation;
import com.torvofen.yarhealthcareapp.ui.PasswordActivity;
import com.torvofen.yarhealthcareapp.ui.PatientLoginActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.DocCurrentMedicationActivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiScreenResponseHandler implements Response.Listener, Response.ErrorListener {

    /**
     * Selects the onResponse branch: 0 home promotions, 1 address areas, 2 the password screen,
     * and 3 is set by the DocCurrentMedicationActivity constructor.
     */
    public final int kind;
    public final Object target;
    /**
     * Branch-specific switch. For kind 0, false also feeds the health education list and card
     * stack. For kind 1, true means a state list and false a city list. For the other kinds, false
     * means a login reply and true a status reply. In onErrorResponse it picks which progress
     * indicator to cancel.
     */
    public final boolean flag;

    public MultiScreenResponseHandler(HomeFragment target, boolean flag) {
        this.kind = 0;
        this.target = target;
        this.flag = flag;
    }

    public MultiScreenResponseHandler(NewMemberAddressFragment target, boolean flag) {
        this.kind = 1;
        this.target = target;
        this.flag = flag;
    }

    public MultiScreenResponseHandler(PasswordActivity target, boolean flag) {
        this.kind = 2;
        this.target = target;
        this.flag = flag;
    }

    public MultiScreenResponseHandler(DocCurrentMedicationActivity target, boolean flag) {
        this.kind = 3;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Assumes the target is a DocCurrentMedicationActivity. Flag true cancels the general progress
     * indicator and false the past-medication one; then StaticData.setErrorMessageFromVolley
     * reports the error on that activity.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        DocCurrentMedicationActivity activity = (DocCurrentMedicationActivity) target;
        Objects.requireNonNull(activity);
        if (flag) {
            StaticData.isProgressCancel();
        } else {
            StaticData.isProgressCancelPastMedication();
        }
        StaticData.setErrorMessageFromVolley(activity, error);
    }


    @Override
    public void onResponse(Object response) {
        switch (this.kind) {
            case 0: {
                HomeFragment fragment = (HomeFragment) target;
                Objects.requireNonNull(fragment);
                JSONObject json = (JSONObject) response;
                // Empty response text skips all parsing and only shows the generic failure toast;
                // otherwise the raw text is first passed to Utils.showApiResponse with the
                // promotion endpoint path.
                if (!TextUtils.isEmpty(json.toString())) {
                    Utils.showApiResponse("/api/Promotion/Mob_GetAllPromotion", json.toString());
                    JSONObject jsonObject = ResponseParser.getInstance().ParseDataObject(json.toString());
                    try {
                        // Boolean.parseBoolean accepts "true" in any letter case and treats
                        // anything else as false, so a status of "True" succeeds while "1" takes
                        // the failure branch; a missing status key throws a JSONException that is
                        // only logged.
                        boolean status = Boolean.parseBoolean(jsonObject.getString("status"));
                        if (status) {
                            fragment.promotionalVideoList = ResponseParser.getInstance().getHomePromotionList(jsonObject.getJSONArray("promotionDetails").toString()); //get promotion list
                            HomeFragment.setPromotionsList(fragment.promotionalVideoList);

                            // The cached promotionData row stores
                            // HomeFragment.healthEducationForMeList serialized by Gson, not the
                            // promotion list just parsed; promotionsFetched is set right after the
                            // insert.
                            DSFHEntity entity = new DSFHEntity("promotionData", new Gson().toJson(HomeFragment.healthEducationForMeList));
                            fragment.viewModel.insert(entity);
                            fragment.promotionsFetched = true;

                            if (fragment.promotionalVideoList != null) {
                                String genHealthTap = MyPreferences.getInstance().getStringValue("is_general_health_tap");
                                // The pager adapter is created only when the preference
                                // "is_general_health_tap" is "2". The slider setup below reads
                                // viewPagerPromotionAdapter under the same condition.
                                if (genHealthTap.equals("2")) {
                                    fragment.viewPagerPromotionAdapter = new ViewPagerPromotionAdapter(fragment.promotionalVideoList, HomeFragment.currentActivity);
                                    fragment.viewPager.setAdapter(fragment.viewPagerPromotionAdapter);
                                    fragment.promotionalLayout.setVisibility(View.VISIBLE);
                                }

                                // With flag false, the same promotion list also becomes the health
                                // education list and is pushed into the static card stack adapter.
                                if (!flag) {
                                    HomeFragment.setHealthEducationList(fragment.promotionalVideoList);
                                    HomeFragment.myCardStackAdapter.setDataGeneralHealthEducation(fragment.promotionalVideoList);
                                }
                            }


                            // The border layout is shown for every successful status, whatever the
                            // list size; the rest of the slider setup needs more than one
                            // promotion.
                            fragment.viewPagerBorderLayout.setVisibility(View.VISIBLE);
                            if (fragment.promotionalVideoList != null && fragment.promotionalVideoList.size() > 1) {
                                String genHealthTap = MyPreferences.getInstance().getStringValue("is_general_health_tap");
                                if (genHealthTap.equals("2")) {
                                    fragment.tooltipIndicator.setupViewPager(fragment.viewPager);

                                    // The first slide happens after sliderDelay;
                                    // sliderRunnable runs on the fragment's handler.
                                    fragment.handler.removeCallbacks(fragment.sliderRunnable);
                                    fragment.handler.postDelayed(fragment.sliderRunnable, fragment.sliderDelay);

                                    // dotsCount holds the dot count here, one dot per
                                    // adapter page. For example, 3 pages create 3 dots.
                                    fragment.dotsCount = fragment.viewPagerPromotionAdapter.getCount();
                                    // The dot array and the sliderDots container are rebuilt on
                                    // every such response, so old dots are removed before new ones
                                    // are added.
                                    fragment.dots = new ImageView[fragment.dotsCount];
                                    fragment.sliderDots.removeAllViews();
                                    for (int dotindex = 0; dotindex < fragment.dotsCount; dotindex++) {
                                        fragment.dots[dotindex] = new ImageView(HomeFragment.currentActivity);
                                        fragment.dots[dotindex].setImageDrawable(ContextCompat.getDrawable(HomeFragment.currentActivity.getApplicationContext(), R.drawable.tab_dot));

                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                        );

                                        // Each dot gets 8 pixels of left and right margin, so 3
                                        // dots sit with 16 pixels between neighbours.
                                        params.setMargins(8, 0, 8, 0);
                                        fragment.sliderDots.addView(fragment.dots[dotindex], params);
                                    }
                                }
                                // After the loop, the first dot is given the tab_dot drawable
                                // again.
                                if (fragment.dots != null && fragment.dots.length >= 0) {
                                    fragment.dots[0].setImageDrawable(ContextCompat.getDrawable(HomeFragment.currentActivity.getApplicationContext(), R.drawable.tab_dot));
                                }


                                // A selected card hides the promotion layout and indicator;
                                // otherwise both are shown, even when the preference check above
                                // skipped the adapter.
                                if (!fragment.hasSelectedCard) {
                                    fragment.promotionalLayout.setVisibility(View.VISIBLE);
                                    fragment.tooltipIndicator.setVisibility(View.VISIBLE);
                                } else {
                                    fragment.promotionalLayout.setVisibility(View.GONE);
                                    fragment.tooltipIndicator.setVisibility(View.GONE);
                                }
                            } else {
                                // With no list or at most one promotion, views are hidden only
                                // when a card is selected; otherwise their visibility stays as it
                                // was, such as the VISIBLE set when the adapter was created.
                                if (fragment.hasSelectedCard) {
                                    fragment.promotionalLayout.setVisibility(View.GONE);
                                    fragment.tooltipIndicator.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // A failed status hides promotions only when no card is selected; with
                            // a card selected the views keep their current visibility.
                            if (!fragment.hasSelectedCard) {
                                fragment.promotionalLayout.setVisibility(View.GONE);
                                fragment.tooltipIndicator.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        Log.d("home_fragment", "error", e);
                    }
                } else {
                    StaticData.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.something_went_wrong));
                }
                break;
            }
            case 1: {
                NewMemberAddressFragment fragment = (NewMemberAddressFragment) target;
                Objects.requireNonNull(fragment);
                JSONObject json = (JSONObject) response;
                if (json != null) {
                    JSONObject data = ResponseParser.getInstance().ParseDataObject(json.toString());
                    try {
                        boolean status = data.getBoolean("status");
                        if (status) {
                            // Flag true treats the reply as a state list and false as a city list.
                            // Both parse the data with GetCountryAndSubArea and replace the area
                            // list with a new one before adding its entries; a state reload also
                            // resets the city adapter first.
                            if (flag) { //isState
                                fragment.stateAreas = new ArrayList<>();
                                fragment.resetCityAdapter();
                                AddressAreaData addressAreaData = ResponseParser.getInstance().GetCountryAndSubArea(data);
                                fragment.stateAreas.addAll(addressAreaData.getMobCountryListModel());
                                fragment.setupStateSpinner();
                            } else {
                                fragment.cityAreas = new ArrayList<>();
                                AddressAreaData addressAreaData = ResponseParser.getInstance().GetCountryAndSubArea(data);
                                fragment.cityAreas.addAll(addressAreaData.getMobCountryListModel());
                                fragment.setupCitySpinner();
                            }
                        } else {
                            // A failed state request clears the state list, rebuilds the spinner
                            // with it, resets the city adapter and blanks both selections, so no
                            // earlier state or city stays chosen. A failed city request only shows
                            // a toast and keeps the previous cityAreas.
                            if (flag) { //isState
                                fragment.stateAreas = new ArrayList<>();
                                fragment.setupStateSpinner();
                                fragment.resetCityAdapter();
                                fragment.selectedCity = "";
                                fragment.selectedState = "";
                                StaticData.showToast(fragment.getContext(), fragment.getResources().getString(R.string.state_list_not_fetched));
                            } else {
                                StaticData.showToast(fragment.getContext(), fragment.getResources().getString(R.string.city_list_not_fetched));
                            }
                        }
                    } catch (JSONException e) {
                        // A JSONException, such as a missing status key, is logged and falls
                        // through to the progress cancel below.
                        Log.e(NewMemberAddressFragment.TAG, "JSONException", e);
                    }
                } else {
                    StaticData.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.something_went_wrong));
                }

                // Runs after every outcome of this branch, including a null response and a
                // JSONException.
                StaticData.isProgressCancel();
                break;
            }
            // Any kind other than 0 and 1 lands here; the target is cast to PasswordActivity and
            // the response must be a String.
            default: {
                PasswordActivity activity = (PasswordActivity) target;
                Objects.requireNonNull(activity);
                String responseText = (String) response;
                try {
                    // An empty string skips parsing and shows the generic toast below.
                    if (!TextUtils.isEmpty(responseText)) {
                        JSONObject jsonObject = new JSONObject(responseText);
                        // Flag false parses the text as a login reply; flag true reads status and
                        // statusMsg from the nested data object.
                        if (!flag) {
                            LoginUserModel loginUserModel = ResponseParser.getInstance().getUserLogin(jsonObject);
                            // Login data is stored only for a valid login, so an invalid one
                            // leaves the saved user data in place.
                            if (loginUserModel.getIsvalid()) {
                                MyPreferences.getInstance().storeUserLoginData(loginUserModel);
                                // For a valid login, is_login and is_patient are set to true
                                // either way; only keep_me_login follows the remember-me checkbox.
                                if (activity.rememberMeCheckBox.isChecked()) {
                                    MyPreferences.getInstance().setBooleanValue("is_login", true);
                                    MyPreferences.getInstance().setBooleanValue("keep_me_login", true);
                                    MyPreferences.getInstance().setBooleanValue("is_patient", true);
                                } else {
                                    MyPreferences.getInstance().setBooleanValue("is_login", true);
                                    MyPreferences.getInstance().setBooleanValue("keep_me_login", false);
                                    MyPreferences.getInstance().setBooleanValue("is_patient", true);
                                }

                                // The keyboard is hidden only when some view has focus, since
                                // getCurrentFocus returns null otherwise and no window token could
                                // be read.
                                if (activity.getCurrentFocus() != null) {
                                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                                }
                                Intent intent = new Intent(activity, MainActivityBottomNavigation.class);
                                // NEW_TASK with CLEAR_TASK starts the main screen as the root of a
                                // fresh task, removing this activity and the rest of the back
                                // stack.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                activity.startActivity(intent);
                            }
                        } else {
                            // Status is read as text and parsed with Boolean.parseBoolean, so a
                            // JSON true or the string "true" both succeed; a missing data object
                            // or status key throws and is caught below.
                            String status = jsonObject.getJSONObject("data").get("status").toString();
                            if (Boolean.parseBoolean(status)) {
                                if (flag) {
                                    if (jsonObject.getJSONObject("data").has("statusMsg")) {
                                        StaticData.showToast(activity, jsonObject.getJSONObject("data").get("statusMsg").toString());
                                    }
                                    // Navigation happens on success even without a statusMsg; the
                                    // toast appears only when that key exists.
                                    Intent intent = new Intent(activity, PatientLoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    // The incoming extra "mrnno" is forwarded under the key "mrn",
                                    // while "mobilenumber" keeps its name.
                                    intent.putExtra("mrn", activity.getIntent().getStringExtra("mrnno"));
                                    intent.putExtra("mobilenumber", activity.getIntent().getStringExtra("mobilenumber"));
                                    activity.startActivity(intent);
                                }
                            } else {
                                // On a failed status without statusMsg, nothing is shown to the
                                // user here.
                                if (jsonObject.getJSONObject("data").has("statusMsg")) {
                                    StaticData.showToast(activity, jsonObject.getJSONObject("data").get("statusMsg").toString());
                                }
                            }
                        }
                    } else {
                        StaticData.showToast(activity, activity.getResources().getString(R.string.something_went_wrong));
                    }
                    StaticData.isProgressCancel();
                } catch (Exception e) {
                    // Progress is cancelled both at the end of the try and here, so it is
                    // dismissed whether or not parsing throws, including on malformed JSON text.
                    Log.e(activity.logTag, "Exception", e);
                    StaticData.isProgressCancel();
                }
                break;
            }
        }
    }
}
