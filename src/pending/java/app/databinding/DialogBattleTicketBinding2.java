/*
 * Abstract base for the battle ticket dialog with seventeen final references: plain views, three
 * ConstraintLayouts, two Guidelines and four bindings for included layouts (one
 * AbstractTicketCountBinding and three CommonDialogBaseBinding). A subclass supplies them all
 * through the protected constructor. The static inflate and inflateWithComponent build the binding
 * from LayoutRes2.dialog_battle_ticket through ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutRes2;

public abstract class DialogBattleTicketBinding2  extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView adTicketImage;
    @NonNull
    public final com.minovex.ui.view.MinovexTextView adTicketText;
    /**
     * A binding for an included layout, not a view; that layout's views are reached through it.
     */
    @NonNull
    public final AbstractTicketCountBinding battleTicketCount;
    /**
     * The three purchase fields share one type, so only constructor position tells them apart.
     */
    @NonNull
    public final CommonDialogBaseBinding ticketPurchaseOne;
    @NonNull
    public final CommonDialogBaseBinding ticketPurchaseTwo;
    @NonNull
    public final CommonDialogBaseBinding ticketPurchaseThree;
    @NonNull
    public final android.widget.ImageView closeImage;
    @NonNull
    public final com.minovex.ui.view.MinovexTextView discountText;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline endBaseLine;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    /**
     * ContentLoadingProgressBar from androidx.core waits briefly before showing or hiding, which
     * avoids quick flashes.
     */
    @NonNull
    public final androidx.core.widget.ContentLoadingProgressBar progressBar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline startBaseLine;
    @NonNull
    public final com.minovex.ui.view.MinovexTextView titleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout watchAdLayout;
    @NonNull
    public final com.minovex.ui.view.MinovexTextView watchAdText;
    @NonNull
    public final android.widget.ImageView watchIcon;

    /**
     * Parameter order differs from field order: startBaseLine comes before rootLayout here, so
     * callers must follow this list, not the field declarations.
     */
    protected DialogBattleTicketBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView adTicketImage
        , com.minovex.ui.view.MinovexTextView adTicketText
        , AbstractTicketCountBinding battleTicketCount
        , CommonDialogBaseBinding ticketPurchaseOne
        , CommonDialogBaseBinding ticketPurchaseTwo
        , CommonDialogBaseBinding ticketPurchaseThree
        , android.widget.ImageView closeImage
        , com.minovex.ui.view.MinovexTextView discountText
        , androidx.constraintlayout.widget.Guideline endBaseLine
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , androidx.core.widget.ContentLoadingProgressBar progressBar
        , androidx.constraintlayout.widget.Guideline startBaseLine
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.minovex.ui.view.MinovexTextView titleText
        , androidx.constraintlayout.widget.ConstraintLayout watchAdLayout
        , com.minovex.ui.view.MinovexTextView watchAdText
        , android.widget.ImageView watchIcon
    ) {
        // Each value is assigned by name, so the order of these assignments has no effect.
        super(_bindingComponent, _root, _localFieldCount);
        this.adTicketImage = adTicketImage;
        this.adTicketText = adTicketText;
        this.battleTicketCount = battleTicketCount;
        this.ticketPurchaseOne = ticketPurchaseOne;
        this.ticketPurchaseTwo = ticketPurchaseTwo;
        this.ticketPurchaseThree = ticketPurchaseThree;
        this.closeImage = closeImage;
        this.discountText = discountText;
        this.endBaseLine = endBaseLine;
        this.layout = layout;
        this.progressBar = progressBar;
        this.startBaseLine = startBaseLine;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.watchAdLayout = watchAdLayout;
        this.watchAdText = watchAdText;
        this.watchIcon = watchIcon;
    }

    @NonNull
    public static DialogBattleTicketBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component held by DataBindingUtil.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static DialogBattleTicketBinding2 inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates LayoutRes2.dialog_battle_ticket detached, with no parent. The cast throws
        // ClassCastException if the binding made for this layout is not a
        // DialogBattleTicketBinding2.
        return (DialogBattleTicketBinding2) ViewDataBinding.inflateInternal(inflater, LayoutRes2.dialog_battle_ticket, null, false, component);
    }
}
