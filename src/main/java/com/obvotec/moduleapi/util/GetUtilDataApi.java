/*
 * Receives the address resolved by ApiServer, or null when the fetched text is the close marker.
 */
package com.obvotec.moduleapi.util;

public interface GetUtilDataApi {
    void apiServer(String api);
}
