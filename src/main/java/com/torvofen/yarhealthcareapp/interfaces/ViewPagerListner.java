/*
 * Callbacks telling a pager page that it has resumed or paused.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface ViewPagerListner {
    void onResumeFragment();
    void onPauseFragment();

}
