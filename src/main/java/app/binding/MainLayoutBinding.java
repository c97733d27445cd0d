package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Top-level layout holding a frame, a tab row, a scroll view and seven nested bindings.
 */
public abstract class MainLayoutBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public final ShopItemBindingBase shopItemBinding;
    public final AbstractComboItemBinding toolbarBinding;
    public final LegendBuyBindingBase legendBuyBinding;
    public final GoldKnifeVideoBindingBase goldKnifeVideoBinding;
    public final NoAdsBuyBindingBase noAdsBinding;
    public final CountdownItemBinding footerBinding;
    public final DeveloperPageItemBinding sidePanelBinding;
    public final LinearLayoutCompat tabRow;
    public final HorizontalScrollView scrollView;

    /**
     * Parameter order differs from field order: the toolbar, footer and side panel come before the
     * shop item, gold knife, legend and no-ads bindings. Callers must pass arguments in exactly
     * this order, since several share a base type and a swap would still compile.
     */
    public MainLayoutBinding(Object obj, View view, FrameLayout frameLayout,
            AbstractComboItemBinding toolbarBinding,
                                CountdownItemBinding footerBinding, DeveloperPageItemBinding sidePanelBinding,
                                ShopItemBindingBase shopItemBinding,
                                GoldKnifeVideoBindingBase goldKnifeVideoBinding,
                                LegendBuyBindingBase legendBuyBinding,
                                NoAdsBuyBindingBase noAdsBuyBinding,
                                LinearLayoutCompat tabRow,
                                HorizontalScrollView scrollView) {
        super(obj, view, 7);
        this.frameLayout = frameLayout;
        this.toolbarBinding = toolbarBinding;
        this.footerBinding = footerBinding;
        this.sidePanelBinding = sidePanelBinding;
        this.shopItemBinding = shopItemBinding;
        this.goldKnifeVideoBinding = goldKnifeVideoBinding;
        this.legendBuyBinding = legendBuyBinding;
        this.noAdsBinding = noAdsBuyBinding;
        this.tabRow = tabRow;
        this.scrollView = scrollView;
    }
}
