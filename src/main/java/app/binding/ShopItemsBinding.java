/*
 * Binds the shop screen, which nests seven item layouts inside one container. mapBindings uses
 * includedLayouts to build a child binding for each included layout and viewIdIndexes for the
 * plain views, filling a 13-slot array that the private constructor hands to the base class. Each
 * child is then linked to this binding, so invalidateAll, hasPendingBindings and executeBindings
 * reach the children as well as this binding's own dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvelia.murderking.R;

public final class ShopItemsBinding extends MainLayoutBinding {
  /**
   * Lists the layouts included under slot 1 so mapBindings creates a binding object for each
   * include instead of storing its plain root view.
   */
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(13);
    // Shop item layouts included inside the view at index 1
    includedLayouts.layouts[1] =
        new String[] {"shop_item_developer_page", "shop_item_countdown", "shop_item_gold_knife", "shop_item_legend_mode", "shop_item_dragon_knife", "shop_item_no_ads", "shop_item_combo"};
    // These pair by position with the names and ids: the first include goes to slot 2 and the
    // last, shop_item_combo, goes to slot 8, which the constructor casts to
    // AbstractComboItemBinding.
    includedLayouts.indexes[1] = new int[] {2, 3, 4, 5, 6, 7, 8};
    includedLayouts.layoutIds[1] =
        new int[] {R.layout.shop_item_developer_page, R.layout.shop_item_countdown, R.layout.shop_item_gold_knife, R.layout.shop_item_legend_mode, R.layout.shop_item_dragon_knife, R.layout.shop_item_no_ads, R.layout.shop_item_combo};
  }

  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.lnMarketHolder, 9);
    viewIdIndexes.put(R.id.fr_unlocked_all_holder, 10);
    viewIdIndexes.put(R.id.tv_bought_all, 11);
    // This id comes from the app's R class, not a library's. It must match the id the layout uses,
    // or slot 12 stays null.
    viewIdIndexes.put(R.id.scrollView, 12);
  }

  public long dirtyFlags = -1;
  public final FrameLayout mboundView0;

  public ShopItemsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdIndexes));
  }

  private ShopItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2 to 8 hold child bindings and slots 9, 10 and 12 hold plain views; a slot whose
    // object is not of the cast type throws ClassCastException here.
    super(bindingComponent, root,
        (FrameLayout) bindings[10], (AbstractComboItemBinding) bindings[8],
        (CountdownItemBinding) bindings[3], (DeveloperPageItemBinding) bindings[2],
        (ShopItemBindingBase) bindings[6], (GoldKnifeVideoBindingBase) bindings[4],
        (LegendBuyBindingBase) bindings[5], (NoAdsBuyBindingBase) bindings[7],
        (LinearLayoutCompat) bindings[9], (HorizontalScrollView) bindings[12]);
    // Links each child to this binding so that a rebind the child requests goes through this one.
    setContainedBinding(comboBinding);
    setContainedBinding(footerBinding);
    setContainedBinding(sidePanelBinding);
    setContainedBinding(dragonKnifeBinding);
    setContainedBinding(goldKnifeVideoBinding);
    setContainedBinding(legendBuyBinding);
    setContainedBinding(noAdsBinding);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report true; nothing below tests which bit is
        // set.
        dirtyFlags = 0x80L;
    }
    // Children are invalidated before the rebind request so the coming pass finds all of them
    // dirty.
    sidePanelBinding.invalidateAll();
    footerBinding.invalidateAll();
    goldKnifeVideoBinding.invalidateAll();
    legendBuyBinding.invalidateAll();
    dragonKnifeBinding.invalidateAll();
    noAdsBinding.invalidateAll();
    comboBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Checks each child in turn and stops at the first one with pending work; false means none of
    // the seven has any.
    if (sidePanelBinding.hasPendingBindings()) {
        return true;
    }
    if (footerBinding.hasPendingBindings()) {
        return true;
    }
    if (goldKnifeVideoBinding.hasPendingBindings()) {
        return true;
    }
    if (legendBuyBinding.hasPendingBindings()) {
        return true;
    }
    if (dragonKnifeBinding.hasPendingBindings()) {
        return true;
    }
    if (noAdsBinding.hasPendingBindings()) {
        return true;
    }
    if (comboBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
    // Runs each child's pending bindings within this pass, in the same order used above.
    executeBindingsOn(sidePanelBinding);
    executeBindingsOn(footerBinding);
    executeBindingsOn(goldKnifeVideoBinding);
    executeBindingsOn(legendBuyBinding);
    executeBindingsOn(dragonKnifeBinding);
    executeBindingsOn(noAdsBinding);
    executeBindingsOn(comboBinding);
  }
}
