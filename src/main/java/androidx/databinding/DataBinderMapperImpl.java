/*
 * Maps the app's data binding layouts to their binding classes. A layout tag found in a view
 * becomes a layout id through LAYOUT_IDS, and a layout id plus its root view becomes a new binding
 * instance through getDataBinder. Both lookups pass ids and tags not listed here to the
 * MergedDataBinderMapper base. The static table and the if-chain list the same layouts; a layout
 * present in only one of them would be resolved here by one lookup and passed to the base by the
 * other.
 */
package androidx.databinding;

import android.view.View;

import app.databinding.*;

import com.app.tgtg.R;

import java.util.HashMap;

/**
 * What the data binding compiler would generate: the binding class for each of the app's data binding layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Filled once in the static initializer and only read afterwards, so the HashMap is never
     * written after class initialization.
     */
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();

    static {
        // Each key is the layout path plus "_0"; e.g. getLayoutId("layout/about_0") returns
        // R.layout.about.
        LAYOUT_IDS.put("layout/about_0", R.layout.about);
        LAYOUT_IDS.put("layout/about_animation_0", R.layout.about_animation);
        LAYOUT_IDS.put("layout/about_pager_0", R.layout.about_pager);
        LAYOUT_IDS.put("layout/add_something_0", R.layout.add_something);
        LAYOUT_IDS.put("layout/bullet_point_0", R.layout.bullet_point);
        LAYOUT_IDS.put("layout/careers_sheet_0", R.layout.careers_sheet);
        LAYOUT_IDS.put("layout/carousel_list_0", R.layout.carousel_list);
        LAYOUT_IDS.put("layout/category_item_0", R.layout.category_item);
        LAYOUT_IDS.put("layout/collected_bag_0", R.layout.collected_bag);
        LAYOUT_IDS.put("layout/cookies_detail_dialog_0", R.layout.cookies_detail_dialog);
        LAYOUT_IDS.put("layout/country_list_0", R.layout.country_list);
        LAYOUT_IDS.put("layout/detail_0", R.layout.detail);
        LAYOUT_IDS.put("layout/discover_location_0", R.layout.discover_location);
        LAYOUT_IDS.put("layout/discover_not_live_here_0", R.layout.discover_not_live_here);
        // The order of the puts does not matter, because lookups go by key.
        LAYOUT_IDS.put("layout/mnu_list_item_nps_0", R.layout.mnu_list_item_nps);
        LAYOUT_IDS.put("layout/distance_chooser_0", R.layout.distance_chooser);
        LAYOUT_IDS.put("layout/donation_0", R.layout.donation);
        LAYOUT_IDS.put("layout/empty_layout_0", R.layout.empty_layout);
        LAYOUT_IDS.put("layout/empty_list_0", R.layout.empty_list);
        LAYOUT_IDS.put("layout/favorite_item_0", R.layout.favorite_item);
        LAYOUT_IDS.put("layout/favorite_list_empty_state_0", R.layout.favorite_list_empty_state);
        LAYOUT_IDS.put("layout/feedback_sheet_0", R.layout.feedback_sheet);
        LAYOUT_IDS.put("layout/fragment_favorites_0", R.layout.fragment_favorites);
        LAYOUT_IDS.put("layout/header_with_line_0", R.layout.header_with_line);
        // Both province layouts have their own tag entry, while getDataBinder gives them different
        // binding classes.
        LAYOUT_IDS.put("layout/list_item_mnu_address_province_0", R.layout.list_item_mnu_address_province);
        LAYOUT_IDS.put("layout/list_item_mnu_address_province_header_0", R.layout.list_item_mnu_address_province_header);
        LAYOUT_IDS.put("layout/home_activity_0", R.layout.home_activity);
        LAYOUT_IDS.put("layout/how_it_work_0", R.layout.how_it_work);
        LAYOUT_IDS.put("layout/invite_friends_share_card_0", R.layout.invite_friends_share_card);
        LAYOUT_IDS.put("layout/list_item_manufacturer_0", R.layout.list_item_manufacturer);
        LAYOUT_IDS.put("layout/magic_bag_summary_0", R.layout.magic_bag_summary);
        LAYOUT_IDS.put("layout/manufacturer_list_0", R.layout.manufacturer_list);
        LAYOUT_IDS.put("layout/menu_screen_0", R.layout.menu_screen);
        LAYOUT_IDS.put("layout/mnu_faq_item_0", R.layout.mnu_faq_item);
        LAYOUT_IDS.put("layout/mnu_item_detail_0", R.layout.mnu_item_detail);
        LAYOUT_IDS.put("layout/mnu_list_item_new_explanation_0", R.layout.mnu_list_item_new_explanation);
        LAYOUT_IDS.put("layout/mnu_list_item_no_availability_0", R.layout.mnu_list_item_no_availability);
        LAYOUT_IDS.put("layout/mnu_list_item_sold_out_title_0", R.layout.mnu_list_item_sold_out_title);
        LAYOUT_IDS.put("layout/monthly_orders_0", R.layout.monthly_orders);
        LAYOUT_IDS.put("layout/more_items_0", R.layout.more_items);
        LAYOUT_IDS.put("layout/order_0", R.layout.order);
        LAYOUT_IDS.put("layout/order_card_0", R.layout.order_card);
        LAYOUT_IDS.put("layout/order_view_0", R.layout.order_view);
        LAYOUT_IDS.put("layout/phone_input_0", R.layout.phone_input);
        LAYOUT_IDS.put("layout/post_purchase_email_prompt_0", R.layout.post_purchase_email_prompt);
        LAYOUT_IDS.put("layout/progress_0", R.layout.progress);
        LAYOUT_IDS.put("layout/progress_item_0", R.layout.progress_item);
        LAYOUT_IDS.put("layout/province_item_0", R.layout.province_item);
        LAYOUT_IDS.put("layout/rating_0", R.layout.rating);
        LAYOUT_IDS.put("layout/reason_chooser_0", R.layout.reason_chooser);
        LAYOUT_IDS.put("layout/recycler_item_loading_0", R.layout.recycler_item_loading);
        LAYOUT_IDS.put("layout/recycler_list_0", R.layout.recycler_list);
        LAYOUT_IDS.put("layout/root_0", R.layout.root);
        LAYOUT_IDS.put("layout/search_bar_0", R.layout.search_bar);
        LAYOUT_IDS.put("layout/sign_panel_0", R.layout.sign_panel);
        LAYOUT_IDS.put("layout/sign_title_0", R.layout.sign_title);
        LAYOUT_IDS.put("layout/simple_header_0", R.layout.simple_header);
        LAYOUT_IDS.put("layout/single_layout_0", R.layout.single_layout);
        LAYOUT_IDS.put("layout/store_banner_0", R.layout.store_banner);
        LAYOUT_IDS.put("layout/store_card_0", R.layout.store_card);
        LAYOUT_IDS.put("layout/title_0", R.layout.title);
        LAYOUT_IDS.put("layout/tracking_consent_0", R.layout.tracking_consent);
        LAYOUT_IDS.put("layout/tracking_consent_view_0", R.layout.tracking_consent_view);
        LAYOUT_IDS.put("layout/tracking_detail_view_0", R.layout.tracking_detail_view);
        LAYOUT_IDS.put("layout/voucher_item_0", R.layout.voucher_item);
        LAYOUT_IDS.put("layout/web_view_dialog_0", R.layout.web_view_dialog);
        LAYOUT_IDS.put("layout/web_view_loading_0", R.layout.web_view_loading);
    }

    /**
     * Package-private, so only code in androidx.databinding can create the mapper.
     */
    DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.about) {
            // The about layout uses AboutBinding, while about_animation below uses
            // AboutBindingImpl.
            return new AboutBinding(component, view);
        } else if (layoutId == R.layout.about_animation) {
            return new AboutBindingImpl(component, view);
        } else if (layoutId == R.layout.about_pager) {
            return new AboutPagerBindingImpl(component, view);
        } else if (layoutId == R.layout.add_something) {
            return new AddSomethingBinding(component, view);
        } else if (layoutId == R.layout.bullet_point) {
            return new BulletPointBindingImpl(component, view);
        } else if (layoutId == R.layout.careers_sheet) {
            return new CareersSheetBinding(component, view);
        } else if (layoutId == R.layout.carousel_list) {
            return new CarouselListBindingImpl(component, view);
        } else if (layoutId == R.layout.category_item) {
            return new CategoryItemBindingImpl(component, view);
        } else if (layoutId == R.layout.collected_bag) {
            return new CollectedBagBinding(component, view);
        } else if (layoutId == R.layout.cookies_detail_dialog) {
            // The cookies detail dialog layout is bound through ScrollDescriptionBinding; changing
            // that class changes this dialog.
            return new ScrollDescriptionBinding(component, view);
        } else if (layoutId == R.layout.country_list) {
            return new CountryListBinding(component, view);
        } else if (layoutId == R.layout.detail) {
            return new DetailBindingImpl(component, view);
        } else if (layoutId == R.layout.discover_location) {
            // Written with its package, which picks app.databinding's class even if a class of the
            // same simple name exists in androidx.databinding itself.
            return new app.databinding.DiscoverLocationBindingImpl(component, view);
        } else if (layoutId == R.layout.mnu_list_item_nps) {
            return new app.databinding.MnuListItemNpsBinding(component, view);
        } else if (layoutId == R.layout.discover_not_live_here) {
            // discover_not_live_here is bound through InstagramSectionBinding.
            return new InstagramSectionBinding(component, view);
        } else if (layoutId == R.layout.distance_chooser) {
            return new DistanceChooserBinding(component, view);
        } else if (layoutId == R.layout.donation) {
            return new DonationBindingImpl(component, view);
        } else if (layoutId == R.layout.empty_layout) {
            return new EmptyLayoutBinding(component, view);
        } else if (layoutId == R.layout.empty_list) {
            return new EmptyListBindingImpl(component, view);
        } else if (layoutId == R.layout.favorite_item) {
            return new FavoriteItemBindingImpl(component, view);
        } else if (layoutId == R.layout.favorite_list_empty_state) {
            // The favourites empty state layout is bound through EmptyCardBindingImpl.
            return new EmptyCardBindingImpl(component, view);
        } else if (layoutId == R.layout.feedback_sheet) {
            return new FeedbackSheetBinding(component, view);
        } else if (layoutId == R.layout.fragment_favorites) {
            return new FavoritesListBindingImpl(component, view);
        } else if (layoutId == R.layout.header_with_line) {
            // HeaderWithLineBinding is created for both header_with_line and the province list
            // header, so a change to that class affects both layouts.
            return new HeaderWithLineBinding(component, view);
        } else if (layoutId == R.layout.list_item_mnu_address_province_header) {
            return new HeaderWithLineBinding(component, view);
        } else if (layoutId == R.layout.list_item_mnu_address_province) {
            // ProvinceItemBinding serves both list_item_mnu_address_province and province_item.
            return new ProvinceItemBinding(component, view);
        } else if (layoutId == R.layout.home_activity) {
            return new HomeActivityBinding(component, view);
        } else if (layoutId == R.layout.how_it_work) {
            return new HowItWorkBindingImpl(component, view);
        } else if (layoutId == R.layout.invite_friends_share_card) {
            // invite_friends_share_card uses InviteFriendsBinding2.
            return new InviteFriendsBinding2(component, view);
        } else if (layoutId == R.layout.list_item_manufacturer) {
            return new ListItemManufacturerBinding(component, view);
        } else if (layoutId == R.layout.magic_bag_summary) {
            return new MagicBagSummaryBindingImpl(component, view);
        } else if (layoutId == R.layout.manufacturer_list) {
            return new ManufacturerListBinding(component, view);
        } else if (layoutId == R.layout.menu_screen) {
            return new MenuScreenBinding(component, view);
        } else if (layoutId == R.layout.mnu_faq_item) {
            return new FaqItemBindingImpl(component, view);
        } else if (layoutId == R.layout.mnu_item_detail) {
            return new ItemDetailBindingImpl(component, view);
        } else if (layoutId == R.layout.mnu_list_item_new_explanation) {
            return new MnuListItemNewExplanationBinding(component, view);
        } else if (layoutId == R.layout.mnu_list_item_no_availability) {
            return new MnuListItemNoAvailabilityBinding(component, view);
        } else if (layoutId == R.layout.mnu_list_item_sold_out_title) {
            return new MnuListItemSoldOutTitleBinding(component, view);
        } else if (layoutId == R.layout.monthly_orders) {
            return new MonthlyOrdersBindingImpl(component, view);
        } else if (layoutId == R.layout.more_items) {
            return new MoreItemsBinding(component, view);
        } else if (layoutId == R.layout.order) {
            return new OrderBindingImpl(component, view);
        } else if (layoutId == R.layout.order_card) {
            return new OrderCardBindingImpl(component, view);
        } else if (layoutId == R.layout.order_view) {
            return new OrderViewBinding(component, view);
        } else if (layoutId == R.layout.phone_input) {
            return new PhoneInputBindingImpl(component, view);
        } else if (layoutId == R.layout.post_purchase_email_prompt) {
            // post_purchase_email_prompt is bound through EnterEmailBinding.
            return new EnterEmailBinding(component, view);
        } else if (layoutId == R.layout.progress) {
            return new ProgressBindingImpl(component, view);
        } else if (layoutId == R.layout.progress_item) {
            return new ProgressItemBinding(component, view);
        } else if (layoutId == R.layout.province_item) {
            return new ProvinceItemBinding(component, view);
        } else if (layoutId == R.layout.rating) {
            return new RatingBinding(component, view);
        } else if (layoutId == R.layout.reason_chooser) {
            return new ReasonChooserBinding(component, view);
        } else if (layoutId == R.layout.recycler_item_loading) {
            return new RecyclerItemLoadingBinding(component, view);
        } else if (layoutId == R.layout.recycler_list) {
            return new RecyclerListBindingImpl(component, view);
        } else if (layoutId == R.layout.root) {
            return new RootBindingImpl(component, view);
        } else if (layoutId == R.layout.search_bar) {
            return new SearchBarBindingImpl(component, view);
        } else if (layoutId == R.layout.sign_panel) {
            return new SignPanelBindingImpl(component, view);
        } else if (layoutId == R.layout.sign_title) {
            return new SignTitleBinding(component, view);
        } else if (layoutId == R.layout.simple_header) {
            return new SimpleHeaderBindingImpl(component, view);
        } else if (layoutId == R.layout.single_layout) {
            return new SingleLayoutBinding(component, view);
        } else if (layoutId == R.layout.store_banner) {
            return new StoreBannerBinding(component, view);
        } else if (layoutId == R.layout.store_card) {
            return new StoreCardBinding(component, view);
        } else if (layoutId == R.layout.title) {
            // The title layout uses TitleBinding2.
            return new TitleBinding2(component, view);
        } else if (layoutId == R.layout.tracking_consent) {
            return new TrackingConsentBindingImpl(component, view);
        } else if (layoutId == R.layout.tracking_consent_view) {
            // tracking_consent_view is bound through TrackingConsentFragmentBinding, while
            // tracking_consent uses TrackingConsentBindingImpl.
            return new TrackingConsentFragmentBinding(component, view);
        } else if (layoutId == R.layout.tracking_detail_view) {
            return new TrackingDetailViewBinding(component, view);
        } else if (layoutId == R.layout.voucher_item) {
            return new VoucherItemBinding(component, view);
        } else if (layoutId == R.layout.web_view_dialog) {
            return new WebViewDialogBinding(component, view);
        } else if (layoutId == R.layout.web_view_loading) {
            return new WebViewLoadingBindingImpl(component, view);
        }
        // Any other id, including ids of library layouts, goes to the merged base mapper, and its
        // result is returned unchanged.
        return super.getDataBinder(component, view, layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag skips the table and is passed to the base as null; an unknown tag also
        // reaches the base.
        Integer layoutId = tag == null ? null : LAYOUT_IDS.get(tag);
        // The Integer is unboxed only when the table had the tag, so a miss never throws.
        return layoutId != null ? layoutId : super.getLayoutId(tag);
    }
}
