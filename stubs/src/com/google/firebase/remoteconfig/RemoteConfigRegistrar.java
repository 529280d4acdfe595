// Stand-in for Firebase Remote Config's RemoteConfigRegistrar (firebase-config is not served):
// the component factory step, under the name the app's glue calls it by.
package com.google.firebase.remoteconfig;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

public class RemoteConfigRegistrar {
    public static RemoteConfigComponent a(Qualified<?> qualified, ComponentContainer container) {
        return new RemoteConfigComponent();
    }
}
