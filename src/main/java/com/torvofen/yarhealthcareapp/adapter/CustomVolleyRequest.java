/*
 * Holds one process-wide Volley setup: a RequestQueue with a 10 MB disk cache in the app cache
 * directory, and an ImageLoader over that queue backed by an in-memory LRU of 20 bitmaps.
 * getInstance builds it on the first call. Later calls return the same object and ignore their
 * context argument.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

public class CustomVolleyRequest {
    public static CustomVolleyRequest instance;
    public RequestQueue requestQueue;
    /**
     * Static, but written by the constructor and read by getRequestQueue to find the cache
     * directory, so it holds the context from the first construction.
     */
    public static Context context;
    public ImageLoader imageLoader;
    public CustomVolleyRequest(Context context){
        this.context = context;
        requestQueue = getRequestQueue();
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // LruCache's default sizeOf counts entries, so the cap is 20 bitmaps regardless of
            // their byte size.
            public final LruCache<String,Bitmap> cache = new LruCache<>(20);
            @Override
            public Bitmap getBitmap(String s) {
                return cache.get(s);
            }

            @Override
            public void putBitmap(String s, Bitmap bitmap) {
                cache.put(s,bitmap);
            }
        });
    }

    /**
     * Synchronized so that two threads calling at once before the first creation still produce a
     * single instance.
     */
    public static synchronized CustomVolleyRequest getInstance(Context context){
        if (instance == null){
            instance = new CustomVolleyRequest(context);
        }
        return instance;
    }

    public  ImageLoader getImageLoader(){
        return imageLoader;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null){
            // The disk cache limit is 10 × 1024 × 1024 = 10,485,760 bytes.
            DiskBasedCache cache = new DiskBasedCache(context.getCacheDir(),10* 1024 * 1024);
            BasicNetwork network = new BasicNetwork(new HurlStack());
            requestQueue = new RequestQueue(cache,network);
            // start launches the cache and network dispatcher threads; requests added to a queue
            // that was never started would not run.
            requestQueue.start();
        }
        return requestQueue;
    }

}
