/*
 * Pages a list of promotions in a ViewPager. Each page inflates a promotion layout, loads the
 * item's image through a Volley ImageLoader and opens PromotionalDetailsActivity with the item
 * when tapped. The image URL starts with a base chosen by Config.IS_PRODUCTION_ENABLE. Pages are
 * added to and removed from the container directly. The page view itself is returned as the page's
 * key object, which is why isViewFromObject compares by identity and destroyItem casts the object
 * back to a View.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.ImageLoader;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.Environment;
import com.torvofen.yarhealthcareapp.model.PromotionalVideoModel;
import com.torvofen.yarhealthcareapp.ui.PromotionalDetailsActivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;

import java.io.Serializable;
import java.util.List;

public class ViewPagerPromotionAdapter extends PagerAdapter {

    public Context context;
    /**
     * Raw list whose elements are cast to PromotionalVideoModel for the image and to Serializable
     * for the click extra, so each element must be both.
     */
    public List promotions;
    public ImageLoader imageLoader;

    public ViewPagerPromotionAdapter(List promotions, Context context) {
        this.promotions = promotions;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return promotions.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_layout_promotion, null);
        PromotionalVideoModel temp = (PromotionalVideoModel) promotions.get(position);
        ImageView image = (ImageView) view.findViewById(R.id.imageView);
        // This field is overwritten on every page with the loader from CustomVolleyRequest for
        // this context.
        imageLoader = CustomVolleyRequest.getInstance(context).getImageLoader();
        String url;

        // The URL is the base plus "/" plus the item's image path. The base comes from stored
        // preferences in production and from Environment.TEST_BASE_URL otherwise.
        if (Config.IS_PRODUCTION_ENABLE) {
            url = MyPreferences.getInstance().getBaseUrl() + "/" + temp.getImageUrl();

        } else {
            url = Environment.TEST_BASE_URL + "/" + temp.getImageUrl();
        }


        // The launcher icon is shown while loading and the system alert icon if loading fails.
        imageLoader.get(url, ImageLoader.getImageListener(image, R.mipmap.ic_launcher,
                android.R.drawable.ic_dialog_alert));


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent mIntent = new Intent(context, PromotionalDetailsActivity.class);
                // The list is read at click time using the captured position, so the item sent is
                // whatever sits at that index when the user taps.
                mIntent.putExtra("PromotionModel", (Serializable) promotions.get(position));
                context.startActivity(mIntent);


            }
        });


        ((ViewPager) container).addView(view, 0);
        return view;
    }


}
