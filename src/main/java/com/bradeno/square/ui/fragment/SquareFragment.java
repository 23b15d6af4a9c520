package com.bradeno.square.ui.fragment;

/**
 * The freight-circle tab of the main screen. Its content is the square home (topics and the
 * message stream), the same fragment SquareActivity shows.
 */
public class SquareFragment extends SquareHomeFragment {
}
