/*
 * Pairs an int id, which defaults to 0, with a title string that is null until setTitle is called.
 */
package com.torvofen.yarhealthcareapp.model;

public class HomeCardModel {

    public int id;
    public String title;


    public HomeCardModel() {
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }


    public void setId(int id) {
        this.id = id;
    }


    public void setTitle(String title) {
        this.title = title;
    }
}
