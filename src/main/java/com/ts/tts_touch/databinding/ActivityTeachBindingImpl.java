/*
 * A minimal ViewDataBinding for a layout with no variables. The constructor tags the root and
 * requests one rebind, and every variable or field change is refused.
 */
package com.ts.tts_touch.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_teach layout. The layout binds no variables, so there is nothing to
 * execute.
 */
public class ActivityTeachBindingImpl extends ViewDataBinding {

    public ActivityTeachBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Clears the root's plain tag left by the layout; setRootTag then links the binding to the
        // root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
