// Stand-in for Firebase's InstanceIdResult (firebase-iid): the push service can't be reached; carries the device's id.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
