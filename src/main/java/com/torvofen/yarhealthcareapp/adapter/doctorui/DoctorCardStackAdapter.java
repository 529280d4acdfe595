/*
 * Builds the doctor dashboard's stacked cards and animates how they move. createView picks a card
 * layout by testing the title of each HomeCardModel against a series of match strings from
 * resources. It fills the chosen card from static lists and the profile held on
 * DoctorDashBoardActivity, so that data must be loaded before cards are created. Each list card
 * gets a vertical RecyclerView with its own adapter, or an empty-state text when it has no rows.
 * getAnimatorForView swaps in custom card motion when a preference flag is set, and otherwise
 * defers to CardStackAdapter.
 */
package com.torvofen.yarhealthcareapp.adapter.doctorui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.HomeCardModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentInPatientModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.DoctorProfileModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.HighCarePatientModel;
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity;
import com.torvofen.yarhealthcareapp.utils.Prefs;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.zxing.EncodeHintType;
import com.yarhelthcare.cardstack.CardStackAdapter;

import java.util.List;
import java.util.Objects;

import net.glxn.qrgen.android.QRCode;

import unnamed.ResourceTextSetter;
import unnamed.PreferenceValueMatcher;
import unnamed.CardStackFilterClickListener;
import unnamed.MultiTargetClickListener;
import unnamed.ViewClickHandler;
import unnamed.ClickAction;
import unnamed.MultiClickListener;
import unnamed.MultiTargetClickListener2;
import unnamed.MultiScreenClickListener;

/**
 * A card stack adapter whose card count follows cardList and whose views come from createView. The
 * constructor only accepts a DoctorDashBoardActivity, whose static getters supply the card
 * contents.
 */
public class DoctorCardStackAdapter extends CardStackAdapter {

    public Activity activity;
    public final LayoutInflater inflater;
    /**
     * A raw list of HomeCardModel items. Every access casts its elements, so any other element
     * type fails with a ClassCastException when its card is created.
     */
    public List cardList;

    /**
     * The dashboard serves as the resource source, the context for child adapters and the base of
     * the inflater. The card list is stored by reference, so getCount reflects later changes to
     * that list.
     */
    public DoctorCardStackAdapter(DoctorDashBoardActivity doctorDashBoardActivity, List<HomeCardModel> cardModelList) {
        super(doctorDashBoardActivity);
        this.activity = doctorDashBoardActivity;
        inflater = LayoutInflater.from(doctorDashBoardActivity);
        this.cardList = cardModelList;
    }

    @Override
    public View createView(int position, ViewGroup container) {
        // Scans from position to the end of the list and returns on the first model whose title
        // matches a branch. If the title at position matches nothing, the slot gets the next
        // matching card further down the list.
        for(int i=position;i< cardList.size();i++){

            // Branches are tested in order with String.contains, so a title that contains several
            // match strings gets the earliest branch. getTitle must not return null here, or the
            // contains call throws.
            if(((HomeCardModel)cardList.get(i)).getTitle().contains(activity.getResources().getString(R.string.match_current_in_patient))){
                final CardView card = (CardView) inflater.inflate(R.layout.in_patient_card, container, false);
                RecyclerView rvCurrentInPatient = card.findViewById(R.id.rvInPatientCard);
                TextView tvCurrentInPatientNoFound = card.findViewById(R.id.tvCurrentInPatientNoFound);
                Button btnViewMore = card.findViewById(R.id.btnViewMore);

                // The listener is attached before the data check, so the button has a handler even
                // when it stays hidden.
                btnViewMore.setOnClickListener(new MultiClickListener(this));
                List<CurrentInPatientModel> currentInPatientModelList = DoctorDashBoardActivity.getCurrentInPatientList();
                // The list and the View More button are shown only when the in-patient list is
                // non-null and has entries. Otherwise the empty-state text is shown and the button
                // keeps its layout visibility.
                if(currentInPatientModelList!=null && currentInPatientModelList.size()>0){
                    tvCurrentInPatientNoFound.setVisibility(View.GONE);
                    rvCurrentInPatient.setVisibility(View.VISIBLE);
                    btnViewMore.setVisibility(View.VISIBLE);

                    CurrentInPatientAdepter inPatientAdepter = new CurrentInPatientAdepter(activity,  currentInPatientModelList,false);
                    // A fixed size lets RecyclerView skip re-measuring itself when adapter
                    // contents change, and LinearLayoutManager lays the rows out vertically.
                    rvCurrentInPatient.setHasFixedSize(true);
                    RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                    rvCurrentInPatient.setLayoutManager(linearLayoutManager);
                    rvCurrentInPatient.setAdapter(inPatientAdepter);

                }else{
                    tvCurrentInPatientNoFound.setVisibility(View.VISIBLE);
                    rvCurrentInPatient.setVisibility(View.GONE);
                }

                return card;
            }
            else if(((HomeCardModel)cardList.get(i)).getTitle().contains(activity.getResources().getString(R.string.match_upcoming_appointment))){

                final CardView card = (CardView) inflater.inflate(R.layout.doctor_appointment_card, container, false);

                Button btnViewAll = card.findViewById(R.id.tvViewAll);
                TextView tvSwitchOne = (TextView) card.findViewById(R.id.tvSwitchOne);
                TextView tvSwitchTwo = (TextView) card.findViewById(R.id.tvSwitchTwo);
                TextView tvUpcomingNoAppoitment = card.findViewById(R.id.tvUpcomingNoAppointment);

                // The two switch labels both come from string resources, the first through
                // ResourceTextSetter and the second directly.
                ResourceTextSetter.setText(activity, R.string.physical, tvSwitchOne);
                tvSwitchTwo.setText(activity.getResources().getString(R.string.virtual));

                //setting background drawable for tvSwitchOne and tvSwitchTwo
                GradientDrawable drawableOne = (GradientDrawable) tvSwitchOne.getBackground();
                // The casts require both switch backgrounds in the layout to be GradientDrawable
                // shapes. StaticData.setButton receives both drawables with the flag true before
                // any tap happens.
                GradientDrawable drawableTwo = (GradientDrawable) tvSwitchTwo.getBackground();
                StaticData.setButton(activity,true,tvSwitchOne,tvSwitchTwo,drawableOne,drawableTwo);

                RecyclerView rvAppointments = card.findViewById(R.id.rvAppointments);

                // The adapter is attached before the emptiness test, so the RecyclerView has an
                // adapter even when hidden. The upcoming list is fetched from
                // DoctorDashBoardActivity each time it is used.
                DoctorAppointmentAdapter doctorAppointmentAdapter  = new DoctorAppointmentAdapter(activity,DoctorDashBoardActivity.getUpcomingAppointmentList(),false);
                rvAppointments.setHasFixedSize(true);
                RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                rvAppointments.setLayoutManager(linearLayoutManager);
                rvAppointments.setAdapter(doctorAppointmentAdapter);

                // Visibility here follows only the list size. The View All button is never hidden
                // by this card.
                if(DoctorDashBoardActivity.getUpcomingAppointmentList().size()>0){
                    tvUpcomingNoAppoitment.setVisibility(View.GONE);
                    rvAppointments.setVisibility(View.VISIBLE);


                }else{
                    tvUpcomingNoAppoitment.setVisibility(View.VISIBLE);
                    rvAppointments.setVisibility(View.GONE);
                }

                btnViewAll.setOnClickListener(new MultiTargetClickListener2(this));

                // the last argument selects which switch was tapped (0 = first, 1 = second)
                tvSwitchOne.setOnClickListener(new CardStackFilterClickListener(this, tvSwitchOne, tvSwitchTwo, drawableOne, drawableTwo, rvAppointments, tvUpcomingNoAppoitment, 0));

                // Receives the same views and drawables as the first switch listener and differs
                // only in its final index.
                tvSwitchTwo.setOnClickListener(new CardStackFilterClickListener(this, tvSwitchOne, tvSwitchTwo, drawableOne, drawableTwo, rvAppointments, tvUpcomingNoAppoitment, 1));

                return card;

            }
            else if(((HomeCardModel)cardList.get(i)).getTitle().contains(activity.getResources().getString(R.string.match_high_care_patient))){
                final CardView card = (CardView) inflater.inflate(R.layout.high_care_patient_card, container, false);
                RecyclerView rvHighCarePatientCard = card.findViewById(R.id.rvHighCarePatientCard);
                TextView tvNoHighCarePatients = card.findViewById(R.id.tvNoHighCarePatients);
                ImageView ivHighCareIcon = card.findViewById(R.id.ivHighCareIcon);
                Button btnViewMore = card.findViewById(R.id.btnViewMore);
                //set the icon of high care accrding to the langauge
                if(PreferenceValueMatcher.isPreferenceValueEqual("App_invMastServiceID","ar")){
                    ivHighCareIcon.setScaleX(-1);
                }else{
                    ivHighCareIcon.setScaleX(1);
                }
                btnViewMore.setOnClickListener(new MultiScreenClickListener(this));
                // Follows the same non-null, non-empty rule as the in-patient card, showing the
                // View More button only when there are rows.
                List<HighCarePatientModel> highCarePatientModelList = DoctorDashBoardActivity.getHighCarePatientModelList();
                if(highCarePatientModelList!=null && highCarePatientModelList.size()>0){
                    tvNoHighCarePatients.setVisibility(View.GONE);
                    rvHighCarePatientCard.setVisibility(View.VISIBLE);
                    btnViewMore.setVisibility(View.VISIBLE);

                    HighCarePatientAdapter highCarePatientAdapter = new HighCarePatientAdapter(activity,highCarePatientModelList);
                    rvHighCarePatientCard.setHasFixedSize(true);
                    RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                    rvHighCarePatientCard.setLayoutManager(linearLayoutManager);
                    rvHighCarePatientCard.setAdapter(highCarePatientAdapter);

                }else{
                    tvNoHighCarePatients.setVisibility(View.VISIBLE);
                    rvHighCarePatientCard.setVisibility(View.GONE);
                }

                return card;
            }

            else if(((HomeCardModel)cardList.get(i)).getTitle().contains(activity.getResources().getString(R.string.match_critical_abnormal))){
                // The critical-abnormal and custom cards are inflated as plain layouts with no
                // data bound and no listeners.
                final CardView card = (CardView) inflater.inflate(R.layout.out_patient_card, container, false);
                return card;
            }
            else if (((HomeCardModel)cardList.get(i)).getTitle().contains(activity.getResources().getString(R.string.match_custom_card))){
                final CardView card = (CardView) inflater.inflate(R.layout.doctor_custom_card, container, false);
                return card;
            }
            else if (((HomeCardModel)cardList.get(i)).getTitle().contains(activity.getResources().getString(R.string.match_critical_out_patient))){
                final CardView card = (CardView) inflater.inflate(R.layout.critical_out_patient_card, container, false);

                Button btnViewMore = card.findViewById(R.id.btnViewMore);

                btnViewMore.setOnClickListener(new MultiTargetClickListener(this));

                TextView tvNoCriticalOutPatients = card.findViewById(R.id.tvNoCriticalOutPatients);
                RecyclerView rvCriticalOutPatients = card.findViewById(R.id.rvCriticalOutPatientCard);
                // As with upcoming appointments, the adapter is attached first and visibility is
                // decided afterwards from the list size. The View More button keeps its layout
                // visibility either way.
                CriticalOutPatientsAdapter criticalOutPatientsAdapter  = new CriticalOutPatientsAdapter(activity,DoctorDashBoardActivity.getCriticalOutPatientList());
                rvCriticalOutPatients.setHasFixedSize(true);
                RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                rvCriticalOutPatients.setLayoutManager(linearLayoutManager);
                rvCriticalOutPatients.setAdapter(criticalOutPatientsAdapter);

                if(DoctorDashBoardActivity.getCriticalOutPatientList().size()>0){
                    tvNoCriticalOutPatients.setVisibility(View.GONE);
                    rvCriticalOutPatients.setVisibility(View.VISIBLE);
                }else{
                    tvNoCriticalOutPatients.setVisibility(View.VISIBLE);
                    rvCriticalOutPatients.setVisibility(View.GONE);
                }
                return card;
            }
            else if(((HomeCardModel)cardList.get(i)).getTitle().contains(activity.getResources().getString(R.string.match_profile))){

                final CardView card = (CardView) inflater.inflate(R.layout.doctor_profile_card, container, false);

                Button btnViewMore = card.findViewById(R.id.btnViewMore);
                ImageView ivProfilePic = card.findViewById(R.id.ivProfilePic);
                ImageView ivQrcode = card.findViewById(R.id.imagqrcode);
                TextView tvName = card.findViewById(R.id.tvName);
                TextView tvEid = card.findViewById(R.id.tvEID);
                TextView tvDepartment = card.findViewById(R.id.tvDepartmentName);
                TextView tvSpeciality = card.findViewById(R.id.tvSpeciality);
                TextView tvDesignation = card.findViewById(R.id.tvDesignation);

                // When no profile is loaded, every field keeps its layout text and only the View
                // More listener is attached.
                DoctorProfileModel doctorProfileModel = DoctorDashBoardActivity.getDoctorProfileModel();
                if(doctorProfileModel != null){


                    if(doctorProfileModel.getProfilePhoto() != null){
                        // The placeholder is wrapped and tinted black so tinting works across
                        // platform versions. requireNonNull throws if the drawable resource cannot
                        // be loaded.
                        Drawable placeholder = AppCompatResources.getDrawable(activity,R.drawable.ic_userplaceholder);
                        Drawable wrappedDrawable = DrawableCompat.wrap(Objects.requireNonNull(placeholder));
                        DrawableCompat.setTint(wrappedDrawable,Color.BLACK);

                        // Memory and disk caching are both switched off, so the photo is fetched
                        // from its source on every bind. The tinted placeholder is passed to Glide
                        // as a thumbnail request.
                        Glide.with(activity)
                                .load(doctorProfileModel.getProfilePhoto())
                                .thumbnail(0.5f)
                                .apply(RequestOptions.skipMemoryCacheOf(true))
                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                                .thumbnail(Glide.with(activity).load(wrappedDrawable))
                                .into(ivProfilePic);
                    }
                    if(doctorProfileModel.getDoctorName() != null){
                        tvName.setText(doctorProfileModel.getDoctorName());
                    }
                    if(doctorProfileModel.getEmployeeId() != null){
                        tvEid.setText(doctorProfileModel.getEmployeeId());
                        String myText = doctorProfileModel.getEmployeeId();
                        if(myText!=null&& !TextUtils.isEmpty(myText)){
                            // Encodes the employee id into a 1000 by 1000 pixel QR bitmap with a
                            // margin hint of 1. The same bitmap is handed to the click listener on
                            // the QR image.
                            Bitmap myBitmap = QRCode.from(myText).
                                    withHint(EncodeHintType.MARGIN, 1).withSize(1000, 1000).bitmap();
                            ivQrcode.setImageBitmap(myBitmap);
                            ivQrcode.setOnClickListener(new ClickAction(this, myBitmap));
                        }
                    }
                    // Joins the departments with ", ". For ["A", "B", "C"], the first setText
                    // replaces any earlier text and the next two appends give "A, B, C". A null or
                    // empty list leaves the view as it was.
                    if(doctorProfileModel.getDepartment() != null && doctorProfileModel.getDepartment().size() > 0){
                        for(int j=0; j<doctorProfileModel.getDepartment().size(); j++){
                            if(j==0){
                                tvDepartment.setText(doctorProfileModel.getDepartment().get(j));
                            }else{
                                tvDepartment.append(", " + doctorProfileModel.getDepartment().get(j));
                            }
                        }
                    }
                    // Designations, and specialities below, use the same join: setText for the
                    // first entry, then ", " plus each later entry.
                    if(doctorProfileModel.getDesignation() != null && doctorProfileModel.getDesignation().size() > 0){
                        for(int j=0; j<doctorProfileModel.getDesignation().size(); j++){
                            if(j==0){
                                tvDesignation.setText(doctorProfileModel.getDesignation().get(j));
                            }else{
                                tvDesignation.append(", " + doctorProfileModel.getDesignation().get(j));
                            }
                        }
                    }
                    if(doctorProfileModel.getSpeciality() != null && doctorProfileModel.getSpeciality().size() > 0){
                        for(int j=0; j<doctorProfileModel.getSpeciality().size(); j++){
                            if(j==0){
                                tvSpeciality.setText(doctorProfileModel.getSpeciality().get(j));
                            }else{
                                tvSpeciality.append(", " + doctorProfileModel.getSpeciality().get(j));
                            }
                        }
                    }
                }
                btnViewMore.setOnClickListener(new ViewClickHandler(this));
                return card;
            }
        }
        // Reached only when no card from position onward has a matching title; the container
        // itself is returned as the view.
        return container;
    }

    /**
     * Counts every model, including any whose title matches no branch in createView.
     */
    @Override
    public int getCount() {
        return cardList.size();
    }

    //Overridden this method of CardStackAdapter class to handle the animation on Reverse Button Click
    @Override
    public Animator getAnimatorForView(final View view, int position, int newPosition) {
        // With the Prefs flag set, the card slides only along Y from its current spot, with
        // targets shifted by the current scroll offset. Otherwise the base class animator is used.
        if (Prefs.isReverseClickAnimationEnabled()) {
            int height = getScrollOffset();
            // When moving to a lower index, the card goes to the final Y that CardStackAdapter
            // reports for its old position.
            if (position > newPosition) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.Y, view.getY(), getCardFinalY(position) + height);
                return animator;
            } else {
                // Otherwise it lands one bottom gap per position below the first card's original
                // Y. With original Y 0, a scroll offset of 20 and a gap of 10, the card at
                // position 3 ends at 0 + 20 + 30 = 50.
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.Y,
                        view.getY(),
                        getCardOriginalY(0) + height + getCardGapBottom() * position);
                return animator;

            }
        } else {
            return super.getAnimatorForView(view, position, newPosition);
        }
    }
}
