package com.bradeno.map.listener;

import com.baidu.mapapi.search.route.DrivingRoutePlanOption;

/**
 * Receives a route search: which kind of route to search (and, for driving, by which policy),
 * and the route result of that kind (T: DrivingRouteResult, WalkingRouteResult ...).
 */
public abstract class OnGetDrivingRouteResult<T> {

	public enum Type {
		TYPE_DRIVING, TYPE_WALKING
	}

	public enum Policy {
		DIS_FIRST(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST),
		SMOOTH_FIRST(DrivingRoutePlanOption.DrivingPolicy.ECAR_AVOID_JAM),
		FEE_FIRST(DrivingRoutePlanOption.DrivingPolicy.ECAR_FEE_FIRST),
		TIME_FIRST(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST);

		private final DrivingRoutePlanOption.DrivingPolicy value;

		Policy(DrivingRoutePlanOption.DrivingPolicy value) {
			this.value = value;
		}

		public DrivingRoutePlanOption.DrivingPolicy getValue() {
			return value;
		}
	}

	private final Type type;
	private final Policy policy;

	public OnGetDrivingRouteResult(Type type, Policy policy) {
		this.type = type;
		this.policy = policy == null ? Policy.TIME_FIRST : policy;
	}

	public Type getType() {
		return type;
	}

	public Policy getPolicy() {
		return policy;
	}

	@SuppressWarnings("unchecked")
	public void onRouteResult(Object result) {
		onResult((T) result);
	}

	public abstract void onResult(T result);
}
