// Stands in for the kjframe library (KJFrameForAndroid): the callback of one HTTP request.
// onPreStart runs on the calling thread before the request is sent; onSuccess (the answer body)
// or onFailure (status or -1, and a message) runs on the main thread. Subclasses override the
// ones they need; these bodies are empty.
package org.kymjs.kjframe.http;

public abstract class HttpCallBack {

    public void onPreStart() {
    }

    public void onSuccess(String t) {
    }

    public void onFailure(int errorNo, String strMsg) {
    }
}
