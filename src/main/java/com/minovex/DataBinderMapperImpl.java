/*
 * Turns layout resource ids and layout tag strings into binding objects through the androidx
 * DataBinderMapper overrides. A static SparseIntArray maps each LayoutRes2 constant to a local id
 * from 1 to 92. getDataBinder checks the root view's tag, then passes ids 1 to 50 to
 * bindLayoutsFirstHalf and ids 51 to 92 to bindLayoutsSecondHalf. Those switches build a binding
 * only when the tag equals the expected string. getLayoutId works the other way, from a tag string
 * to a LayoutRes2 id, and convertBrIdToString names binding variable ids; every table is static,
 * filled once at class initialisation and only read afterwards.
 */
package com.minovex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutRes2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.BattleResultBinding;
import app.databinding.BattleMatchDialogBindingImpl;
import app.databinding.ResultBindingImpl;
import app.databinding.ResultDialogBindingImpl;
import app.databinding.GameResultBindingImpl;
import app.databinding.SudokuPlayBindingImpl;
import app.databinding.GameOverBinding;
import app.databinding.DailyChallengeResultBinding;
import app.databinding.StatisticsBinding2;
import app.databinding.ListViewBindingImpl;
import app.databinding.CountryDialogBindingImpl;
import app.databinding.NameEditDialogBindingImpl;
import app.databinding.DialogTrophyBindingImpl;
import app.databinding.QuaneRioDetailBindingImpl;
import app.databinding.TripActivityBindingImpl;
import app.databinding.GiftDialogBindingImpl;
import app.databinding.ListInfoBindingImpl;
import app.databinding.GameToolsBindingImpl;
import app.databinding.ActivityGuideBinding;
import app.databinding.ActivitySettingBindingImpl;
import app.databinding.ChallengeTipDialogBindingImpl;
import app.databinding.MessageDialogBindingImpl;
import app.databinding.WatchAdBindingImpl;
import app.databinding.DialogBindingImpl;
import app.databinding.RestoreStateBindingImpl;
import app.databinding.DialogCommonMessageBindingImpl;
import app.databinding.DialogSubscribeSuccessBindingImpl;
import app.databinding.LoginGuideDialogBindingImpl;
import app.databinding.ShareCardBindingImpl;
import app.databinding.SyncGuideDialogBindingImpl;
import app.databinding.ToolbarBinding;
import app.databinding.PropsRewardBinding;
import app.databinding.CopyTeachBinding;
import app.databinding.RateBinding;
import app.databinding.DialogDebugInfoBindingImpl;
import app.databinding.DialogNotificationPermissionBindingImpl;
import app.databinding.UiUpdateDialogBindingImpl;
import app.databinding.DialogMessageBindingImpl;
import app.databinding.DialogInputBindingImpl;
import app.databinding.DialogOkBindingImpl;
import app.databinding.DialogUserGuideDivideBindingImpl;
import app.databinding.DialogActiveExplanationBinding;
import app.databinding.DialogActiveOverBinding2;
import app.databinding.DialogPictureAmplifyBinding2;
import app.databinding.DialogDebugOpenGameBinding;
import app.databinding.LogoutDialogBindingImpl;
import app.databinding.DialogActiveFirstEnterBindingImpl;
import app.databinding.DialogBonusGameFailBindingImpl;
import app.databinding.DialogTitleConfirmBinding;
import app.databinding.PausePanelBinding;
import app.databinding.CommentItemBinding;
import app.databinding.DialogBonusGameGuideBinding2;
import app.databinding.DialogExitConfirmBinding2;
import app.databinding.ApproveBindingImpl;
import app.databinding.ActiveTowerPlayBindingImpl;
import app.databinding.QuaneRioDialogBindingImpl;
import app.databinding.RateUsDialogBinding;
import app.databinding.PrivacyDialogBinding;
import app.databinding.RankItemBinding;
import app.databinding.HomeCenterBinding;
import app.databinding.UserCenterBinding;
import app.databinding.ActiveDailyChallengeBindingImpl;

/**
 * Holds no instance fields, so all instances share the same static tables. Each method only reads
 * those tables, and its lookup result depends only on its arguments and on the views passed in.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keyed by LayoutRes2 id and valued by the local id used in the switches. Values start at 1
   * because SparseIntArray.get returns 0 for a missing key, so 0 can stand for a layout that is
   * not listed. The 92 is only the starting capacity, and the array still grows if more entries
   * are added.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(92);

  static {
    // Each local id here must match the case that builds its binding. For example, activity_main
    // is put as 12, and case 12 in bindLayoutsFirstHalf checks the tag "layout/activity_main_0".
    // If two LayoutRes2 constants had the same value, the later put would overwrite the earlier
    // one, and the first layout would resolve to the other's local id.
    layoutIds.put(LayoutRes2.activity_about, 1);
    layoutIds.put(LayoutRes2.activity_achievement, 2);
    layoutIds.put(LayoutRes2.activity_acitve_tower, 3);
    layoutIds.put(LayoutRes2.activity_active_trophy, 4);
    layoutIds.put(LayoutRes2.activity_battle_trophy, 5);
    layoutIds.put(LayoutRes2.activity_brain_power, 6);
    layoutIds.put(LayoutRes2.activity_dc, 7);
    layoutIds.put(LayoutRes2.activity_dc_trophy, 8);
    layoutIds.put(LayoutRes2.activity_guide, 9);
    layoutIds.put(LayoutRes2.activity_home, 10);
    layoutIds.put(LayoutRes2.activity_login, 11);
    layoutIds.put(LayoutRes2.activity_main, 12);
    layoutIds.put(LayoutRes2.activity_new_active_jigsaw, 13);
    layoutIds.put(LayoutRes2.activity_new_game_result, 14);
    layoutIds.put(LayoutRes2.activity_setting, 15);
    layoutIds.put(LayoutRes2.activity_statistics, 16);
    layoutIds.put(LayoutRes2.activity_subscribe, 17);
    layoutIds.put(LayoutRes2.activity_sudoku_share, 18);
    layoutIds.put(LayoutRes2.activity_trip, 19);
    layoutIds.put(LayoutRes2.battle_ticket_count, 20);
    layoutIds.put(LayoutRes2.battle_ticket_purchase, 21);
    layoutIds.put(LayoutRes2.dialog_active_coming_soon, 22);
    layoutIds.put(LayoutRes2.dialog_active_explanation, 23);
    layoutIds.put(LayoutRes2.dialog_active_first_enter, 24);
    layoutIds.put(LayoutRes2.dialog_active_over, 25);
    layoutIds.put(LayoutRes2.dialog_active_tower_play, 26);
    layoutIds.put(LayoutRes2.dialog_battle_country, 27);
    layoutIds.put(LayoutRes2.dialog_battle_explanation, 28);
    layoutIds.put(LayoutRes2.dialog_battle_info, 29);
    layoutIds.put(LayoutRes2.dialog_battle_master_guide, 30);
    layoutIds.put(LayoutRes2.dialog_battle_match, 31);
    layoutIds.put(LayoutRes2.dialog_battle_name_edit, 32);
    layoutIds.put(LayoutRes2.dialog_battle_network, 33);
    layoutIds.put(LayoutRes2.dialog_battle_quit, 34);
    layoutIds.put(LayoutRes2.dialog_battle_season, 35);
    layoutIds.put(LayoutRes2.dialog_battle_ticket, 36);
    layoutIds.put(LayoutRes2.dialog_bonus_game_fail, 37);
    layoutIds.put(LayoutRes2.dialog_bonus_game_guide, 38);
    layoutIds.put(LayoutRes2.dialog_brain_power, 39);
    layoutIds.put(LayoutRes2.dialog_brain_power_detail, 40);
    layoutIds.put(LayoutRes2.dialog_challenge_mode_new_game_info, 41);
    layoutIds.put(LayoutRes2.dialog_come_back, 42);
    layoutIds.put(LayoutRes2.dialog_common_message, 43);
    layoutIds.put(LayoutRes2.dialog_complete_month, 44);
    layoutIds.put(LayoutRes2.dialog_dc_gift, 45);
    layoutIds.put(LayoutRes2.dialog_dc_guide, 46);
    layoutIds.put(LayoutRes2.dialog_debug_add_star, 47);
    layoutIds.put(LayoutRes2.dialog_debug_info, 48);
    layoutIds.put(LayoutRes2.dialog_debug_open_game, 49);
    layoutIds.put(LayoutRes2.dialog_delete_account_success, 50);
    // From 51 onward, starting with dialog_exit_confirm, getDataBinder routes to
    // bindLayoutsSecondHalf. Moving a layout across the 50/51 boundary therefore also means moving
    // its case between the two private methods.
    layoutIds.put(LayoutRes2.dialog_exit_confirm, 51);
    layoutIds.put(LayoutRes2.dialog_game_result_stimulate, 52);
    layoutIds.put(LayoutRes2.dialog_gift, 53);
    layoutIds.put(LayoutRes2.dialog_input_abtest_id, 54);
    layoutIds.put(LayoutRes2.dialog_light_mode, 55);
    layoutIds.put(LayoutRes2.dialog_loading, 56);
    layoutIds.put(LayoutRes2.dialog_login_guide, 57);
    layoutIds.put(LayoutRes2.dialog_mistake, 58);
    layoutIds.put(LayoutRes2.dialog_new_game_info, 59);
    layoutIds.put(LayoutRes2.dialog_no_ads, 60);
    layoutIds.put(LayoutRes2.dialog_notification_permission, 61);
    layoutIds.put(LayoutRes2.dialog_out_login, 62);
    layoutIds.put(LayoutRes2.dialog_pause, 63);
    layoutIds.put(LayoutRes2.dialog_picture_amplify, 64);
    layoutIds.put(LayoutRes2.dialog_privacy_policy, 65);
    layoutIds.put(LayoutRes2.dialog_questionnaire, 66);
    layoutIds.put(LayoutRes2.dialog_questionnaire_guide, 67);
    layoutIds.put(LayoutRes2.dialog_restore, 68);
    layoutIds.put(LayoutRes2.dialog_subscribe_success, 69);
    layoutIds.put(LayoutRes2.dialog_sync_guide, 70);
    layoutIds.put(LayoutRes2.dialog_teach_copy, 71);
    layoutIds.put(LayoutRes2.dialog_trip_active_begin, 72);
    layoutIds.put(LayoutRes2.dialog_ui_update_notify, 73);
    layoutIds.put(LayoutRes2.dialog_user_guide_divide, 74);
    layoutIds.put(LayoutRes2.fragment_achievement, 75);
    layoutIds.put(LayoutRes2.fragment_active_trophy, 76);
    layoutIds.put(LayoutRes2.fragment_battle, 77);
    layoutIds.put(LayoutRes2.fragment_battle_result, 78);
    layoutIds.put(LayoutRes2.fragment_battle_trophy, 79);
    layoutIds.put(LayoutRes2.fragment_common_result, 80);
    layoutIds.put(LayoutRes2.fragment_daily_sudoku_result, 81);
    layoutIds.put(LayoutRes2.fragment_dc_trophy, 82);
    layoutIds.put(LayoutRes2.fragment_home, 83);
    layoutIds.put(LayoutRes2.fragment_statistics, 84);
    layoutIds.put(LayoutRes2.fragment_user_center, 85);
    layoutIds.put(LayoutRes2.home_footer_action_bar, 86);
    layoutIds.put(LayoutRes2.layout_home_center, 87);
    layoutIds.put(LayoutRes2.statistic_share_view, 88);
    layoutIds.put(LayoutRes2.view_battle_approve, 89);
    layoutIds.put(LayoutRes2.view_battle_approve_pop, 90);
    layoutIds.put(LayoutRes2.view_statistics_item, 91);
    // 92 is the highest local id, and the switch in getDataBinder lists cases 1 through 92 and
    // nothing above. A new entry here also needs a new case there and in one of the half methods,
    // or it falls to the final null return.
    layoutIds.put(LayoutRes2.view_sudoku_funcation, 92);
  }

  /**
   * Returns a fresh, empty, mutable list on every call, so this mapper declares no other mappers
   * as dependencies.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new ArrayList is made per call, so a caller that adds to the returned list does not change
    // what later calls return.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>();
    return result;
  }

  /**
   * Resolves in three steps: layoutIds turns the caller's layoutId into a local id, the root
   * view's tag is read, and the switch picks a half method that validates the tag and builds the
   * binding. Example: layoutId = LayoutRes2.dialog_pause gives local id 63, the tag
   * "layout/dialog_pause_0" passes, and a PausePanelBinding is returned. A layoutId absent from
   * layoutIds gives 0, and the method returns null without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for keys never put, and the next test treats 0 as not found. A
    // negative or unknown layoutId therefore ends at the null return below.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only known layouts require a tag. For an unknown layoutId, a view with no tag is not an
    // error and the method returns null.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down, so whichever half method runs compares this
      // same object.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails with a RuntimeException instead of
      // returning null. Callers therefore see this case as an error, not as a missing binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case from 1 to 50 goes to bindLayoutsFirstHalf, and each case from 51 to 92 goes to
      // bindLayoutsSecondHalf. The local id is passed on unchanged because each half switches on
      // it again to pick the layout.
      switch(localizedLayoutId) {
        // Case 1 (activity_about) reaches bindLayoutsFirstHalf, which has no case 1 and so returns
        // null. The same happens for every other local id that has no case in the half methods.
        case  1:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  2:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  3:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  4:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  5:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  6:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  7:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  8:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  9:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  10:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  11:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  12:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  13:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  14:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  15:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  16:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  17:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  18:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  19:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  20:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  21:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  22:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  23:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  24:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  25:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  26:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  27:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  28:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  29:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  30:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  31:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  32:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  33:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  34:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  35:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  36:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  37:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  38:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  39:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  40:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  41:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  42:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  43:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  44:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  45:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  46:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  47:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  48:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  49:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        case  50:
          return bindLayoutsFirstHalf(component, view, localizedLayoutId, tag);
        // Here the range switches to the second half: local id 51 (dialog_exit_confirm) and every
        // later id are matched in bindLayoutsSecondHalf.
        case  51:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  52:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  53:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  54:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  55:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        // Case 56 (dialog_loading) is forwarded like the others, but bindLayoutsSecondHalf has no
        // case 56, so a dialog_loading view gets null.
        case  56:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  57:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  58:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  59:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  60:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  61:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  62:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  63:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  64:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  65:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  66:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  67:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  68:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  69:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  70:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  71:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  72:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  73:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  74:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  75:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  76:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  77:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  78:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  79:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  80:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  81:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  82:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  83:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  84:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  85:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  86:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  87:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  88:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  89:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  90:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  91:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
        case  92:
          return bindLayoutsSecondHalf(component, view, localizedLayoutId, tag);
      }
    }
    // Reached only when layoutId has no entry in layoutIds. Every stored value is between 1 and
    // 92, and each of those returns from the switch above.
    return null;
  }

  /**
   * Handles local ids 1 to 50. For each id with a case, the tag must equal that layout's exact
   * "layout/<name>_0" string, and then a new binding is built from the component and view. A
   * mismatched tag throws IllegalArgumentException naming the layout and echoing the received tag.
   * Ids in range without a case, such as 1, 2, 3, 4, 6 and 8, skip the switch and return null. A
   * null tag is already rejected in getDataBinder before this method runs.
   */
  private final ViewDataBinding bindLayoutsFirstHalf(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Each case either returns or throws, so none falls through into the next, and the order of
    // the cases has no effect on the result.
    switch(localizedLayoutId) {
      // Local id 5 comes from LayoutRes2.activity_battle_trophy. Calling equals on the string
      // literal means a non-String tag, such as an Integer, simply compares unequal and reaches
      // the exception below rather than a ClassCastException.
      case  5: {
        if ("layout/activity_battle_trophy_0".equals(tag)) {
          return new ToolbarBinding(component, view);
        }
        // The message concatenates the tag, so its toString appears. Example: the tag
        // "layout/activity_battle_trophy_1" produces "The tag for activity_battle_trophy is
        // invalid. Received: layout/activity_battle_trophy_1".
        throw new IllegalArgumentException("The tag for activity_battle_trophy is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_guide_0".equals(tag)) {
          return new ActivityGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      // Local id 12, the activity_main layout, builds a SudokuPlayBindingImpl. The binding class
      // for each layout is fixed in its case, so giving a layout a different binding means editing
      // only that case.
      case  12: {
        if ("layout/activity_main_0".equals(tag)) {
          return new SudokuPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_dc_0".equals(tag)) {
          return new DailyChallengeResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dc is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/activity_new_game_result_0".equals(tag)) {
          return new ResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_game_result is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/activity_sudoku_share_0".equals(tag)) {
          return new ShareCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sudoku_share is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/activity_trip_0".equals(tag)) {
          return new TripActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trip is invalid. Received: " + tag);
      }
      // Local id 22 (dialog_active_coming_soon) builds a DialogMessageBindingImpl. Each call
      // constructs a new binding object and none is kept here, so binding the same view twice
      // yields two distinct objects.
      case  22: {
        if ("layout/dialog_active_coming_soon_0".equals(tag)) {
          return new DialogMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_active_coming_soon is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/dialog_active_explanation_0".equals(tag)) {
          return new DialogActiveExplanationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_active_explanation is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/dialog_active_first_enter_0".equals(tag)) {
          return new DialogActiveFirstEnterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_active_first_enter is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/dialog_active_over_0".equals(tag)) {
          return new DialogActiveOverBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_active_over is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/dialog_active_tower_play_0".equals(tag)) {
          return new ActiveTowerPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_active_tower_play is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/dialog_battle_country_0".equals(tag)) {
          return new CountryDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_battle_country is invalid. Received: " + tag);
      }
      // Ids 28, 29 and 30 (dialog_battle_explanation, dialog_battle_info and
      // dialog_battle_master_guide) have no case between 27 and 31, so they end at the null return
      // after the switch.
      case  31: {
        if ("layout/dialog_battle_match_0".equals(tag)) {
          return new BattleMatchDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_battle_match is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/dialog_battle_name_edit_0".equals(tag)) {
          return new NameEditDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_battle_name_edit is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/dialog_battle_season_0".equals(tag)) {
          return new DialogTrophyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_battle_season is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/dialog_bonus_game_fail_0".equals(tag)) {
          return new DialogBonusGameFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bonus_game_fail is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/dialog_bonus_game_guide_0".equals(tag)) {
          return new DialogBonusGameGuideBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bonus_game_guide is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/dialog_brain_power_0".equals(tag)) {
          return new QuaneRioDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_brain_power is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/dialog_brain_power_detail_0".equals(tag)) {
          return new QuaneRioDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_brain_power_detail is invalid. Received: " + tag);
      }
      // The comparison is exact and case-sensitive: a tag differing only in letter case, or
      // missing the "layout/" prefix or the "_0" suffix, throws here.
      case  41: {
        if ("layout/dialog_challenge_mode_new_game_info_0".equals(tag)) {
          return new ChallengeTipDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_challenge_mode_new_game_info is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/dialog_come_back_0".equals(tag)) {
          return new WatchAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_come_back is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/dialog_common_message_0".equals(tag)) {
          return new DialogCommonMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_message is invalid. Received: " + tag);
      }
      // Ids 44 and 46 (dialog_complete_month and dialog_dc_guide) sit on either side of this case
      // and have no case of their own, so they return null.
      case  45: {
        if ("layout/dialog_dc_gift_0".equals(tag)) {
          return new PropsRewardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dc_gift is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/dialog_debug_add_star_0".equals(tag)) {
          return new DialogDebugInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_debug_add_star is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/dialog_debug_info_0".equals(tag)) {
          return new DialogInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_debug_info is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/dialog_debug_open_game_0".equals(tag)) {
          return new DialogDebugOpenGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_debug_open_game is invalid. Received: " + tag);
      }
      // Local id 50 is the last one this method handles, because getDataBinder sends every id
      // above 50 to the second half.
      case  50: {
        if ("layout/dialog_delete_account_success_0".equals(tag)) {
          return new DialogTitleConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_account_success is invalid. Received: " + tag);
      }
    }
    // Reached for in-range local ids that have no case, for example 1 (activity_about), 10
    // (activity_home) or 16 (activity_statistics). getDataBinder returns this null directly to its
    // caller.
    return null;
  }

  /**
   * Same contract as bindLayoutsFirstHalf, for local ids 51 to 92. An exact tag match builds a new
   * binding, any other tag throws IllegalArgumentException, and ids without a case return null.
   * Example: local id 81 with the tag "layout/fragment_daily_sudoku_result_0" returns a
   * GameResultBindingImpl, while the same id with the tag "layout/fragment_home_0" throws.
   */
  private final ViewDataBinding bindLayoutsSecondHalf(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Local ids 56, 66, 67, 72, 76, 77, 82, 86 and 88 have no case here, so those layouts return
    // null.
    switch(localizedLayoutId) {
      case  51: {
        if ("layout/dialog_exit_confirm_0".equals(tag)) {
          return new DialogExitConfirmBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exit_confirm is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/dialog_game_result_stimulate_0".equals(tag)) {
          return new RateUsDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_result_stimulate is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/dialog_gift_0".equals(tag)) {
          return new GiftDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gift is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/dialog_input_abtest_id_0".equals(tag)) {
          return new MessageDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input_abtest_id is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/dialog_light_mode_0".equals(tag)) {
          return new DialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_light_mode is invalid. Received: " + tag);
      }
      // There is no case 56 between 55 and 57, so dialog_loading resolves to null rather than to a
      // binding.
      case  57: {
        if ("layout/dialog_login_guide_0".equals(tag)) {
          return new LoginGuideDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login_guide is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/dialog_mistake_0".equals(tag)) {
          // Local id 58 (dialog_mistake) builds a GameOverBinding. The type built depends only on
          // the local id; the tag is used just to accept or reject the view.
          return new GameOverBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mistake is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/dialog_new_game_info_0".equals(tag)) {
          return new RateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_game_info is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/dialog_no_ads_0".equals(tag)) {
          return new DialogNotificationPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_no_ads is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/dialog_notification_permission_0".equals(tag)) {
          return new DialogOkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_notification_permission is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/dialog_out_login_0".equals(tag)) {
          return new LogoutDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_out_login is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/dialog_pause_0".equals(tag)) {
          return new PausePanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pause is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/dialog_picture_amplify_0".equals(tag)) {
          return new DialogPictureAmplifyBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_picture_amplify is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/dialog_privacy_policy_0".equals(tag)) {
          return new PrivacyDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy_policy is invalid. Received: " + tag);
      }
      // Ids 66 and 67 (dialog_questionnaire and dialog_questionnaire_guide) are skipped between 65
      // and 68 and return null.
      case  68: {
        if ("layout/dialog_restore_0".equals(tag)) {
          return new RestoreStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_restore is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/dialog_subscribe_success_0".equals(tag)) {
          return new DialogSubscribeSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_subscribe_success is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/dialog_sync_guide_0".equals(tag)) {
          return new SyncGuideDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sync_guide is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/dialog_teach_copy_0".equals(tag)) {
          return new CopyTeachBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_teach_copy is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/dialog_ui_update_notify_0".equals(tag)) {
          return new UiUpdateDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ui_update_notify is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/dialog_user_guide_divide_0".equals(tag)) {
          return new DialogUserGuideDivideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_guide_divide is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/fragment_achievement_0".equals(tag)) {
          return new ListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_achievement is invalid. Received: " + tag);
      }
      // Ids 76 and 77 (fragment_active_trophy and fragment_battle) have no case and fall to the
      // null return.
      case  78: {
        if ("layout/fragment_battle_result_0".equals(tag)) {
          return new BattleResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_battle_result is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/fragment_battle_trophy_0".equals(tag)) {
          return new ListInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_battle_trophy is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/fragment_common_result_0".equals(tag)) {
          return new ResultDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_result is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/fragment_daily_sudoku_result_0".equals(tag)) {
          return new GameResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_daily_sudoku_result is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new HomeCenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/fragment_user_center_0".equals(tag)) {
          return new UserCenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_center is invalid. Received: " + tag);
      }
      // Case 84 is written after case 85. A switch matches by value, not by position, so this
      // order changes nothing.
      case  84: {
        if ("layout/fragment_statistics_0".equals(tag)) {
          return new StatisticsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_statistics is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/layout_home_center_0".equals(tag)) {
          return new ActiveDailyChallengeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_center is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/view_battle_approve_0".equals(tag)) {
          return new CommentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_battle_approve is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/view_battle_approve_pop_0".equals(tag)) {
          return new ApproveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_battle_approve_pop is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/view_statistics_item_0".equals(tag)) {
          return new RankItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_statistics_item is invalid. Received: " + tag);
      }
      // Local id 92 is the highest value in layoutIds, so this is the last id that can reach this
      // method.
      case  92: {
        if ("layout/view_sudoku_funcation_0".equals(tag)) {
          return new GameToolsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sudoku_funcation is invalid. Received: " + tag);
      }
    }
    // Reached for second-half ids with no case, such as 56 (dialog_loading) or 88
    // (statistic_share_view).
    return null;
  }

  /**
   * Takes several root views for one layout. A null or empty array returns null at once. Otherwise
   * a known layoutId still requires the first view to carry a tag, and a missing tag throws
   * RuntimeException. After that check every path returns null, because nothing here builds a
   * binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length test runs before views[0] is read below, so an empty array cannot cause an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means the layoutId is unknown, and the tag check
    // is then skipped.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; tags on the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown layouts and for known layouts whose first view has a tag.
    return null;
  }

  /**
   * Inverse of the tag checks: maps a full tag string to its LayoutRes2 id, and returns 0 for null
   * or unknown tags. Example: "layout/dialog_pause_0" gives LayoutRes2.dialog_pause, while
   * "dialog_pause" without the prefix and suffix gives 0, because keys must match exactly.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is handled before the lookup, so the result is 0 rather than depending on how HashMap
    // treats a null key.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys is what first initialises that nested class and runs its
    // static block. The HashMap is therefore built on the first getLayoutId call, not when this
    // mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing entry, which would throw NullPointerException.
    // Returning 0 for not found matches the 0 that layoutIds.get gives for unknown keys.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup: 0 gives "_all", 1 gives "model",
   * and any other id gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with InnerLayoutIdLookup, the first access here triggers the static initialiser of
    // InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Nested holder class, so the id-to-name table is built only when convertBrIdToString is first
   * called.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 2 matches the two entries put below. Because the keys are plain
     * ints, SparseArray stores them without boxing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Ids run from 0 upward with no gaps. A new variable would take the next free id, 2,
      // together with its name.
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
    }
  }

  /**
   * Holder for the tag-to-id table used only by getLayoutId. Its keys are the same strings the
   * half methods compare tags against, so a tag accepted by a case should map here to that same
   * layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by String because tags are arbitrary strings. HashMap rounds the requested 92 up to a
     * capacity of 128, with a resize threshold of 96 at the default load factor, so the 92 entries
     * fit without resizing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(92);

    static {
      // Every key has the form "layout/" + layout name + "_0", and every value is the same
      // LayoutRes2 constant that is keyed in layoutIds. So getLayoutId("layout/activity_main_0")
      // returns LayoutRes2.activity_main, which layoutIds then turns into local id 12.
      sKeys.put("layout/activity_about_0", LayoutRes2.activity_about);
      sKeys.put("layout/activity_achievement_0", LayoutRes2.activity_achievement);
      sKeys.put("layout/activity_acitve_tower_0", LayoutRes2.activity_acitve_tower);
      sKeys.put("layout/activity_active_trophy_0", LayoutRes2.activity_active_trophy);
      sKeys.put("layout/activity_battle_trophy_0", LayoutRes2.activity_battle_trophy);
      sKeys.put("layout/activity_brain_power_0", LayoutRes2.activity_brain_power);
      sKeys.put("layout/activity_dc_0", LayoutRes2.activity_dc);
      sKeys.put("layout/activity_dc_trophy_0", LayoutRes2.activity_dc_trophy);
      sKeys.put("layout/activity_guide_0", LayoutRes2.activity_guide);
      sKeys.put("layout/activity_home_0", LayoutRes2.activity_home);
      sKeys.put("layout/activity_login_0", LayoutRes2.activity_login);
      sKeys.put("layout/activity_main_0", LayoutRes2.activity_main);
      sKeys.put("layout/activity_new_active_jigsaw_0", LayoutRes2.activity_new_active_jigsaw);
      sKeys.put("layout/activity_new_game_result_0", LayoutRes2.activity_new_game_result);
      sKeys.put("layout/activity_setting_0", LayoutRes2.activity_setting);
      sKeys.put("layout/activity_statistics_0", LayoutRes2.activity_statistics);
      sKeys.put("layout/activity_subscribe_0", LayoutRes2.activity_subscribe);
      sKeys.put("layout/activity_sudoku_share_0", LayoutRes2.activity_sudoku_share);
      sKeys.put("layout/activity_trip_0", LayoutRes2.activity_trip);
      sKeys.put("layout/battle_ticket_count_0", LayoutRes2.battle_ticket_count);
      sKeys.put("layout/battle_ticket_purchase_0", LayoutRes2.battle_ticket_purchase);
      sKeys.put("layout/dialog_active_coming_soon_0", LayoutRes2.dialog_active_coming_soon);
      sKeys.put("layout/dialog_active_explanation_0", LayoutRes2.dialog_active_explanation);
      sKeys.put("layout/dialog_active_first_enter_0", LayoutRes2.dialog_active_first_enter);
      sKeys.put("layout/dialog_active_over_0", LayoutRes2.dialog_active_over);
      sKeys.put("layout/dialog_active_tower_play_0", LayoutRes2.dialog_active_tower_play);
      sKeys.put("layout/dialog_battle_country_0", LayoutRes2.dialog_battle_country);
      sKeys.put("layout/dialog_battle_explanation_0", LayoutRes2.dialog_battle_explanation);
      sKeys.put("layout/dialog_battle_info_0", LayoutRes2.dialog_battle_info);
      sKeys.put("layout/dialog_battle_master_guide_0", LayoutRes2.dialog_battle_master_guide);
      sKeys.put("layout/dialog_battle_match_0", LayoutRes2.dialog_battle_match);
      sKeys.put("layout/dialog_battle_name_edit_0", LayoutRes2.dialog_battle_name_edit);
      sKeys.put("layout/dialog_battle_network_0", LayoutRes2.dialog_battle_network);
      sKeys.put("layout/dialog_battle_quit_0", LayoutRes2.dialog_battle_quit);
      sKeys.put("layout/dialog_battle_season_0", LayoutRes2.dialog_battle_season);
      sKeys.put("layout/dialog_battle_ticket_0", LayoutRes2.dialog_battle_ticket);
      sKeys.put("layout/dialog_bonus_game_fail_0", LayoutRes2.dialog_bonus_game_fail);
      sKeys.put("layout/dialog_bonus_game_guide_0", LayoutRes2.dialog_bonus_game_guide);
      sKeys.put("layout/dialog_brain_power_0", LayoutRes2.dialog_brain_power);
      sKeys.put("layout/dialog_brain_power_detail_0", LayoutRes2.dialog_brain_power_detail);
      sKeys.put("layout/dialog_challenge_mode_new_game_info_0", LayoutRes2.dialog_challenge_mode_new_game_info);
      sKeys.put("layout/dialog_come_back_0", LayoutRes2.dialog_come_back);
      sKeys.put("layout/dialog_common_message_0", LayoutRes2.dialog_common_message);
      sKeys.put("layout/dialog_complete_month_0", LayoutRes2.dialog_complete_month);
      sKeys.put("layout/dialog_dc_gift_0", LayoutRes2.dialog_dc_gift);
      sKeys.put("layout/dialog_dc_guide_0", LayoutRes2.dialog_dc_guide);
      sKeys.put("layout/dialog_debug_add_star_0", LayoutRes2.dialog_debug_add_star);
      sKeys.put("layout/dialog_debug_info_0", LayoutRes2.dialog_debug_info);
      sKeys.put("layout/dialog_debug_open_game_0", LayoutRes2.dialog_debug_open_game);
      sKeys.put("layout/dialog_delete_account_success_0", LayoutRes2.dialog_delete_account_success);
      sKeys.put("layout/dialog_exit_confirm_0", LayoutRes2.dialog_exit_confirm);
      sKeys.put("layout/dialog_game_result_stimulate_0", LayoutRes2.dialog_game_result_stimulate);
      sKeys.put("layout/dialog_gift_0", LayoutRes2.dialog_gift);
      sKeys.put("layout/dialog_input_abtest_id_0", LayoutRes2.dialog_input_abtest_id);
      sKeys.put("layout/dialog_light_mode_0", LayoutRes2.dialog_light_mode);
      // dialog_loading is listed here although no case builds a binding for it. getLayoutId
      // therefore resolves its tag, while getDataBinder returns null for that layout.
      sKeys.put("layout/dialog_loading_0", LayoutRes2.dialog_loading);
      sKeys.put("layout/dialog_login_guide_0", LayoutRes2.dialog_login_guide);
      sKeys.put("layout/dialog_mistake_0", LayoutRes2.dialog_mistake);
      sKeys.put("layout/dialog_new_game_info_0", LayoutRes2.dialog_new_game_info);
      sKeys.put("layout/dialog_no_ads_0", LayoutRes2.dialog_no_ads);
      sKeys.put("layout/dialog_notification_permission_0", LayoutRes2.dialog_notification_permission);
      sKeys.put("layout/dialog_out_login_0", LayoutRes2.dialog_out_login);
      sKeys.put("layout/dialog_pause_0", LayoutRes2.dialog_pause);
      sKeys.put("layout/dialog_picture_amplify_0", LayoutRes2.dialog_picture_amplify);
      sKeys.put("layout/dialog_privacy_policy_0", LayoutRes2.dialog_privacy_policy);
      sKeys.put("layout/dialog_questionnaire_0", LayoutRes2.dialog_questionnaire);
      sKeys.put("layout/dialog_questionnaire_guide_0", LayoutRes2.dialog_questionnaire_guide);
      sKeys.put("layout/dialog_restore_0", LayoutRes2.dialog_restore);
      sKeys.put("layout/dialog_subscribe_success_0", LayoutRes2.dialog_subscribe_success);
      sKeys.put("layout/dialog_sync_guide_0", LayoutRes2.dialog_sync_guide);
      sKeys.put("layout/dialog_teach_copy_0", LayoutRes2.dialog_teach_copy);
      sKeys.put("layout/dialog_trip_active_begin_0", LayoutRes2.dialog_trip_active_begin);
      sKeys.put("layout/dialog_ui_update_notify_0", LayoutRes2.dialog_ui_update_notify);
      sKeys.put("layout/dialog_user_guide_divide_0", LayoutRes2.dialog_user_guide_divide);
      sKeys.put("layout/fragment_achievement_0", LayoutRes2.fragment_achievement);
      sKeys.put("layout/fragment_active_trophy_0", LayoutRes2.fragment_active_trophy);
      sKeys.put("layout/fragment_battle_0", LayoutRes2.fragment_battle);
      sKeys.put("layout/fragment_battle_result_0", LayoutRes2.fragment_battle_result);
      sKeys.put("layout/fragment_battle_trophy_0", LayoutRes2.fragment_battle_trophy);
      sKeys.put("layout/fragment_common_result_0", LayoutRes2.fragment_common_result);
      sKeys.put("layout/fragment_daily_sudoku_result_0", LayoutRes2.fragment_daily_sudoku_result);
      sKeys.put("layout/fragment_dc_trophy_0", LayoutRes2.fragment_dc_trophy);
      sKeys.put("layout/fragment_home_0", LayoutRes2.fragment_home);
      sKeys.put("layout/fragment_statistics_0", LayoutRes2.fragment_statistics);
      sKeys.put("layout/fragment_user_center_0", LayoutRes2.fragment_user_center);
      sKeys.put("layout/home_footer_action_bar_0", LayoutRes2.home_footer_action_bar);
      sKeys.put("layout/layout_home_center_0", LayoutRes2.layout_home_center);
      sKeys.put("layout/statistic_share_view_0", LayoutRes2.statistic_share_view);
      sKeys.put("layout/view_battle_approve_0", LayoutRes2.view_battle_approve);
      sKeys.put("layout/view_battle_approve_pop_0", LayoutRes2.view_battle_approve_pop);
      sKeys.put("layout/view_statistics_item_0", LayoutRes2.view_statistics_item);
      // Last of the 92 entries, matching local id 92 in layoutIds. A repeated key would overwrite
      // the earlier value, leaving the map with fewer than 92 entries.
      sKeys.put("layout/view_sudoku_funcation_0", LayoutRes2.view_sudoku_funcation);
    }
  }
}
