/*
 * startPendingAction calls onPendingAction at once on the caller's thread. Subclasses must also
 * provide onPendingActionCancelled.
 */
package com.rensavex.pptmaker.core;

import com.rensavex.pptmaker.base.BaseFragment;

/**
 * A fragment whose taps start an action that the subclass runs in onPendingAction.
 */
public abstract class PendingActionFragment extends BaseFragment {
    protected void startPendingAction() {
        onPendingAction();
    }

    protected abstract void onPendingAction();

    protected abstract void onPendingActionCancelled();
}
