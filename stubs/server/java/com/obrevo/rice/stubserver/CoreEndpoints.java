// Stands in for the app's backend, which can't be had: endpoints every feature shares (app start-up).
package com.obrevo.rice.stubserver;

class CoreEndpoints {
    static void register(StubServer s) {
        // MyApplication.getReviewVersion: Integer.parseInt((String) getData()) -> remote version number as a string
        s.on("getReviewVersion", c -> Call.ok(c.data().getString("reviewVersion")));
    }
}
