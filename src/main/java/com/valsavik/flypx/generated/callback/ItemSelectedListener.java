/*
 * Adapts the spinner extension's item-selected callback to a shared Listener, passing the selected
 * object along with the source id fixed at construction, so the listener can tell which binding
 * fired.
 */
package com.valsavik.flypx.generated.callback;

public final class ItemSelectedListener implements com.valsavik.flypx.util.databinding.SpinnerExtensions.ItemSelectedListener {
    final Listener mListener;
    final int mSourceId;
    public ItemSelectedListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onItemSelected(Object arg0) {
        mListener._internalCallbackOnItemSelected(mSourceId, arg0);
    }
    public interface Listener {
        void _internalCallbackOnItemSelected(int sourceId , Object callbackArg_0);
    }
}
