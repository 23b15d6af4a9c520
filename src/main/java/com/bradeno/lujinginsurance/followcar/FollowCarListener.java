/*
 * Callback reporting a chosen FollowCarPerson together with an integer dId.
 */
package com.bradeno.lujinginsurance.followcar;

import com.bradeno.lujinginsurance.business.entity.FollowCarPerson;

public interface FollowCarListener {
   void onPersonChosen(int dId, FollowCarPerson person);
}
