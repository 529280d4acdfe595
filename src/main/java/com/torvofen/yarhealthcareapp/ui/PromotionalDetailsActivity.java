/*
 * Shows one promotional item as swipeable PromotionVideoDetailsFragment pages. There can be a
 * video page, an image page, and, only when GeneralHealthEdu is true, a PDF page. onCreate reads
 * the PromotionModel and GeneralHealthEdu extras and adds a page for each non-empty URL. The tab
 * indicator is shown only when there are at least two pages. A page-change listener resumes the
 * newly selected fragment and pauses the previous one.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.ViewPagerAdapter;
import com.torvofen.yarhealthcareapp.fragments.PromotionVideoDetailsFragment;
import com.torvofen.yarhealthcareapp.model.PromotionalVideoModel;
import com.torvofen.yarhealthcareapp.utils.CustomViewPager;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import unnamed.PreferenceValueMatcher;

public class PromotionalDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * May be null when the extra is absent; the page list then stays empty and the pager gets no
     * adapter.
     */
    public PromotionalVideoModel promotionVideo;
    public ViewPagerAdapter pagerAdapter;
    /**
     * True only when the GeneralHealthEdu extra is present and true; PDF pages are added only
     * then.
     */
    public boolean generalHealthEdu;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(PromotionalDetailsActivity.this);
        setContentView(R.layout.activity_promotional_details);



        if(getIntent() != null) {
            promotionVideo = (PromotionalVideoModel) getIntent().getSerializableExtra("PromotionModel");

            if(getIntent().hasExtra("GeneralHealthEdu")) {
                generalHealthEdu=getIntent().getBooleanExtra("GeneralHealthEdu",false);
            }
        }

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView tv_back = (TextView)findViewById(R.id.txtBack);
        ImageView imgHome = (ImageView) findViewById(R.id.img_home);

            tv_back.setVisibility(View.VISIBLE);
            imgHome.setVisibility(View.VISIBLE);

            tv_back.setOnClickListener(this);
            imgHome.setOnClickListener(this);
        CustomViewPager viewPager = (CustomViewPager) findViewById(R.id.vpPromotionDetails);

        TabLayout tabLayout = (TabLayout)findViewById(R.id.tabPromotionPagerIndicator);

        tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR); //tab indicator always shows from left to right (views order of appearance)

        viewPager.setPagingEnabled(true);

        ArrayList<Fragment> fragmentList=new ArrayList<>();

        if(promotionVideo!=null) {

            //all model videos
            fragmentList=new ArrayList<>();

            // isEmpty is called directly on these URLs, so the model's getters must return
            // non-null strings. The two booleans passed to newInstance differ per page: true,false
            // for the video, false,false for the image, false,true for the PDF.
            if(!promotionVideo.getVideoUrl().isEmpty()){
                fragmentList.add(PromotionVideoDetailsFragment.newInstance(promotionVideo,true,false));
            }

            if(!promotionVideo.getImageUrl().isEmpty()) {
                fragmentList.add(PromotionVideoDetailsFragment.newInstance(promotionVideo,false,false));
            }

            // Only an Applied_language value of en takes the English branch; any other value takes
            // the else branch.
            if (PreferenceValueMatcher.isPreferenceValueEqual("Applied_language", "en")) //english

            {
                if(generalHealthEdu) {
                    if(!promotionVideo.getPdfUrl().isEmpty()) {
                        fragmentList.add(PromotionVideoDetailsFragment.newInstance(promotionVideo,false,true));
                    }
                }
            } else {
                if(generalHealthEdu) {

                    // Both paths pass identical newInstance arguments. For example, with an empty
                    // Arabic PDF URL and a non-empty English one, the page is still added, via the
                    // English check.
                    if(!promotionVideo.getArabicPdfUrl().isEmpty()) { //if arabic pdf is coming and request is from general health edu screen, show Arabic Pdf
                        fragmentList.add(PromotionVideoDetailsFragment.newInstance(promotionVideo, false, true)); //arabic pdf
                    } else {

                        if(!promotionVideo.getPdfUrl().isEmpty()) { //else request is from general health edu screen, show English Pdf (in case arabic pdf is not coming)
                            fragmentList.add(PromotionVideoDetailsFragment.newInstance(promotionVideo, false, true)); //  pdf finally
                        }
                    }
                }
            }
        }

        // The adapter is attached only when there is at least one page, so with no pages the pager
        // stays empty.
        if(!fragmentList.isEmpty()) {
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(pagerAdapter);

            if(fragmentList.size()>1) //atleast 2 items to show indicator (video + pdf)
            {
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.setVisibility(View.VISIBLE);
            }
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at 0, the first page shown. onPageSelected resumes the new page before
            // pausing the previous one, so swiping from page 0 to page 1 calls onResumeFragment on
            // 1 and then onPauseFragment on 0.
            public int lastPosition=0;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((PromotionVideoDetailsFragment)pagerAdapter.getItem(position)).onResumeFragment();
                ((PromotionVideoDetailsFragment)pagerAdapter.getItem(lastPosition)).onPauseFragment();

                lastPosition=position;

                Log.i("gen",position+"");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View view) {

        // txtBack only closes the screen; img_home also sends the local home_pressed broadcast
        // before closing.
        switch (view.getId()) {
            case R.id.txtBack:
                finish();
                break;
            case R.id.img_home:
                Intent intent = new Intent("home_pressed");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
                break;

        }
    }
}
