/*
 * Drives an action-point display: a bonus text, a normal text, a fill gauge, and a group that is
 * hidden in single-gauge mode. Four primitive setters each set one dirty bit. executeBindings
 * derives extra local bits from isSingleGauge to choose which strings to format, then writes only
 * the views whose masks are dirty. In single-gauge mode the gauge is forced to 100 of 100 and the
 * normal text shows the stock count. Otherwise the gauge uses the bound value and maximum, and the
 * normal text shows a bonus string built from gaugeValue.
 */
package com.lanvavel.moonlight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvavel.moonlight.R;

public class LayoutActionPointBindingImpl extends LayoutActionPointBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Six views with no bound value take slots 5 to 10 from their ids so the superclass
        // receives them.
        sViewsWithIds.put(R.id.empty_gauge, 5);
        sViewsWithIds.put(R.id.player_token, 6);
        sViewsWithIds.put(R.id.token_halfSize_space, 7);
        sViewsWithIds.put(R.id.barrier, 8);
        sViewsWithIds.put(R.id.imageView5, 9);
        sViewsWithIds.put(R.id.imageView6, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.Group gaugeGroup;

    public LayoutActionPointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 is the root, 1 to 4 are the bound views, and 5 to 10 come from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutActionPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Space) bindings[7]
            );
        this.bonusApText.setTag(null);
        this.fullGauge.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.gaugeGroup = (androidx.constraintlayout.widget.Group) bindings[4];
        this.gaugeGroup.setTag(null);
        this.normalApText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x10 matches every mask in executeBindings, so it alone
                // refreshes all views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Values arrive boxed and are unboxed into primitive setters, so null for any of these ids
        // throws NullPointerException. An unknown id returns false.
        boolean variableSet = true;
        if (20 == variableId) {
            setIsSingleGauge((java.lang.Boolean) variable);
        }
        else if (34 == variableId) {
            setStockPA((java.lang.Integer) variable);
        }
        else if (13 == variableId) {
            setGaugeValue((java.lang.Integer) variable);
        }
        else if (12 == variableId) {
            setGaugeMax((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 falls in masks 0x11, 0x1d and 0x17, so it changes the group visibility, the gauge
     * and the normal text, but not the bonus text.
     */
    public void setIsSingleGauge(boolean IsSingleGauge) {
        this.mIsSingleGauge = IsSingleGauge;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x2 falls in 0x12 and 0x17, updating the bonus text and the normal text but not the
     * gauge.
     */
    public void setStockPA(int StockPA) {
        this.mStockPA = StockPA;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * Bit 0x4 falls in 0x1d and 0x17, updating the gauge and the bonus form of the normal text.
     */
    public void setGaugeValue(int GaugeValue) {
        this.mGaugeValue = GaugeValue;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Bit 0x8 falls only in 0x1d, so a new maximum redraws the gauge alone.
     */
    public void setGaugeMax(int GaugeMax) {
        this.mGaugeMax = GaugeMax;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so setters that run during this pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSingleGauge = mIsSingleGauge;
        int stockPA = mStockPA;
        int gaugeValue = mGaugeValue;
        int gaugeMax = mGaugeMax;
        int isSingleGaugeViewGONEViewVISIBLE = 0;
        java.lang.String normalApTextResourcesGetStringRStringCommon_paStockPANormalApTextResourcesGetStringRStringCommon_pa_bonusGaugeValue = null;
        java.lang.String normalApTextResourcesGetStringRStringCommon_pa_bonusGaugeValue = null;
        java.lang.String bonusApTextResourcesGetStringRStringCommon_paStockPA = null;
        java.lang.String normalApTextResourcesGetStringRStringCommon_paStockPA = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // The derived local bits record which branch isSingleGauge takes for each value; only
            // 0x200, 0x400 and 0x800 are tested later.
            if ((dirtyFlags & 0x11L) != 0) {
                if(isSingleGauge) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x1dL) != 0) {
                if(isSingleGauge) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
            }
            // 0x400 (single gauge) requests the stock-count text, while 0x200 (split gauge)
            // requests the bonus text.
            if ((dirtyFlags & 0x17L) != 0) {
                if(isSingleGauge) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            // read isSingleGauge ? View.GONE : View.VISIBLE
            if ((dirtyFlags & 0x11L) != 0) {
                isSingleGaugeViewGONEViewVISIBLE = ((isSingleGauge) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            bonusApTextResourcesGetStringRStringCommon_paStockPA = bonusApText.getResources().getString(R.string.common_pa, stockPA);
        }
        // The stock form of the normal text is formatted only when single-gauge mode is on and one
        // of its inputs is dirty.
        if ((dirtyFlags & 0x400L) != 0) {
            normalApTextResourcesGetStringRStringCommon_paStockPA = normalApText.getResources().getString(R.string.common_pa, stockPA);
        }
        // 0x200 is set only when not in single-gauge mode with 0x17 dirty, and 0x800 is then set
        // too, so the second test alone decides.
        if ((dirtyFlags & 0xa00L) != 0 && (dirtyFlags & 0x200L) != 0) {
            normalApTextResourcesGetStringRStringCommon_pa_bonusGaugeValue = normalApText.getResources().getString(R.string.common_pa_bonus, gaugeValue);
        }
        // Example: split gauge with setGaugeValue(3) gives 0x4, which matches 0x1d and 0x17. The
        // gauge draws 3 of the current maximum and the normal text becomes the bonus string for 3.
        if ((dirtyFlags & 0x1dL) != 0) {

            // a single gauge is always shown full
            if (isSingleGauge) {
                    gaugeMax = 100;
                    gaugeValue = 100;
            }
        }
        else {
                    // When no gauge input is dirty the locals are zeroed, but the 0x1d check below
                    // also skips the gauge update, so these zeros never reach the view.
                    gaugeValue = 0;
                    gaugeMax = 0;
        }
        // Picks the string already formatted for the current mode; the other local stays null.
        if ((dirtyFlags & 0x17L) != 0) {
            if(isSingleGauge) {
                    normalApTextResourcesGetStringRStringCommon_paStockPANormalApTextResourcesGetStringRStringCommon_pa_bonusGaugeValue = normalApTextResourcesGetStringRStringCommon_paStockPA;
            }
            else {
                    normalApTextResourcesGetStringRStringCommon_paStockPANormalApTextResourcesGetStringRStringCommon_pa_bonusGaugeValue = normalApTextResourcesGetStringRStringCommon_pa_bonusGaugeValue;
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bonusApText, bonusApTextResourcesGetStringRStringCommon_paStockPA);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // Receives 100 and 100 in single-gauge mode, otherwise the bound gaugeValue and
            // gaugeMax.
            com.lanvavel.moonlight.views.ActionPointViewKt.setActionPointProgressLevel(this.fullGauge, gaugeValue, gaugeMax);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // GONE removes the group from layout entirely when a single gauge is shown.
            this.gaugeGroup.setVisibility(isSingleGaugeViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.normalApText, normalApTextResourcesGetStringRStringCommon_paStockPANormalApTextResourcesGetStringRStringCommon_pa_bonusGaugeValue);
        }
    }
    // dirty flag
    // 0x1 isSingleGauge, 0x2 stockPA, 0x4 gaugeValue, 0x8 gaugeMax, 0x10 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
