/*
 * Binds the views of the fragment_home layout, a CoordinatorLayout root with thirty-six required
 * descendants, into one holder of final fields. inflate builds the layout and hands its root to
 * bind, and bind can also be called directly on a tree that is already inflated. bind resolves the
 * children one at a time, in the same order as the constructor's parameters. At the first missing
 * id it throws a NullPointerException that carries that id's resource name, so callers get either
 * a complete binding or an exception.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torvevel.common.view.widget.LayoutDirectionImageView;
import com.torvevel.tplprinter.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * This is the root of the layout and the value getRoot returns; its declared type is what bind
   * casts the passed view to.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BLConstraintLayout clCacheData;

  /**
   * This is a plain ConstraintLayout, whereas clCacheData and clFunctionItem are
   * BLConstraintLayout. The XML tag under each id must match the declared class for bind's typed
   * lookup to succeed.
   */
  @NonNull
  public final ConstraintLayout clConnect;

  @NonNull
  public final BLConstraintLayout clFunctionItem;

  @NonNull
  public final ConstraintLayout clTagError;

  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final CardView cvCreateLabel;

  @NonNull
  public final CardView cvLabelTemplate;

  @NonNull
  public final FrameLayout flErrorContainer;

  @NonNull
  public final BLImageView ivBatteryLevel;

  /**
   * ivConnect1 and ivConnect2 share one type, so the id constants in bind are the only thing that
   * keeps them from being swapped.
   */
  @NonNull
  public final AppCompatImageView ivConnect1;

  @NonNull
  public final AppCompatImageView ivConnect2;

  @NonNull
  public final BLImageView ivDocumentPrint;

  /**
   * ivFaq and ivJumpTo share this type, so a mix-up between their ids in bind would go unnoticed
   * until run time.
   */
  @NonNull
  public final LayoutDirectionImageView ivFaq;

  @NonNull
  public final BLImageView ivHelpManual;

  @NonNull
  public final LayoutDirectionImageView ivJumpTo;

  @NonNull
  public final BLImageView ivPrintPicture;

  @NonNull
  public final AppCompatImageView ivSmile;

  /**
   * Layer is a ConstraintLayout helper and itself extends View, so the four Layer fields are found
   * and checked exactly like ordinary widgets.
   */
  @NonNull
  public final Layer layerDocumentPrint;

  @NonNull
  public final Layer layerFaq;

  @NonNull
  public final Layer layerHelper;

  @NonNull
  public final Layer layerPicturePrint;

  @NonNull
  public final LinearLayout llHover;

  @NonNull
  public final RecyclerView rlCacheData;

  @NonNull
  public final NestedScrollView scTagTips;

  /**
   * tlCacheData and tlTag are both Material TabLayouts with separate ids. Only the R.id constant
   * used in bind tells them apart.
   */
  @NonNull
  public final TabLayout tlCacheData;

  @NonNull
  public final TabLayout tlTag;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppCompatTextView tvConnect;

  @NonNull
  public final AppCompatTextView tvDocumentPrint;

  @NonNull
  public final AppCompatTextView tvFaq;

  @NonNull
  public final AppCompatTextView tvInstructions;

  @NonNull
  public final AppCompatTextView tvPrintPicture;

  @NonNull
  public final AppCompatTextView tvPrinterName;

  @NonNull
  public final AppCompatTextView tvTagText;

  /**
   * This comes from the zhpan bannerview library, unlike vpTag, which is the AndroidX ViewPager2.
   */
  @NonNull
  public final BannerViewPager vpMainBanner;

  @NonNull
  public final ViewPager2 vpTag;

  /**
   * The constructor does no checking of its own. A caller that skips bind must pass non-null views
   * that really belong to fragment_home.
   */
  public FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BLConstraintLayout clCacheData, @NonNull ConstraintLayout clConnect,
      @NonNull BLConstraintLayout clFunctionItem, @NonNull ConstraintLayout clTagError,
      @NonNull CardView cvBanner, @NonNull CardView cvCreateLabel, @NonNull CardView cvLabelTemplate,
      @NonNull FrameLayout flErrorContainer, @NonNull BLImageView ivBatteryLevel,
      @NonNull AppCompatImageView ivConnect1, @NonNull AppCompatImageView ivConnect2,
      @NonNull BLImageView ivDocumentPrint, @NonNull LayoutDirectionImageView ivFaq,
      @NonNull BLImageView ivHelpManual, @NonNull LayoutDirectionImageView ivJumpTo,
      @NonNull BLImageView ivPrintPicture, @NonNull AppCompatImageView ivSmile,
      @NonNull Layer layerDocumentPrint, @NonNull Layer layerFaq, @NonNull Layer layerHelper,
      @NonNull Layer layerPicturePrint, @NonNull LinearLayout llHover,
      @NonNull RecyclerView rlCacheData, @NonNull NestedScrollView scTagTips,
      @NonNull TabLayout tlCacheData, @NonNull TabLayout tlTag, @NonNull Toolbar toolBar,
      @NonNull AppCompatTextView tvConnect, @NonNull AppCompatTextView tvDocumentPrint,
      @NonNull AppCompatTextView tvFaq, @NonNull AppCompatTextView tvInstructions,
      @NonNull AppCompatTextView tvPrintPicture, @NonNull AppCompatTextView tvPrinterName,
      @NonNull AppCompatTextView tvTagText, @NonNull BannerViewPager vpMainBanner,
      @NonNull ViewPager2 vpTag) {
    this.rootView = rootView;
    this.clCacheData = clCacheData;
    this.clConnect = clConnect;
    this.clFunctionItem = clFunctionItem;
    this.clTagError = clTagError;
    this.cvBanner = cvBanner;
    this.cvCreateLabel = cvCreateLabel;
    this.cvLabelTemplate = cvLabelTemplate;
    this.flErrorContainer = flErrorContainer;
    this.ivBatteryLevel = ivBatteryLevel;
    this.ivConnect1 = ivConnect1;
    this.ivConnect2 = ivConnect2;
    this.ivDocumentPrint = ivDocumentPrint;
    this.ivFaq = ivFaq;
    this.ivHelpManual = ivHelpManual;
    this.ivJumpTo = ivJumpTo;
    this.ivPrintPicture = ivPrintPicture;
    this.ivSmile = ivSmile;
    this.layerDocumentPrint = layerDocumentPrint;
    this.layerFaq = layerFaq;
    this.layerHelper = layerHelper;
    this.layerPicturePrint = layerPicturePrint;
    this.llHover = llHover;
    this.rlCacheData = rlCacheData;
    this.scTagTips = scTagTips;
    this.tlCacheData = tlCacheData;
    this.tlTag = tlTag;
    this.toolBar = toolBar;
    this.tvConnect = tvConnect;
    this.tvDocumentPrint = tvDocumentPrint;
    this.tvFaq = tvFaq;
    this.tvInstructions = tvInstructions;
    this.tvPrintPicture = tvPrintPicture;
    this.tvPrinterName = tvPrinterName;
    this.tvTagText = tvTagText;
    this.vpMainBanner = vpMainBanner;
    this.vpTag = vpTag;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Inflating with true would make inflate return the parent
    // rather than the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching afterwards with addView keeps one path: bind sees the same root whether or not the
    // caller asked for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block is left with break as soon as a lookup returns null. The code after it
    // runs only in that case, because success returns from inside the block.
    missingId: {
      // The lookup order decides which id is reported when several are absent. For example, with
      // cl_cache_data and cl_connect present but cl_function_item missing, the block is left at
      // the third check and the message names cl_function_item.
      id = R.id.cl_cache_data;
      // findChildViewById is generic, so its result is cast to BLConstraintLayout at this
      // assignment. A view of a different class under this id throws ClassCastException instead of
      // reaching the null check.
      BLConstraintLayout clCacheData = ViewBindings.findChildViewById(rootView, id);
      if (clCacheData == null) {
        break missingId;
      }

      id = R.id.cl_connect;
      ConstraintLayout clConnect = ViewBindings.findChildViewById(rootView, id);
      if (clConnect == null) {
        break missingId;
      }

      id = R.id.cl_function_item;
      BLConstraintLayout clFunctionItem = ViewBindings.findChildViewById(rootView, id);
      if (clFunctionItem == null) {
        break missingId;
      }

      id = R.id.cl_tag_error;
      ConstraintLayout clTagError = ViewBindings.findChildViewById(rootView, id);
      if (clTagError == null) {
        break missingId;
      }

      id = R.id.cv_banner;
      CardView cvBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvBanner == null) {
        break missingId;
      }

      id = R.id.cv_create_label;
      CardView cvCreateLabel = ViewBindings.findChildViewById(rootView, id);
      if (cvCreateLabel == null) {
        break missingId;
      }

      id = R.id.cv_label_template;
      CardView cvLabelTemplate = ViewBindings.findChildViewById(rootView, id);
      if (cvLabelTemplate == null) {
        break missingId;
      }

      id = R.id.fl_error_container;
      FrameLayout flErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (flErrorContainer == null) {
        break missingId;
      }

      id = R.id.iv_battery_level;
      BLImageView ivBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryLevel == null) {
        break missingId;
      }

      // iv_connect1 and iv_connect2 feed two fields of the same class. Exchanging these constants
      // would exchange the fields with no error.
      id = R.id.iv_connect1;
      AppCompatImageView ivConnect1 = ViewBindings.findChildViewById(rootView, id);
      if (ivConnect1 == null) {
        break missingId;
      }

      id = R.id.iv_connect2;
      AppCompatImageView ivConnect2 = ViewBindings.findChildViewById(rootView, id);
      if (ivConnect2 == null) {
        break missingId;
      }

      id = R.id.iv_document_print;
      BLImageView ivDocumentPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentPrint == null) {
        break missingId;
      }

      id = R.id.iv_faq;
      LayoutDirectionImageView ivFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivFaq == null) {
        break missingId;
      }

      id = R.id.iv_help_manual;
      BLImageView ivHelpManual = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpManual == null) {
        break missingId;
      }

      id = R.id.iv_jump_to;
      LayoutDirectionImageView ivJumpTo = ViewBindings.findChildViewById(rootView, id);
      if (ivJumpTo == null) {
        break missingId;
      }

      id = R.id.iv_print_picture;
      BLImageView ivPrintPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPrintPicture == null) {
        break missingId;
      }

      id = R.id.iv_smile;
      AppCompatImageView ivSmile = ViewBindings.findChildViewById(rootView, id);
      if (ivSmile == null) {
        break missingId;
      }

      // The four Layer lookups that start here pass through the same null check as every other
      // view. A layout missing any helper fails binding as a whole.
      id = R.id.layer_document_print;
      Layer layerDocumentPrint = ViewBindings.findChildViewById(rootView, id);
      if (layerDocumentPrint == null) {
        break missingId;
      }

      id = R.id.layer_faq;
      Layer layerFaq = ViewBindings.findChildViewById(rootView, id);
      if (layerFaq == null) {
        break missingId;
      }

      id = R.id.layer_helper;
      Layer layerHelper = ViewBindings.findChildViewById(rootView, id);
      if (layerHelper == null) {
        break missingId;
      }

      id = R.id.layer_picture_print;
      Layer layerPicturePrint = ViewBindings.findChildViewById(rootView, id);
      if (layerPicturePrint == null) {
        break missingId;
      }

      id = R.id.ll_hover;
      LinearLayout llHover = ViewBindings.findChildViewById(rootView, id);
      if (llHover == null) {
        break missingId;
      }

      id = R.id.rl_cache_data;
      RecyclerView rlCacheData = ViewBindings.findChildViewById(rootView, id);
      if (rlCacheData == null) {
        break missingId;
      }

      id = R.id.sc_tag_tips;
      NestedScrollView scTagTips = ViewBindings.findChildViewById(rootView, id);
      if (scTagTips == null) {
        break missingId;
      }

      // tl_cache_data and tl_tag both resolve to TabLayout, so a swapped constant here would
      // compile and run but bind the wrong tabs.
      id = R.id.tl_cache_data;
      TabLayout tlCacheData = ViewBindings.findChildViewById(rootView, id);
      if (tlCacheData == null) {
        break missingId;
      }

      id = R.id.tl_tag;
      TabLayout tlTag = ViewBindings.findChildViewById(rootView, id);
      if (tlTag == null) {
        break missingId;
      }

      // The id toolBar is camel-cased, unlike most neighbours. R.id keeps the XML spelling
      // exactly, so the constant must match letter for letter.
      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      AppCompatTextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_document_print;
      AppCompatTextView tvDocumentPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentPrint == null) {
        break missingId;
      }

      id = R.id.tv_faq;
      AppCompatTextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tv_instructions;
      AppCompatTextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tv_print_picture;
      AppCompatTextView tvPrintPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintPicture == null) {
        break missingId;
      }

      id = R.id.tv_printer_name;
      AppCompatTextView tvPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterName == null) {
        break missingId;
      }

      id = R.id.tv_tag_text;
      AppCompatTextView tvTagText = ViewBindings.findChildViewById(rootView, id);
      if (tvTagText == null) {
        break missingId;
      }

      // vp_mainBanner mixes underscore and camel case. As with toolBar, the R.id constant has to
      // match the XML id exactly.
      id = R.id.vp_mainBanner;
      BannerViewPager vpMainBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpMainBanner == null) {
        break missingId;
      }

      id = R.id.vp_tag;
      ViewPager2 vpTag = ViewBindings.findChildViewById(rootView, id);
      if (vpTag == null) {
        break missingId;
      }

      // This is reached only when all thirty-six lookups succeed. The cast requires the root of
      // fragment_home to be a CoordinatorLayout, otherwise it throws ClassCastException.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, clCacheData, clConnect,
          clFunctionItem, clTagError, cvBanner, cvCreateLabel, cvLabelTemplate, flErrorContainer,
          ivBatteryLevel, ivConnect1, ivConnect2, ivDocumentPrint, ivFaq, ivHelpManual, ivJumpTo,
          ivPrintPicture, ivSmile, layerDocumentPrint, layerFaq, layerHelper, layerPicturePrint,
          llHover, rlCacheData, scTagTips, tlCacheData, tlTag, toolBar, tvConnect, tvDocumentPrint,
          tvFaq, tvInstructions, tvPrintPicture, tvPrinterName, tvTagText, vpMainBanner, vpTag);
    }
    // This line runs only after a break, so id holds the lookup that failed. getResourceName turns
    // that int into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no try block. A
    // layout that lacks any listed id fails the first time it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
