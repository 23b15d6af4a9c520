/*
 * Receives a QueryVechlieCardResponse on success or an error string, alongside the ProgressView
 * hooks.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.response.QueryVechlieCardResponse;

public interface VehicleCardView extends ProgressView {
    void showVehicleCard(QueryVechlieCardResponse response);

    void showVehicleCardError(String msg);
}
