/*
 * Concrete binding for the battle screen layout that also manages one included child binding for a
 * ticket count layout. The public constructor maps the root into a 41-slot array with the include
 * placed in slot 2. The private constructor then passes the views and the child binding
 * positionally to BattleTrophyBinding. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on the child, and a change reported for the child sets a dirty bit
 * here through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.minovex.battle.view.BattleTrophyView;
import com.minovex.ui.view.MinovexTextView;

import app.res.LayoutRes2;
import app.res.ViewIds;

public class FragmentBattleBinding extends BattleTrophyBinding {

  @Nullable
  private static final IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdToIndex;

  static {
    // Slot 1 is the view that contains the include. The include tagged battle_ticket_count goes
    // into slot 2 and is bound from the given layout, which is why the ID map starts at slot 3.
    includedLayouts = new IncludedLayouts(41);
    includedLayouts.setIncludes(1,
        new String[] {"battle_ticket_count"},
        new int[] {2},
        new int[] {LayoutRes2.battle_ticket_count});
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(ViewIds.battleBgIv, 3);
    viewIdToIndex.put(ViewIds.topBgV, 4);
    viewIdToIndex.put(ViewIds.battleTitle, 5);
    viewIdToIndex.put(ViewIds.countryIvParent, 6);
    viewIdToIndex.put(ViewIds.countryIv, 7);
    viewIdToIndex.put(ViewIds.tipIvParent, 8);
    viewIdToIndex.put(ViewIds.tipIv, 9);
    viewIdToIndex.put(ViewIds.medalIvParent, 10);
    viewIdToIndex.put(ViewIds.medalIv, 11);
    viewIdToIndex.put(ViewIds.medalRedIv, 12);
    viewIdToIndex.put(ViewIds.battleTicketTime, 13);
    viewIdToIndex.put(ViewIds.ticketTimeTv, 14);
    viewIdToIndex.put(ViewIds.ticket1Tv, 15);
    viewIdToIndex.put(ViewIds.countDownLayout, 16);
    viewIdToIndex.put(ViewIds.seasonMonthTv, 17);
    viewIdToIndex.put(ViewIds.seasonCountDownTv, 18);
    viewIdToIndex.put(ViewIds.placeHolder1, 19);
    viewIdToIndex.put(ViewIds.currentMedalIv, 20);
    viewIdToIndex.put(ViewIds.starAnim, 21);
    viewIdToIndex.put(ViewIds.placeHolder2, 22);
    viewIdToIndex.put(ViewIds.bottomLayout, 23);
    viewIdToIndex.put(ViewIds.line, 24);
    viewIdToIndex.put(ViewIds.winNumberText, 25);
    viewIdToIndex.put(ViewIds.winText, 26);
    viewIdToIndex.put(ViewIds.failNumberText, 27);
    viewIdToIndex.put(ViewIds.failText, 28);
    viewIdToIndex.put(ViewIds.masterStartLayout, 29);
    viewIdToIndex.put(ViewIds.mastLockTv, 30);
    viewIdToIndex.put(ViewIds.masterLockIv, 31);
    viewIdToIndex.put(ViewIds.masterTitleTv, 32);
    viewIdToIndex.put(ViewIds.masterStartTicketIv, 33);
    viewIdToIndex.put(ViewIds.masterTicketBtn1Tv, 34);
    viewIdToIndex.put(ViewIds.startLayoutCl, 35);
    viewIdToIndex.put(ViewIds.shadowBgIv, 36);
    viewIdToIndex.put(ViewIds.startLayout, 37);
    viewIdToIndex.put(ViewIds.startTv, 38);
    viewIdToIndex.put(ViewIds.startTicketIv, 39);
    viewIdToIndex.put(ViewIds.ticketBtn1Tv, 40);
  }

  public FragmentBattleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 41 covers root slot 0, the include's parent in slot 1, the child binding in slot 2 and the
    // mapped IDs in slots 3 to 40.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 41, includedLayouts, viewIdToIndex));
  }
  private FragmentBattleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 declares one observed local field, which onFieldChange treats as the ticket binding
    // under local field id 0. Views are cast positionally, so a slot order out of step with the
    // parent's parameters compiles but binds the wrong view.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[3]
        , (ConstraintLayout) bindings[1]
        , (AbstractTicketCountBinding) bindings[2]
        , (FrameLayout) bindings[13]
        , (MinovexTextView) bindings[5]
        , (ConstraintLayout) bindings[23]
        , (ConstraintLayout) bindings[16]
        , (ImageView) bindings[7]
        , (FrameLayout) bindings[6]
        , (BattleTrophyView) bindings[20]
        , (MinovexTextView) bindings[27]
        , (MinovexTextView) bindings[28]
        , (View) bindings[24]
        , (MinovexTextView) bindings[30]
        , (ImageView) bindings[31]
        , (ConstraintLayout) bindings[29]
        , (ImageView) bindings[33]
        , (MinovexTextView) bindings[34]
        , (MinovexTextView) bindings[32]
        , (ImageView) bindings[11]
        , (FrameLayout) bindings[10]
        , (ImageView) bindings[12]
        , (View) bindings[19]
        , (View) bindings[22]
        , (MinovexTextView) bindings[18]
        , (MinovexTextView) bindings[17]
        , (ImageView) bindings[36]
        , (LottieAnimationView) bindings[21]
        , (ImageView) bindings[37]
        , (ConstraintLayout) bindings[35]
        , (ImageView) bindings[39]
        , (MinovexTextView) bindings[38]
        , (TextView) bindings[15]
        , (MinovexTextView) bindings[40]
        , (TextView) bindings[14]
        , (ImageView) bindings[9]
        , (FrameLayout) bindings[8]
        , (View) bindings[4]
        , (MinovexTextView) bindings[25]
        , (MinovexTextView) bindings[26]
        );
    // The inherited baseLayout and topLayout fields have their tags cleared now that mapping is
    // done.
    this.baseLayout.setTag(null);
    this.topLayout.setTag(null);
    // Registers the included binding as this binding's child, so the child's rebind requests go
    // through this binding.
    setContainedBinding(this.ticketCountBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full rebind, and bit 0x1 marks a change in the ticket binding. The child
      // is invalidated too, so both rebind together.
      dirtyFlags = 0x2L;
    }
    ticketCountBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending here, because this binding's executeBindings
    // runs the child's bindings.
    if (ticketCountBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The child gets the same lifecycle owner, so both bindings follow one owner.
    ticketCountBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any local field id other than 0 is ignored and reports no change.
    switch (localFieldId) {
      case 0 :
        return onTicketChanged((AbstractTicketCountBinding) object, fieldId);
    }
    return false;
  }
  private boolean onTicketChanged(AbstractTicketCountBinding Tticket, int fieldId) {
    switch (fieldId) {
      // 0 means the whole included binding changed
      case 0: {
        synchronized(this) {
          // Sets bit 0x1 and returns true, so the runtime requests a rebind. Any other fieldId
          // returns false and leaves the flags unchanged.
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // Flags are cleared before the child runs, so a change reported during the child's bind marks
    // this binding dirty again instead of being lost.
    executeBindingsOn(ticketCountBinding);
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
