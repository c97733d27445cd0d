/*
 * Maps 18 data-binding layouts to their binding classes and back. LAYOUT_IDS turns a layout
 * resource id into a local index from 1 to 18; the single-view getDataBinder switches on that
 * index, checks that the view's tag is the expected root tag of the form layout/<name>_0, and
 * constructs the matching binding. getLayoutId runs the reverse path, from a root tag to the
 * resource id, through InnerLayoutIdLookup. collectDependencies adds the base-adapters mapper from
 * the data-binding library alongside this one.
 */
package com.lorvelia.murderking;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ComboItemBinding;
import app.binding.ConfirmDialogBinding;
import app.binding.CountdownItemBinding;
import app.binding.DeveloperPageItemBinding;
import app.binding.DiaPopupBinding;
import app.binding.GoldKnifeVideoBinding;
import app.binding.HotGameItemBinding;
import app.binding.HotGameListBinding;
import app.binding.LeaderboardBinding;
import app.binding.LegendBuyBinding;
import app.binding.MainMenuBinding;
import app.binding.NoAdsBuyBinding;
import app.binding.OpenPageBinding;
import app.binding.SettingsBinding;
import app.binding.ShopItemBinding;
import app.binding.ShopItemsBinding;
import app.binding.VideoContinueBinding;
import app.binding.WeaponStatusBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper
{
    /**
     * SparseIntArray.get returns 0 for a missing key, which is why the indices start at 1 and 0
     * means the layout is not one of these.
     */
    public static final SparseIntArray LAYOUT_IDS= new SparseIntArray(18);
    static 
	{
        // Indices follow the layout names in alphabetical order and must match the case labels in
        // getDataBinder; changing one side requires changing the other.
        LAYOUT_IDS.put(R.layout.dialog_hot_game, 1);
        LAYOUT_IDS.put(R.layout.dialog_hot_game_list, 2);
        LAYOUT_IDS.put(R.layout.facebook_share_dialog, 3);
        LAYOUT_IDS.put(R.layout.item_hot_game_generic, 4);
        LAYOUT_IDS.put(R.layout.market_dialog, 5);
        LAYOUT_IDS.put(R.layout.menu_dialog, 6);
        LAYOUT_IDS.put(R.layout.play_video_dialog, 7);
        LAYOUT_IDS.put(R.layout.rank_dialog, 8);
        LAYOUT_IDS.put(R.layout.rate_game_dialog, 9);
        LAYOUT_IDS.put(R.layout.settings_dialog, 10);
        LAYOUT_IDS.put(R.layout.shop_item_combo, 11);
        LAYOUT_IDS.put(R.layout.shop_item_countdown, 12);
        LAYOUT_IDS.put(R.layout.shop_item_developer_page, 13);
        LAYOUT_IDS.put(R.layout.shop_item_dragon_knife, 14);
        LAYOUT_IDS.put(R.layout.shop_item_gold_knife, 15);
        LAYOUT_IDS.put(R.layout.shop_item_legend_mode, 16);
        LAYOUT_IDS.put(R.layout.shop_item_no_ads, 17);
        LAYOUT_IDS.put(R.layout.weapon_unlocked_dialog, 18);
    }
    @Override
    public final List<DataBinderMapper> collectDependencies() 
	{
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new list holding a new library mapper is built on every call, so callers cannot change
        // what later calls return.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
    /**
     * The layoutId argument chooses the case and the root tag only confirms it; the view must be
     * the inflated root carrying that tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) 
	{
        // Example: R.layout.menu_dialog gives 6, which reaches the MainMenuBinding case; a layout
        // id not in the table gives 0 and the method returns null without reading the tag.
        int layoutIndex = LAYOUT_IDS.get(layoutId);
        if(layoutIndex > 0) 
		{
            final Object tag = view.getTag();
            // A registered layout whose root has no tag fails here, before the switch, with a
            // RuntimeException rather than a null result.
            if(tag == null) 
			{
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its own layout/<name>_0 string, compared with equals on the
            // tag object; any other tag throws IllegalArgumentException naming the layout and the
            // tag received.
            switch(layoutIndex) 
			{
                case 1:
                {
                    if("layout/dialog_hot_game_0".equals(tag)) 
					{
                        // Binding class names do not follow layout names here: dialog_hot_game
                        // builds OpenPageBinding and facebook_share_dialog builds
                        // ConfirmDialogBinding, so trace a layout through this switch rather than
                        // by name.
                        return new OpenPageBinding(bindingComponent, view);
                    }
                    // Intrinsics.stringPlus appends String.valueOf(tag) to the message, so the
                    // received tag appears even when it is not a String.
                    throw new IllegalArgumentException(Intrinsics.stringPlus(
						"The tag for dialog_hot_game is invalid. Received: ", tag));
                }
                case 2:
                {
                    if("layout/dialog_hot_game_list_0".equals(tag)) 
					{
                        return new HotGameListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus(
						"The tag for dialog_hot_game_list is invalid. Received: ", tag));
                }
                case 3:
                {
                    if("layout/facebook_share_dialog_0".equals(tag)) 
					{
                        return new ConfirmDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus(
						"The tag for facebook_share_dialog is invalid. Received: ", tag));
                }
                case 4:
                {
                    if("layout/item_hot_game_generic_0".equals(tag)) 
					{
                        return new HotGameItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus(
						"The tag for item_hot_game_generic is invalid. Received: ", tag));
                }
                case 5:
                {
                    if("layout/market_dialog_0".equals(tag)) 
					{
                        return new ShopItemsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus(
						"The tag for market_dialog is invalid. Received: ", tag));
                }
                case 6:
                {
                    if("layout/menu_dialog_0".equals(tag)) 
					{
                        return new MainMenuBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus(
						"The tag for menu_dialog is invalid. Received: ", tag));
                }
                case 7:
                {
                    if("layout/play_video_dialog_0".equals(tag)) 
					{
                        return new VideoContinueBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus(
						"The tag for play_video_dialog is invalid. Received: ", tag));
                }
                case 8:
                {
                    if("layout/rank_dialog_0".equals(tag)) 
					{
                        return new LeaderboardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus(
						"The tag for rank_dialog is invalid. Received: ", tag));
                }
                case 9:
                {
                    if("layout/rate_game_dialog_0".equals(tag)) 
					{
                        return new DiaPopupBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus(
						"The tag for rate_game_dialog is invalid. Received: ", tag));
                }
                case 10:
                {
                    if("layout/settings_dialog_0".equals(tag)) 
					{
                        return new SettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus(
						"The tag for settings_dialog is invalid. Received: ", tag));
                }
                case 11:
                {
                    if("layout/shop_item_combo_0".equals(tag)) 
					{
                        return new ComboItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus(
						"The tag for shop_item_combo is invalid. Received: ", tag));
                }
                case 12:
                {
                    if("layout/shop_item_countdown_0".equals(tag)) 
					{
                        return new CountdownItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus(
						"The tag for shop_item_countdown is invalid. Received: ", tag));
                }
                case 13:
                {
                    if("layout/shop_item_developer_page_0".equals(tag)) 
					{
                        return new DeveloperPageItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus(
						"The tag for shop_item_developer_page is invalid. Received: ", tag));
                }
                case 14:
                {
                    if("layout/shop_item_dragon_knife_0".equals(tag)) 
					{
                        // shop_item_dragon_knife builds ShopItemBinding while shop_item_gold_knife
                        // builds GoldKnifeVideoBinding; renaming a layout means updating its key
                        // string, its message and its TAG_CODE entry together.
                        return new ShopItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus(
						"The tag for shop_item_dragon_knife is invalid. Received: ", tag));
                }
                case 15:
                {
                    if("layout/shop_item_gold_knife_0".equals(tag)) 
					{
                        return new GoldKnifeVideoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus(
						"The tag for shop_item_gold_knife is invalid. Received: ", tag));
                }
                case 16:
                {
                    if("layout/shop_item_legend_mode_0".equals(tag)) 
					{
                        return new LegendBuyBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus(
						"The tag for shop_item_legend_mode is invalid. Received: ", tag));
                }
                case 17:
                {
                    if("layout/shop_item_no_ads_0".equals(tag)) 
					{
                        return new NoAdsBuyBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus(
						"The tag for shop_item_no_ads is invalid. Received: ", tag));
                }
                case 18:
                {
                    if("layout/weapon_unlocked_dialog_0".equals(tag)) 
					{
                        return new WeaponStatusBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus(
						"The tag for weapon_unlocked_dialog is invalid. Received: ", tag));
                }
            }
        }
        // Reached only for layout ids outside the table, since each index from 1 to 18 either
        // returns a binding or throws.
        return null;
    }
    /**
     * Multi-root variant of the lookup, given every root view of one inflated layout.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) 
	{
        // An empty array has no root to inspect, so null is returned before any lookup.
        if(views.length == 0) 
		{
            return null;
        }
        int layoutIndex = LAYOUT_IDS.get(layoutId);
        if(layoutIndex > 0) 
		{
            // Only the first view's tag is checked, and only for presence: a registered layout
            // with an untagged first view throws, while any tag at all, valid or not, ends in null
            // because no binding is built here.
            final Object tag = views[0].getTag();
            if(tag == null) 
			{
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
    @Override
    public final int getLayoutId(String tag) 
	{
        // The root tag "layout/<name>_0" of each of the 18 layouts above gives its layout id; any
        // other tag gives 0.
        if(tag == null) 
		{
            // 0 is the not-found value callers get for null and unknown tags alike.
            return 0;
        }
        final Integer layoutId = InnerLayoutIdLookup.TAG_CODE.get(tag);
        // Unboxing happens only after the null check. Example: layout/rank_dialog_0 gives
        // R.layout.rank_dialog, while layout/rank_dialog_1 gives 0.
        return layoutId == null ? 0 : layoutId;
    }
    @Override
    public final String convertBrIdToString(int localId) 
	{
        // No layout declares a variable, so the only BR id is _all (0).
        return localId == 0 ? "_all" : null;
    }
    /**
     * Holder class: the JVM initializes a nested class on first use, so the map is filled when
     * getLayoutId first reads TAG_CODE, not when the outer class loads.
     */
    private static class InnerLayoutIdLookup 
	{
        /**
         * Initial capacity 18 rounds up to a table of 32 buckets with a resize threshold of 24, so
         * the 18 puts below cause no resize.
         */
        static final java.util.HashMap<String, Integer> TAG_CODE = new java.util.HashMap<String, Integer>(18);
        static 
		{
            // Keys must match the tag strings tested in getDataBinder exactly; values are resource
            // ids, whereas LAYOUT_IDS yields local indices.
            TAG_CODE.put("layout/dialog_hot_game_0", R.layout.dialog_hot_game);
            TAG_CODE.put("layout/dialog_hot_game_list_0", R.layout.dialog_hot_game_list);
            TAG_CODE.put("layout/facebook_share_dialog_0", R.layout.facebook_share_dialog);
            TAG_CODE.put("layout/item_hot_game_generic_0", R.layout.item_hot_game_generic);
            TAG_CODE.put("layout/market_dialog_0", R.layout.market_dialog);
            TAG_CODE.put("layout/menu_dialog_0", R.layout.menu_dialog);
            TAG_CODE.put("layout/play_video_dialog_0", R.layout.play_video_dialog);
            TAG_CODE.put("layout/rank_dialog_0", R.layout.rank_dialog);
            TAG_CODE.put("layout/rate_game_dialog_0", R.layout.rate_game_dialog);
            TAG_CODE.put("layout/settings_dialog_0", R.layout.settings_dialog);
            TAG_CODE.put("layout/shop_item_combo_0", R.layout.shop_item_combo);
            TAG_CODE.put("layout/shop_item_countdown_0", R.layout.shop_item_countdown);
            TAG_CODE.put("layout/shop_item_developer_page_0", R.layout.shop_item_developer_page);
            TAG_CODE.put("layout/shop_item_dragon_knife_0", R.layout.shop_item_dragon_knife);
            TAG_CODE.put("layout/shop_item_gold_knife_0", R.layout.shop_item_gold_knife);
            TAG_CODE.put("layout/shop_item_legend_mode_0", R.layout.shop_item_legend_mode);
            TAG_CODE.put("layout/shop_item_no_ads_0", R.layout.shop_item_no_ads);
            TAG_CODE.put("layout/weapon_unlocked_dialog_0", R.layout.weapon_unlocked_dialog);
        }
    }
}
