// Stand-in for the Facebook SDK's login (com.facebook, facebook-login), which signs in through the
// Facebook app or web on a device; no network here. What a GraphRequest got back (the app reads nothing of it).
package com.facebook;

/**
 * Holds nothing in this stub, while the SDK's GraphResponse carries the JSON reply and any error.
 */
public class GraphResponse {
    GraphResponse() {
    }
}
