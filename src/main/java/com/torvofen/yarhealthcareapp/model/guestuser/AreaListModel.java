/*
 * One id and name pair from the area list in AddressAreaData; Serializable so that the enclosing
 * list can be serialized with it.
 */
package com.torvofen.yarhealthcareapp.model.guestuser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AreaListModel implements Serializable {

    /**
     * listId is boxed and is null when the JSON omits it.
     */
    @SerializedName("listId")
    @Expose
    private Integer listId;
    @SerializedName("listName")
    @Expose
    private String listName;

    public Integer getListId() {
        return listId;
    }

    public String getListName() {
        return listName;
    }

    public void setListId(Integer listId) {
        this.listId = listId;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }
}
