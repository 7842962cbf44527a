/*
 * Maps Android layout resource ids to the binding classes for this module's data-bound layouts, as
 * a DataBinderMapper that the data binding runtime consults. Two tables work together.
 * INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a case number from 1 to 44 that
 * getDataBinder switches on. InnerLayoutIdLookup turns a root view's tag string back into the
 * R.layout id for getLayoutId. Before building a binding, getDataBinder requires the view's tag to
 * equal the expected "layout/<name>_0" string and throws when it is absent or different, while
 * convertBrIdToString names the 12 bindable property ids and collectDependencies supplies two
 * further mappers from other packages.
 */
package com.ralretix.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralretix.core.databinding.ActivityMyassetsBinding;
import com.ralretix.core.databinding.ActivityNoticeSettingsBinding;
import com.ralretix.core.databinding.ActivitySettingsv3Binding;
import com.ralretix.core.databinding.ActivityShareBinding;
import com.ralretix.core.databinding.ActivityStandardSettingsBinding;
import com.ralretix.core.databinding.DialogDescBinding;
import com.ralretix.core.databinding.DialogExchangeBinding;
import com.ralretix.core.databinding.DialogGetpointBinding;
import com.ralretix.core.databinding.DialogToverifyBinding;
import com.ralretix.core.databinding.FragMeV32Binding;
import com.ralretix.core.databinding.FragMeV32NewBinding;
import com.ralretix.core.databinding.FragMeV3TopDetailBinding;
import com.ralretix.core.databinding.FragmentDealProductDetailBinding;
import com.ralretix.core.databinding.FragmentVideoPlayBinding;
import com.ralretix.core.databinding.FragmentVideoPlayKeziBinding;
import com.ralretix.core.databinding.ItemDeallistTopItemBinding;
import com.ralretix.core.databinding.ItemGameBorderBinding;
import com.ralretix.core.databinding.ItemGameBorderNewBinding;
import com.ralretix.core.databinding.ItemGameDiscussBinding;
import com.ralretix.core.databinding.ItemGameDiscussNewBinding;
import com.ralretix.core.databinding.ItemGameHomeContentItemBinding;
import com.ralretix.core.databinding.ItemGameSoildBinding;
import com.ralretix.core.databinding.ItemGameSoildNewBinding;
import com.ralretix.core.databinding.ItemGameYuyueBinding;
import com.ralretix.core.databinding.ItemGiftBinding;
import com.ralretix.core.databinding.ItemGiftDetailBinding;
import com.ralretix.core.databinding.ItemGroupchatBinding;
import com.ralretix.core.databinding.ItemHomeFindBinding;
import com.ralretix.core.databinding.ItemImagesBinding;
import com.ralretix.core.databinding.ItemMycouponBinding;
import com.ralretix.core.databinding.ItemMydiscussBinding;
import com.ralretix.core.databinding.ItemMygiftBinding;
import com.ralretix.core.databinding.ItemMyorderBinding;
import com.ralretix.core.databinding.ItemNoticeBinding;
import com.ralretix.core.databinding.ItemPointsmallBinding;
import com.ralretix.core.databinding.ItemServerV3Binding;
import com.ralretix.core.databinding.ItemSettingsSwitchBinding;
import com.ralretix.core.databinding.ItemSettingsTextBinding;
import com.ralretix.core.databinding.ItemSettingsV3Binding;
import com.ralretix.core.databinding.ItemShareCodeBinding;
import com.ralretix.core.databinding.ItemSmallAccountItem1Binding;
import com.ralretix.core.databinding.ItemSmallAccountItem2Binding;
import com.ralretix.core.databinding.ItemVideoAttentionBinding;
import com.ralretix.core.databinding.ItemVideoDiscussBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, and every method reads only the static tables below, so each result
 * depends solely on the arguments.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as "not one of these layouts". The numbers must stay distinct and must
   * match the switch cases.
   */
  private static final int LAYOUT_ACTIVITYMYASSETS = 1;

  private static final int LAYOUT_ACTIVITYNOTICESETTINGS = 2;

  private static final int LAYOUT_ACTIVITYSETTINGSV3 = 3;

  private static final int LAYOUT_ACTIVITYSHARE = 4;

  private static final int LAYOUT_ACTIVITYSTANDARDSETTINGS = 5;

  private static final int LAYOUT_DIALOGDESC = 6;

  private static final int LAYOUT_DIALOGEXCHANGE = 7;

  private static final int LAYOUT_DIALOGGETPOINT = 8;

  private static final int LAYOUT_DIALOGTOVERIFY = 9;

  private static final int LAYOUT_FRAGMEV32 = 10;

  private static final int LAYOUT_FRAGMEV32NEW = 11;

  private static final int LAYOUT_FRAGMEV3TOPDETAIL = 12;

  private static final int LAYOUT_FRAGMENTDEALPRODUCTDETAIL = 13;

  private static final int LAYOUT_FRAGMENTVIDEOPLAY = 14;

  private static final int LAYOUT_FRAGMENTVIDEOPLAYKEZI = 15;

  private static final int LAYOUT_ITEMDEALLISTTOPITEM = 16;

  private static final int LAYOUT_ITEMGAMEBORDER = 17;

  private static final int LAYOUT_ITEMGAMEBORDERNEW = 18;

  private static final int LAYOUT_ITEMGAMEDISCUSS = 19;

  private static final int LAYOUT_ITEMGAMEDISCUSSNEW = 20;

  private static final int LAYOUT_ITEMGAMEHOMECONTENTITEM = 21;

  private static final int LAYOUT_ITEMGAMESOILD = 22;

  private static final int LAYOUT_ITEMGAMESOILDNEW = 23;

  private static final int LAYOUT_ITEMGAMEYUYUE = 24;

  private static final int LAYOUT_ITEMGIFT = 25;

  private static final int LAYOUT_ITEMGIFTDETAIL = 26;

  private static final int LAYOUT_ITEMGROUPCHAT = 27;

  private static final int LAYOUT_ITEMHOMEFIND = 28;

  private static final int LAYOUT_ITEMIMAGES = 29;

  private static final int LAYOUT_ITEMMYCOUPON = 30;

  private static final int LAYOUT_ITEMMYDISCUSS = 31;

  private static final int LAYOUT_ITEMMYGIFT = 32;

  private static final int LAYOUT_ITEMMYORDER = 33;

  private static final int LAYOUT_ITEMNOTICE = 34;

  private static final int LAYOUT_ITEMPOINTSMALL = 35;

  private static final int LAYOUT_ITEMSERVERV3 = 36;

  private static final int LAYOUT_ITEMSETTINGSSWITCH = 37;

  private static final int LAYOUT_ITEMSETTINGSTEXT = 38;

  private static final int LAYOUT_ITEMSETTINGSV3 = 39;

  private static final int LAYOUT_ITEMSHARECODE = 40;

  private static final int LAYOUT_ITEMSMALLACCOUNTITEM1 = 41;

  private static final int LAYOUT_ITEMSMALLACCOUNTITEM2 = 42;

  private static final int LAYOUT_ITEMVIDEOATTENTION = 43;

  /**
   * The numbers follow the alphabetical order of layout names. A new layout can take 45 at the end
   * without disturbing existing cases, but it also needs its own put below, a switch case and an
   * InnerLayoutIdLookup entry.
   */
  private static final int LAYOUT_ITEMVIDEODISCUSS = 44;

  /**
   * Keyed by R.layout id and valued by case number; the capacity 44 equals the number of puts, so
   * the array need not grow while the static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(44);

  static {
    // Runs once during class initialization, before any method can read the table; each put pairs
    // one layout resource with its constant, for example R.layout.item_gift with 25.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_myassets, LAYOUT_ACTIVITYMYASSETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice_settings, LAYOUT_ACTIVITYNOTICESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settingsv3, LAYOUT_ACTIVITYSETTINGSV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_standard_settings, LAYOUT_ACTIVITYSTANDARDSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_desc, LAYOUT_DIALOGDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exchange, LAYOUT_DIALOGEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_getpoint, LAYOUT_DIALOGGETPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_toverify, LAYOUT_DIALOGTOVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_me_v3_2, LAYOUT_FRAGMEV32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_me_v3_2_new, LAYOUT_FRAGMEV32NEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_me_v3_top_detail, LAYOUT_FRAGMEV3TOPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deal_product_detail, LAYOUT_FRAGMENTDEALPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_play, LAYOUT_FRAGMENTVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_play_kezi, LAYOUT_FRAGMENTVIDEOPLAYKEZI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_deallist_top_item, LAYOUT_ITEMDEALLISTTOPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_border, LAYOUT_ITEMGAMEBORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_border_new, LAYOUT_ITEMGAMEBORDERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_discuss, LAYOUT_ITEMGAMEDISCUSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_discuss_new, LAYOUT_ITEMGAMEDISCUSSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_home_content_item, LAYOUT_ITEMGAMEHOMECONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_soild, LAYOUT_ITEMGAMESOILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_soild_new, LAYOUT_ITEMGAMESOILDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_yuyue, LAYOUT_ITEMGAMEYUYUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift, LAYOUT_ITEMGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_detail, LAYOUT_ITEMGIFTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_groupchat, LAYOUT_ITEMGROUPCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_find, LAYOUT_ITEMHOMEFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_images, LAYOUT_ITEMIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mycoupon, LAYOUT_ITEMMYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mydiscuss, LAYOUT_ITEMMYDISCUSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mygift, LAYOUT_ITEMMYGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_myorder, LAYOUT_ITEMMYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notice, LAYOUT_ITEMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pointsmall, LAYOUT_ITEMPOINTSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_server_v3, LAYOUT_ITEMSERVERV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_switch, LAYOUT_ITEMSETTINGSSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_text, LAYOUT_ITEMSETTINGSTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_v3, LAYOUT_ITEMSETTINGSV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_code, LAYOUT_ITEMSHARECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_small_account_item1, LAYOUT_ITEMSMALLACCOUNTITEM1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_small_account_item2, LAYOUT_ITEMSMALLACCOUNTITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_attention, LAYOUT_ITEMVIDEOATTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_discuss, LAYOUT_ITEMVIDEODISCUSS);
  }

  /**
   * Builds a fresh list on each call holding the androidx base adapters mapper and the mapper from
   * the com.chad.library package, so the runtime can also resolve layouts those mappers know.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding for a single-root view. Example: layoutId R.layout.item_gift gives case 25,
   * and a view tagged "layout/item_gift_0" then yields a new ItemGiftBinding, while any other
   * non-null tag throws. A layout id missing from the table gives 0, skips the whole block and
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any key that was never put comes back as 0, which the check below relies on, since no
    // constant is 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of other layouts may carry any tag or
      // none without an exception here.
      final Object tag = view.getTag();
      // A missing tag is reported with RuntimeException, kept separate from the
      // IllegalArgumentException thrown for a tag that is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so control leaves this switch without
      // result only for a case number that has no case.
      switch(localizedLayoutId) {
        // Calling equals on the literal never dereferences the tag, and the match must be exact,
        // including the trailing _0.
        case  LAYOUT_ACTIVITYMYASSETS: {
          if ("layout/activity_myassets_0".equals(tag)) {
            // A new binding object is created on every call, and nothing is cached in this class.
            return new ActivityMyassetsBinding(component, view);
          }
          // The message embeds the received tag by string concatenation, so a tag that is not a
          // String appears through its toString().
          throw new IllegalArgumentException("The tag for activity_myassets is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTICESETTINGS: {
          if ("layout/activity_notice_settings_0".equals(tag)) {
            return new ActivityNoticeSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSV3: {
          if ("layout/activity_settingsv3_0".equals(tag)) {
            return new ActivitySettingsv3Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settingsv3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if ("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTANDARDSETTINGS: {
          if ("layout/activity_standard_settings_0".equals(tag)) {
            return new ActivityStandardSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_standard_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDESC: {
          if ("layout/dialog_desc_0".equals(tag)) {
            return new DialogDescBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXCHANGE: {
          if ("layout/dialog_exchange_0".equals(tag)) {
            return new DialogExchangeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGETPOINT: {
          if ("layout/dialog_getpoint_0".equals(tag)) {
            return new DialogGetpointBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_getpoint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTOVERIFY: {
          if ("layout/dialog_toverify_0".equals(tag)) {
            return new DialogToverifyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_toverify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMEV32: {
          if ("layout/frag_me_v3_2_0".equals(tag)) {
            return new FragMeV32Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_me_v3_2 is invalid. Received: " + tag);
        }
        // The tag differs from frag_me_v3_2's only by _new, and equals keeps them apart: passing
        // frag_me_v3_2's layout id for a view tagged "layout/frag_me_v3_2_new_0" lands in case 10
        // and throws.
        case  LAYOUT_FRAGMEV32NEW: {
          if ("layout/frag_me_v3_2_new_0".equals(tag)) {
            return new FragMeV32NewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_me_v3_2_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMEV3TOPDETAIL: {
          if ("layout/frag_me_v3_top_detail_0".equals(tag)) {
            return new FragMeV3TopDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_me_v3_top_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEALPRODUCTDETAIL: {
          if ("layout/fragment_deal_product_detail_0".equals(tag)) {
            return new FragmentDealProductDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deal_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPLAY: {
          if ("layout/fragment_video_play_0".equals(tag)) {
            return new FragmentVideoPlayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_play is invalid. Received: " + tag);
        }
        // Same pattern as fragment_video_play. Each throw message names the expected layout and
        // prints the received tag, which points to a view inflated from a different file.
        case  LAYOUT_FRAGMENTVIDEOPLAYKEZI: {
          if ("layout/fragment_video_play_kezi_0".equals(tag)) {
            return new FragmentVideoPlayKeziBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_play_kezi is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEALLISTTOPITEM: {
          if ("layout/item_deallist_top_item_0".equals(tag)) {
            return new ItemDeallistTopItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_deallist_top_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEBORDER: {
          if ("layout/item_game_border_0".equals(tag)) {
            return new ItemGameBorderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_border is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEBORDERNEW: {
          if ("layout/item_game_border_new_0".equals(tag)) {
            return new ItemGameBorderNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_border_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEDISCUSS: {
          if ("layout/item_game_discuss_0".equals(tag)) {
            return new ItemGameDiscussBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_discuss is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEDISCUSSNEW: {
          if ("layout/item_game_discuss_new_0".equals(tag)) {
            return new ItemGameDiscussNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_discuss_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEHOMECONTENTITEM: {
          if ("layout/item_game_home_content_item_0".equals(tag)) {
            return new ItemGameHomeContentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_home_content_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMESOILD: {
          if ("layout/item_game_soild_0".equals(tag)) {
            return new ItemGameSoildBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_soild is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMESOILDNEW: {
          if ("layout/item_game_soild_new_0".equals(tag)) {
            return new ItemGameSoildNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_soild_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEYUYUE: {
          if ("layout/item_game_yuyue_0".equals(tag)) {
            return new ItemGameYuyueBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_yuyue is invalid. Received: " + tag);
        }
        // item_gift and item_gift_detail have separate constants, 25 and 26, and separate tag
        // literals, so the prefix "layout/item_gift" alone never selects either case.
        case  LAYOUT_ITEMGIFT: {
          if ("layout/item_gift_0".equals(tag)) {
            return new ItemGiftBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGIFTDETAIL: {
          if ("layout/item_gift_detail_0".equals(tag)) {
            return new ItemGiftDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gift_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPCHAT: {
          if ("layout/item_groupchat_0".equals(tag)) {
            return new ItemGroupchatBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_groupchat is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEFIND: {
          if ("layout/item_home_find_0".equals(tag)) {
            return new ItemHomeFindBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_find is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGES: {
          if ("layout/item_images_0".equals(tag)) {
            return new ItemImagesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_images is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYCOUPON: {
          if ("layout/item_mycoupon_0".equals(tag)) {
            return new ItemMycouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mycoupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYDISCUSS: {
          if ("layout/item_mydiscuss_0".equals(tag)) {
            return new ItemMydiscussBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mydiscuss is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYGIFT: {
          if ("layout/item_mygift_0".equals(tag)) {
            return new ItemMygiftBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mygift is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYORDER: {
          if ("layout/item_myorder_0".equals(tag)) {
            return new ItemMyorderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_myorder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTICE: {
          if ("layout/item_notice_0".equals(tag)) {
            return new ItemNoticeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOINTSMALL: {
          if ("layout/item_pointsmall_0".equals(tag)) {
            return new ItemPointsmallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pointsmall is invalid. Received: " + tag);
        }
        // Name pieces such as v3 belong to the tag literal too. Renaming a layout therefore means
        // changing this literal, the constant, both lookup tables and the binding class together.
        case  LAYOUT_ITEMSERVERV3: {
          if ("layout/item_server_v3_0".equals(tag)) {
            return new ItemServerV3Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_server_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGSSWITCH: {
          if ("layout/item_settings_switch_0".equals(tag)) {
            return new ItemSettingsSwitchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGSTEXT: {
          if ("layout/item_settings_text_0".equals(tag)) {
            return new ItemSettingsTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGSV3: {
          if ("layout/item_settings_v3_0".equals(tag)) {
            return new ItemSettingsV3Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHARECODE: {
          if ("layout/item_share_code_0".equals(tag)) {
            return new ItemShareCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSMALLACCOUNTITEM1: {
          if ("layout/item_small_account_item1_0".equals(tag)) {
            return new ItemSmallAccountItem1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_small_account_item1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSMALLACCOUNTITEM2: {
          if ("layout/item_small_account_item2_0".equals(tag)) {
            return new ItemSmallAccountItem2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_small_account_item2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOATTENTION: {
          if ("layout/item_video_attention_0".equals(tag)) {
            return new ItemVideoAttentionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_attention is invalid. Received: " + tag);
        }
        // Last case, number 44, the highest constant; it ends with the throw like every other
        // block, so no case falls through into the next.
        case  LAYOUT_ITEMVIDEODISCUSS: {
          if ("layout/item_video_discuss_0".equals(tag)) {
            return new ItemVideoDiscussBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_discuss is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, and null tells the
    // caller that this mapper has no binding for that id.
    return null;
  }

  /**
   * Multi-root variant: a null or empty array returns null before any lookup. For a known layout
   * the first view must still have a tag, or RuntimeException is thrown; after that check it
   * returns null, just as it does for unknown layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the rest of the array is never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root tag string to its R.layout id, the inverse of the tag check in getDataBinder. A
   * null tag returns 0 at once, so it never causes InnerLayoutIdLookup to load.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unboxing a null Integer would throw NullPointerException, hence the conditional on the next
    // line. For example "layout/item_notice_0" gives R.layout.item_notice, and
    // "layout/item_notice_1" gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a local bindable id from InnerBrLookup. Ids outside 0 to 11
   * return null because SparseArray.get yields null for missing keys: 11 gives "vm" and 12 gives
   * null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Being a nested class, its static block runs on first access to sKeys under the JVM's class
   * initialization rules, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 12 matches the twelve entries, keys 0 through 11.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Key 0 is "_all", the name the data binding library uses for the id that stands for every
      // property at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "config");
      sKeys.put(2, "data");
      sKeys.put(3, "desc");
      sKeys.put(4, "desc2");
      sKeys.put(5, "info");
      sKeys.put(6, "myGameIcon");
      sKeys.put(7, "quanziIcon");
      sKeys.put(8, "rank");
      sKeys.put(9, "text");
      sKeys.put(10, "title");
      sKeys.put(11, "vm");
    }
  }

  /**
   * Loaded lazily in the same way as InnerBrLookup; getLayoutId is its only reader in this class.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With the default load factor of 0.75, initial capacity 44 becomes a 64-slot table with
     * threshold 48, so all 44 entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(44);

    static {
      // Keys must be exactly the strings that getDataBinder compares tags against; changing only
      // one side makes getLayoutId and getDataBinder disagree about that layout.
      sKeys.put("layout/activity_myassets_0", R.layout.activity_myassets);
      sKeys.put("layout/activity_notice_settings_0", R.layout.activity_notice_settings);
      sKeys.put("layout/activity_settingsv3_0", R.layout.activity_settingsv3);
      sKeys.put("layout/activity_share_0", R.layout.activity_share);
      sKeys.put("layout/activity_standard_settings_0", R.layout.activity_standard_settings);
      sKeys.put("layout/dialog_desc_0", R.layout.dialog_desc);
      sKeys.put("layout/dialog_exchange_0", R.layout.dialog_exchange);
      sKeys.put("layout/dialog_getpoint_0", R.layout.dialog_getpoint);
      sKeys.put("layout/dialog_toverify_0", R.layout.dialog_toverify);
      sKeys.put("layout/frag_me_v3_2_0", R.layout.frag_me_v3_2);
      sKeys.put("layout/frag_me_v3_2_new_0", R.layout.frag_me_v3_2_new);
      sKeys.put("layout/frag_me_v3_top_detail_0", R.layout.frag_me_v3_top_detail);
      sKeys.put("layout/fragment_deal_product_detail_0", R.layout.fragment_deal_product_detail);
      sKeys.put("layout/fragment_video_play_0", R.layout.fragment_video_play);
      sKeys.put("layout/fragment_video_play_kezi_0", R.layout.fragment_video_play_kezi);
      sKeys.put("layout/item_deallist_top_item_0", R.layout.item_deallist_top_item);
      sKeys.put("layout/item_game_border_0", R.layout.item_game_border);
      sKeys.put("layout/item_game_border_new_0", R.layout.item_game_border_new);
      sKeys.put("layout/item_game_discuss_0", R.layout.item_game_discuss);
      sKeys.put("layout/item_game_discuss_new_0", R.layout.item_game_discuss_new);
      sKeys.put("layout/item_game_home_content_item_0", R.layout.item_game_home_content_item);
      sKeys.put("layout/item_game_soild_0", R.layout.item_game_soild);
      sKeys.put("layout/item_game_soild_new_0", R.layout.item_game_soild_new);
      sKeys.put("layout/item_game_yuyue_0", R.layout.item_game_yuyue);
      sKeys.put("layout/item_gift_0", R.layout.item_gift);
      sKeys.put("layout/item_gift_detail_0", R.layout.item_gift_detail);
      sKeys.put("layout/item_groupchat_0", R.layout.item_groupchat);
      sKeys.put("layout/item_home_find_0", R.layout.item_home_find);
      sKeys.put("layout/item_images_0", R.layout.item_images);
      sKeys.put("layout/item_mycoupon_0", R.layout.item_mycoupon);
      sKeys.put("layout/item_mydiscuss_0", R.layout.item_mydiscuss);
      sKeys.put("layout/item_mygift_0", R.layout.item_mygift);
      sKeys.put("layout/item_myorder_0", R.layout.item_myorder);
      sKeys.put("layout/item_notice_0", R.layout.item_notice);
      sKeys.put("layout/item_pointsmall_0", R.layout.item_pointsmall);
      sKeys.put("layout/item_server_v3_0", R.layout.item_server_v3);
      sKeys.put("layout/item_settings_switch_0", R.layout.item_settings_switch);
      sKeys.put("layout/item_settings_text_0", R.layout.item_settings_text);
      sKeys.put("layout/item_settings_v3_0", R.layout.item_settings_v3);
      sKeys.put("layout/item_share_code_0", R.layout.item_share_code);
      sKeys.put("layout/item_small_account_item1_0", R.layout.item_small_account_item1);
      sKeys.put("layout/item_small_account_item2_0", R.layout.item_small_account_item2);
      sKeys.put("layout/item_video_attention_0", R.layout.item_video_attention);
      // Last of 44 entries, matching the 44 constants and the 44 puts into
      // INTERNAL_LAYOUT_ID_LOOKUP; all three lists must grow together.
      sKeys.put("layout/item_video_discuss_0", R.layout.item_video_discuss);
    }
  }
}
