/*
 * Keeps the coin shop's views in step with a BillingController. Property ids are mapped to bits in
 * dirtyFlags, and executeBindings refreshes only the views whose mask contains a set bit. Each
 * price text has its own mask, and the unavailable badge follows paused. The connecting text
 * combines refreshPending, connected and paused, and connected is read only when a refresh is
 * pending. Intermediate results are recorded as high bits on a local copy of the flags, which
 * steer the later steps.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.kila.circlereactiongame.lars.R;
import com.kila.circlereactiongame.lars.ui.view.DrawableButton;

import app.billing.BillingController;
import app.ipc.BindingAdapters;

public final class ShopBindingImpl extends ShopBinding {

    /**
     * Gives array slots 10 to 14 to views that have ids but no public field. bindViews sizes its
     * array as 15 to cover them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These views get slots only so bindViews can cast them; no update in executeBindings
        // touches them.
        sViewsWithIds.put(R.id.guide_bottom, 10);
        sViewsWithIds.put(R.id.subloader, 11);
        sViewsWithIds.put(R.id.guide_col_2_p_0_end, 12);
        sViewsWithIds.put(R.id.guide_col_2_p_0_start, 13);
        sViewsWithIds.put(R.id.guide_col_1_p_8_start, 14);
    }

    /**
     * Bit layout: 0x1 marks the whole model dirty, 0x2 to 0x40 mark one property each, and 0x80
     * marks the first pass. Bits from 0x100 upward are set only on the local copy inside
     * executeBindings and never reach this field.
     */
    public long dirtyFlags = -1L;

    public ShopBindingImpl(View root) {
        this(root, bindViews(root));
    }
    /**
     * Slot order is not field order: each public view is picked by its slot, for example
     * bigPackageButton from 8 and unavailableBadge from 1.
     */
    private ShopBindingImpl(View root, Object[] bindings) {
        super(root
            , (DrawableButton) bindings[8] /* bigPackageButton */
            , (DrawableButton) bindings[3] /* watchAdButton */
            , (TextView) bindings[2] /* connectingText */
            , (DrawableButton) bindings[6] /* mediumPackageButton */
            , (TextView) bindings[1] /* unavailableBadge */
            , (TextView) bindings[9] /* bigPriceText */
            , (TextView) bindings[7] /* mediumPriceText */
            , (TextView) bindings[5] /* smallPriceText */
            , (DrawableButton) bindings[4] /* smallPackageButton */);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Resets the tags of the root and the public views to null after mapBindings has read
        // them.
        this.bigPackageButton.setTag(null);
        this.watchAdButton.setTag(null);
        this.connectingText.setTag(null);
        this.mediumPackageButton.setTag(null);
        this.unavailableBadge.setTag(null);
        this.bigPriceText.setTag(null);
        this.mediumPriceText.setTag(null);
        this.smallPriceText.setTag(null);
        this.smallPackageButton.setTag(null);
        root.setTag(2131230876, this);
        synchronized (this) {
            // Only 0x80 starts out set. Every mask in executeBindings includes 0x80, so the first
            // pass binds every view.
            dirtyFlags = 0x80L;
        }
        // Schedules the first pass; with no model yet, it sets the prices to null and both the
        // badge and the connecting text to GONE.
        requestRebind();
    }

    // Collects the layout's views into an array indexed by binding position.
    private static Object[] bindViews(View root) {
        // Slot 0 is the root, slots 1 to 9 are the public views, and slots 10 to 14 come from
        // sViewsWithIds.
        Object[] bindings = new Object[15];
        ViewDataBinding.mapBindings(root, bindings, sViewsWithIds, true);
        // These casts throw ClassCastException if a view in the layout has a different type.
        ConstraintLayout guideBottom = (ConstraintLayout) bindings[10];
        Guideline guideCol1P8Start = (Guideline) bindings[14];
        Guideline guideCol2P0End = (Guideline) bindings[12];
        Guideline guideCol2P0Start = (Guideline) bindings[13];
        TextView subloader = (TextView) bindings[11];
        return bindings;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock. Changes that arrive while views are being updated set
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, so every property in this pass comes from the same controller even if
        // setViewModel runs meanwhile.
        BillingController viewModel = this.mViewModel;
        // Stays null when 0x91 is clear or the model is null; only in the first case is
        // smallPriceText left untouched.
        String viewModelSmallPackagePrice = null;
        String viewModelBigPackagePrice;
        String viewModelMediumPackagePrice;
        boolean viewModelRefreshPending;
        boolean viewModelPaused;
        int unavailableVisibility;
        // 0xff covers every bit that can be set from outside. With none of them set, nothing is
        // read from the model.
        if ((dirtyFlags & 0xffL) != 0L) {
            // A price is read only when its text will be written; the medium and small prices
            // follow the same pattern with 0xa1 and 0x91.
            viewModelBigPackagePrice = (dirtyFlags & 0xc1L) != 0L && viewModel != null ? viewModel.bigPackagePrice : null;
            viewModelMediumPackagePrice = (dirtyFlags & 0xa1L) != 0L && viewModel != null ? viewModel.mediumPackagePrice : null;
            // 0x8f covers every input of the connecting text: the whole model, the first pass, 0x2
            // and the two bits 0x4 and 0x8.
            if ((dirtyFlags & 0x8fL) != 0L) {
                // A null model counts as no refresh pending.
                viewModelRefreshPending = viewModel != null && viewModel.refreshPending;
                if ((dirtyFlags & 0x8fL) != 0L) {
                    if (viewModelRefreshPending) {
                        // 0x800 and 0x400 record whether refreshPending was true, so connected is
                        // read only when a refresh is pending.
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                // With 0x8f clear the connecting text is not written, because its update tests the
                // same mask.
                viewModelRefreshPending = false;
            }
            if ((dirtyFlags & 0x91L) != 0L && viewModel != null) {
                viewModelSmallPackagePrice = viewModel.smallPackagePrice;
            }
            // 0x83 covers the badge: the whole model, the first pass and 0x2.
            if ((dirtyFlags & 0x83L) != 0L) {
                viewModelPaused = viewModel != null && viewModel.paused;
                if ((dirtyFlags & 0x83L) != 0L) {
                    if (viewModelPaused) {
                        // 0x200 and 0x100 record paused as true or false on the local copy.
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // The badge is VISIBLE exactly when paused is true. A null model counts as not
                // paused, which gives GONE.
                unavailableVisibility = viewModelPaused ? View.VISIBLE : View.GONE;
            } else {
                // This value is not applied, because the badge is written only under 0x83, and
                // with 0x83 set the branch above always runs.
                unavailableVisibility = 0;
                viewModelPaused = false;
            }
        } else {
            // No low bit is set, so no later mask matches and none of these defaults reaches a
            // view.
            viewModelBigPackagePrice = null;
            viewModelMediumPackagePrice = null;
            viewModelSmallPackagePrice = null;
            viewModelRefreshPending = false;
            unavailableVisibility = 0;
            viewModelPaused = false;
        }
        // The connecting text shows only while a refresh is pending and the controller is neither connected nor paused.
        boolean viewModelRefreshPendingViewModelPaused;
        if ((dirtyFlags & 0x800L) != 0L) {
            // 0x800 means pending was true, so this holds pending and not connected.
            viewModelRefreshPendingViewModelPaused = !(viewModel != null && viewModel.connected);
        } else {
            viewModelRefreshPendingViewModelPaused = false;
        }
        if ((dirtyFlags & 0x8fL) != 0L) {
            if (!viewModelRefreshPending) {
                viewModelRefreshPendingViewModelPaused = false;
            }
            if ((dirtyFlags & 0x8fL) != 0L) {
                if (viewModelRefreshPendingViewModelPaused) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            viewModelRefreshPendingViewModelPaused = false;
        }
        boolean connectingVisible;
        // paused is read again only on the pending and not-connected path (0x8000).
        if ((dirtyFlags & 0x8000L) != 0L) {
            // When only 0x4 or 0x8 is dirty, the badge branch skipped its read and viewModelPaused
            // still holds its false default, so the current value is fetched here.
            if (viewModel != null) {
                viewModelPaused = viewModel.paused;
            }
            if ((dirtyFlags & 0x83L) != 0L) {
                if (viewModelPaused) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // Example: pending, not connected and paused gives false, so the connecting text is
            // GONE while the badge shows.
            connectingVisible = !viewModelPaused;
        } else {
            connectingVisible = false;
        }
        int connectingVisibility;
        if ((dirtyFlags & 0x8fL) != 0L) {
            if (!viewModelRefreshPendingViewModelPaused) {
                connectingVisible = false;
            }
            if ((dirtyFlags & 0x8fL) != 0L) {
                dirtyFlags |= connectingVisible ? 0x2000L : 0x1000L;
            }
            // Example: pending true, connected false, paused false gives VISIBLE. Any of pending
            // false, connected true or paused true gives GONE.
            connectingVisibility = connectingVisible ? View.VISIBLE : View.GONE;
        } else {
            connectingVisibility = 0;
        }
        if ((dirtyFlags & 0x80L) != 0L) {
            // No property bit covers these labels, so they are set only on the first pass. The
            // amounts are 500, 10, 200 and 50.
            BindingAdapters.setText(this.bigPackageButton, this.bigPackageButton.getResources().getString(2131755271, Integer.valueOf(500)));
            BindingAdapters.setText(this.watchAdButton, this.watchAdButton.getResources().getString(2131755270, Integer.valueOf(10)));
            BindingAdapters.setText(this.mediumPackageButton, this.mediumPackageButton.getResources().getString(2131755271, Integer.valueOf(200)));
            BindingAdapters.setText(this.smallPackageButton, this.smallPackageButton.getResources().getString(2131755271, Integer.valueOf(50)));
        }
        if ((dirtyFlags & 0x8fL) != 0L) {
            // Written on a whole-model, 0x2, 0x4, 0x8 or first-pass change.
            this.connectingText.setVisibility(connectingVisibility);
        }
        if ((dirtyFlags & 0x83L) != 0L) {
            // Written only on a whole-model, 0x2 or first-pass change.
            this.unavailableBadge.setVisibility(unavailableVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            // With a null view model all three texts are set to null.
            BindingAdapters.setText(this.bigPriceText, viewModelBigPackagePrice);
        }
        if ((dirtyFlags & 0xa1L) != 0L) {
            // Refreshed by fieldId 12 through 0x20.
            BindingAdapters.setText(this.mediumPriceText, viewModelMediumPackagePrice);
        }
        if ((dirtyFlags & 0x91L) != 0L) {
            // Refreshed by fieldId 18 through 0x10.
            BindingAdapters.setText(this.smallPriceText, viewModelSmallPackagePrice);
        }
    }
    @Override
    public final void setViewModel(BillingController viewModel) {
        // Registers slot 0's listener on the new controller and stores it. 0x1 then makes the next
        // pass re-read every property, and requestRebind schedules that pass directly instead of
        // waiting for a property change.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
                // Nonzero means at least one change is still waiting for executeBindings.
                return dirtyFlags != 0;
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object variable) {
        // Only slot 0 exists; any other slot id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onViewModelChange(((BillingController) variable), fieldId);
            default:
                return false;
        }
    }
    private boolean onViewModelChange(BillingController viewModel, int fieldId) {
        // Each property id sets one bit, which refreshes only the views whose mask contains it.
        // For example, 0x40 appears only in 0xc1, so it updates bigPriceText alone. Unknown ids
        // return false and leave the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    // fieldId 0 is what BaseObservable sends when all properties change; it sets
                    // 0x1, which every update mask contains.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    // fieldId 5 sets 0x2, which appears in both 0x83 and 0x8f, so it refreshes the
                    // badge and the connecting text.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    // fieldIds 9 and 16 set 0x4 and 0x8, which appear only in 0x8f, so they
                    // refresh the connecting text alone.
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    // fieldId 18 sets 0x10, found only in 0x91, which covers the small price text.
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    // fieldId 12 sets 0x20, found only in 0xa1, which covers the medium price
                    // text.
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

}
