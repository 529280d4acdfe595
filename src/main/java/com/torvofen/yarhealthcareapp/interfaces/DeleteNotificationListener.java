/*
 * Callback after a notification delete, with the JSON response and the list position.
 */
package com.torvofen.yarhealthcareapp.interfaces;

import org.json.JSONObject;

public interface DeleteNotificationListener {
    void onDeleteSuccess(JSONObject object, int position);
}
