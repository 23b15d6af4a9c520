// Stand-in for a Baidu driving route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Baidu driving route: here the straight line between the two points, as one step;
 * its duration is the time that line takes at DRIVING_SPEED_KMH.
 */
public class DrivingRouteLine {

    /** Compass direction a step heads in. */
    public enum StepDirection {
        NORTH, NORTH_EAST, EAST, SOUTH_EAST, SOUTH, SOUTH_WEST, WEST, NORTH_WEST;

        static StepDirection of(LatLng from, LatLng to) {
            double dLng = Math.toRadians(to.longitude - from.longitude);
            double lat1 = Math.toRadians(from.latitude);
            double lat2 = Math.toRadians(to.latitude);
            double y = Math.sin(dLng) * Math.cos(lat2);
            double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
            double bearing = (Math.toDegrees(Math.atan2(y, x)) + 360.0) % 360.0;
            return values()[(int) Math.round(bearing / 45.0) % 8];
        }
    }

    public static class DrivingStep {
        private final List<LatLng> wayPoints;
        private final String instructions;
        private final StepDirection direction;

        DrivingStep(List<LatLng> wayPoints, String instructions, StepDirection direction) {
            this.wayPoints = wayPoints;
            this.instructions = instructions;
            this.direction = direction;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }

        public String getInstructions() {
            return instructions;
        }

        public StepDirection getDirection() {
            return direction;
        }
    }

    /** Average speed the duration is computed with. */
    public static final double DRIVING_SPEED_KMH = 60.0;

    private final RouteNode starting;
    private final RouteNode terminal;
    private final int distance;
    private final List<DrivingStep> steps = new ArrayList<DrivingStep>();

    DrivingRouteLine(LatLng from, LatLng to) {
        this.starting = new RouteNode(from);
        this.terminal = new RouteNode(to);
        this.distance = (int) Math.round(from.distanceTo(to));
        List<LatLng> points = new ArrayList<LatLng>();
        points.add(from);
        points.add(to);
        String km = String.format(java.util.Locale.US, "%.1f", distance / 1000.0);
        // The real search gives road-by-road steps; this one step always carries this sentence,
        // with the straight-line length in km to one decimal (2460 m shows 2.5).
        steps.add(new DrivingStep(points, "从起点出发，直行" + km + "公里到达终点", StepDirection.of(from, to)));
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    /** Length in metres. */
    public int getDistance() {
        return distance;
    }

    /** Duration in seconds. */
    public int getDuration() {
        // Unlike the real route's estimate, this is the length over 60 km/h (16.67 m/s), so 1000 m
        // gives 60 s.
        return (int) Math.round(distance / (DRIVING_SPEED_KMH / 3.6));
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }
}
