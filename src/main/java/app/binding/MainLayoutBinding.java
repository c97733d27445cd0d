package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Top-level layout holding a frame, a card holder, a scroll view and seven nested bindings.
 */
public abstract class MainLayoutBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public final ShopItemBindingBase dragonKnifeBinding;
    public final AbstractComboItemBinding comboBinding;
    public final LegendBuyBindingBase legendBuyBinding;
    public final GoldKnifeVideoBindingBase goldKnifeVideoBinding;
    public final NoAdsBuyBindingBase noAdsBinding;
    public final CountdownItemBinding footerBinding;
    public final DeveloperPageItemBinding sidePanelBinding;
    public final LinearLayoutCompat marketHolder;
    public final HorizontalScrollView scrollView;

    /**
     * Parameter order differs from field order: the combo, footer and side panel come before the
     * dragon knife, gold knife, legend and no-ads bindings. Callers must pass arguments in exactly
     * this order, since several share a base type and a swap would still compile.
     */
    public MainLayoutBinding(Object bindingComponent, View root, FrameLayout frameLayout,
            AbstractComboItemBinding comboBinding,
                                CountdownItemBinding footerBinding, DeveloperPageItemBinding sidePanelBinding,
                                ShopItemBindingBase dragonKnifeBinding,
                                GoldKnifeVideoBindingBase goldKnifeVideoBinding,
                                LegendBuyBindingBase legendBuyBinding,
                                NoAdsBuyBindingBase noAdsBinding,
                                LinearLayoutCompat marketHolder,
                                HorizontalScrollView scrollView) {
        super(bindingComponent, root, 7);
        this.frameLayout = frameLayout;
        this.comboBinding = comboBinding;
        this.footerBinding = footerBinding;
        this.sidePanelBinding = sidePanelBinding;
        this.dragonKnifeBinding = dragonKnifeBinding;
        this.goldKnifeVideoBinding = goldKnifeVideoBinding;
        this.legendBuyBinding = legendBuyBinding;
        this.noAdsBinding = noAdsBinding;
        this.marketHolder = marketHolder;
        this.scrollView = scrollView;
    }
}
