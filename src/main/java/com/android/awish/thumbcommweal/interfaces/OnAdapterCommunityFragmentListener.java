/*
 * Callback that reports a position with either a T item or an int state.
 */
package com.android.awish.thumbcommweal.interfaces;

public interface OnAdapterCommunityFragmentListener<T> {
    public void OnAdapterCommunityFragment(int position, T t);

    public void OnAdapterCommunityFragment(int position, int state);
}
