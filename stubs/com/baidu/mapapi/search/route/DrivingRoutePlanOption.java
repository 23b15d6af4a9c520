// Stand-in for a Baidu driving route search request.
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {

    public enum DrivingPolicy {
        ECAR_AVOID_JAM, ECAR_TIME_FIRST, ECAR_DIS_FIRST, ECAR_FEE_FIRST
    }

    PlanNode from;
    PlanNode to;
    /**
     * RoutePlanSearch here never reads the policy, while the real search plans by it.
     */
    DrivingPolicy policy = DrivingPolicy.ECAR_TIME_FIRST;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        this.policy = policy;
        return this;
    }
}
