/*
 * Turns layout resource ids and root-view tags into data-binding objects, and variable ids back
 * into names. getDataBinder maps a layout id through layoutIdLookup to a dense number from 1 to
 * 157, insists the root view has a tag, then hands off to one of four bind methods chosen by the
 * number's block of 50; that method compares the tag with its layout's exact string and builds the
 * binding or throws. A View-array overload does the same for three layouts only. getLayoutId runs
 * tag to layout id, convertBrIdToString runs variable id to name, and every table is static and
 * filled once.
 */
package com.elvivik.giftregistry;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.databinding.CellHomeMostWantedEmptyBindingImpl;
import com.elvivik.giftregistry.databinding.CellHomePlaceholderBindingImpl;
import com.elvivik.giftregistry.databinding.CellHomeQuickTipBindingImpl;
import com.elvivik.giftregistry.databinding.CellHomeRecentlyPurchasedBindingImpl;
import com.elvivik.giftregistry.databinding.CellHomeFeedItemBindingImpl;
import com.elvivik.giftregistry.databinding.CellHomeTrendingBindingImpl;
import com.elvivik.giftregistry.databinding.CellHomeVisibilityCardBindingImpl;
import com.elvivik.giftregistry.databinding.CellHomeWelcomeBindingImpl;
import com.elvivik.giftregistry.databinding.DialogChecklistHelpBindingImpl;
import com.elvivik.giftregistry.databinding.DialogChoosePhotoSourceBindingImpl;
import com.elvivik.giftregistry.databinding.EditItemNoteDialogBindingImpl;
import com.elvivik.giftregistry.databinding.LensFirstTimeBindingImpl;
import com.elvivik.giftregistry.databinding.LensNoResultsBindingImpl;
import com.elvivik.giftregistry.databinding.MostWantedDialogBindingImpl;
import com.elvivik.giftregistry.databinding.RatingHeaderBinding;
import com.elvivik.giftregistry.databinding.SearchOverlayDialogBinding;
import com.elvivik.giftregistry.databinding.SelectVariationContentBinding;
import com.elvivik.giftregistry.databinding.FoundGenericSingleBindingImpl;
import com.elvivik.giftregistry.databinding.AddVariationDialogBindingImpl;
import com.elvivik.giftregistry.databinding.StoreSearchOverlayBindingImpl;
import com.elvivik.giftregistry.databinding.VisibilityWarningDialogBindingImpl;
import com.elvivik.giftregistry.databinding.LoadingFrameBinding;
import com.elvivik.giftregistry.databinding.CategoryListingBindingImpl;
import com.elvivik.giftregistry.databinding.ChecklistBindingImpl;
import com.elvivik.giftregistry.databinding.ChooseRegistryBindingImpl;
import com.elvivik.giftregistry.databinding.RegistryTypeBinding;
import com.elvivik.giftregistry.databinding.ShippingAddressBinding;
import com.elvivik.giftregistry.databinding.CollectionDetailsLoadingBinding;
import com.elvivik.giftregistry.databinding.ConfirmRegistryDetailsBinding2;
import com.elvivik.giftregistry.databinding.ShippingAddressCreateBinding;
import com.elvivik.giftregistry.databinding.CreateReadyBinding;
import com.elvivik.giftregistry.databinding.CreateNameBinding2;
import com.elvivik.giftregistry.databinding.CropPhotoBindingImpl;
import com.elvivik.giftregistry.databinding.CurrentAddressBindingImpl;
import com.elvivik.giftregistry.databinding.AddItemsBinding;
import com.elvivik.giftregistry.databinding.EditRegistryItemBinding;
import com.elvivik.giftregistry.databinding.FragmentEditItemBindingImpl;
import com.elvivik.giftregistry.databinding.EditRegistryBindingImpl;
import com.elvivik.giftregistry.databinding.FragmentEventDetailsBindingImpl;
import com.elvivik.giftregistry.databinding.FacetSelectionBindingImpl;
import com.elvivik.giftregistry.databinding.FilterDrawerBindingImpl;
import com.elvivik.giftregistry.databinding.FilterOverviewBindingImpl;
import com.elvivik.giftregistry.databinding.CreateFlowFragmentBindingImpl;
import com.elvivik.giftregistry.databinding.GiftGuideBindingImpl;
import com.elvivik.giftregistry.databinding.HomeBindingImpl;
import com.elvivik.giftregistry.databinding.ImageZoomCarouselBindingImpl;
import com.elvivik.giftregistry.databinding.LegalListBinding2;
import com.elvivik.giftregistry.databinding.LensFragmentBindingImpl;
import com.elvivik.giftregistry.databinding.LensResultsFragmentBindingImpl;
import com.elvivik.giftregistry.databinding.MakeReturnFragmentBindingImpl;
import com.elvivik.giftregistry.databinding.MyRegistryBinding;
import com.elvivik.giftregistry.databinding.OfferDetailsBinding;
import com.elvivik.giftregistry.databinding.ProductDetailBinding;
import com.elvivik.giftregistry.databinding.FragmentRegistryItemListBindingImpl;
import com.elvivik.giftregistry.databinding.FragmentNavigationBindingImpl;
import com.elvivik.giftregistry.databinding.FragmentReturnBarcodeBindingImpl;
import com.elvivik.giftregistry.databinding.FragmentReviewsBindingImpl;
import com.elvivik.giftregistry.databinding.FragmentScanBindingImpl;
import com.elvivik.giftregistry.databinding.FragmentScanFinishRegistryBindingImpl;
import com.elvivik.giftregistry.databinding.ScanResultsBindingImpl;
import com.elvivik.giftregistry.databinding.SearchResultsBindingImpl;
import com.elvivik.giftregistry.databinding.ShippingAddressListBindingImpl;
import com.elvivik.giftregistry.databinding.SortOptionsBinding;
import com.elvivik.giftregistry.databinding.StoreSearchBinding;
import com.elvivik.giftregistry.databinding.VerifyAddressBinding;
import com.elvivik.giftregistry.databinding.ContainerBinding;
import com.elvivik.giftregistry.databinding.WebViewBinding;
import com.elvivik.giftregistry.databinding.WelcomeBinding;
import com.elvivik.giftregistry.databinding.CoRegistrantDetailBindingImpl;
import com.elvivik.giftregistry.databinding.DateDetailBindingImpl;
import com.elvivik.giftregistry.databinding.EventLocationBindingImpl;
import com.elvivik.giftregistry.databinding.RegistrantDetailBindingImpl;
import com.elvivik.giftregistry.databinding.RegistryNameBindingImpl;
import com.elvivik.giftregistry.databinding.DetailFormBinding;
import com.elvivik.giftregistry.databinding.CreateBinding;
import com.elvivik.giftregistry.databinding.AddressItemBinding;
import com.elvivik.giftregistry.databinding.VerifyAddressBinding2;
import com.elvivik.giftregistry.databinding.AddItemBinding;
import com.elvivik.giftregistry.databinding.AddItemContainerBinding;
import com.elvivik.giftregistry.databinding.AddItemBinding2;
import com.elvivik.giftregistry.databinding.ItemTitleBinding;
import com.elvivik.giftregistry.databinding.ChecklistItemBinding;
import com.elvivik.giftregistry.databinding.CollapseHeaderBinding;
import com.elvivik.giftregistry.databinding.ClickTextBinding;
import com.elvivik.giftregistry.databinding.ItemRowBinding;
import com.elvivik.giftregistry.databinding.ChooseRegistryBinding2;
import com.elvivik.giftregistry.databinding.TextRowBinding;
import com.elvivik.giftregistry.databinding.IconTextBinding;
import com.elvivik.giftregistry.databinding.SingleTextRowBinding;
import com.elvivik.giftregistry.databinding.ItemDetailBinding;
import com.elvivik.giftregistry.databinding.ButtonActionBinding;
import com.elvivik.giftregistry.databinding.FacetCheckBinding;
import com.elvivik.giftregistry.databinding.FeedCardBinding;
import com.elvivik.giftregistry.databinding.FacetItemBinding;
import com.elvivik.giftregistry.databinding.FacetRatingBinding;
import com.elvivik.giftregistry.databinding.OverviewItemBinding;
import com.elvivik.giftregistry.databinding.ImageBinding;
import com.elvivik.giftregistry.databinding.TextPairBinding;
import com.elvivik.giftregistry.databinding.TitleBinding;
import com.elvivik.giftregistry.databinding.LoadingRowBinding;
import com.elvivik.giftregistry.databinding.VariationCardBinding;
import com.elvivik.giftregistry.databinding.ProductReviewItemBinding;
import com.elvivik.giftregistry.databinding.VariationItemBinding;
import com.elvivik.giftregistry.databinding.SearchResultItemBinding;
import com.elvivik.giftregistry.databinding.RegistryListItemBinding;
import com.elvivik.giftregistry.databinding.RegistryItemBindingImpl;
import com.elvivik.giftregistry.databinding.RegistryTypeItemBindingImpl;
import com.elvivik.giftregistry.databinding.RegistryTypeSelectBindingImpl;
import com.elvivik.giftregistry.databinding.SearchResultBindingImpl;
import com.elvivik.giftregistry.databinding.ReturnItemBindingImpl;
import com.elvivik.giftregistry.databinding.ReturnItemBindingImpl2;
import com.elvivik.giftregistry.databinding.ReturnDetailBindingImpl;
import com.elvivik.giftregistry.databinding.ProductCardBindingImpl;
import com.elvivik.giftregistry.databinding.ReviewSummaryBindingImpl;
import com.elvivik.giftregistry.databinding.SearchDialogBindingImpl;
import com.elvivik.giftregistry.databinding.SortOptionBindingImpl;
import com.elvivik.giftregistry.databinding.StoreFinderBindingImpl;
import com.elvivik.giftregistry.databinding.StoreItemBindingImpl;
import com.elvivik.giftregistry.databinding.RegistryItemBinding3;
import com.elvivik.giftregistry.databinding.HomeCardBinding;
import com.elvivik.giftregistry.databinding.TextImageItemBinding;
import com.elvivik.giftregistry.databinding.LoadingBinding;
import com.elvivik.giftregistry.databinding.LoadingOverlayBinding;
import com.elvivik.giftregistry.databinding.MakeReturnBinding;
import com.elvivik.giftregistry.databinding.RegistryItemBinding4;
import com.elvivik.giftregistry.databinding.TitleBodyBinding;
import com.elvivik.giftregistry.databinding.ScanResultItemBinding;
import com.elvivik.giftregistry.databinding.TabMyRegistryRowBinding;
import com.elvivik.giftregistry.databinding.VerifyMultipleAddressesListBinding;
import com.elvivik.giftregistry.databinding.VerifySingleAddressRowBinding;
import com.elvivik.giftregistry.databinding.AddToRegistryButtonBindingImpl;
import com.elvivik.giftregistry.databinding.ColorSwatchMoreTextBindingImpl;
import com.elvivik.giftregistry.databinding.EventDetailBindingImpl;
import com.elvivik.giftregistry.databinding.GiftCardBinding;
import com.elvivik.giftregistry.databinding.GiftGuideCtaTitleBinding;
import com.elvivik.giftregistry.databinding.RegistryGuidanceCardDataBinding;
import com.elvivik.giftregistry.databinding.QuantityStepperDataBinding;
import com.elvivik.giftregistry.databinding.SummaryItemDataBinding;
import com.elvivik.giftregistry.databinding.PdpDescriptionOverlayBinding;
import com.elvivik.giftregistry.databinding.PdpDescriptionTitleBinding;
import com.elvivik.giftregistry.databinding.PdpRatingImplBinding;
import com.elvivik.giftregistry.databinding.PdpReviewImplBinding;
import com.elvivik.giftregistry.databinding.PdpSoftBulletsImplBinding;
import com.elvivik.giftregistry.databinding.WarningBannerBinding;
import com.elvivik.giftregistry.databinding.ProductAvailabilityBindingImpl;
import com.elvivik.giftregistry.databinding.QuantitySelectorBindingImpl;
import com.elvivik.giftregistry.databinding.CalendarCardBindingImpl;
import com.elvivik.giftregistry.databinding.VariationDimensionBindingImpl;
import com.elvivik.giftregistry.databinding.HomeErrorCellBindingImpl;
import com.elvivik.giftregistry.databinding.GiftActionCellBinding;
import com.elvivik.giftregistry.databinding.GiftIconCellBinding;
import com.elvivik.giftregistry.databinding.HomeHeaderActionBinding;
import com.elvivik.giftregistry.databinding.LoadingCardBinding;
import com.elvivik.giftregistry.databinding.MilestoneCardBinding;
import com.elvivik.giftregistry.databinding.MostWantedCountCardBinding;
import com.elvivik.giftregistry.databinding.RegistryLoadingBindingImpl;
import com.elvivik.giftregistry.databinding.LoadingScreenBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances keep no state of their own: all three lookup tables are static, so every instance of
 * this mapper shares them and gives the same answers. The four overrides are what a
 * DataBinderMapper caller sees; the four bind methods and the two nested holder classes are
 * private helpers behind them. Adding a layout means touching four places in step: layoutIdLookup,
 * the bind method whose block covers its number, InnerLayoutIdLookup, and, if its binding is built
 * from a View array, the array overload of getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout values and values are dense numbers 1 through 157 that serve as case
     * labels in the bind methods. SparseIntArray.get returns 0 for a key that was never put, which
     * is why the numbering starts at 1 and getDataBinder treats only a value above 0 as known. The
     * capacity of 157 equals the number of puts in the static block below, so filling it needs no
     * growth of the backing arrays.
     */
    private static final SparseIntArray layoutIdLookup = new SparseIntArray(157);

    static {
        // Each number put here must equal the case label that handles the same layout, and the
        // block of 50 it falls in decides which bind method sees it. Renumbering one entry without
        // moving its case makes getDataBinder build another layout's binding, throw on the tag
        // check, or return null. If two R.layout values were ever equal, the later put would
        // overwrite the earlier one and only the later layout would stay reachable.
        layoutIdLookup.put(R.layout.activity_registry_home, 1);
        layoutIdLookup.put(R.layout.activity_registry_loading_pane, 2);
        layoutIdLookup.put(R.layout.activity_single_pane, 3);
        layoutIdLookup.put(R.layout.cell_home_checklist_progress, 4);
        layoutIdLookup.put(R.layout.cell_home_coupon, 5);
        layoutIdLookup.put(R.layout.cell_home_coupon_available, 6);
        layoutIdLookup.put(R.layout.cell_home_error, 7);
        layoutIdLookup.put(R.layout.cell_home_event_details, 8);
        layoutIdLookup.put(R.layout.cell_home_gifts, 9);
        layoutIdLookup.put(R.layout.cell_home_header, 10);
        layoutIdLookup.put(R.layout.cell_home_loading, 11);
        layoutIdLookup.put(R.layout.cell_home_milestone, 12);
        layoutIdLookup.put(R.layout.cell_home_most_wanted_count, 13);
        layoutIdLookup.put(R.layout.cell_home_most_wanted_empty, 14);
        // The numbers are assigned in the same order as the tag strings in InnerLayoutIdLookup,
        // but nothing reads them in order; only each pair of layout value and dense number
        // matters, so an entry can be added anywhere as long as its number and case label agree.
        layoutIdLookup.put(R.layout.cell_home_placeholder, 15);
        layoutIdLookup.put(R.layout.cell_home_quick_tip, 16);
        layoutIdLookup.put(R.layout.cell_home_recently_purchased, 17);
        layoutIdLookup.put(R.layout.cell_home_recently_purchased_item, 18);
        layoutIdLookup.put(R.layout.cell_home_trending, 19);
        layoutIdLookup.put(R.layout.cell_home_visibility_card, 20);
        layoutIdLookup.put(R.layout.cell_home_welcome, 21);
        layoutIdLookup.put(R.layout.dialog_checklist_help, 22);
        layoutIdLookup.put(R.layout.dialog_choose_photo_source, 23);
        layoutIdLookup.put(R.layout.dialog_edit_note, 24);
        layoutIdLookup.put(R.layout.dialog_lens_first_time, 25);
        // This entry and its case share the resource spelling dialog_lens_no_resuts; the R.layout
        // constant, this put, the case 26 tag literal and the InnerLayoutIdLookup key must all use
        // the same spelling or lookups and tag checks stop agreeing.
        layoutIdLookup.put(R.layout.dialog_lens_no_resuts, 26);
        layoutIdLookup.put(R.layout.dialog_most_wanted, 27);
        layoutIdLookup.put(R.layout.dialog_rating, 28);
        layoutIdLookup.put(R.layout.dialog_search_overlay, 29);
        layoutIdLookup.put(R.layout.dialog_select_variation, 30);
        layoutIdLookup.put(R.layout.dialog_single_duplicate_generic_body, 31);
        layoutIdLookup.put(R.layout.dialog_slp_add_variation, 32);
        layoutIdLookup.put(R.layout.dialog_store_search_overlay, 33);
        layoutIdLookup.put(R.layout.dialog_visibility_warning, 34);
        layoutIdLookup.put(R.layout.fragment_add_item_home, 35);
        layoutIdLookup.put(R.layout.fragment_category_listing, 36);
        layoutIdLookup.put(R.layout.fragment_checklist, 37);
        layoutIdLookup.put(R.layout.fragment_choose_registry, 38);
        layoutIdLookup.put(R.layout.fragment_choose_registry_type, 39);
        layoutIdLookup.put(R.layout.fragment_choose_shipping_address, 40);
        layoutIdLookup.put(R.layout.fragment_collection_details, 41);
        layoutIdLookup.put(R.layout.fragment_confirm_registry_details, 42);
        layoutIdLookup.put(R.layout.fragment_create_address, 43);
        layoutIdLookup.put(R.layout.fragment_create_confirmation, 44);
        layoutIdLookup.put(R.layout.fragment_create_name, 45);
        layoutIdLookup.put(R.layout.fragment_crop_photo, 46);
        layoutIdLookup.put(R.layout.fragment_current_address, 47);
        layoutIdLookup.put(R.layout.fragment_custom_category, 48);
        layoutIdLookup.put(R.layout.fragment_edit_external_item, 49);
        // Entry 50 is the last number of the first block, since (50 - 1) / 50 = 0 under integer
        // division, so getDataBinder sends it to bindFirstGroup.
        layoutIdLookup.put(R.layout.fragment_edit_item, 50);
        // Entry 51 opens the second block: (51 - 1) / 50 = 1, so getDataBinder sends this one and
        // every number up to 100 to bindSecondGroup.
        layoutIdLookup.put(R.layout.fragment_edit_registry, 51);
        layoutIdLookup.put(R.layout.fragment_event_details, 52);
        layoutIdLookup.put(R.layout.fragment_facet_selection, 53);
        layoutIdLookup.put(R.layout.fragment_filter_drawer, 54);
        layoutIdLookup.put(R.layout.fragment_filter_overview, 55);
        layoutIdLookup.put(R.layout.fragment_getting_started, 56);
        layoutIdLookup.put(R.layout.fragment_gift_guide, 57);
        layoutIdLookup.put(R.layout.fragment_home, 58);
        layoutIdLookup.put(R.layout.fragment_image_zoom_carousel, 59);
        layoutIdLookup.put(R.layout.fragment_legal_list, 60);
        layoutIdLookup.put(R.layout.fragment_lens, 61);
        layoutIdLookup.put(R.layout.fragment_lens_results, 62);
        layoutIdLookup.put(R.layout.fragment_make_a_return, 63);
        layoutIdLookup.put(R.layout.fragment_my_registry, 64);
        layoutIdLookup.put(R.layout.fragment_offers, 65);
        layoutIdLookup.put(R.layout.fragment_product_details, 66);
        layoutIdLookup.put(R.layout.fragment_registry_item_list, 67);
        layoutIdLookup.put(R.layout.fragment_registry_navigation, 68);
        layoutIdLookup.put(R.layout.fragment_return_barcode, 69);
        layoutIdLookup.put(R.layout.fragment_reviews, 70);
        layoutIdLookup.put(R.layout.fragment_scan, 71);
        layoutIdLookup.put(R.layout.fragment_scan_finish_registry, 72);
        layoutIdLookup.put(R.layout.fragment_scan_results, 73);
        layoutIdLookup.put(R.layout.fragment_search_results, 74);
        layoutIdLookup.put(R.layout.fragment_shipping_address_list, 75);
        layoutIdLookup.put(R.layout.fragment_sort_selection, 76);
        layoutIdLookup.put(R.layout.fragment_store_search_results, 77);
        layoutIdLookup.put(R.layout.fragment_verify_address, 78);
        layoutIdLookup.put(R.layout.fragment_web_view, 79);
        layoutIdLookup.put(R.layout.fragment_welcome, 80);
        layoutIdLookup.put(R.layout.frame_co_registrant_detail, 81);
        layoutIdLookup.put(R.layout.frame_date_detail, 82);
        layoutIdLookup.put(R.layout.frame_event_location, 83);
        layoutIdLookup.put(R.layout.frame_registrant_detail, 84);
        layoutIdLookup.put(R.layout.frame_registry_name, 85);
        layoutIdLookup.put(R.layout.frame_school_name, 86);
        layoutIdLookup.put(R.layout.include_create_flow_toolbar, 87);
        layoutIdLookup.put(R.layout.item_address_row, 88);
        layoutIdLookup.put(R.layout.item_address_suggestion_row, 89);
        layoutIdLookup.put(R.layout.item_category_cell, 90);
        layoutIdLookup.put(R.layout.item_category_detail_cell, 91);
        layoutIdLookup.put(R.layout.item_category_detail_row, 92);
        layoutIdLookup.put(R.layout.item_category_header_row, 93);
        layoutIdLookup.put(R.layout.item_checklist, 94);
        layoutIdLookup.put(R.layout.item_checklist_header_row, 95);
        layoutIdLookup.put(R.layout.item_choose_registry_create_new, 96);
        layoutIdLookup.put(R.layout.item_choose_registry_header, 97);
        layoutIdLookup.put(R.layout.item_choose_registry_row, 98);
        layoutIdLookup.put(R.layout.item_choose_registry_type_header, 99);
        // Entry 100 still belongs to the second block, because (100 - 1) / 50 = 99 / 50 = 1; the
        // next number is the first one routed to bindThirdGroup.
        layoutIdLookup.put(R.layout.item_clear_search_history, 100);
        // (101 - 1) / 50 = 2, so from here through 150 the dense numbers are routed to
        // bindThirdGroup.
        layoutIdLookup.put(R.layout.item_clp_item_count_row, 101);
        layoutIdLookup.put(R.layout.item_clp_item_header_row, 102);
        layoutIdLookup.put(R.layout.item_error_row, 103);
        layoutIdLookup.put(R.layout.item_facet, 104);
        layoutIdLookup.put(R.layout.item_facet_radio, 105);
        layoutIdLookup.put(R.layout.item_facet_rating, 106);
        layoutIdLookup.put(R.layout.item_filter_group, 107);
        layoutIdLookup.put(R.layout.item_image_carousel_thumbnail, 108);
        layoutIdLookup.put(R.layout.item_lens_header_row, 109);
        layoutIdLookup.put(R.layout.item_lens_result_count_row, 110);
        layoutIdLookup.put(R.layout.item_loading_row, 111);
        layoutIdLookup.put(R.layout.item_pdp_color_variation_cell, 112);
        layoutIdLookup.put(R.layout.item_pdp_review_row, 113);
        layoutIdLookup.put(R.layout.item_pdp_variation_cell, 114);
        layoutIdLookup.put(R.layout.item_product_row, 115);
        layoutIdLookup.put(R.layout.item_registry_honeyfund_row, 116);
        layoutIdLookup.put(R.layout.item_registry_item_row, 117);
        layoutIdLookup.put(R.layout.item_registry_type, 118);
        layoutIdLookup.put(R.layout.item_registry_type_no_click, 119);
        layoutIdLookup.put(R.layout.item_result_count_row, 120);
        layoutIdLookup.put(R.layout.item_return_barcode, 121);
        layoutIdLookup.put(R.layout.item_return_barcode_category_row, 122);
        layoutIdLookup.put(R.layout.item_return_barcode_details, 123);
        layoutIdLookup.put(R.layout.item_return_none_available, 124);
        layoutIdLookup.put(R.layout.item_review, 125);
        layoutIdLookup.put(R.layout.item_search_suggestion, 126);
        layoutIdLookup.put(R.layout.item_sort_option, 127);
        layoutIdLookup.put(R.layout.item_store_city_suggestion_row, 128);
        layoutIdLookup.put(R.layout.item_store_info_row, 129);
        layoutIdLookup.put(R.layout.item_trending_product, 130);
        layoutIdLookup.put(R.layout.lens_dialog_item, 131);
        layoutIdLookup.put(R.layout.loading, 132);
        layoutIdLookup.put(R.layout.opaque_loading, 133);
        layoutIdLookup.put(R.layout.return_barcode_header, 134);
        layoutIdLookup.put(R.layout.scan_results_instructions, 135);
        layoutIdLookup.put(R.layout.scan_results_not_found, 136);
        layoutIdLookup.put(R.layout.scan_results_product, 137);
        layoutIdLookup.put(R.layout.tab_my_registry, 138);
        layoutIdLookup.put(R.layout.verify_multiple_addresses, 139);
        layoutIdLookup.put(R.layout.verify_single_address, 140);
        layoutIdLookup.put(R.layout.view_add_to_registry_button, 141);
        layoutIdLookup.put(R.layout.view_color_swatch_more_text, 142);
        layoutIdLookup.put(R.layout.view_event_detail, 143);
        layoutIdLookup.put(R.layout.view_gift_guide_card, 144);
        layoutIdLookup.put(R.layout.view_gift_guide_cta, 145);
        layoutIdLookup.put(R.layout.view_gift_guide_registry_guidance_card, 146);
        layoutIdLookup.put(R.layout.view_horizontal_quantity_stepper, 147);
        layoutIdLookup.put(R.layout.view_load_error, 148);
        layoutIdLookup.put(R.layout.view_notes, 149);
        layoutIdLookup.put(R.layout.view_pdp_description, 150);
        // 151 gives (151 - 1) / 50 = 3, routing this and the remaining six entries to
        // bindFourthGroup. 151, 153 and 155 are also the only numbers that the View-array overload
        // of getDataBinder handles.
        layoutIdLookup.put(R.layout.view_pdp_rating, 151);
        layoutIdLookup.put(R.layout.view_pdp_review, 152);
        layoutIdLookup.put(R.layout.view_pdp_soft_bullets, 153);
        layoutIdLookup.put(R.layout.view_pdp_warning, 154);
        layoutIdLookup.put(R.layout.view_product_availability, 155);
        layoutIdLookup.put(R.layout.view_quantity_selector, 156);
        // 157 is the highest number in the table. A new layout given 158 would still yield (158 -
        // 1) / 50 = 3 and reach bindFourthGroup, where it needs its own case; a number of 201 or
        // more would yield 4, hit the empty default in getDataBinder and make it return null.
        layoutIdLookup.put(R.layout.view_variation_dimension, 157);
    }

    /**
     * Handles dense numbers 1 to 50, as chosen by getDataBinder. Each case accepts only the exact
     * tag string of its layout's root view: String.equals returns false for a tag that is not a
     * String or differs by any character, and the case then throws IllegalArgumentException naming
     * the layout and the received tag. A number outside 1 to 50 reaches the default and yields
     * null instead of an exception.
     */
    private final ViewDataBinding bindFirstGroup(DataBindingComponent dataBindingComponent, View view, int localizedLayoutId, Object tag) {
        // The int named sparseIntArray holds the dense number from layoutIdLookup, not a resource
        // id, so the case labels below are the small numbers 1 to 50 rather than R.layout values.
        int sparseIntArray = localizedLayoutId;
        switch (sparseIntArray) {
            // The binding class for each case is fixed only here and need not share a name with
            // its layout: activity_registry_home, for instance, is bound by
            // RegistryLoadingBindingImpl. Go by the case number, not the class name, when changing
            // which binding a layout gets.
            case 1: // layout/activity_registry_home_0
                // The literal is the receiver of equals, so the call works for a tag of any type;
                // getDataBinder has already rejected a null tag before this method runs, and the
                // new binding receives the component and the root view unchanged.
                if ("layout/activity_registry_home_0".equals(tag)) {
                    return new RegistryLoadingBindingImpl(dataBindingComponent, view);
                }
                // Reached only when the dense number matched but the view's tag is anything other
                // than this exact string, including a non-String object; the message prints the
                // received tag through string concatenation, which uses its toString.
                throw new IllegalArgumentException("The tag for activity_registry_home is invalid. Received: " + tag);
            // Every case repeats the same three steps: compare the tag, return a new binding,
            // otherwise throw. Each call returns a fresh object, so two calls for the same view
            // build two separate bindings.
            case 2: // layout/activity_registry_loading_pane_0
                if ("layout/activity_registry_loading_pane_0".equals(tag)) {
                    return new LoadingScreenBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_registry_loading_pane is invalid. Received: " + tag);
            case 3: // layout/activity_single_pane_0
                if ("layout/activity_single_pane_0".equals(tag)) {
                    return new ContainerBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_single_pane is invalid. Received: " + tag);
            case 4: // layout/cell_home_checklist_progress_0
                if ("layout/cell_home_checklist_progress_0".equals(tag)) {
                    return new FeedCardBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for cell_home_checklist_progress is invalid. Received: " + tag);
            case 5: // layout/cell_home_coupon_0
                if ("layout/cell_home_coupon_0".equals(tag)) {
                    // Another case where layout and class names differ: cell_home_coupon is bound
                    // by CalendarCardBindingImpl, while cell_home_coupon_available at 6 is bound
                    // by HomeCardBinding.
                    return new CalendarCardBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for cell_home_coupon is invalid. Received: " + tag);
            case 6: // layout/cell_home_coupon_available_0
                if ("layout/cell_home_coupon_available_0".equals(tag)) {
                    return new HomeCardBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for cell_home_coupon_available is invalid. Received: " + tag);
            case 7: // layout/cell_home_error_0
                if ("layout/cell_home_error_0".equals(tag)) {
                    return new HomeErrorCellBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for cell_home_error is invalid. Received: " + tag);
            case 8: // layout/cell_home_event_details_0
                if ("layout/cell_home_event_details_0".equals(tag)) {
                    return new GiftActionCellBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for cell_home_event_details is invalid. Received: " + tag);
            case 9: // layout/cell_home_gifts_0
                if ("layout/cell_home_gifts_0".equals(tag)) {
                    return new GiftIconCellBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for cell_home_gifts is invalid. Received: " + tag);
            case 10: // layout/cell_home_header_0
                if ("layout/cell_home_header_0".equals(tag)) {
                    return new HomeHeaderActionBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for cell_home_header is invalid. Received: " + tag);
            case 11: // layout/cell_home_loading_0
                if ("layout/cell_home_loading_0".equals(tag)) {
                    return new LoadingCardBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for cell_home_loading is invalid. Received: " + tag);
            case 12: // layout/cell_home_milestone_0
                if ("layout/cell_home_milestone_0".equals(tag)) {
                    return new MilestoneCardBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for cell_home_milestone is invalid. Received: " + tag);
            case 13: // layout/cell_home_most_wanted_count_0
                if ("layout/cell_home_most_wanted_count_0".equals(tag)) {
                    return new MostWantedCountCardBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for cell_home_most_wanted_count is invalid. Received: " + tag);
            case 14: // layout/cell_home_most_wanted_empty_0
                if ("layout/cell_home_most_wanted_empty_0".equals(tag)) {
                    // Cases 14 to 21 use classes whose names track their layout names, unlike
                    // several of the cell_home cases above; the tag check and construction work
                    // the same either way.
                    return new CellHomeMostWantedEmptyBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for cell_home_most_wanted_empty is invalid. Received: " + tag);
            case 15: // layout/cell_home_placeholder_0
                if ("layout/cell_home_placeholder_0".equals(tag)) {
                    return new CellHomePlaceholderBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for cell_home_placeholder is invalid. Received: " + tag);
            case 16: // layout/cell_home_quick_tip_0
                if ("layout/cell_home_quick_tip_0".equals(tag)) {
                    return new CellHomeQuickTipBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for cell_home_quick_tip is invalid. Received: " + tag);
            case 17: // layout/cell_home_recently_purchased_0
                if ("layout/cell_home_recently_purchased_0".equals(tag)) {
                    return new CellHomeRecentlyPurchasedBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for cell_home_recently_purchased is invalid. Received: " + tag);
            case 18: // layout/cell_home_recently_purchased_item_0
                if ("layout/cell_home_recently_purchased_item_0".equals(tag)) {
                    // cell_home_recently_purchased_item is bound by CellHomeFeedItemBindingImpl, a
                    // different class from the CellHomeRecentlyPurchasedBindingImpl used at case
                    // 17; the two layouts are not interchangeable here.
                    return new CellHomeFeedItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for cell_home_recently_purchased_item is invalid. Received: " + tag);
            case 19: // layout/cell_home_trending_0
                if ("layout/cell_home_trending_0".equals(tag)) {
                    return new CellHomeTrendingBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for cell_home_trending is invalid. Received: " + tag);
            case 20: // layout/cell_home_visibility_card_0
                if ("layout/cell_home_visibility_card_0".equals(tag)) {
                    return new CellHomeVisibilityCardBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for cell_home_visibility_card is invalid. Received: " + tag);
            case 21: // layout/cell_home_welcome_0
                if ("layout/cell_home_welcome_0".equals(tag)) {
                    return new CellHomeWelcomeBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for cell_home_welcome is invalid. Received: " + tag);
            case 22: // layout/dialog_checklist_help_0
                if ("layout/dialog_checklist_help_0".equals(tag)) {
                    return new DialogChecklistHelpBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_checklist_help is invalid. Received: " + tag);
            case 23: // layout/dialog_choose_photo_source_0
                if ("layout/dialog_choose_photo_source_0".equals(tag)) {
                    return new DialogChoosePhotoSourceBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_choose_photo_source is invalid. Received: " + tag);
            case 24: // layout/dialog_edit_note_0
                if ("layout/dialog_edit_note_0".equals(tag)) {
                    return new EditItemNoteDialogBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_edit_note is invalid. Received: " + tag);
            case 25: // layout/dialog_lens_first_time_0
                if ("layout/dialog_lens_first_time_0".equals(tag)) {
                    return new LensFirstTimeBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_lens_first_time is invalid. Received: " + tag);
            // The tag literal keeps the resource spelling dialog_lens_no_resuts, matching
            // layoutIdLookup and InnerLayoutIdLookup; changing the spelling in one of these places
            // alone would make this comparison fail and the case throw.
            case 26: // layout/dialog_lens_no_resuts_0
                if ("layout/dialog_lens_no_resuts_0".equals(tag)) {
                    return new LensNoResultsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_lens_no_resuts is invalid. Received: " + tag);
            case 27: // layout/dialog_most_wanted_0
                if ("layout/dialog_most_wanted_0".equals(tag)) {
                    return new MostWantedDialogBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_most_wanted is invalid. Received: " + tag);
            case 28: // layout/dialog_rating_0
                if ("layout/dialog_rating_0".equals(tag)) {
                    // dialog_rating is bound by RatingHeaderBinding; the class name alone does not
                    // reveal which layout it belongs to, so find its use through this case.
                    return new RatingHeaderBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_rating is invalid. Received: " + tag);
            case 29: // layout/dialog_search_overlay_0
                if ("layout/dialog_search_overlay_0".equals(tag)) {
                    return new SearchOverlayDialogBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_search_overlay is invalid. Received: " + tag);
            case 30: // layout/dialog_select_variation_0
                if ("layout/dialog_select_variation_0".equals(tag)) {
                    return new SelectVariationContentBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_select_variation is invalid. Received: " + tag);
            case 31: // layout/dialog_single_duplicate_generic_body_0
                if ("layout/dialog_single_duplicate_generic_body_0".equals(tag)) {
                    return new FoundGenericSingleBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_single_duplicate_generic_body is invalid. Received: " + tag);
            case 32: // layout/dialog_slp_add_variation_0
                if ("layout/dialog_slp_add_variation_0".equals(tag)) {
                    return new AddVariationDialogBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_slp_add_variation is invalid. Received: " + tag);
            case 33: // layout/dialog_store_search_overlay_0
                if ("layout/dialog_store_search_overlay_0".equals(tag)) {
                    return new StoreSearchOverlayBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_store_search_overlay is invalid. Received: " + tag);
            case 34: // layout/dialog_visibility_warning_0
                if ("layout/dialog_visibility_warning_0".equals(tag)) {
                    return new VisibilityWarningDialogBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_visibility_warning is invalid. Received: " + tag);
            case 35: // layout/fragment_add_item_home_0
                if ("layout/fragment_add_item_home_0".equals(tag)) {
                    // fragment_add_item_home is bound by LoadingFrameBinding; as elsewhere, the
                    // class is tied to the layout only by this case and its dense number 35.
                    return new LoadingFrameBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_item_home is invalid. Received: " + tag);
            case 36: // layout/fragment_category_listing_0
                if ("layout/fragment_category_listing_0".equals(tag)) {
                    return new CategoryListingBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_category_listing is invalid. Received: " + tag);
            case 37: // layout/fragment_checklist_0
                if ("layout/fragment_checklist_0".equals(tag)) {
                    return new ChecklistBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_checklist is invalid. Received: " + tag);
            case 38: // layout/fragment_choose_registry_0
                if ("layout/fragment_choose_registry_0".equals(tag)) {
                    return new ChooseRegistryBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_choose_registry is invalid. Received: " + tag);
            case 39: // layout/fragment_choose_registry_type_0
                if ("layout/fragment_choose_registry_type_0".equals(tag)) {
                    return new RegistryTypeBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_choose_registry_type is invalid. Received: " + tag);
            case 40: // layout/fragment_choose_shipping_address_0
                if ("layout/fragment_choose_shipping_address_0".equals(tag)) {
                    return new ShippingAddressBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_choose_shipping_address is invalid. Received: " + tag);
            case 41: // layout/fragment_collection_details_0
                if ("layout/fragment_collection_details_0".equals(tag)) {
                    return new CollectionDetailsLoadingBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_collection_details is invalid. Received: " + tag);
            case 42: // layout/fragment_confirm_registry_details_0
                if ("layout/fragment_confirm_registry_details_0".equals(tag)) {
                    // ConfirmRegistryDetailsBinding2 is the class for
                    // fragment_confirm_registry_details; the numeric suffix is part of the class
                    // name, so edits must use the suffixed class and not a similarly named one.
                    return new ConfirmRegistryDetailsBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_confirm_registry_details is invalid. Received: " + tag);
            case 43: // layout/fragment_create_address_0
                if ("layout/fragment_create_address_0".equals(tag)) {
                    return new ShippingAddressCreateBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_create_address is invalid. Received: " + tag);
            case 44: // layout/fragment_create_confirmation_0
                if ("layout/fragment_create_confirmation_0".equals(tag)) {
                    return new CreateReadyBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_create_confirmation is invalid. Received: " + tag);
            case 45: // layout/fragment_create_name_0
                if ("layout/fragment_create_name_0".equals(tag)) {
                    // CreateNameBinding2 here, like ConfirmRegistryDetailsBinding2 at 42, carries
                    // a numeric suffix that is part of its name; fragment_create_name is bound by
                    // this exact class.
                    return new CreateNameBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_create_name is invalid. Received: " + tag);
            case 46: // layout/fragment_crop_photo_0
                if ("layout/fragment_crop_photo_0".equals(tag)) {
                    return new CropPhotoBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_crop_photo is invalid. Received: " + tag);
            case 47: // layout/fragment_current_address_0
                if ("layout/fragment_current_address_0".equals(tag)) {
                    return new CurrentAddressBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_current_address is invalid. Received: " + tag);
            case 48: // layout/fragment_custom_category_0
                if ("layout/fragment_custom_category_0".equals(tag)) {
                    return new AddItemsBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_custom_category is invalid. Received: " + tag);
            case 49: // layout/fragment_edit_external_item_0
                if ("layout/fragment_edit_external_item_0".equals(tag)) {
                    return new EditRegistryItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_external_item is invalid. Received: " + tag);
            // Last case of the first block; 50 is the highest n with (n - 1) / 50 = 0, so a layout
            // numbered 51 must be handled in bindSecondGroup instead of being added here.
            case 50: // layout/fragment_edit_item_0
                if ("layout/fragment_edit_item_0".equals(tag)) {
                    return new FragmentEditItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_item is invalid. Received: " + tag);
            // Reached for numbers outside 1 to 50. getDataBinder never sends those here, so the
            // null matters only if another caller passes a number from another block.
            default:
                return null;
        }
    }

    /**
     * Same pattern for dense numbers 51 to 100, which getDataBinder routes here when (n - 1) / 50
     * equals 1. Each case returns a new binding built from the component and the root view, or
     * throws IllegalArgumentException on a tag mismatch; any other number returns null from the
     * default.
     */
    private final ViewDataBinding bindSecondGroup(DataBindingComponent dataBindingComponent, View view, int localizedLayoutId, Object tag) {
        int sparseIntArray = localizedLayoutId;
        switch (sparseIntArray) {
            // Numbers continue from bindFirstGroup without a gap; each label must equal the value
            // put for the same layout in layoutIdLookup, here 51 for fragment_edit_registry.
            case 51: // layout/fragment_edit_registry_0
                if ("layout/fragment_edit_registry_0".equals(tag)) {
                    return new EditRegistryBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_registry is invalid. Received: " + tag);
            case 52: // layout/fragment_event_details_0
                if ("layout/fragment_event_details_0".equals(tag)) {
                    return new FragmentEventDetailsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_event_details is invalid. Received: " + tag);
            case 53: // layout/fragment_facet_selection_0
                if ("layout/fragment_facet_selection_0".equals(tag)) {
                    return new FacetSelectionBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_facet_selection is invalid. Received: " + tag);
            case 54: // layout/fragment_filter_drawer_0
                if ("layout/fragment_filter_drawer_0".equals(tag)) {
                    return new FilterDrawerBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_filter_drawer is invalid. Received: " + tag);
            case 55: // layout/fragment_filter_overview_0
                if ("layout/fragment_filter_overview_0".equals(tag)) {
                    return new FilterOverviewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_filter_overview is invalid. Received: " + tag);
            case 56: // layout/fragment_getting_started_0
                if ("layout/fragment_getting_started_0".equals(tag)) {
                    // fragment_getting_started is bound by CreateFlowFragmentBindingImpl; the
                    // layout and class names share no word, so only this case links them.
                    return new CreateFlowFragmentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_getting_started is invalid. Received: " + tag);
            case 57: // layout/fragment_gift_guide_0
                if ("layout/fragment_gift_guide_0".equals(tag)) {
                    return new GiftGuideBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_gift_guide is invalid. Received: " + tag);
            case 58: // layout/fragment_home_0
                if ("layout/fragment_home_0".equals(tag)) {
                    return new HomeBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            case 59: // layout/fragment_image_zoom_carousel_0
                if ("layout/fragment_image_zoom_carousel_0".equals(tag)) {
                    return new ImageZoomCarouselBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_image_zoom_carousel is invalid. Received: " + tag);
            case 60: // layout/fragment_legal_list_0
                if ("layout/fragment_legal_list_0".equals(tag)) {
                    // LegalListBinding2 is the class for fragment_legal_list; the suffix is part
                    // of the class name and there is no case in this mapper that builds an
                    // unsuffixed variant.
                    return new LegalListBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_legal_list is invalid. Received: " + tag);
            case 61: // layout/fragment_lens_0
                if ("layout/fragment_lens_0".equals(tag)) {
                    return new LensFragmentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_lens is invalid. Received: " + tag);
            case 62: // layout/fragment_lens_results_0
                if ("layout/fragment_lens_results_0".equals(tag)) {
                    return new LensResultsFragmentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_lens_results is invalid. Received: " + tag);
            case 63: // layout/fragment_make_a_return_0
                if ("layout/fragment_make_a_return_0".equals(tag)) {
                    return new MakeReturnFragmentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_make_a_return is invalid. Received: " + tag);
            case 64: // layout/fragment_my_registry_0
                if ("layout/fragment_my_registry_0".equals(tag)) {
                    return new MyRegistryBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_registry is invalid. Received: " + tag);
            case 65: // layout/fragment_offers_0
                if ("layout/fragment_offers_0".equals(tag)) {
                    return new OfferDetailsBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_offers is invalid. Received: " + tag);
            case 66: // layout/fragment_product_details_0
                if ("layout/fragment_product_details_0".equals(tag)) {
                    return new ProductDetailBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_product_details is invalid. Received: " + tag);
            case 67: // layout/fragment_registry_item_list_0
                if ("layout/fragment_registry_item_list_0".equals(tag)) {
                    return new FragmentRegistryItemListBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_registry_item_list is invalid. Received: " + tag);
            case 68: // layout/fragment_registry_navigation_0
                if ("layout/fragment_registry_navigation_0".equals(tag)) {
                    return new FragmentNavigationBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_registry_navigation is invalid. Received: " + tag);
            case 69: // layout/fragment_return_barcode_0
                if ("layout/fragment_return_barcode_0".equals(tag)) {
                    return new FragmentReturnBarcodeBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_return_barcode is invalid. Received: " + tag);
            case 70: // layout/fragment_reviews_0
                if ("layout/fragment_reviews_0".equals(tag)) {
                    return new FragmentReviewsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_reviews is invalid. Received: " + tag);
            case 71: // layout/fragment_scan_0
                if ("layout/fragment_scan_0".equals(tag)) {
                    return new FragmentScanBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_scan is invalid. Received: " + tag);
            case 72: // layout/fragment_scan_finish_registry_0
                if ("layout/fragment_scan_finish_registry_0".equals(tag)) {
                    // fragment_scan at 71, fragment_scan_finish_registry at 72 and
                    // fragment_scan_results at 73 each get their own class; their tag literals
                    // differ only after the common prefix, and equals compares the whole string.
                    return new FragmentScanFinishRegistryBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_scan_finish_registry is invalid. Received: " + tag);
            case 73: // layout/fragment_scan_results_0
                if ("layout/fragment_scan_results_0".equals(tag)) {
                    return new ScanResultsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_scan_results is invalid. Received: " + tag);
            case 74: // layout/fragment_search_results_0
                if ("layout/fragment_search_results_0".equals(tag)) {
                    return new SearchResultsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_results is invalid. Received: " + tag);
            case 75: // layout/fragment_shipping_address_list_0
                if ("layout/fragment_shipping_address_list_0".equals(tag)) {
                    return new ShippingAddressListBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_shipping_address_list is invalid. Received: " + tag);
            case 76: // layout/fragment_sort_selection_0
                if ("layout/fragment_sort_selection_0".equals(tag)) {
                    return new SortOptionsBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sort_selection is invalid. Received: " + tag);
            case 77: // layout/fragment_store_search_results_0
                if ("layout/fragment_store_search_results_0".equals(tag)) {
                    return new StoreSearchBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_store_search_results is invalid. Received: " + tag);
            case 78: // layout/fragment_verify_address_0
                if ("layout/fragment_verify_address_0".equals(tag)) {
                    // fragment_verify_address is bound by VerifyAddressBinding, while
                    // item_address_suggestion_row at 89 uses VerifyAddressBinding2; check the case
                    // number before editing either class.
                    return new VerifyAddressBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_verify_address is invalid. Received: " + tag);
            case 79: // layout/fragment_web_view_0
                if ("layout/fragment_web_view_0".equals(tag)) {
                    return new WebViewBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
            case 80: // layout/fragment_welcome_0
                if ("layout/fragment_welcome_0".equals(tag)) {
                    return new WelcomeBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
            case 81: // layout/frame_co_registrant_detail_0
                if ("layout/frame_co_registrant_detail_0".equals(tag)) {
                    return new CoRegistrantDetailBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for frame_co_registrant_detail is invalid. Received: " + tag);
            case 82: // layout/frame_date_detail_0
                if ("layout/frame_date_detail_0".equals(tag)) {
                    return new DateDetailBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for frame_date_detail is invalid. Received: " + tag);
            case 83: // layout/frame_event_location_0
                if ("layout/frame_event_location_0".equals(tag)) {
                    return new EventLocationBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for frame_event_location is invalid. Received: " + tag);
            case 84: // layout/frame_registrant_detail_0
                if ("layout/frame_registrant_detail_0".equals(tag)) {
                    return new RegistrantDetailBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for frame_registrant_detail is invalid. Received: " + tag);
            case 85: // layout/frame_registry_name_0
                if ("layout/frame_registry_name_0".equals(tag)) {
                    return new RegistryNameBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for frame_registry_name is invalid. Received: " + tag);
            case 86: // layout/frame_school_name_0
                if ("layout/frame_school_name_0".equals(tag)) {
                    // frame_school_name is bound by DetailFormBinding, whereas the other frame_
                    // layouts at 81 to 85 use classes named after their frames.
                    return new DetailFormBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for frame_school_name is invalid. Received: " + tag);
            case 87: // layout/include_create_flow_toolbar_0
                if ("layout/include_create_flow_toolbar_0".equals(tag)) {
                    // include_create_flow_toolbar is bound by CreateBinding; the tag must still be
                    // the full string below, even though the layout name starts with include_.
                    return new CreateBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for include_create_flow_toolbar is invalid. Received: " + tag);
            case 88: // layout/item_address_row_0
                if ("layout/item_address_row_0".equals(tag)) {
                    return new AddressItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_address_row is invalid. Received: " + tag);
            case 89: // layout/item_address_suggestion_row_0
                if ("layout/item_address_suggestion_row_0".equals(tag)) {
                    // This row layout shares the VerifyAddress prefix with case 78 but uses the
                    // distinct class VerifyAddressBinding2.
                    return new VerifyAddressBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_address_suggestion_row is invalid. Received: " + tag);
            case 90: // layout/item_category_cell_0
                if ("layout/item_category_cell_0".equals(tag)) {
                    return new AddItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_category_cell is invalid. Received: " + tag);
            case 91: // layout/item_category_detail_cell_0
                if ("layout/item_category_detail_cell_0".equals(tag)) {
                    return new AddItemContainerBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_category_detail_cell is invalid. Received: " + tag);
            case 92: // layout/item_category_detail_row_0
                if ("layout/item_category_detail_row_0".equals(tag)) {
                    return new AddItemBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_category_detail_row is invalid. Received: " + tag);
            case 93: // layout/item_category_header_row_0
                if ("layout/item_category_header_row_0".equals(tag)) {
                    return new ItemTitleBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_category_header_row is invalid. Received: " + tag);
            case 94: // layout/item_checklist_0
                if ("layout/item_checklist_0".equals(tag)) {
                    return new ChecklistItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_checklist is invalid. Received: " + tag);
            case 95: // layout/item_checklist_header_row_0
                if ("layout/item_checklist_header_row_0".equals(tag)) {
                    return new CollapseHeaderBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_checklist_header_row is invalid. Received: " + tag);
            case 96: // layout/item_choose_registry_create_new_0
                if ("layout/item_choose_registry_create_new_0".equals(tag)) {
                    return new ClickTextBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_choose_registry_create_new is invalid. Received: " + tag);
            case 97: // layout/item_choose_registry_header_0
                if ("layout/item_choose_registry_header_0".equals(tag)) {
                    return new ItemRowBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_choose_registry_header is invalid. Received: " + tag);
            case 98: // layout/item_choose_registry_row_0
                if ("layout/item_choose_registry_row_0".equals(tag)) {
                    // item_choose_registry_row uses ChooseRegistryBinding2, while
                    // fragment_choose_registry at 38 uses ChooseRegistryBindingImpl; the two
                    // classes serve two different layouts.
                    return new ChooseRegistryBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_choose_registry_row is invalid. Received: " + tag);
            case 99: // layout/item_choose_registry_type_header_0
                if ("layout/item_choose_registry_type_header_0".equals(tag)) {
                    return new TextRowBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_choose_registry_type_header is invalid. Received: " + tag);
            // Upper end of the second block: (100 - 1) / 50 = 1, so this case stays here and 101
            // moves to bindThirdGroup.
            case 100: // layout/item_clear_search_history_0
                if ("layout/item_clear_search_history_0".equals(tag)) {
                    return new IconTextBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_clear_search_history is invalid. Received: " + tag);
            // Only numbers outside 51 to 100 reach this default, and getDataBinder's block switch
            // never passes such a number to this method.
            default:
                return null;
        }
    }

    /**
     * Same pattern for dense numbers 101 to 150, reached when (n - 1) / 50 equals 2. A matching
     * tag returns a new binding; a wrong tag throws IllegalArgumentException with the received
     * value; any other number returns null.
     */
    private final ViewDataBinding bindThirdGroup(DataBindingComponent dataBindingComponent, View view, int localizedLayoutId, Object tag) {
        int sparseIntArray = localizedLayoutId;
        switch (sparseIntArray) {
            // First case of the third block; 101 must also be the value layoutIdLookup holds for
            // item_clp_item_count_row, or this case is never reached for that layout.
            case 101: // layout/item_clp_item_count_row_0
                if ("layout/item_clp_item_count_row_0".equals(tag)) {
                    return new SingleTextRowBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_clp_item_count_row is invalid. Received: " + tag);
            case 102: // layout/item_clp_item_header_row_0
                if ("layout/item_clp_item_header_row_0".equals(tag)) {
                    return new ItemDetailBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_clp_item_header_row is invalid. Received: " + tag);
            case 103: // layout/item_error_row_0
                if ("layout/item_error_row_0".equals(tag)) {
                    return new ButtonActionBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_error_row is invalid. Received: " + tag);
            case 104: // layout/item_facet_0
                if ("layout/item_facet_0".equals(tag)) {
                    // item_facet at 104, item_facet_radio at 105 and item_facet_rating at 106 are
                    // bound by FacetCheckBinding, FacetItemBinding and FacetRatingBinding
                    // respectively; the class names do not all follow the layout names.
                    return new FacetCheckBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_facet is invalid. Received: " + tag);
            case 105: // layout/item_facet_radio_0
                if ("layout/item_facet_radio_0".equals(tag)) {
                    return new FacetItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_facet_radio is invalid. Received: " + tag);
            case 106: // layout/item_facet_rating_0
                if ("layout/item_facet_rating_0".equals(tag)) {
                    return new FacetRatingBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_facet_rating is invalid. Received: " + tag);
            case 107: // layout/item_filter_group_0
                if ("layout/item_filter_group_0".equals(tag)) {
                    return new OverviewItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_filter_group is invalid. Received: " + tag);
            case 108: // layout/item_image_carousel_thumbnail_0
                if ("layout/item_image_carousel_thumbnail_0".equals(tag)) {
                    return new ImageBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_image_carousel_thumbnail is invalid. Received: " + tag);
            case 109: // layout/item_lens_header_row_0
                if ("layout/item_lens_header_row_0".equals(tag)) {
                    return new TextPairBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_lens_header_row is invalid. Received: " + tag);
            case 110: // layout/item_lens_result_count_row_0
                if ("layout/item_lens_result_count_row_0".equals(tag)) {
                    return new TitleBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_lens_result_count_row is invalid. Received: " + tag);
            case 111: // layout/item_loading_row_0
                if ("layout/item_loading_row_0".equals(tag)) {
                    return new LoadingRowBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_loading_row is invalid. Received: " + tag);
            case 112: // layout/item_pdp_color_variation_cell_0
                if ("layout/item_pdp_color_variation_cell_0".equals(tag)) {
                    return new VariationCardBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_pdp_color_variation_cell is invalid. Received: " + tag);
            case 113: // layout/item_pdp_review_row_0
                if ("layout/item_pdp_review_row_0".equals(tag)) {
                    return new ProductReviewItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_pdp_review_row is invalid. Received: " + tag);
            case 114: // layout/item_pdp_variation_cell_0
                if ("layout/item_pdp_variation_cell_0".equals(tag)) {
                    return new VariationItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_pdp_variation_cell is invalid. Received: " + tag);
            case 115: // layout/item_product_row_0
                if ("layout/item_product_row_0".equals(tag)) {
                    return new SearchResultItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_product_row is invalid. Received: " + tag);
            case 116: // layout/item_registry_honeyfund_row_0
                if ("layout/item_registry_honeyfund_row_0".equals(tag)) {
                    // item_registry_honeyfund_row is bound by RegistryListItemBinding, a class
                    // distinct from RegistryItemBindingImpl at the next case.
                    return new RegistryListItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_registry_honeyfund_row is invalid. Received: " + tag);
            case 117: // layout/item_registry_item_row_0
                if ("layout/item_registry_item_row_0".equals(tag)) {
                    // RegistryItemBindingImpl here, RegistryItemBinding3 at 130 and
                    // RegistryItemBinding4 at 135 are three separate classes for three separate
                    // layouts; their near-identical names do not make them interchangeable.
                    return new RegistryItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_registry_item_row is invalid. Received: " + tag);
            case 118: // layout/item_registry_type_0
                if ("layout/item_registry_type_0".equals(tag)) {
                    return new RegistryTypeItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_registry_type is invalid. Received: " + tag);
            case 119: // layout/item_registry_type_no_click_0
                if ("layout/item_registry_type_no_click_0".equals(tag)) {
                    return new RegistryTypeSelectBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_registry_type_no_click is invalid. Received: " + tag);
            case 120: // layout/item_result_count_row_0
                if ("layout/item_result_count_row_0".equals(tag)) {
                    return new SearchResultBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_result_count_row is invalid. Received: " + tag);
            case 121: // layout/item_return_barcode_0
                if ("layout/item_return_barcode_0".equals(tag)) {
                    // item_return_barcode uses ReturnItemBindingImpl and
                    // item_return_barcode_category_row at 122 uses ReturnItemBindingImpl2; the
                    // trailing digit is the only difference in their names.
                    return new ReturnItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_return_barcode is invalid. Received: " + tag);
            case 122: // layout/item_return_barcode_category_row_0
                if ("layout/item_return_barcode_category_row_0".equals(tag)) {
                    return new ReturnItemBindingImpl2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_return_barcode_category_row is invalid. Received: " + tag);
            case 123: // layout/item_return_barcode_details_0
                if ("layout/item_return_barcode_details_0".equals(tag)) {
                    return new ReturnDetailBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_return_barcode_details is invalid. Received: " + tag);
            case 124: // layout/item_return_none_available_0
                if ("layout/item_return_none_available_0".equals(tag)) {
                    return new ProductCardBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_return_none_available is invalid. Received: " + tag);
            case 125: // layout/item_review_0
                if ("layout/item_review_0".equals(tag)) {
                    return new ReviewSummaryBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_review is invalid. Received: " + tag);
            case 126: // layout/item_search_suggestion_0
                if ("layout/item_search_suggestion_0".equals(tag)) {
                    return new SearchDialogBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_search_suggestion is invalid. Received: " + tag);
            case 127: // layout/item_sort_option_0
                if ("layout/item_sort_option_0".equals(tag)) {
                    return new SortOptionBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_sort_option is invalid. Received: " + tag);
            case 128: // layout/item_store_city_suggestion_row_0
                if ("layout/item_store_city_suggestion_row_0".equals(tag)) {
                    return new StoreFinderBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_store_city_suggestion_row is invalid. Received: " + tag);
            case 129: // layout/item_store_info_row_0
                if ("layout/item_store_info_row_0".equals(tag)) {
                    return new StoreItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_store_info_row is invalid. Received: " + tag);
            case 130: // layout/item_trending_product_0
                if ("layout/item_trending_product_0".equals(tag)) {
                    // item_trending_product is bound by RegistryItemBinding3, one of the three
                    // similarly named registry item classes listed at case 117.
                    return new RegistryItemBinding3(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_trending_product is invalid. Received: " + tag);
            case 131: // layout/lens_dialog_item_0
                if ("layout/lens_dialog_item_0".equals(tag)) {
                    return new TextImageItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for lens_dialog_item is invalid. Received: " + tag);
            case 132: // layout/loading_0
                if ("layout/loading_0".equals(tag)) {
                    // loading at 132 is bound by LoadingBinding and opaque_loading at 133 by
                    // LoadingOverlayBinding; the shortest tag in the table is layout/loading_0,
                    // and equals still needs an exact match.
                    return new LoadingBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for loading is invalid. Received: " + tag);
            case 133: // layout/opaque_loading_0
                if ("layout/opaque_loading_0".equals(tag)) {
                    return new LoadingOverlayBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for opaque_loading is invalid. Received: " + tag);
            case 134: // layout/return_barcode_header_0
                if ("layout/return_barcode_header_0".equals(tag)) {
                    return new MakeReturnBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for return_barcode_header is invalid. Received: " + tag);
            case 135: // layout/scan_results_instructions_0
                if ("layout/scan_results_instructions_0".equals(tag)) {
                    // scan_results_instructions is bound by RegistryItemBinding4, not by a class
                    // named after scanning; this case is the only link between them.
                    return new RegistryItemBinding4(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for scan_results_instructions is invalid. Received: " + tag);
            case 136: // layout/scan_results_not_found_0
                if ("layout/scan_results_not_found_0".equals(tag)) {
                    return new TitleBodyBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for scan_results_not_found is invalid. Received: " + tag);
            case 137: // layout/scan_results_product_0
                if ("layout/scan_results_product_0".equals(tag)) {
                    return new ScanResultItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for scan_results_product is invalid. Received: " + tag);
            case 138: // layout/tab_my_registry_0
                if ("layout/tab_my_registry_0".equals(tag)) {
                    return new TabMyRegistryRowBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for tab_my_registry is invalid. Received: " + tag);
            case 139: // layout/verify_multiple_addresses_0
                if ("layout/verify_multiple_addresses_0".equals(tag)) {
                    return new VerifyMultipleAddressesListBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for verify_multiple_addresses is invalid. Received: " + tag);
            case 140: // layout/verify_single_address_0
                if ("layout/verify_single_address_0".equals(tag)) {
                    return new VerifySingleAddressRowBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for verify_single_address is invalid. Received: " + tag);
            case 141: // layout/view_add_to_registry_button_0
                if ("layout/view_add_to_registry_button_0".equals(tag)) {
                    return new AddToRegistryButtonBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_add_to_registry_button is invalid. Received: " + tag);
            case 142: // layout/view_color_swatch_more_text_0
                if ("layout/view_color_swatch_more_text_0".equals(tag)) {
                    return new ColorSwatchMoreTextBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_color_swatch_more_text is invalid. Received: " + tag);
            case 143: // layout/view_event_detail_0
                if ("layout/view_event_detail_0".equals(tag)) {
                    return new EventDetailBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_event_detail is invalid. Received: " + tag);
            case 144: // layout/view_gift_guide_card_0
                if ("layout/view_gift_guide_card_0".equals(tag)) {
                    return new GiftCardBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_gift_guide_card is invalid. Received: " + tag);
            case 145: // layout/view_gift_guide_cta_0
                if ("layout/view_gift_guide_cta_0".equals(tag)) {
                    return new GiftGuideCtaTitleBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_gift_guide_cta is invalid. Received: " + tag);
            case 146: // layout/view_gift_guide_registry_guidance_card_0
                if ("layout/view_gift_guide_registry_guidance_card_0".equals(tag)) {
                    return new RegistryGuidanceCardDataBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_gift_guide_registry_guidance_card is invalid. Received: " + tag);
            case 147: // layout/view_horizontal_quantity_stepper_0
                if ("layout/view_horizontal_quantity_stepper_0".equals(tag)) {
                    return new QuantityStepperDataBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_horizontal_quantity_stepper is invalid. Received: " + tag);
            case 148: // layout/view_load_error_0
                if ("layout/view_load_error_0".equals(tag)) {
                    // view_load_error is bound by SummaryItemDataBinding, and view_notes at 149 by
                    // PdpDescriptionOverlayBinding; neither class name follows its layout name.
                    return new SummaryItemDataBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_load_error is invalid. Received: " + tag);
            case 149: // layout/view_notes_0
                if ("layout/view_notes_0".equals(tag)) {
                    return new PdpDescriptionOverlayBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_notes is invalid. Received: " + tag);
            // Upper end of the third block: (150 - 1) / 50 = 149 / 50 = 2, so this case stays here
            // and 151 moves to bindFourthGroup.
            case 150: // layout/view_pdp_description_0
                if ("layout/view_pdp_description_0".equals(tag)) {
                    return new PdpDescriptionTitleBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_pdp_description is invalid. Received: " + tag);
            // Reached only for numbers outside 101 to 150, which getDataBinder never routes to
            // this method.
            default:
                return null;
        }
    }

    /**
     * Handles 151 to 157, reached when (n - 1) / 50 equals 3. Three cases wrap the single root
     * view in a one-element View array because their binding classes are constructed from a View
     * array; the other four take the view directly. The View-array overload of getDataBinder
     * builds the same three classes from an array the caller supplies.
     */
    private final ViewDataBinding bindFourthGroup(DataBindingComponent dataBindingComponent, View view, int localizedLayoutId, Object tag) {
        int sparseIntArray = localizedLayoutId;
        switch (sparseIntArray) {
            case 151: // layout/view_pdp_rating_0
                if ("layout/view_pdp_rating_0".equals(tag)) {
                    // new View[]{view} creates an array of length 1 holding only the root view; a
                    // caller that has several root views for this layout goes through the array
                    // overload instead, which passes the whole array.
                    return new PdpRatingImplBinding(dataBindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for view_pdp_rating is invalid. Received: " + tag);
            case 152: // layout/view_pdp_review_0
                if ("layout/view_pdp_review_0".equals(tag)) {
                    // PdpReviewImplBinding is constructed from the single view, and 152 has no
                    // case in the array overload, so asking that overload for view_pdp_review
                    // returns null rather than a binding.
                    return new PdpReviewImplBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_pdp_review is invalid. Received: " + tag);
            case 153: // layout/view_pdp_soft_bullets_0
                if ("layout/view_pdp_soft_bullets_0".equals(tag)) {
                    // Wrapped like case 151; view_pdp_soft_bullets is the second of the three
                    // layouts whose binding takes a View array.
                    return new PdpSoftBulletsImplBinding(dataBindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for view_pdp_soft_bullets is invalid. Received: " + tag);
            case 154: // layout/view_pdp_warning_0
                if ("layout/view_pdp_warning_0".equals(tag)) {
                    return new WarningBannerBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_pdp_warning is invalid. Received: " + tag);
            case 155: // layout/view_product_availability_0
                if ("layout/view_product_availability_0".equals(tag)) {
                    // Third and last array-built binding; 151, 153 and 155 are exactly the cases
                    // repeated in the View-array overload below.
                    return new ProductAvailabilityBindingImpl(dataBindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for view_product_availability is invalid. Received: " + tag);
            case 156: // layout/view_quantity_selector_0
                if ("layout/view_quantity_selector_0".equals(tag)) {
                    return new QuantitySelectorBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_quantity_selector is invalid. Received: " + tag);
            case 157: // layout/view_variation_dimension_0
                if ("layout/view_variation_dimension_0".equals(tag)) {
                    // Last case of the whole table; a layout numbered 158 would also be routed to
                    // this method and would need a case here.
                    return new VariationDimensionBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_variation_dimension is invalid. Received: " + tag);
            // Numbers 158 to 200 would reach here and return null, because getDataBinder sends
            // every number with (n - 1) / 50 equal to 3 to this method, not just 151 to 157.
            default:
                return null;
        }
    }

    /**
     * Entry point for a single root view. The path runs from raw layout id to dense number,
     * rejects an untagged view, picks a bind method by block and lets it check the tag and build
     * the binding. It returns null for a layout id unknown to layoutIdLookup, throws
     * RuntimeException for an untagged view of a known layout, and passes on
     * IllegalArgumentException from the bind method for a wrong tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // An unknown layoutId yields 0 from SparseIntArray.get, and 0 is never a valid dense
        // number because the numbering starts at 1.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read once and handed down so the bind method compares exactly this
            // object; a null view would throw NullPointerException here, as getTag is called on it
            // directly.
            Object tag = view.getTag();
            // The null check sits before the block switch, so an untagged root view fails with the
            // same message whichever bind method would have handled it, and no bind method needs
            // its own null check.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are split into groups of 50 per bind method
            switch ((localizedLayoutId - 1) / 50) {
                // Numbers 1 to 50 become 0 to 49 after subtracting 1, and integer division by 50
                // turns all of them into 0; without the subtraction, 50 would give 1 and land in
                // the wrong method.
                case 0:
                    return bindFirstGroup(dataBindingComponent, view, localizedLayoutId, tag);
                // Example: fragment_scan_results has dense number 73, and (73 - 1) / 50 = 72 / 50
                // = 1, so bindSecondGroup handles it and matches it at case 73.
                case 1:
                    return bindSecondGroup(dataBindingComponent, view, localizedLayoutId, tag);
                // Numbers 101 to 150 give 2; for instance item_review at 125 gives 124 / 50 = 2
                // and is matched in bindThirdGroup.
                case 2:
                    return bindThirdGroup(dataBindingComponent, view, localizedLayoutId, tag);
                // Numbers 151 to 157 give 3; layoutIdLookup holds nothing higher, so with the
                // current tables the empty default below is never taken.
                case 3:
                    return bindFourthGroup(dataBindingComponent, view, localizedLayoutId, tag);
                default:
            }
        }
        // Returned for a layout id absent from layoutIdLookup; the view is not inspected in that
        // case, so even an untagged view yields null rather than an exception.
        return null;
    }

    /**
     * Variant for a layout whose binding is built from several root views. Only view_pdp_rating,
     * view_pdp_soft_bullets and view_product_availability (151, 153 and 155) are handled, each
     * receiving the whole array. It returns null for a null or empty array, for an unknown layout
     * id, and for any other known layout whose first view is tagged; it throws for a missing or
     * wrong tag on the first view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // Both tests must pass before views[0] is read: a null array would otherwise throw
        // NullPointerException and an empty one ArrayIndexOutOfBoundsException.
        if (views != null && views.length != 0) {
            // Same lookup as the single-view overload; 0 again means the layout is unknown and
            // leads straight to the null at the end.
            int localizedLayoutId = layoutIdLookup.get(layoutId);
            if (localizedLayoutId > 0) {
                // Only the first view's tag is examined; the tags of views[1] onward are not
                // checked by this method.
                Object tag = views[0].getTag();
                if (tag != null) {
                    // Switches on the dense number directly rather than by block, because all
                    // three handled numbers lie in 151 to 157 and no other layout is built from an
                    // array here.
                    switch (localizedLayoutId) {
                        case 151: // layout/view_pdp_rating_0
                            if ("layout/view_pdp_rating_0".equals(tag)) {
                                // This method passes the caller's array reference itself to the
                                // constructor, the same array it checked for length and whose
                                // first tag it read.
                                return new PdpRatingImplBinding(dataBindingComponent, views);
                            }
                            throw new IllegalArgumentException("The tag for view_pdp_rating is invalid. Received: " + tag);
                        case 153: // layout/view_pdp_soft_bullets_0
                            if ("layout/view_pdp_soft_bullets_0".equals(tag)) {
                                return new PdpSoftBulletsImplBinding(dataBindingComponent, views);
                            }
                            throw new IllegalArgumentException("The tag for view_pdp_soft_bullets is invalid. Received: " + tag);
                        case 155: // layout/view_product_availability_0
                            if ("layout/view_product_availability_0".equals(tag)) {
                                return new ProductAvailabilityBindingImpl(dataBindingComponent, views);
                            }
                            throw new IllegalArgumentException("The tag for view_product_availability is invalid. Received: " + tag);
                    }
                } else {
                    // Unlike the single-view overload, the tag test here is an if with an else
                    // branch, but the result for a known layout with an untagged first view is the
                    // same RuntimeException and message.
                    throw new RuntimeException("view must have a tag");
                }
            }
            // Reached by a known layout outside the three cases, for example fragment_home at 58:
            // the switch has no default, so control falls out of it to this null.
            return null;
        }
        // Reached when views is null or empty; layoutIdLookup is not consulted at all in that
        // case.
        return null;
    }

    /**
     * Returns a new list on each call holding one new instance of the base adapters'
     * DataBinderMapperImpl. That class has the same simple name as this one, so it has to be
     * written fully qualified; importing it would clash with this class's own name. The initial
     * capacity of 1 matches the single add.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /** Returns the layout id whose root view carries the given tag, or 0 for a tag of no known layout. */
    @Override
    public int getLayoutId(String tag) {
        // Returning before the map lookup keeps a null tag from reaching InnerLayoutIdLookup, so
        // that holder class is not even loaded for it.
        if (tag == null) {
            return 0;
        }
        // The first access to InnerLayoutIdLookup.sKeys runs that class's static block, so the map
        // is built on the first non-null lookup rather than when this mapper is loaded. Keys must
        // match exactly: "layout/fragment_home_0" finds fragment_home, while
        // "layout/fragment_home" without the suffix finds nothing.
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        // The conditional unboxes layoutId only when it is non-null; returning the Integer through
        // an int without that test would throw NullPointerException for a missing tag.
        return layoutId == null ? 0 : layoutId;
    }

    /** Returns the BR name of a variable or property id. */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id that was never put, so an unknown id yields null,
        // not an exception. As with the layout map, the first call runs InnerBrLookup's static
        // block.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Holder class whose static block fills sKeys only when the class is first used, since Java
     * initializes a nested static class on first access and not together with its enclosing class.
     * It holds 35 entries, each mapping a variable id to the same text as the name of its
     * constant.
     */
    private static class InnerBrLookup {
        /**
         * SparseArray takes int keys, so convertBrIdToString looks an id up without boxing it; the
         * array is written only in the static block below and read only by that method.
         */
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<>();

        static {
            // If two constants shared a numeric value, SparseArray.put would replace the earlier
            // string, so the name put later would be the one returned for that id.
            sKeys.put(com.elvivik.GuestRegistry.BR._all, "_all");
            sKeys.put(com.elvivik.GuestRegistry.BR.error, "error");
            sKeys.put(com.elvivik.GuestRegistry.BR.query, "query");
            sKeys.put(com.elvivik.GuestRegistry.BR.name, "name");
            sKeys.put(com.elvivik.GuestRegistry.BR.searching, "searching");
            sKeys.put(com.elvivik.GuestRegistry.BR.buttonAction, "buttonAction");
            sKeys.put(com.elvivik.GuestRegistry.BR.data, "data");
            sKeys.put(com.elvivik.GuestRegistry.BR.email, "email");
            sKeys.put(com.elvivik.GuestRegistry.BR.emailError, "emailError");
            sKeys.put(com.elvivik.GuestRegistry.BR.loading, "loading");
            sKeys.put(com.elvivik.GuestRegistry.BR.handler, "handler");
            sKeys.put(com.elvivik.GuestRegistry.BR.valid, "valid");
            sKeys.put(com.elvivik.GuestRegistry.BR.buttonEnabled, "buttonEnabled");
            sKeys.put(com.elvivik.GuestRegistry.BR.complete, "complete");
            sKeys.put(com.elvivik.GuestRegistry.BR.skipMessage, "skipMessage");
            sKeys.put(com.elvivik.GuestRegistry.BR.coRegistrantPromptVisible, "coRegistrantPromptVisible");
            sKeys.put(com.elvivik.GuestRegistry.BR.skipped, "skipped");
            sKeys.put(com.elvivik.GuestRegistry.BR.schoolVisible, "schoolVisible");
            sKeys.put(com.elvivik.GuestRegistry.BR.schoolState, "schoolState");
            // Each string must be spelled exactly like its constant, as convertBrIdToString
            // returns the stored string as it stands and derives nothing from the constant itself.
            sKeys.put(com.elvivik.GuestRegistry.BR.registryNameState, "registryNameState");
            sKeys.put(com.elvivik.GuestRegistry.BR.registryEventType, "registryEventType");
            sKeys.put(com.elvivik.GuestRegistry.BR.registrantVisible, "registrantVisible");
            sKeys.put(com.elvivik.GuestRegistry.BR.registrantState, "registrantState");
            sKeys.put(com.elvivik.GuestRegistry.BR.mode, "mode");
            sKeys.put(com.elvivik.GuestRegistry.BR.locationState, "locationState");
            sKeys.put(com.elvivik.GuestRegistry.BR.layoutEnabled, "layoutEnabled");
            sKeys.put(com.elvivik.GuestRegistry.BR.hidden, "hidden");
            sKeys.put(com.elvivik.GuestRegistry.BR.eventType, "eventType");
            sKeys.put(com.elvivik.GuestRegistry.BR.errorMessage, "errorMessage");
            sKeys.put(com.elvivik.GuestRegistry.BR.emailEnabled, "emailEnabled");
            sKeys.put(com.elvivik.GuestRegistry.BR.dateVisible, "dateVisible");
            sKeys.put(com.elvivik.GuestRegistry.BR.dateState, "dateState");
            sKeys.put(com.elvivik.GuestRegistry.BR.coRegistrantVisible, "coRegistrantVisible");
            sKeys.put(com.elvivik.GuestRegistry.BR.coRegistrantState, "coRegistrantState");
            // Last of the 35 entries; a variable id with no line here makes convertBrIdToString
            // return null for it.
            sKeys.put(com.elvivik.GuestRegistry.BR.canManage, "canManage");
        }
    }

    /**
     * Reverse of the tag check in the bind methods: maps each tag string to its R.layout value,
     * and getLayoutId is its only reader. Each key must be the same literal that the matching bind
     * case compares against, so a tag changed in one place but not the other resolves here yet
     * throws in the bind method, or the reverse.
     */
    private static class InnerLayoutIdLookup {
        /**
         * The initial capacity of 157 is rounded up to a 256-bucket table whose resize threshold
         * at the default load factor of 0.75 is 192, above the 157 entries, so filling it never
         * triggers a rehash.
         */
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<>(157);

        static {
            // Values are R.layout ids, not the dense numbers of layoutIdLookup; a tag resolved
            // here can be passed straight to getDataBinder, which does its own translation to the
            // dense number.
            sKeys.put("layout/activity_registry_home_0", R.layout.activity_registry_home);
            sKeys.put("layout/activity_registry_loading_pane_0", R.layout.activity_registry_loading_pane);
            sKeys.put("layout/activity_single_pane_0", R.layout.activity_single_pane);
            sKeys.put("layout/cell_home_checklist_progress_0", R.layout.cell_home_checklist_progress);
            sKeys.put("layout/cell_home_coupon_0", R.layout.cell_home_coupon);
            sKeys.put("layout/cell_home_coupon_available_0", R.layout.cell_home_coupon_available);
            sKeys.put("layout/cell_home_error_0", R.layout.cell_home_error);
            sKeys.put("layout/cell_home_event_details_0", R.layout.cell_home_event_details);
            sKeys.put("layout/cell_home_gifts_0", R.layout.cell_home_gifts);
            sKeys.put("layout/cell_home_header_0", R.layout.cell_home_header);
            sKeys.put("layout/cell_home_loading_0", R.layout.cell_home_loading);
            sKeys.put("layout/cell_home_milestone_0", R.layout.cell_home_milestone);
            sKeys.put("layout/cell_home_most_wanted_count_0", R.layout.cell_home_most_wanted_count);
            sKeys.put("layout/cell_home_most_wanted_empty_0", R.layout.cell_home_most_wanted_empty);
            sKeys.put("layout/cell_home_placeholder_0", R.layout.cell_home_placeholder);
            sKeys.put("layout/cell_home_quick_tip_0", R.layout.cell_home_quick_tip);
            sKeys.put("layout/cell_home_recently_purchased_0", R.layout.cell_home_recently_purchased);
            sKeys.put("layout/cell_home_recently_purchased_item_0", R.layout.cell_home_recently_purchased_item);
            sKeys.put("layout/cell_home_trending_0", R.layout.cell_home_trending);
            sKeys.put("layout/cell_home_visibility_card_0", R.layout.cell_home_visibility_card);
            sKeys.put("layout/cell_home_welcome_0", R.layout.cell_home_welcome);
            sKeys.put("layout/dialog_checklist_help_0", R.layout.dialog_checklist_help);
            sKeys.put("layout/dialog_choose_photo_source_0", R.layout.dialog_choose_photo_source);
            sKeys.put("layout/dialog_edit_note_0", R.layout.dialog_edit_note);
            sKeys.put("layout/dialog_lens_first_time_0", R.layout.dialog_lens_first_time);
            // This key keeps the resource spelling dialog_lens_no_resuts, the same literal that
            // bindFirstGroup case 26 compares against.
            sKeys.put("layout/dialog_lens_no_resuts_0", R.layout.dialog_lens_no_resuts);
            sKeys.put("layout/dialog_most_wanted_0", R.layout.dialog_most_wanted);
            sKeys.put("layout/dialog_rating_0", R.layout.dialog_rating);
            sKeys.put("layout/dialog_search_overlay_0", R.layout.dialog_search_overlay);
            sKeys.put("layout/dialog_select_variation_0", R.layout.dialog_select_variation);
            sKeys.put("layout/dialog_single_duplicate_generic_body_0", R.layout.dialog_single_duplicate_generic_body);
            sKeys.put("layout/dialog_slp_add_variation_0", R.layout.dialog_slp_add_variation);
            sKeys.put("layout/dialog_store_search_overlay_0", R.layout.dialog_store_search_overlay);
            sKeys.put("layout/dialog_visibility_warning_0", R.layout.dialog_visibility_warning);
            sKeys.put("layout/fragment_add_item_home_0", R.layout.fragment_add_item_home);
            sKeys.put("layout/fragment_category_listing_0", R.layout.fragment_category_listing);
            sKeys.put("layout/fragment_checklist_0", R.layout.fragment_checklist);
            sKeys.put("layout/fragment_choose_registry_0", R.layout.fragment_choose_registry);
            sKeys.put("layout/fragment_choose_registry_type_0", R.layout.fragment_choose_registry_type);
            sKeys.put("layout/fragment_choose_shipping_address_0", R.layout.fragment_choose_shipping_address);
            sKeys.put("layout/fragment_collection_details_0", R.layout.fragment_collection_details);
            sKeys.put("layout/fragment_confirm_registry_details_0", R.layout.fragment_confirm_registry_details);
            sKeys.put("layout/fragment_create_address_0", R.layout.fragment_create_address);
            sKeys.put("layout/fragment_create_confirmation_0", R.layout.fragment_create_confirmation);
            sKeys.put("layout/fragment_create_name_0", R.layout.fragment_create_name);
            sKeys.put("layout/fragment_crop_photo_0", R.layout.fragment_crop_photo);
            sKeys.put("layout/fragment_current_address_0", R.layout.fragment_current_address);
            sKeys.put("layout/fragment_custom_category_0", R.layout.fragment_custom_category);
            sKeys.put("layout/fragment_edit_external_item_0", R.layout.fragment_edit_external_item);
            sKeys.put("layout/fragment_edit_item_0", R.layout.fragment_edit_item);
            // Order of the puts mirrors layoutIdLookup but carries no meaning for a HashMap; a
            // duplicate key would simply replace the earlier value, leaving one layout unreachable
            // by its tag.
            sKeys.put("layout/fragment_edit_registry_0", R.layout.fragment_edit_registry);
            sKeys.put("layout/fragment_event_details_0", R.layout.fragment_event_details);
            sKeys.put("layout/fragment_facet_selection_0", R.layout.fragment_facet_selection);
            sKeys.put("layout/fragment_filter_drawer_0", R.layout.fragment_filter_drawer);
            sKeys.put("layout/fragment_filter_overview_0", R.layout.fragment_filter_overview);
            sKeys.put("layout/fragment_getting_started_0", R.layout.fragment_getting_started);
            sKeys.put("layout/fragment_gift_guide_0", R.layout.fragment_gift_guide);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_image_zoom_carousel_0", R.layout.fragment_image_zoom_carousel);
            sKeys.put("layout/fragment_legal_list_0", R.layout.fragment_legal_list);
            sKeys.put("layout/fragment_lens_0", R.layout.fragment_lens);
            sKeys.put("layout/fragment_lens_results_0", R.layout.fragment_lens_results);
            sKeys.put("layout/fragment_make_a_return_0", R.layout.fragment_make_a_return);
            sKeys.put("layout/fragment_my_registry_0", R.layout.fragment_my_registry);
            sKeys.put("layout/fragment_offers_0", R.layout.fragment_offers);
            sKeys.put("layout/fragment_product_details_0", R.layout.fragment_product_details);
            sKeys.put("layout/fragment_registry_item_list_0", R.layout.fragment_registry_item_list);
            sKeys.put("layout/fragment_registry_navigation_0", R.layout.fragment_registry_navigation);
            sKeys.put("layout/fragment_return_barcode_0", R.layout.fragment_return_barcode);
            sKeys.put("layout/fragment_reviews_0", R.layout.fragment_reviews);
            sKeys.put("layout/fragment_scan_0", R.layout.fragment_scan);
            sKeys.put("layout/fragment_scan_finish_registry_0", R.layout.fragment_scan_finish_registry);
            sKeys.put("layout/fragment_scan_results_0", R.layout.fragment_scan_results);
            sKeys.put("layout/fragment_search_results_0", R.layout.fragment_search_results);
            sKeys.put("layout/fragment_shipping_address_list_0", R.layout.fragment_shipping_address_list);
            sKeys.put("layout/fragment_sort_selection_0", R.layout.fragment_sort_selection);
            sKeys.put("layout/fragment_store_search_results_0", R.layout.fragment_store_search_results);
            sKeys.put("layout/fragment_verify_address_0", R.layout.fragment_verify_address);
            sKeys.put("layout/fragment_web_view_0", R.layout.fragment_web_view);
            sKeys.put("layout/fragment_welcome_0", R.layout.fragment_welcome);
            sKeys.put("layout/frame_co_registrant_detail_0", R.layout.frame_co_registrant_detail);
            sKeys.put("layout/frame_date_detail_0", R.layout.frame_date_detail);
            sKeys.put("layout/frame_event_location_0", R.layout.frame_event_location);
            sKeys.put("layout/frame_registrant_detail_0", R.layout.frame_registrant_detail);
            sKeys.put("layout/frame_registry_name_0", R.layout.frame_registry_name);
            sKeys.put("layout/frame_school_name_0", R.layout.frame_school_name);
            sKeys.put("layout/include_create_flow_toolbar_0", R.layout.include_create_flow_toolbar);
            sKeys.put("layout/item_address_row_0", R.layout.item_address_row);
            sKeys.put("layout/item_address_suggestion_row_0", R.layout.item_address_suggestion_row);
            sKeys.put("layout/item_category_cell_0", R.layout.item_category_cell);
            sKeys.put("layout/item_category_detail_cell_0", R.layout.item_category_detail_cell);
            sKeys.put("layout/item_category_detail_row_0", R.layout.item_category_detail_row);
            sKeys.put("layout/item_category_header_row_0", R.layout.item_category_header_row);
            sKeys.put("layout/item_checklist_0", R.layout.item_checklist);
            sKeys.put("layout/item_checklist_header_row_0", R.layout.item_checklist_header_row);
            sKeys.put("layout/item_choose_registry_create_new_0", R.layout.item_choose_registry_create_new);
            sKeys.put("layout/item_choose_registry_header_0", R.layout.item_choose_registry_header);
            sKeys.put("layout/item_choose_registry_row_0", R.layout.item_choose_registry_row);
            sKeys.put("layout/item_choose_registry_type_header_0", R.layout.item_choose_registry_type_header);
            sKeys.put("layout/item_clear_search_history_0", R.layout.item_clear_search_history);
            sKeys.put("layout/item_clp_item_count_row_0", R.layout.item_clp_item_count_row);
            sKeys.put("layout/item_clp_item_header_row_0", R.layout.item_clp_item_header_row);
            sKeys.put("layout/item_error_row_0", R.layout.item_error_row);
            sKeys.put("layout/item_facet_0", R.layout.item_facet);
            sKeys.put("layout/item_facet_radio_0", R.layout.item_facet_radio);
            sKeys.put("layout/item_facet_rating_0", R.layout.item_facet_rating);
            sKeys.put("layout/item_filter_group_0", R.layout.item_filter_group);
            sKeys.put("layout/item_image_carousel_thumbnail_0", R.layout.item_image_carousel_thumbnail);
            sKeys.put("layout/item_lens_header_row_0", R.layout.item_lens_header_row);
            sKeys.put("layout/item_lens_result_count_row_0", R.layout.item_lens_result_count_row);
            sKeys.put("layout/item_loading_row_0", R.layout.item_loading_row);
            sKeys.put("layout/item_pdp_color_variation_cell_0", R.layout.item_pdp_color_variation_cell);
            sKeys.put("layout/item_pdp_review_row_0", R.layout.item_pdp_review_row);
            sKeys.put("layout/item_pdp_variation_cell_0", R.layout.item_pdp_variation_cell);
            sKeys.put("layout/item_product_row_0", R.layout.item_product_row);
            sKeys.put("layout/item_registry_honeyfund_row_0", R.layout.item_registry_honeyfund_row);
            sKeys.put("layout/item_registry_item_row_0", R.layout.item_registry_item_row);
            sKeys.put("layout/item_registry_type_0", R.layout.item_registry_type);
            sKeys.put("layout/item_registry_type_no_click_0", R.layout.item_registry_type_no_click);
            sKeys.put("layout/item_result_count_row_0", R.layout.item_result_count_row);
            sKeys.put("layout/item_return_barcode_0", R.layout.item_return_barcode);
            sKeys.put("layout/item_return_barcode_category_row_0", R.layout.item_return_barcode_category_row);
            sKeys.put("layout/item_return_barcode_details_0", R.layout.item_return_barcode_details);
            sKeys.put("layout/item_return_none_available_0", R.layout.item_return_none_available);
            sKeys.put("layout/item_review_0", R.layout.item_review);
            sKeys.put("layout/item_search_suggestion_0", R.layout.item_search_suggestion);
            sKeys.put("layout/item_sort_option_0", R.layout.item_sort_option);
            sKeys.put("layout/item_store_city_suggestion_row_0", R.layout.item_store_city_suggestion_row);
            sKeys.put("layout/item_store_info_row_0", R.layout.item_store_info_row);
            sKeys.put("layout/item_trending_product_0", R.layout.item_trending_product);
            sKeys.put("layout/lens_dialog_item_0", R.layout.lens_dialog_item);
            sKeys.put("layout/loading_0", R.layout.loading);
            sKeys.put("layout/opaque_loading_0", R.layout.opaque_loading);
            sKeys.put("layout/return_barcode_header_0", R.layout.return_barcode_header);
            sKeys.put("layout/scan_results_instructions_0", R.layout.scan_results_instructions);
            sKeys.put("layout/scan_results_not_found_0", R.layout.scan_results_not_found);
            sKeys.put("layout/scan_results_product_0", R.layout.scan_results_product);
            sKeys.put("layout/tab_my_registry_0", R.layout.tab_my_registry);
            sKeys.put("layout/verify_multiple_addresses_0", R.layout.verify_multiple_addresses);
            sKeys.put("layout/verify_single_address_0", R.layout.verify_single_address);
            sKeys.put("layout/view_add_to_registry_button_0", R.layout.view_add_to_registry_button);
            sKeys.put("layout/view_color_swatch_more_text_0", R.layout.view_color_swatch_more_text);
            sKeys.put("layout/view_event_detail_0", R.layout.view_event_detail);
            sKeys.put("layout/view_gift_guide_card_0", R.layout.view_gift_guide_card);
            sKeys.put("layout/view_gift_guide_cta_0", R.layout.view_gift_guide_cta);
            sKeys.put("layout/view_gift_guide_registry_guidance_card_0", R.layout.view_gift_guide_registry_guidance_card);
            sKeys.put("layout/view_horizontal_quantity_stepper_0", R.layout.view_horizontal_quantity_stepper);
            sKeys.put("layout/view_load_error_0", R.layout.view_load_error);
            sKeys.put("layout/view_notes_0", R.layout.view_notes);
            sKeys.put("layout/view_pdp_description_0", R.layout.view_pdp_description);
            // view_pdp_rating, like view_pdp_soft_bullets and view_product_availability below,
            // resolves here the same way whether its binding is later built from one view or from
            // a View array.
            sKeys.put("layout/view_pdp_rating_0", R.layout.view_pdp_rating);
            sKeys.put("layout/view_pdp_review_0", R.layout.view_pdp_review);
            sKeys.put("layout/view_pdp_soft_bullets_0", R.layout.view_pdp_soft_bullets);
            sKeys.put("layout/view_pdp_warning_0", R.layout.view_pdp_warning);
            sKeys.put("layout/view_product_availability_0", R.layout.view_product_availability);
            sKeys.put("layout/view_quantity_selector_0", R.layout.view_quantity_selector);
            // Last of the 157 keys; every layout numbered in layoutIdLookup has a key here, and a
            // new layout needs one as well for getLayoutId to find it.
            sKeys.put("layout/view_variation_dimension_0", R.layout.view_variation_dimension);
        }
    }
}
