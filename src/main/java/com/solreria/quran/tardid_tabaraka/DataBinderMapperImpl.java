/*
 * Turns a layout resource ID and an inflated root view into the matching binding class for this
 * module's twelve layouts. A static SparseIntArray maps each R.layout ID to a local code from 1 to
 * 12. getDataBinder switches on that code, checks the root view's tag against the string expected
 * for that layout, and constructs the binding. Layout IDs outside the table yield null.
 * collectDependencies names the base-adapters mapper as the one other mapper to consult.
 */
package com.solreria.quran.tardid_tabaraka;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActivityStartBinding;
import app.binding.AudioItemImplBinding;
import app.binding.AudiosImplBinding;
import app.binding.AudiosReorderImplBinding;
import app.binding.AppItemImplBinding;
import app.binding.DialogFragmentAboutBinding;
import app.binding.DialogFragmentAppBinding;
import app.binding.DialogFragmentPrivacyBinding;
import app.binding.DialogFragmentShareBinding;
import app.binding.DialogFragmentVoteBinding;
import app.binding.OptionsScreenBinding;
import app.binding.StartImplBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so a code of 0
   * can only mean the layout is not in the table.
   */
  private static final int LAYOUT_ACTIVITYSTART = 1;

  private static final int LAYOUT_DIALOGFRAGMENTABOUT = 2;

  private static final int LAYOUT_DIALOGFRAGMENTAPP = 3;

  private static final int LAYOUT_DIALOGFRAGMENTPRIVACY = 4;

  private static final int LAYOUT_DIALOGFRAGMENTSHARE = 5;

  private static final int LAYOUT_DIALOGFRAGMENTVOTE = 6;

  private static final int LAYOUT_FRAGMENTAUDIO = 7;

  private static final int LAYOUT_FRAGMENTAUDIOS = 8;

  private static final int LAYOUT_FRAGMENTAUDIOSREORDER = 9;

  private static final int LAYOUT_FRAGMENTSTART = 10;

  private static final int LAYOUT_ITEMAPP = 11;

  private static final int LAYOUT_ITEMAUDIO = 12;

  /**
   * The initial capacity of 12 matches the twelve entries put in the static block below. The table
   * is filled once there and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_about, LAYOUT_DIALOGFRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_app, LAYOUT_DIALOGFRAGMENTAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_privacy, LAYOUT_DIALOGFRAGMENTPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_share, LAYOUT_DIALOGFRAGMENTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_vote, LAYOUT_DIALOGFRAGMENTVOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio, LAYOUT_FRAGMENTAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audios, LAYOUT_FRAGMENTAUDIOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audios_reorder, LAYOUT_FRAGMENTAUDIOSREORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start, LAYOUT_FRAGMENTSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app, LAYOUT_ITEMAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio, LAYOUT_ITEMAUDIO);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The data binding library's base-adapters mapper is listed as the only dependency, so the
    // framework also asks it about layouts this class does not handle.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For a layoutId not in the table, get returns 0, the test below fails, and the method returns
    // null without reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each supported root view must carry a tag of the form layout/<name>_0. A missing tag is
      // rejected before any case is tried, with a RuntimeException instead of the
      // IllegalArgumentException used for a wrong tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSTART: {
          // The tag must match exactly. For example, a root view tagged layout/item_audio_0 but
          // passed with the activity_start ID reaches this case and throws
          // IllegalArgumentException quoting the tag it received.
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTABOUT: {
          if ("layout/dialog_fragment_about_0".equals(tag)) {
            return new DialogFragmentAboutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTAPP: {
          if ("layout/dialog_fragment_app_0".equals(tag)) {
            return new DialogFragmentAppBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_app is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTPRIVACY: {
          if ("layout/dialog_fragment_privacy_0".equals(tag)) {
            return new DialogFragmentPrivacyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTSHARE: {
          if ("layout/dialog_fragment_share_0".equals(tag)) {
            return new DialogFragmentShareBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_share is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTVOTE: {
          if ("layout/dialog_fragment_vote_0".equals(tag)) {
            return new DialogFragmentVoteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_vote is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIO: {
          if ("layout/fragment_audio_0".equals(tag)) {
            // The binding class built here does not share the layout's name: fragment_audio
            // produces OptionsScreenBinding.
            return new OptionsScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOS: {
          if ("layout/fragment_audios_0".equals(tag)) {
            return new AudiosImplBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audios is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOSREORDER: {
          if ("layout/fragment_audios_reorder_0".equals(tag)) {
            return new AudiosReorderImplBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audios_reorder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTART: {
          if ("layout/fragment_start_0".equals(tag)) {
            return new StartImplBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPP: {
          if ("layout/item_app_0".equals(tag)) {
            return new AppItemImplBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIO: {
          if ("layout/item_audio_0".equals(tag)) {
            return new AudioItemImplBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_audio is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for layouts found in the table.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
